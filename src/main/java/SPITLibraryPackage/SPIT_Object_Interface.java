//  framework: a remote (SPIT) object: a value a remote shows and sets, linked to an action object of the program
package SPITLibraryPackage;

import SPITActionPackage.SPIT_Action_Interface;

public interface SPIT_Object_Interface
{
	//  ##########################################################################
	/**
	*  @return String the ID of the object
	*/
	String getID();

	//  ##########################################################################
	/**
	*  @param  p_Name the name shown for the object
	*/
	void setName(String p_Name);

	//  ##########################################################################
	/**
	*  @return SPIT_Type_Interface the type of the object
	*/
	SPIT_Type_Interface getSPIT_Type();

	//  ##########################################################################
	/**
	*  @param  p_PlayValue the value shown on the remote, 0 to 1000000
	*/
	void setPlayValue(int p_PlayValue);

	//  ##########################################################################
	/**
	*  links the object to its receiver and action object
	*  @param  p_SPIT_Action_Interface the receiver of play events
	*  @param  p_SPIT_Action_Object the object the events are for
	*/
	void setSPIT_Action_Interface(SPIT_Action_Interface p_SPIT_Action_Interface, Object p_SPIT_Action_Object);

	//  ##########################################################################
	/**
	*  @return Object the object the play events are for
	*/
	Object getSPIT_Action_Object();
}
