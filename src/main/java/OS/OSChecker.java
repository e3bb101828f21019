//  framework: operating system flag and the user's config folder
package OS;

import java.io.File;

public class OSChecker
{
	//  flags of the operating systems
	public final static int OS_WINDOWS = 6;
	public final static int OS_LINUX = 100;
	public final static int OS_MAC = 1000;

	//  name of the config folder under user.home
	public final static String CONFIG_FOLDER = ".LiveShowDMX";

	//  ##########################################################################
	/**
	*  get the flag of the operating system the program runs on
	*  @param  void
	*  @return int OS_WINDOWS, OS_MAC or OS_LINUX (every other Unix)
	*/
	public static int getOSFlag()
	{
		String stringName = System.getProperty("os.name").toLowerCase();
		if (stringName.startsWith("windows"))
		{
			return OS_WINDOWS;
		}
		if (stringName.contains("mac"))
		{
			return OS_MAC;
		}
		return OS_LINUX;
	}

	//  ##########################################################################
	/**
	*  get the user's config folder (device types, dimmer curves, ini files); created if missing
	*  @param  void
	*  @return File the folder
	*/
	public static File getUserHomeConfigDirectory()
	{
		File o_Directory = new File(System.getProperty("user.home"), CONFIG_FOLDER);
		if (o_Directory.isDirectory() == false && o_Directory.mkdirs() == false)
		{
			System.err.println("OSChecker: cannot create " + o_Directory);
		}
		return o_Directory;
	}

	//  ##########################################################################
	/**
	*  get the path of the user's config folder; created if missing
	*  @param  void
	*  @return String the absolute path
	*/
	public static String getPathUserHomeConfigDirectory()
	{
		return getUserHomeConfigDirectory().getAbsolutePath();
	}
}
