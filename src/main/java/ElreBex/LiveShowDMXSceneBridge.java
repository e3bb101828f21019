package ElreBex;

import JalviDex.DMXDevice;

import ObdeDor.DMXEffect_PlayContainer;

import MiveTor.DMXScene.DMXSceneDeviceValues;
import MiveTor.DMXScene.DMXSceneValueContainer;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable.PlayObject;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import WelvoLor.PlayDMX;
import WelvoLor.PlayDMX.DMXPlayObject;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;

public class LiveShowDMXSceneBridge extends LiveShowSceneBridge
{

	public final static int SOFTWAREVERSION=1;
	

	@LiveLanguageString
	public static String s_BridgeRemoteGroupName = "Scene_DMX";

	
	private DMXPlayObject m_DMXPlayObjectPre_StartStatus;
	private DMXPlayObject m_DMXPlayObjectPre;

	private ArrayList<LiveShowDMXObject> m_LiveShowDMXObjectsLastRead;

	
	public LiveShowDMXSceneBridge(LiveShowDMXObjectDescription p_LiveShowObjectDescription)
	{
		super(p_LiveShowObjectDescription);

		//	Initialize members
		this.initMembers();
		this.initMembersFurther(p_LiveShowObjectDescription);

		//	Add language listener
		LiveLanguage.addLanguageListener(this, null);
	}

	private void initMembers()
	{
		this.setObjectType(12);
		
		m_LiveShowDMXObjectsLastRead = new ArrayList<LiveShowDMXObject>(5);
		
	}
	
	private void initMembersFurther(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		//	Initialize further members (only possible after, if description is set)
		super.setDescription(p_LiveShowObjectDescription);
		
		//	Initialize members
		if(m_LiveShowVIP!=null)
		{
			m_DMXPlayObjectPre = new DMXPlayObject(m_LiveShowVIP);
			m_DMXPlayObjectPre.refreshDMXDevices();
			
			m_DMXPlayObjectPre_StartStatus = new DMXPlayObject(m_LiveShowVIP);
			m_DMXPlayObjectPre_StartStatus.refreshDMXDevices();
		}
		
		
	}	
	
	public void setLiveShowVIP(LiveShowVIP p_LiveShowSoundVIP)
	{
		super.setLiveShowVIP(p_LiveShowSoundVIP);

		//	Initialize further members (only possible after, if description is set)
		//	Initialize members
		if(m_LiveShowVIP!=null)
		{
			m_DMXPlayObjectPre = new DMXPlayObject(m_LiveShowVIP);
			m_DMXPlayObjectPre.refreshDMXDevices();
			m_DMXPlayObjectPre.clear();
			
			m_DMXPlayObjectPre_StartStatus = new DMXPlayObject(m_LiveShowVIP);
			m_DMXPlayObjectPre_StartStatus.refreshDMXDevices();
			m_DMXPlayObjectPre_StartStatus.clear();
		}
				
	}	
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		//	Write software version
		out.writeInt(SOFTWAREVERSION);
		
