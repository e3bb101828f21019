//  framework: unique IDs of devices, universes, scenes, groups ...
package GUID;

import java.util.UUID;

public class LiveGUID
{
	//  ##########################################################################
	/**
	*  create a globally unique ID
	*  @param  void
	*  @return String the ID, e.g. 3f2504e0-4f89-41d3-9a0c-0305e82c3301
	*/
	public static String getGUID()
	{
		return UUID.randomUUID().toString();
	}

	//  ##########################################################################
	/**
	*  create a unique ID in compact form (the GUID without dashes)
	*  @param  void
	*  @return String the ID of 32 hex digits
	*/
	public static String getUID()
	{
		return getGUID().replace("-", "");
	}
}
