package ElreBex;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;

import MiveTor.DMXScene;
import LiveShowVirtualPackage.LiveShowVIPListener;
import java.beans.PropertyChangeListener;

/**
 * A VIP to calculate the fading description for each device in each time line object, using the best matching scene bridge.
 */
public class LiveShowDMXVIPAdjustment implements LiveShowVIPListener, PropertyChangeListener
{
    /**
     * Static. Twice this value is removed from the crossover fade of an adjustment, if the crossover is long enough.
     */
    public static long CROSSOVERCORRECTIONFRAMES = 0;

    private LiveShowDMXVIP m_LiveShowDMXVIP;

    /**
     * A live show object, which holds the adjusted fade of one device between a scene bridge and a live show object.
     */
    public static class DMXDeviceAdjustObject extends LiveShowDMXObject
    {
        /**
         * calculateAdjustmentInside requires this to be a DMXDeviceAdjustGroupSceneBridge or null.
         */
        protected DMXDeviceAdjustGroup m_DMXDeviceAdjustGroup;
        protected DMXDeviceAdjustment m_DMXDeviceAdjustment;
        protected LiveShowDMXVIP m_LiveShowDMXVIP;
        protected LiveShowDMXObject m_LiveShowDMXObject;
        protected LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge;
        protected DMXScene.DMXSceneDeviceValues m_DMXSceneDeviceValues;
        protected DMXDevice m_DMXDevice;
        protected boolean m_IsStartAdjustment;
        /**
         * Cleared when no valid crossover can be computed.
         */
        protected boolean m_AdjustmentIsActive;
        protected LiveShowDMXSceneBridge m_BelongingToSceneBridge;

