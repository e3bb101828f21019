/*
 * Merges the DMX values of one device from several shared static containers (timeline, mixer,
 * jingle sum, the two difference containers and the jingle start snapshot) into the main
 * container. mixMain first copies the incoming values into the timeline or mixer container, as its
 * mix-source flag selects. It then walks each device control link of the device type and computes
 * a new main value from the timeline, jingle and mixer values plus any stored manual offsets.
 * During a jingle fade, pan/tilt also gets a blended virtual-point path. The two static jingle
 * flags steer the whole mix; mixMain reads them but never changes them.
 */
package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;

import java.awt.geom.Point2D;
import java.io.Externalizable;

/**
 * Besides serialization and device filtering, this type holds the static containers and jingle
 * flags below, so every mixMain call reads and writes global state rather than instance fields.
 */
public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface
{
	// Main
	public static DMXSceneValueContainer s_DMXSceneValueContainer_Main = new DMXSceneValueContainer(null, 9);
	/**
	 * Receives incoming values when the mix source is 1; its per-link manual-change marker decides
	 * whether an offset against the timeline or jingle value is recorded.
	 */
	public static DMXSceneValueContainer s_DMXSceneValueContainer_Mixer = new DMXSceneValueContainer(null, 1);
	/**
	 * Receives incoming values, the overwrite-manual flag and the fade progress when the mix
	 * source is 0; a negative value for a link means the timeline does not drive it.
	 */
	public static DMXSceneValueContainer s_DMXSceneValueContainer_Timeline = new DMXSceneValueContainer(null, 0);
	/**
	 * Holds per-link offsets of mixer minus timeline, added back to the timeline value on every
	 * mix while non-zero; set to 0 when the timeline overwrites manual values.
	 */
	public static DMXSceneValueContainer s_DMXSceneValueContainer_TimelineDiff = new DMXSceneValueContainer(null);
	/**
	 * Jingle values plus the fade-in, fade-out, blackout and progress flags that the jingle branch
	 * of mixMain reads.
	 */
	public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleSum = new DMXSceneValueContainer(null, 2);
	/**
	 * Holds per-link offsets of mixer minus jingle; set to 0 when the jingle activity flag has
	 * changed or the jingle overwrites a manual effect.
	 */
	public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleDiff = new DMXSceneValueContainer(null);
	/**
	 * Snapshot of mixer values taken while the jingle has just become active; used as the fade
	 * base when a link has a jingle value but no timeline value.
	 */
	public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleStart = new DMXSceneValueContainer(null);

	// jingle
	private static boolean s_JingleActive = false;
	/**
	 * Together with s_JingleActive it triggers the jingle start snapshot; on its own it clears
	 * every jingle offset that mixMain visits.
	 */
	private static boolean s_JingleActive_Changed = false;

	// DMXSceneDeviceValues
	public static class DMXSceneDeviceValues implements Externalizable
	{
		// variables
		private static DMXControl_GridPanTilt_DeviceSettings.VirtualPoint s_VirtualPoint_Timeline = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint(); // virtual Point
		/**
		 * Two shared scratch points passed as targets to calculateVirtualPointFromAnglesBilinear
		 * when the pan/tilt points are recomputed with timeline or jingle offsets.
		 */
		private static DMXControl_GridPanTilt_DeviceSettings.VirtualPoint s_VirtualPoint_Jingle = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint(); // virtual Point

		/**
		 * Merges one device's values into the main container. It returns false early if the
		 * device, its values, its entry in any of the seven containers, or its device type is
		 * missing. It also returns false as soon as a link is reached with a mix-source flag
		 * outside 0 to 2, keeping any main values already written. Otherwise it returns true only
		 * if some main value or the pan/tilt path changed. For mix sources 0 and 2, the overwrite
		 * marker of each visited control type is reset afterwards.
		 */
		public static boolean mixMain(DMXDevice p_DMXDevice, DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues)
		{
			// data
			DMXControlComponent.DMXControlType o_DMXControlType = null;
			DMXControlComponent.ControlType o_ControlType = null;
			DMXControlComponent.ControlDimensionType o_ControlDimensionType = null;
			DMXControlComponent.DeviceControlLink o_DeviceControlLink = null;
			DMXSceneValueContainer o_DMXSceneValueContainer = null;
			int intDMXControlType = -1;
			int intControlType = -1;
			int intDimensionType = -1;
			int intLink = -1;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_Main = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_Timeline = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_TimelineDiff = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_JingleSum = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_JingleDiff = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_JingleStart = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_MixerControls = null;
			DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint = null;
			DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint_Calculated = null;
			DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice_Main = null;
			// Accumulates over all links and the pan/tilt step; becomes the return value.
			boolean boolValuesChanged = false;
			boolean boolTimelineOverwriteManual = false;

			// Reset per control type; they record whether a non-zero offset was applied on any
			// link, which decides whether the pan/tilt points are recomputed from angles.
			boolean boolTimelineValuesChangeByMixer = false;
			boolean boolJingleValuesChangeByMixer = false;
			double doubleValue = 0.0;
			double doubleValueX = 0.0;
			double doubleValueY = 0.0;
			Point2D o_Point2D_Angles = null;

			// init
			if(p_DMXDevice == null)
			{
				return false;
			}
			if(p_DMXSceneDeviceValues == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_Main = s_DMXSceneValueContainer_Main.getDMXSceneDeviceValues(p_DMXDevice.getID());
			// Each container is looked up by device ID, and a missing entry in any of them aborts
			// before anything is written.
			if(o_DMXSceneDeviceValues_Main == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_Timeline = s_DMXSceneValueContainer_Timeline.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_Timeline == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_TimelineDiff = s_DMXSceneValueContainer_TimelineDiff.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_TimelineDiff == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_JingleSum = s_DMXSceneValueContainer_JingleSum.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_JingleSum == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_JingleDiff = s_DMXSceneValueContainer_JingleDiff.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_JingleDiff == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_JingleStart = s_DMXSceneValueContainer_JingleStart.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_JingleStart == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_MixerControls = s_DMXSceneValueContainer_Mixer.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_MixerControls == null)
			{
				return false;
			}

			// init
			o_VirtualPoint_Path_DMXDevice_Main = o_DMXSceneDeviceValues_Main.getVirtualPoint_Path_DMXDevice();

			// check mix source
			switch(p_DMXSceneDeviceValues.getFlagMixSource())
			{
				// Flags 1 and 2 skip this pre-step; only the timeline source needs its flags, fade
				// progress and pan/tilt point copied before the per-link walk.
				default:
					break;

				// Recomputes the incoming path first, so that the calculated point copied into the
				// timeline's pan/tilt point is current; the copy is skipped if either side has no
				// path.
				case 0:
				{
					// set changed values
					o_DMXSceneDeviceValues_Timeline.setOverwriteManualValues(p_DMXSceneDeviceValues.getOverwriteManualValues());
					o_DMXSceneValueContainer = o_DMXSceneDeviceValues_Timeline.getDMXSceneValueContainer();
					if(o_DMXSceneValueContainer != null)
					{
						o_DMXSceneValueContainer.setFadeProgress(p_DMXSceneDeviceValues.getDMXSceneValueContainer().getFadeProgress());
					}

					// set changed virtual point read path
					p_DMXSceneDeviceValues.calculateVirtualPointPath(true);
					if(	(o_DMXSceneDeviceValues_Timeline.getVirtualPoint_Path_DMXDevice() != null) &&
						(p_DMXSceneDeviceValues.getVirtualPoint_Path_DMXDevice() != null))
					{
						o_VirtualPoint_Calculated = p_DMXSceneDeviceValues.getVirtualPoint_Path_DMXDevice().getVirtualPoint_Calculated();
						o_DMXSceneDeviceValues_Timeline.setVirtualPoint_PanTilt(o_VirtualPoint_Calculated);
					}

					break;
				}
			}

			// check jingle values
			if(s_JingleActive &&
				(o_DMXSceneDeviceValues_JingleSum.getVirtualPoint_Path_DMXDevice() != null))
			{
				// set changed virtual point read path
				o_VirtualPoint_Calculated = o_DMXSceneDeviceValues_JingleSum.getVirtualPoint_Path_DMXDevice().getVirtualPoint_Calculated();
				// Refreshes the jingle sum's pan/tilt point from its own path, so the later fade
				// blend uses the current jingle position.
				o_DMXSceneDeviceValues_JingleSum.setVirtualPoint_PanTilt(o_VirtualPoint_Calculated);
			}

			// check timeline
			boolTimelineOverwriteManual = o_DMXSceneDeviceValues_Timeline.getOverwriteManualValues();

			// get DeviceType
			DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType == null)
			{
				return false;
			}

			// loop through the dmx effects
			for(intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++)
			{
				// get DMXControlType
				o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if(o_DMXControlType != null)
				{
					// skip dmx effects disabled in functions when the values belong to a scene
					if(o_DMXControlType.getIsDisabledInFunctions())
					{
						// Control types disabled in functions are skipped only when the incoming
						// values belong to a container that has a scene; otherwise they are mixed
						// as usual.
						o_DMXSceneValueContainer = p_DMXSceneDeviceValues.getDMXSceneValueContainer();
						if(	(o_DMXSceneValueContainer != null) &&
							(o_DMXSceneValueContainer.getDMXScene() != null))
						{
							continue;
						}
					}

					// init
					boolean boolDisabledInJingle = false;
					boolean boolDisabledInTimeline = false;
					double doubleValueMainOld = 0.0;
					double doubleValueMainNew = 0.0;
					double doubleValueTimeline = 0.0;
					double doubleValueTimelineDiff = 0.0;
					double doubleValueJingle = 0.0;
					double doubleJingleProgress = 0.0;
					double doubleJingleProgress_PanTilt = 0.0;
					double doubleValueJingleStart = 0.0;
					double doubleValueJingleDiff = 0.0;
					boolean booleanValueChangedManually = false;
					double doubleValueMixer = 0.0;

					boolTimelineValuesChangeByMixer = false;
					boolJingleValuesChangeByMixer = false;

					// Walks control types, then dimension types, then links; null entries at any
					// level are skipped, and each link is mixed on its own.
					for(intControlType = 0; intControlType < o_DMXControlType.getControlTypeCount(); intControlType++)
					{
						// data
						o_ControlType = o_DMXControlType.getControlType(intControlType);
						if(o_ControlType == null)
						{
							continue;
						}

						for(intDimensionType = 0; intDimensionType < o_ControlType.getControlDimensionTypeCount(); intDimensionType++)
						{
							o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
							if(o_ControlDimensionType == null)
							{
								continue;
							}

							for(intLink = 0; intLink < o_ControlDimensionType.getDeviceControlLinkCount(); intLink++)
							{
								o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intLink);
								if(o_DeviceControlLink != null)
								{
									// get current main value
									doubleValueMainOld = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_Main);

									// check mix source
									switch(p_DMXSceneDeviceValues.getFlagMixSource())
									{
										// An unknown mix source stops the whole mix here, on the
										// first non-null link.
										default:
										{
											return false;
										}

										// The timeline source copies the link value into the
										// timeline container, so the reads below see the new
										// value.
										case 0:
										{
											// get changed timeline value
											doubleValue = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues);

											// set changed timeline value
											o_DeviceControlLink.setValueScene(doubleValue,
																			o_DMXSceneDeviceValues_Timeline);

											break;
										}

										// The mixer source copies the link value into the mixer
										// container; this does not set the manual marker read
										// below.
										case 1:
										{
											// get changed mixer value
											doubleValue = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues);

											// set changed mixer value
											o_DeviceControlLink.setValueScene(doubleValue,
																			o_DMXSceneDeviceValues_MixerControls);

											break;
										}

										// Source 2 copies nothing; the link is mixed only from the
										// values already stored in the containers.
										case 2:
										{
											break;
										}
									}

									// set jingle start value only for reset the difference
									if(	s_JingleActive_Changed &&
										s_JingleActive)
									{
										// get mixer value
										doubleValue = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_MixerControls);
										// set changed mixer value
										o_DeviceControlLink.setValueScene(doubleValue,
																		o_DMXSceneDeviceValues_JingleStart);
									}

									// set new main value
									doubleValueMainNew = doubleValueMainOld;

									// get timeline value
									doubleValueTimeline = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_Timeline);

									// get jingle value
									doubleValueJingle = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_JingleSum);

									// get mixer value
									doubleValueMixer = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_MixerControls);
									// Read before case 1 below clears the marker, so one manual
									// change records one offset.
									booleanValueChangedManually = o_DeviceControlLink.getValueSetManually(o_DMXSceneDeviceValues_MixerControls);

									// check mix source
									switch(p_DMXSceneDeviceValues.getFlagMixSource())
									{
										default:
										{
											break;
										}

										case 0:
										{
											// When the timeline overwrites manual values, either
											// for the whole device or for this effect, the stored
											// offset is dropped and the plain timeline value wins.
											if(boolTimelineOverwriteManual)
											{
												// set timeline diff value
												o_DeviceControlLink.setValueScene(0.0,
																				o_DMXSceneDeviceValues_TimelineDiff);
											}
											if(p_DMXSceneDeviceValues.getOverwriteManualDMXEffect(o_DMXControlType))
											{
												// set timeline diff value
												o_DeviceControlLink.setValueScene(0.0,
																				o_DMXSceneDeviceValues_TimelineDiff);
											}

											break;
										}

										case 1:
										{
											// Example: mixer 200, timeline 150, set manually,
											// gives an offset of 50. Later mixes then yield 150 +
											// 50 = 200 while the offset stays non-zero. Without a
											// manual change no offset is written, so copied-in
											// mixer values create none.
											if(!s_JingleActive)
											{
												// get current difference
												if(	doubleValueTimeline >= 0.0 &&
													booleanValueChangedManually)
												{
													doubleValueTimelineDiff = doubleValueMixer - doubleValueTimeline;
													// set timeline diff value
													o_DeviceControlLink.setValueScene(doubleValueTimelineDiff,
																					o_DMXSceneDeviceValues_TimelineDiff);
												}
											}
											else
											{
												// get current difference
												if(	doubleValueJingle >= 0.0 &&
													booleanValueChangedManually)
												{
													// Same as the timeline case but against the jingle:
													// mixer 120 with jingle 100 stores an offset of 20.
													doubleValueJingleDiff = doubleValueMixer - doubleValueJingle;
													// set jingle diff value
													o_DeviceControlLink.setValueScene(doubleValueJingleDiff,
																					o_DMXSceneDeviceValues_JingleDiff);
												}
											}

											// reset control set changed manually
											o_DeviceControlLink.setValueSetManually(o_DMXSceneDeviceValues_MixerControls, false);

											// Cleared for every link under the mixer source,
											// whether or not an offset was written.
											break;
										}
									}

									// A change of jingle activity, or a jingle that overwrites
									// this effect, starts the jingle offsets afresh from zero.
									if(	s_JingleActive_Changed ||
										o_DMXSceneDeviceValues_JingleSum.getOverwriteManualDMXEffect(o_DMXControlType))
									{
										// set difference to zero
										o_DeviceControlLink.setValueScene(0.0, o_DMXSceneDeviceValues_JingleDiff);
									}

									// Only a non-negative timeline value takes an offset; a
									// negative one marks the control type as not driven by the
									// timeline.
									if(doubleValueTimeline >= 0.0)
									{
										// get current difference
										doubleValueTimelineDiff = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_TimelineDiff);
										if(doubleValueTimelineDiff != 0.0)
										{
											boolTimelineValuesChangeByMixer = true;
											// add timeline value
											doubleValueTimeline += doubleValueTimelineDiff;
										}
									}
									else
									{
										boolDisabledInTimeline = true;
									}

									// While the jingle is active, a negative jingle value marks
									// the type as not driven by the jingle; otherwise its stored
									// offset is added, like the timeline offset.
									if(s_JingleActive)
									{
										if(doubleValueJingle >= 0.0)
										{
											// get current difference
											doubleValueJingleDiff = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_JingleDiff);
											if(doubleValueJingleDiff != 0.0)
											{
												boolJingleValuesChangeByMixer = true;
												// add jingle value
												doubleValueJingle += doubleValueJingleDiff;
											}
										}
										else
										{
											boolDisabledInJingle = true;
										}
									}
									else
									{
										// With no jingle, the jingle value is zeroed and the type
										// counts as disabled in the jingle, so the pan/tilt blend
										// is skipped.
										doubleValueJingle = 0.0;
										boolDisabledInJingle = true;
									}

									// jingle active ?
									if(s_JingleActive)
									{
										// get jingle progress
										doubleJingleProgress = o_DeviceControlLink.getFadeValue(o_DMXSceneDeviceValues_JingleSum);

										// Example: timeline 100, jingle 80, progress 0.25 gives
										// 100 × 0.75 + 80 = 155. The jingle value is added, not
										// weighted. If there is no timeline value, the jingle
										// start snapshot takes the timeline's place in the same
										// formula.
										if(	(doubleValueJingle >= 0.0) &&
											(doubleValueTimeline >= 0.0))
										{
											// get result depending on the progress of the jingle
											doubleValueMainNew = doubleValueTimeline * (1.0 - doubleJingleProgress) +
																doubleValueJingle;
										}
										else
										if(doubleValueJingle >= 0.0)
										{
											// get start mixer value
											doubleValueJingleStart = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_JingleStart);

											// get result depending on the progress of the jingle
											doubleValueMainNew = doubleValueJingleStart * (1.0 - doubleJingleProgress) +
																doubleValueJingle;
										}
										else
										if(doubleValueTimeline >= 0.0)
										{
											// Only the timeline drives this link, so its value,
											// with any offset, is used unchanged.
											doubleValueMainNew = doubleValueTimeline;
										}
										else
										{
											// Neither source drives the link, so the mixer value
											// passes through.
											doubleValueMainNew = doubleValueMixer;
										}

										// at fadein/fadeout is a blackout ?
										if(	(o_DMXControlType.getIsDimmer() || o_DMXControlType.getIsDimmerSubstitute()) &&
											o_DMXSceneDeviceValues_JingleSum.getFadeInBlackout())
										{
											// A blackout applies only to dimmers or dimmer
											// substitutes while a fade is in or out.
											if(o_DMXSceneDeviceValues_JingleSum.getFadeIn() ||
												o_DMXSceneDeviceValues_JingleSum.getFadeOut())
											{
												// At a progress of exactly 0 or 1 the blended value
												// stands; strictly in between, the dimmer is forced
												// to 0.
												if(	o_DMXSceneDeviceValues_JingleSum.getFadeProgress() != 0.0 &&
													o_DMXSceneDeviceValues_JingleSum.getFadeProgress() != 1.0)
												{
													doubleValueMainNew = 0.0;
												}
											}
										}

										// write pan tilt values
										if(!boolDisabledInJingle &&
											("pantilt".equals(o_DMXControlType.getDMXControlDescription().getID())))
										{
											// Kept for the pan/tilt blend after the loops; it
											// holds the progress of the last pan/tilt link reached
											// and stays 0 if the type is disabled in the jingle.
											doubleJingleProgress_PanTilt = doubleJingleProgress;
										}
									}
									else
									{
										// Without a jingle, a non-negative timeline value wins;
										// otherwise the mixer value is used.
										if(doubleValueTimeline >= 0.0)
										{
											doubleValueMainNew = doubleValueTimeline;
										}
										else
										{
											doubleValueMainNew = doubleValueMixer;
										}
									}

									// changed value ?
									if(doubleValueMainOld != doubleValueMainNew)
									{
										// set main value
										o_DeviceControlLink.setValueScene(doubleValueMainNew, o_DMXSceneDeviceValues_Main);

										// dmx device has changed
										boolValuesChanged = true;
									}
								} // o_DeviceControlLink != null
							} // for each DeviceControlLink
						} // for each ControlDimensionType
					} // for each ControlType

					// Runs once per control type after all its links; it needs pan/tilt driven by
					// both timeline and jingle while the jingle is active.
					if(	!boolDisabledInJingle &&
						!boolDisabledInTimeline &&
						("pantilt".equals(o_DMXControlType.getDMXControlDescription().getID())) &&
						s_JingleActive)
					{
						// reset path
						if(o_VirtualPoint_Path_DMXDevice_Main != null)
						{
							// Read points are cleared and the count reset, so each call rebuilds
							// the main path from just the two points added below.
							o_VirtualPoint_Path_DMXDevice_Main.clearVirtualPoints_Read();
							o_VirtualPoint_Path_DMXDevice_Main.setCalculationCount(0);
						}

						// Blending happens only during a fade in or out; otherwise the cleared
						// path is left empty.
						if((o_VirtualPoint_Path_DMXDevice_Main != null) &&
							(o_DMXSceneDeviceValues_JingleSum.getFadeIn() ||
							o_DMXSceneDeviceValues_JingleSum.getFadeOut()))
						{
							// Starts from the timeline and jingle pan/tilt points; these are used
							// as they are unless an offset was applied.
							o_VirtualPoint = o_DMXSceneDeviceValues_Timeline.getVirtualPoint_PanTilt();
							o_VirtualPoint_Calculated = o_DMXSceneDeviceValues_JingleSum.getVirtualPoint_PanTilt();

							// Angles come from the point, the timeline offsets of dimensions 0 and
							// 1 of control type 0 are added, and the result is turned back into a
							// point. Example: angles (30, 10) with offsets (5, -2) give (35, 8).
							if(	(boolTimelineValuesChangeByMixer) &&
								(o_VirtualPoint != null))
							{
								// get angles from virtual point
								o_Point2D_Angles = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(o_Point2D_Angles,
																														p_DMXDevice,
																														o_VirtualPoint);
								if(o_Point2D_Angles != null)
								{
									o_ControlType = o_DMXControlType.getControlType(0);
									o_ControlDimensionType = o_ControlType.getControlDimensionType(0);
									doubleValueX = o_Point2D_Angles.getX() + o_DMXSceneDeviceValues_TimelineDiff.getValueDMXDevice(o_ControlDimensionType);
									o_ControlDimensionType = o_ControlType.getControlDimensionType(1);
									doubleValueY = o_Point2D_Angles.getY() + o_DMXSceneDeviceValues_TimelineDiff.getValueDMXDevice(o_ControlDimensionType);

									// get virtual point from angles
									o_VirtualPoint = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(s_VirtualPoint_Timeline,
																																	p_DMXDevice,
																																	doubleValueX,
																																	doubleValueY,
																																	false);
								}
								else
								{
									// If angle conversion fails, a null timeline point is passed
									// on to the path.
									o_VirtualPoint = null;
								}
							}
							// Same conversion for the jingle point, using the jingle offsets and
							// the second scratch point.
							if(	(boolJingleValuesChangeByMixer) &&
								(o_VirtualPoint_Calculated != null))
							{
								// get angles from virtual point
								o_Point2D_Angles = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(o_Point2D_Angles,
																														p_DMXDevice,
																														o_VirtualPoint_Calculated);
								if(o_Point2D_Angles != null)
								{
									o_ControlType = o_DMXControlType.getControlType(0);
									o_ControlDimensionType = o_ControlType.getControlDimensionType(0);
									doubleValueX = o_Point2D_Angles.getX() + o_DMXSceneDeviceValues_JingleDiff.getValueDMXDevice(o_ControlDimensionType);
									o_ControlDimensionType = o_ControlType.getControlDimensionType(1);
									doubleValueY = o_Point2D_Angles.getY() + o_DMXSceneDeviceValues_JingleDiff.getValueDMXDevice(o_ControlDimensionType);

									// get virtual point from angles
									o_VirtualPoint_Calculated = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(s_VirtualPoint_Jingle,
																																				p_DMXDevice,
																																				doubleValueX,
																																				doubleValueY,
																																				false);
								}
								else
								{
									// If angle conversion fails, a null jingle point is passed on
									// to the path.
									o_VirtualPoint_Calculated = null;
								}
							}
							if(o_DMXSceneDeviceValues_JingleSum.getFadeIn())
							{
								// Weights the two points by the jingle progress: at 0.3 the
								// timeline point gets 0.7 and the jingle point gets 0.3.
								o_VirtualPoint_Path_DMXDevice_Main.addVirtualPoint_Read(o_VirtualPoint, 1.0 - doubleJingleProgress_PanTilt, -1);
								o_VirtualPoint_Path_DMXDevice_Main.addVirtualPoint_Read(o_VirtualPoint_Calculated, doubleJingleProgress_PanTilt, -1);

								// Recalculates the main path from the two read points and reports
								// a change even if the result is the same.
								o_DMXSceneDeviceValues_Main.calculateVirtualPointPath(true);

								// dmx device has changed
								boolValuesChanged = true;
							}
							else
							if(o_DMXSceneDeviceValues_JingleSum.getFadeOut())
							{
								// Fade-out uses the same weighting as fade-in; the progress value
								// alone sets the direction of the blend.
								o_VirtualPoint_Path_DMXDevice_Main.addVirtualPoint_Read(o_VirtualPoint, 1.0 - doubleJingleProgress_PanTilt, -1);
								o_VirtualPoint_Path_DMXDevice_Main.addVirtualPoint_Read(o_VirtualPoint_Calculated, doubleJingleProgress_PanTilt, -1);

								// Rebuilds the main path for the fade-out and counts as a change,
								// like the fade-in branch.
								o_DMXSceneDeviceValues_Main.calculateVirtualPointPath(true);

								// dmx device has changed
								boolValuesChanged = true;
							}
						}
					}

					// check mix source
					if(	(p_DMXSceneDeviceValues.getFlagMixSource() == 0) ||
						(p_DMXSceneDeviceValues.getFlagMixSource() == 2))
					{
						// reset changed manual effects
						p_DMXSceneDeviceValues.setOverwriteManualDMXEffect(false, o_DMXControlType);
					}
				} // o_DMXControlType != null
			} // for each DMXControlType

			// return that there are values changed
			return boolValuesChanged;
		}
	}
}
