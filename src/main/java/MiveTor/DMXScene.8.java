/*
 * Mixes per-device DMX values from another source, such as a jingle or bridge play objects, into
 * one device's own scene values. Every mix walks the device type's control types, control types,
 * dimension types and device control links, and reads and writes each value through the link,
 * using the values object as the key. A negative value means unset, so either side can be missing
 * and the other side is taken. Fade progress, the overwrite flag and the mix source are mirrored
 * into an optional value container, and a value held there wins when read. Pan/tilt is also
 * blended as a path of virtual points, and mixInJingle records whether a later fade in from
 * blackout can still work.
 */
package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponent.ControlDimensionType;
import QuameZa.DMXControlComponent.ControlType;
import QuameZa.DMXControlComponent.DMXControlType;
import QuameZa.DMXControlComponent.DeviceControlLink;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings.VirtualPoint;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice;

import java.awt.geom.Point2D;
import java.io.Externalizable;
import java.util.HashMap;

/**
 * Scene holding an optional value container; the static flag below is shared by every scene and is
 * read by mixInJingle.
 */
public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface
	{
	protected DMXSceneValueContainer m_DMXSceneValueContainer=null;
	/**possible multithreading problem, if more than one DMXScene exist at the same time*/
	public static boolean s_JingleFadeInBlackout=true;

	/**
	 * Values of one device in a scene; the DMX values themselves are stored through each
	 * DeviceControlLink, keyed by this object.
	 */
	public static class DMXSceneDeviceValues implements Externalizable
		{
		private DMXDevice m_DMXDevice;
		private DMXSceneValueContainer m_DMXSceneValueContainer;
		/**
		 * Virtual pan/tilt point path of this device; it may be null, and every use below checks
		 * for that first.
		 */
		private VirtualPoint_Path_DMXDevice m_VirtualPoint_Path_DMXDevice;
		private int m_FlagMixSource;
		private boolean m_OverwriteManualValues;
		private double m_FadeProgress=0;
		private boolean m_FadeIn;
		private boolean m_FadeOut=false;
		/**set by mixInJingle: false, if the mixed jingle values of this device can't fade in from blackout*/
		private boolean m_FadeInBlackout=false;

		/**overwrite flags per DMXControlType; a missing entry means false*/
		private HashMap<DMXControlComponent.DMXControlType,Boolean> m_OverwriteManualDMXEffect=new HashMap<DMXControlComponent.DMXControlType,Boolean>();

		/**
		 * Adds the outside values into this object's values link by link; for example own 100 and
		 * outside 50 give 150, and own unset and outside 50 give 50. The outside pan/tilt point,
		 * if any, is added to this path's read points weighted by p_FadeOutProgress.
		 */
		public void mixDMXSceneBridgePlayObjects(DMXSceneDeviceValues p_DMXSceneDeviceValues,double p_FadeOutProgress)
			{
			// Without a device or device type nothing is mixed and all values stay as they are.
			if (m_DMXDevice==null) return;
			DMXDeviceType o_DMXDeviceType=m_DMXDevice.getDMXDeviceType();
			if (o_DMXDeviceType==null) return;
			VirtualPoint o_VirtualPoint=p_DMXSceneDeviceValues.getVirtualPoint_PanTilt();
			double doubleValueOutside,doubleValueSelf,doubleValueNew;
			if (o_VirtualPoint!=null)
				{
				VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice=m_VirtualPoint_Path_DMXDevice;
				if (o_VirtualPoint_Path_DMXDevice!=null)
					o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint,p_FadeOutProgress,0);
				}
			for (int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
				{
				DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if (o_DMXDeviceType==null) continue;
				for (int intControlType=0;intControlType<o_DMXControlType.getControlTypeCount();intControlType++)
					{
					ControlType o_ControlType=o_DMXControlType.getControlType(intControlType);
					if (o_ControlType==null) continue;
					for (int intDimensionType=0;intDimensionType<o_ControlType.getControlDimensionTypeCount();intDimensionType++)
						{
						ControlDimensionType o_ControlDimensionType=o_ControlType.getControlDimensionType(intDimensionType);
						if (o_ControlDimensionType==null) continue;
						for (int intLink=0;intLink<o_ControlDimensionType.getDeviceControlLinkCount();intLink++)
							{
							DeviceControlLink o_DeviceControlLink=o_ControlDimensionType.getDeviceControlLink(intLink);
							if (o_DeviceControlLink==null) continue;
							doubleValueOutside=o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues);
							doubleValueSelf=o_DeviceControlLink.getValueScene(this);
							// The marker is negative, so a result with no value still counts as
							// unset in later mixes.
							if (doubleValueSelf<0 && doubleValueOutside<0) doubleValueNew=-2147483648.0;//no value
							else if (doubleValueSelf<0) doubleValueNew=doubleValueOutside;//take valueOutside
							else if (doubleValueOutside<0) doubleValueNew=doubleValueSelf;//take valueInside
							else doubleValueNew=doubleValueOutside+doubleValueSelf;//mix values
							// Only this object's value is written, and the outside values are left
							// unchanged.
							o_DeviceControlLink.setValueScene(doubleValueNew,this);
							}//for links
						}//for dimensiontype
					}//for controltype
				}//for controltypes
			}//public void mixDMXSceneBridgePlayObjects(DMXSceneDeviceValues p_DMXSceneDeviceValues,double p_FadeOutProgress)

		public void setFadeInBlackout(boolean p_FadeInBlackot)
			{
			m_FadeInBlackout=p_FadeInBlackot;
			}

		public boolean getFadeInBlackout()
			{
			return m_FadeInBlackout;
			}

		/**
		 * Mixes one jingle's device values into these values. With p_Reset the own values and fade
		 * factors are treated as unset, and the path's read points, temporary point, calculation
		 * count and fade flags are cleared, so the first jingle after a reset replaces rather than
		 * blends. Further jingles can then be mixed in with p_Reset false.
		 */
		public void mixInJingle(DMXSceneDeviceValues p_DMXSceneDeviceValues,boolean p_Reset)
			{
			if (m_DMXDevice==null) return;
			if (p_DMXSceneDeviceValues==null) return;
			double doubleValueOutside,doubleValueSelf;
			double doubleValueNew;
			double doubleFadeFactorOutside,doubleFadeFactorSelf,doubleFadeFactorNew;
			boolean boolFadeInBlackout;
			boolean boolDMXDeviceIsOn;
			boolean boolDimmerDeactivated,boolMovableControlsDeactivated;//if these are true after the mixing, fading in jingle from blackout can't work!
			boolean boolPanTiltIsDeactivated=false;
			double doubleFadeFactorPanTilt=0;
			DMXDeviceType o_DMXDeviceType=m_DMXDevice.getDMXDeviceType();
			if (o_DMXDeviceType==null) return;
			VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice=m_VirtualPoint_Path_DMXDevice;
			if (p_Reset)
				{
				if (o_VirtualPoint_Path_DMXDevice!=null)
					{
					o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
					o_VirtualPoint_Path_DMXDevice.clearVirtualPoint_Calculated_Temp();
					o_VirtualPoint_Path_DMXDevice.setCalculationCount(0);
					}//if (o_VirtualPoint_Path_DMXDevice!=null)
				m_FadeIn=false;
				m_FadeOut=false;
				}//if (p_Reset)
			// Read once, before the loop, so the same on/off state and fade factor apply to every
			// link.
			boolDMXDeviceIsOn=p_DMXSceneDeviceValues.isDimmerOn();
			doubleFadeFactorOutside=p_DMXSceneDeviceValues.getFadeProgress();
			// These flags are only ever raised here and lowered on reset, so across several
			// jingles mixed after one reset any one fading in or out is enough.
			if (p_DMXSceneDeviceValues.getFadeIn()) m_FadeIn=p_DMXSceneDeviceValues.getFadeIn();
			if (p_DMXSceneDeviceValues.getFadeOut()) m_FadeOut=p_DMXSceneDeviceValues.getFadeOut();
			//fading in from blackout stays allowed only if the jingle mixes in a dimmer and a movable control of this device
			boolFadeInBlackout=s_JingleFadeInBlackout;
			// Both start deactivated and are cleared as soon as a jingle dimmer value or movable
			// control value is actually taken into the result.
			boolDimmerDeactivated=true;
			boolMovableControlsDeactivated=true;
			boolPanTiltIsDeactivated=false;
			for (int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
				{
				DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if (o_DMXDeviceType==null) continue;
				DMXControlDescription o_DMXControlDescription;
				for (int intControlType=0;intControlType<o_DMXControlType.getControlTypeCount();intControlType++)
					{
					ControlType o_ControlType=o_DMXControlType.getControlType(intControlType);
					if (o_ControlType==null) continue;
					for (int intDimensionType=0;intDimensionType<o_ControlType.getControlDimensionTypeCount();intDimensionType++)
						{
						ControlDimensionType o_ControlDimensionType=o_ControlType.getControlDimensionType(intDimensionType);
						if (o_ControlDimensionType==null) continue;
						for (int intLink=0;intLink<o_ControlDimensionType.getDeviceControlLinkCount();intLink++)
							{
							DeviceControlLink o_DeviceControlLink=o_ControlDimensionType.getDeviceControlLink(intLink);
							if (o_DeviceControlLink==null) continue;
							doubleValueOutside=o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues);
							if (p_Reset)
								{
								doubleValueSelf=-2147483648.0;
								doubleFadeFactorSelf=0;
								}
							else
								{
								doubleValueSelf=o_DeviceControlLink.getValueScene(this);
								doubleFadeFactorSelf=o_DeviceControlLink.getFadeValue(this);
								}
							// When the jingle's device is off, only its dimmer and dimmer
							// substitute values pass, all other values count as unset, and
							// pan/tilt path mixing is blocked for the rest of this call.
							if (!boolDMXDeviceIsOn)
								{
								if (!o_DMXControlType.getIsDimmer() && !o_DMXControlType.getIsDimmerSubstitute()) doubleValueOutside=-2147483648.0;
								boolPanTiltIsDeactivated=true;
								boolFadeInBlackout=false;//the jingle's device is off
								}
							// Once boolPanTiltIsDeactivated is true it is never reset inside this
							// call, so it also blocks pan/tilt for the later control types.
							if (doubleValueSelf<0 && doubleValueOutside<0)
								{
								doubleValueNew=-2147483648.0;//no value
								doubleFadeFactorNew=0;
								o_DMXControlDescription=o_DMXControlType.getDMXControlDescription();
								if ("pantilt".equals(o_DMXControlDescription.getID())) {doubleFadeFactorPanTilt=doubleFadeFactorSelf;boolPanTiltIsDeactivated=true;}
								}
							else
								{
								if (doubleValueSelf<0)
									{
									doubleValueNew=doubleValueOutside;//take valueOutside
									doubleFadeFactorNew=doubleFadeFactorOutside;//take mixFactorOutside
									// The fade progress of this object and its container follows
									// the jingle; when several links mix, the last one wins.
									setFadeProgress(doubleFadeFactorOutside);
									if (boolMovableControlsDeactivated && DMXControlDescription.MOVABLECONTROLS_IDS.contains(o_DMXControlType.getDMXControlDescription().getID()))
										boolMovableControlsDeactivated=false;
									if (boolDimmerDeactivated && (o_DMXControlType.getIsDimmer() || o_DMXControlType.getIsDimmerSubstitute()))
										boolDimmerDeactivated=false;
									}
								else if (doubleValueOutside<0)
									{
									// Only the own value exists, so the jingle adds nothing; for
									// pan/tilt the own fade factor is kept and path mixing is
									// blocked.
									doubleValueNew=doubleValueSelf;//take valueSelf
									doubleFadeFactorNew=doubleFadeFactorSelf;
									o_DMXControlDescription=o_DMXControlType.getDMXControlDescription();
									if ("pantilt".equals(o_DMXControlDescription.getID())) {doubleFadeFactorPanTilt=doubleFadeFactorSelf;boolPanTiltIsDeactivated=true;}
									}
								else //both values available
									{
									// The own value is faded down by the jingle's progress and the
									// jingle value is added; own 200, jingle 40 at fade 0.25 give
									// 200*0.75+40=190. The new fade factor is the larger one, so
									// 0.25 against an own 0.6 gives 0.6.
									doubleValueNew=doubleValueSelf*(1-doubleFadeFactorOutside)+doubleValueOutside;//mix values
									doubleFadeFactorPanTilt=doubleFadeFactorSelf;
									if (doubleFadeFactorOutside>doubleFadeFactorSelf) doubleFadeFactorNew=doubleFadeFactorOutside;
									else doubleFadeFactorNew=doubleFadeFactorSelf;
									setFadeProgress(doubleFadeFactorOutside);
									if (boolMovableControlsDeactivated && DMXControlDescription.MOVABLECONTROLS_IDS.contains(o_DMXControlType.getDMXControlDescription().getID()))
										boolMovableControlsDeactivated=false;
									if (boolDimmerDeactivated && (o_DMXControlType.getIsDimmer() || o_DMXControlType.getIsDimmerSubstitute()))
										boolDimmerDeactivated=false;
									}
								}
							o_DeviceControlLink.setValueScene(doubleValueNew,this);
							o_DeviceControlLink.setFadeValue(doubleFadeFactorNew,this);
							}//for links
						}//for dimensiontype
					}//for controltype
				// Runs after all links of one control type; it acts only for the pan/tilt type
				// while the jingle is fading and pan/tilt was not blocked.
				if (!boolPanTiltIsDeactivated && doubleFadeFactorOutside>0 &&"pantilt".equals(o_DMXControlType.getDMXControlDescription().getID())) //pan/tilt of this jingle will be used instead of scene values
					{
					p_DMXSceneDeviceValues.calculateVirtualPointPath(false);
					VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice_Outside=p_DMXSceneDeviceValues.getVirtualPoint_Path_DMXDevice();
					if (o_VirtualPoint_Path_DMXDevice_Outside!=null)//replace the read points by the last calculated point and the jingle's calculated point
						{
						VirtualPoint o_VirtualPoint=o_VirtualPoint_Path_DMXDevice_Outside.getVirtualPoint_Calculated();
						if (o_VirtualPoint_Path_DMXDevice!=null)
							{
							if (o_VirtualPoint_Path_DMXDevice.getVirtualPoint_ReadCount()>0)
								o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
							// The read points become the point calculated at the previous run,
							// weighted by the own pan/tilt fade factor, and the jingle's
							// calculated point, weighted by the jingle's fade factor; the first
							// point's progress is then set to 1 minus that factor.
							o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint_Path_DMXDevice.getVirtualPoint_Calculated_Temp(),doubleFadeFactorPanTilt,-1);
							o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint,doubleFadeFactorOutside,-1);
							o_VirtualPoint_Path_DMXDevice.setFadeProgress_Read(0,1-doubleFadeFactorOutside);
							Point2D o_Point2D=calculateVirtualPointPath(true);
							// Keeping the result as the temporary point chains successive calls,
							// so each call blends from where the previous one ended.
							o_VirtualPoint_Path_DMXDevice.setVirtualPoint_Calculated_Temp(o_VirtualPoint_Path_DMXDevice.getVirtualPoint_Calculated());//at next run, consider the calculated point as first virtualpoint!
							if (o_Point2D==null && o_VirtualPoint_Path_DMXDevice.getCalculationCount()>1)//no point calculated after more than one calculation: reset the read points
								o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
							}//if (o_VirtualPoint_Path_DMXDevice!=null)
						}//if (o_VirtualPoint_Path_DMXDevice_Outside!=null)
					}//if (!boolPanTiltIsDeactivated)
				}//for jingledevice controltypes
			if (boolDimmerDeactivated) boolFadeInBlackout=false;//no dimmer value of the jingle was mixed in
			if (boolMovableControlsDeactivated) boolFadeInBlackout=false;//no movable control value of the jingle was mixed in
			// Stored on this object and read back through getFadeInBlackout.
			setFadeInBlackout(boolFadeInBlackout);
			}//public void mixInJingle(DMXSceneDeviceValues p_DMXSceneDeviceValues,boolean p_Reset)

		/**
		 * Writes the field and, if present, the container, so both stay equal.
		 */
		public void setFadeProgress(double p_FadeProgress)
			{
			m_FadeProgress=p_FadeProgress;
			if (m_DMXSceneValueContainer!=null)
				m_DMXSceneValueContainer.setFadeProgress(p_FadeProgress);
			}//public void setFadeProgress(double p_FadeProgress)

		/**
		 * A container value overrides the field and is cached into it before returning.
		 */
		public double getFadeProgress()
			{
			if (m_DMXSceneValueContainer!=null)
				m_FadeProgress=m_DMXSceneValueContainer.getFadeProgress();
			return m_FadeProgress;
			}//public double getFadeProgress()

		/**
		 * Mirrored into the container like the fade progress.
		 */
		public void setOverwriteManualValues(boolean p_Overwrite)
			{
			m_OverwriteManualValues=p_Overwrite;
			if (m_DMXSceneValueContainer!=null)
				m_DMXSceneValueContainer.setOverwriteManualValues(p_Overwrite);
			}

		/**
		 * The container value wins, and the field is refreshed from it.
		 */
		public boolean getOverwriteManualValues()
			{
			if (m_DMXSceneValueContainer!=null)
				m_OverwriteManualValues=m_DMXSceneValueContainer.getOverwriteManualValues();
			return m_OverwriteManualValues;
			}

		/**
		 * A false value is stored only for a type that already has an entry; a type with no entry
		 * already reads as false, so no entry is added for it.
		 */
		public void setOverwriteManualDMXEffect(boolean p_Overwrite,DMXControlType p_DMXControlType)
			{
			Boolean o_Overwrite=m_OverwriteManualDMXEffect.get(p_DMXControlType);
			if (o_Overwrite!=null) m_OverwriteManualDMXEffect.put(p_DMXControlType,p_Overwrite);
			else if (p_Overwrite) m_OverwriteManualDMXEffect.put(p_DMXControlType,p_Overwrite);
			}

		public boolean getOverwriteManualDMXEffect(DMXControlType p_DMXControlType)
			{
			Boolean o_Overwrite=m_OverwriteManualDMXEffect.get(p_DMXControlType);
			if (o_Overwrite!=null) return o_Overwrite.booleanValue();
			return false;
			}

		/**
		 * Mirrored into the container like the other settings.
		 */
		public void setFlagMixSource(int p_FlagMixSource)
			{
			m_FlagMixSource=p_FlagMixSource;
			if (m_DMXSceneValueContainer!=null) m_DMXSceneValueContainer.setFlagMixSource(p_FlagMixSource);
			}

		/**
		 * The container value wins and is cached into the field.
		 */
		public int getFlagMixSource()
			{
			if (m_DMXSceneValueContainer!=null) m_FlagMixSource=m_DMXSceneValueContainer.getFlagMixSource();
			return m_FlagMixSource;
			}

		/**
		 * Static, so this one point and the next are each shared by every DMXSceneDeviceValues
		 * object.
		 */
		private static VirtualPoint s_VirtualPoint_Timeline=new VirtualPoint();
		private static VirtualPoint s_VirtualPoint_Jingle=new VirtualPoint();

		}//public static class DMXSceneDeviceValues

    }//class DMXScene
