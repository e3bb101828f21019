//  framework: a scene bridge of the main timeline that the bridges of several VIPs follow under its ID
package LiveShowVirtualPackage;

import java.util.UUID;

public class LiveShowSceneBridgeMain
{
	private final String m_ID = UUID.randomUUID().toString();

	//  ##########################################################################
	/**
	*  the ID the following bridges take
	*  @param  void
	*  @return String the ID
	*/
	public String getID()
	{
		return m_ID;
	}
}
