//  framework: receiver of the play events of a remote (SPIT) object, e.g. a control dimension moved from a remote desk
package SPITActionPackage;

import SPITLibraryPackage.SPIT_Object_Interface;

public interface SPIT_Action_Interface
{
	//  ##########################################################################
	/**
	*  the remote object started to play
	*  @param  p_SPIT_Object_Interface the remote object
	*  @param  p_SPIT_ActionStatus its status (play value)
	*  @param  p_SPIT_Action_Object the object linked to the remote object
	*/
	void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object);

	//  ##########################################################################
	/**
	*  the remote object plays a new value
	*  @param  p_SPIT_Object_Interface the remote object
	*  @param  p_SPIT_ActionStatus its status (play value)
	*  @param  p_SPIT_Action_Object the object linked to the remote object
	*/
	void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object);

	//  ##########################################################################
	/**
	*  the remote object stopped playing
	*  @param  p_SPIT_Object_Interface the remote object
	*  @param  p_SPIT_ActionStatus its status (play value)
	*  @param  p_SPIT_Action_Object the object linked to the remote object
	*/
	void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object);
}