        /**
         * Calculates the adjusted fade in and fade out descriptions to use the specified scene bridge on the live show object of this adjustment.
         * @param p_LiveShowDMXSceneBridge The live show scene bridge, inside which the adjustment takes place.
         */
        public void calculateAdjustmentInside(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
        {
            long o_AdjUsed;
            long o_AdjFadeIn;
            long o_AdjFadeOut;
            long o_LengthFadeRest;
            long o_FadeGap;
            DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge;
            long o_CurrentSceneBridgeFrameEnd;
            long o_AdjustmentEnd;
            long o_Start;
            long o_Length;
            LiveShowDMXObject o_LiveShowDMXObject;
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
            DMXDeviceAdjustment o_DMXDeviceAdjustment;
            long o_NewLength;
            long o_NewFadeInLength;
            long o_NewFadeOutLength;
            long o_NewStart;

            // A null bridge returns at once, without changing the description or the active flag.
            o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
            if (o_LiveShowDMXSceneBridge == null)
            {
                return;
            }

            o_LiveShowDMXObject = m_LiveShowDMXObject;
            o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
            // Without an object or an adjustment the call does nothing, not even the scene
            // refresh.
            if ((o_LiveShowDMXObject != null) && (o_DMXDeviceAdjustment != null))
            {
                // The group must be a DMXDeviceAdjustGroupSceneBridge or null, otherwise this cast
                // throws ClassCastException.
                o_DMXDeviceAdjustGroupSceneBridge = (DMXDeviceAdjustGroupSceneBridge)m_DMXDeviceAdjustGroup;

                // update my fade description
                this.refreshDMXScene();

                // define the end of the fade-out part of the scene bridge
                o_CurrentSceneBridgeFrameEnd = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength();
                // define the start of the fade-in part of the scene bridge
                o_AdjustmentEnd = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameLength() - o_LiveShowDMXSceneBridge.getFrameFadeInLength();

                // The fade parts collide when the fade-out end lies after the fade-in start, that
                // is, when fade-out plus fade-in exceed the bridge length. Example: bridge start
                // 100, length 50, fade-out 30 and fade-in 30 give a fade-out end of 130 and a
                // fade-in start of 120, so they collide.
                if (o_AdjustmentEnd < o_CurrentSceneBridgeFrameEnd)
                {
                    // scene bridge fade parts collide, calculate the used adjustment parts
                    if (o_LiveShowDMXObject.getFrameStart() > o_AdjustmentEnd)
                    {
                        // start the adjustment at the end of the scene bridge fade out part
                        o_Start = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength();
                        // With bridge start 100 and fade-out 30, an object starting at 140 gives
                        // start 130 and a crossover of 10 frames. The adjustment then runs on
                        // until the object's fade-in ends, at 140 plus its fade-in length.
                        o_Length = (o_LiveShowDMXObject.getFrameStart() - o_Start) + o_LiveShowDMXObject.getFrameFadeInLength();
                        o_AdjUsed = o_LiveShowDMXObject.getFrameStart() - o_Start;
                    }
                    else
                    {
                        // start the adjustment at the fade out offset of the scene bridge
                        o_Start = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutOffset();
                        // end the adjustment with the fade in of this object
                        o_Length = (o_LiveShowDMXObject.getFrameStart() - o_Start) + o_LiveShowDMXObject.getFrameFadeInLength();
                        // Here the crossover is the part of the bridge fade-out after its offset,
                        // not the distance to the object. The length still reaches the end of the
                        // object's fade-in.
                        o_AdjUsed = o_LiveShowDMXSceneBridge.getFrameFadeOutLength() - o_LiveShowDMXSceneBridge.getFrameFadeOutOffset();
                    }
                    // calculate the crossover in the scene bridge adjustment part
                    o_AdjUsed = correctCrossover(o_AdjUsed);
                    // A negative crossover leaves the description and the last adjustment frame as
                    // they were and only clears the active flag. refreshDMXScene has already run
                    // at this point.
                    if (o_AdjUsed < 0)
                    {
                        m_AdjustmentIsActive = false;
                        // nothing to do, as no correct adjustment is possible
                        return;
                    }
                    // In both collision branches the adjustment ends where the object's fade-in
                    // ends, and its fade-out has the length of that fade-in, so the two fades run
                    // together.
                    o_AdjFadeIn = o_AdjUsed;
                    o_AdjFadeOut = o_LiveShowDMXObject.getFrameFadeInLength();
                }
                else
                {
                    // put the object start to the end of the first scene bridge fade out part
                    o_Start = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength();
                    if (o_LiveShowDMXObject.getFrameStart() > o_AdjustmentEnd)
                    {
                        // crossover from the end of the fade out part to the start of the object
                        o_Length = o_LiveShowDMXObject.getFrameStart() - o_Start;
                        // Only the gap between the bridge fade-out end and the object start is
                        // passed through correctCrossover. The length is widened afterwards to
                        // include the object's fade-in.
                        o_AdjUsed = correctCrossover(o_Length);
                        if (o_AdjUsed < 0)
                        {
                            m_AdjustmentIsActive = false;
                            // nothing to do, as no correct adjustment is possible
                            return;
                        }
                        o_AdjFadeIn = o_AdjUsed;

                        o_Length = (o_LiveShowDMXObject.getFrameStart() - o_Start) + m_LiveShowDMXObject.getFrameFadeInLength();
                        o_AdjFadeOut = o_LiveShowDMXObject.getFrameFadeInLength();
                    }
                    else
                    {
                        // crossover between the fade out part and the fade in part of the scene bridge
                        o_Length = o_LiveShowDMXSceneBridge.getFrameLength() - o_LiveShowDMXSceneBridge.getFrameFadeOutLength() - o_LiveShowDMXSceneBridge.getFrameFadeInLength();
                        o_AdjUsed = correctCrossover(o_Length);
                        if (o_AdjUsed < 0)
                        {
                            m_AdjustmentIsActive = false;
                            // nothing to do, as no correct adjustment is possible
                            return;
                        }
                        o_AdjFadeIn = o_AdjUsed;

                        // The adjustment now ends at the bridge fade-in offset instead of at the
                        // object. With length 100, fade-out 20, fade-in 30 and fade-in offset 10,
                        // it starts 20 frames into the bridge, lasts 70 frames, ends 10 frames
                        // before the bridge end and fades out over 20 frames.
                        o_Length = o_LiveShowDMXSceneBridge.getFrameLength() - o_LiveShowDMXSceneBridge.getFrameFadeOutLength() - o_LiveShowDMXSceneBridge.getFrameFadeInOffset();
                        o_AdjFadeOut = o_LiveShowDMXSceneBridge.getFrameFadeInLength() - o_LiveShowDMXSceneBridge.getFrameFadeInOffset();
                    }
                }

                // the remaining part between fade out and fade in of the adjustment
                o_LengthFadeRest = o_Length - o_AdjFadeOut - o_AdjFadeIn;
                // calculate, if enough length is available to use a gap between the adjustment parts
                o_FadeGap = correctDelay(o_LengthFadeRest);
                // Whatever gap correctDelay returns, the start moves later by it and the length
                // shrinks by it, so start+length stays o_Start + o_Length.
                o_NewLength = o_Length - o_FadeGap;
                o_NewFadeInLength = o_AdjFadeIn;
                o_NewFadeOutLength = o_AdjFadeOut;
                o_NewStart = o_Start + o_FadeGap;
                // The end frame start+length is kept. The start moves later by the correction and
                // the length shrinks by the same amount, while the fade-in loses twice the
                // correction. With a correction of 2 frames, a crossover of 10, start 100 and
                // length 40 become start 102, length 38 (end still 140) and fade-in 6. With the
                // default of 0 the condition only needs a positive crossover, and nothing changes.
                if (o_AdjUsed > (2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES))
                {
                    // shorten the crossover by the correction frames
                    o_NewStart += LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                    o_NewLength -= LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                    o_NewFadeInLength -= 2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                }

                // store the adjusted values
                m_Description.setFrameStart(o_NewStart);
                m_Description.setFrameLength(o_NewLength);
                m_Description.setFrameFadeInLength(o_NewFadeInLength);
                m_Description.setFrameFadeOutLength(o_NewFadeOutLength);

                // update my fade description
                this.calculateFadeDescription(true);

                // store the used adjustment
                o_DMXDeviceAdjustment.setAdjustmentFrameLast(o_NewStart + o_NewLength);
                return;
            }
        }

        /**
         * Calculates the adjusted fade in and fade out descriptions to use the specified scene bridge on the live show object of this adjustment.
         * The adjustment covers the time between the specified previous frame and the start of the scene bridge.
         * @param p_LiveShowDMXSceneBridge The live show scene bridge, before which the adjustment takes place.
         * @param p_PreviousFrame The timeline position, in which the previous LiveShowObject or LiveShowSceneBridge ends.
         */
        public void calculateAdjustmentPre(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, long p_PreviousFrame)
        {
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
            LiveShowDMXObject o_LiveShowDMXObject;
            DMXDeviceAdjustment o_DMXDeviceAdjustment = null;
            LiveShowDMXVIP o_LiveShowDMXVIP;
            long o_AdjUsed;
            long o_AdjFadeIn;
            long o_AdjFadeOut;
            long o_LengthFadeRest;
            long o_FadeGap;
            long o_Start;
            long o_Length;
            long o_NewLength;
            long o_NewFadeInLength;
            long o_NewFadeOutLength;
            long o_NewStart;

            o_LiveShowDMXObject = m_LiveShowDMXObject;
            o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;

            o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
            o_LiveShowDMXVIP = m_LiveShowDMXVIP;
            // The bridge must be non-null, as only the object, the adjustment and the VIP are
            // checked. The VIP is needed because the belonging bridge is looked up through it.
            if ((o_LiveShowDMXObject != null) && (o_DMXDeviceAdjustment != null) && (o_LiveShowDMXVIP != null))
            {
                // update my fade description
                this.refreshDMXScene();

                // the adjustment spans from the previous frame to the start of the scene bridge
                o_Start = p_PreviousFrame;
                // The adjustment fills the time from the previous frame up to the bridge start. A
                // previous frame of 200 and a bridge start of 260 give 60 frames.
                o_Length = (o_LiveShowDMXSceneBridge.getFrameStart() - p_PreviousFrame);

                // calculate the crossover in the scene bridge adjustment part
                o_AdjUsed = correctCrossover(o_Length);
                if (o_AdjUsed < 0)
                {
                    m_AdjustmentIsActive = false;
                    // nothing to do, as no correct adjustment is possible
                    return;
                }
                o_AdjFadeIn = o_AdjUsed;
                // With no fade-out, the adjustment is a single fade-in that ends at the bridge
                // start.
                o_AdjFadeOut = 0;

                // the remaining part between fade out and fade in of the adjustment
                o_LengthFadeRest = o_LiveShowDMXSceneBridge.getFrameStart() - o_Start - o_AdjFadeIn - o_AdjFadeOut;
                // calculate, if enough length is available to use a gap between the adjustment parts
                o_FadeGap = correctDelay(o_LengthFadeRest);
                o_NewLength = o_Length - o_FadeGap;
                o_NewFadeInLength = o_AdjFadeIn;
                o_NewFadeOutLength = o_AdjFadeOut;
                o_NewStart = o_Start + o_FadeGap;

                // This is the same correction as in calculateAdjustmentInside. The end frame,
                // which is the bridge start, stays fixed, the start moves later by the correction
                // frames and the fade-in shrinks by twice that amount.
                if (o_AdjUsed > (2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES))
                {
                    // shorten the crossover by the correction frames
                    o_NewStart += LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                    o_NewLength -= LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                    o_NewFadeInLength -= 2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                }

                // store the adjusted values
                m_Description.setFrameStart(o_NewStart);
                m_Description.setFrameLength(o_NewLength);
                m_Description.setFrameFadeInLength(o_NewFadeInLength);
                m_Description.setFrameFadeOutLength(o_NewFadeOutLength);

                // update my fade description
                this.calculateFadeDescription(true);

                // store the used adjustment
                m_BelongingToSceneBridge = calculateBelongingSceneBridge(m_LiveShowDMXObject);
                o_DMXDeviceAdjustment.setAdjustmentFrameLast(o_NewStart + o_NewLength);
                return;
            }
        }

        /**
         * Used to calculate the fade description of this adjustment from the fade description of the live show object and the DMXSceneDeviceValues.
         * If p_Start is true, the fade out part is taken from the fade in of the live show object, and if p_Start is false, the fade in part is taken from its fade out.
         * Dimmer and dimmer substitute control types are disabled.
         * @param p_Start Fade definition in relation to the present object.
         */
        private void calculateFadeDescription(boolean p_Start)
        {
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription;
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescriptionSelf;
            DMXControlComponent.DMXControlType o_DMXControlType;
            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription;
            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescriptionSelf;
            DMXControlComponent.ControlType o_ControlType;
            LiveShowDMXObject o_LiveShowDMXObject;
            DMXFadeDescription o_DMXFadeDescription;
            DMXFadeDescription o_DMXFadeDescriptionSelf;
            DMXDevice o_DMXDevice;
            boolean o_Disabled;
            double o_SceneValue;
            int o_FadeDimensionMax;
            int o_FadeDimensionMin;

            o_LiveShowDMXObject = m_LiveShowDMXObject;
            o_DMXDevice = m_DMXDevice;
            if ((o_LiveShowDMXObject == null) || (o_DMXDevice == null))
            {
                // nothing to do
                return;
            }

            o_DMXFadeDescription = o_LiveShowDMXObject.getDMXFadeDescription();
            o_DMXFadeDescriptionSelf = getDMXFadeDescription();
            // Any missing description, for the object, for this adjustment or for this device in
            // either, leaves every control type unchanged.
            if (o_DMXFadeDescription == null)
            {
                return;
            }
            if (o_DMXFadeDescriptionSelf == null)
            {
                return;
            }
            o_DMXDeviceFadeDescription = o_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
            o_DMXDeviceFadeDescriptionSelf = o_DMXFadeDescriptionSelf.getDMXDeviceFadeDescription(o_DMXDevice.getID());
            if (o_DMXDeviceFadeDescription == null)
            {
                return;
            }
            if (o_DMXDeviceFadeDescriptionSelf == null)
            {
                return;
            }
            // The index runs up to the device's component count, but the control types come from
            // the device type, and null types are skipped.
            for(int o_ControlTypeIndex = 0; o_ControlTypeIndex < o_DMXDevice.getDMXControlComponentCount(); o_ControlTypeIndex++)
            {
                // identify my dimmer substitute problem
                o_Disabled = false;

                // get the control type
                o_DMXControlType = o_DMXDevice.getDMXDeviceType().getDMXControlType(o_ControlTypeIndex);
                if (o_DMXControlType != null)
                {
                    o_DMXControlTypeFadeDescription = o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
                    o_DMXControlTypeFadeDescriptionSelf = o_DMXDeviceFadeDescriptionSelf.getDMXControlTypeFadeDescription(o_DMXControlType.getID());

                    // Control types missing from either description keep their current settings.
                    if ((o_DMXControlTypeFadeDescription != null) && (o_DMXControlTypeFadeDescriptionSelf != null))
                    {
                        // check, this is my dimmer, and disable it
                        if (o_DMXDevice.isDimmer_DMXControlTypeID(o_DMXControlType.getID()))
                        {
                            o_DMXControlTypeFadeDescriptionSelf.setDisabled(true);
                            o_Disabled = true;
                        }
                        if (o_Disabled == false)
                        {
                            // check, this is my dimmer substitute, and disable it
                            if (o_DMXDevice.isDimmerSubstitute_DMXControlTypeID(o_DMXControlType.getID()))
                            {
                                o_DMXControlTypeFadeDescriptionSelf.setDisabled(true);
                                o_Disabled = true;
                            }
                        }
                        if (o_Disabled == false)
                        {
                            // calculate the disabled and disabledadjustment part
                            // standard disabled definition
                            o_DMXControlTypeFadeDescriptionSelf.setDisabled(o_DMXControlTypeFadeDescription.getDisabled());
                            // A disabledAdjustment on the object disables the control type in this
                            // adjustment as well, overriding the plain disabled flag copied above.
                            if (o_DMXControlTypeFadeDescription.getDisabledAdjustment() == true)
                            {
                                o_DMXControlTypeFadeDescriptionSelf.setDisabled(true);
                                o_DMXControlTypeFadeDescriptionSelf.setDisabledAdjustment(true);
                            }
                            else
                            {
                                o_DMXControlTypeFadeDescriptionSelf.setDisabledAdjustment(false);
                            }
                        }

                        // With false the adjustment fades in with the object's fade-out timing and
                        // fades out over the full 0 to 1 range.
                        if (p_Start == false)
                        {
                            // copy the fade out description of the object to the fade in description
                            o_DMXControlTypeFadeDescriptionSelf.setFadeIn_Start(o_DMXControlTypeFadeDescription.getFadeOut_Start());
                            o_DMXControlTypeFadeDescriptionSelf.setFadeIn_End(o_DMXControlTypeFadeDescription.getFadeOut_End());
                            o_DMXControlTypeFadeDescriptionSelf.setFadeOut_Start(0);
                            o_DMXControlTypeFadeDescriptionSelf.setFadeOut_End(1);

                            for(int o_ControlIndex = 0; o_ControlIndex < o_DMXControlType.getControlTypeCount(); o_ControlIndex++)
                            {
                                o_ControlType = o_DMXControlType.getControlType(o_ControlIndex);
                                if (o_ControlType != null)
                                {
                                    for(int o_DimensionIndex = 0; o_DimensionIndex < o_ControlType.getControlDimensionTypeCount(); o_DimensionIndex++)
                                    {
                                        // copy the fade values at 1, but restrict the maximum to the scene values
                                        o_FadeDimensionMin = o_DMXControlTypeFadeDescription.getFadeValue(1, 1, o_ControlIndex, o_DimensionIndex);
                                        o_FadeDimensionMax = o_DMXControlTypeFadeDescription.getFadeValue(1, 0, o_ControlIndex, o_DimensionIndex);

                                        // Without scene values the cap is 0, so any positive value
                                        // read at index 0 becomes 0.
                                        if (m_DMXSceneDeviceValues == null)
                                        {
                                            o_SceneValue = 0;
                                        }
                                        else
                                        {
                                            o_SceneValue = m_DMXSceneDeviceValues.getValueDMXDevice(o_DMXControlType, o_ControlIndex, o_DimensionIndex);
                                        }
                                        if (o_SceneValue < o_FadeDimensionMax)
                                        {
                                            // The cast truncates toward zero, so a scene value of
                                            // 127.9 caps at 127.
                                            o_FadeDimensionMax = (int)o_SceneValue;
                                        }
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMax, 1, 0, o_ControlIndex, o_DimensionIndex);
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMin, 1, 1, o_ControlIndex, o_DimensionIndex);

                                        // copy the fade values at 0 unchanged
                                        o_FadeDimensionMin = o_DMXControlTypeFadeDescription.getFadeValue(0, 0, o_ControlIndex, o_DimensionIndex);
                                        o_FadeDimensionMax = o_DMXControlTypeFadeDescription.getFadeValue(0, 1, o_ControlIndex, o_DimensionIndex);

                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMin, 0, 0, o_ControlIndex, o_DimensionIndex);
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMax, 0, 1, o_ControlIndex, o_DimensionIndex);
                                    }
                                }
                            }
                        }
                        else
                        {
                            // copy the fade in description of the object to the fade out description
                            o_DMXControlTypeFadeDescriptionSelf.setFadeIn_Start(0);
                            o_DMXControlTypeFadeDescriptionSelf.setFadeIn_End(1);
                            // With true the fade-in spans the full 0 to 1 range and the fade-out
                            // takes the object's fade-in timing.
                            o_DMXControlTypeFadeDescriptionSelf.setFadeOut_Start(o_DMXControlTypeFadeDescription.getFadeIn_Start());
                            o_DMXControlTypeFadeDescriptionSelf.setFadeOut_End(o_DMXControlTypeFadeDescription.getFadeIn_End());

                            for(int o_ControlIndex = 0; o_ControlIndex < o_DMXControlType.getControlTypeCount(); o_ControlIndex++)
                            {
                                o_ControlType = o_DMXControlType.getControlType(o_ControlIndex);
                                if (o_ControlType != null)
                                {
                                    for(int o_DimensionIndex = 0; o_DimensionIndex < o_ControlType.getControlDimensionTypeCount(); o_DimensionIndex++)
                                    {
                                        // copy the fade values at 0, but restrict the maximum to the scene values
                                        o_FadeDimensionMax = o_DMXControlTypeFadeDescription.getFadeValue(0, 1, o_ControlIndex, o_DimensionIndex);
                                        o_FadeDimensionMin = o_DMXControlTypeFadeDescription.getFadeValue(0, 0, o_ControlIndex, o_DimensionIndex);

                                        if (m_DMXSceneDeviceValues == null)
                                        {
                                            o_SceneValue = 0;
                                        }
                                        else
                                        {
                                            o_SceneValue = m_DMXSceneDeviceValues.getValueDMXDevice(o_DMXControlType, o_ControlIndex, o_DimensionIndex);
                                        }
                                        if (o_SceneValue < o_FadeDimensionMax)
                                        {
                                            o_FadeDimensionMax = (int)o_SceneValue;
                                        }

                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMin, 0, 0, o_ControlIndex, o_DimensionIndex);
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMax, 0, 1, o_ControlIndex, o_DimensionIndex);

                                        // copy the fade values at 1, but restrict the maximum to the scene values
                                        o_FadeDimensionMin = o_DMXControlTypeFadeDescription.getFadeValue(1, 1, o_ControlIndex, o_DimensionIndex);
                                        o_FadeDimensionMax = o_DMXControlTypeFadeDescription.getFadeValue(1, 0, o_ControlIndex, o_DimensionIndex);
                                        // The scene value read for position 0 is reused for
                                        // position 1.
                                        if (o_SceneValue < o_FadeDimensionMax)
                                        {
                                            o_FadeDimensionMax = (int)o_SceneValue;
                                        }

                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMax, 1, 0, o_ControlIndex, o_DimensionIndex);
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMin, 1, 1, o_ControlIndex, o_DimensionIndex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * @param p_LiveShowDMXObject The object, for which the belonging scene bridge has to be detected.
         * @return Returns the belonging scene bridge for the specified object.
         */
        public LiveShowDMXSceneBridge calculateBelongingSceneBridge(LiveShowDMXObject p_LiveShowDMXObject)
        {
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
            LiveShowDMXVIP o_LiveShowDMXVIP;
            boolean o_OnlyCheckMainBridges;

            // A null object or a missing VIP gives null.
            if (p_LiveShowDMXObject == null)
            {
                return null;
            }
            o_OnlyCheckMainBridges = false;
            o_LiveShowDMXVIP = m_LiveShowDMXVIP;
            if (o_LiveShowDMXVIP == null)
            {
                return null;
            }

            // look up the scene bridge at the start of the object
            o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Position(p_LiveShowDMXObject.getFrameStart(), true, false);
            // An inactive bridge found at the object start limits the following search to main
            // bridges and skips the second position lookup.
            if (o_LiveShowDMXSceneBridge != null)
            {
                if (o_LiveShowDMXSceneBridge.getActive() == false)
                {
                    // found bridge is not active, check only main bridges
                    o_OnlyCheckMainBridges = true;
                }
            }
            if (o_OnlyCheckMainBridges == false)
            {
                // This lookup replaces the first result, using false as the first lookup flag.
                o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Position(p_LiveShowDMXObject.getFrameStart(), false, false);
            }
            if (o_LiveShowDMXSceneBridge != null)
            {
                // An inactive result is replaced by the next bridge after the object start, whose
                // active state is not checked again.
                if (o_LiveShowDMXSceneBridge.getActive() == false)
                {
                    // found bridge is not active, find the next bridge
                    o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Next(p_LiveShowDMXObject.getFrameStart(), o_OnlyCheckMainBridges, true);
                }
            }
            return o_LiveShowDMXSceneBridge;
        }

        /**
         * Returns the live show object, on which this adjustment has been made.
         * @return The live show object, on which this adjustment has been made.
         */
        public LiveShowDMXObject getLiveShowDMXObject()
        {
            return m_LiveShowDMXObject;
        }

        /**
         * Returns the scene bridge, from, to, or between, which the adjustment has been made.
         * @return The scene bridge, from, to, or between, which the adjustment has been made.
         */
        public LiveShowDMXSceneBridge getLiveShowDMXSceneBridge()
        {
            return m_LiveShowDMXSceneBridge;
        }

        /**
         * Returns the scene bridge, to which the live show object of this adjustment belongs.
         * @return The scene bridge, to which the live show object of this adjustment belongs.
         */
        public LiveShowDMXSceneBridge getBelongingToSceneBridge()
        {
            // calculateAdjustmentInside does not update this value.
            return m_BelongingToSceneBridge;
        }

        /**
         * Returns the information, if this describes the adjustment for the device used on the start or end object, of this scene bridge.
         * @return The information, if this describes the adjustment for the device used on the start or end object, of this scene bridge.
         */
        public boolean getIsStartObject()
        {
            return m_IsStartAdjustment;
        }

    }

}
