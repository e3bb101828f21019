/*
 * Holds the shared DMX mixing state and the static helpers that mix jingle scenes into a sum,
 * apply a scene container to every device, and copy control values between device–scene pairs.
 * Jingle containers are added or removed individually or in batches from play-object change lists,
 * then combined in list order into s_DMXSceneValueContainer_JingleSum by mixJingles. mixMain mixes
 * either the given container or that jingle sum into each known device and, when any device
 * changed, writes the main container to the channels. The jingle list, the jingle flags and the
 * mixing itself all run under one shared lock. The copy helpers handle the dimmer, RGB/CMY and
 * pan/tilt descriptions first, then copy the remaining descriptions control by control through a
 * callback interface.
 */
package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;

import LiveShowPlayPackage.Playable;

import WelvoLor.PlayDMX;
import java.io.Externalizable;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DMXScene
implements Externalizable, DMXDeviceFilter.FilterInterface
{
	public static	DMXSceneValueContainer					s_DMXSceneValueContainer_Main = new DMXSceneValueContainer(null, 9);
	public static	DMXSceneValueContainer					s_DMXSceneValueContainer_Timeline = new DMXSceneValueContainer(null, 0);
	/**
	 * Jingle containers in mixing order; the first entry is mixed in with the "first" flag set, so
	 * order matters. Only read or changed while holding m_SyncMixObject.
	 */
	public static	ArrayList<DMXSceneValueContainer>		s_List_Jingles_ValueContainer = new ArrayList<DMXSceneValueContainer>(3);
	public static	DMXSceneValueContainer					s_DMXSceneValueContainer_JingleSum = new DMXSceneValueContainer(null, 2);

	/**
	 * s_JingleActive is true while the jingle list is non-empty. s_JingleActive_Changed is set on
	 * each empty/non-empty transition and cleared at the end of mixMain, so it marks a transition
	 * since the last main mix.
	 */
	private static	boolean									s_JingleActive = false;
	private static	boolean									s_JingleActive_Changed = false;
	
	public static	ImageIcon								s_Icon = new ImageIcon(DMXScene.class.getResource("/IconsPackage/DMXScene_20.png"));

	/**
	 * Lock shared by every method that touches the jingle list, the jingle flags or the main mix.
	 */
	private static final Object								m_SyncMixObject = new Object();
	

	/**
	 * Resolves the scene's value container, then the per-device values by device ID, and delegates
	 * to them. It does nothing if the scene, device, container or device values is null.
	 */
	public static void setPanTilt_VirtualPointFromAngles(DMXScene p_DMXScene, DMXDevice p_DMXDevice)
	{
		if (p_DMXScene == null) return;
		if (p_DMXDevice == null) return;
		DMXSceneValueContainer o_DMXSceneValueContainer = p_DMXScene.getDMXSceneValueContainer();
		if (o_DMXSceneValueContainer != null)
		{
			DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if (o_DMXSceneDeviceValues != null)
			{
				o_DMXSceneDeviceValues.setPanTilt_VirtualPointFromAngles();
			}
		}
	}
	/**
	 * Same lookup chain as the method above, in the other direction. A null virtual point also
	 * makes it a no-op.
	 */
	public static void setPanTilt_AnglesFromVirtualPoint(DMXScene p_DMXScene, DMXDevice p_DMXDevice, DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint)
	{
		if (p_DMXScene == null) return;
		if (p_DMXDevice == null) return;
		if (p_VirtualPoint == null) return;
		DMXSceneValueContainer o_DMXSceneValueContainer = p_DMXScene.getDMXSceneValueContainer();
		if (o_DMXSceneValueContainer != null)
		{
			DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if (o_DMXSceneDeviceValues != null)
			{
				o_DMXSceneDeviceValues.setPanTilt_AnglesFromVirtualPoint(p_VirtualPoint);
			}
		}
	}


	public static void addJingleDMXSceneValueContainer(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		addJingleDMXSceneValueContainer(-1, p_DMXSceneValueContainer);
	}
	/**
	 * A negative index appends. A non-negative index inserts at that position, and ArrayList
	 * throws if it is greater than the list size.
	 */
	public static void addJingleDMXSceneValueContainer(int p_Index, DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		if (p_DMXSceneValueContainer == null) return;
		synchronized(m_SyncMixObject)
		{
			// Mark jingle mode as becoming active before the first jingle is added
			if ((s_List_Jingles_ValueContainer.size() == 0) && (s_JingleActive == false))
			{
				s_JingleActive = true;
				s_JingleActive_Changed = true;
			}

			// A container already in the list is not added twice. Because the activation check
			// only runs while the list is empty, an early return here never leaves the flags out
			// of step.
			if (s_List_Jingles_ValueContainer.contains(p_DMXSceneValueContainer)) return;
			if (p_Index < 0)
			{
				s_List_Jingles_ValueContainer.add(p_DMXSceneValueContainer);
			}
			else
			{
				s_List_Jingles_ValueContainer.add(p_Index, p_DMXSceneValueContainer);
			}
		}
	}
	/**
	 * ArrayList.remove drops the first matching entry and does nothing if the container is absent.
	 * Jingle mode switches off only when the list becomes empty.
	 */
	public static void removeJingleDMXSceneValueContainer(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		if (p_DMXSceneValueContainer == null) return;
		synchronized(m_SyncMixObject)
		{
			s_List_Jingles_ValueContainer.remove(p_DMXSceneValueContainer);
			if ((s_List_Jingles_ValueContainer.size() == 0) && (s_JingleActive == true))
			{
				s_JingleActive = false;
				s_JingleActive_Changed = true;
			}
		}
	}
	/**
	 * Applies a batch change from the player, removals first and then additions. Every non-null
	 * element must be a PlayDMX.DMXPlayObject, otherwise the cast throws ClassCastException. Null
	 * lists are skipped.
	 */
	public static void changedJingleDMXSceneValueContainer(ArrayList<Playable.PlayObject> p_Added, ArrayList<Playable.PlayObject> p_Removed)
	{
		synchronized(m_SyncMixObject)
		{
			if (p_Removed != null)
			{
				for (int intJingle=0; intJingle<p_Removed.size(); intJingle++)
				{
					PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)p_Removed.get(intJingle);
					if (o_DMXPlayObject != null)
					{
						DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
						if (o_DMXSceneValueContainer != null)
						{
							s_List_Jingles_ValueContainer.remove(o_DMXPlayObject.getDMXSceneValueContainer());
							if ((s_List_Jingles_ValueContainer.size() == 0) && (s_JingleActive == true))
							{
								s_JingleActive = false;
								s_JingleActive_Changed = true;
							}
						}
					}
				}
			}
			if (p_Added != null)
			{
				for (int intJingle=0; intJingle<p_Added.size(); intJingle++)
				{
					PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)p_Added.get(intJingle);
					if (o_DMXPlayObject != null)
					{
						DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
						if (o_DMXSceneValueContainer != null)
						{
							// Mark jingle mode as becoming active before the first jingle is added
							if ((s_List_Jingles_ValueContainer.size() == 0) && (s_JingleActive == false))
							{
								s_JingleActive = true;
								s_JingleActive_Changed = true;
							}

							// Removing before re-inserting makes an already-listed container move
							// instead of duplicating. The insert position is clamped to the list
							// size, so each added container lands near the position it has in
							// p_Added.
							s_List_Jingles_ValueContainer.remove(o_DMXSceneValueContainer);
							// Example: list [A,B], added [C,A]. Step 0 inserts C at min(0,2)=0,
							// giving [C,A,B]. Step 1 removes A, giving [C,B], then inserts it at
							// min(1,2)=1, giving [C,A,B].
							s_List_Jingles_ValueContainer.add(Math.min(intJingle, s_List_Jingles_ValueContainer.size()), o_DMXSceneValueContainer);
						}
					}
				}
			}
		}
	}

	/**
	 * The argument is only checked for null; the mix always uses the static jingle list.
	 */
	public static void mixJingles(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		if (p_DMXSceneValueContainer == null) return;
		mixJingles();
	}
	/**
	 * Rebuilds the jingle sum from scratch on every call. With an empty list, only the three
	 * progress values are reset to zero and nothing is mixed in.
	 */
	public static void mixJingles()
	{
		boolean				o_JingleFirst = true;

		synchronized(m_SyncMixObject)
		{
			// All fade progress values are zeroed first, so a removed jingle's fade state does not
			// carry over into this pass.
			s_DMXSceneValueContainer_JingleSum.setFadeProgress(0.0);
			s_DMXSceneValueContainer_JingleSum.setFadeInProgress(0.0);
			s_DMXSceneValueContainer_JingleSum.setFadeOutProgress(0.0);
			for (int intJingle=0; intJingle<s_List_Jingles_ValueContainer.size(); intJingle++)
			{
				DMXSceneValueContainer o_DMXSceneValueContainer_Jingle = s_List_Jingles_ValueContainer.get(intJingle);
				s_DMXSceneValueContainer_JingleSum.mixInJingle(o_DMXSceneValueContainer_Jingle, o_JingleFirst);
				o_JingleFirst = false;
				// This compares against the sum's fade progress as it stands after mixInJingle. A
				// jingle whose progress is greater supplies the sum's fade-in and fade-out
				// progress.
				if (o_DMXSceneValueContainer_Jingle.getFadeProgress() > s_DMXSceneValueContainer_JingleSum.getFadeProgress())
				{
					// take the fade in/out progress from the jingle scene with the greater fade progress
					s_DMXSceneValueContainer_JingleSum.setFadeInProgress(o_DMXSceneValueContainer_Jingle.getFadeInProgress());
					s_DMXSceneValueContainer_JingleSum.setFadeOutProgress(o_DMXSceneValueContainer_Jingle.getFadeOutProgress());
				}
			}
		}
	}
	/**
	 * Mixes one container into every device registered with DMXDevice. A null container is
	 * ignored. Channels are written only when at least one device reports a change.
	 */
	public static void mixMain(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		DMXSceneDeviceValues	o_DMXSceneDeviceValues;
		boolean					o_MixedAnything = false;

		if (p_DMXSceneValueContainer == null) return;
		synchronized(m_SyncMixObject)
		{
			int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();

			// With mix source 2, the argument is swapped for the freshly rebuilt jingle sum. Every
			// later step, including the manual-flag check below, then reads the sum.
			if (2 == p_DMXSceneValueContainer.getFlagMixSource())
			{
				// the jingle mix is executed, but should be not used, the sum of all jingles are used instead
				mixJingles(p_DMXSceneValueContainer);
				p_DMXSceneValueContainer = s_DMXSceneValueContainer_JingleSum;
			}

			// Devices are visited by index. Devices without values in the container are skipped
			// rather than reset.
			for (int intDMXDevice=0; intDMXDevice<intDMXDeviceCount; intDMXDevice++)
			{
				DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
				if (o_DMXDevice != null)
				{
					o_DMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
					if (o_DMXSceneDeviceValues != null)
					{
						if (DMXSceneDeviceValues.mixMain(o_DMXDevice, o_DMXSceneDeviceValues)) o_MixedAnything = true;
					}
				}
			}

			// Runs after every main mix, even when nothing changed, so the jingle transition flag
			// and the timeline's overwrite flag last only for one mix.
			s_JingleActive_Changed = false;
			s_DMXSceneValueContainer_Timeline.setOverwriteManualValues(false);
		}

		// The channel write runs outside the lock, so a concurrent mix can change shared state
		// before or during it.
		if (o_MixedAnything)
		{
			boolean o_ManuallySet;
			// Only mix source 1 counts as manually set. In the jingle case this reads the jingle
			// sum's flag, not the original argument's.
			if (1 == p_DMXSceneValueContainer.getFlagMixSource())
			{
				o_ManuallySet = true;
			}
			else
			{
				o_ManuallySet = false;
			}
			writeMainMixToChannels(o_ManuallySet);
		}
	}

	/**
	 * Always writes the main container, whatever container was mixed, and then clears the
	 * timeline's overwrite flag again.
	 */
	public static void writeMainMixToChannels(boolean p_NanuallySet)
	{
		s_DMXSceneValueContainer_Main.writeDMXSceneToChannels(p_NanuallySet);
		s_DMXSceneValueContainer_Timeline.setOverwriteManualValues(false);
	}

	@Override
	public Icon getIcon()
	{
		return s_Icon;
	}
	/**
	 * As a device filter, a scene keeps exactly the devices whose dimmer is on in it.
	 */
	@Override
	public boolean useDMXDevice(DMXDevice p_DMXDevice)
	{
		if (isDimmerOn(p_DMXDevice)) return true;
		return false;
	}


	
	/**
	 * Collects the destination device's distinct control descriptions, in order of first
	 * appearance, and passes them to the full copy. A device copied onto itself within the same
	 * scene is skipped.
	 */
	public static void copyFrom(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)
	{
		if (p_CopyInterface_Dest == null) return;
		if ((p_DMXDevice_Source == null) || (p_DMXScene_Source == null)) return;
		if ((p_DMXDevice_Dest == null) || (p_DMXScene_Dest == null)) return;
		if ((p_DMXDevice_Dest == p_DMXDevice_Source) && (p_DMXScene_Dest == p_DMXScene_Source)) return;

		ArrayList<DMXControlDescription> o_DMXControlDescriptions_Dest = new ArrayList<DMXControlDescription>();
		for (int intDMXControl=0; intDMXControl<p_DMXDevice_Dest.getDMXControlComponentCount(); intDMXControl++)
		{
			DMXControlComponent o_DMXControlComponent_Dest = p_DMXDevice_Dest.getDMXControlComponent(intDMXControl);
			DMXControlDescription o_DMXControlDescription_Dest = o_DMXControlComponent_Dest.getDMXControlType().getDMXControlDescription();
			if (!o_DMXControlDescriptions_Dest.contains(o_DMXControlDescription_Dest))
			{
				o_DMXControlDescriptions_Dest.add(o_DMXControlDescription_Dest);
			}
		}

		copyFrom(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXDevice_Source, p_DMXScene_Source, o_DMXControlDescriptions_Dest);
	}
	/**
	 * The description list is consumed. Dimmer, RGB/CMY and pan/tilt are removed from it as they
	 * are copied, so a caller's list is changed by this call. Nothing happens for a null or empty
	 * list.
	 */
	public static void copyFrom(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source, ArrayList<DMXControlDescription> p_DMXControlDescriptions_Dest)
	{
		if (p_CopyInterface_Dest == null) return;
		if ((p_DMXDevice_Dest == null) || (p_DMXDevice_Source == null)) return;
		if ((p_DMXScene_Dest == null) || (p_DMXScene_Source == null)) return;

		if ((p_DMXControlDescriptions_Dest == null) || (p_DMXControlDescriptions_Dest.size()<1)) return;

		if ((p_DMXDevice_Dest == p_DMXDevice_Source) && (p_DMXScene_Dest == p_DMXScene_Source)) return;

		DMXControlDescription	o_DMXControlDescription;
		DMXControlComponent		o_DMXControlComponent_Source;
		DMXControlComponent		o_DMXControlComponent_Dest;
		int						intCopyEstimated = 1;

		// These three descriptions get dedicated copy routines and are removed first, so the
		// generic loops below never copy them again.
		o_DMXControlDescription = DMXControlDescription.getDMXControlDescription("dimmer");
		if (p_DMXControlDescriptions_Dest.contains(o_DMXControlDescription))
		{
			p_DMXControlDescriptions_Dest.remove(o_DMXControlDescription);
			copyFromDimmer(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXDevice_Source, p_DMXScene_Source);
		}
		o_DMXControlDescription = DMXControlDescription.getDMXControlDescription("rgbcmy");
		if (p_DMXControlDescriptions_Dest.contains(o_DMXControlDescription))
		{
			p_DMXControlDescriptions_Dest.remove(o_DMXControlDescription);
			copyFromRGB(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXDevice_Source, p_DMXScene_Source);
		}
		o_DMXControlDescription = DMXControlDescription.getDMXControlDescription("pantilt");
		if (p_DMXControlDescriptions_Dest.contains(o_DMXControlDescription))
		{
			p_DMXControlDescriptions_Dest.remove(o_DMXControlDescription);
			copyFromPanTilt(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXDevice_Source, p_DMXScene_Source);
		}


		// Devices count as the same type when their type IDs are equal. In that case components
		// are paired by index, without matching descriptions.
		if (p_DMXDevice_Source.getDMXDeviceType().getID().equals(p_DMXDevice_Dest.getDMXDeviceType().getID()))
		{
			// same dmx device type for source and dest, copy all parameters which are not in the previous act copied parameters

			for (int intDMXControlComponent=0; intDMXControlComponent<p_DMXDevice_Source.getDMXControlComponentCount(); intDMXControlComponent++)
			{
				intCopyEstimated = 1;
				// The destination component is read at the source's index, and any component whose
				// description was already handled, or is not on the list, is skipped.
				o_DMXControlComponent_Dest = p_DMXDevice_Dest.getDMXControlComponent(intDMXControlComponent);
				if (!p_DMXControlDescriptions_Dest.contains(o_DMXControlComponent_Dest.getDMXControlType().getDMXControlDescription())) continue;

				o_DMXControlComponent_Source = p_DMXDevice_Source.getDMXControlComponent(intDMXControlComponent);

				copyFromControl(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlComponent_Dest, p_DMXDevice_Source, p_DMXScene_Source, o_DMXControlComponent_Source);
			}
		}
		else
		{
			// other dmx device types for source and dest, copy compatible parameteres
			
			ArrayList<DMXControlComponent> o_DMXControlComponents_Source = new ArrayList<DMXControlComponent>();
			ArrayList<DMXControlComponent> o_DMXControlComponents_Dest = new ArrayList<DMXControlComponent>();

			// check each remaining control description of the destination
			for (int intDescription=0; intDescription<p_DMXControlDescriptions_Dest.size(); intDescription++)
			{
				// Across different device types, each remaining description is matched by
				// collecting that description's components on both devices.
				intCopyEstimated = 1;
				o_DMXControlDescription = p_DMXControlDescriptions_Dest.get(intDescription);
				// Null entries and the undefined description are skipped, so unclassified controls
				// are never paired.
				if ((o_DMXControlDescription == null) || (o_DMXControlDescription.getID().equals(DMXControlDescription.ID_UNDEFINED))) continue;
				o_DMXControlComponents_Source.clear();
				o_DMXControlComponents_Dest.clear();

				o_DMXControlComponents_Source = p_DMXDevice_Source.getDMXControlComponentsByDescription(o_DMXControlDescription, o_DMXControlComponents_Source);
				o_DMXControlComponents_Dest = p_DMXDevice_Dest.getDMXControlComponentsByDescription(o_DMXControlDescription, o_DMXControlComponents_Dest);
				if (o_DMXControlComponents_Dest.size() <= 0) continue;					// this is not a target...
				if (o_DMXControlComponents_Source.size() <= 0) continue;					// there is nothing to copy
				// Allowed shapes are equal counts, copied pairwise, or one source fanned out to
				// several targets. Example: 1 source and 3 targets copies source 0 to all three; 2
				// sources and 3 targets is skipped; 3 sources and 2 targets is skipped.
				if (o_DMXControlComponents_Source.size() > o_DMXControlComponents_Dest.size()) continue;				// non compatible number of controls, more source than target
				if ((o_DMXControlComponents_Source.size()<o_DMXControlComponents_Dest.size())		// 1 to n copy
						&& (o_DMXControlComponents_Source.size()>1)) continue;

				for (int intDMXControl=0; intDMXControl<o_DMXControlComponents_Dest.size(); intDMXControl++)
				{
					o_DMXControlComponent_Dest = o_DMXControlComponents_Dest.get(intDMXControl);
					// Once the targets outnumber the sources, the last source is reused, which in
					// the allowed 1-to-n case is the only source.
					if (intDMXControl >= o_DMXControlComponents_Source.size())
					{
						o_DMXControlComponent_Source = o_DMXControlComponents_Source.get(o_DMXControlComponents_Source.size()-1);
					}
					else
					{
						o_DMXControlComponent_Source = o_DMXControlComponents_Source.get(intDMXControl);
					}

					copyFromControl(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlComponent_Dest, p_DMXDevice_Source, p_DMXScene_Source, o_DMXControlComponent_Source);
				}
			}
		}
	}
	/**
	 * Returns 3 when the pair cannot be compared. Otherwise it returns 1, or 2 once a linked
	 * dimension was examined between different device types. The return value does not depend on
	 * whether anything was actually copied.
	 */
	public static int copyFromControl(	DMXSceneCopyInterface	p_CopyInterface_Dest	// Call-Back object for getting and setting the Values
										, DMXDevice				p_DMXDevice_Dest		// DMX Device instance to copy values to
										, DMXScene				p_DMXScene_Dest			// DMX Scene instance to copy values to
										, DMXControlComponent	p_DMXControlComponent_Dest
										, DMXDevice				p_DMXDevice_Source
										, DMXScene				p_DMXScene_Source
										, DMXControlComponent	p_DMXControlComponent_Source)
	{
		if (p_DMXDevice_Dest == null) return 3;
		if (p_DMXScene_Dest == null) return 3;
		if (p_DMXControlComponent_Dest == null) return 3;
		if (p_DMXDevice_Source == null) return 3;
		if (p_DMXScene_Source == null) return 3;
		if (p_DMXControlComponent_Source == null) return 3;
		// Descriptions are compared by reference, so both components must hold the same
		// description object.
		if (p_DMXControlComponent_Dest.getDMXControlDescription() != p_DMXControlComponent_Source.getDMXControlDescription()) return 3;
		// Control objects are paired by index, so both components need the same number of them.
		if (p_DMXControlComponent_Dest.getControlObjectCount() != p_DMXControlComponent_Source.getControlObjectCount()) return 3;

		boolean							o_SomethingCopied = false;
		boolean							o_DeviceTypesEquals;
		ControlObject					o_ControlObject_Dest;
		ControlObject					o_ControlObject_Source;
		ControlObject.ControlDimension	o_ControlDimension_Dest;
		ControlObject.ControlDimension	o_ControlDimension_Source; 
		int								intCopyEstimated = 1;

		if (p_DMXDevice_Dest.getDMXDeviceType().getID().equals(p_DMXDevice_Source.getDMXDeviceType().getID()))
		{
			o_DeviceTypesEquals = true;
		}
		else
		{
			o_DeviceTypesEquals = false;
		}

		// A control object pair whose dimension counts differ is skipped as a whole, while the
		// other pairs are still copied.
		for (int intControlObject=0; intControlObject<p_DMXControlComponent_Dest.getControlObjectCount(); intControlObject++)
		{
			o_ControlObject_Dest = p_DMXControlComponent_Dest.getControlObject(intControlObject);
			o_ControlObject_Source = p_DMXControlComponent_Source.getControlObject(intControlObject);

			if (o_ControlObject_Dest.getControlDimensionCount() != o_ControlObject_Source.getControlDimensionCount()) continue;

			for (int intDimension=0; intDimension<o_ControlObject_Dest.getControlDimensionCount(); intDimension++)
			{
				// A dimension is copied only if it is linked on both the destination and the
				// source component.
				if (	!p_DMXControlComponent_Dest.getIsLinked(o_ControlObject_Dest.getControlDimension(intDimension))
						|| !p_DMXControlComponent_Source.getIsLinked(o_ControlObject_Source.getControlDimension(intDimension))) continue;

				if (!o_DeviceTypesEquals)
				{
					ControlLabelModel	o_ControlLabelModel_Dest;
					ControlLabelModel	o_ControlLabelModel_Source;

					intCopyEstimated = 2;

					o_ControlDimension_Dest = o_ControlObject_Dest.getControlDimension(intDimension);
					o_ControlDimension_Source = o_ControlObject_Source.getControlDimension(intDimension);

					o_ControlLabelModel_Dest = o_ControlDimension_Dest.getControlLabelModel();
					o_ControlLabelModel_Source = o_ControlDimension_Source.getControlLabelModel();

					// Across device types, label models must be identical or at least share a
					// structure. With only a shared structure, "programs", "shutter" and "strobe"
					// values are not copied, since the continue inside the switch moves to the
					// next dimension.
					if (!o_ControlLabelModel_Dest.isSameAs(o_ControlLabelModel_Source))
					{
						if (!o_ControlLabelModel_Dest.isSameStructure(o_ControlLabelModel_Source)) continue;

						switch (p_DMXControlComponent_Dest.getDMXControlDescription().getID())
						{
							case "programs":
								continue;
							case "shutter":
								continue;
							case "strobe":
								continue;
						}
					}
				}

				// The destination value is read through the callback, but the source value comes
				// straight from the source scene.
				double doubleValue_Dest = p_CopyInterface_Dest.getValueCopyDMXScene(p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest.getDMXControlType(), intControlObject, intDimension);
				double doubleValue_Source = p_DMXScene_Source.getValue(p_DMXDevice_Source, p_DMXControlComponent_Source.getDMXControlType(), intControlObject, intDimension);

				// Writing only on a real change keeps equal values from triggering the done
				// notification below.
				if (doubleValue_Source != doubleValue_Dest)
				{
					// value changed, set value
					p_CopyInterface_Dest.setValueCopyDMXScene(doubleValue_Source, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest.getDMXControlType(), intControlObject, intDimension);
					o_SomethingCopied = true;
				}
			}
		}
		// The done callback fires at most once per component and only after at least one value was
		// set, carrying the current estimate (1 or 2).
		if (o_SomethingCopied) p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimated, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest);

		return intCopyEstimated;
	}
}
