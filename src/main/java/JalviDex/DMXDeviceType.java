/*
 * Models a DMX fixture type as a list of sectors (DMX blocks), each owning a row of channel types,
 * plus a list of DMX control types and a default fade description. It also provides the static
 * registry and file handling for all loaded types. Channel assignments are not stored per channel;
 * they are rebuilt whenever a control type is added, by walking its DeviceControlLinks and placing
 * one ChannelControlLink per byte onto the addressed sector channel. Change events climb from
 * control components and channel types through sectors to the type's own listeners. Loaded types
 * live in one shared two-level tree model (manufacturer nodes, then type nodes), which lookups,
 * import and project loading all search and update. Serialization writes a version number first,
 * and readExternal expects a freshly constructed instance because it discards the default sector
 * and channel that construction creates.
 */
package JalviDex;

import QuameZa.DMXControlComponent.ControlDimensionType;
import QuameZa.DMXControlComponent.ControlType;
import QuameZa.DMXControlComponent.DMXControlType;
import QuameZa.DMXControlComponent.DeviceControlLink;
import QuameZa.DMXControlDescription;

import ElreBex.DMXFadeDescription.DMXControlTypeFadeDescription;
import ElreBex.DMXFadeDescription.DMXDeviceFadeDescription;

import FileToolPackage.FileTools;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlFunctionModel.ControlFunctionDescription;
import LiveShowControlModels.ControlFunctionModel.ControlFunctionType;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import StartPackage.LiveShowDMXSystem;

import SwingFramePackage.JOptionDialog;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A DMXDevice-Type describes the resources of a DMXDevice and its DMX channel controls.
 * It is possible to export and import the DMXDeviceType.
 */

public class DMXDeviceType implements PropertyChangeListener, Externalizable, DMXDeviceFilter.FilterInterface {
    /**
     * Software version of this class.  
     */
    public static final int SOFTWAREVERSION = 6;    
    /**
     * Class-wide icon returned by getIcon for every instance; it is the generic device-type
     * symbol, distinct from the per-type picture held in m_DeviceImage.
     */
    public static Icon s_Icon = new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Device_Type.png")); 
    /**
     * Suffix of a single-type file. importDMXDeviceTypes identifies files by their last four
     * characters, so this suffix, LIST_FILESUFFIX and the project suffix must all stay four
     * characters long.
     */
    public static final String FILESUFFIX = ".dvd";   
    /**
     * Suffix of a list file, which holds an int version, an int count and then that many
     * writeExternal records. The project variant is named by appending this suffix to the project
     * path name.
     */
    public static final String LIST_FILESUFFIX = ".lsd";   
    
    /**
     * Property names fired through m_PropertyChangeSupport; listeners of the type switch on these
     * strings, so changing a value silently breaks their matching.
     */
    public static final String PROP_DMXDEVICETYPE_ID = "dmxdeviceTypeID";
    public static final String PROP_DMXDEVICETYPE_SECTORCOUNT = "dmxdeviceTypeSectorCount";    
    public static final String PROP_DMXDEVICETYP_INDEXED_DEVICESECTOR = "dmxdeviceTypeSector";    
    public static final String PROP_DMXDEVICETYPE_DEVICECONTROLLINK = "dmxdeviceTypeDeviceControlLink";    
    /**
     * Holds the same string as
     * DMXDeviceChannelType.PROP_DMXDEVICECHANNELTYPE_INDEXED_CHANNELCONTROLLINK, so a listener
     * matching by name alone cannot tell whether a type or a channel fired it.
     */
    public static final String PROP_DMXDEVICETYPE_INDEXED_CHANNELCONTROLLINK = "dmxdevicechanneltypeChannelControlLink";    
    public static final String PROP_DMXDEVICETYPE_MANUFACTUREERNAME = "dmxdeviceTypeManufactureerName";    
    public static final String PROP_DMXDEVICETYPE_NAME = "dmxdeviceTypeName";    
    public static final String PROP_DMXDEVICETYPE_REMARK = "dmxdeviceTypeRemark";
    public static final String PROP_DMXDEVICETYPE_IMAGE = "dmxdeviceTypeImage";   
    public static final String PROP_DMXDEVICETYPE_CHANNELCOUNT = "dmxdeviceTypeChannelCount";
    /**
     * Fired by each sector when a channel type is added or removed. propertyChange re-fires it
     * from the type with the same index, which is the channel's position inside its sector, not
     * across all sectors.
     */
    public static final String PROP_DMXDEVICETYPE_INDEXED_DEVICECHANNELTYPE = "dmxdeviceTypeDeviceChannelType";   
    /**
     * Fired by a sector's own support when its wattage changes; propertyChange does not re-fire
     * it, so a listener must register on the sector itself to receive it.
     */
    public static final String PROP_DMXDEVICETYPE_INDEXED_WATTAGE = "dmxdeviceTypeSectorWattage";  
    public static final String PROP_DMXDEVICETYPE_DMXCONTROLTYPE = "dmxdeviceTypeDMXControlType";  
    public static final String PROP_DMXCONTROLNAME = "dmxcontrolName";
    public static final String PROP_CONTROLNAME = "controlName";
    public static final String PROP_CONTROLDIMENSIONNAME = "controlDimensionName";
    
    /**
     * Shared registry of every loaded type. The root holds manufacturer nodes whose source object
     * is the manufacturer String, and those hold nodes whose source object is a DMXDeviceType.
     * addDeviceType, removeDeviceType and the getDMXDeviceTypeBy lookups all walk this one
     * instance.
     */
    protected static DMXDeviceTypeTreeModel s_DMXDeviceTypeTreeModel = new DMXDeviceTypeTreeModel<>();
    /**
     * One renderer instance shared by every tree that shows the registry; it is a single JLabel
     * reconfigured on each call.
     */
    protected static DMXDeviceTypeTreeCellRenderer  s_DMXDeviceTypeTreeCellRenderer = new DMXDeviceTypeTreeCellRenderer();
    
    /**
     * The annotated strings are non-final so the language system can reassign them. Each is read
     * where it is used, except the labels handed to the ControlFunctionType objects below, which
     * receive the value the field holds at class initialisation.
     */
    @LiveLanguageString
    public static String DEVICETYPE_NAME = "Device Type";
    @LiveLanguageString
    public static String DEVICETYPE_IMPORT = "Import Device Type";
    @LiveLanguageString
    public static String SECTORNAME = "DMX";
    @LiveLanguageString
    protected static String STRINGDMXDEVICEEXISTS_TITEL = "DMXDevice already exists";
    @LiveLanguageString
    protected static String STRINGDMXDEVICEEXISTS_EXISTS = "The DMXDevice already exists:";
    @LiveLanguageString
    protected static String STRINGDMXDEVICEEXISTS_OVERWRITE = "Do you want to replace it with the import:";
    
    @LiveLanguageString
    protected static String LAMP_ON = "Lamp On";
    @LiveLanguageString
    protected static String LAMP_OFF = "Lamp Off";
    @LiveLanguageString
    protected static String SHUTTER_OPEN = "Shutter Open";
    
    @LiveLanguageString
    protected static String COLOR_WHITE = "Color White";
    @LiveLanguageString
    protected static String COLOR_BLACK = "Color Black";
    @LiveLanguageString
    protected static String COLOR_RED = "Color Red";
    @LiveLanguageString
    protected static String COLOR_BLUE = "Color Blue";
    @LiveLanguageString
    protected static String COLOR_GREEN = "Color Green";
    @LiveLanguageString
    protected static String COLOR_CYAN = "Color Cyan";
    @LiveLanguageString
    protected static String COLOR_MAGENTA = "Color Magenta";
    @LiveLanguageString
    protected static String COLOR_YELLOW = "Color Yellow";
    
    /**
     * Static fields initialise in textual order, so this label-only instance registers with the
     * language system after the strings above are set and before the function types below read
     * them. It skips initMembers, so it has no ID, sectors or change support and must not be used
     * as a fixture type.
     */
    private static DMXDeviceType s_LanguageInstance = new DMXDeviceType(true);
    
