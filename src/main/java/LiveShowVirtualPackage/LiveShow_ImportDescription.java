//  framework: how a project is read: loaded as the new project or imported into the open one
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;

import java.util.HashMap;
import java.util.UUID;

public class LiveShow_ImportDescription
{
	public final static String IMPORTED_SUFFIX = " (import)";

	private final boolean m_LoadNewProject;
	//  IDs of imported devices and the IDs of the same devices that exist already
	private final HashMap<String, String> m_DMXDeviceIDReplacements = new HashMap<String, String>();

	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_LoadNewProject true: the project is loaded as the new one, false: imported into the open one
	*/
	public LiveShow_ImportDescription(boolean p_LoadNewProject)
	{
		m_LoadNewProject = p_LoadNewProject;
	}

	//  ##########################################################################
	/**
	*  get the load new project
	*  @param  void
	*  @return boolean the load new project
	*/
	public boolean getLoadNewProject()
	{
		return m_LoadNewProject;
	}

	//  ##########################################################################
	/**
	*  name of an imported part that exists already
	*  @param  p_Name the name
	*  @return String the name marked as imported
	*/
	public static String createImportedName(String p_Name)
	{
		return p_Name + IMPORTED_SUFFIX;
	}

	//  ##########################################################################
	/**
	*  an imported device is replaced by an existing one
	*  @param  p_DMXDeviceID_Imported ID of the imported device
	*  @param  p_DMXDeviceID_Existing ID of the existing device
	*  @return void
	*/
	public void addDMXDeviceIDReplacement(String p_DMXDeviceID_Imported, String p_DMXDeviceID_Existing)
	{
		m_DMXDeviceIDReplacements.put(p_DMXDeviceID_Imported, p_DMXDeviceID_Existing);
	}

	//  ##########################################################################
	/**
	*  the ID that replaces an imported device's ID
	*  @param  p_DMXDeviceID the imported ID
	*  @return String the replacing ID, or the ID itself
	*/
	public String getDMXDeviceIDReplacement(String p_DMXDeviceID)
	{
		return m_DMXDeviceIDReplacements.getOrDefault(p_DMXDeviceID, p_DMXDeviceID);
	}

	//  ##########################################################################
	/**
	*  an imported object whose ID is in the VIP already gets a new ID
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowObjectDescription the read description
	*  @return void
	*/
	public void checkImportObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		for (LiveShowObjectInterface o_LiveShowObjectInterface : p_LiveShowVIP.getLiveShowObjectInterfaces())
		{
			if (o_LiveShowObjectInterface.getID().equals(p_LiveShowObjectDescription.getID()))
			{
				p_LiveShowObjectDescription.setID(UUID.randomUUID().toString());
				return;
			}
		}
	}

	//  ##########################################################################
	/**
	*  an object was read; an imported one is selected to show it
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void addLiveShowObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if (!m_LoadNewProject)
		{
			p_LiveShowVIP.addSelectedObject(p_LiveShowObjectInterface);
		}
	}

	//  ##########################################################################
	/**
	*  a scene bridge was read; an imported one is selected to show it
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowSceneBridge the bridge
	*  @return void
	*/
	public void addLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		addLiveShowObject(p_LiveShowVIP, p_LiveShowSceneBridge);
	}
}
