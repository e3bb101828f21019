//  framework: the saved settings of a timeline object (place, fades, source, effect); pooled for reuse
package LiveShowObjectPackage;

import LiveShowVirtualPackage.LiveShowVIP;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.UUID;

public class LiveShowObjectDescription implements Externalizable
{
	public final static int SOFTWAREVERSION = 1;
	//  length of a new object: 10 seconds
	public final static long DEFAULTFRAMELENGTH = (long) (10000 / LiveShowVIP.FRAMETIME);

	private final static ArrayList<LiveShowObjectDescription> s_Pool = new ArrayList<LiveShowObjectDescription>();

	protected final Object m_SyncObject = new Object();
	//  true while closed and kept in a pool
	protected boolean m_Closed;
	//  true if the settings are the defaults
	protected boolean m_EqualDefaultSettings;

	private String m_ID;
	private String m_Name;
	private int m_ObjectType;
	private long m_FrameStart;
	private long m_FrameLength;
	private long m_FrameFadeInLength;
	private long m_FrameFadeOutLength;
	private long m_FrameFadeInOffset;
	private long m_FrameFadeOutOffset;
	private int m_VIPTrackNumber;
	private String m_SourceString;
	private String m_SourceName;
	private String m_EffectSourceString;
	private ArrayList<Double> m_EffectParameters;
	private float m_VolumeFactor_Linear;
	private boolean m_IsJingle;
	private boolean m_IsMainBridge;
	private boolean m_StopAtStart;
	private boolean m_Active;

	//  ##########################################################################
	/**
	*  a description from the pool, or a new one, set to the defaults
	*  @param  void
	*  @return LiveShowObjectDescription the description
	*/
	public static LiveShowObjectDescription poolGet()
	{
		synchronized (s_Pool)
		{
			if (s_Pool.size() > 0)
			{
				LiveShowObjectDescription o_LiveShowObjectDescription = s_Pool.remove(s_Pool.size() - 1);
				o_LiveShowObjectDescription.reactivate(true);
				return o_LiveShowObjectDescription;
			}
		}
		return new LiveShowObjectDescription();
	}

	//  ##########################################################################
	/**
	*  constructor: default settings
	*/
	public LiveShowObjectDescription()
	{
		m_ID = UUID.randomUUID().toString();
		setToDefault();
	}

	//  ##########################################################################
	/**
	*  make a closed description usable again, with a new ID
	*  @param  p_SetToDefault true: set to default values
	*  @return void
	*/
	public void reactivate(boolean p_SetToDefault)
	{
		m_Closed = false;
		m_ID = UUID.randomUUID().toString();
		if (p_SetToDefault)
		{
			setToDefault();
		}
	}

	//  ##########################################################################
	/**
	*  set all settings but the ID to the defaults
	*  @param  void
	*  @return void
	*/
	private void setToDefault()
	{
		m_Name = "";
		m_ObjectType = 0;
		m_FrameStart = 0;
		m_FrameLength = DEFAULTFRAMELENGTH;
		m_FrameFadeInLength = 0;
		m_FrameFadeOutLength = 0;
		m_FrameFadeInOffset = 0;
		m_FrameFadeOutOffset = 0;
		m_VIPTrackNumber = 0;
		m_SourceString = "";
		m_SourceName = "";
		m_EffectSourceString = null;
		m_EffectParameters = new ArrayList<Double>();
		m_VolumeFactor_Linear = 1;
		m_IsJingle = false;
		m_IsMainBridge = false;
		m_StopAtStart = false;
		m_Active = true;
		m_EqualDefaultSettings = true;
	}

	//  ##########################################################################
	/**
	*  close; a final close puts the description into the pool
	*  @param  p_Final true: not used any more
	*  @return void
	*/
	public void close(boolean p_Final)
	{
		if (!p_Final)
		{
			return;
		}
		synchronized (m_SyncObject)
		{
			if (m_Closed)
			{
				return;
			}
			m_Closed = true;
		}
		synchronized (s_Pool)
		{
			if (s_Pool.size() < 500)
			{
				s_Pool.add(this);
			}
		}
	}