		//	Prepare saving
		m_Description.writeExternal(out);
	}

	public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException
	{
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = null;
		
		//	Read software version
		in.readInt();

		//	Read data
		o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(false);
		o_LiveShowDMXObjectDescription.readExternal(in);
		this.initMembersFurther(o_LiveShowDMXObjectDescription);
	}

	public boolean exportExternal(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException
	{
		//	Export
		this.writeExternal(out);
		
		return true;
	}

	public void setDescription(LiveShowObjectDescription p_Description)
	{
		boolean boolEqualFadeDescription = true;

		if(p_Description==null)
		{
			return;
		}
		
		//	Initialize further members (only possible after, if description is set)
		this.initMembersFurther((LiveShowDMXObjectDescription)p_Description);

		//	Are all parameters equal to the last one when fading was applied?
		if(!(((LiveShowDMXObjectDescription)p_Description).getDMXFadeDescription().isEqual(((LiveShowDMXObjectDescription)m_Description).getDMXFadeDescription())))
		{
			//	Reset flag (fade needed)
			boolEqualFadeDescription = false;
		}
		
		//	Store fade description
		DMXFadeDescription o_DMXFadeDescription_Self = ((LiveShowDMXObjectDescription)m_Description).getDMXFadeDescription();
		DMXFadeDescription o_DMXFadeDescription_Param = ((LiveShowDMXObjectDescription)p_Description).getDMXFadeDescription();
		if(o_DMXFadeDescription_Param==null || o_DMXFadeDescription_Self==null)
		{
			return;
		}
		//	Set pre-settings (DMX) to default
		o_DMXFadeDescription_Self.setToDefault();
		
		o_DMXFadeDescription_Param.copyTo(o_DMXFadeDescription_Self);
		
		if(!(boolEqualFadeDescription))
		{
			//	Check if settings are equal to default
			checkEqualsFadeSettingsToDefault();
			
			//	Set flag that SceneBridge has changed (fade applied)
			m_ChangedSinceLastAction = true;
			
			//	Notify its listeners
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}
	
	public void close(boolean p_Finish)
	{
		super.close(p_Finish);
		
		if(m_DMXPlayObjectPre_StartStatus!=null)
		{
			m_DMXPlayObjectPre_StartStatus.close();
		}
		if(m_DMXPlayObjectPre!=null)
		{
			m_DMXPlayObjectPre.close();
		}
		
	}
	
	public DMXSceneValueContainer getPreDMXSceneValueContainer()
	{
		if(m_DMXPlayObjectPre_StartStatus==null)
		{
			return null;
		}
		
		return m_DMXPlayObjectPre_StartStatus.getDMXSceneValueContainer();
	}
	
	
	public PlayObject read(Play p_Play, PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside,double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		if(p_Play==null)
		{
			return null;
		}
		if(p_PlayObject==null)
		{
			return null;
		}
		if(p_PlayObject.getFramePosition()<0)
		{
			return null;
		}
		if(p_PlayObject.getData()==null)
		{
			return null;
		}
		
		if(!(p_PlayObject instanceof DMXPlayObject))
		{
			return null;
		}
		
		if(m_LiveShowVIP==null)
		{
			return null;
		}
		
		DMXPlayObject o_DMXPlayObject = (DMXPlayObject)p_PlayObject;
		if(o_DMXPlayObject==null)
		{
			return null;
		}
		
		if(m_Play==null)
		{
			return null;
		}
		
		DMXEffect_PlayContainer o_DMXEffect_PlayContainer = ((PlayDMX)p_Play).getDMXEffect_PlayContainer();
		
		DMXPlayObject o_DMXPlayObjectPost = null;
		PlayObject o_ResultPlayObject = null;
		long longFrameInside = 0;
		double doubleFadeInProgress = 1;
		double doubleFadeOutProgress = 1;
		boolean boolBridgeStarted = false;
		
		
		if(!(m_IsPlaying))
		{
			//	Set playing flag (so is started only once for update overlapping scene bridges!)
			m_IsPlaying = true;
			boolBridgeStarted = true;
			
			//	Set current frame position to start position
			this.setFramePositionPre(o_DMXPlayObject.getFramePosition());

			if(p_Play.isRunning())
			{
				//	Set play cursor to scene bridge start
				m_Play.setPlayCursor(m_Description.getFrameStart());
				o_DMXPlayObject.setFramePosition(m_Description.getFrameStart());
			}
			
			//	Prepare pre-object
			if(m_DMXPlayObjectPre_StartStatus==null)
			{
				m_DMXPlayObjectPre_StartStatus = new DMXPlayObject(m_LiveShowVIP);
			}
			if(m_DMXPlayObjectPre_StartStatus.getFramesBuffered()!=o_DMXPlayObject.getFramesBuffered())
			{
				m_DMXPlayObjectPre_StartStatus.setFramesBuffered(o_DMXPlayObject.getFramesBuffered());
			}
			m_DMXPlayObjectPre_StartStatus.clear();
			m_DMXPlayObjectPre_StartStatus.setFramePosition(getFramePositionPre());
			m_DMXPlayObjectPre_StartStatus.setFramesToRead(o_DMXPlayObject.getFramesToRead());
			m_DMXPlayObjectPre_StartStatus = (DMXPlayObject)this.readInternal_FromChannels(m_DMXPlayObjectPre_StartStatus, this, true);
			m_DMXPlayObjectPre_StartStatus.getDMXSceneValueContainer().setPanTilt_VirtualPointFromAngles();

			//	Update virtual adjusted target points (for moving head devices)
			synchronized (LiveShowDMXVIP.s_SyncDMXObjects_LastRead)
			{
				m_LiveShowDMXObjectsLastRead.clear();
				m_LiveShowDMXObjectsLastRead.addAll(LiveShowDMXVIP.s_LiveShowDMXObjects_LastRead);
			}
			((LiveShowDMXVIP)m_LiveShowVIP).getLiveShowDMXVIPAdjustment().calculateAdjustmentSceneBridgeStarted(this, m_LiveShowDMXObjectsLastRead);
				

		}
		
		//	Look if play cursor is not in scene bridge (fade in, fade out) - so mix NOT needed
		if(!(this.isCursorPositionInside(o_DMXPlayObject.getFramePosition())))
		{
			//	Check if we have to free virtual targets...
			if(m_IsPlaying)
			{
				this.stopSceneBridge();

				//	Reset playing flag
				m_IsPlaying = false;
			}

			//	Return player object
			o_ResultPlayObject = m_LiveShowVIP.readInternal(p_Play, o_DMXPlayObject, null, -1, 1, false);
			return o_ResultPlayObject;
		}
		
		//	Calculate frame position inside scene bridge
		longFrameInside = p_PlayObject.getFramePosition() - this.getFrameStart();
		
		//	Create temporary playing object
		if(m_DMXPlayObjectPre==null)
		{
			m_DMXPlayObjectPre = new DMXPlayObject(m_LiveShowVIP);
		}
		if(m_DMXPlayObjectPre.getFramesBuffered()!=o_DMXPlayObject.getFramesBuffered())
		{
			m_DMXPlayObjectPre.setFramesBuffered(o_DMXPlayObject.getFramesBuffered());
		}
		m_DMXPlayObjectPre.clear();
		m_DMXPlayObjectPre.setFramePosition(this.getFramePositionPre());
		m_DMXPlayObjectPre.setFramesToRead(o_DMXPlayObject.getFramesToRead());

		//	Calculate fade out progress
		doubleFadeOutProgress = this.calculateFadeProgress(longFrameInside, o_DMXPlayObject.getFramesToRead(), false, true);
		
		
		//	Get everything for fade out
		//	Read from start values...
		m_DMXPlayObjectPre.getDMXSceneValueContainer().fillPlayObject_DMXSceneBridgePre(this, m_LiveShowDMXObjectsLastRead, m_DMXPlayObjectPre_StartStatus.getDMXSceneValueContainer(), m_Description.getVolumeFactor_Linear(), doubleFadeOutProgress, false, true);

		//	Prepare temporary start status object parameters
		m_DMXPlayObjectPre_StartStatus.setFramePosition(this.getFramePositionPre());
		
		//	Check for effects in SceneBridge
		if(o_DMXEffect_PlayContainer.getDMXEffectObjectCount()>0)
		{
			//	Read effects for selected play object values...
			o_DMXEffect_PlayContainer.read(false, p_PlayObject.getFramePosition(), this,
									m_DMXPlayObjectPre,														//	Destination
									m_DMXPlayObjectPre_StartStatus,	//	Input
									m_Description.getVolumeFactor_Linear(),
									doubleFadeOutProgress,
									false, true);
		}
		
		//	Calculate fade in progress
		doubleFadeInProgress = calculateFadeProgress(longFrameInside, o_DMXPlayObject.getFramesToRead(), true, false);

		//	Get everything for fade in
		o_DMXPlayObjectPost = (DMXPlayObject)m_LiveShowVIP.readInternal(p_Play, o_DMXPlayObject, this, longFrameInside, doubleFadeInProgress, false);
		
		//	Mix
		o_ResultPlayObject = PlayDMX.mixDMXSceneBridgePlayObjects(o_DMXPlayObject, m_DMXPlayObjectPre, doubleFadeOutProgress);

		((LiveShowDMXVIP)m_LiveShowVIP).getLiveShowDMXVIPAdjustment().readInternal(p_Play, o_DMXPlayObject, this, longFrameInside, 1, p_IsPreObject);
		
		//	Add to pre-frame-position (for pre calculating position offset)
		setFramePositionPre(getFramePositionPre() + p_PlayObject.getFramesToRead());

		m_Play.getPlaySynchronizer();
		if(m_LiveShowVIP.getActive()==false)
		{
			return null;
		}
		
		return o_ResultPlayObject;
	}

	public PlayObject readInternal_FromChannels(PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_IsPreObject)
	{
		DMXPlayObject o_DMXPlayObject = null;
		DMXSceneValueContainer o_PlayObjectValueContainer = null;
		
		
		if(p_PlayObject==null)
		{
			return null;
		}
		if(p_PlayObject.getFramePosition()<0)
		{
			return null;
		}
		if(p_PlayObject.getData()==null)
		{
			return null;
		}
		
		if(!(p_PlayObject instanceof DMXPlayObject))
		{
			return null;
		}

		if(p_IsPreObject==false)
		{
			return null;
		}
		
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
		{
			return null;
		}

		o_DMXPlayObject = (DMXPlayObject)p_PlayObject;
		
		//	Get play object value container
		o_PlayObjectValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
		
		//	Go through DMX devices to read their match...
		for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
		{
			DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
			if(o_DMXDevice!=null)		
			{
				//	Get write values object (the output)
				DMXSceneDeviceValues o_DMXSceneDeviceValues = o_PlayObjectValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
				if(o_DMXSceneDeviceValues!=null)
				{
					//	Copy values from channels to write output object
					o_DMXSceneDeviceValues.copyValuesNewFromChannels();
				}
			}
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		//	Return player object with changed bytes
		return p_PlayObject;
		
	}

	
	private double calculateFadeProgress(long p_FramePositionInside, long p_FramesLength, boolean p_FadeIn, boolean p_FadeOut)
	{
		boolean boolInside = false;
		double doubleFactor = 1;
		
		long longFramePositionInside = p_FramePositionInside;

		if(longFramePositionInside>0 && longFramePositionInside < m_Description.getFrameStart() + m_Description.getFrameLength())
		{
			//	Frame is inside scene range
			boolInside = true;
		}
		boolInside = true;
		
		if(boolInside)
		{
			//	Check if source fades out (!!!)
			if(p_FadeIn==false)
			{
				//	Frame position is inside scene
				
				if(m_Description.getFrameFadeOutLength() - m_Description.getFrameFadeOutOffset()<=0 || longFramePositionInside > m_Description.getFrameFadeOutLength())
				{
					//	No fade out defined (length is 0) or position is beyond fade out
					if(longFramePositionInside < m_Description.getFrameFadeOutOffset())
					{
						doubleFactor = 1;
					}
					else
					{
						doubleFactor = 0;
					}
				}
				else
				{
					//	Calculate factor
					if(longFramePositionInside <= m_Description.getFrameFadeOutOffset())
					{
						doubleFactor = 1;
					}
					else
					{
						doubleFactor = (double)(m_Description.getFrameFadeOutLength() - longFramePositionInside) / (double)(m_Description.getFrameFadeOutLength() - m_Description.getFrameFadeOutOffset());
					}
				}

			}
			else
			{
				//	Check if source fades in (!!!)

				long longPositionFromEnd = m_Description.getFrameLength() - longFramePositionInside;

				if(longPositionFromEnd < 0)
				{
					doubleFactor = 1;
				}
				else
					if(m_Description.getFrameFadeInLength() - m_Description.getFrameFadeInOffset()<=0 || longPositionFromEnd > m_Description.getFrameFadeInLength())
					{
						//	No fade in defined (length is 0) or position is beyond fade in
						if(longPositionFromEnd > m_Description.getFrameFadeInOffset())
						{
							doubleFactor = 0;
						}
						else
						{
							doubleFactor = 1;
						}
					}
					else
					{
						//	Calculate factor
						if(longPositionFromEnd <= m_Description.getFrameFadeInOffset())
						{
							doubleFactor = 1;
						}
						else
						{
							doubleFactor = (double)(m_Description.getFrameFadeInLength() - longPositionFromEnd) / (double)(m_Description.getFrameFadeInLength() - m_Description.getFrameFadeInOffset());
						}
					}
			}
		}
		else
		{
			doubleFactor = 0;
		}
		
		//	Check if factor is valid
		if(doubleFactor>1)
		{
			doubleFactor = 1;
		}
		if(doubleFactor<0)
		{
			doubleFactor = 0;
		}
		
		return doubleFactor;
	}
	
	public boolean getSourceIsReplaceable()
	{
		return false;
	}
	
	@Override
	public void notifyObjectListeners_ObjectParameterChanged(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		//	Notify super...
		super.notifyObjectListeners_ObjectParameterChanged(p_LiveShowObjectDescription);
	}

	public DMXFadeDescription getDMXFadeDescription()
	{
		return ((LiveShowDMXObjectDescription)m_Description).getDMXFadeDescription();
	}
	
	public double getFrameTime()
	{
		return LiveShowDMXVIP.FRAMETIME;
	}
	
	public boolean checkEqualsFadeSettingsToDefault()
	{
		((LiveShowDMXObjectDescription)m_Description).checkEqualsFadeSettingsToDefault();
		return m_Description.isEqualDefaultSettings();
	}

	public void setSource(Object p_SourceObject) {
		
	}
	public Object getSource() {
		return null;
	}
	public String getSourceAdditionalInfo() {
		return null;
	}
	public ComboBoxModel getSourceListModel() {
		return null;
	}
	public DefaultListCellRenderer getSourceListRenderer() {
		return null;
	}
	public boolean getFrameOffsetAbility() {
		return false;
	}

	@Override
	public void eventEndOfAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
	{
		super.eventEndOfAction(p_ActorLiveShowVIP, p_Success, p_Action);
	}	
	
	public String getRemoteGroupName()
	{
		return s_BridgeRemoteGroupName;
	}
	
	
}
