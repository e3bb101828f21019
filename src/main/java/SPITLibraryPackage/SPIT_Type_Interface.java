//  framework: type of remote (SPIT) objects, shown in a group of the remote
package SPITLibraryPackage;

public interface SPIT_Type_Interface
{
	//  ##########################################################################
	/**
	*  @param  p_GroupName the group the type is shown in
	*/
	void setGroupName(String p_GroupName);
}