	//  ##########################################################################
	/**
	*  copy the settings, ID included, into another description
	*  @param  p_LiveShowObjectDescription the copy, null for a new one
	*  @return LiveShowObjectDescription the copy
	*/
	public LiveShowObjectDescription clone(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		LiveShowObjectDescription o_Copy = (p_LiveShowObjectDescription == null) ? poolGet() : p_LiveShowObjectDescription;
		o_Copy.m_ID = m_ID;
		o_Copy.m_Name = m_Name;
		o_Copy.m_ObjectType = m_ObjectType;
		o_Copy.m_FrameStart = m_FrameStart;
		o_Copy.m_FrameLength = m_FrameLength;
		o_Copy.m_FrameFadeInLength = m_FrameFadeInLength;
		o_Copy.m_FrameFadeOutLength = m_FrameFadeOutLength;
		o_Copy.m_FrameFadeInOffset = m_FrameFadeInOffset;
		o_Copy.m_FrameFadeOutOffset = m_FrameFadeOutOffset;
		o_Copy.m_VIPTrackNumber = m_VIPTrackNumber;
		o_Copy.m_SourceString = m_SourceString;
		o_Copy.m_SourceName = m_SourceName;
		o_Copy.m_EffectSourceString = m_EffectSourceString;
		o_Copy.m_EffectParameters = new ArrayList<Double>(m_EffectParameters);
		o_Copy.m_VolumeFactor_Linear = m_VolumeFactor_Linear;
		o_Copy.m_IsJingle = m_IsJingle;
		o_Copy.m_IsMainBridge = m_IsMainBridge;
		o_Copy.m_StopAtStart = m_StopAtStart;
		o_Copy.m_Active = m_Active;
		o_Copy.m_EqualDefaultSettings = m_EqualDefaultSettings;
		return o_Copy;
	}

	//  ##########################################################################
	/**
	*  are all settings equal
	*  @param  p_LiveShowObjectDescription the other description
	*  @return boolean true if equal
	*/
	public boolean isEqual(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (p_LiveShowObjectDescription == null)
		{
			return false;
		}
		LiveShowObjectDescription o_Other = p_LiveShowObjectDescription;
		return m_ID.equals(o_Other.m_ID) && m_Name.equals(o_Other.m_Name) && (m_ObjectType == o_Other.m_ObjectType)
			&& (m_FrameStart == o_Other.m_FrameStart) && (m_FrameLength == o_Other.m_FrameLength)
			&& (m_FrameFadeInLength == o_Other.m_FrameFadeInLength) && (m_FrameFadeOutLength == o_Other.m_FrameFadeOutLength)
			&& (m_FrameFadeInOffset == o_Other.m_FrameFadeInOffset) && (m_FrameFadeOutOffset == o_Other.m_FrameFadeOutOffset)
			&& (m_VIPTrackNumber == o_Other.m_VIPTrackNumber) && m_SourceString.equals(o_Other.m_SourceString)
			&& java.util.Objects.equals(m_EffectSourceString, o_Other.m_EffectSourceString) && m_EffectParameters.equals(o_Other.m_EffectParameters)
			&& (m_VolumeFactor_Linear == o_Other.m_VolumeFactor_Linear) && (m_IsJingle == o_Other.m_IsJingle)
			&& (m_IsMainBridge == o_Other.m_IsMainBridge) && (m_StopAtStart == o_Other.m_StopAtStart) && (m_Active == o_Other.m_Active);
	}

