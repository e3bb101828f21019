//  framework: the remote (SPIT) registry: the types and objects the program offers to a remote desk
package SPITRemotePackage;

import SPITActionPackage.SPIT_Action_Interface;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SPITRemote
{
	private static final CopyOnWriteArrayList<SPIT_Type_Interface> s_RemoteSPIT_Types = new CopyOnWriteArrayList<>();
	private static final CopyOnWriteArrayList<SPIT_Object_Interface> s_RemoteSPIT_Objects = new CopyOnWriteArrayList<>();

	//  ##########################################################################
	/**
	*  creates a type offered by this program (the server side)
	*  @param  p_ID the ID
	*  @param  p_GroupName the group it is shown in
	*  @param  p_TypeName its name
	*  @param  p_Continuous true if its objects carry a value range (faders), false for triggers
	*  @return SPIT_Type_Interface the type
	*/
	public static SPIT_Type_Interface createServerRemoteSPIT_Type(String p_ID, String p_GroupName, String p_TypeName, boolean p_Continuous)
	{
		return new RemoteType(p_ID, p_GroupName, p_TypeName, p_Continuous);
	}

	//  ##########################################################################
	/**
	*  registers a type
	*  @param  p_SPIT_Type_Interface the type
	*/
	public static void addRemoteSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface)
	{
		s_RemoteSPIT_Types.addIfAbsent(p_SPIT_Type_Interface);
	}

	//  ##########################################################################
	/**
	*  creates an object offered by this program (the server side)
	*  @param  p_SPIT_Type_Interface its type
	*  @param  p_ID the ID
	*  @param  p_Name the name shown
	*  @param  p_Channels count of values of the object
	*  @return SPIT_Object_Interface the object
	*/
	public static SPIT_Object_Interface createServerRemoteSPIT_Object(SPIT_Type_Interface p_SPIT_Type_Interface, String p_ID, String p_Name, byte p_Channels)
	{
		return new RemoteObject(p_SPIT_Type_Interface, p_ID, p_Name, p_Channels);
	}

	//  ##########################################################################
	/**
	*  registers an object
	*  @param  p_SPIT_Object_Interface the object
	*/
	public static void addRemoteSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface)
	{
		s_RemoteSPIT_Objects.addIfAbsent(p_SPIT_Object_Interface);
	}

	//  ##########################################################################
	/**
	*  @param  p_SPIT_Action_Object an object of the program
	*  @return SPIT_Object_Interface the registered remote object linked to it, null if none
	*/
	public static SPIT_Object_Interface getRemoteSPIT_ObjectByActionObject(Object p_SPIT_Action_Object)
	{
		for (SPIT_Object_Interface o_SPIT_Object_Interface : s_RemoteSPIT_Objects)
		{
			if (o_SPIT_Object_Interface.getSPIT_Action_Object() == p_SPIT_Action_Object)
			{
				return o_SPIT_Object_Interface;
			}
		}
		return null;
	}

	//  ##########################################################################
	/**
	*  a type of remote objects
	*/
	private static class RemoteType implements SPIT_Type_Interface
	{
		private final String m_ID;
		private final String m_TypeName;
		private final boolean m_Continuous;
		private String m_GroupName;

		//  ##########################################################################
		/**
		*  @param  p_ID the ID
		*  @param  p_GroupName the group
		*  @param  p_TypeName the name
		*  @param  p_Continuous true for value ranges
		*/
		RemoteType(String p_ID, String p_GroupName, String p_TypeName, boolean p_Continuous)
		{
			m_ID = p_ID;
			m_GroupName = p_GroupName;
			m_TypeName = p_TypeName;
			m_Continuous = p_Continuous;
		}

		//  ##########################################################################
		/**
		*  @param  p_GroupName the group the type is shown in
		*/
		@Override
		public void setGroupName(String p_GroupName)
		{
			m_GroupName = p_GroupName;
		}

		//  ##########################################################################
		/**
		*  @return String group, name, ID and kind of the type
		*/
		@Override
		public String toString()
		{
			return m_GroupName + "/" + m_TypeName + " (" + m_ID + (m_Continuous ? ", continuous)" : ", trigger)");
		}
	}

	//  ##########################################################################
	/**
	*  a remote object holding the value shown on the remote
	*/
	private static class RemoteObject implements SPIT_Object_Interface
	{
		private final SPIT_Type_Interface m_SPIT_Type_Interface;
		private final String m_ID;
		private final byte m_Channels;
		private String m_Name;
		private volatile int m_PlayValue;
		private SPIT_Action_Interface m_SPIT_Action_Interface;
		private Object m_SPIT_Action_Object;

		//  ##########################################################################
		/**
		*  @param  p_SPIT_Type_Interface the type
		*  @param  p_ID the ID
		*  @param  p_Name the name
		*  @param  p_Channels count of values
		*/
		RemoteObject(SPIT_Type_Interface p_SPIT_Type_Interface, String p_ID, String p_Name, byte p_Channels)
		{
			m_SPIT_Type_Interface = p_SPIT_Type_Interface;
			m_ID = p_ID;
			m_Name = p_Name;
			m_Channels = p_Channels;
		}

		//  ##########################################################################
		/**
		*  @return String the ID
		*/
		@Override
		public String getID()
		{
			return m_ID;
		}

		//  ##########################################################################
		/**
		*  @param  p_Name the name shown
		*/
		@Override
		public void setName(String p_Name)
		{
			m_Name = p_Name;
		}

		//  ##########################################################################
		/**
		*  @return SPIT_Type_Interface the type
		*/
		@Override
		public SPIT_Type_Interface getSPIT_Type()
		{
			return m_SPIT_Type_Interface;
		}

		//  ##########################################################################
		/**
		*  @param  p_PlayValue the value shown on the remote
		*/
		@Override
		public void setPlayValue(int p_PlayValue)
		{
			m_PlayValue = p_PlayValue;
		}

		//  ##########################################################################
		/**
		*  @param  p_SPIT_Action_Interface the receiver of play events
		*  @param  p_SPIT_Action_Object the object the events are for
		*/
		@Override
		public void setSPIT_Action_Interface(SPIT_Action_Interface p_SPIT_Action_Interface, Object p_SPIT_Action_Object)
		{
			m_SPIT_Action_Interface = p_SPIT_Action_Interface;
			m_SPIT_Action_Object = p_SPIT_Action_Object;
		}

		//  ##########################################################################
		/**
		*  @return Object the object the play events are for
		*/
		@Override
		public Object getSPIT_Action_Object()
		{
			return m_SPIT_Action_Object;
		}

		//  ##########################################################################
		/**
		*  @return String name, ID, channels and value of the object
		*/
		@Override
		public String toString()
		{
			return m_Name + " (" + m_ID + ", " + m_Channels + " ch" + (m_SPIT_Action_Interface == null ? ", unlinked" : "") + "): " + m_PlayValue;
		}
	}
}