    /**
     * Function IDs for the two reset functions; the ControlFunctionType objects for them are built
     * from the ID alone, without label or icon.
     */
    public static final String FUNCTIONID_SETNULL = "SetNull";
    public static ControlFunctionType s_ControlFunctionType_Null = new ControlFunctionType(FUNCTIONID_SETNULL);
    public static final String FUNCTIONID_SETDEFAULT = "SetDefault";
    public static ControlFunctionType s_ControlFunctionType_Default = new ControlFunctionType(FUNCTIONID_SETDEFAULT);
    /**
     * Each predefined function gets a fixed ID string, the current value of its label field and an
     * icon from the classpath; containsFunction matches a type's dimensions against such IDs.
     */
    public static ControlFunctionType s_FunctionLampOn = new ControlFunctionType("Lamp_On", LAMP_ON, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Device_BulbOn.png")));
    public static ControlFunctionType s_FunctionLampOff = new ControlFunctionType("Lamp_Off", LAMP_OFF, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Device_BulbOff.png")));
    public static ControlFunctionType s_FunctionShutterOpen = new ControlFunctionType("Shutter_Open", SHUTTER_OPEN, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Device_ShutterOpen.png")));
    public static ControlFunctionType s_FunctionColorWhite = new ControlFunctionType("Color_White", COLOR_WHITE, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Color_White.png")));
    public static ControlFunctionType s_FunctionColorBlack = new ControlFunctionType("Color_Black", COLOR_BLACK, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Color_Black.png")));
    public static ControlFunctionType s_FunctionColorRed = new ControlFunctionType("Color_Red", COLOR_RED, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Color_Red.png")));
    public static ControlFunctionType s_FunctionColorGreen = new ControlFunctionType("Color_Green", COLOR_GREEN, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Color_Green.png")));
    public static ControlFunctionType s_FunctionColorBlue = new ControlFunctionType("Color_Blue", COLOR_BLUE, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Color_Blue.png")));
    public static ControlFunctionType s_FunctionColorCyan = new ControlFunctionType("Color_Cyan", COLOR_CYAN, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Color_Cyan.png")));
    public static ControlFunctionType s_FunctionColorMagenta = new ControlFunctionType("Color_Magenta", COLOR_MAGENTA, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Color_Magenta.png")));
    public static ControlFunctionType s_FunctionColorYellow = new ControlFunctionType("Color_Yellow", COLOR_YELLOW, new ImageIcon(DMXDeviceType.class.getResource("/IconsPackage/Color_Yellow.png")));
   
    /**
     * Upper bound for the stored picture: setDeviceImage shrinks any image wider or taller than
     * this before keeping it.
     */
    public static Dimension MAXDEVICEIMAGESIZE = new Dimension(250, 250);
    /**
     * Default side length of the icon drawn for a device; it is also restored when the picture is
     * cleared.
     */
    public static int DEFAULT_IMAGELENGTH = 68; 
    /**
     * Computed once at class initialisation by integer division (68 / 2 = 34); a later change to
     * DEFAULT_IMAGELENGTH does not update it. setDeviceIconDimension raises smaller sides to this
     * value.
     */
    public static int MIN_IMAGELENGTH = DEFAULT_IMAGELENGTH / 2; 
    
    /**
     * Identity of the type. New instances get a fresh GUID, readExternal replaces it with the
     * stored one, and the registry and import match types by this value.
     */
    protected String m_ID;      
    
    protected String m_ManufacturerName;      
    protected String m_DeviceTypeName;  
    /**
     * Distinguishes the DMX modes of one fixture; the name lookup treats types that differ only in
     * mode as different. An empty value may be filled from the channel count by
     * calculateDeviceTypeName or while reading.
     */
    protected String m_DMXModeName; 
    protected StringBuilder m_StringBuilderName;
    protected final Object m_SyncStringBuilder = new Object();
    protected String m_Remark; 
    /**
     * Simple file name relative to the device types directory, recorded by load and save. It is
     * not serialized, so a type read from a project list file keeps the empty default.
     */
    protected String m_FileName; 
    
    protected BufferedImage m_DeviceImage;
    protected ImageIcon m_DeviceImageIcon;
    /**
     * Size at which a device of this type is drawn; serialized since version 3 and reset to the
     * default when the picture is cleared.
     */
    protected Dimension m_DeviceIconDimension;
    /**
     * Version number read from the stream, or 0 for a type that was never read. Sectors consult it
     * while reading, so readExternal stores it before anything else.
     */
    protected int m_SoftwareVersionRead;                
    /**
     * The list position is the sector index that DeviceControlLink.getDMXDeviceSectorIndex refers
     * to; construction leaves exactly one sector here.
     */
    protected ArrayList<DMXDeviceSector> m_DMXDeviceSectors;
    /**
     * Pan and tilt ranges in degrees; their setters clamp them to be non-negative, and both are
     * serialized since version 4.
     */
    protected double m_PanMaxGrad;
    protected double m_TiltMaxGrad;
    protected ArrayList<DMXControlType> m_DMXControlTypes;   
    /**
     * Each list holds the control types currently using that description.
     * checkDMXControlTypeDescription removes a key once its list becomes empty, so a present key
     * always has a non-empty list.
     */
    protected HashMap<String, ArrayList<DMXControlType>> m_HashMapDMXControlTypes; //key is ID from DMXControlDescription
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;
    /**
     * Holds one fade entry per control type, added and removed together with the control types;
     * channel types read their disabled flags from it.
     */
    protected DMXDeviceFadeDescription m_DefaultDMXDeviceFadeDescription;
    
    /**
     * loads the DMXDeviceType
     * 
     * @param p_SimpleFileName name of the DMXDeviceType-file
     * @return  loaded DMXDeviceType
     */
    public static DMXDeviceType load(String p_SimpleFileName) {
        // A null or empty name returns null before the file system is touched.
        if (p_SimpleFileName == null) {
            return null;
        }
        if (p_SimpleFileName.length() <= 0) {
            return null;
        }
        DMXDeviceType o_DMXDeviceType = null;

        FileInputStream o_FileInputStream = null;
        ObjectInput o_ObjectInput = null;
               
        try {
            // The name is resolved inside the device types directory, so it may contain a relative
            // subfolder.
            o_FileInputStream = new FileInputStream(LiveShowDMXSystem.getPathDeviceTypes() + "/" + p_SimpleFileName);
            o_ObjectInput = new ObjectInputStream(o_FileInputStream);
            // A fresh instance is needed because readExternal removes the constructor's default
            // sector at index 0 before appending the stored ones; reading into a used instance
            // would keep its other sectors.
            o_DMXDeviceType = new DMXDeviceType();
            o_DMXDeviceType.readExternal(o_ObjectInput);                    
            // Set only after readExternal has returned, so the file name is recorded only for a
            // complete read.
            o_DMXDeviceType.setFileName(p_SimpleFileName);       
        }
        catch (Exception ex) {
            // Any failure, such as a missing file, a truncated stream or a sector claiming more
            // than 512 channels, ends in null.
            o_DMXDeviceType = null;
        }         
        // The object stream is closed before the file stream it wraps; exceptions while closing
        // are ignored and do not change the result.
        try {
            if (o_ObjectInput != null) {
                o_ObjectInput.close(); 
            }   
            if (o_FileInputStream != null) {
                o_FileInputStream.close();
            }  
        }
        catch(Exception ex) {}
        
        return o_DMXDeviceType;
    }
    
    /**
     * saves the DMXDeviceType
     * 
     * @param p_DMXDeviceType
     * @param p_SimpleFileName name of the DMXDeviceType-file
     * @return succeeds
     */
    public static boolean save(DMXDeviceType p_DMXDeviceType, String p_SimpleFileName) {
        // A null or empty file name, or a null type, fails with false before any stream is opened.
        if (p_SimpleFileName == null) {
            return false;
        }
        if (p_SimpleFileName.length() <= 0) {
            return false;
        }
        if (p_DMXDeviceType == null) {
            return false;
        }
        // Recomputes the disabled-control flags of every linked channel from the current fade
        // description before the type is written.
        p_DMXDeviceType.checkDMXChannelTypeHasDisabledDMXControls();
        
        FileOutputStream o_FileInputStream = null;
        ObjectOutput o_ObjectOutput = null;
        
        try {  
            // FileOutputStream truncates an existing file of that name, so saving replaces the
            // previous content.
            o_FileInputStream = new FileOutputStream(LiveShowDMXSystem.getPathDeviceTypes() + "/" + p_SimpleFileName);
            o_ObjectOutput = new ObjectOutputStream(o_FileInputStream);
            p_DMXDeviceType.writeExternal(o_ObjectOutput);
            // The name is recorded only after writeExternal has completed, so a failed write
            // leaves the old file name in place.
            p_DMXDeviceType.setFileName(p_SimpleFileName); 
        }
        catch (Exception ex) {
            return false;
        }
        
        try {
            if (o_ObjectOutput != null) {
                o_ObjectOutput.close();   
            }
            if (o_FileInputStream != null) {  
                o_FileInputStream.close();  
            }  
        }
        catch(Exception ex) {}
        
        // Success depends only on the write; errors while closing are swallowed.
        return true;
    }    
    
    /**
     * deletes file of DMXDeviceType
     * 
     * @param p_DeviceTypeFileName name of the DMXDeviceType-file
     */
    public static void deleteFile(String p_DeviceTypeFileName) {
        // A null name is ignored; the directory is resolved the same way as in load and save.
        if (p_DeviceTypeFileName == null) {
            return;
        }       
        File o_File = new File(LiveShowDMXSystem.getPathDeviceTypes() + "/" + p_DeviceTypeFileName);
        // Only an existing path is deleted, and the boolean result of File.delete is discarded, so
        // the caller gets no failure signal.
        if (o_File.exists()) {
            o_File.delete();
        }
    }
    
    /**
     * saves DMXDeviceTypes of the project.
     * 
     * @param p_LiveShowProjectDescription describes the project to calculate the path of the file
     * @param p_DMXDevices if not null, only the DMXDeviceType of the DMXDevices is saved in the project
     * @return succeeds
     */
    public static boolean saveProjectDMXDeviceTypes(LiveShowProjectDescription p_LiveShowProjectDescription,
                                                    ArrayList<DMXDevice> p_DMXDevices){
        // Without a project there is no target path, so the method fails with false.
        if (p_LiveShowProjectDescription == null) {
            return false;
        }        
        // Collects distinct types. contains relies on equals, which this class does not override,
        // so two instances sharing an ID are both kept.
        ArrayList<DMXDeviceType> o_DMXDeviceTypes = new ArrayList<DMXDeviceType>();
            // Without an explicit device list, every device in DMXDevice's static registry
            // contributes its type.
            if (p_DMXDevices == null) {
            int intDeviceCount = DMXDevice.getDMXDeviceCount();
            for (int intDevice = 0; intDevice < intDeviceCount; intDevice++) {
                DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
                if (o_DMXDevice != null) {
                    DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                    if (o_DMXDeviceType != null) {
                        if (!o_DMXDeviceTypes.contains(o_DMXDeviceType)) {
                            o_DMXDeviceTypes.add(o_DMXDeviceType);
                        }
                    }
                }
            }
         }
        else {              
            int intDeviceCount = p_DMXDevices.size();
            for (int intDevice = 0; intDevice < intDeviceCount; intDevice++) {
                DMXDevice o_DMXDevice = p_DMXDevices.get(intDevice);
                if (o_DMXDevice != null) {
                    DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                    if (o_DMXDeviceType != null) {
                        if (!o_DMXDeviceTypes.contains(o_DMXDeviceType)) {
                            o_DMXDeviceTypes.add(o_DMXDeviceType);
                        }
                    }
                }
            }
            
        }

        
        // The list file sits beside the project: a project path name "shows/gala" gives
        // "shows/gala.lsd".
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + LIST_FILESUFFIX;
              
        try {
            File o_File = new File(stringFileName);
            // An old file is deleted and recreated, so the new content never mixes with a longer
            // previous one; a failed delete is ignored here.
            if (o_File.exists()) {
                try {
                    o_File.delete();
                }
                catch (Exception ex) {}
            }
            
            o_File.createNewFile();
            
            FileOutputStream o_FileOutputStream = new FileOutputStream(o_File);
            ObjectOutput o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
            // File layout: this version int, the type count, then one writeExternal record per
            // type, each of which carries its own version again.
            o_ObjectOutput.writeInt(SOFTWAREVERSION);
            
            // The count is the list size; nulls are never added above, so it matches the number of
            // records written.
            int intDMXDeviceTypeCount = o_DMXDeviceTypes.size();
            o_ObjectOutput.writeInt(intDMXDeviceTypeCount);
            
            for (int intDeviceType = 0; intDeviceType < intDMXDeviceTypeCount; intDeviceType++) {
                DMXDeviceType o_DMXDeviceType = o_DMXDeviceTypes.get(intDeviceType);
                if (o_DMXDeviceType != null) {
                    o_DMXDeviceType.writeExternal(o_ObjectOutput);
                }
            }

            o_ObjectOutput.close();
            o_FileOutputStream.close();
            
            return true;
        }
        catch(Exception ex) {
            return false;
        }      
    }   
    
    /**
     * deletes DMXDeviceTypes of the project.
     * 
     * @param p_LiveShowProjectDescription describes the project to calculate the path of the file
     * @return succeeds
     */
    public static boolean deleteProjectDMXDeviceTypes(LiveShowProjectDescription p_LiveShowProjectDescription) {  
        // Returns false both when no file exists and when deletion fails.
        boolean boolSuccess = false;          
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + LIST_FILESUFFIX;
        File o_File = new File(stringFileName);

        if (o_File.exists()) {
            try {
                boolSuccess = o_File.delete();
            }
            catch (Exception ex) {
                boolSuccess = false;
            }
        }
        
        return boolSuccess;        
    }   
    
    /**
     * loads the DMXDeviceTypes of the project and stores them into DMXDeviceType
     * 
     * @param p_LiveShowProjectDescription
     * @return succeeds
     */
     public static boolean loadProjectDMXDeviceTypes(LiveShowProjectDescription p_LiveShowProjectDescription) {
         // Without a project there is no list file to read.
         if (p_LiveShowProjectDescription == null) {
             return false;
         } 
         String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + LIST_FILESUFFIX;
         
         // Passes p_Save as false. Types are registered in the tree only, nothing is written into
         // the device types directory and no dialog appears; a type already known by ID or name
         // wins over the project's copy.
         return importDMXDeviceTypes(stringFileName, false);       
     }
     
    /**
     * import DMXDeviceTypes.
     *    - check whether the DMXDeviceType already exists with the same ID or name.
     *    - store DMXDeviceType into DMXDeviceType
     *    - replace DMXDeviceType file
     * 
     * @param p_FileName file to import
     * @param p_Save 
     *        if true check whether the DMXDeviceType already exists and ask before replacing them;
     *        DMXDeviceTypes are stored in  PathDeviceTypes     
     * @return succeeds
     */
     public static boolean importDMXDeviceTypes(String p_FileName, boolean p_Save) {
         // A null name fails at once.
         if (p_FileName == null) {
             return false;
         }  
         String stringPostfix;
         try {
             // Takes the last four characters. A name shorter than four throws
             // StringIndexOutOfBoundsException, which is caught here as a failure; for example,
             // "ab" returns false.
             stringPostfix = p_FileName.substring(p_FileName.length() - 4, p_FileName.length());
         }
         catch (Exception ex) {
             return false;
         }       
         // "gala.lsp" becomes "gala.lsd", so only the list file beside the project is read.
         if (stringPostfix.equals(".lsp")) {
             //  a project file: its device types are in the list file beside it
             p_FileName = p_FileName.substring(0, p_FileName.length() - 4) + LIST_FILESUFFIX;
             stringPostfix = LIST_FILESUFFIX;
             File o_File = new File(p_FileName);
             if (!o_File.exists()) {
                 return false;
             }
         }
         else {
             // Anything other than ".lsd" or ".dvd" is rejected; for example, "types.zip" returns
             // false.
             if (!stringPostfix.equals(LIST_FILESUFFIX)) {
                 if (!stringPostfix.equals(FILESUFFIX)) {
                     return false;
                 }
             } 
         }
         FileInputStream o_FileInputStream = null;
         ObjectInput o_ObjectInput = null;
         // boolSave records the user's overwrite decision per record. boolImported becomes false
         // only on the single-file path when the existing type is kept; skipped records in a list
         // leave it true.
         boolean boolSave = false;
         boolean boolImported = true;
         
         try {
             File o_File = new File(p_FileName);
             
             if (!o_File.exists()) {
                 return false;
             }    
                     
             o_FileInputStream = new FileInputStream(o_File);
             o_ObjectInput = new ObjectInputStream(o_FileInputStream);
             
             if (stringPostfix.equals(LIST_FILESUFFIX)) {
                 // Each record carries its own version, read by readExternal, so this leading
                 // value is only skipped.
                 o_ObjectInput.readInt(); //file version, unused
                 int intDeviceTypeCount = o_ObjectInput.readInt();
                 for (int intDeviceType = 0; intDeviceType < intDeviceTypeCount; intDeviceType++) {  
                     // Reset for each record so that one answer does not carry over to the next.
                     boolSave = false;
                     DMXDeviceType o_DMXDeviceTypeNew = new DMXDeviceType();
                     o_DMXDeviceTypeNew.readExternal(o_ObjectInput);         
                     // A match is searched first by ID, then by the case-insensitive key of
                     // manufacturer, type and mode name, so a differently identified copy of the
                     // same fixture mode still counts as existing.
                     DMXDeviceType o_DMXDeviceTypeExists = getDMXDeviceTypeByID(o_DMXDeviceTypeNew.getID());
                     if (o_DMXDeviceTypeExists == null) {
                          o_DMXDeviceTypeExists = getDMXDeviceTypeByName(o_DMXDeviceTypeNew.getManufactureerName(), o_DMXDeviceTypeNew.getTypeName(), o_DMXDeviceTypeNew.getDMXModeName());                   
                     } 
                     if (o_DMXDeviceTypeExists != null) {
                         // The user is asked only when p_Save is true; otherwise an existing match
                         // is always kept and the new record discarded.
                         if (p_Save) {
                             boolSave = checkOverwrite(o_DMXDeviceTypeExists, o_DMXDeviceTypeNew);              
                         } 
                         if (!boolSave) {
                             // The rejected record was never registered, so closing it releases
                             // its control types and listeners.
                             o_DMXDeviceTypeNew.close();
                         } 
                         else {
                             // Adopting the old ID lets addDeviceType find the old node, move
                             // every device using that ID onto the new instance, and close the old
                             // instance.
                             o_DMXDeviceTypeNew.setID(o_DMXDeviceTypeExists.getID()); //keep the ID of the existing DMXDeviceType
                             addDeviceType(o_DMXDeviceTypeNew); 
                             // The old file is deleted before the new one is saved because the
                             // names can differ, for example when the match was found by ID but
                             // the import carries another type name; when the names are equal,
                             // save writes the file again.
                             String stringDeviceTypeFileName_Exists = o_DMXDeviceTypeExists.getFileName();
                             deleteFile(stringDeviceTypeFileName_Exists);                          
                             // calculateDeviceTypeFileName may also fill an empty mode name on the
                             // new type as a side effect.
                             String stringDeviceTypeFileName_New = calculateDeviceTypeFileName(o_DMXDeviceTypeNew);
                             if (stringDeviceTypeFileName_New != null) {
                                 save(o_DMXDeviceTypeNew, stringDeviceTypeFileName_New);
                             }   
                         }
                     } 
                     else {
                         // An unknown type is always registered; it is written to the device types
                         // directory only when p_Save asks for it.
                         addDeviceType(o_DMXDeviceTypeNew);  
                         if (p_Save) {                             
                             String stringDeviceTypeFileName_New = calculateDeviceTypeFileName(o_DMXDeviceTypeNew);
                             if (stringDeviceTypeFileName_New != null) {
                                 save(o_DMXDeviceTypeNew, stringDeviceTypeFileName_New);
                             }                                 
                         }
                     }                 
                 } 
             } 
             else if (stringPostfix.equals(FILESUFFIX)) {
                 // Single-file path: the same decision as for one list record, except that a
                 // refusal is reported through the return value.
                 DMXDeviceType o_DMXDeviceTypeNew = new DMXDeviceType();
                 o_DMXDeviceTypeNew.readExternal(o_ObjectInput);         
                 DMXDeviceType o_DMXDeviceTypeExists = getDMXDeviceTypeByID(o_DMXDeviceTypeNew.getID());
                 if (o_DMXDeviceTypeExists == null) {
                     o_DMXDeviceTypeExists = getDMXDeviceTypeByName(o_DMXDeviceTypeNew.getManufactureerName(), o_DMXDeviceTypeNew.getTypeName(), o_DMXDeviceTypeNew.getDMXModeName());                   
                 } 
                 if (o_DMXDeviceTypeExists != null) {
                     if (p_Save) {
                         boolSave = checkOverwrite(o_DMXDeviceTypeExists, o_DMXDeviceTypeNew);              
                     } 
                     if (!boolSave) {
                         o_DMXDeviceTypeNew.close();
                         // Keeping the existing type makes the import report false, including the
                         // silent case without p_Save.
                         boolImported = false;
                     } 
                     else {
                         o_DMXDeviceTypeNew.setID(o_DMXDeviceTypeExists.getID()); //keep the ID of the existing DMXDeviceType
                         addDeviceType(o_DMXDeviceTypeNew); 
                         String stringDeviceTypeFileName_Exists = o_DMXDeviceTypeExists.getFileName();
                         deleteFile(stringDeviceTypeFileName_Exists);                          
                         String stringDeviceTypeFileName_New = calculateDeviceTypeFileName(o_DMXDeviceTypeNew);
                         if (stringDeviceTypeFileName_New != null) {
                             save(o_DMXDeviceTypeNew, stringDeviceTypeFileName_New);
                         }   
                     }
                 } 
                 else {
                     addDeviceType(o_DMXDeviceTypeNew);  
                     if (p_Save) {
                         String stringDeviceTypeFileName_New = calculateDeviceTypeFileName(o_DMXDeviceTypeNew);
                         if (stringDeviceTypeFileName_New != null) {
                             save(o_DMXDeviceTypeNew, stringDeviceTypeFileName_New);
                         }                                 
                     }
                 }  
             }
             // On the normal path the streams are closed before the result is returned.
             o_ObjectInput.close();      
             o_FileInputStream.close();   
             
             return boolImported;
         }
         catch(Exception ex) {
             // On any exception the streams are closed and false is returned; records registered
             // before the failure stay in the registry.
             try {
                 if (o_ObjectInput != null )  {
                     o_ObjectInput.close();
                 }
                 if (o_FileInputStream != null) {
                     o_FileInputStream.close(); 
                 }                
             }
             catch(Exception ex1) {}
             
             return false;
         }         
     }
     
    /**
     * show dialog for overwriting or keeping the existing DMXDeviceType
     * 
     * @param p_DMXDeviceTypeExists existing DMXDeviceType
     * @param p_DMXDeviceTypeNew new DMXDeviceType
     * @return true to overwrite
     */
     public static boolean checkOverwrite(DMXDeviceType p_DMXDeviceTypeExists, DMXDeviceType p_DMXDeviceTypeNew) {
         // Returns false unless the user explicitly chooses yes.
         boolean boolOverwrite = false;
         
         // The message is HTML so JOptionPane renders line breaks and bold text. It shows the
         // existing type's manufacturer, type name and remark, then the same details for the
         // import.
         StringBuilder stringReplace = new StringBuilder();
         stringReplace.append("<html>");
         stringReplace.append(STRINGDMXDEVICEEXISTS_EXISTS);
         stringReplace.append("<br>");
         stringReplace.append("<b>");
         stringReplace.append(p_DMXDeviceTypeExists.getManufactureerName() + " " + 
                              p_DMXDeviceTypeExists.getTypeName());
         stringReplace.append("<br>");
         stringReplace.append(p_DMXDeviceTypeExists.getRemark());
         stringReplace.append("</b>");
         stringReplace.append("<br>");
         stringReplace.append(STRINGDMXDEVICEEXISTS_OVERWRITE);
         stringReplace.append("<br>");
         stringReplace.append("<b>");
         stringReplace.append(p_DMXDeviceTypeNew.getManufactureerName() + " " + 
                              p_DMXDeviceTypeNew.getTypeName());
         stringReplace.append("<br>");
         stringReplace.append(p_DMXDeviceTypeNew.getRemark());
         stringReplace.append("</b>");
         stringReplace.append("</html>");
         // A modal dialog with no parent component, so this must run where a Swing dialog may be
         // shown; the message type is passed boxed to JOptionDialog.
         int intAnswer = JOptionDialog.showConfirmDialog(
                 null,                                   
                 stringReplace.toString(), 
                 STRINGDMXDEVICEEXISTS_TITEL, 
                 JOptionPane.YES_NO_OPTION, 
                 Integer.valueOf(JOptionPane.INFORMATION_MESSAGE));
         // NO, closing the dialog or any other answer keeps the existing type.
         if (intAnswer == JOptionPane.YES_OPTION) {
             boolOverwrite = true;        
         }
         
         return boolOverwrite;
     }    
    
     /**
      * calculate the name from manufacturer, DeviceType and DMX mode
      * 
      * @param p_DMXDeviceType the DMXDeviceType
      * @return device type name
      */
     public static String calculateDeviceTypeName(DMXDeviceType p_DMXDeviceType) {
         // A null type gives an empty string rather than null.
         if (p_DMXDeviceType == null) {
             return "";
         }
         StringBuilder o_StringBuilder = new StringBuilder();
         
         // Each part passes through FileTools.validateFileName and the parts are joined by
         // underscores, so the result can serve as a file name.
         o_StringBuilder.append(FileTools.validateFileName(p_DMXDeviceType.getManufactureerName()));
         o_StringBuilder.append("_");
         o_StringBuilder.append(FileTools.validateFileName(p_DMXDeviceType.getTypeName())); 
         // Side effect: an empty or null mode name is stored on the type as the total channel
         // count plus "CH", with no change event. For example, two sectors with 12 and 4 channels
         // give "16CH" and the name "Maker_Spot_16CH", assuming validateFileName leaves these
         // parts unchanged.
         if (p_DMXDeviceType.getDMXModeName() == null ||
             p_DMXDeviceType.getDMXModeName().length() <= 0) {                 
             p_DMXDeviceType.setDMXModeName(String.valueOf(p_DMXDeviceType.getChannelCountAll()) + "CH");    
         }
         o_StringBuilder.append("_");
         o_StringBuilder.append(FileTools.validateFileName(p_DMXDeviceType.getDMXModeName()));
         
         return o_StringBuilder.toString();
     }
    
     /**
      * calculate the file name from manufacturer, DeviceType and DMX mode
      * 
      * @param p_DMXDeviceType the DMXDeviceType
      * @return device type file name
      */
     public static String calculateDeviceTypeFileName(DMXDeviceType p_DMXDeviceType) {
         // Returns null for a null type; save treats a null name as failure.
         if (p_DMXDeviceType == null) {
             return null;
         }
         StringBuilder o_StringBuilder = new StringBuilder();  
         
         o_StringBuilder.append(calculateDeviceTypeName(p_DMXDeviceType));
         if (o_StringBuilder.length() <= 0) {
             return null;
         }
         // Appends ".dvd", e.g. "Maker_Spot_16CH.dvd"; import and the registry reload rely on that
         // suffix.
         o_StringBuilder.append(FILESUFFIX);          
         
         return o_StringBuilder.toString();
     }
    
     /**
      * constructor only used for loading of labels
      * 
      * @param p_OnlyLanguageLoad  load labels
      */
     public DMXDeviceType(boolean p_OnlyLanguageLoad) {  
         // Label-only construction: it registers with the language system and leaves every
         // instance field unset, so calls such as addDMXDeviceSector or writeExternal would fail
         // on such an instance.
         LiveLanguage.addLanguageListener(this, null);
    } 
    
    /**
     * constructor
     */  
    public DMXDeviceType() {       
        // All state is created in initMembers, so the object is complete when the constructor
        // returns.
        initMembers();
    }
    
    
    /**
     * initialize members 
     */
    private void initMembers() {
        // Every construction draws a new GUID; readExternal and setID replace it when a stored or
        // existing identity must be kept.
        m_ID = LiveGUID.getUID();
        // Empty strings rather than null, which writeUTF in writeExternal could not write.
        m_DeviceTypeName = ""; 
        m_ManufacturerName = "";
        m_DMXModeName = "";
        m_Remark = "";
        m_FileName = "";
        m_StringBuilderName = new StringBuilder();
        m_PanMaxGrad = 0;
        m_TiltMaxGrad = 0;
        // The change support must exist before the default sector is added below, because
        // addDMXDeviceSector fires an event.
        m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
        m_SoftwareVersionRead = 0;
        m_DMXDeviceSectors = new ArrayList<DMXDeviceSector>();
        // Construction always leaves exactly one sector at index 0 with one channel; readExternal
        // and DMXDeviceSector.readExternal rely on this default when they remove it.
        DMXDeviceSector o_DMXDeviceSector = new DMXDeviceSector(this, 0);
        addDMXDeviceSector(o_DMXDeviceSector);   
        m_DMXControlTypes = new ArrayList<DMXControlType>();
        m_HashMapDMXControlTypes = new HashMap<>();
        m_DefaultDMXDeviceFadeDescription = new DMXDeviceFadeDescription(this); 
         
        m_DeviceIconDimension = new Dimension(DEFAULT_IMAGELENGTH, DEFAULT_IMAGELENGTH);
    }
    
   
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order is the file format. readExternal reads the same order and skips fields
        // newer than the stored version, so new fields must be appended at the end together with a
        // raised SOFTWAREVERSION.
        out.writeInt(SOFTWAREVERSION);
          
        // writeUTF rejects null and strings above 65535 encoded bytes; the setters never store
        // null into these fields.
        out.writeUTF(m_ID);
        out.writeUTF(m_ManufacturerName);
        out.writeUTF(m_DeviceTypeName);    
        out.writeDouble(m_PanMaxGrad);
        out.writeDouble(m_TiltMaxGrad);
        // Sectors write only their channel count and wattage. Channel assignments are not written;
        // they are rebuilt from the control types on reading.
        out.writeInt(m_DMXDeviceSectors.size());
        for (int intSector = 0; intSector < m_DMXDeviceSectors.size(); intSector++) {
            DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(intSector);
            o_DMXDeviceSector.writeExternal(out);
        }
        
        // The count precedes the records so that readExternal knows how many control types to
        // create.
        out.writeInt(getDMXControlTypeCount());
        for (int intControl = 0; intControl < m_DMXControlTypes.size(); intControl++) {
            DMXControlType o_DMXControlType = m_DMXControlTypes.get(intControl);
            o_DMXControlType.writeExternal(out);
        }
        m_DefaultDMXDeviceFadeDescription.writeExternal(out);
         
        // The picture is written through ImagesTools, followed by the icon size as two ints.
        ImagesTools.writeImage(out, m_DeviceImage);
        out.writeInt(m_DeviceIconDimension.width);
        out.writeInt(m_DeviceIconDimension.height);
         
        boolean boolWriteDeviceImage = false; //unused flag, always false
        out.writeBoolean(boolWriteDeviceImage);
            
        // Remark and mode name are written last because readers accept them only from versions 5
        // and 6 on.
        out.writeUTF(m_Remark);
        out.writeUTF(m_DMXModeName);
    }    

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        
        // Stored first because each sector's readExternal asks getSoftwareVersionRead whether a
        // wattage field follows.
        m_SoftwareVersionRead = in.readInt();
         
        m_ID = in.readUTF();
        m_ManufacturerName = in.readUTF();
        m_DeviceTypeName = in.readUTF();
        // Files below version 4 have no pan and tilt values, so those fields stay at 0.
        if (m_SoftwareVersionRead >= 4) {
            m_PanMaxGrad = in.readDouble();
            m_TiltMaxGrad = in.readDouble();
        }
        int intSectorCount = in.readInt();
        // Removes the constructor's default sector. Only index 0 is removed, so on an instance
        // that already holds several sectors the others would remain; read only into new
        // instances.
        DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(0);
        removeDMXDeviceSector(o_DMXDeviceSector);
        
        for (int intSector = 0; intSector < intSectorCount; intSector++) {
            // Sectors get consecutive indices 0 to n-1 and default names built from SECTORNAME.
            o_DMXDeviceSector = new DMXDeviceSector(this, intSector);
            // Reads the channel count and wattage and creates blank channel types; these must
            // exist before the control types are added below.
            o_DMXDeviceSector.readExternal(in);
            addDMXDeviceSector(o_DMXDeviceSector);
        }
        
        int intDMXControlsCount = in.readInt();
        
        for (int intDMXControl = 0; intDMXControl < intDMXControlsCount; intDMXControl++)   {
            DMXControlType o_DMXControlType = new DMXControlType();
            o_DMXControlType.readExternal(in);
            // Adding a control type places each of its DeviceControlLinks onto the sector channels
            // just created. A link addressing a missing sector, or a channel beyond the count, is
            // closed there.
            addDMXControlType(o_DMXControlType);       
        }         
        // The fade description is rebound to this type before it reads its own data.
        m_DefaultDMXDeviceFadeDescription.setDMXDeviceType(this);
        m_DefaultDMXDeviceFadeDescription.readExternal(in);
        
        BufferedImage o_BufferedImage = ImagesTools.readBufferedImage(in);
        // setDeviceImage shrinks an oversized picture and fires the image event; a null picture
        // leaves the icon at its default size.
        setDeviceImage(o_BufferedImage);
        // Files below version 3 have no icon size, so the default 68 by 68 from initMembers
        // remains.
        if (m_SoftwareVersionRead >= 3) {
            int intWidth = in.readInt();
            int intHeight = in.readInt();
            setDeviceIconDimension(intWidth, intHeight);
        }
        // Must follow the fade description read: the flags come from its entries, which had not
        // yet been read when addDMXControlType recomputed them.
        checkDMXChannelTypeHasDisabledDMXControls();
      
        // Stored flag, always written as false by writeExternal; it is read and ignored.
        in.readBoolean(); //unused flag
        if (m_SoftwareVersionRead >= 5) {
            m_Remark = in.readUTF();
        }
        if (m_SoftwareVersionRead >= 6) {
            m_DMXModeName = in.readUTF();
        }
        // Covers files below version 6 and empty stored modes; for example, a stored type name
        // "Spot_16CH" becomes type "Spot" with mode "16CH".
        if (m_DMXModeName.length() <= 0) {
            calculateDMXModeNameFromOldDeviceName();
        }
    }    
    
    
    
    /**
     * estimates the disk space.
     * 
     * @return disk space in bytes
     */
    public long getDiskSpaceEstimated() {
        // Sums the written parts: version int, three strings at two bytes per character, pan and
        // tilt doubles, sector count with each sector's estimate, control count with each
        // control's estimate, fade description, icon size, picture and flag. A manufacturer
        // "Maker" counts 10 bytes. Remark and mode name are not counted.
        long longBytesCount = 0;
        
        longBytesCount += 4;
        
        longBytesCount += m_ID.length() * 2;
        longBytesCount += m_ManufacturerName.length() * 2;
        longBytesCount += m_DeviceTypeName.length() * 2;
        
        longBytesCount += 8; //m_PanMaxGrad
        longBytesCount += 8; //m_TiltMaxGrad
        
        longBytesCount += 4;
        
        for (int intSector = 0; intSector < m_DMXDeviceSectors.size(); intSector++) {
            DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(intSector);
            longBytesCount += o_DMXDeviceSector.getDiskSpaceEstimated();
        }
        
        longBytesCount += 4;  
        
        for (int intControl = 0; intControl < m_DMXControlTypes.size(); intControl++) {
            DMXControlType o_DMXControlType = m_DMXControlTypes.get(intControl);
            longBytesCount += o_DMXControlType.getDiskSpaceEstimated();
        }
        
        longBytesCount += m_DefaultDMXDeviceFadeDescription.getDiskSpaceEstimated();
        
        longBytesCount += 4; //int m_DeviceIconDimension.width
        longBytesCount += 4; //int m_DeviceIconDimension.height        
        
        longBytesCount += ImagesTools.getDiskSpaceEstimated(m_DeviceImage);
        
        longBytesCount += 1; //boolean flag
        
        return longBytesCount;
    }
    
    
    /**
     * closes the whole DMXDeviceType 
     */
    public void close() {
        // Removes control types from the last index down so indices stay valid. Each removal
        // unlinks its channels, closes its links and fires a removal event before the listeners
        // are cleared.
        if (m_DMXControlTypes != null) {
            for (int intType = m_DMXControlTypes.size() -1; intType >= 0 ; intType--) {
               DMXControlType o_DMXControlType = m_DMXControlTypes.get(intType);
               removeDMXControlType(o_DMXControlType);
            }
        }
        if (m_PropertyChangeSupport != null) {
            // After this, no listener receives events from the type.
            m_PropertyChangeSupport.clear();
        }
        LiveLanguage.removeLanguageListener(this);     
    }
    
    /**
     * only clears the DMXControlTypes
     */
    public void clear() {
        // Same unlinking as close, but listeners and the language registration stay in place, and
        // each removal is still reported.
        if (m_DMXControlTypes != null) {
            for (int intType = m_DMXControlTypes.size() -1; intType >= 0 ; intType--) {
               DMXControlType o_DMXControlType = m_DMXControlTypes.get(intType);
               removeDMXControlType(o_DMXControlType);
            }
        }
    }
    
      
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        m_PropertyChangeSupport = null;
    }
    
    /**
     * gets the software version of the loaded DMXDeviceType.
     * 
     * @return  software version
     */
    public int getSoftwareVersionRead() {
        return m_SoftwareVersionRead;
    }
    
     
    /**
     * adds DMX Control type to the DMXDeviceType
     * 
     * @param p_DMXControlType DMX Control type to add
     * @return success
     */
    public boolean addDMXControlType(DMXControlType p_DMXControlType) {
        // A null control type is refused.
        if (p_DMXControlType == null) {
            return false;
        }
        // Duplicates are found by ID, not by instance, so a second object with an existing ID is
        // reported as present and is not added.
        if (containsDMXControlType(p_DMXControlType)) {
            return true;
        }        
        boolean boolAdded = false;
        boolAdded = m_DMXControlTypes.add(p_DMXControlType);
        if (boolAdded) {
            // Indexes the control type under its description ID in m_HashMapDMXControlTypes.
            checkDMXControlTypeDescription(p_DMXControlType, null, p_DMXControlType.getDMXControlDescription());
            // Registers for events on the control type, every control and every dimension, so
            // propertyChange can keep the channels in sync when links or names change later.
            p_DMXControlType.addPropertyChangeListener(this); 
            for (int intControl = 0; intControl < p_DMXControlType.getControlTypeCount(); intControl++) {
                ControlType o_ControlType = p_DMXControlType.getControlType(intControl);
                if (o_ControlType != null) {
                    o_ControlType.addPropertyChangeListener(this);
                    for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++) {
                        ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimension);
                        if (o_ControlDimensionType != null) {
                            o_ControlDimensionType.addPropertyChangeListener(this); 
                            for (int intLink = 0; intLink < o_ControlDimensionType.getDeviceControlLinkCount(); intLink++) {
                                DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intLink);
                                // Places each byte of the link onto its sector channel; links
                                // already pointing outside the sectors are closed there.
                                addDeviceControlLink(o_DeviceControlLink);         
                            }
                        }
                    }
                }
            }
            // Every control type gets an entry in the default fade description, which the channel
            // flags and getDefaultDMXControlTypeFadeDescription read.
            m_DefaultDMXDeviceFadeDescription.addDMXControlTypeFadeDescription(p_DMXControlType);               
            // Flags are recomputed for all control types because the new links may share channels
            // with existing ones.
            checkDMXChannelTypeHasDisabledDMXControls();
            // The index is the position just appended, i.e. the last one.
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICETYPE_DMXCONTROLTYPE, m_DMXControlTypes.indexOf(p_DMXControlType), null, p_DMXControlType); 
 
        }
        
        return boolAdded;
    }
    
    /**
     * Walks every byte of every DeviceControlLink and recomputes the three disabled flags of the
     * sector channel it addresses, skipping indices outside the sector's channels. Channels
     * without any link are not visited; their flags are reset only when their last link is
     * removed. Example: a two-byte link on channels 3 and 4 of sector 0 refreshes those two
     * channel types.
     */
    public void checkDMXChannelTypeHasDisabledDMXControls() {
        for (int intDMXControlType = 0; intDMXControlType < m_DMXControlTypes.size(); intDMXControlType++) { 
            DMXControlType o_DMXControlType = m_DMXControlTypes.get(intDMXControlType);   
            if (o_DMXControlType != null) {                
                ArrayList<DeviceControlLink> o_DeviceControlLinks = o_DMXControlType.getDeviceControlLinks();
                for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
                    DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
                    if (o_DeviceControlLink != null) {
                        int intSectorIndex = o_DeviceControlLink.getDMXDeviceSectorIndex();
                        DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(intSectorIndex);
                        if (o_DMXDeviceSector != null) {                        
                            int intByteResolution = o_DeviceControlLink.getByteResolution();
                            for (int intByte = 0; intByte < intByteResolution; intByte++) {
                                int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(intByte);
                                if (intInternalChannel >= 0 && intInternalChannel < o_DMXDeviceSector.getChannelCount()) {
                                    DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intInternalChannel);
                                    if (o_DMXDeviceChannelType != null) {
                                        o_DMXDeviceChannelType.checkDisabledDMXControl();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }  
    }
    
    /**
     * Same walk as checkDMXChannelTypeHasDisabledDMXControls, but it refreshes each addressed
     * channel's dimmer-substitute list from the control types' current flags. propertyChange calls
     * it when a control's dimmer-substitute setting changes.
     */
    public void checkDMXChannelTypeHasLinkedDimmerSubstitutes() {
        for (int intDMXControlType = 0; intDMXControlType < m_DMXControlTypes.size(); intDMXControlType++) { 
            DMXControlType o_DMXControlType = m_DMXControlTypes.get(intDMXControlType);   
            if (o_DMXControlType != null) {                
                ArrayList<DeviceControlLink> o_DeviceControlLinks = o_DMXControlType.getDeviceControlLinks();
                for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
                    DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
                    if (o_DeviceControlLink != null) {
                        int intSectorIndex = o_DeviceControlLink.getDMXDeviceSectorIndex();
                        DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(intSectorIndex);
                        if (o_DMXDeviceSector != null) {                        
                            int intByteResolution = o_DeviceControlLink.getByteResolution();
                            for (int intByte = 0; intByte < intByteResolution; intByte++) {
                                int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(intByte);
                                if (intInternalChannel >= 0 && intInternalChannel < o_DMXDeviceSector.getChannelCount()) {
                                    DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intInternalChannel);
                                    if (o_DMXDeviceChannelType != null) {
                                        o_DMXDeviceChannelType.checkDimmerSubstitute();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }  
    }
   
    /**
     * removes a DMX Control type
     * 
     * @param p_DMXControlType DMX Control type
     * @return  success
     */
    public boolean removeDMXControlType(DMXControlType p_DMXControlType) {
        // A null control type, or one not in the list, fails with false.
        if (p_DMXControlType == null) {
            return false;
        }       
        if (!m_DMXControlTypes.contains(p_DMXControlType)) {
            return false;
        }  
        // The index is taken before removal so the event can report where the control type was.
        int intIndex = m_DMXControlTypes.indexOf(p_DMXControlType);
                 
        boolean boolRemoved = false;
        
        boolRemoved = m_DMXControlTypes.remove(p_DMXControlType);
        if (boolRemoved) {
             // Drops the control type from the description index; the description key disappears
             // if this was its last user.
             checkDMXControlTypeDescription(p_DMXControlType, p_DMXControlType.getDMXControlDescription(), null);
             
             p_DMXControlType.removePropertyChangeListener(this); 
             // Walks controls, dimensions and links from the end, undoing the listener
             // registrations made in addDMXControlType one for one.
             for (int intControl = p_DMXControlType.getControlTypeCount() -1 ; intControl >= 0; intControl--) {
                 ControlType o_ControlType = p_DMXControlType.getControlType(intControl);
                 if (o_ControlType != null) {
                     o_ControlType.removePropertyChangeListener(this);
                     for (int intDimension = o_ControlType.getControlDimensionTypeCount() -1 ; intDimension >= 0; intDimension--) {
                         ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimension);
                         if (o_ControlDimensionType != null) {
                             o_ControlDimensionType.removePropertyChangeListener(this);
                             for (int intLink = o_ControlDimensionType.getDeviceControlLinkCount() -1; intLink >= 0; intLink--) {
                                 DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intLink);
                                 if (o_DeviceControlLink != null) {
                                     // Each link is first taken off every channel byte and then
                                     // closed, so the control type's links are unusable
                                     // afterwards.
                                     removeDeviceControlLink(o_DeviceControlLink);
                                     o_DeviceControlLink.close();
                                 }
                             }
                         }
                     }
                 }
             }
             m_DefaultDMXDeviceFadeDescription.removeDMXControlTypeFadeDescription(p_DMXControlType);            
             // The control type is closed after its fade entry is removed, and the removal is then
             // reported with the old index.
             p_DMXControlType.close();
             m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICETYPE_DMXCONTROLTYPE, intIndex, p_DMXControlType, null); 
        }
        
        return boolRemoved;
    }
    
    /**
     * adds or removes associations between DMXDeviceType and DMXControlType according to adding/deleting of a DMXControlType
     * or a changed DMXControlDescription
     * 
     * @param p_DMXControlType
     * @param p_OldDescription
     * @param p_NewDescription
     */
    private void checkDMXControlTypeDescription(DMXControlType p_DMXControlType, DMXControlDescription p_OldDescription, DMXControlDescription p_NewDescription) { 
        // With an old description, the control type leaves that description's list; for example, a
        // change away from "dimmer" drops it from the "dimmer" list and removes the key if it was
        // the only entry.
        if (p_OldDescription != null) {
            ArrayList<DMXControlType> o_DMXControlTypes = m_HashMapDMXControlTypes.get(p_OldDescription.getID());
            if (o_DMXControlTypes != null) {
                o_DMXControlTypes.remove(p_DMXControlType);
                if (o_DMXControlTypes.size() <= 0) {
                    m_HashMapDMXControlTypes.remove(p_OldDescription.getID());
                }
            }
        }
        // With a new description, the list is created on first use; membership is checked by ID so
        // the same control type is not listed twice.
        if (p_NewDescription != null) {
            ArrayList<DMXControlType> o_DMXControlTypes = m_HashMapDMXControlTypes.get(p_NewDescription.getID());
            if (o_DMXControlTypes == null) {
                o_DMXControlTypes = new ArrayList<>();
                m_HashMapDMXControlTypes.put(p_NewDescription.getID(), o_DMXControlTypes);
                
            }
            if (!containsDMXControlType(p_DMXControlType, o_DMXControlTypes)) {
                o_DMXControlTypes.add(p_DMXControlType);
            }
        }
    }
    
     /**
      * checks whether the function is existing in the DMXDevice
      * 
      * @param p_ControlFunctionType searched ControlFunctionType
      * @return success
      */
     public boolean containsFunction(ControlFunctionType p_ControlFunctionType) {
         // A null function never matches; otherwise matching is by the function's ID.
         if (p_ControlFunctionType == null) {
             return false;
         }
         return containsFunction(p_ControlFunctionType.getID());
     }
    
     /**
      * checks whether the function is existing in the DMXDevice
      * 
      * @param p_ControlFunctionTypeID ID of the searched ControlFunctionType
      * @return success
      */
     public boolean containsFunction(String p_ControlFunctionTypeID) {
         // Searches control types, their controls and their dimensions in list order, and stops at
         // the first dimension that has a function description with this ID.
         if (p_ControlFunctionTypeID == null) {
             return false;
         }
         boolean boolContains = false;
         for (int intDMXControlType = 0; intDMXControlType < m_DMXControlTypes.size(); intDMXControlType++) {
             DMXControlType o_DMXControlType = m_DMXControlTypes.get(intDMXControlType);
             if (o_DMXControlType != null) {
                 for (int intControlType = 0; intControlType < o_DMXControlType.getControlTypeCount(); intControlType++) {
                     ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
                     if (o_ControlType != null) {
                         for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++) {
                             ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimension);
                             if (o_ControlDimensionType != null) {
                                 ControlFunctionDescription o_ControlFunctionDescription = o_ControlDimensionType.getControlFunctionDescription(p_ControlFunctionTypeID);
                                 if (o_ControlFunctionDescription != null) {                                   
                                     boolContains = true;
                                     return boolContains;
                                 }
                             }
                         }
                     }
                 }    
             }
         }
         return boolContains;
     }
     
     /**
     * gets the default fade description of the DMXDeviceType
     * 
     * @return DMXDeviceFadeDescription
     */
     public DMXDeviceFadeDescription getDefaultDMXDeviceFadeDescription() {
         return m_DefaultDMXDeviceFadeDescription;
     }

    /**
     *  gets the default DMX control fade description of the DMXDeviceType
     * 
     * @param p_DMXControlType DMX control
     * @return DMX control fade description
     */
     public DMXControlTypeFadeDescription getDefaultDMXControlTypeFadeDescription(DMXControlType p_DMXControlType) {
         // Looks the entry up by the control type's ID, so another instance with the same ID finds
         // the same entry.
         if (p_DMXControlType == null) {
             return null;
         }
         DMXDeviceFadeDescription o_DefaultDMXDeviceFadeDescription = m_DefaultDMXDeviceFadeDescription;
         if (o_DefaultDMXDeviceFadeDescription == null) {
             return null;
         }
         return o_DefaultDMXDeviceFadeDescription.getDMXControlTypeFadeDescription(p_DMXControlType.getID());
     }

    /**
     * move DMX control
     * 
     * @param p_NewPosition new DMX control position
     * @param p_DMXControlType  DMX control
     */
     public void moveDMXControlType(int p_NewPosition, DMXControlType p_DMXControlType) {
         // Only control types in the list can be moved.
         if (p_DMXControlType == null) {
             return;
         }
         if (!m_DMXControlTypes.contains(p_DMXControlType)) {
             return;
         }
         
         int intOldPosition = m_DMXControlTypes.indexOf(p_DMXControlType);
         if (intOldPosition < 0) {
             return;
         }       
         // The target is clamped to the list bounds; with four entries, moving to 10 lands at 3
         // and moving to -2 lands at 0.
         if (p_NewPosition < 0) {
             p_NewPosition = 0;
         }
         if (p_NewPosition >= m_DMXControlTypes.size()) {
             p_NewPosition = m_DMXControlTypes.size() -1;
         }
         if (intOldPosition == p_NewPosition) {
             return;
         }        
         // Removes and then inserts at the clamped index; no change event is fired and the fade
         // description order is untouched.
         m_DMXControlTypes.remove(p_DMXControlType);
         m_DMXControlTypes.add(p_NewPosition, p_DMXControlType); 
     }

    /**
     * checks whether the DeviceType contains the DMX control.
     * 
     * @param p_DMXControlType DMX control to compare
     * @return result  
     */
    public boolean containsDMXControlType(DMXControlType p_DMXControlType) {     
        // Compares by ID against this type's own list.
        return containsDMXControlType(p_DMXControlType, m_DMXControlTypes);
    }
    
    /**
     * checks whether the list contains the DMX control.
     * 
     * @param p_DMXControlType DMX control to compare
     * @param p_DMXControlTypes DMX control list 
     * @return result 
     */
    public boolean containsDMXControlType(DMXControlType p_DMXControlType, ArrayList<DMXControlType> p_DMXControlTypes) {
        // Null entries in the list are skipped; the list itself must not be null.
        if (p_DMXControlType == null) {
            return false;
        }
        for (int intControlType = 0; intControlType < p_DMXControlTypes.size(); intControlType++) {
            DMXControlType o_DMXControlType = p_DMXControlTypes.get(intControlType);
            if (o_DMXControlType != null) {
                if (o_DMXControlType.getID().equals(p_DMXControlType.getID())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * gets the number of DMX Control types 
     * 
     * @return number of DMX Control types
     */
    public int getDMXControlTypeCount() {
        return m_DMXControlTypes.size();
    }
    
    /**
     * gets the DMX Control type by index
     * 
     * @param p_Index index of the DMX Control type
     * @return DMX Control type
     */
    public DMXControlType getDMXControlType(int p_Index) {
        // Out-of-range indices return null instead of throwing.
        if (p_Index < 0) {
            return null;
        }
        if (p_Index >= m_DMXControlTypes.size()) {
            return null;
        }               
        return m_DMXControlTypes.get(p_Index);
    }
    
    /**
     * get DMX Control type by ID
     * 
     * @param p_ID DMX Control type ID
     * @return DMX Control type
     */
    public DMXControlType getDMXControlType(String p_ID) {
        // Linear search by ID; returns null when no control type has it.
        if (p_ID == null) {
            return null;
        }
        
        for (int intType = 0; intType < m_DMXControlTypes.size(); intType++) {
            DMXControlType o_DMXControlType = m_DMXControlTypes.get(intType);
            if (o_DMXControlType != null) {
                if (p_ID.equals(o_DMXControlType.getID())) {
                    return o_DMXControlType;
                }
            }
        }        
        return null;
    }

    /**
     * get DMX Control types by DMX Control description ID
     * @param p_DMXControlDescriptionID DMX Control description ID
     * @return DMX Control types
     */
    public ArrayList<DMXControlType> getDMXControlTypes(String p_DMXControlDescriptionID) {
        if (p_DMXControlDescriptionID == null) {
            return null;
        }
        // Returns the live index list, not a copy, so edits by the caller change the index;
        // returns null when no control type uses the description.
        return m_HashMapDMXControlTypes.get(p_DMXControlDescriptionID);
    }
    
    /**
     * sets the number of DMXDeviceSectors
     * 
     * @param p_SectorCount number of DMXDeviceSectors to set
     */
    public void setDMXDeviceSectorCount(int p_SectorCount) {
        // Negative counts are ignored; zero is accepted and removes every sector.
        if (p_SectorCount < 0) {
            return;
        }
        if (p_SectorCount == m_DMXDeviceSectors.size()) {
            return;
        }
        
        int oldValue = m_DMXDeviceSectors.size();
        // Growing appends sectors numbered from the old count, so going from 1 to 3 adds sectors 1
        // and 2. Shrinking removes from the end, each step firing its own event before the count
        // event.
        if (oldValue < p_SectorCount) {
            for (int intSector = oldValue; intSector < p_SectorCount; intSector++) {
                DMXDeviceSector o_DMXDeviceSector = new DMXDeviceSector(this, intSector);
                addDMXDeviceSector(o_DMXDeviceSector);
            }
        }
        else {
            if (m_DMXDeviceSectors.size() > p_SectorCount) {
                for (int intSector = m_DMXDeviceSectors.size() -1; intSector > p_SectorCount -1; intSector--)                {
                    DMXDeviceSector o_DMXDeviceSector = m_DMXDeviceSectors.get(intSector);
                    removeDMXDeviceSector(o_DMXDeviceSector);
                }
            }
        }
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_SECTORCOUNT, oldValue, p_SectorCount);   
    }
    
    /**
     * gets the number of DMXDeviceSectors
     * 
     * @return number of DMXDeviceSectors
     */
    public int getDMXDeviceSectorCount() {
        return m_DMXDeviceSectors.size();
    }
    
    /**
     * adds a DMXDeviceSector
     * 
     * @param p_DMXDeviceSector DMXDeviceSector
     * @return success
     */
    public boolean addDMXDeviceSector(DMXDeviceSector p_DMXDeviceSector) {
        // Duplicate detection is by instance; an existing sector reports true without firing a
        // second event.
        if (p_DMXDeviceSector == null) {
            return false;
        }
        if (m_DMXDeviceSectors.contains(p_DMXDeviceSector)) {
            return true;
        }
        boolean boolAdded = false;
        boolAdded = m_DMXDeviceSectors.add(p_DMXDeviceSector);
        // The index is where the sector landed, the end of the list.
        int intIndex = m_DMXDeviceSectors.indexOf(p_DMXDeviceSector);
        if (boolAdded) {            
            p_DMXDeviceSector.addPropertyChangeListener(this);  
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICETYP_INDEXED_DEVICESECTOR, intIndex, null, p_DMXDeviceSector);
        } 
        return boolAdded;
    }
    
    /**
     * removes a DMXDeviceSector
     * 
     * @param p_DMXDeviceSector DMXDeviceSector to remove
     * @return success
     */
    public boolean removeDMXDeviceSector(DMXDeviceSector p_DMXDeviceSector) {
        // A sector that is not in the list fails with false.
        if (p_DMXDeviceSector == null) {
            return false;
        }
        if (!m_DMXDeviceSectors.contains(p_DMXDeviceSector)) {
            return false;
        }        
        boolean boolRemoved = false;
        int intIndex = m_DMXDeviceSectors.indexOf(p_DMXDeviceSector);
        boolRemoved = m_DMXDeviceSectors.remove(p_DMXDeviceSector);
        if (boolRemoved) {            
            p_DMXDeviceSector.removePropertyChangeListener(this);  
            // The event is fired before close so listeners still see a working sector.
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICETYP_INDEXED_DEVICESECTOR, intIndex, p_DMXDeviceSector, null);
            p_DMXDeviceSector.close();
        }    
        return boolRemoved;
    }
    
    /**
     * gets the DMXDeviceSector by index
     * 
     * @param p_Index index of DMXDeviceSector
     * @return DMXDeviceSector
     */
    public DMXDeviceSector getDMXDeviceSector(int p_Index) {
        if (p_Index < 0) {
            return null;
        }
        if (p_Index >= m_DMXDeviceSectors.size()) {
            return null;
        }
        return m_DMXDeviceSectors.get(p_Index);
    }
    
    /**
     * sets the number of channels of a DMXDeviceSector
     * 
     * @param p_DMXDeviceSectorIndex index of  DMXDeviceSector
     * @param p_ChannelCount number of channels to set
     */
    public void setChannelCount(int p_DMXDeviceSectorIndex, int p_ChannelCount) {
        // Out-of-range sector indices are ignored.
        if (p_DMXDeviceSectorIndex < 0 ||
            p_DMXDeviceSectorIndex >= getDMXDeviceSectorCount()) {
            return;
        }
        // Allows 1 to 512 channels, the size of one DMX universe; the sector's own setter would
        // also accept 0, but this one does not.
        if (p_ChannelCount < 1 || p_ChannelCount > 512) {
            return;
        }
        DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(p_DMXDeviceSectorIndex);
        if (o_DMXDeviceSector.getChannelCount() == p_ChannelCount) {
            return;
        }
        o_DMXDeviceSector.setChannelCount(p_ChannelCount);
    }
    
    /**
     * gets the number of channels of a DMXDeviceSector
     * 
     * @param p_DMXDeviceSectorIndex index of DMXDeviceSector
     * @return  number of channels of a DMXDeviceSector
     */
    public int getChannelCount(int p_DMXDeviceSectorIndex) {
        // Out-of-range sector indices give 0 channels.
        if (p_DMXDeviceSectorIndex < 0 ||
            p_DMXDeviceSectorIndex >= getDMXDeviceSectorCount()) {
            return 0;
        }
        DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(p_DMXDeviceSectorIndex);
        return o_DMXDeviceSector.getChannelCount();        
    }
    
    /**
     * gets the number of channels of all DMXDeviceSectors
     * @return number of channels
     */
    public int getChannelCountAll() {
        // Sums all sectors, so sectors with 12 and 4 channels give 16; used for the default mode
        // name.
        int intChannelCountAll = 0;
        for (int intSector = 0; intSector < getDMXDeviceSectorCount(); intSector++) {
            intChannelCountAll += getChannelCount(intSector);
        }
        return intChannelCountAll;
    }
    
    /**
     * sets the Wattage of a DMXDevice Sector
     * 
     * @param p_DMXDeviceSectorIndex index of DMXDeviceSector
     * @param p_Wattage wattage to set
     */
    public void setWattage(int p_DMXDeviceSectorIndex, int p_Wattage) {
        // Out-of-range sector indices are ignored; the sector itself refuses negative wattage.
        if (p_DMXDeviceSectorIndex < 0 ||
            p_DMXDeviceSectorIndex >= getDMXDeviceSectorCount()) {
            return;
        }
        DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(p_DMXDeviceSectorIndex);
        o_DMXDeviceSector.setWattage(p_Wattage);
    }
        
    /**
     *  adds a DeviceControlLink with all byte resolutions
     * 
     * @param p_DeviceControlLink DeviceControlLink
     * @return success
     */
    public boolean addDeviceControlLink(DeviceControlLink p_DeviceControlLink) {
        // Null links are refused.
        if (p_DeviceControlLink == null) {
            return false;
        }
        boolean boolAdded = false;
        
        // Places the link once per byte of resolution. The result and the single event depend on
        // the last byte only: for a two-byte link, if byte 0 lands but byte 1 does not, false is
        // returned and no event fires.
        int intByteResolution = p_DeviceControlLink.getByteResolution();
        for (int intByte = 0; intByte < intByteResolution; intByte++) {
            boolAdded = addDeviceControlLink(p_DeviceControlLink, intByte);
        }
        if (boolAdded) {
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_DEVICECONTROLLINK, null, p_DeviceControlLink);
        }
        return boolAdded;
    }  

    /**
     * adds a DeviceControlLink for a byte resolution
     * 
     * @param p_DeviceControlLink DeviceControlLink
     * @param p_Byte index of the byte resolution
     * @return success
     */
    public boolean addDeviceControlLink(DeviceControlLink p_DeviceControlLink, int p_Byte) {
        // Null links are refused.
        if (p_DeviceControlLink == null) {
            return false;
        }
        boolean boolAdded = false;        
        int intSectorIndex = p_DeviceControlLink.getDMXDeviceSectorIndex();
        // A link naming a sector that does not exist is closed and refused.
        if (intSectorIndex < 0 || intSectorIndex >= m_DMXDeviceSectors.size()) {
            p_DeviceControlLink.close();   
            return false;
        }        
        DMXDeviceSector o_DMXDeviceSector = m_DMXDeviceSectors.get(intSectorIndex);
        int intInternalChannel = p_DeviceControlLink.getDeviceInternalChannel(p_Byte);
        // A negative channel means the byte is not yet assigned; the link is refused but stays
        // open.
        if (intInternalChannel < 0) {
            return false;
        }
        // A channel at or beyond the sector's count closes the link, e.g. channel 9 in an
        // 8-channel sector.
        if (intInternalChannel >= o_DMXDeviceSector.getChannelCount()) {
            p_DeviceControlLink.close();
            boolAdded = false;
            return false;
        }        
        DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intInternalChannel);
        if (o_DMXDeviceChannelType != null) {
            // The channel type decides about duplicates and creates the ChannelControlLink.
            boolAdded = o_DMXDeviceChannelType.addDeviceControlLink(p_DeviceControlLink, p_Byte);
        }
        return boolAdded;
    }
    
    /**
     * removes a DeviceControlLink with all byte resolutions
     * 
     * @param p_DeviceControlLink DeviceControlLink
     * @return success
     */
    public boolean removeDeviceControlLink(DeviceControlLink p_DeviceControlLink) {
        // Null links are refused.
        if (p_DeviceControlLink == null) {
            return false;
        }
        boolean boolRemoved = false;
        
        int intByteResolution = p_DeviceControlLink.getByteResolution();
        // Bytes are removed from the highest down. The result is true when any byte was found, and
        // one event is fired for the whole link.
        for (int intByte = intByteResolution -1; intByte >= 0; intByte--) {
            if (removeDeviceControlLink(p_DeviceControlLink, intByte)) {
                boolRemoved = true;
            }
        }
        if (boolRemoved) {
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_DEVICECONTROLLINK, p_DeviceControlLink, null);
        }
        return boolRemoved;
    }  
    
    /**
     * removes a DeviceControlLink for a byte resolution
     * 
     * @param p_DeviceControlLink DeviceControlLink
     * @param p_Byte index of byte resolution
     * @return success
     */    
    public boolean removeDeviceControlLink(DeviceControlLink p_DeviceControlLink, int p_Byte) {
        // Unlike adding, removal never closes the link; a missing sector or a negative channel
        // just returns false.
        if (p_DeviceControlLink == null) {
            return false;
        }
        boolean boolRemoved = false;
        
        int intSectorIndex = p_DeviceControlLink.getDMXDeviceSectorIndex();
        DMXDeviceSector o_DMXDeviceSector = getDMXDeviceSector(intSectorIndex);  
        if (o_DMXDeviceSector != null) {
            int intInternalChannel = p_DeviceControlLink.getDeviceInternalChannel(p_Byte);
            if (intInternalChannel < 0) {
                return false;
            }
            // A channel index beyond the sector gives a null channel type, and so false.
            DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intInternalChannel);
            if (o_DMXDeviceChannelType != null) {            
                boolRemoved =  o_DMXDeviceChannelType.removeDeviceControlLink(p_DeviceControlLink, p_Byte);
            }
        }
        return boolRemoved;
    }
    
    /**
     * gets the ID of the DMXDeviceType
     * 
     * @return DMXDeviceType ID
     */
    public String getID() {   
        return m_ID; 
    }
    
    /**
     * sets the ID of the DMXDeviceType
     * 
     * @param p_ID DMXDeviceType ID
     */
    public void setID(String p_ID) {
        // Null and unchanged IDs are ignored; import uses this to give a replacement the identity
        // of the type it replaces.
        if (p_ID == null) {
            return;
        }
        if (p_ID.equals(m_ID)) {
            return;
        }
        
        String oldValue = m_ID;
        m_ID = p_ID;
        
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_ID, oldValue, m_ID);
    }
    
    /**
     * gets the manufacturer name of the DMXDeviceType
     * 
     * @return manufacturer name
     */
    public String getManufactureerName() {
        return m_ManufacturerName;        
    }

    /**
     * sets the manufacturer name of the DMXDeviceType
     * 
     * @param p_ManufacturerName manufacturer name to set
     */
    public void setManufacturerName(String p_ManufacturerName) {
        if (p_ManufacturerName == null) {
            return;
        }
        // Surrounding blanks are dropped before the comparison, so "  Maker " equals a stored
        // "Maker" and fires nothing.
        p_ManufacturerName = p_ManufacturerName.trim();
        if (p_ManufacturerName.equals(m_ManufacturerName)) {
            return;
        }        
        String oldValue = m_ManufacturerName;
        m_ManufacturerName = p_ManufacturerName;
        
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_MANUFACTUREERNAME, oldValue, m_ManufacturerName);
    }
    
     
    /**
     * gets the type name of the DMXDeviceType
     * 
     * @return type name of the DMXDeviceType
     */
    public String getTypeName() {
        return m_DeviceTypeName;
    }
    
    /**
     * sets the type name of the DMXDeviceType
     * 
     * @param p_DeviceName type name  of the DMXDeviceType
     */
    public void setTypeName(String p_DeviceName) {
        if (p_DeviceName == null) {
            return;
        }
        // Trimmed like the manufacturer name, so leading or trailing blanks never reach the file
        // name.
        p_DeviceName = p_DeviceName.trim();
        if (p_DeviceName.equals(m_DeviceTypeName)) {
            return;
        }
        
        String oldValue = m_DeviceTypeName;
        m_DeviceTypeName = p_DeviceName;
        
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_NAME, oldValue, m_DeviceTypeName);
    }

    @Override
    public String getName() {
        // Delegates to calculateDeviceTypeName, which may fill an empty mode name on this type as
        // a side effect.
        return calculateDeviceTypeName(this);
    }
    
    /**
     * Stores the value without trimming and without an event; null becomes an empty string so
     * writeUTF can write it.
     */
    public void setDMXModeName(String p_DMXModeName) {
        if (p_DMXModeName == null) {
            p_DMXModeName = "";
        }
        m_DMXModeName = p_DMXModeName;
    }
    
    public String getDMXModeName() {
        return m_DMXModeName;
    }
    
    /**
     * Splits a type name at its last underscore. When the tail ends in "ch" in any case, the tail
     * without its underscore becomes the mode and the type name is cut, so "Spot_16CH" gives
     * "Spot" and "16CH". A name without an underscore returns at once, leaving the mode empty.
     */
    public void calculateDMXModeNameFromOldDeviceName() { 
        if (m_DeviceTypeName == null) {
            return;
        }
        int intIndex = m_DeviceTypeName.lastIndexOf("_");
        if (intIndex < 0) {
            return;
        }
        String stringDMXModeName = m_DeviceTypeName.substring(intIndex, m_DeviceTypeName.length());
        if (stringDMXModeName.toLowerCase().endsWith("ch"))   {
            m_DeviceTypeName = m_DeviceTypeName.substring(0, intIndex);
            m_DMXModeName = stringDMXModeName.substring(1, stringDMXModeName.length());
        }
        // When no mode was found, the total channel count is used; for example, "Spot_Mini" with
        // 12 channels keeps its name and gets the mode "12CH".
        if (m_DMXModeName.length() <= 0) {
            m_DMXModeName = String.valueOf(getChannelCountAll() + "CH"); 
        }         
    }
    
    /**
     * Pure helper: 24 gives "24CH", and zero or negative gives an empty string; it does not change
     * the type.
     */
    public String calculateDMXModeNameFromDMXChannelCount(int p_DMXChannelCount) {
        if (p_DMXChannelCount <= 0) {
            return "";
        }
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append(p_DMXChannelCount);
        o_StringBuilder.append("CH");
        return o_StringBuilder.toString();
    }
    
    /**
     * gets a remark for the DMXDeviceType
     * 
     * @return Remark
     */
    @Override
    public String getRemark() {
        return m_Remark;
    }
    
    /**
     * sets a remark for the DMXDeviceType
     * 
     * @param p_Remark remark to set
     */
    public void setRemark(String p_Remark) {
        // Null and unchanged remarks are ignored; unlike names, remarks are not trimmed.
        if (p_Remark == null) {
            return;
        }
        if (p_Remark.equals(m_Remark)) {
            return;
        }
        String oldValue = m_Remark;
        m_Remark = p_Remark;
        
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_REMARK, oldValue, m_Remark);
    }
    
    /**
     * Part of the filter interface; returns the shared class icon, not the device picture.
     */
    @Override
    public Icon getIcon() {
        return s_Icon;
    }
    
    @Override
    public boolean useDMXDevice(DMXDevice p_DMXDevice) {
        // Compares by instance, so a device holding another object with the same ID is not counted
        // as using this type.
        if (p_DMXDevice == null) {
            return false;
        }
        if (p_DMXDevice.getDMXDeviceType() == this) {
            return true;
        }
        return false;
    }
    
    /**
     * gets the file name of the DMXDeviceType
     * 
     * @return file name
     */
    public String getFileName() {
        return m_FileName;
    }
    
    /**
     * sets the file name of the DMXDeviceType
     * 
     * @param p_FileName file name to set
     */
    public  void setFileName(String p_FileName) {
        // Accepts any value, including null; there is no event, and the name is not serialized.
        m_FileName = p_FileName;
    } 
    
    /**
     * sets PanMaxGrad of the DMXDeviceType. <br>
     * Pan 0 (left) corresponds to DMX 0, the maximum corresponds to the DMX maximum.
     * 
     * @param p_PanMaxGrad PanMaxGrad to set
     */
    public void setPanMaxGrad(double p_PanMaxGrad) {
        // Negative values become 0, so -10 is stored as 0; there is no upper bound and no event.
        if (p_PanMaxGrad < 0) {
            p_PanMaxGrad = 0;
        }
        m_PanMaxGrad = p_PanMaxGrad;
    }
    
    /**
     * gets PanMaxGrad of the DMXDeviceType. <br>
     * Pan 0 (left) corresponds to DMX 0, the maximum corresponds to the DMX maximum.
     * 
     * @return PanMaxGrad
     */
    public double getPanMaxGrad() {
        return m_PanMaxGrad;
    }
    
    /**
     * sets TiltMaxGrad of the DMXDeviceType. <br>
     * Tilt 0 (top) corresponds to DMX 0, the maximum corresponds to the DMX maximum.
     * 
     * @param p_TiltMaxGrad TiltMaxGrad
     */
    public void setTiltMaxGrad(double p_TiltMaxGrad) {
         // Same clamping as for pan.
         if (p_TiltMaxGrad < 0) {
             p_TiltMaxGrad = 0;
         }
         m_TiltMaxGrad = p_TiltMaxGrad;
    }

    /**
     * gets TiltMaxGrad of the DMXDeviceType. <br>
     * Tilt 0 (top) corresponds to DMX 0, the maximum corresponds to the DMX maximum.
     * 
     * @return tiltMaxGrad
     */
    public double getTiltMaxGrad() { 
        return m_TiltMaxGrad;
    }  
    
    /**
     * gets the name of any DMX channels
     * 
     * @param p_Sector index of DMX sector
     * @param p_InternalChannel internal channel index within a sector
     * @return  name of the channel
     */
    public String getChannelName(int p_Sector, int p_InternalChannel) {
         String stringChannelName = "";
                         
         // Out-of-range sectors give an empty name.
         if (p_Sector >= 0 && p_Sector < m_DMXDeviceSectors.size()) {
             DMXDeviceSector o_DMXDeviceSector = m_DMXDeviceSectors.get(p_Sector);
             // The sector name is prefixed only when the type has more than one sector, e.g. "DMX
             // 2 " followed by the channel's name.
             if (m_DMXDeviceSectors.size() > 1) {
                 stringChannelName = o_DMXDeviceSector.getSectorName() + " ";
             }
             stringChannelName = stringChannelName + o_DMXDeviceSector.getChannelName(p_InternalChannel);
         }               
         return stringChannelName;
    }

    
    /**
     * sets an image of the device.<br>
     * the image is reduced to <MAXDEVICEIMAGESIZE>
     * 
     * @param p_Image Image to set
     */
    public void setDeviceImage(BufferedImage p_Image) { 
        // Comparison is by instance; setting the same object again does nothing.
        if (m_DeviceImage == p_Image) {
            return;
        }
        Image oldValue = m_DeviceImage;
        m_DeviceImage = p_Image;
        if (m_DeviceImage != null) {
            // A picture wider or taller than 250 pixels is replaced by ImagesTools' resized copy,
            // so getDeviceImage may return a different object than the one passed in.
            if (m_DeviceImage.getWidth(null) > MAXDEVICEIMAGESIZE.width ||
                m_DeviceImage.getHeight(null) > MAXDEVICEIMAGESIZE.height) {
              
                m_DeviceImage = ImagesTools.resizeImage(m_DeviceImage, MAXDEVICEIMAGESIZE.width ,MAXDEVICEIMAGESIZE.height);    
            }
            if (m_DeviceImageIcon != null) {
            }
            // The icon wraps the stored, possibly resized, picture.
            m_DeviceImageIcon = new ImageIcon(m_DeviceImage);
        } else {
            // Clearing the picture also resets the icon draw size to the default, without a
            // separate event.
            m_DeviceImageIcon = null;
            m_DeviceIconDimension.width = DEFAULT_IMAGELENGTH;
            m_DeviceIconDimension.height = DEFAULT_IMAGELENGTH;
        }
      
        // Listeners receive the previous picture as the old value and the stored one as the new
        // value.
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_IMAGE, oldValue, m_DeviceImage);
        
        // The old picture is flushed only after listeners have been told, so they can still read
        // it during the event.
        if (oldValue != null) {
            oldValue.flush();
        }
    }
    
