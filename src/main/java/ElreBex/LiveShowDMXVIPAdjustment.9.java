/*
 * Lets one DMX device's values carry over a scene bridge, from the bridge's fade-out into the
 * start of the next scene. The read method of the adjust object runs under a close semaphore. It
 * checks whether the play frame lies in the window of its description, works out fade-in and
 * fade-out progress, and stores that progress on the play object's value container. It then fills
 * the device values, through an attached effect when there is one, and otherwise through the scene
 * values. The scene-bridge subclass keeps a static pool under one lock: poolGet reuses or creates
 * an instance, and close(true) gives it back. calculateAdjustmentSceneBridgeStarted decides
 * whether the adjustment is active, sets its start, length and fades from the bridge frames and
 * the group's next start frame, and then builds the object's own fade description.
 */
package ElreBex;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import ObdeDor.DMXEffect;

import QuameZa.DMXControlComponent;

import MiveTor.DMXScene;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIPListener;

import WelvoLor.PlayDMX;
import SynchronizationPackage.LiveCloseSemaphore;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class LiveShowDMXVIPAdjustment 
		implements LiveShowVIPListener, PropertyChangeListener {


	//--------------------------------------------------------------------

	public static long CROSSOVERCORRECTIONFRAMES = 0L;

	//--------------

	private LiveCloseSemaphore m_LiveCloseSemaphore;


	//--------------------------------------------------------------------

	public static class DMXDeviceAdjustObject 
			extends LiveShowDMXObject
	{
		/**
		 * Group that read notifies through checkDMXDeviceAdjustObject_ReadNext when this is a
		 * start adjustment bound to a scene bridge.
		 */
		protected DMXDeviceAdjustGroup m_DMXDeviceAdjustGroup;
		/**
		 * When this is non-null and has an effect, the effect's readAdjustment fills the values
		 * and the scene fill is skipped.
		 */
		protected LiveShowDMXObject m_LiveShowDMXObject;
		/**
		 * Source values that are handed to the effect or to fillPlayObject; the subclass resets
		 * them to null in setParams and sets them in calculateAdjustmentSceneBridgeStarted.
		 */
		protected DMXScene.DMXSceneDeviceValues m_DMXSceneDeviceValues;
		protected DMXDevice m_DMXDevice;
		protected boolean m_IsStartAdjustment;
		/**
		 * While this is false, read returns null before touching the semaphore;
		 * calculateAdjustmentSceneBridgeStarted sets it.
		 */
		protected boolean m_AdjustmentIsActive;
		protected LiveShowDMXSceneBridge m_BelongingToSceneBridge;
		/**
		 * Once enterWorkerSection has succeeded in read, every return path calls
		 * leaveWorkerSection first.
		 */
		protected LiveCloseSemaphore m_LiveCloseSemaphore;
		
		/**
		 * Returns the play object only for a start adjustment that is inside its window, bound to
		 * a bridge and of positive frame length. It returns the object unchanged when the worker
		 * section can't be entered, and null in every other case, even after values were filled.
		 */
		@Override
		public Playable.PlayObject read(
				Play p_Play,
				Playable.PlayObject p_PlayObject,
				LiveShowSceneBridge p_LiveShowSceneBridge,
				long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress,
				boolean p_IsPreObject)
		{

			// -->
			if ( p_PlayObject == null ) {
				return null;
			}
			if ( m_AdjustmentIsActive == false ) {
				return null;
			}

			// The fields are read once into locals, so the null check and all later uses see the
			// same references.
			DMXDeviceAdjustGroup t_DMXDeviceAdjustGroup = m_DMXDeviceAdjustGroup;
			DMXDevice t_DMXDevice = m_DMXDevice;

			if ( (t_DMXDevice == null)
				|| (t_DMXDeviceAdjustGroup == null) )
			{
				return null;
			}
			
			// <--

			
			boolean t_FadeIn = false;
			boolean t_FadeOut = false;
			
			// When the worker section is refused, nothing is filled and the play object goes back
			// as it came.
			if ( m_LiveCloseSemaphore.enterWorkerSection() == false ) {
				return p_PlayObject;
			}

			// -->
			
			PlayDMX.DMXPlayObject t_DMXPlayObject = 
					(PlayDMX.DMXPlayObject)p_PlayObject;
			
			// Frame where this read begins; the description window is [start, start + length),
			// with start inclusive and end exclusive.
			long t_FrameRead = p_PlayObject.getFramePosition();
			p_PlayObject.getFramesToRead();
			

			// <--


			if ( t_FrameRead < this.m_Description.getFrameStart() ) {
				
				// -->
				
				if ( m_IsStartAdjustment == true ) {
					if ( m_BelongingToSceneBridge != null ) {

						
						// Before the window opens, a start adjustment bound to a bridge already
						// notifies its group, unless it sits in the post list of a scene-bridge
						// group.
						boolean t_CheckReadNext = true;

						if ( t_DMXDeviceAdjustGroup instanceof DMXDeviceAdjustGroupSceneBridge ) {
							DMXDeviceAdjustGroupSceneBridge t_DMXDeviceAdjustGroupSceneBridge =
									(DMXDeviceAdjustGroupSceneBridge) t_DMXDeviceAdjustGroup;

							if ( t_DMXDeviceAdjustGroupSceneBridge.m_DMXDeviceAdjustObjectsPost.contains(this) ) {
								t_CheckReadNext = false;
							}
						}

						if ( t_CheckReadNext == true ) {
							t_DMXDeviceAdjustGroup.checkDMXDeviceAdjustObject_ReadNext(this);
						}
					}
				}
				
				// The section must be left here too, because this path returns early.
				m_LiveCloseSemaphore.leaveWorkerSection();
				return null;
				
				// <--

			}
			else if ( t_FrameRead >= this.m_Description.getFrameStart() + this.m_Description.getFrameLength() ) {
				
				// -->
				
				m_LiveCloseSemaphore.leaveWorkerSection();

				// At or past the exclusive end nothing is filled; with start 100 and length 50,
				// frame 150 is already outside.
				return null;
				
				// <--

			}



			// Scene
			
			// -->
			
			// remark the start is inclusive and the stop exclusive
			// that means "inside" starts with 1 on the second frame
			
			boolean t_Inside = false;
			// These defaults apply when the inside branch is skipped: full fade-in, zero fade-out
			// and unit volume.
			double t_FadeInFactor = 1.0;
			double t_FadeOutFactor = 0.0;
			double t_FadeFactor = 1.0;
			float t_VolumeFactor = 1.0f;

			// Offset of the read frame into the window, for example frame 120 with start 100 gives
			// 20.
			long t_InsideValue = 
					t_FrameRead - this.m_Description.getFrameStart();

			if ( (t_InsideValue > 0)
				|| (t_InsideValue < this.m_Description.getFrameLength() ) )
			{

				t_Inside = true;

				// volume calculation
				
				// -->

				t_VolumeFactor = this.m_Description.getVolumeFactor_Linear();

				// <--


				// fade calculation
				
				// -->
				
				// fade in
				
				t_FadeInFactor = 1.0;
				
				// The fade-in factor is the offset over the fade-in length, clamped to 0..1. For
				// example, 20 over 40 gives 0.5. When the play will stop at a scene bridge the
				// factor stays at 1.0.
				if ( this.m_Description.getFrameFadeInLength() > 0L ) {
					if ( t_InsideValue < this.m_Description.getFrameFadeInLength() ) {

						// -->
						
						if ( p_Play.getWillStopAtSceneBridge() != null ) {
							t_FadeInFactor = 1.0;
						}
						else {

							t_FadeInFactor = 
									(double) t_InsideValue / (double)this.m_Description.getFrameFadeInLength();
							
						}
						
						if ( t_FadeInFactor < 0.0 ) {
							t_FadeInFactor = 0.0;
						}
						if ( t_FadeInFactor > 1.0 ) {
							t_FadeInFactor = 1.0;
						}
						
						// <--
						
						t_FadeFactor = t_FadeInFactor;
						
						t_FadeIn = true;

					}
				}
				

				// fade out

				t_FadeOutFactor = 1.0;
				
				// Frames left until the window end. With length 50 and offset 40 this is 10, and a
				// fade-out length of 20 then gives a factor of 0.5. When both fades apply, the
				// fade-out factor overwrites the fade-in one in t_FadeFactor.
				long t_FrameFadeFactor = this.m_Description.getFrameLength() - t_InsideValue;
				
				if ( this.m_Description.getFrameFadeOutLength() > 0 ) {
					if ( t_FrameFadeFactor < this.m_Description.getFrameFadeOutLength() ) {

						// -->
						
						t_FadeOutFactor = 
								(double) t_FrameFadeFactor / (double)this.m_Description.getFrameFadeOutLength() ;

						if ( t_FadeOutFactor < 0.0 ) {
							t_FadeOutFactor = 0.0;
						}
						if ( t_FadeOutFactor > 1.0 ) {
							t_FadeOutFactor = 1.0;
						}
						

						// <--
						
						t_FadeFactor = t_FadeOutFactor;
						
						t_FadeOut = true;
						
					}
				}

				// <--

			}


			// <--
			
			// DMXSCene

			// -->

			DMXScene.DMXSceneValueContainer t_PlayObjectValueContainer = 
					t_DMXPlayObject.getDMXSceneValueContainer();
			
			// Looks up this device's entry in the play object's container by device ID; the scene
			// fill writes into it.
			DMXScene.DMXSceneDeviceValues t_PlayDMXSceneDeviceValues = 
					t_PlayObjectValueContainer.getDMXSceneDeviceValues(t_DMXDevice.getID());

			// <--
			

			// -->


			t_PlayObjectValueContainer.setFadeInProgress(t_FadeInFactor);
			// All three progress values are stored on the container before the effect or scene
			// fill runs, including their defaults when no fade applied.
			t_PlayObjectValueContainer.setFadeOutProgress(t_FadeOutFactor);
			
			t_PlayObjectValueContainer.setFadeProgress(t_FadeFactor);

			
			// Effect
			
			// -->
			
			boolean t_ReadSceneValues = true;
			
			// Only one source fills the values: the effect's readAdjustment when an effect exists,
			// otherwise fillPlayObject.
			if ( m_LiveShowDMXObject != null ) {
				
				DMXEffect t_DMXEffect = 
						m_LiveShowDMXObject.getDMXEffect();
				
				if ( t_DMXEffect != null ) {
					
					// Effect adjustment
					
					t_DMXEffect.readAdjustment(
							m_IsStartAdjustment,
							this,
							t_DMXPlayObject,
							t_InsideValue,
							m_DMXSceneDeviceValues,
							t_VolumeFactor,
							t_FadeFactor,
							t_FadeIn,
							t_FadeOut);
					
					// Stops the scene fill below, so the values are not written a second time.
					t_ReadSceneValues = false;
					
				}
				
			}

			if ( t_ReadSceneValues == true ) {
				
				// Scene
				
				// -->
				
				t_PlayDMXSceneDeviceValues.fillPlayObject(
						true,
						m_DMXSceneDeviceValues,
						this,
						t_VolumeFactor,
						this.getDMXFadeDescription(),
						t_FadeFactor,
						t_FadeIn, t_FadeOut);
				
				// <--
				
			}
			
			// <--
			
			m_LiveCloseSemaphore.leaveWorkerSection();
			
			

			// The semaphore has already been left here, so the group notification runs outside the
			// worker section.
			if ( (m_IsStartAdjustment == true)
				&& (t_Inside == true)
				&& (m_BelongingToSceneBridge != null) ) 
			{

				// -->

				t_DMXDeviceAdjustGroup.checkDMXDeviceAdjustObject_ReadNext(this);

				// <--


				if ( this.getFrameLength() <= 0 ) {
					// Even after notifying the group, a frame length of zero or less yields no
					// play object.
					return null;
				}

				return t_DMXPlayObject;
				
			}

			return null;
			
		}
		
	}


	//--------------------------------------------------------------------

	public static class DMXDeviceAdjustObjectSceneBridge 
			extends DMXDeviceAdjustObject 
	{
		/**
		 * Pool shared by all instances and guarded by s_SyncDMXDeviceAdjustObjects. poolAddEmpty
		 * caps it at 5000, and poolGet takes from the end.
		 */
		public static ArrayList<DMXDeviceAdjustObjectSceneBridge> s_DMXDeviceAdjustObjectSceneBridgePool 
			= new ArrayList<DMXDeviceAdjustObjectSceneBridge>();
		/**
		 * Guards both the pool and the shared s_StandardLiveShowDMXObjectDescription, because
		 * poolGet changes that description before using it.
		 */
		public static Object s_SyncDMXDeviceAdjustObjects = new Object();


		/**
		 * Under the lock, the shared standard description gets the group's device ID and is
		 * reactivated. Then either the last pooled object is reactivated with it and given the new
		 * params, or a new object is built.
		 */
		public static DMXDeviceAdjustObjectSceneBridge poolGet(
				DMXDeviceAdjustGroupSceneBridge p_DMXDeviceAdjustGroup,
				LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge,
				boolean p_IsStartAjustment)
		{
			
			// Stays at this initial value when the group or its device is null.
			String t_DMXDeviceID = "";

			DMXDeviceAdjustObjectSceneBridge t_DMXDeviceAdjustObjectSceneBridge = null;

			
			synchronized ( s_SyncDMXDeviceAdjustObjects ) {

				// -->
				
				if ( p_DMXDeviceAdjustGroup != null ) {
					DMXDevice t_DMXDevice = 
							p_DMXDeviceAdjustGroup.getDMXDevice();
					if ( t_DMXDevice != null ) {
						t_DMXDeviceID = t_DMXDevice.getID();
					}
				}
				
				s_StandardLiveShowDMXObjectDescription.setDMXDeviceID(t_DMXDeviceID);
				
				s_StandardLiveShowDMXObjectDescription.reactivate(true);

				// <--
				
				if ( s_DMXDeviceAdjustObjectSceneBridgePool.size() > 0 ) {
					
					// -->

					int t_GetIndex = 
							s_DMXDeviceAdjustObjectSceneBridgePool.size() - 1;
					
					// Taking the last element means the list needs no shifting when it is removed.
					t_DMXDeviceAdjustObjectSceneBridge = 
							s_DMXDeviceAdjustObjectSceneBridgePool.get(t_GetIndex);
					
					t_DMXDeviceAdjustObjectSceneBridge.reactivate(
							s_StandardLiveShowDMXObjectDescription);
					
					t_DMXDeviceAdjustObjectSceneBridge.setParams(
							p_DMXDeviceAdjustGroup,
							p_LiveShowDMXSceneBridge,
							p_IsStartAjustment);

					// Removal happens inside the lock, so no other caller can take the same
					// instance.
					s_DMXDeviceAdjustObjectSceneBridgePool.remove(t_GetIndex);

					// <--
					
				}
				else {
					
					// -->
					
					t_DMXDeviceAdjustObjectSceneBridge = 
							new DMXDeviceAdjustObjectSceneBridge(
									p_DMXDeviceAdjustGroup, 
									p_LiveShowDMXSceneBridge, 
									p_IsStartAjustment);
					
					// <--
					
				}

			}

			return t_DMXDeviceAdjustObjectSceneBridge;
			
		}
		
		/**
		 * A null argument is ignored. Once the pool holds 5000 objects, further ones are not kept.
		 */
		public static void poolAddEmpty(
				DMXDeviceAdjustObjectSceneBridge p_DMXDeviceAdjustObjectSceneBridge)
		{

			// -->
			
			if ( p_DMXDeviceAdjustObjectSceneBridge == null ) {
				return;
			}

			// <--
			
			
			synchronized ( s_SyncDMXDeviceAdjustObjects ) {
			
				// -->
			
				if ( s_DMXDeviceAdjustObjectSceneBridgePool.size() < 5000 ) {
					s_DMXDeviceAdjustObjectSceneBridgePool.add(
							p_DMXDeviceAdjustObjectSceneBridge);
				}
			
				// <--
			
			}
			
		}
		
		/**
		 * Empties the pool under the same lock that poolGet and poolAddEmpty use.
		 */
		public static void poolClear() {
			synchronized ( s_SyncDMXDeviceAdjustObjects ) {
				s_DMXDeviceAdjustObjectSceneBridgePool.clear();
			}
		}


		//-----------------------------------------------------------------
		

		private DMXDeviceAdjustGroupSceneBridge m_DMXDeviceAdjustGroupSceneBridge;
		
		/**
		 * Keeps close(true) from adding the same instance to the pool twice; reactivate sets it
		 * back to false.
		 */
		private boolean m_Closed;
		
		/**
		 * Per-instance lock that makes the m_Closed check and the pool add happen together.
		 */
		private final Object m_SyncObject = new Object();


		//-----------------------------------------------------------------

		public DMXDeviceAdjustObjectSceneBridge(
				DMXDeviceAdjustGroupSceneBridge p_DMXDeviceAdjustGroup,
				LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge,
				boolean p_IsStartAjustment)
		{
			// setParams runs after the super constructor and initMembers, so the subclass fields
			// and the device come from the group.
			super(p_DMXDeviceAdjustGroup, null, p_LiveShowDMXSceneBridge, p_IsStartAjustment);
			
			initMembers();
			setParams(p_DMXDeviceAdjustGroup, p_LiveShowDMXSceneBridge, p_IsStartAjustment);
		}
		
		
		//-----------------------------------------------------------------
		
		private void initMembers() {
			m_Closed = false;
		}

		/**
		 * The superclass is always closed with true and the bridge references are cleared. Only
		 * when p_Finish is true does the object go back to the pool, and only once per activation.
		 */
		@Override
		public void close(boolean p_Finish) 
		{
			
			// -->
			
			super.close(true);

			// <--
			
			
			m_LiveShowDMXSceneBridge = null;
			m_DMXDeviceAdjustGroupSceneBridge = null;
				
			if ( p_Finish ) {

				// -->
			
				synchronized (m_SyncObject) {
					if ( m_Closed == false ) {
						m_Closed = true;
						poolAddEmpty(this);
					}
					else {

						// -->
						
						return;

						// <--

					}
				}
			
				// <--
				
			}
		}
		
		
		/**
		 * Passes null as the second superclass argument and sets the device from the group when
		 * the group is non-null. The scene values stay null until
		 * calculateAdjustmentSceneBridgeStarted runs.
		 */
		public void setParams(
				DMXDeviceAdjustGroupSceneBridge p_DMXDeviceAdjustGroup,
				LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge,
				boolean p_IsStartAjustment) {
			
			// -->
			
			super.setParams(p_DMXDeviceAdjustGroup, null, p_LiveShowDMXSceneBridge, p_IsStartAjustment);

			// <--
			
			
			m_DMXDeviceAdjustGroupSceneBridge = p_DMXDeviceAdjustGroup;
			if ( m_DMXDeviceAdjustGroupSceneBridge != null ) {
				m_DMXDevice = m_DMXDeviceAdjustGroupSceneBridge.getDMXDevice();
			}
				
			m_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
			
			m_IsStartAdjustment = p_IsStartAjustment;

			m_DMXSceneDeviceValues = null;
			
			
			m_Description.setName("AjustmentSceneBridge");
			
		}
		

		@Override
		public void reactivate(LiveShowDMXObjectDescription p_LiveShowDMXObjectDescription) {
			// Clearing m_Closed here lets a pooled object be closed into the pool again after
			// reuse.
			super.reactivate(p_LiveShowDMXObjectDescription);
			m_Closed = false;
		}

		/**
		 * Requires both the scene-bridge group and the bridge to be set; otherwise it returns and
		 * leaves the description and the active flag unchanged.
		 */
		public void calculateAdjustmentSceneBridgeStarted(
				DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues,
				DMXFadeDescription.DMXDeviceFadeDescription p_DMXDeviceFadeDescription) 
		{

			// -->
			
			if ( m_DMXDeviceAdjustGroupSceneBridge == null ) {
				return;
			}
			
			if ( m_LiveShowDMXSceneBridge == null ) {
				return;
			}
			

			long t_NextStartFrame = this.m_DMXDeviceAdjustGroupSceneBridge.getNextStartFrame();


			// With bridge start 1000, length 200, fade-out 60 and fade-in 50, the fade-out ends at
			// 1060 and the fade-in starts at 1150. The fades don't overlap, so the adjustment is
			// active.
			long t_SceneBridgeFadeOutEndFrame =
					m_LiveShowDMXSceneBridge.getFrameStart() + m_LiveShowDMXSceneBridge.getFrameFadeOutLength();
			long t_SceneBridgeFadeInStartFrame =
					m_LiveShowDMXSceneBridge.getFrameStart() + m_LiveShowDMXSceneBridge.getFrameLength() - m_LiveShowDMXSceneBridge.getFrameFadeInLength();

			if ( t_SceneBridgeFadeInStartFrame >= t_SceneBridgeFadeOutEndFrame ) {

				// the fadeout and fadein are not overlapping

				m_AdjustmentIsActive = true;
				
			}
			else if ( t_NextStartFrame >= m_LiveShowDMXSceneBridge.getFrameStart() + m_LiveShowDMXSceneBridge.getFrameFadeOutLength() ) {

				// the dmx object must start after the fadeout

				m_AdjustmentIsActive = true;
				
			}
			else {
				// The fades overlap and the next object starts before the fade-out ends, so the
				// adjustment turns off and the description stays as it was.
				m_AdjustmentIsActive = false;
				
				return;
			}

			

			// Must be set before calculateFadeDescription, which reads the current device values
			// from it.
			m_DMXSceneDeviceValues = p_DMXSceneDeviceValues;
			

			// the adjustment values of the scene bridge are used for it's fadeout end the first scene dmxobject
			// for it's fadein (decreasing values)

			// -->


			// Start

			// -->

			long t_Start = 
					this.m_LiveShowDMXSceneBridge.getFrameStart() + this.m_LiveShowDMXSceneBridge.getFrameFadeOutOffset();

			// <--


			// Crossover

			// -->

			long t_Crossover = 
					t_NextStartFrame - (this.m_LiveShowDMXSceneBridge.getFrameStart() + this.m_LiveShowDMXSceneBridge.getFrameFadeOutLength());

			// Frames from the bridge's fade-out end to the next start, for example 1100 - 1060 =
			// 40, passed through correctCrossover.
			t_Crossover = correctCrossover(t_Crossover);

			// A negative crossover after correction disables the adjustment before the description
			// is changed.
			if ( t_Crossover < 0 ) {
				m_AdjustmentIsActive = false;
				return;
			}

			// <--


			// calculated values
			
			// -->

			long t_Length = 
					this.m_LiveShowDMXSceneBridge.getFrameFadeOutLength() - this.m_LiveShowDMXSceneBridge.getFrameFadeOutOffset()
						+ t_Crossover;
			
			// With a fade-out offset of 10 and the values above: start 1010, fade-in 50, fade-out
			// 40, length 90. The rest is 1100 - 1010 - 50 - 40 = 0, and correctDelay of that rest
			// is added to the length.
			long t_FadeInLength = 
					this.m_LiveShowDMXSceneBridge.getFrameFadeOutLength() - this.m_LiveShowDMXSceneBridge.getFrameFadeOutOffset();
			
			long t_FadeOutLength = 
					t_Crossover;
			
			long t_DistanceFadeRest = 
					t_NextStartFrame - t_Start - t_FadeInLength - t_FadeOutLength;
			
			long t_Delay =
					correctDelay(t_DistanceFadeRest);
			
			t_Length += t_Delay;


			// With a correction of 5 and a crossover of 40, the length becomes 90 - 5 and the
			// fade-out becomes 40 - 10 = 30.
			if ( t_Crossover > 2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES ) {
				t_Length -= LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
				
				t_FadeOutLength -= 2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
			}

			// <--


			// Description
			
			// -->
			
			this.m_Description.setFrameStart(t_Start);
			// Start and length set the window that read compares play frames against, and the two
			// fade lengths drive its fade factors.
			this.m_Description.setFrameLength(t_Length);
			
			this.m_Description.setFrameFadeInLength(t_FadeInLength);
			this.m_Description.setFrameFadeOutLength(t_FadeOutLength);

			
			// Runs after the description is set and uses the m_DMXSceneDeviceValues just stored.
			this.calculateFadeDescription(p_DMXDeviceFadeDescription);
			
			// <--



			// <--




			// <--
			
		}


		/**
		 * Goes through each control component of the device and copies the given fade description
		 * into the object's own per-device fade description. Dimmer and dimmer-substitute types
		 * are disabled. The other types take the disabled flags from the source. The fade-in
		 * bounds come from the source's fade-out bounds, the own fade-out is fixed to 0..1, and
		 * the fade values are limited by the current device values.
		 */
		private void calculateFadeDescription(
				DMXFadeDescription.DMXDeviceFadeDescription p_DMXDeviceFadeDescription) 
		{

			// -->
			
			if ( p_DMXDeviceFadeDescription == null ) {
				return;
			}
			
			DMXDevice t_DMXDevice = this.m_DMXDevice;
			if ( t_DMXDevice == null ) {
				return;
			}
			
			DMXFadeDescription t_DMXFadeDescription = this.getDMXFadeDescription();
			if ( t_DMXFadeDescription == null ) {
				return;
			}

			// <--
			

			// -->

			DMXFadeDescription.DMXDeviceFadeDescription t_DMXDeviceFadeDescription = p_DMXDeviceFadeDescription;
			if ( t_DMXDeviceFadeDescription == null ) {
				return;
			}
			
			// The object's own entry is looked up by device ID; without one, nothing is changed.
			DMXFadeDescription.DMXDeviceFadeDescription t_DMXDeviceFadeDescriptionSelf = 
					t_DMXFadeDescription.getDMXDeviceFadeDescription(t_DMXDevice.getID());
			if ( t_DMXDeviceFadeDescriptionSelf == null ) {
				return;
			}

			// <--
			
			
			// ControlTypeFadeDescription
			
			// -->

			for ( int t_Index=0; t_Index<t_DMXDevice.getDMXControlComponentCount(); t_Index++ ) {
				
				// Set for dimmer and dimmer-substitute types so they stay disabled and skip
				// copying the source flags.
				boolean t_IsDimmerSubstitute = false;

				// -->

				DMXDeviceType t_DMXDeviceType = 
						t_DMXDevice.getDMXDeviceType();
				if ( t_DMXDeviceType != null ) {
					
					DMXControlComponent.DMXControlType t_DMXControlType = 
							t_DMXDeviceType.getDMXControlType(t_Index);
					if ( t_DMXControlType != null ) {
						
						// ControlTypeFadeDescription
						
						// -->
						
						DMXFadeDescription.DMXControlTypeFadeDescription t_DMXControlTypeFadeDescription = 
								t_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(t_DMXControlType.getID());
						if ( t_DMXControlTypeFadeDescription != null ) {
							
							
							// DMXControlTypeFadeDescription - Self
							
							// -->
							
							DMXFadeDescription.DMXControlTypeFadeDescription t_DMXControlTypeFadeDescriptionSelf = 
									t_DMXDeviceFadeDescriptionSelf.getDMXControlTypeFadeDescription(t_DMXControlType.getID());

							if ( t_DMXControlTypeFadeDescriptionSelf != null ) {

								// DIMMER
								
								// -->
								
								if ( t_DMXDevice.isDimmer_DMXControlTypeID(t_DMXControlType.getID()) ) {

									// Disabled
																				
									// -->

									t_DMXControlTypeFadeDescriptionSelf.setDisabled(true);

									// The substitute check below is skipped once the type is known
									// to be a dimmer.
									t_IsDimmerSubstitute = true;

									// <--

								}

								// <--

								// DIMMER SUBSTITUTE
								
								// -->
								
								if ( t_IsDimmerSubstitute == false ) {

									// A dimmer-substitute type is disabled the same way as a
									// dimmer.
									if ( t_DMXDevice.isDimmerSubstitute_DMXControlTypeID(t_DMXControlType.getID()) ) {

										// Disabled
																					
										// -->

										t_DMXControlTypeFadeDescriptionSelf.setDisabled(true);

										t_IsDimmerSubstitute = true;

										// <--

									}
									
								}

								// <--
								
								
								if ( t_IsDimmerSubstitute == false ) {

									// Disabled
																				
									// -->

									t_DMXControlTypeFadeDescriptionSelf.setDisabled(t_DMXControlTypeFadeDescription.getDisabled());

									// <--


									// Disabled Adjustment
																				
									// -->

									if ( t_DMXControlTypeFadeDescription.getDisabledAdjustment() == true ) {
										
										// A source with disabled adjustment disables the own entry
										// and marks its adjustment as disabled too.
										t_DMXControlTypeFadeDescriptionSelf.setDisabled(true);
										t_DMXControlTypeFadeDescriptionSelf.setDisabledAdjustment(true);
										
										t_IsDimmerSubstitute = true;
										
									}
									else {
										
										// Otherwise the adjustment flag is cleared, so a reused
										// object loses a flag set earlier.
										t_DMXControlTypeFadeDescriptionSelf.setDisabledAdjustment(false);

									}

									// <--

								}
								

								// FadeIn
								
								// -->

								t_DMXControlTypeFadeDescriptionSelf.setFadeIn_Start(
										t_DMXControlTypeFadeDescription.getFadeOut_Start());
								// The own fade-in bounds copy the source's fade-out bounds, and
								// the own fade-out is then fixed at 0 to 1.
								t_DMXControlTypeFadeDescriptionSelf.setFadeIn_End(
										t_DMXControlTypeFadeDescription.getFadeOut_End());

								// <--
								
								// FadeOut
								
								// -->

								t_DMXControlTypeFadeDescriptionSelf.setFadeOut_Start(0f);
								t_DMXControlTypeFadeDescriptionSelf.setFadeOut_End(1f);

								// <--

								
								// FadeValues MinMax
								
								// -->

								for ( int t_IndexControlType=0; t_IndexControlType<t_DMXControlType.getControlTypeCount(); t_IndexControlType++ ) {

									DMXControlComponent.ControlType t_ControlType = 
											t_DMXControlType.getControlType(t_IndexControlType);

									// Null control types are skipped, so their fade values stay as
									// they were.
									if ( t_ControlType == null ) {
										continue;
									}

									for ( int t_IndexDimension=0; t_IndexDimension<t_ControlType.getControlDimensionTypeCount(); t_IndexDimension++ ) {

										// -->

										int t_SceneValue = t_DMXControlTypeFadeDescription.getFadeValue(
												1,
												0,
												t_IndexControlType,
												t_IndexDimension);

										int t_SceneValueMax = 
												t_DMXControlTypeFadeDescription.getFadeValue(
														1,
														1,
														t_IndexControlType,
														t_IndexDimension);

										// Current device value for this type and dimension, read
										// from the values stored in
										// calculateAdjustmentSceneBridgeStarted.
										double t_CurrentValue = m_DMXSceneDeviceValues.getValueDMXDevice(
												t_DMXControlType,
												t_IndexControlType,
												t_IndexDimension);
										
										// Slot (1,0) takes the smaller of the source value and the
										// current value, truncated to int. For example, 200 and
										// 120.7 give 120. Slot (1,1) is copied unchanged.
										if ( t_CurrentValue < t_SceneValue ) {
											t_SceneValue = (int) t_CurrentValue;
										}

										// <--

										t_DMXControlTypeFadeDescriptionSelf.setFadeValue(
												t_SceneValue, 
												1, 
												0, 
												t_IndexControlType, 
												t_IndexDimension);


										t_DMXControlTypeFadeDescriptionSelf.setFadeValue(
												t_SceneValueMax, 
												1, 
												1, 
												t_IndexControlType, 
												t_IndexDimension);

										
										// -->

										t_SceneValue = t_DMXControlTypeFadeDescription.getFadeValue(
												0,
												0,
												t_IndexControlType,
												t_IndexDimension);

										t_SceneValueMax = 
												t_DMXControlTypeFadeDescription.getFadeValue(
														0,
														1,
														t_IndexControlType,
														t_IndexDimension);

										// Slot (0,0) is copied unchanged, while slot (0,1) is
										// limited by the current value in the same way as slot
										// (1,0).
										if ( t_CurrentValue < t_SceneValueMax ) {
											t_SceneValueMax = (int) t_CurrentValue;
										}

										// <--

										t_DMXControlTypeFadeDescriptionSelf.setFadeValue(
												t_SceneValue, 
												0, 
												0, 
												t_IndexControlType, 
												t_IndexDimension);


										t_DMXControlTypeFadeDescriptionSelf.setFadeValue(
												t_SceneValueMax, 
												0, 
												1, 
												t_IndexControlType, 
												t_IndexDimension);


									} // <--- t_IndexDimension

								} // ControlType - <--- t_IndexControlType

								// <--

							} // DMXControlTypeFadeDescription - Self

							// <--
							
						} // <--- DMXControlTypeFadeDescription

						// <--
						
					} // <--- t_DMXControlType
					
				} // <--- t_DMXDeviceType

				// <--
				
			}

			// <--
		}

	}

	//--------------------------------------------------------------------

}