	//  ##########################################################################
	/**
	*  write the settings
	*  @param  out the stream
	*  @return void
	*/
	public void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeInt(SOFTWAREVERSION);
		out.writeUTF(m_ID);
		out.writeUTF(m_Name);
		out.writeInt(m_ObjectType);
		out.writeLong(m_FrameStart);
		out.writeLong(m_FrameLength);
		out.writeLong(m_FrameFadeInLength);
		out.writeLong(m_FrameFadeOutLength);
		out.writeLong(m_FrameFadeInOffset);
		out.writeLong(m_FrameFadeOutOffset);
		out.writeInt(m_VIPTrackNumber);
		out.writeUTF(m_SourceString);
		out.writeUTF(m_SourceName);
		out.writeBoolean(m_EffectSourceString != null);
		if (m_EffectSourceString != null)
		{
			out.writeUTF(m_EffectSourceString);
		}
		out.writeInt(m_EffectParameters.size());
		for (Double o_Parameter : m_EffectParameters)
		{
			out.writeDouble(o_Parameter);
		}
		out.writeFloat(m_VolumeFactor_Linear);
		out.writeBoolean(m_IsJingle);
		out.writeBoolean(m_IsMainBridge);
		out.writeBoolean(m_StopAtStart);
		out.writeBoolean(m_Active);
	}

	//  ##########################################################################
	/**
	*  read the settings
	*  @param  in the stream
	*  @return void
	*/
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		in.readInt();
		m_ID = in.readUTF();
		m_Name = in.readUTF();
		m_ObjectType = in.readInt();
		m_FrameStart = in.readLong();
		m_FrameLength = in.readLong();
		m_FrameFadeInLength = in.readLong();
		m_FrameFadeOutLength = in.readLong();
		m_FrameFadeInOffset = in.readLong();
		m_FrameFadeOutOffset = in.readLong();
		m_VIPTrackNumber = in.readInt();
		m_SourceString = in.readUTF();
		m_SourceName = in.readUTF();
		m_EffectSourceString = in.readBoolean() ? in.readUTF() : null;
		m_EffectParameters = new ArrayList<Double>();
		for (int intParameter = in.readInt(); intParameter > 0; intParameter--)
		{
			m_EffectParameters.add(in.readDouble());
		}
		m_VolumeFactor_Linear = in.readFloat();
		m_IsJingle = in.readBoolean();
		m_IsMainBridge = in.readBoolean();
		m_StopAtStart = in.readBoolean();
		m_Active = in.readBoolean();
	}

	//  ##########################################################################
	/**
	*  bytes the settings take on disk, about
	*  @param  void
	*  @return long bytes
	*/
	public long getDiskSpaceEstimated()
	{
		return 120 + 2 * (m_ID.length() + m_Name.length() + m_SourceString.length() + m_SourceName.length()) + 8 * m_EffectParameters.size();
	}

	//  ##########################################################################
	/**
	*  are the settings the defaults
	*  @param  void
	*  @return boolean true if default
	*/
	public boolean isEqualDefaultSettings()
	{
		return m_EqualDefaultSettings;
	}

	//  ##########################################################################
	/**
	*  get the id
	*  @param  void
	*  @return String the id
	*/
	public String getID()
	{
		return m_ID;
	}

	//  ##########################################################################
	/**
	*  set the id
	*  @param  p_ID id
	*  @return void
	*/
	public void setID(String p_ID)
	{
		m_ID = p_ID;
	}

	//  ##########################################################################
	/**
	*  get the name
	*  @param  void
	*  @return String the name
	*/
	public String getName()
	{
		return m_Name;
	}

	//  ##########################################################################
	/**
	*  set the name
	*  @param  p_Name name
	*  @return void
	*/
	public void setName(String p_Name)
	{
		m_Name = (p_Name == null) ? "" : p_Name;
	}

	//  ##########################################################################
	/**
	*  kind of object, e.g. 11 DMX object, 12 DMX scene bridge
	*  @param  void
	*  @return int the type
	*/
	public int getObjectType()
	{
		return m_ObjectType;
	}

	//  ##########################################################################
	/**
	*  set the object type
	*  @param  p_ObjectType object type
	*  @return void
	*/
	public void setObjectType(int p_ObjectType)
	{
		m_ObjectType = p_ObjectType;
	}

	//  ##########################################################################
	/**
	*  get the frame start
	*  @param  void
	*  @return long the frame start
	*/
	public long getFrameStart()
	{
		return m_FrameStart;
	}

	//  ##########################################################################
	/**
	*  set the frame start
	*  @param  p_FrameStart frame start
	*  @return void
	*/
	public void setFrameStart(long p_FrameStart)
	{
		m_FrameStart = Math.max(0, p_FrameStart);
	}

	//  ##########################################################################
	/**
	*  get the frame length
	*  @param  void
	*  @return long the frame length
	*/
	public long getFrameLength()
	{
		return m_FrameLength;
	}

	//  ##########################################################################
	/**
	*  set the frame length
	*  @param  p_FrameLength frame length
	*  @return void
	*/
	public void setFrameLength(long p_FrameLength)
	{
		m_FrameLength = Math.max(1, p_FrameLength);
	}

	//  ##########################################################################
	/**
	*  get the frame fade in length
	*  @param  void
	*  @return long the frame fade in length
	*/
	public long getFrameFadeInLength()
	{
		return m_FrameFadeInLength;
	}

	//  ##########################################################################
	/**
	*  set the frame fade in length
	*  @param  p_FrameFadeInLength frame fade in length
	*  @return void
	*/
	public void setFrameFadeInLength(long p_FrameFadeInLength)
	{
		m_FrameFadeInLength = Math.max(0, p_FrameFadeInLength);
	}

	//  ##########################################################################
	/**
	*  get the frame fade out length
	*  @param  void
	*  @return long the frame fade out length
	*/
	public long getFrameFadeOutLength()
	{
		return m_FrameFadeOutLength;
	}

	//  ##########################################################################
	/**
	*  set the frame fade out length
	*  @param  p_FrameFadeOutLength frame fade out length
	*  @return void
	*/
	public void setFrameFadeOutLength(long p_FrameFadeOutLength)
	{
		m_FrameFadeOutLength = Math.max(0, p_FrameFadeOutLength);
	}

	//  ##########################################################################
	/**
	*  frames before the fade in starts to rise
	*  @param  void
	*  @return long frames
	*/
	public long getFrameFadeInOffset()
	{
		return m_FrameFadeInOffset;
	}

	//  ##########################################################################
	/**
	*  frames before the fade out starts to fall
	*  @param  void
	*  @return long frames
	*/
	public long getFrameFadeOutOffset()
	{
		return m_FrameFadeOutOffset;
	}

	//  ##########################################################################
	/**
	*  get the viptrack number
	*  @param  void
	*  @return int the viptrack number
	*/
	public int getVIPTrackNumber()
	{
		return m_VIPTrackNumber;
	}

	//  ##########################################################################
	/**
	*  set the viptrack number
	*  @param  p_VIPTrackNumber viptrack number
	*  @return void
	*/
	public void setVIPTrackNumber(int p_VIPTrackNumber)
	{
		m_VIPTrackNumber = p_VIPTrackNumber;
	}

	//  ##########################################################################
	/**
	*  ID of the source (e.g. a scene)
	*  @param  void
	*  @return String the ID
	*/
	public String getSourceString()
	{
		return m_SourceString;
	}

	//  ##########################################################################
	/**
	*  set the source string
	*  @param  p_SourceString source string
	*  @return void
	*/
	public void setSourceString(String p_SourceString)
	{
		m_SourceString = (p_SourceString == null) ? "" : p_SourceString;
	}

	//  ##########################################################################
	/**
	*  get the source name
	*  @param  void
	*  @return String the source name
	*/
	public String getSourceName()
	{
		return m_SourceName;
	}

	//  ##########################################################################
	/**
	*  set the source name
	*  @param  p_SourceName source name
	*  @return void
	*/
	public void setSourceName(String p_SourceName)
	{
		m_SourceName = (p_SourceName == null) ? "" : p_SourceName;
	}

	//  ##########################################################################
	/**
	*  ID of the effect
	*  @param  void
	*  @return String the ID or null
	*/
	public String getEffectSourceString()
	{
		return m_EffectSourceString;
	}

	//  ##########################################################################
	/**
	*  set the effect source string
	*  @param  p_EffectSourceString effect source string
	*  @return void
	*/
	public void setEffectSourceString(String p_EffectSourceString)
	{
		m_EffectSourceString = p_EffectSourceString;
	}

	//  ##########################################################################
	/**
	*  get the effect parameters
	*  @param  void
	*  @return ArrayList<Double> the effect parameters
	*/
	public ArrayList<Double> getEffectParameters()
	{
		return m_EffectParameters;
	}

	//  ##########################################################################
	/**
	*  set the effect parameters
	*  @param  p_EffectParameters the parameters
	*  @return boolean true if they changed
	*/
	public boolean setEffectParameters(ArrayList<Double> p_EffectParameters)
	{
		if ((p_EffectParameters == null) || p_EffectParameters.equals(m_EffectParameters))
		{
			return false;
		}
		m_EffectParameters = new ArrayList<Double>(p_EffectParameters);
		return true;
	}

	//  ##########################################################################
	/**
	*  volume as a linear factor
	*  @param  void
	*  @return float factor 0..1
	*/
	public float getVolumeFactor_Linear()
	{
		return m_VolumeFactor_Linear;
	}

	//  ##########################################################################
	/**
	*  get the is jingle
	*  @param  void
	*  @return boolean the is jingle
	*/
	public boolean getIsJingle()
	{
		return m_IsJingle;
	}

	//  ##########################################################################
	/**
	*  get the is main bridge
	*  @param  void
	*  @return boolean the is main bridge
	*/
	public boolean getIsMainBridge()
	{
		return m_IsMainBridge;
	}

	//  ##########################################################################
	/**
	*  set the is main bridge
	*  @param  p_IsMainBridge is main bridge
	*  @return void
	*/
	public void setIsMainBridge(boolean p_IsMainBridge)
	{
		m_IsMainBridge = p_IsMainBridge;
	}

	//  ##########################################################################
	/**
	*  does the play stop at the start of this scene bridge
	*  @param  void
	*  @return boolean true if it stops
	*/
	public boolean getStopAtStart()
	{
		return m_StopAtStart;
	}

	//  ##########################################################################
	/**
	*  set the stop at start
	*  @param  p_StopAtStart stop at start
	*  @return void
	*/
	public void setStopAtStart(boolean p_StopAtStart)
	{
		m_StopAtStart = p_StopAtStart;
	}

	//  ##########################################################################
	/**
	*  get the active
	*  @param  void
	*  @return boolean the active
	*/
	public boolean getActive()
	{
		return m_Active;
	}

	//  ##########################################################################
	/**
	*  set the active
	*  @param  p_Active active
	*  @return void
	*/
	public void setActive(boolean p_Active)
	{
		m_Active = p_Active;
	}
}