    /**
     * gets the image of the DeviceType.
     * 
     * @return device image
     */
    public BufferedImage getDeviceImage() {
        return m_DeviceImage;
    }
    
    /**
     * gets the icon of the device
     * 
     * @return device icon
     */
    public Icon getDeviceIcon() {
        return m_DeviceImageIcon;
    }
    
    /**
     * gets the ratio (width by height) of the device image
     * 
     * @return device image ratio (width / height); ratio is 1 if no image is available
     */
    public double getDeviceImageRatio() {
        // Without a picture the ratio is 1; a 200 by 100 picture gives 2.0.
        if (m_DeviceImage == null) {
            return 1;
        }
        int intWidth = m_DeviceImage.getWidth();
        int intHeight = m_DeviceImage.getHeight();
        if (intHeight > 0 && intWidth > 0) {
            return (double)intWidth / (double)intHeight;
        } 
        return 1;
        
    }
    
    /**
     * sets the width and height to draw in the DMXDevice window
     * 
     * @param p_Width  width 
     * @param p_Height height 
     */   
    public void setDeviceIconDimension(int p_Width, int p_Height) {
        // The comparison happens before clamping, so asking for 10 by 10 while 34 by 34 is stored
        // still clamps to 34 by 34 and fires an event.
        if (m_DeviceIconDimension.width == p_Width &&
            m_DeviceIconDimension.height == p_Height) {
            return;
        }
        // Each side is raised to MIN_IMAGELENGTH independently, so 20 by 100 becomes 34 by 100;
        // there is no upper limit.
        if (p_Width < MIN_IMAGELENGTH) {
            p_Width = MIN_IMAGELENGTH;
        }
        if (p_Height < MIN_IMAGELENGTH) {
            p_Height = MIN_IMAGELENGTH;
        } 
        m_DeviceIconDimension.width = p_Width;
        m_DeviceIconDimension.height = p_Height;
        // Reported under the image property with null as the old value and the picture as the new
        // value, so listeners redraw the device.
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_IMAGE, null, m_DeviceImage); 
    }    
        
    /**
     * gets the width and height to draw in the DMXDevice window
     * 
     * @return copy of the icon dimension
     */   
    public Dimension getDeviceIconDimension() {
        // Recreated if missing; the returned clone keeps callers from changing the stored size.
        if (m_DeviceIconDimension == null ) {
            m_DeviceIconDimension = new Dimension(DEFAULT_IMAGELENGTH, DEFAULT_IMAGELENGTH);
        }
        return (Dimension)m_DeviceIconDimension.clone();
    }
        
    /**
     * gets the icon's width
     * 
     * @return icon width
     */
    public int getDeviceIconWidth() {
        if (m_DeviceIconDimension == null) {
            m_DeviceIconDimension = new Dimension(DEFAULT_IMAGELENGTH, DEFAULT_IMAGELENGTH);
        }
        return  m_DeviceIconDimension.width;
    }
    
    /**
     * gets the icon's height
     * 
     * @return icon height
     */
    public int getDeviceIconHeight() {
        if (m_DeviceIconDimension == null) {
            m_DeviceIconDimension = new Dimension(DEFAULT_IMAGELENGTH, DEFAULT_IMAGELENGTH);
        }
        return  m_DeviceIconDimension.height;
    }
    
    /** adds PropertyChangeListener
     * 
     * @param p_PropertyChangeListener Listener for changes
     */
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        // Null listeners are ignored.
        if (p_PropertyChangeListener == null) {
            return;
        }
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);        
    }
    
    /**
     * removes PropertyChangeListener
     *    
     * @param p_PropertyChangeListener Listener for changes
     */
    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
    }
    
    /**
     * Property changes of members are forwarded to the Listeners of DMXDeviceType.
     */
    @Override    
    public void propertyChange(PropertyChangeEvent evt) {               
        // Channel-type additions and removals in any sector are re-fired with the channel's index
        // inside its sector.
        if (evt.getSource() instanceof DMXDeviceSector &&
            PROP_DMXDEVICETYPE_INDEXED_DEVICECHANNELTYPE.equals(evt.getPropertyName())) {
            IndexedPropertyChangeEvent o_IndexedPropertyChangeEvent = (IndexedPropertyChangeEvent)evt;
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICETYPE_INDEXED_DEVICECHANNELTYPE, o_IndexedPropertyChangeEvent.getIndex(), 
                    evt.getOldValue(), evt.getNewValue()); 
        }
        // The property names below are literal strings that must match what DMXControlType,
        // ControlType and ControlDimensionType fire.
        if (evt.getSource() instanceof DMXControlType) {
            if ("dmxcontroltypeName".equals(evt.getPropertyName())) {
                // Name changes are re-fired with the changed control type as the new value and
                // null as the old value.
                m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLNAME, null, evt.getSource());
            } else if ("dmxcontroltypeDMXControlDescription".equals(evt.getPropertyName()))  {
                DMXControlType o_DMXControlType = (DMXControlType)evt.getSource();             
                // Moves the control type between description lists in m_HashMapDMXControlTypes.
                checkDMXControlTypeDescription(o_DMXControlType, (DMXControlDescription)evt.getOldValue(), (DMXControlDescription)evt.getNewValue());
            }
            else if("dmxcontroltypeDimmerSubstitute".equals(evt.getPropertyName())) {
                DMXControlType o_DMXControlType = (DMXControlType)evt.getSource();    
                
                // Rebuilds the dimmer-substitute lists of all linked channels.
                checkDMXChannelTypeHasLinkedDimmerSubstitutes();
            }
            else if ("dmxcontroltypeDisabledInFunctions".equals(evt.getPropertyName())) {
                DMXControlType o_DMXControlType = (DMXControlType)evt.getSource();       
                // Recomputes the disabled flags of all linked channels.
                checkDMXChannelTypeHasDisabledDMXControls();
            }
        }
        else if (evt.getSource() instanceof ControlType) {
            // Re-fired as a control name change with the ControlType as the new value.
            if ("dmxcontroltypeName".equals(evt.getPropertyName())) {
                m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLNAME, null, evt.getSource());
            }
        }
        else if (evt.getSource() instanceof ControlDimensionType) {
            if ("controldimensiontypeName".equals(evt.getPropertyName())) {
                m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLDIMENSIONNAME, null, evt.getSource());
            } else if ("controldimensiontypeDeviceControlLink".equals(evt.getPropertyName())) {
                if (evt.getOldValue() == null) {
                    addDeviceControlLink((DeviceControlLink)evt.getNewValue());
                }
                else {
                    removeDeviceControlLink((DeviceControlLink)evt.getOldValue());
                }
            } 
            else if ("controldimensiontypeDeviceControlLinkByte".equals(evt.getPropertyName())) {
                IndexedPropertyChangeEvent o_IndexedPropertyChangeEvent = (IndexedPropertyChangeEvent)evt;
                int intByteIndex = o_IndexedPropertyChangeEvent.getIndex();
                if (evt.getOldValue() == null) {
                    addDeviceControlLink((DeviceControlLink)evt.getNewValue(), intByteIndex);
                }
            } 
        }
        else if (evt.getSource() instanceof DMXDeviceChannelType) {
            // Re-fired under the type's property name with the channel's internal index.
            if (DMXDeviceChannelType.PROP_DMXDEVICECHANNELTYPE_INDEXED_CHANNELCONTROLLINK.equals(evt.getPropertyName())) {
                int intIndex = ((IndexedPropertyChangeEvent)evt).getIndex();
                m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICETYPE_INDEXED_CHANNELCONTROLLINK, intIndex, evt.getOldValue(), evt.getNewValue());
            } 
        }      
    }   

    /**
     * constitues a DMXDeviceSector. <br>
     * Defines the DMX block of a DMX device.<br> 
     * May also support several DMX blocks.    <br>
     * If this is the second DMX block of the DMX device it will  have for example a unique patch start DMX, an own   channel name extension (e.g.: Sound) and a configurable number of DMX channels .
     */
    public static class DMXDeviceSector implements Externalizable, PropertyChangeListener {
        
        /**
         * Owning type, whose version number is read while this sector reads.
         */
        protected DMXDeviceType m_DMXDeviceType;
        /**
         * Position of the sector in its type, fixed at construction; also used for the default
         * name.
         */
        protected int m_SectorIndex;
        protected String m_SectorName;
        /**
         * The list position is the internal channel index that DeviceControlLinks address.
         */
        protected ArrayList<DMXDeviceChannelType> m_DeviceChannelTypes;
        /**
         * Set to 100 by initMembers; read from the stream only for version 2 and above.
         */
        protected int m_Wattage;
        protected SinglePropertyChangeSupport m_PropertyChangeSupport;
        
        
        /**
         * constructor of sector 
         * 
         * @param p_DMXDeviceType  DMX device to use
         * @param p_SectorIndex    index of the sector
         */
        public DMXDeviceSector(DMXDeviceType p_DMXDeviceType, int p_SectorIndex) {
            // initMembers runs first and already adds channel 0, before the owner and index are
            // assigned.
            initMembers();
            m_DMXDeviceType = p_DMXDeviceType;
            m_SectorIndex = p_SectorIndex;   
            // Default name built from SECTORNAME and the one-based index, so index 1 gives "DMX 2"
            // with the default label; not serialized.
            m_SectorName = SECTORNAME + " " + String.valueOf(m_SectorIndex + 1); 
        }
        
        
        /**
         * initialize members
         */
        private void initMembers() {
            // The change support must exist before the first channel is added, because adding
            // fires an event.
            m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);          
            m_DeviceChannelTypes = new ArrayList<DMXDeviceChannelType>();
            // Construction always leaves exactly one channel; readExternal removes it before
            // creating the stored count.
            DMXDeviceChannelType o_DMXDeviceChannelType = new DMXDeviceChannelType(this, 0);
            addDMXDeviceChannelType(o_DMXDeviceChannelType);
            m_Wattage = 100;
        }
        
        
        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            // Only the count and wattage are written; channel assignments come from the control
            // types.
            out.writeInt(m_DeviceChannelTypes.size());
            out.writeInt(m_Wattage);
        }
        
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // More than 512 channels aborts with an IOException, which makes load return null; a
            // negative count produces no channels.
            int intChannelTypeCount = in.readInt();
            if (intChannelTypeCount > 512) {
                throw new IOException("invalid channel count: " + intChannelTypeCount);
            }
            // Requires the owning type's version to have been read already, which
            // DMXDeviceType.readExternal does first.
            if (m_DMXDeviceType.getSoftwareVersionRead() >= 2) {
                m_Wattage = in.readInt();
            } 
            // Removes the default channel from construction; the stored count is then rebuilt as
            // blank channel types.
            DMXDeviceChannelType o_DMXDeviceChannelType = m_DeviceChannelTypes.get(0);
            removeDeviceChannelType(o_DMXDeviceChannelType);
            for (int intChannel = 0; intChannel < intChannelTypeCount; intChannel++) {
                o_DMXDeviceChannelType = new DMXDeviceChannelType(this, intChannel);
                addDMXDeviceChannelType(o_DMXDeviceChannelType);
            }           
        }
        
        /**
         * estimates the disk space.<br>
         * costs approx 8 bytes
         * 
         * @return disk space in bytes
         */
        public long getDiskSpaceEstimated() {
            // Two ints, count and wattage: 8 bytes.
            long longBytesCount = 0;
            longBytesCount += 4;
            
            longBytesCount += 4;   
            
            return longBytesCount;
        }
        
        /**
         * close the whole DMX device sector
         */
        public void close() {
            // Channels are removed from the last down, each unregistered and closed; no
            // per-channel events are fired, unlike in removeDeviceChannelType.
            if (m_DeviceChannelTypes != null) {
                for (int intChannel = m_DeviceChannelTypes.size() - 1; intChannel >= 0; intChannel--) {               
                    DMXDeviceChannelType o_DMXDeviceChannelType = m_DeviceChannelTypes.get(intChannel);
                    if (o_DMXDeviceChannelType != null) {
                        o_DMXDeviceChannelType.removePropertyChangeListener(this);
                        m_DeviceChannelTypes.remove(o_DMXDeviceChannelType);
                        o_DMXDeviceChannelType.close();
                    }
                } 
            }
            // Then the sector's own listeners are dropped.
            clearPropertyChangeListener();
        }
        
        
        @Override
        public void finalize() throws Throwable {
            super.finalize();
            m_PropertyChangeSupport = null;
        }
        
        /**
         * gets the device type	
         * 
         * @return DMXDeviceType
         */
        public DMXDeviceType getDMXDeviceType() {
            return m_DMXDeviceType;
        }
        
        /**
         * gets the index of the sector
         * 
         * @return index
         */
        public int getSectorIndex() {
            return m_SectorIndex;
        }
        
        /**
         * gets the sector name
         * 
         * @return name
         */
        public String getSectorName() {
            return m_SectorName;
        }
        
        /**
         * adds a channel type of the sector type.
         * 
         * @param p_DMXDeviceChannelType type of the channel to add
         * @return success
         */
        public boolean addDMXDeviceChannelType(DMXDeviceChannelType p_DMXDeviceChannelType) {
            // Null is refused; an instance already present reports true without a new event.
            if (p_DMXDeviceChannelType == null ) {
                return false;
            }
            if (m_DeviceChannelTypes.contains(p_DMXDeviceChannelType)) {
                return true;
            }
            
            boolean boolAdded = false;
            boolAdded = m_DeviceChannelTypes.add(p_DMXDeviceChannelType);
            if (boolAdded) {
                p_DMXDeviceChannelType.addPropertyChangeListener(this);
                // The event index is the channel's list position, which equals its internal
                // channel index as long as channels are only appended.
                m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICETYPE_INDEXED_DEVICECHANNELTYPE, m_DeviceChannelTypes.indexOf(p_DMXDeviceChannelType), null, p_DMXDeviceChannelType);
            }
            
            
            return boolAdded;
        }
        
        /**
         *  removes a channel type of the sector type using the index
         * 
         * @param p_Index index to remove
         */
        private void removeDeviceChannelType(int p_Index) {
            // Out-of-range indices are ignored.
            if (p_Index < 0) {
                return;
            }
            if (p_Index >= m_DeviceChannelTypes.size()) {
                return;
            }
            DMXDeviceChannelType o_DMXDeviceChannelType = m_DeviceChannelTypes.get(p_Index);
            removeDeviceChannelType(o_DMXDeviceChannelType);  
        }
        
        /**
         *  removes a channel type of the sector type
         * 
         * @param p_DMXDeviceChannelType type of channel to remove
         * @return success
         */
        public boolean removeDeviceChannelType(DMXDeviceChannelType p_DMXDeviceChannelType) {
            if (p_DMXDeviceChannelType == null ) {
                return false;
            }
            if (!m_DeviceChannelTypes.contains(p_DMXDeviceChannelType)) {
                return false;
            }            
            boolean boolRemoved = false;
            // The index is taken before removal so the event reports the old position; the channel
            // is closed after the event.
            int intIndex = m_DeviceChannelTypes.indexOf(p_DMXDeviceChannelType);
            boolRemoved = m_DeviceChannelTypes.remove(p_DMXDeviceChannelType);
            if (boolRemoved) {
                p_DMXDeviceChannelType.removePropertyChangeListener(this);
                m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICETYPE_INDEXED_DEVICECHANNELTYPE, intIndex, p_DMXDeviceChannelType, null);
                p_DMXDeviceChannelType.close();
            }            
            return boolRemoved;
        }
                
        /**
         * gets the channel type by the internal channel index
         * 
         * @param p_InternalChannel internal channel index
         * @return  type of channel
         */
        public DMXDeviceChannelType getDMXDeviceChannelType(int p_InternalChannel) {
            // Out-of-range channels give null.
            if (p_InternalChannel < 0) {
                return null;
            }            
            if (p_InternalChannel >= m_DeviceChannelTypes.size()) {
                return null;
            }            
            return m_DeviceChannelTypes.get(p_InternalChannel);            
        }
        
        /**
         * gets the count of channels of the sector
         * 
         * @return  count
         */
        public int getChannelCount() { 
            return m_DeviceChannelTypes.size();
        }    
        
        
        /**
         * sets number of channels
         * 
         * @param p_ChannelCount count to set
         */
        public void setChannelCount(int p_ChannelCount) { 
            // Negative and unchanged counts are ignored; zero removes every channel.
            if (p_ChannelCount < 0) {
                return;
            }
            if (p_ChannelCount == m_DeviceChannelTypes.size()) {
                return;
            }
            int oldValue = m_DeviceChannelTypes.size();
            // Growing appends blank channels numbered from the old count. Shrinking removes from
            // the end, so going from 4 to 2 removes channels 3 then 2 and closes their channel
            // links; one count event follows.
            if (oldValue < p_ChannelCount) {
                for (int intChannel=  oldValue; intChannel < p_ChannelCount; intChannel++) {
                    DMXDeviceChannelType o_DeviceChannelType = new DMXDeviceChannelType(this, intChannel);
                    addDMXDeviceChannelType(o_DeviceChannelType);
                }
            }
            else  {
                if (m_DeviceChannelTypes.size() > p_ChannelCount) {
                    for (int intChannel = m_DeviceChannelTypes.size() -1; intChannel > p_ChannelCount -1 ; intChannel--) {
                        DMXDeviceChannelType o_DeviceChannelType = m_DeviceChannelTypes.get(intChannel);
                        removeDeviceChannelType(o_DeviceChannelType);
                    }
                }
            }
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_CHANNELCOUNT, oldValue, p_ChannelCount);
        }  
        
        /**
         * gets the name of a internal channel of the sector.<br>
         * e. g. the channel names are combinations from function,  finefunction and   function value.<br>
         * If there are more than one controls for one channel the method combines 
         * the controls with &ldquo;,&rdquo;.
         * 
         * @param p_InternalChannel  internal channel
         * @return  name of the channel
         */
        public String getChannelName(int p_InternalChannel) {
            String stringChannelName = "";
            
            // Out-of-range channels give an empty name.
            if (p_InternalChannel < 0) {
                return stringChannelName;
            }
            if (p_InternalChannel >= m_DeviceChannelTypes.size()) {
                return stringChannelName;
            }                 
            DMXDeviceChannelType o_DeviceChannelType = (DMXDeviceChannelType)m_DeviceChannelTypes.get(p_InternalChannel); 
            return o_DeviceChannelType.getChannelName();
        }
        
        /**
         * sets the wattage of the sector
         * 
         * @param p_Wattage wattage to set
         */
        public void setWattage(int p_Wattage) {
            // Negative and unchanged values are ignored.
            if (p_Wattage < 0) {
                return;
            }
            if (m_Wattage == p_Wattage) {
                return;
            }
            int oldValue = m_Wattage;
            m_Wattage = p_Wattage;
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETYPE_INDEXED_WATTAGE, oldValue, m_Wattage);
        }
        
        /**
         * gets wattage of the sector
         * 
         * @return  wattage
         */
        public int getWattage() {
            return m_Wattage;
        }
        
        /** adds PropertyChangeListener
         * 
         * @param p_PropertyChangeListener Listener for changes
         */
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            if (p_PropertyChangeListener == null) {
                return;
            }
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }
        
        /**
         * removes PropertyChangeListener
         * 
         * @param p_PropertyChangeListener Listener for changes
         */
        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }
        
        
        /**
         * removes all listeners of the sector
         */
        public void clearPropertyChangeListener() {
            // Guards against use after finalize has nulled the support.
            if (m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.clear();
            }
        }
        
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            
        }  
       
    }
    
    
    /**
     *  refers DMX channel with the links of one DMX channel.
     */
    public static  class DMXDeviceChannelType  implements PropertyChangeListener {
        
        /**
         * Fired when the channel's combined name changes.
         */
        public static final String PROP_DMXDEVICECHANNELTYPE_CHANNELNAME = "dmxdevicechanneltypeChannelName";  
        public static final String PROP_DMXDEVICECHANNELTYPE_INDEXED_CHANNELCONTROLLINK = "dmxdevicechanneltypeChannelControlLink";
        
        /**
         * Owning sector; null after close.
         */
        private DMXDeviceSector m_DMXDeviceSectorType;
        /**
         * Set to -1 after close.
         */
        private int m_InternalChannelIndex;
        /**
         * One entry per pair of DeviceControlLink and byte index; several control types may share
         * a channel.
         */
        private ArrayList<ChannelControlLink> m_ChannelControlLinks;        
        /**
         * Links whose control type's description ID is "dimmer".
         */
        private ArrayList<DeviceControlLink> m_DimmerLinks;
        /**
         * Links whose control type is marked as a dimmer substitute; checkDimmerSubstitute updates
         * the list when that mark changes.
         */
        private ArrayList<DeviceControlLink> m_DimmerSubstituteLinks;
        /**
         * Cached results of checkDisabledDMXControl, read by the has... getters.
         */
        private boolean m_HasDisabledInFunctions;
        private boolean m_HasDisabledDMXControl;
        private boolean m_HasDisabledDMXControlAdjustment;
        
        private SinglePropertyChangeSupport m_PropertyChangeSupport;

        /**
         * constructor
         * 
         * @param p_DMXDeviceType   DMX sector 
         * @param p_InternalChannel internal channel of the sector
         */
        public  DMXDeviceChannelType(DMXDeviceSector p_DMXDeviceType, int p_InternalChannel) {
            // initMembers resets the owner and index, so they must be assigned after it runs.
            initMembers();
            m_DMXDeviceSectorType = p_DMXDeviceType;
            m_InternalChannelIndex = p_InternalChannel;
            
        }   
        
        /**
         * initialize the members of the channel type
         */
        private void initMembers() {
            m_DMXDeviceSectorType = null;
            m_ChannelControlLinks = new ArrayList<ChannelControlLink>();
            m_InternalChannelIndex = -1;
            m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
            m_DimmerLinks = new ArrayList<DeviceControlLink>();
            m_DimmerSubstituteLinks = new ArrayList<DeviceControlLink>();
            m_HasDisabledInFunctions = false;
            m_HasDisabledDMXControl = false;
            m_HasDisabledDMXControlAdjustment = false;
        }
        
        /**
         * closes the channel control links of the channel
         */
        public void close() {
            // Closes every channel link and empties the three lists; afterwards the owner is null,
            // so getDMXDeviceType would fail.
            if (m_ChannelControlLinks != null) {
                for (int intLink = m_ChannelControlLinks.size() -1; intLink >= 0; intLink--) {
                    ChannelControlLink o_ChannelControlLink = m_ChannelControlLinks.get(intLink);
                    if (o_ChannelControlLink != null) {
                        o_ChannelControlLink.close();
                    }
                }
                m_ChannelControlLinks.clear();
                m_DimmerLinks.clear();
                m_DimmerSubstituteLinks.clear();
            }
            m_DMXDeviceSectorType = null;
            m_InternalChannelIndex = -1;
            clearPropertyChangeListener();
        }
        
        @Override
        public void finalize() throws Throwable {
            super.finalize();
            m_PropertyChangeSupport = null;
        }
        
        /**
          * adds DeviceControlLink for one byte.
         * 
         * @param p_DeviceControlLink DeviceControlLink
         * @param p_ByteIndex index of byte resolution
         * @return success
         */
        public boolean addDeviceControlLink(DeviceControlLink p_DeviceControlLink, int p_ByteIndex) {
            // Null links and negative byte indices are refused.
            if (p_DeviceControlLink == null) {
                return false;
            }
            if (p_ByteIndex < 0) {
                return false;
            }
            // A pair already present is reported as added, without a new link or event.
            ChannelControlLink o_ChannelControlLink = findChannelControlLink(p_DeviceControlLink, p_ByteIndex);
            if (o_ChannelControlLink != null) {
                return true;
            }
            // The new ChannelControlLink registers itself on the DeviceControlLink, so it learns
            // when this byte is released.
            o_ChannelControlLink = new ChannelControlLink(this, p_DeviceControlLink, p_ByteIndex);
            // The channel listens to the link's dimension and control for name changes; both must
            // be non-null here.
            p_DeviceControlLink.getControlDimensionType().addPropertyChangeListener(this); 
            p_DeviceControlLink.getControlType().addPropertyChangeListener(this);
            boolean boolAdded = false;
            boolAdded = addChannelControlLink(o_ChannelControlLink);
            if (boolAdded) {
                // The new value is the full combined name after the addition.
                m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICECHANNELTYPE_CHANNELNAME, null, getChannelName());
            }
            return boolAdded;
 
        }
        
        /**
         * removes DeviceControlLink for one byte.
         * 
         * @param p_DeviceControlLink DeviceControlLink
         * @param p_ByteIndex index of byte resolution
         * @return success
         */
        public boolean removeDeviceControlLink(DeviceControlLink p_DeviceControlLink, int p_ByteIndex) {
            // Same refusals as for adding; a pair that is not present gives false.
            if (p_DeviceControlLink == null) {
                return false;
            }
            if (p_ByteIndex < 0) {
                return false;
            }            
            ChannelControlLink o_ChannelControlLink = findChannelControlLink(p_DeviceControlLink, p_ByteIndex);
            if (o_ChannelControlLink == null) {
                return false;
            }            
            p_DeviceControlLink.getControlDimensionType().removePropertyChangeListener(this); 
            p_DeviceControlLink.getControlType().removePropertyChangeListener(this);
            boolean boolRemoved = false;
            boolRemoved = removeChannelControlLink(o_ChannelControlLink);
            if (boolRemoved) {
                // Reported with the name after removal as the old value and null as the new value.
                m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICECHANNELTYPE_CHANNELNAME, getChannelName(), null);
            }
            return boolRemoved;
        } 
        
       /**
         * gets the function of a channel.<br>
         * only works unambiguously if the channel is associated to exactly one link. 
         * 
         * @return search function; null at none or several links.
         */
        public DMXControlType getDMXControlType() {
            // Only a single link identifies one control type; no link or several links give null.
            if (m_ChannelControlLinks.size() <= 0) {
                return null;
            }
            if (m_ChannelControlLinks.size() == 1) {
                ChannelControlLink o_ChannelControlLink = m_ChannelControlLinks.get(0);
                o_ChannelControlLink.getDeviceControlLink();
                if (o_ChannelControlLink == null) {
                    return null;
                }
                DeviceControlLink o_DeviceControlLink = o_ChannelControlLink.getDeviceControlLink();
                if (o_DeviceControlLink == null) {
                    return null;
                }
                return o_DeviceControlLink.getDMXControlType();
            }
            return null;
        }
        
         /**
         * gets the function value of a channel.<br>
         * only works unambiguously if the channel is associated to exactly one link. 
         * 
         * @return search function value; null at none or several links.
         */
        public ControlDimensionType getControlDimensionType() {
            // Same rule as getDMXControlType: exactly one link, otherwise null.
            if (m_ChannelControlLinks.size() <= 0) {
                return null;
            }
            if (m_ChannelControlLinks.size() == 1) {
                ChannelControlLink o_ChannelControlLink = m_ChannelControlLinks.get(0);
                o_ChannelControlLink.getDeviceControlLink();
                if (o_ChannelControlLink == null) {
                    return null;
                }
                DeviceControlLink o_DeviceControlLink = o_ChannelControlLink.getDeviceControlLink();
                if (o_DeviceControlLink == null) {
                    return null;
                }
                return o_DeviceControlLink.getControlDimensionType();
            }
            return null;
        }
       
         /**
          * adds a ChannelControlLink of one byte to a DMXDeviceChannelType.
          * 
          * @param p_ChannelControlLink ChannelControlLink to add
          * @return success
          */
        public boolean addChannelControlLink(ChannelControlLink p_ChannelControlLink) {
            // Null is refused; an instance already listed reports true.
            if (p_ChannelControlLink == null) {
                return false;
            }
            if (m_ChannelControlLinks.contains(p_ChannelControlLink)) {
                return true;
            }
            boolean boolAdded = false;
            boolAdded = m_ChannelControlLinks.add(p_ChannelControlLink);
            if (boolAdded) {
                DeviceControlLink o_DeviceControlLink = p_ChannelControlLink.getDeviceControlLink();
                // Requires the link's control type and its description to be set; the description
                // ID "dimmer" marks the link as a dimmer link.
                if ("dimmer".equals(o_DeviceControlLink.getDMXControlType().getDMXControlDescription().getID())) {
                   if (!m_DimmerLinks.contains(o_DeviceControlLink)) {
                       m_DimmerLinks.add(o_DeviceControlLink);
                   }
                }
                
                // The substitute mark is taken as it is now; later changes arrive through
                // checkDimmerSubstitute.
                if (o_DeviceControlLink.getDMXControlType().getIsDimmerSubstitute()) {
                    if (!m_DimmerSubstituteLinks.contains(o_DeviceControlLink)) {
                        m_DimmerSubstituteLinks.add(o_DeviceControlLink);
                    }
                }
                
                // Flags are recomputed for the new set of links.
                checkDisabledDMXControl();
                // The index is the channel's internal index, not the link's list position.
                m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICECHANNELTYPE_INDEXED_CHANNELCONTROLLINK, m_InternalChannelIndex, null, p_ChannelControlLink);
            }
            return boolAdded;
        }
        
        /**
         * removes a ChannelControlLink for one byte of a DMXDeviceChannelType
         * 
         * @param p_ChannelControlLink ChannelControlLink to remove
         * @return success
         */
        public boolean removeChannelControlLink(ChannelControlLink p_ChannelControlLink) {
            // A null or unknown link makes remove return false, and nothing else happens.
            boolean boolRemoved = false;
            boolRemoved = m_ChannelControlLinks.remove(p_ChannelControlLink);
            if (boolRemoved) {
                DeviceControlLink o_DeviceControlLink = p_ChannelControlLink.getDeviceControlLink();
                if (m_DimmerLinks.contains(o_DeviceControlLink)) {
                    m_DimmerLinks.remove(o_DeviceControlLink);
                }  
                if (m_DimmerSubstituteLinks.contains(o_DeviceControlLink)) {
                    m_DimmerSubstituteLinks.remove(o_DeviceControlLink);
                }
                // The link is closed after the lists no longer hold it, then the flags are
                // recomputed; once the last link is gone all three become false.
                p_ChannelControlLink.close();
                checkDisabledDMXControl();
                m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXDEVICECHANNELTYPE_INDEXED_CHANNELCONTROLLINK, m_InternalChannelIndex, p_ChannelControlLink, null);
            }
            return boolRemoved;
        }
        
        /**
         * finds the ChannelControlLink of a DeviceControlLink and byte index
         * 
         * @param p_DeviceControlLink DeviceControlLink to use
         * @param p_ByteIndex index of byte resolution
         * @return  found ChannelControlLink
         */
        ChannelControlLink findChannelControlLink(DeviceControlLink p_DeviceControlLink, int p_ByteIndex) {
            // Matches the DeviceControlLink by instance and the byte index by value.
            for (int intLink = 0; intLink < m_ChannelControlLinks.size(); intLink++) {               
                ChannelControlLink o_ChannelControlLink = m_ChannelControlLinks.get(intLink);
                if (o_ChannelControlLink != null) {
                    if (o_ChannelControlLink.getDeviceControlLink() == p_DeviceControlLink) {                         
                        if (o_ChannelControlLink.getByteIndex() == p_ByteIndex) {
                            return o_ChannelControlLink;
                        }
                    }
                }                
            }            
            return null;
        }    
        
        /**
         * gets the device type	
         * 
         * @return DMXDeviceType
         */
        public DMXDeviceType getDMXDeviceType() {
            // Goes through the sector, so it needs a channel that has not been closed.
            return m_DMXDeviceSectorType.getDMXDeviceType();
        }
        
        /**
         * gets the device sector	
         * 
         * @return DMXDeviceSector
         */
        public DMXDeviceSector getDMXDeviceSectorType() {
            return m_DMXDeviceSectorType;
        }
        
        /**
         * gets the internal channel index 
         * 
         * @return internal channel index
         */
        public int getChannelIndex() {
            return m_InternalChannelIndex;
        }
        
        /**
         * gets the number of ChannelControlLinks for the DMXDeviceChannelType 
         * 
         * @return number of ChannelControlLinks
         */
        public int getChannelControlLinkCount() {
            return m_ChannelControlLinks.size();
        }
        
        /**
         * gets a ChannelControlLink of the DMXDeviceChannelType
         * 
         * @param p_Index index of the ChannelControlLink
         * 
         * @return ChannelControlLink
         */
        public ChannelControlLink getChannelControlLink(int p_Index) {
            if (p_Index < 0) {
                return null;
            }
            if (p_Index >= m_ChannelControlLinks.size()) {
                return null;
            }
            return m_ChannelControlLinks.get(p_Index);
        }
        
        /**
         * True while at least one dimmer link sits on the channel.
         */
        public boolean getIsDimmerChannel() {
            if (m_DimmerLinks.size() > 0) {
                return true;
            }
            return false;
        }
        
        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<DeviceControlLink> getDimmerDeviceControlLinks() {
            return m_DimmerLinks;
        }
        
        public boolean getIsDimmerSubstituteChannel() {
            if (m_DimmerSubstituteLinks.size() > 0) {
                return true;
            }
            return false;
        }
        
        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<DeviceControlLink> getDimmerSubstituteDeviceControlLinks() {
            return m_DimmerSubstituteLinks;
        }
        
        /**
         * Sets the three flags from scratch: the in-functions flag from the control type itself,
         * and the disabled and disabled-adjustment flags from the owning type's default fade entry
         * for that control's ID. Once both fade flags are set, the scan stops.
         */
        public void checkDisabledDMXControl() {
            boolean boolFoundDisabledInFunctions = false;
            boolean boolFoundDisabled = false;
            boolean boolFoundDisabledAdjustment = false;
            for (int intChannelControlLink = 0; intChannelControlLink < m_ChannelControlLinks.size(); intChannelControlLink++) {
                ChannelControlLink o_ChannelControlLink = m_ChannelControlLinks.get(intChannelControlLink);
                if (o_ChannelControlLink != null) {
                    DeviceControlLink o_DeviceControlLink= o_ChannelControlLink.getDeviceControlLink();
                    if (o_DeviceControlLink != null) {
                        DMXControlType o_DMXControlType = o_DeviceControlLink.getDMXControlType();
                        if (o_DMXControlType != null) {
                            if (o_DMXControlType.getIsDisabledInFunctions()) {
                                boolFoundDisabledInFunctions = true;
                            }
                            // Requires the owning sector and its type's default fade description;
                            // a control type without a fade entry contributes only its
                            // in-functions flag.
                            DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXDeviceSectorType.getDMXDeviceType().getDefaultDMXDeviceFadeDescription().getDMXControlTypeFadeDescription(o_DMXControlType.getID());
                            if (o_DMXControlTypeFadeDescription != null) {
                                if (o_DMXControlTypeFadeDescription.getDisabled()) {
                                    boolFoundDisabled = true;
                                }
                                if (o_DMXControlTypeFadeDescription.getDisabledAdjustment()) {
                                    boolFoundDisabledAdjustment = true;
                                }
                                if (boolFoundDisabled && boolFoundDisabledAdjustment) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Always overwritten, so a channel without links ends with all three flags false.
            m_HasDisabledInFunctions = boolFoundDisabledInFunctions;
            m_HasDisabledDMXControl = boolFoundDisabled;
            m_HasDisabledDMXControlAdjustment = boolFoundDisabledAdjustment;
        }
        
        public boolean hasDisabledInFunctionsDMXControl() {
            return m_HasDisabledInFunctions;
        }
        
        public boolean hasDisabledDMXControl() {
            return m_HasDisabledDMXControl;
        }
        
        public boolean hasDisabledAdjustmentDMXControl() {
            return m_HasDisabledDMXControlAdjustment;
        }
        
        /**
         * Adds or drops each link according to its control type's current substitute mark; links
         * already taken off the channel were dropped in removeChannelControlLink.
         */
        public void checkDimmerSubstitute() {
            for (int intChannelControlLink = 0; intChannelControlLink < m_ChannelControlLinks.size(); intChannelControlLink++) {
                ChannelControlLink o_ChannelControlLink = m_ChannelControlLinks.get(intChannelControlLink);
                if (o_ChannelControlLink != null) {
                    DeviceControlLink o_DeviceControlLink= o_ChannelControlLink.getDeviceControlLink();
                    if (o_DeviceControlLink != null) {
                        DMXControlType o_DMXControlType = o_DeviceControlLink.getDMXControlType();
                        if (o_DMXControlType != null) {
                            if (o_DMXControlType.getIsDimmerSubstitute()) {
                                if (!m_DimmerSubstituteLinks.contains(o_DeviceControlLink)) {
                                    m_DimmerSubstituteLinks.add(o_DeviceControlLink);
                                }
                            }
                            else {
                                if (m_DimmerSubstituteLinks.contains(o_DeviceControlLink)) {
                                    m_DimmerSubstituteLinks.remove(o_DeviceControlLink);
                                } 
                            }
                        }
                    }
                }
            }
        }
        
        /**
         * gets the name of the channel.<br>
         * e. g. the channel names are combinations from function, function finefunction and function value.<br>
         * if there are more than one ChannelControlLink for one channel the method combines the ChannelControlLinks with &ldquo;,&rdquo;.
         * 
         * @return name
         */
        public String getChannelName() {
            // Empty without links; otherwise each link's name is joined by ", ", so links named
            // "Dimmer" and "Strobe" give "Dimmer, Strobe".
            String stringChannelName = "";
            int intDMXChannelTypeLinkCount = m_ChannelControlLinks.size();
            if (intDMXChannelTypeLinkCount <= 0) {
                return stringChannelName;
            }
            stringChannelName = "";
            for (int intChannelLink = 0; intChannelLink < intDMXChannelTypeLinkCount; intChannelLink++) {
                if (intChannelLink > 0) {
                    stringChannelName += ", ";
                }
                ChannelControlLink o_ChannelControlLink = m_ChannelControlLinks.get(intChannelLink);
                if (o_ChannelControlLink != null) {
                    stringChannelName +=  o_ChannelControlLink.getChannelName();
                }
                
            }               
            return stringChannelName;
            
        }
        
        /** adds PropertyChangeListener
         * 
         * @param p_PropertyChangeListener Listener for changes
         */
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            if (p_PropertyChangeListener == null) {
                return;
            }
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }
        
        /**
         * removes PropertyChangeListener
         * 
         * @param p_PropertyChangeListener Listener for changes
         */
        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }
        
        /**
         *  removes all listeners of the channel type
         */
        public void clearPropertyChangeListener() {
            if (m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.clear();
            }
        }
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // A control's name change is re-fired as a channel name change, carrying the control's
            // old and new names rather than the full channel name.
            if (evt.getSource() instanceof ControlType) {
                if ("controltypeName".equals(evt.getPropertyName())) {
                    m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICECHANNELTYPE_CHANNELNAME, evt.getOldValue(), evt.getNewValue());
                }
            }
            // The same applies to a dimension's name change.
            if (evt.getSource() instanceof ControlDimensionType) {
                if ("controldimensiontypeName".equals(evt.getPropertyName())) {
                    m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICECHANNELTYPE_CHANNELNAME, evt.getOldValue(), evt.getNewValue());
                }
            }
        }  
        
        /**
         * assigns a channel of a channel type to a DeviceControlLink via a byte index.
         */
        public static  class ChannelControlLink implements PropertyChangeListener {
            
            /**
             * Owning channel; null after close.
             */
            private DMXDeviceChannelType m_DMXDeviceChannelType;
            private DeviceControlLink m_DeviceControlLink;
            private int m_ByteIndex;
            /**
             * Reused for each name; the lock keeps concurrent getChannelName calls from mixing
             * their text.
             */
            private StringBuilder m_StringBuilder;
            private final Object m_SyncStringBuilder = new Object();
            
            
            /** constructor
             * 
             * @param p_DMXDeviceChannelType   channel type to combine
             * @param p_DeviceControlLink  device control link 
             * @param p_ByteIndex index of the byte
             */
            public ChannelControlLink(DMXDeviceChannelType p_DMXDeviceChannelType, DeviceControlLink p_DeviceControlLink, int p_ByteIndex) {
                initMembers();
                
                m_DMXDeviceChannelType = p_DMXDeviceChannelType;
                m_DeviceControlLink = p_DeviceControlLink;
                m_ByteIndex = p_ByteIndex;
                // p_DeviceControlLink must be non-null; this registration is undone in close.
                m_DeviceControlLink.addPropertyChangeListener(this);
            }
            
            /**
             * initialize members
             */
            private void initMembers() {
                m_StringBuilder = new StringBuilder();
            }
            
            /**
             * closes the link of the DMX control
             */
            public void close() {
                // After close, getChannelName returns "-" and getByteIndex returns -1.
                if (m_DeviceControlLink != null) {
                    m_DeviceControlLink.removePropertyChangeListener(this);
                }
                m_DeviceControlLink = null;
                m_ByteIndex = -1;
                m_DMXDeviceChannelType = null;
                
            }           
            
            /**
             * gets the channel type of the link.
             * 
             * @return the DMX chanel type
             */
            public DMXDeviceChannelType getDMXDeviceChannelType() {
                return m_DMXDeviceChannelType;
            }
            
            /**
             * gets the associated DeviceControlLink.
             * 
             * @return DMXDeviceContolLink
             */
            public DeviceControlLink getDeviceControlLink() {
                return m_DeviceControlLink;
            }
            
            /** 
             * gets the index of the DeviceControlByte.
             *            
             * @return byte index
             */
            public int getByteIndex() {
                return m_ByteIndex;
            }
            
            /**
             * gets the name of the DeviceControlLink.<br>
             * e. g. possible channel names are combinations from function, finefunction and function value.<br>
             * 
             * @return  name
             */
            public String getChannelName() {
                // Returns "-" for a closed link or a link without a control type.
                if (m_DeviceControlLink == null) {
                    return "-";
                }
                synchronized (m_SyncStringBuilder) {
                    boolean boolAddNext = true;
                    DMXControlType o_DMXControlType  = m_DeviceControlLink.getDMXControlType();
                    if (o_DMXControlType == null) {
                        return "-";
                    }
                    // The builder is emptied before each use because it is shared across calls.
                    m_StringBuilder.delete(0, m_StringBuilder.length());
                    m_StringBuilder.append(o_DMXControlType.getName());
                    
                    // The control's name is added only when the DMX control has more than one
                    // control, and the dimension's name only when that control has more than one
                    // dimension.
                    if (o_DMXControlType.getControlTypeCount() <= 1) {
                        boolAddNext = false;
                    }
                    ControlType o_ControlType = m_DeviceControlLink.getControlType();
                    if (o_ControlType == null) {
                        return m_StringBuilder.toString();
                    }
                    if (boolAddNext) {
                        m_StringBuilder.append(" ");
                        m_StringBuilder.append(o_ControlType.getName());
                    }
                    
                    boolAddNext = true;            
                    if (o_ControlType.getControlDimensionTypeCount() <= 1) {
                        boolAddNext = false;
                    }
                    ControlDimensionType o_ControlDimensionType = m_DeviceControlLink.getControlDimensionType();
                    if (o_ControlDimensionType == null) {
                        return m_StringBuilder.toString();
                    }
                    if (boolAddNext) { 
                        m_StringBuilder.append(" ");
                        m_StringBuilder.append(o_ControlDimensionType.getName());
                    } 
                    // Multi-byte dimensions get a byte label: byte 0 the high-byte label, byte 1
                    // the low-byte label, and any other byte its number. For example, a 16-bit
                    // single-dimension "Pan" at byte 1 gives "Pan" plus a blank and
                    // LiveShowDMXSystem.BYTE_1_LOWHBYTE.
                    if (o_ControlDimensionType.getByteResolution() > 1) {
                        if (m_ByteIndex == 0) {
                            m_StringBuilder.append(" ");
                            m_StringBuilder.append(LiveShowDMXSystem.BYTE_0_HIGHBYTE);
                        }
                        else if (m_ByteIndex == 1)  {
                            m_StringBuilder.append(" ");
                            m_StringBuilder.append(LiveShowDMXSystem.BYTE_1_LOWHBYTE);
                        }
                        else {
                            m_StringBuilder.append(" ");
                            m_StringBuilder.append(m_ByteIndex);
                        }
                    }  
                    return m_StringBuilder.toString();
                }
            }
            
            @Override
            public void propertyChange(PropertyChangeEvent evt) { 
                // When the link reports a negative new channel and its old channel is this
                // channel, the pair is removed using this object's own byte index; this closes
                // this very object during the event. The event values must be Integers.
                if (evt.getSource() instanceof DeviceControlLink) {
                    if ("deviceInternalChannel".equals(evt.getPropertyName())) {
                        int intOldInternalChannel = (Integer)evt.getOldValue();
                        int intNewInternalChannel = (Integer)evt.getNewValue();
                        if (intNewInternalChannel < 0 &&
                            intOldInternalChannel == m_DMXDeviceChannelType.getChannelIndex() ){
                            m_DMXDeviceChannelType.removeDeviceControlLink(m_DeviceControlLink, m_ByteIndex);
                        }
                    }
                }
            }
        }  
    }
    
    /**
     * Shared registry model used by every tree view.
     */
    public static DMXDeviceTypeTreeModel getTreeModel() {
        return s_DMXDeviceTypeTreeModel;
    }
    
    public static DMXDeviceTypeTreeCellRenderer getTreeCellRenderer()  {
        return s_DMXDeviceTypeTreeCellRenderer;
    }
    
    /**
     * Copies the shipped types first so they are part of the scan.
     */
    public static ArrayList<DMXDeviceType> loadAllDMXDeviceTypes() {   
        copyOriginalDeviceTypesAtStartUp();
        ArrayList<DMXDeviceType> o_ArrayListDMXDeviceTypes = new ArrayList<>();
        File o_DeviceDirectory = new File(LiveShowDMXSystem.getPathDeviceTypes());  
        // Returns null, not an empty list, when the directory is missing or is a file.
        if (!o_DeviceDirectory.exists()) {
            return null;
        }
        if (!o_DeviceDirectory.isDirectory()) {
            return null;
        }
        // Only plain files directly in the directory are loaded; subfolders are skipped.
        // File.listFiles gives no defined order, so which of two files with the same ID ends up in
        // the registry depends on that order.
        File[] o_DeviceFiles = o_DeviceDirectory.listFiles();
        for (int intFile = 0; intFile < o_DeviceFiles.length; intFile++) {
            File o_DeviceFile = o_DeviceFiles[intFile];
            if (o_DeviceFile != null) {
                if (!o_DeviceFile.isDirectory()) {
                    String stringDeviceFileName = o_DeviceFile.getName();
                    // Only ".dvd" files are loaded; load itself returns null on any read failure,
                    // so such files are skipped.
                    if (stringDeviceFileName.endsWith(FILESUFFIX)) {
                        DMXDeviceType o_DMXDeviceType;
                        try {
                            o_DMXDeviceType = DMXDeviceType.load(stringDeviceFileName);
                        }
                        catch (Exception ex) {
                            continue;
                        }
                        if (o_DMXDeviceType == null) {
                            continue;
                        }
                        o_ArrayListDMXDeviceTypes.add(o_DMXDeviceType);
                        // addDeviceType replaces an earlier type with the same ID, so the returned
                        // list can hold types that are no longer in the registry.
                        addDeviceType(o_DMXDeviceType);                       
                    }
                }
            }            
        }
        return o_ArrayListDMXDeviceTypes;      
    }    
    
    private static boolean copyOriginalDeviceTypesAtStartUp() {
        // Without a directory of shipped types, nothing is copied and false is returned.
        File o_OriginalDeviceDirectory = new File(LiveShowDMXSystem.getPathOriginalDeviceTypes());  
        if (!o_OriginalDeviceDirectory.exists()) {
            return false;
        }
        if (!o_OriginalDeviceDirectory.isDirectory()) {
            return false;
        }     
        // This length is used to cut each subfolder's path down to its part below the shipped
        // directory.
        int intOriginalDeviceDirectoryLength = o_OriginalDeviceDirectory.getAbsolutePath().length();
        ArrayList<File> o_SourceDirectories = new ArrayList<>();
        o_SourceDirectories.add(o_OriginalDeviceDirectory);
        // Depth-first walk that uses the list as a stack, taking the last entry each round. A
        // folder is always processed, and its destination created, before its subfolders are
        // pushed.
        while (o_SourceDirectories.size() > 0) {
            File o_SourceDirectory = o_SourceDirectories.get(o_SourceDirectories.size() -1);
            o_SourceDirectories.remove(o_SourceDirectories.size() -1);            
            
            File o_DestDirectory;
            // The shipped root maps to the device types directory itself.
            if (o_SourceDirectory.getName().equals(LiveShowDMXSystem.getDirOriginalDeviceTypes().getName())) {
                o_DestDirectory =  LiveShowDMXSystem.getDirDeviceTypes(); 
                
            }
            else {
                String stringSubPath = o_SourceDirectory.getAbsolutePath();
                // For example, a shipped subfolder "/lamps" maps to a folder "lamps" under the
                // device types directory.
                stringSubPath = stringSubPath.substring(intOriginalDeviceDirectoryLength, stringSubPath.length());
                o_DestDirectory = new File(LiveShowDMXSystem.getPathDeviceTypes() + "/" + stringSubPath);
            }
            if (!o_DestDirectory.exists()) {
                // mkdir creates one level, which suffices because the parent was handled first; if
                // it fails, that folder's files and subfolders are skipped.
                boolean boolCreated = o_DestDirectory.mkdir();
                if (!boolCreated) {
                    continue;
                }
            }
            File[] o_DeviceFiles =  o_SourceDirectory.listFiles();
            for (int intFile = 0; intFile < o_DeviceFiles.length; intFile++) {
                File o_SourceDeviceFile = o_DeviceFiles[intFile];
                if (o_SourceDeviceFile != null) {
                    if (o_SourceDeviceFile.isDirectory()) {
                        o_SourceDirectories.add(o_SourceDeviceFile);
                    }
                    else {
                        // Each file is copied under its own name into the matching destination
                        // folder.
                        FileTools.copyFileTo(o_SourceDeviceFile, o_DestDirectory, o_SourceDeviceFile.getName(), false);
                    }
                }
            }
        }           
        return true;
    }
    
    /**
     * add DMXDeviceType into the tree structure.<br>overwrites the DMXDeviceType that has the same ID of p_DMXDeviceType.
     *  
     * @param p_DMXDeviceType  DMXDeviceType to add
     * 
     * @return true when successful
     */
    public static boolean addDeviceType(DMXDeviceType p_DMXDeviceType) {
        // Null types are refused.
        if (p_DMXDeviceType == null) {
            return false;
        }
        DMXDeviceTypeTreeNode <DMXDeviceType> o_DeviceTypeNode = null;
        DMXDeviceTypeTreeNode <String> o_ManufactureerTreeNode = null;
        
        boolean boolRemoved = false;
        DMXDeviceTypeTreeNode o_Root = (DMXDeviceTypeTreeNode)s_DMXDeviceTypeTreeModel.getRoot();
        // Searches every manufacturer node for a type node whose type has the same ID.
        ArrayList<DMXDeviceTypeTreeNode> o_ManufactureerNodes = o_Root.getChildren();
        for (int intManufactureer = 0; intManufactureer < o_ManufactureerNodes.size(); intManufactureer++) {
            o_ManufactureerTreeNode = o_ManufactureerNodes.get(intManufactureer);
            if (o_ManufactureerTreeNode != null) {
                ArrayList<DMXDeviceTypeTreeNode<?>> o_DeviceTypeNodes = o_ManufactureerTreeNode.getChildren();
                if (o_DeviceTypeNodes != null) {
                    for (int intType = 0; intType < o_DeviceTypeNodes.size(); intType++) {
                        o_DeviceTypeNode = (DMXDeviceTypeTreeNode<DMXDeviceType>)o_DeviceTypeNodes.get(intType);
                        if (o_DeviceTypeNode != null) {
                            DMXDeviceType o_DMXDeviceType = (DMXDeviceType)o_DeviceTypeNode.getSourceObject();
                            if (o_DMXDeviceType != null) {
                                if (o_DMXDeviceType.getID().equals(p_DMXDeviceType.getID())) {                                    
                                    // Every device whose type has this ID is switched to the new
                                    // instance before the old node is touched.
                                    for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++) {
                                        DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
                                        if (o_DMXDevice != null) {
                                            DMXDeviceType o_Device_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                                            if (o_Device_DMXDeviceType != null) {
                                                if (o_Device_DMXDeviceType.getID().equals(p_DMXDeviceType.getID())) {
                                                    o_DMXDevice.setDMXDeviceType(p_DMXDeviceType);
                                                }
                                            }
                                        }
                                    } 
                                   boolRemoved = false;
                                   // Another instance with the same ID: its node is removed, the
                                   // old instance closed, and a new node created below. The same
                                   // instance under a changed manufacturer: the node is removed
                                   // but kept in o_DeviceTypeNode, so it moves to the new
                                   // manufacturer. The same instance with the same manufacturer
                                   // needs nothing more.
                                   if (!o_DMXDeviceType.equals(p_DMXDeviceType)) {
                                        s_DMXDeviceTypeTreeModel.removeChild(o_ManufactureerTreeNode, o_DeviceTypeNode); 
                                        o_DMXDeviceType.close();
                                        o_DeviceTypeNode = null;
                                        boolRemoved = true;
                                    }
                                    else if (!o_DMXDeviceType.getManufactureerName().equals(p_DMXDeviceType.getManufactureerName())) {
                                        s_DMXDeviceTypeTreeModel.removeChild(o_ManufactureerTreeNode, o_DeviceTypeNode); 
                                        o_DMXDeviceType = null;
                                        boolRemoved = true;
                                    }                                       
                                    if (!boolRemoved) {
                                        return true;
                                    }
                                    // A manufacturer node left without types is removed.
                                    if (o_ManufactureerTreeNode.getChildCount() == 0) {
                                         s_DMXDeviceTypeTreeModel.removeChild(o_Root, o_ManufactureerTreeNode);
                                    }                            
                                    // Only the first match is handled; the outer loop stops as
                                    // well.
                                    break;
                                }
                                else {
                                    o_DeviceTypeNode = null;
                                }
                            }                            
                        }                        
                    }
                    if (boolRemoved) {
                        break;
                    }
                }                
            }           
        }           
        // Manufacturer nodes match by exact, case-sensitive name, so "maker" and "Maker" become
        // separate nodes; a missing node is created.
        o_ManufactureerTreeNode = (DMXDeviceTypeTreeNode)o_Root.getChildByManufactureer(p_DMXDeviceType.getManufactureerName());
        if (o_ManufactureerTreeNode == null) {
            o_ManufactureerTreeNode = new DMXDeviceTypeTreeNode<String>(p_DMXDeviceType.getManufactureerName());
            s_DMXDeviceTypeTreeModel.addChild(o_Root, o_ManufactureerTreeNode);    
        }
        // Without a reusable node, a new one wraps the type.
        if (o_DeviceTypeNode == null) {
            o_DeviceTypeNode = new DMXDeviceTypeTreeNode<DMXDeviceType>(p_DMXDeviceType);
        }        
        // Fires an insert event when the node was added.
        s_DMXDeviceTypeTreeModel.addChild(o_ManufactureerTreeNode, o_DeviceTypeNode);       
        return true;
    }
    
    /**
     *  remove DMXDeviceType from the tree structure
     * 
     * @param p_DMXDeviceType  DMXDeviceType to remove
     * @return true when successful
     */
    public static boolean removeDeviceType(DMXDeviceType p_DMXDeviceType) {
        // Null types are refused.
        if (p_DMXDeviceType == null) {
            return false;
        }
        DMXDeviceTypeTreeNode <DMXDeviceType> o_DeviceTypeNode = null;
        DMXDeviceTypeTreeNode <String> o_ManufactureerTreeNode = null;
        boolean boolRemoved = false;
        DMXDeviceTypeTreeNode o_Root = (DMXDeviceTypeTreeNode)s_DMXDeviceTypeTreeModel.getRoot();
        ArrayList<DMXDeviceTypeTreeNode> o_ManufactureerNodes = o_Root.getChildren();
        for (int intManufactureer = 0; intManufactureer < o_ManufactureerNodes.size(); intManufactureer++) {
            o_ManufactureerTreeNode = o_ManufactureerNodes.get(intManufactureer);
            if (o_ManufactureerNodes != null) {
                ArrayList<DMXDeviceTypeTreeNode<?>> o_DeviceTypeNodes = o_ManufactureerTreeNode.getChildren();
                if (o_DeviceTypeNodes != null) {
                    for (int intType = 0; intType < o_DeviceTypeNodes.size(); intType++) {
                        o_DeviceTypeNode = (DMXDeviceTypeTreeNode<DMXDeviceType>)o_DeviceTypeNodes.get(intType);
                        if (o_DeviceTypeNode != null) {
                            DMXDeviceType o_DMXDeviceType = (DMXDeviceType)o_DeviceTypeNode.getSourceObject();
                            if (o_DMXDeviceType != null) {
                                if (o_DMXDeviceType.getID().equals(p_DMXDeviceType.getID())) {                                            
                                    // Every device whose type has this ID is closed. The walk runs
                                    // from the end, which stays valid if closing a device removes
                                    // it from that list.
                                    for (int intDevice = DMXDevice.getDMXDeviceCount() -1; intDevice >= 0; intDevice--) {
                                        DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
                                        if (o_DMXDevice != null) {
                                            DMXDeviceType o_Device_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                                            if (o_Device_DMXDeviceType != null) {
                                                if (o_Device_DMXDeviceType.getID().equals(p_DMXDeviceType.getID())) {
                                                    o_DMXDevice.close();
                                                }
                                            }
                                        }
                                    }
                                    //  the node of the type with this ID goes, be it this type or another instance of it
                                    s_DMXDeviceTypeTreeModel.removeChild(o_ManufactureerTreeNode, o_DeviceTypeNode); 
                                    // The type instance itself is not closed here.
                                    boolRemoved = true;
                                    if (o_ManufactureerTreeNode.getChildCount() == 0) {
                                        s_DMXDeviceTypeTreeModel.removeChild(o_Root, o_ManufactureerTreeNode);
                                    }                            
                                    break;
                                }
                                else {
                                    o_DeviceTypeNode = null;
                                }
                            }                                
                        }
                    }
                    // Stops after the first match.
                    if (boolRemoved) {
                        return boolRemoved;
                    }
                }
            }
        }
        return boolRemoved;
    }

    /**
     * gets the DMXDeviceType via its ID
     * 
     * @param p_ID DMXDeviceType ID
     * @return DMXDeviceType
     */
    public static DMXDeviceType getDMXDeviceTypeByID(String p_ID) {
        // Null or empty IDs give null; otherwise returns the first node in tree order whose type
        // has this ID.
        if (p_ID == null || p_ID.length() <= 0) {
            return null;
        }
        
        DMXDeviceTypeTreeNode <DMXDeviceType> o_DeviceTypeNode = null;
        DMXDeviceTypeTreeNode <String> o_ManufactureerTreeNode = null;
        DMXDeviceTypeTreeNode o_Root = (DMXDeviceTypeTreeNode)s_DMXDeviceTypeTreeModel.getRoot();
        ArrayList<DMXDeviceTypeTreeNode> o_ManufactureerNodes = o_Root.getChildren();
        for (int intManufactureer = 0; intManufactureer < o_ManufactureerNodes.size(); intManufactureer++) {
            o_ManufactureerTreeNode = o_ManufactureerNodes.get(intManufactureer);
            if (o_ManufactureerTreeNode != null) {
                ArrayList<DMXDeviceTypeTreeNode<?>> o_DeviceTypeNodes = o_ManufactureerTreeNode.getChildren();
                if (o_DeviceTypeNodes != null) {
                    for (int intType = 0; intType < o_DeviceTypeNodes.size(); intType++) {
                        o_DeviceTypeNode = (DMXDeviceTypeTreeNode<DMXDeviceType>)o_DeviceTypeNodes.get(intType);
                        if (o_DeviceTypeNode != null) {
                            DMXDeviceType o_DMXDeviceType = (DMXDeviceType)o_DeviceTypeNode.getSourceObject();
                            if (o_DMXDeviceType.getID().equals(p_ID))  {
                                return o_DMXDeviceType;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * gets the DMXDeviceType via manufacturer, type name and DMX mode: the modes of one fixture are different device types
     * 
     * @param p_Manufactureer manufacturer name
     * @param p_TypeName type name
     * @param p_DMXModeName DMX mode name
     * @return DMXDeviceType
     */
    public static DMXDeviceType getDMXDeviceTypeByName(String p_Manufactureer, String p_TypeName, String p_DMXModeName) {
        // Manufacturer and type must be non-empty; the mode may be null, in which case it counts
        // as empty.
        if (p_Manufactureer == null || p_Manufactureer.length() <= 0) {
            return null;
        }
        if (p_TypeName == null || p_TypeName.length() <= 0) {
            return null;
        }
        // For example, ("Maker", "Spot", "16CH") matches a registered type with "maker", "SPOT"
        // and "16ch", but not one with mode "8CH", provided validateFileName leaves these strings
        // unchanged.
        String stringKey = calculateNameKey(p_Manufactureer, p_TypeName, p_DMXModeName);
        DMXDeviceTypeTreeNode o_Root = (DMXDeviceTypeTreeNode)s_DMXDeviceTypeTreeModel.getRoot();
        for (int intManufactureer = 0; intManufactureer < o_Root.getChildCount(); intManufactureer++) {
            DMXDeviceTypeTreeNode<?> o_ManufactureerTreeNode = o_Root.getChildAt(intManufactureer);
            for (int intType = 0; intType < o_ManufactureerTreeNode.getChildCount(); intType++) {
                Object o_SourceObject = o_ManufactureerTreeNode.getChildAt(intType).getSourceObject();
                if (o_SourceObject instanceof DMXDeviceType) {
                    DMXDeviceType o_DMXDeviceType = (DMXDeviceType)o_SourceObject;
                    if (stringKey.equals(calculateNameKey(o_DMXDeviceType.getManufactureerName(), o_DMXDeviceType.getTypeName(), o_DMXDeviceType.getDMXModeName()))) {
                        return o_DMXDeviceType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * names compared case-insensitively as file names: manufacturer, type and mode
     */
    private static String calculateNameKey(String p_Manufactureer, String p_TypeName, String p_DMXModeName) {
        // For example, "Maker", "Spot" and "16CH" give "maker_spot_16ch" under the same
        // assumption; the key mirrors the file naming of calculateDeviceTypeName.
        return (FileTools.validateFileName(p_Manufactureer) + "_" + FileTools.validateFileName(p_TypeName) + "_" +
                FileTools.validateFileName(p_DMXModeName == null ? "" : p_DMXModeName)).toLowerCase();
    }

    /**
     * gets the DMXDeviceType via manufacturer and type name
     * 
     * @param p_Manufactureer manufacturer name
     * @param p_TypeName type name
     * @return DMXDeviceType
     */
    public static DMXDeviceType getDMXDeviceTypeByName(String p_Manufactureer, String p_TypeName) {
        // Same refusals as the three-part lookup; mode names are ignored.
        if (p_Manufactureer == null || p_Manufactureer.length() <= 0) {
            return null;
        }
        if (p_TypeName == null || p_TypeName.length() <= 0) {
            return null;
        }
       
        
        DMXDeviceTypeTreeNode <DMXDeviceType> o_DeviceTypeNode = null;
        DMXDeviceTypeTreeNode <String> o_ManufactureerTreeNode = null;
        
        // Both sides are normalised the same way, so the comparison is case-insensitive and
        // ignores any characters that validateFileName changes.
        p_Manufactureer = FileTools.validateFileName(p_Manufactureer);
        p_Manufactureer = p_Manufactureer.toLowerCase();
        
        p_TypeName = FileTools.validateFileName(p_TypeName);
        p_TypeName = p_TypeName.toLowerCase();
        
        DMXDeviceTypeTreeNode o_Root = (DMXDeviceTypeTreeNode)s_DMXDeviceTypeTreeModel.getRoot();
        ArrayList<DMXDeviceTypeTreeNode> o_ManufactureerNodes = o_Root.getChildren();
        for (int intManufactureer = 0; intManufactureer < o_ManufactureerNodes.size(); intManufactureer++) {
            o_ManufactureerTreeNode = o_ManufactureerNodes.get(intManufactureer);
            if (o_ManufactureerTreeNode != null) {
                ArrayList<DMXDeviceTypeTreeNode<?>> o_DeviceTypeNodes = o_ManufactureerTreeNode.getChildren();
                if (o_DeviceTypeNodes != null) {
                    for (int intType = 0; intType < o_DeviceTypeNodes.size(); intType++) {
                        o_DeviceTypeNode = (DMXDeviceTypeTreeNode<DMXDeviceType>)o_DeviceTypeNodes.get(intType);
                        if (o_DeviceTypeNode != null) {
                            DMXDeviceType o_DMXDeviceType = (DMXDeviceType)o_DeviceTypeNode.getSourceObject();
                            String stringManufactureer = o_DMXDeviceType.getManufactureerName();
                            stringManufactureer = FileTools.validateFileName(stringManufactureer);
                            stringManufactureer = stringManufactureer.toLowerCase();
                            if (p_Manufactureer.equals(stringManufactureer)) { 
                                String stringTypeName = o_DMXDeviceType.getTypeName();
                                stringTypeName = FileTools.validateFileName(stringTypeName);
                                stringTypeName = stringTypeName.toLowerCase();
                                // The first matching type in tree order wins, so with several
                                // modes of one fixture the result is whichever mode is listed
                                // first.
                                if (p_TypeName.equals(stringTypeName)) {
                                    return o_DMXDeviceType;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    
    
    /**
     * node for DMXDevice-Tree
     * @param <T>  data type of the tree node
     */
    public static class DMXDeviceTypeTreeNode<T> implements TreeNode {
        
        /**
         * Set by addChild and cleared by removeChild; null for the root and for detached nodes.
         */
        private DMXDeviceTypeTreeNode<?> m_Parent;
        private ArrayList<DMXDeviceTypeTreeNode<?>> m_ArrayListChildren = new ArrayList<>();
        /**
         * Null for the root, the manufacturer String for manufacturer nodes, and the DMXDeviceType
         * for type nodes; the renderer and the lookups switch on this type.
         */
        private T m_SourceObject;
        
        public DMXDeviceTypeTreeNode(T p_SourceObject) {
            m_SourceObject = p_SourceObject;
        }
        
        /**
         * add child
         * @param p_Child Child to add
         */
        public void addChild(DMXDeviceTypeTreeNode<?> p_Child) {
            // Null and duplicate children are ignored; the child is not detached from a previous
            // parent.
            if (p_Child == null) {
                return;
            }
            if (m_ArrayListChildren.contains(p_Child)) {
                return;
            }
            m_ArrayListChildren.add(p_Child);
            p_Child.setParent(this);
        }
        
        /**
         * remove child
         *  @param p_Child Child to remove
         */
        public void removeChild(DMXDeviceTypeTreeNode<?> p_Child) {
            if (p_Child == null) {
                return;
            }
            // The parent link is cleared only when the child was actually present.
            if (m_ArrayListChildren.remove(p_Child)) {
                p_Child.setParent(null);
            }
        }
        
        /**
         * gets Child
         *  @param childIndex index of Child
         *  @return Child
         */
        @Override
        public DMXDeviceTypeTreeNode<?> getChildAt(int childIndex) {
            // Out-of-range indices return null instead of throwing.
            if (m_ArrayListChildren == null) {
                return null;
            }
            if (childIndex < 0) {
                return null;
            }
            if (childIndex >= m_ArrayListChildren.size()) {
                return null;
            }
            return m_ArrayListChildren.get(childIndex);
        }
        
        /**
         * gets childcount
         *  @return childcount
         */
        @Override
        public int getChildCount() {
            if (m_ArrayListChildren == null) {
                return 0;
            }
            return m_ArrayListChildren.size();
        }
        
        /**
         * gets parent
         *  @return parent
         */
        @Override
        public DMXDeviceTypeTreeNode<?> getParent() {
            return m_Parent;
        }
        
        /**
         * sets parent
         * @param p_Parent to use
         */
        public void setParent(DMXDeviceTypeTreeNode <?> p_Parent) {
            m_Parent = p_Parent;
        }
        
        /**
         * gets index of child
         * @param node child node to use
         */
        @Override
        public int getIndex(TreeNode node) {
            // Returns -1 for null or foreign nodes.
            if (node == null) {
                return -1;
            } 
            return m_ArrayListChildren.indexOf(node);
        }
        
        /**
         * is child allowed
         * 
         * @return true, when children are allowed
         */
        @Override
        public boolean getAllowsChildren() {
            return true;
        }
        
        /**
         * is leaf (no children)
         * 
         * @return true when this node is a leaf
         */
        @Override
        public boolean isLeaf() {
            // A manufacturer node without types also reports itself as a leaf.
            if (m_ArrayListChildren == null) {
                return true;
            }
            if (m_ArrayListChildren.size() <= 0) {
                return true;
            }
            return false;
        }
        
        /**
         * gets children
         * 
         * @return children as enumeration
         */
        @Override
        public Enumeration<DMXDeviceTypeTreeNode<?>> children() {
            
            // Enumerates the live list, so changing the children during enumeration affects it.
            return Collections.enumeration(m_ArrayListChildren);
        }
        
        /**
         * gets children
         * 
         * @return children as arraylist
         */
        public ArrayList<DMXDeviceTypeTreeNode<?>> getChildren() {
            // Returns the live list; the static helpers of DMXDeviceType iterate it directly.
            return m_ArrayListChildren;
        }
        
        /**
         * gets child by manufacturer name 
         * 
         * @param p_String manufacturer name
         * @return child
         */
        public DMXDeviceTypeTreeNode<?> getChildByManufactureer(String p_String) {
            // Null names never match.
            if (p_String == null) {
                return null;
            }
            ArrayList<DMXDeviceTypeTreeNode<?>> o_Children = getChildren();
           
            for (int intChild = 0; intChild < o_Children.size(); intChild++) {
                DMXDeviceTypeTreeNode<?> o_TreeNode = o_Children.get(intChild);
                if (o_TreeNode != null) {
                    Object o_SourceObject = o_TreeNode.getSourceObject(); 
                    String stringToCompare;
                    // Only String source objects are compared, by exact, case-sensitive equality.
                    if (o_SourceObject instanceof String) {
                        stringToCompare = (String)o_SourceObject;
                    }
                    else if (m_SourceObject instanceof DMXDeviceType) {
                        stringToCompare = ((DMXDeviceType)o_SourceObject).getManufactureerName();
                    }
                    else {
                        continue;
                    }
                    if (p_String.equals(stringToCompare)) {
                        return o_TreeNode;
                    }
                }
            }           
            return null;
        }
       
        /**
         * gets SourceObject
         * @return  SourceObject
         */
        public T  getSourceObject() {
            return m_SourceObject;
        }
        
        /**
         * sets SourceObject
         * @param p_SourceObject SourceObject
         */
        public void setSourceObject(T p_SourceObject) {
            m_SourceObject = p_SourceObject;
        }
    } 
    
    /**
     * tree model for DMXDevice-Tree
     * @param <TNode>  node type
     */
    public static class DMXDeviceTypeTreeModel<TNode extends DMXDeviceTypeTreeNode<?>>  implements TreeModel {
        
        /**
         * Root with a null source object, created once in the constructor.
         */
        private TreeNode m_Root;
        private ArrayList<TreeModelListener> m_TreeModelListeners;
        /**
         * Guards the listener list; events are dispatched from a snapshot taken outside the lock.
         */
        private final Object m_SyncListeners = new Object();
        
        public DMXDeviceTypeTreeModel() {
            m_Root = new DMXDeviceTypeTreeNode<>(null);
            m_TreeModelListeners = new  ArrayList<>();
            
        }
        
        @Override
        public Object getRoot() {
            return m_Root;
        }
        
        /**
         * adds a child for one tree node
         * 
         * @param p_parent tree node to get the child
         * @param p_Child Child
         */
        public void addChild(TNode p_parent, TNode p_Child) {
            // A null parent or child is ignored.
            if (p_parent == null) {
                return;  
            }
            if (p_Child == null) {
                return;
            }  
            // The node is changed first so that the index lookup below finds the child.
            p_parent.addChild(p_Child);            
            TNode o_ParentPathToRoot[] = (TNode[]) getPathToRoot(p_parent);  
            int[] o_Indexs = new int[1];
            Object[] o_Childs = new Object[1];  
            // Adding a type to a manufacturer node gives the path [root, manufacturer] and the
            // type's position. A child the node refused as a duplicate still has an index, so the
            // insert event fires again.
            o_Indexs[0] = p_parent.getIndex(p_Child);    
            o_Childs[0] = p_Child;  
            if (o_Indexs[0] != -1) {
                fireTreeNodesInserted(this, (TNode[]) o_ParentPathToRoot, o_Indexs, o_Childs);  
            }
        }
        
        public void removeChild(TNode p_ParentTreeNode, TNode p_ChildTreeNode) {
            if (p_ParentTreeNode == null) {
                return;
            }
            if (p_ChildTreeNode == null) {
                return;
            }  
            // The index and path are taken before removal, since afterwards getIndex returns -1
            // and the child no longer belongs to the parent.
            int[] o_Indexs = new int[1];
            Object[] o_Childs = new Object[1];  
            o_Indexs[0] = p_ParentTreeNode.getIndex(p_ChildTreeNode);
            o_Childs[0] = p_ChildTreeNode;  
            if (o_Indexs[0] != -1) {         
                TNode o_ParentPathToRoot[] = (TNode[]) getPathToRoot(p_ParentTreeNode); 
                p_ParentTreeNode.removeChild(p_ChildTreeNode);
                fireTreeNodesRemoved(this, (TNode[]) o_ParentPathToRoot, o_Indexs, o_Childs); 
                // The parent is also reported as changed so views refresh its label.
                invokeTreeNodeChanged(p_ParentTreeNode); //fire the node, that was changed. 
            }             
        }  
  
        /**
         * gets the child node of a tree node with a specific index.
         * 
         * @param parent parent node
         * @param index  index of the child
         * @return child node
         */
        @Override
        public TNode getChild(Object parent, int index) {
            // Non-node parents give null.
            if (parent instanceof DMXDeviceTypeTreeNode) {
                return (TNode) ((DMXDeviceTypeTreeNode)parent).getChildAt(index);
            }
            return null;
        }
        
        /**
         * gets the number of children of a tree node
         * 
         * @param parent parent node
         * @return number of children
         */
        @Override
        public int getChildCount(Object parent) {
            if (parent instanceof DMXDeviceTypeTreeNode) {
                return ((DMXDeviceTypeTreeNode)parent).getChildCount();
            }
            return 0;
        }
        
        /**
         * checks if the node is a leaf node
         * 
         * @param node node to check
         * @return true: node is a leaf
         */
        @Override
        public boolean isLeaf(Object node) {
            if (node instanceof DMXDeviceTypeTreeNode ){
                return ((DMXDeviceTypeTreeNode)node).isLeaf();
            }
            return true;
        }      
        
        /**
         * not used.
         */
        @Override
        public void valueForPathChanged(TreePath path, Object newValue) { 
            
        }
      
        /**
         * gets the index of a child node
         * 
         * @param parent parent node
         * @param child  child node
         * @return  index of the child node      
         */
        @Override
        public int getIndexOfChild(Object parent, Object child) {
            // Non-node parents give 0; the child must be a tree node, otherwise the cast fails.
            if (parent instanceof DMXDeviceTypeTreeNode) {
                return ((DMXDeviceTypeTreeNode)parent).getIndex((DMXDeviceTypeTreeNode)child);
            }
            return 0;
        }   
           
        
        /**
         * gets the path of the node up to the root node of the model
         * 
         * @param p_DeviceTypeNode DeviceType node
         * @return list with the path of nodes from the root; empty if p_DeviceTypeNode is null
         */
        public ArrayList<TNode> getArrayListPathToRoot(TNode p_DeviceTypeNode) {
            // Walks up through the parents and inserts each at the front, so the root comes first:
            // a type node gives [root, manufacturer, type].
            ArrayList<TNode> o_ArrayListPathToRoot = new ArrayList<>();
            TNode o_TreeNode = p_DeviceTypeNode;
            while (o_TreeNode != null) {
                o_ArrayListPathToRoot.add(0, o_TreeNode);
                o_TreeNode = (TNode)o_TreeNode.getParent();
            }
            return o_ArrayListPathToRoot;
        }
        
        /**
         * gets the path of the node up to the root node of the model
         * 
         * @param p_DeviceTypeNode DeviceType node
         * @return array with the path of nodes from the root; empty if p_DeviceTypeNode is null
         */
        public Object[] getPathToRoot(TNode p_DeviceTypeNode) {
            ArrayList<TNode> o_ArrayListPathToRoot = getArrayListPathToRoot(p_DeviceTypeNode);
            // The array is created as DMXDeviceTypeTreeNode[]; the cast to TNode[] holds at
            // runtime because TNode erases to DMXDeviceTypeTreeNode.
            TNode o_PathToRoot[] = (TNode[])new DMXDeviceTypeTreeNode[o_ArrayListPathToRoot.size()];
            for (int intNode = 0; intNode < o_ArrayListPathToRoot.size(); intNode++) {
                o_PathToRoot[intNode] = o_ArrayListPathToRoot.get(intNode);
            }
            return o_PathToRoot;
        }
        
        /**
         *  gets the tree path up to the root node of the model
         * 
         * @param p_DeviceTypeNode DeviceType node
         * @return treepath with the path of nodes to the root; null if p_DeviceTypeNode is null
         */
        public TreePath getTreePathToRoot(TNode p_DeviceTypeNode) {
            // Returns null for a null node.
            if (p_DeviceTypeNode == null) {
                return null;
            }
            return new TreePath(getPathToRoot(p_DeviceTypeNode));
        }
        
        @Override
        public void addTreeModelListener(TreeModelListener p_TreeModelListener) {
            // Null and already registered listeners are ignored.
            if (p_TreeModelListener == null) {
                return;
            }
            synchronized(m_SyncListeners) {
                if (m_TreeModelListeners.contains(p_TreeModelListener)) {
                    return;
                }
                m_TreeModelListeners.add(p_TreeModelListener);
            }
        }
        
        @Override
        public void removeTreeModelListener(TreeModelListener p_TreeModelListener) {
            synchronized(m_SyncListeners) {
                if (p_TreeModelListener == null) {
                    return;
                }
                m_TreeModelListeners.remove(p_TreeModelListener);
            }
        }
        
        /**
         * Listeners are copied under the lock so they may add or remove listeners while being
         * notified; the event is built once, and only when at least one listener exists.
         */
        protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {     
            ArrayList<TreeModelListener> o_Listeners;
            synchronized(m_SyncListeners) {
                o_Listeners = new ArrayList<>(m_TreeModelListeners.size());
                o_Listeners.addAll(m_TreeModelListeners);
            }
            TreeModelEvent e = null;     
            for (int i = 0; i < o_Listeners.size(); i++) {              
                if (e == null) {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                o_Listeners.get(i).treeNodesInserted(e);
            }
    
        }
        
        protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
            ArrayList<TreeModelListener> o_Listeners;
            synchronized (m_SyncListeners) {
                o_Listeners = new ArrayList<>(m_TreeModelListeners.size());
                o_Listeners.addAll(m_TreeModelListeners);
            }
            TreeModelEvent e = null;
            for (int i = 0; i < o_Listeners.size(); i++) {
                if (e == null) {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                o_Listeners.get(i).treeNodesRemoved(e);
            }
        }
        
        /**
         * The root has no parent and is reported with null indices and children; any other node is
         * reported at its parent's path with its own index. A detached non-root node fires
         * nothing.
         */
        private void invokeTreeNodeChanged(TNode p_ChangedTreeNode) {
            if (p_ChangedTreeNode == null) {
                return;
            }
            TNode o_ParentNode = (TNode) p_ChangedTreeNode.getParent();
            if (o_ParentNode == null) {
                if (p_ChangedTreeNode == getRoot()) {
                    fireTreeNodesChanged(this, getPathToRoot(p_ChangedTreeNode), null, null);
                }
            }
            else {
                int[] o_Indexs = new int[1];        
                o_Indexs[0] = o_ParentNode.getIndex(p_ChangedTreeNode);     
                if (o_Indexs[0] != -1) {
                    Object[] o_Childs = new Object[1];    
                    o_Childs[0] = p_ChangedTreeNode;
                    fireTreeNodesChanged(this, getPathToRoot(o_ParentNode), o_Indexs, o_Childs);  
                } 
            }
            
        }
        /**
         * Public entry point for callers that changed a node's content; null is ignored.
         */
        public void fireTreeNodeChanged(TreeNode p_ChangedTreeNode) {
            if (p_ChangedTreeNode == null) {
                return;
            }
            invokeTreeNodeChanged((TNode)p_ChangedTreeNode);
        }
     
            
        private void fireTreeNodesChanged(Object source, Object[] path, 
        int[] childIndices, Object[] children) {
            ArrayList<TreeModelListener> o_Listeners;
            synchronized (m_SyncListeners) {
                o_Listeners = new ArrayList<>(m_TreeModelListeners.size());
                o_Listeners.addAll(m_TreeModelListeners);
            }
            TreeModelEvent e = null;
            for (int i = 0; i < o_Listeners.size(); i++) {
                if (e == null) {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                o_Listeners.get(i).treeNodesChanged(e);
            }
        }       
             
        /** Use when the node structure has changed, but the root has remained
         * the same.  Will fire a structure changed event at the root.
         */
        public void fireTreeStructureChanged() {
            // Reports a structure change with the path [root] and the root as the child at index
            // 0.
            if (m_Root == null) {
                return;
            }
            int[] o_Indexs = new int[1];    
            Object[] o_Childs = new Object[1];
            o_Indexs[0] = 0;
            o_Childs[0] = m_Root;
            fireTreeStructureChanged(this, getPathToRoot((TNode)(DMXDeviceTypeTreeNode)m_Root), o_Indexs, o_Childs  );
        }  
        
        public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
            ArrayList<TreeModelListener> o_Listeners;
            synchronized(m_SyncListeners) {
                o_Listeners = new ArrayList<>(m_TreeModelListeners.size());
                o_Listeners.addAll(m_TreeModelListeners);
            }
            TreeModelEvent e = null;
            for (int i = 0; i< o_Listeners.size(); i++) {
                if (e == null) {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                o_Listeners.get(i).treeStructureChanged(e);
            }
        }            
    }   
    
    /**
     * renderer for DMXDeviceTypes
     */
    public static class DMXDeviceTypeTreeCellRenderer  extends JLabel implements TreeCellRenderer {
        /**
         * Blue line drawn around selected type nodes.
         */
        Border m_SelectionBorder;   
        
        public DMXDeviceTypeTreeCellRenderer() {           
            initComponents();
        }
        
        private void initComponents() { 
            // Opaque so the background colour is painted; every row gets a preferred size of 300
            // by 25.
            setOpaque(true);
            setPreferredSize(new Dimension(300, 25));
            m_SelectionBorder  = new LineBorder(Color.BLUE);
        }
        
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, 
        boolean expanded, boolean leaf,  int row, boolean hasFocus) {
            Object o_SourceObject = null;
            // Unselected rows use the tree background. Selected rows use the focused or inactive
            // selection colours from UIManager, depending on whether the tree has focus.
            Color o_Background = tree.getBackground();
            Color o_Foreground = UIManager.getColor("Tree.textForeground"); 
            if (selected) {
                if (tree.hasFocus()) {
                    o_Foreground = UIManager.getColor("Tree.selectionForeground"); 
                    o_Background = UIManager.getColor("Tree.selectionBackground");
                    
                }
                else {
                    o_Foreground = UIManager.getColor("Tree.selectionInactiveForeground"); 
                    o_Background = UIManager.getColor("Tree.selectionInactiveBackground");
                }             
            }             
            
            setForeground(o_Foreground);
            setBackground(o_Background);
            
            if (value instanceof DMXDeviceTypeTreeNode) {
                
                o_SourceObject = ((DMXDeviceTypeTreeNode)value).getSourceObject();
                StringBuilder stringNodeText = new StringBuilder();
                
                // Manufacturer nodes are shown in bold through HTML.
                if (o_SourceObject instanceof String) {
                    
                    stringNodeText.append("<html><b>");
                    stringNodeText.append((String)o_SourceObject);
                    stringNodeText.append("</b></html>");
                }
                else if (o_SourceObject instanceof DMXDeviceType) {
                    
                    DMXDeviceType o_DMXDeviceType = (DMXDeviceType)o_SourceObject;
                    stringNodeText.append(o_DMXDeviceType.getTypeName());
                    stringNodeText.append(" ("); 
                    if (o_DMXDeviceType.getDMXModeName().length() > 0) {
                        stringNodeText.append(o_DMXDeviceType.getDMXModeName());                      
                    }
                    else {
                        stringNodeText.append(o_DMXDeviceType.getChannelCountAll());
                        stringNodeText.append("CH");                                   
                    }
                    stringNodeText.append(")");      
                }                
                setText(stringNodeText.toString());                
                // Only type nodes get the selection border.
                if (selected && o_SourceObject instanceof DMXDeviceType) {
                    setBorder(m_SelectionBorder);
                }
                else {
                    setBorder(null);
                }
                return this;   
            }
            // Values that are not registry nodes return the label unchanged, so it keeps the text
            // of the previously rendered row.
            return this;
        }
    }
}
