//  framework: the open action (undo step) of a VIP; its end is told to the VIP, its objects and listeners
package LiveShowObjectPackage;

import LiveShowVirtualPackage.LiveShowVIP;

public class LiveShowUndo
{
	public final static String ACTION_ADD_STRING = "Add";
	public final static String ACTION_FADESETTINGS_STRING = "Fade settings";
	public final static String ACTION_OBJECTSETTINGS_STRING = "Object settings";
	public final static String ACTION_PARAMCHANGE_STRING = "Parameter change";

	//  code of the open action, -1 if none
	private int m_Action = -1;

	//  ##########################################################################
	/**
	*  may an action start: no other is open
	*  @param  p_Action the action code
	*  @return boolean true if it may
	*/
	public synchronized boolean checkStartAction(int p_Action)
	{
		return m_Action < 0;
	}

	//  ##########################################################################
	/**
	*  open an action
	*  @param  p_Action the action code
	*  @param  p_ActionString its name
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowVIPStatus the objects before the action
	*  @return void
	*/
	public synchronized void startAction(int p_Action, String p_ActionString, LiveShowVIP p_LiveShowVIP, LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		m_Action = p_Action;
	}

	//  ##########################################################################
	/**
	*  may an action end: it is the open one
	*  @param  p_Action the action code
	*  @return boolean true if it may
	*/
	public synchronized boolean checkEndAction(int p_Action)
	{
		return m_Action == p_Action;
	}

	//  ##########################################################################
	/**
	*  close the open action; the VIP tells its objects and listeners
	*  @param  p_Success true if done
	*  @param  p_Action the action code
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowVIPStatus the objects of the action
	*  @return void
	*/
	public void endAction(boolean p_Success, int p_Action, LiveShowVIP p_LiveShowVIP, LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		synchronized (this)
		{
			m_Action = -1;
		}
		p_LiveShowVIP.eventEndOfAction(p_LiveShowVIPStatus, p_Success, p_Action);
	}
}
