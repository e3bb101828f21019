/*
 * Places a DMX scene, with an optional DMX effect, on a stretch of show frames and plays it with
 * fades. The constructor and readExternal both pass through initMembersFurther, which installs the
 * description and binds the scene and effect named by its ID strings. setDMXScene and setDMXEffect
 * register this object as a property listener and user on what they bind, and close removes those
 * links. During playback, read turns the frame position into fade-in and fade-out factors, then
 * hands them to the effect or fills the play object's value container straight from the scene. The
 * static copyFrom methods decide, control by control, whether values can be carried from one
 * device and scene to another, and report each result through a copy interface.
 */
package ElreBex;

import JalviDex.DMXDevice;

import ObdeDor.DMXEffect;
import ObdeDor.DMXEffect_Function;
import ObdeDor.DMXEffect_PlayContainer;
import ObdeDor.LiveShowDMXObjectEffectSettingsPanel;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;

import MiveTor.DMXScene;

import Icons.IconManager;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import WelvoLor.PlayDMX;

import StartPackage.LiveShowDMXSystem;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;

public class LiveShowDMXObject extends LiveShowObject
  implements DMXFadeDescription.DMXFadeDescriptionListener
{

    /**
     * First int of every record written by writeExternal; readExternal reads it back only to
     * advance past it.
     */
    public static final int SOFTWAREVERSION = 1;
    @LiveLanguageString
    public static String DEFAULT_DMXOBJECTNAME = "Object";
    /**
     * One icon shared by all instances and returned by getImageIcon.
     */
    public static ImageIcon s_Icon = IconManager.getImageIcon("DMX.png");
    /**
     * One settings panel shared by every instance, built when the class loads and returned by
     * getEffectPanel.
     */
    public static LiveShowDMXObjectEffectSettingsPanel s_DMXObjectEffectSettingsPanel = new LiveShowDMXObjectEffectSettingsPanel();
	/**
	 * Built on the first getFadePanel call and reused by every instance after that.
	 */
	private static DMXFadeSettingsPanel s_DMXFadeSettingsPanel;
    /**
     * Bound scene. While it is set, this object is a property listener and a registered user of
     * it; setDMXScene replaces it and close clears it.
     */
    private DMXScene m_DMXScene;
    /**
     * Optional effect, kept with the same registration as the scene. When it is null, read fills
     * the play container directly from the scene.
     */
    private DMXEffect m_DMXEffect;
    /**
     * Created once in initMembers and handed out unchanged by getDMXEffect_StepFactor; reactivate
     * and setDescription never replace it.
     */
    private DMXEffect_Function.StepFactor m_DMXEffect_StepFactor;
    /**
     * Set by close so that a second close returns at once; cleared again by reactivate.
     */
    private boolean m_Closing;

    /**
     * initMembers must run before initMembersFurther so the type code and step factor exist before
     * the scene and effect are bound. The cast throws ClassCastException if the description is not
     * a LiveShowDMXObjectDescription; a null description skips the binding.
     */
    public LiveShowDMXObject(LiveShowObjectDescription p_Description)
    {
        super(p_Description);
        this.initMembers();
        this.initMembersFurther((LiveShowDMXObjectDescription) p_Description);
    }

    /**
     * Returns null, so no single device is named as the only target of this object.
     */
    public DMXDevice getOnlyForDMXDevice()
    {
        return null;
    }

    /**
     * Writes the version int and then the description. readExternal expects the same order.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeInt(LiveShowDMXObject.SOFTWAREVERSION);
        ((LiveShowDMXObjectDescription) this.m_Description).writeExternal(out);
    }

    /**
     * Restores a record written by writeExternal into a pooled description, refreshes its display
     * name from the live scene and installs it through initMembersFurther.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version value is discarded, not checked, so every record is read the same way.
        in.readInt();
        LiveShowDMXObjectDescription o_LiveShowObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
        o_LiveShowObjectDescription.readExternal(in);
        // Looks up the scene by the ID stored as the source string. If that scene no longer
        // exists, the name is blanked and initMembersFurther leaves the scene unbound.
        DMXScene o_DMXScene = DMXScene.getDMXScene(o_LiveShowObjectDescription.getSourceString());
        if (o_DMXScene != null) {
            o_LiveShowObjectDescription.setSourceName(o_DMXScene.getName());
        } else {
            o_LiveShowObjectDescription.setSourceName("");
        }
        this.initMembersFurther(o_LiveShowObjectDescription);
    }

    /**
     * Writes the same record as writeExternal and ignores the project description and the
     * replacement name; it returns true on every path that does not throw.
     */
    public boolean exportExternal(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException
    {
        this.writeExternal(out);
        return true;
    }

    /**
     * The order matters. The base description is set first so that m_Description is current for
     * the cast on the following lines. The scene is then bound; setSource ignores null, so a
     * missing scene keeps whatever scene was already bound. The fade listener is attached next,
     * the defaults flag is refreshed and the effect is resolved last, where a missing effect
     * unbinds the current one.
     */
    private void initMembersFurther(LiveShowDMXObjectDescription p_Description)
    {
        if (p_Description == null) {
            return;
        }
        super.setDescription(p_Description);
        this.setSource(DMXScene.getDMXScene(p_Description.getSourceString()));
        DMXFadeDescription o_DMXFadeDescription = ((LiveShowDMXObjectDescription) this.m_Description).getDMXFadeDescription();
        if (o_DMXFadeDescription != null) {
            // Registers for fade edits so that eventFadeDescriptionDMXDevice can refresh the
            // defaults flag.
            o_DMXFadeDescription.addDMXFadeDescriptionListener(this);
        }
        // Device adjustment objects skip the comparison with default fade settings.
        if (!(this instanceof LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject)) {
            this.checkEqualsFadeSettingsToDefault();
        }
        this.setDMXEffect(DMXEffect.getDMXEffect(p_Description.getEffectSourceString()));
    }

    /**
     * Installs the new description and then merges its fade settings into the fade description now
     * held. Listeners hear of a parameter change only when the two fade descriptions differed. For
     * DMXDeviceAdjustObject instances the comparison is skipped and they always count as equal, so
     * they never trigger that notification. When the incoming description has no fade description,
     * the method stops after installation.
     */
    @Override
    public void setDescription(LiveShowObjectDescription p_Description)
    {
        if (p_Description == null) {
            return;
        }
        boolean boolEqualFadeDescription = true;
        this.initMembersFurther((LiveShowDMXObjectDescription) p_Description);
        DMXFadeDescription o_DMXFadeDescription_Self = ((LiveShowDMXObjectDescription) this.m_Description).getDMXFadeDescription();
        DMXFadeDescription o_DMXFadeDescription = ((LiveShowDMXObjectDescription) p_Description).getDMXFadeDescription();
        if (o_DMXFadeDescription == null) {
            return;
        }
        if (!(this instanceof LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject)
                && !o_DMXFadeDescription.isEqual(o_DMXFadeDescription_Self)) {
            boolEqualFadeDescription = false;
        }
        // The copy runs even when the two are equal, so the held fade description always ends with
        // the incoming values.
        o_DMXFadeDescription.copyTo(o_DMXFadeDescription_Self);
        // Marks the object as changed and refreshes the defaults flag before notifying, so
        // listeners see the updated flag.
        if (!boolEqualFadeDescription) {
            this.m_ChangedSinceLastAction = true;
            this.checkEqualsFadeSettingsToDefault();
            this.notifyObjectListeners_ObjectParameterChanged(this.m_Description);
        }
    }

    /**
     * Runs only from the constructor. The type code 11 is the same one reactivate writes into a
     * fresh pooled description.
     */
    private void initMembers()
    {
        this.m_Closing = false;
        this.setObjectType(11);
        this.m_DMXEffect_StepFactor = new DMXEffect_Function.StepFactor();
    }

    /**
     * Closes the object once: it detaches the fade listener, unregisters from the scene and the
     * effect and nulls both references, then lets the base class close. The guard makes repeated
     * calls harmless until reactivate clears the flag.
     */
    @Override
    public void close(boolean p_Finish)
    {
        if (this.m_Closing) {
            return;
        }
        this.m_Closing = true;
        LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription) this.m_Description;
        if (o_LiveShowDMXObjectDescription != null) {
            DMXFadeDescription o_DMXFadeDescription = o_LiveShowDMXObjectDescription.getDMXFadeDescription();
            if (o_DMXFadeDescription != null) {
                o_DMXFadeDescription.removeDMXFadeDescriptionListener(this);
            }
        }
        if (this.m_DMXScene != null) {
            this.m_DMXScene.removePropertyChangeListener(this);
            this.m_DMXScene.removeLiveShowDMXObject(this);
            this.m_DMXScene = null;
        }
        if (this.m_DMXEffect != null) {
            this.m_DMXEffect.removePropertyChangeListener(this);
            this.m_DMXEffect.removeLiveShowDMXObject(this);
            this.m_DMXEffect = null;
        }
        // Runs after the scene and effect are detached, so neither can send events to an object
        // that is already half closed.
        super.close(p_Finish);
    }

    /**
     * Prints the function name and the nanoseconds elapsed since p_TimeStart, which must be a
     * System.nanoTime value, to standard output.
     */
    public static void printtestTime(String p_FunctionName, long p_TimeStart)
    {
        long testDuration = System.nanoTime() - p_TimeStart;
        System.out.println(p_FunctionName + "  " + testDuration);
    }

    /**
     * Prepares a closed object for reuse. It refreshes the worker semaphore so read can enter
     * again, clears the closing flag and flags, and installs either a fresh pooled description of
     * type 11 or a clone of the argument.
     */
    public void reactivate(LiveShowDMXObjectDescription p_LiveShowDMXObjectDescription)
    {
        this.m_LiveCloseSemaphore.refresh();
        this.m_Closing = false;
        if (p_LiveShowDMXObjectDescription == null) {
            this.m_Description = LiveShowDMXObjectDescription.poolGet(true);
            this.m_Description.setObjectType(11);
        } else {
            this.m_Description = p_LiveShowDMXObjectDescription.clone(null);
        }
        this.m_IsSelected = false;
        this.m_Overlap = false;
        this.m_SendNotification = true;
        this.m_ChangedSinceLastAction = false;
        // This is passed the argument, not the clone. When the argument is null, setDescription
        // returns at once, so the pooled description is left with no scene or effect bound.
        this.setDescription(p_LiveShowDMXObjectDescription);
    }

    @Override
    public LiveShowVIP getLiveShowVIP()
    {
        // Every instance reports the single DMX VIP held by LiveShowDMXSystem.
        return LiveShowDMXSystem.getLiveShowDMXVIP();
    }

    public DMXScene getDMXScene()
    {
        return this.m_DMXScene;
    }

    /**
     * Binds a new scene and stores its ID and name in the description. A null argument or the
     * scene already bound is ignored, so only close can unbind a scene.
     */
    public void setDMXScene(DMXScene p_DMXScene)
    {
        if (p_DMXScene == null) {
            return;
        }
        if (p_DMXScene == this.m_DMXScene) {
            return;
        }
        // The old scene is detached first so that it stops sending property events to this object.
        if (this.m_DMXScene != null) {
            this.m_DMXScene.removePropertyChangeListener(this);
            this.m_DMXScene.removeLiveShowDMXObject(this);
        }
        this.m_DMXScene = p_DMXScene;
        if (this.m_DMXScene != null) {
            this.m_Description.setSourceString(this.m_DMXScene.getID());
            this.m_Description.setSourceName(this.m_DMXScene.getName());
            this.m_DMXScene.addPropertyChangeListener(this);
            this.m_DMXScene.addLiveShowDMXObject(this);
            // Marks the object as changed and notifies listeners only when the scene is actually
            // replaced.
            this.m_ChangedSinceLastAction = true;
            this.notifyObjectListeners_ObjectParameterChanged(this.m_Description);
        }
    }

    /**
     * Lets the description recompute its default-settings flag and returns the new value.
     * Listeners get an additional-changed event only when the flag flips. For example, editing a
     * fade away from the defaults turns true into false, which sends exactly one event, and a
     * second edit that keeps the setting custom sends none.
     */
    public boolean checkEqualsFadeSettingsToDefault()
    {
        boolean oldEqualDefaultSettings = this.m_Description.isEqualDefaultSettings();
        ((LiveShowDMXObjectDescription) this.m_Description).checkEqualsFadeSettingsToDefault();
        if (this.m_Description.isEqualDefaultSettings() != oldEqualDefaultSettings) {
            this.notifyObjectListeners_ObjectAdditionalChanged(this.m_Description);
        }
        return this.m_Description.isEqualDefaultSettings();
    }

    /**
     * Swaps the effect and writes its ID into the description, or null when the effect is removed.
     * Passing the effect already set, including null when none is set, returns without notifying.
     * Any real swap marks the object as changed and notifies listeners.
     */
    public void setDMXEffect(DMXEffect p_DMXEffect)
    {
        if (p_DMXEffect == this.m_DMXEffect) {
            return;
        }
        if (this.m_DMXEffect != null) {
            this.m_DMXEffect.removePropertyChangeListener(this);
            this.m_DMXEffect.removeLiveShowDMXObject(this);
        }
        this.m_DMXEffect = p_DMXEffect;
        if (this.m_DMXEffect != null) {
            this.m_Description.setEffectSourceString(this.m_DMXEffect.getID());
            this.m_DMXEffect.addPropertyChangeListener(this);
            this.m_DMXEffect.addLiveShowDMXObject(this);
        } else {
            this.m_Description.setEffectSourceString(null);
        }
        this.m_ChangedSinceLastAction = true;
        this.notifyObjectListeners_ObjectParameterChanged(this.m_Description);
    }

    public DMXEffect getDMXEffect()
    {
        return this.m_DMXEffect;
    }

    /**
     * Reads the field once into a local, so a setDMXEffect(null) on another thread between the
     * check and getName cannot cause a NullPointerException.
     */
    public String getEffectName()
    {
        DMXEffect o_DMXEffect = this.m_DMXEffect;
        if (o_DMXEffect == null) {
            return null;
        }
        return o_DMXEffect.getName();
    }

    /**
     * Delay, duration, loops and trigger live in the description's effect parameter list and are
     * decoded by DMXEffect's static helpers; this object keeps no separate copies of them.
     */
    public long getDMXEffectDelay()
    {
        return DMXEffect.getDelay(this.m_Description.getEffectParameters());
    }

    /**
     * Writes only when the value differs and notifies only then. It returns the value read back
     * from the parameter list after the write, not the argument.
     */
    public long setDMXEffectDelay(long p_Frames)
    {
        if (DMXEffect.getDelay(this.m_Description.getEffectParameters()) != p_Frames) {
            DMXEffect.setDelay(this.m_DMXEffect, p_Frames, this.m_Description.getEffectParameters());
            this.notifyObjectListeners_ObjectParameterChanged(this.m_Description);
        }
        return DMXEffect.getDelay(this.m_Description.getEffectParameters());
    }

    public long getDMXEffectDuration()
    {
        return DMXEffect.getDuration(this.m_Description.getEffectParameters());
    }

    /**
     * Follows the same write-if-different, notify and read-back pattern as setDMXEffectDelay.
     */
    public long setDMXEffectDuration(long p_Frames)
    {
        if (DMXEffect.getDuration(this.m_Description.getEffectParameters()) != p_Frames) {
            DMXEffect.setDuration(this.m_DMXEffect, p_Frames, this.m_Description.getEffectParameters());
            this.notifyObjectListeners_ObjectParameterChanged(this.m_Description);
        }
        return DMXEffect.getDuration(this.m_Description.getEffectParameters());
    }

    public long getDMXEffectLoops()
    {
        return DMXEffect.getLoops(this.m_Description.getEffectParameters());
    }

    /**
     * Follows the same pattern; loops at or below zero are treated by getFrameDuration_consumption
     * as repeating until the object ends.
     */
    public long setDMXEffectLoops(long p_Loops)
    {
        if (DMXEffect.getLoops(this.m_Description.getEffectParameters()) != p_Loops) {
            DMXEffect.setLoops(this.m_DMXEffect, p_Loops, this.m_Description.getEffectParameters());
            this.notifyObjectListeners_ObjectParameterChanged(this.m_Description);
        }
        return DMXEffect.getLoops(this.m_Description.getEffectParameters());
    }

    public int getDMXEffectTrigger()
    {
        return DMXEffect.getTrigger(this.m_Description.getEffectParameters());
    }

    /**
     * Follows the same pattern as the other effect parameter setters.
     */
    public int setDMXEffectTrigger(int p_Trigger)
    {
        if (DMXEffect.getTrigger(this.m_Description.getEffectParameters()) != p_Trigger) {
            DMXEffect.setTrigger(this.m_DMXEffect, p_Trigger, this.m_Description.getEffectParameters());
            this.notifyObjectListeners_ObjectParameterChanged(this.m_Description);
        }
        return DMXEffect.getTrigger(this.m_Description.getEffectParameters());
    }

    /**
     * Notifies only when the description reports that the list actually changed.
     */
    public void setDMXEffectParameters(ArrayList<Double> p_DMXEffectParamters)
    {
        if (this.m_Description.setEffectParameters(p_DMXEffectParamters)) {
            this.notifyObjectListeners_ObjectParameterChanged(this.m_Description);
        }
    }

    public ArrayList<Double> getDMXEffectParameters()
    {
        return this.m_Description.getEffectParameters();
    }

    public DMXEffect_Function.StepFactor getDMXEffect_StepFactor()
    {
        return this.m_DMXEffect_StepFactor;
    }

    /**
     * Estimates how many frames the given control dimension of the device is on. An on scene value
     * counts as the whole frame length. With an effect, the span the effect covers is replaced by
     * its on-time: duration divided by step count, times on-steps, times loops. For example, with
     * frame length 1000 and the scene on, delay 100, duration 200, loops 2 and 2 of 4 steps on:
     * 1000 − 500 = 500, plus 50 × 2 × 2 = 200, gives 700.
     */
    public long getFrameDuration_consumption(DMXDevice p_DMXDevice, DMXControlComponent p_DMXControlComponent, int p_ControlIndex, int p_DimensionIndex)
    {
        if (p_DMXControlComponent == null) {
            return 0L;
        }
        long longFrameDuration = 0L;
        int intStepsIsOn = 0;
        DMXScene o_DMXScene = this.m_DMXScene;
        if (o_DMXScene == null) {
            return longFrameDuration;
        }
        if (o_DMXScene.getValue(p_DMXDevice, p_DMXControlComponent.getDMXControlType(), p_ControlIndex, p_DimensionIndex) > 0.0D) {
            longFrameDuration += this.getFrameLength();
        }
        DMXEffect o_DMXEffect = this.m_DMXEffect;
        if (o_DMXEffect != null) {
            DMXEffect.DMXDeviceElement o_DMXDeviceElement = o_DMXEffect.getDMXDeviceElement(p_DMXDevice);
            // A device the effect does not include returns the scene-only estimate.
            if (o_DMXDeviceElement == null) {
                return longFrameDuration;
            }
            DMXEffect_Function o_DMXEffect_Function;
            // Colour controls take the rgbcmy function; every other control type is measured with
            // the dimmer function.
            if ("rgbcmy".equals(p_DMXControlComponent.getDMXControlType().getDMXControlDescription().getID())) {
                o_DMXEffect_Function = o_DMXEffect.getDMXEffect_Function("rgbcmy");
            } else {
                o_DMXEffect_Function = o_DMXEffect.getDMXEffect_Function("dimmer");
            }
            if (o_DMXEffect_Function == null) {
                return longFrameDuration;
            }
            for (int intStep = 0; intStep < o_DMXEffect_Function.getStepCount(); intStep++) {
                if (o_DMXEffect_Function.getValue(intStep, p_DMXControlComponent, p_ControlIndex, p_DimensionIndex) > 0.0D) {
                    intStepsIsOn++;
                }
            }
            double doubleEffectLoops;
            // With zero or negative loops, the effect is taken to repeat from the delay to the
            // object's end, and the scene contribution is dropped. For example, length 1000, delay
            // 100 and duration 200 give 4.5 loops.
            if (this.getDMXEffectLoops() <= 0L) {
                longFrameDuration = 0L;
                doubleEffectLoops = ((double) this.getFrameLength() - this.getDMXEffectDelay()) / this.getDMXEffectDuration();
            } else {
                // When the requested loops do not fit in the frame length, the loop count is cut
                // to what fits and the scene contribution is dropped, as in the endless case.
                if (this.getDMXEffectDelay() + this.getDMXEffectDuration() * this.getDMXEffectLoops() > this.getFrameLength()) {
                    doubleEffectLoops = ((double) this.getFrameLength() - this.getDMXEffectDelay()) / this.getDMXEffectDuration();
                    longFrameDuration = 0L;
                } else {
                    doubleEffectLoops = this.getDMXEffectLoops();
                    // The effect span is taken out of the scene contribution. If the scene was
                    // off, this makes the value negative, and the clamp below brings it back to
                    // zero.
                    longFrameDuration -= (long) (this.getDMXEffectDelay() + this.getDMXEffectDuration() * doubleEffectLoops);
                }
                if (longFrameDuration < 0L) {
                    longFrameDuration = 0L;
                }
            }
            // Adds the frames of each loop whose steps are on, scaled by the possibly fractional
            // loop count; the cast truncates toward zero.
            longFrameDuration += (long) ((double) this.getDMXEffectDuration() / o_DMXEffect_Function.getStepCount() * intStepsIsOn * doubleEffectLoops);
        }
        return longFrameDuration;
    }

    /**
     * Called for each playback block. It returns the play object when this object contributed
     * values and null when it did not. Missing play, play object or data clears m_IsPlaying. A
     * missing scene, an inactive VIP, a bridge rule or a refused semaphore returns null with
     * m_IsPlaying unchanged. Every return after entering the worker section first leaves it.
     */
    public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
    {
        if (p_Play == null) {
            this.m_IsPlaying = false;
            return null;
        }
        if (p_PlayObject == null) {
            this.m_IsPlaying = false;
            return null;
        }
        if (p_PlayObject.getData() == null) {
            this.m_IsPlaying = false;
            return null;
        }
        boolean boolFadeIn = false;
        boolean boolFadeOut = false;
        DMXScene o_DMXScene = this.m_DMXScene;
        if (o_DMXScene == null) {
            return null;
        }
        LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
        if ((o_LiveShowDMXVIP != null)
                && (!o_LiveShowDMXVIP.getActive())) {
            return null;
        }
        if (!p_IsPreObject) {
            // Normal reads record this object in the VIP's shared last-read list under the VIP
            // lock; pre-object reads are not recorded.
            synchronized (LiveShowDMXVIP.s_SyncDMXObjects_LastRead) {
                LiveShowDMXVIP.s_LiveShowDMXObjects_LastRead.add(this);
            }
        }
        // Scene-bridge rules. When the object lies wholly inside the bridge, only the normal read
        // plays. Otherwise a pre-object is skipped if it starts inside the bridge while the play
        // position is before the bridge end, or if it starts at or after the excluded bridge. A
        // normal object is skipped if its last frame lies inside the bridge. A pre-object that
        // survives fades out, and a normal one fades in.
        if (p_LiveShowSceneBridge != null) {
            if ((p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart()))
                    && (p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart() + getFrameLength() - 1L))) {
                if (p_IsPreObject) {
                    return null;
                }
            } else if (p_IsPreObject) {
                if ((p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart()))
                        && (p_PlayObject.getFramePosition() < p_LiveShowSceneBridge.getFrameStart() + p_LiveShowSceneBridge.getFrameLength())) {
                    return null;
                }
                LiveShowSceneBridge o_ExcludedLiveShowSceneBridge = p_LiveShowSceneBridge.getLiveShowVIP().getLiveShowSceneBridge_Excluded();
                if ((o_ExcludedLiveShowSceneBridge != null)
                        && (getFrameStart() >= o_ExcludedLiveShowSceneBridge.getFrameStart())) {
                    return null;
                }
            } else if (p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart() + getFrameLength() - 1L)) {
                return null;
            }
            if (p_IsPreObject) {
                boolFadeOut = true;
            } else {
                boolFadeIn = true;
            }
        }
        // When the close semaphore refuses entry, nothing is read.
        if (!this.m_LiveCloseSemaphore.enterWorkerSection()) {
            return null;
        }
        // The cast requires a PlayDMX.DMXPlayObject; any other play object type throws
        // ClassCastException here.
        PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject) p_PlayObject;
        DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
        if (o_DMXSceneValueContainer == null) {
            this.m_LiveCloseSemaphore.leaveWorkerSection();
            return null;
        }
        DMXScene.DMXSceneValueContainer o_PlayObjectValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
        long longFramePosition = o_DMXPlayObject.getFramePosition();
        o_DMXPlayObject.getFramesToRead();
        // Before its start, the object zeroes all fade progress in the play container and marks
        // itself as not playing.
        if (longFramePosition < this.m_Description.getFrameStart()) {
            this.m_LiveCloseSemaphore.leaveWorkerSection();
            o_PlayObjectValueContainer.setFadeInProgress(0.0D);
            o_PlayObjectValueContainer.setFadeOutProgress(0.0D);
            o_PlayObjectValueContainer.setFadeProgress(0.0D);
            this.m_IsPlaying = false;
            return null;
        }
        // The end is exclusive: with start 100 and 50 frames to play, positions 100 to 149 play
        // and 150 returns null.
        if (longFramePosition >= this.m_Description.getFrameStart() + getFrameLengthToPlay()) {
            this.m_LiveCloseSemaphore.leaveWorkerSection();
            o_PlayObjectValueContainer.setFadeInProgress(0.0D);
            o_PlayObjectValueContainer.setFadeOutProgress(0.0D);
            o_PlayObjectValueContainer.setFadeProgress(0.0D);
            this.m_IsPlaying = false;
            return null;
        }
        this.m_IsPlaying = true;
        if (o_DMXScene == null) {
            this.m_LiveCloseSemaphore.leaveWorkerSection();
            return null;
        }
        boolean boolInside = false;
        double doubleFadeInFactor = 1.0D;
        double doubleFadeOutFactor = 0.0D;
        double doubleFadeFactor = 1.0D;
        float floatVolumeFactor = 1.0F;
        // Offset from the object's first frame; the effect also receives it as its read position.
        long longFramePositionInside = longFramePosition - this.m_Description.getFrameStart();
        if ((longFramePositionInside > 0L)
                || (longFramePositionInside < getFrameLengthToPlay())) {
            boolInside = true;
        }
        if (boolInside) {
            long longFrameFromEndPosition = getFrameLengthToPlay() - longFramePositionInside;
            long longFrameFromStartPosition;
            // In the fade-out zone, the fade-in position is frozen at the zone start. For example,
            // with 40 frames to play, fade-in 30 and fade-out 20, fade-in stays at 20/30 while the
            // fade-out runs.
            if (longFramePositionInside > getFrameLengthToPlay() - this.m_Description.getFrameFadeOutLength()) {
                longFrameFromStartPosition = getFrameLengthToPlay() - this.m_Description.getFrameFadeOutLength();
            } else {
                longFrameFromStartPosition = longFramePositionInside;
            }
            // Volume factor is taken from the description and passed on unchanged to the effect or
            // the container fill.
            floatVolumeFactor = this.m_Description.getVolumeFactor_Linear();
            doubleFadeInFactor = 1.0D;
            // Fade-in is linear: with a 20-frame fade-in, offset 10 gives 0.5, and it is clamped
            // to between 0 and 1.
            if ((this.m_Description.getFrameFadeInLength() > 0L)
                    && (longFrameFromStartPosition < this.m_Description.getFrameFadeInLength())) {
                doubleFadeInFactor = (double) longFrameFromStartPosition / this.m_Description.getFrameFadeInLength();
                if (doubleFadeInFactor > 1.0D) {
                    doubleFadeInFactor = 1.0D;
                }
                if (doubleFadeInFactor < 0.0D) {
                    doubleFadeInFactor = 0.0D;
                }
                boolFadeIn = true;
            }
            doubleFadeOutFactor = 1.0D;
            if (longFrameFromEndPosition < 0L) {
                longFrameFromEndPosition = 0L;
            }
            // Fade-out is linear toward the end: with a 30-frame fade-out and 20 frames left, the
            // factor is about 0.667.
            if ((this.m_Description.getFrameFadeOutLength() > 0L)
                    && (longFrameFromEndPosition < this.m_Description.getFrameFadeOutLength())) {
                // When the play will stop at a scene bridge, the whole fade-out zone is silenced
                // instead of ramping down.
                if (p_Play.getWillStopAtSceneBridge() != null) {
                    doubleFadeOutFactor = 0.0D;
                } else {
                    doubleFadeOutFactor = (double) longFrameFromEndPosition / this.m_Description.getFrameFadeOutLength();
                }
                if (doubleFadeOutFactor > 1.0D) {
                    doubleFadeOutFactor = 1.0D;
                }
                if (doubleFadeOutFactor < 0.0D) {
                    doubleFadeOutFactor = 0.0D;
                }
                boolFadeOut = true;
            }
        } else {
            doubleFadeFactor = 0.0D;
            boolFadeIn = false;
            boolFadeOut = false;
        }
        // The combined factor is the product of the two factors, so 1.0 fade-in and 0.667 fade-out
        // give 0.667. All three values are stored in the play object's container.
        doubleFadeFactor = doubleFadeInFactor * doubleFadeOutFactor;
        o_PlayObjectValueContainer.setFadeInProgress(doubleFadeInFactor);
        o_PlayObjectValueContainer.setFadeOutProgress(doubleFadeOutFactor);
        o_PlayObjectValueContainer.setFadeProgress(doubleFadeFactor);
        boolean boolReadDMXEffect = false;
        DMXEffect o_DMXEffect = this.m_DMXEffect;
        // With an effect, the effect reads this object using the fade scaled by the bridge
        // progress. The object is then registered in the play's effect container, and when a
        // bridge is involved it is marked as adjustment only.
        if (o_DMXEffect != null) {
            boolReadDMXEffect = true;
            o_DMXEffect.readLiveShowDMXObject(this, o_DMXPlayObject, longFramePositionInside, o_DMXSceneValueContainer, floatVolumeFactor, doubleFadeFactor * p_SceneBridgeFadeProgress, boolFadeIn, boolFadeOut);
            DMXEffect_PlayContainer o_DMXEffect_PlayContainer = ((PlayDMX) p_Play).getDMXEffect_PlayContainer();
            DMXEffect_PlayContainer.DMXEffectObject o_DMXEffectObject = o_DMXEffect_PlayContainer.addDMXEffectObject(this);
            if ((o_DMXEffectObject != null) && (p_LiveShowSceneBridge != null)) {
                o_DMXEffectObject.setOnlyAdjustment(true);
            }
        }
        // Without an effect, the container is filled directly from the scene values, with the same
        // volume, fade and flags.
        if (!boolReadDMXEffect) {
            o_PlayObjectValueContainer.fillPlayObject_DMXObject(this, o_DMXSceneValueContainer, floatVolumeFactor, doubleFadeFactor * p_SceneBridgeFadeProgress, boolFadeIn, boolFadeOut);
        }
        // Leaves the worker section only after all container writes are finished, then returns the
        // same play object it was given.
        this.m_LiveCloseSemaphore.leaveWorkerSection();
        return p_PlayObject;
    }

    public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable)
    {
        // Each call builds a new panel bound to this object.
        LiveShowDMXObjectPanel o_LiveShowDMXObjectPanel = new LiveShowDMXObjectPanel(this, p_Resizable);
        return o_LiveShowDMXObjectPanel;
    }

    public long getSourceFrameLength()
    {
        // Returns -1L rather than a length taken from the scene.
        return -1L;
    }

    public DMXFadeDescription getDMXFadeDescription()
    {
        return ((LiveShowDMXObjectDescription) this.m_Description).getDMXFadeDescription();
    }

    public void refreshJumps()
    {
    }

    @Override
    public double getFrameTime()
    {
        // Uses the VIP's fixed frame time.
        return LiveShowVIP.FRAMETIME;
    }

    public ImageIcon getImageIcon()
    {
        return s_Icon;
    }

    /**
     * Only a DMXScene is accepted as a source; null and other types are ignored.
     */
    public void setSource(Object p_SourceObject)
    {
        if (p_SourceObject == null) {
            return;
        }
        if ((p_SourceObject instanceof DMXScene)) {
            setDMXScene((DMXScene) p_SourceObject);
        }
    }

    /**
     * Returns the bound scene, or null when none is bound.
     */
    public Object getSource()
    {
        return this.m_DMXScene;
    }

    /**
     * Builds HTML for the tooltip. The header reads "DMX Jingle" for jingles and the default name
     * otherwise, followed by the base tooltip text without its html wrapper. An effect row follows
     * in blue. With a scene, the lit devices are listed in columns of DMXDEVICES_PER_COLUMN rows
     * each. p_Complete adds the surrounding html tags.
     */
    @Override
    public String createToolTipText(boolean p_Complete)
    {
        int intDMXDeviceCount_InColumn = 0;
        StringBuilder o_StringBuffer = new StringBuilder();
        if (p_Complete) {
            o_StringBuffer.append("<html>");
        }
        o_StringBuffer.append("<center>");
        if (this.m_Description.getIsJingle()) {
            o_StringBuffer.append("DMX Jingle");
        } else {
            o_StringBuffer.append(LiveShowDMXObjectDescription.DEFAULTNAME);
        }
        o_StringBuffer.append("<br>");
        o_StringBuffer.append("</center>");
        o_StringBuffer.append(super.createToolTipText(false));
        int intNextDMXDeviceColumn = LiveShowDMXObjectPanel.DMXDEVICES_PER_COLUMN;
        double doubleValueMax = 0.0D;
        DMXScene o_DMXScene = getDMXScene();
        DMXEffect o_DMXEffect = getDMXEffect();
        if (o_DMXEffect != null) {
            o_StringBuffer.append("<tr  style=\"color:rgb(0,0,255)\">");
            o_StringBuffer.append("<td align=right>");
            o_StringBuffer.append(DMXEffect.s_DefaultName);
            o_StringBuffer.append("</td>");
            o_StringBuffer.append("<td align=center>");
            o_StringBuffer.append("<b>");
            o_StringBuffer.append(o_DMXEffect.getName());
            o_StringBuffer.append("</b>");
            o_StringBuffer.append("</td>");
            o_StringBuffer.append("</tr>");
        }
        if (o_DMXScene != null) {
            o_StringBuffer.append("<tr>");
            o_StringBuffer.append("<td align=center>");
            o_StringBuffer.append("");
            o_StringBuffer.append("</td>");
            o_StringBuffer.append("<td align=center>");
            o_StringBuffer.append("");
            o_StringBuffer.append("</td>");
            o_StringBuffer.append("</tr>");
            o_StringBuffer.append("<tr>");
            o_StringBuffer.append("<td align=right><b>");
            o_StringBuffer.append(DMXDevice.DEFAULT_DMXDEVICENAME);
            o_StringBuffer.append("</b></td>");
            o_StringBuffer.append("<td align=right><b>");
            o_StringBuffer.append("%");
            o_StringBuffer.append("</b></td>");
            o_StringBuffer.append("</tr>");
            o_StringBuffer.append("</table>");
            o_StringBuffer.append("<table align=center>");
            o_StringBuffer.append("<tr>");
            o_StringBuffer.append("<td align=center>");
            o_StringBuffer.append("<table align=top>");
            // Visits every registered device; null entries are skipped.
            for (int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++) {
                DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                if (o_DMXDevice != null) {

                    // A non-dimmable device is listed with "?" whenever anything on it is on in
                    // the scene.
                    if (!o_DMXDevice.getIsDimmable()) {
                        if (o_DMXScene.isSomethingOn(o_DMXDevice)) {
                            // Column break: when the count reaches the limit, the inner table and
                            // cell are closed and a new cell with its own table is opened. With a
                            // limit of 10, the 11th listed device starts the second column.
                            if (intDMXDeviceCount_InColumn >= LiveShowDMXObjectPanel.DMXDEVICES_PER_COLUMN) {
                                intDMXDeviceCount_InColumn = 0;
                                o_StringBuffer.append("</table>");
                                o_StringBuffer.append("</td>");
                                o_StringBuffer.append("<td align=center>");
                                o_StringBuffer.append("<table align=top>");
                            }
                            o_StringBuffer.append("<p>");
                            o_StringBuffer.append("<tr>");
                            o_StringBuffer.append("<td align=right>");
                            o_StringBuffer.append(o_DMXDevice.getName());
                            o_StringBuffer.append("</td>");
                            o_StringBuffer.append("<td align=right>");
                            o_StringBuffer.append("?");
                            o_StringBuffer.append("</td>");
                            o_StringBuffer.append("</tr>");
                            o_StringBuffer.append("</p");
                            intDMXDeviceCount_InColumn++;
                        }
                    } else {
                        // A dimmable device is listed with its dimmer percentage when that value
                        // is above zero. If the value is zero but the effect includes the device,
                        // the effect name is shown instead.
                        doubleValueMax = o_DMXScene.getDimmerValue(o_DMXDevice);
                        if (doubleValueMax > 0.0D) {
                            if (intDMXDeviceCount_InColumn >= LiveShowDMXObjectPanel.DMXDEVICES_PER_COLUMN) {
                                intDMXDeviceCount_InColumn = 0;
                                o_StringBuffer.append("</table>");
                                o_StringBuffer.append("</td>");
                                o_StringBuffer.append("<td align=center>");
                                o_StringBuffer.append("<table align=top>");
                            }
                            o_StringBuffer.append("<p>");
                            o_StringBuffer.append("<tr>");
                            o_StringBuffer.append("<td align=right>");
                            o_StringBuffer.append(o_DMXDevice.getName());
                            o_StringBuffer.append("</td>");
                            o_StringBuffer.append("<td" + " align=right" + " style=\"color:rgb(0,255,0)\">");
                            // Scales the dimmer value against 65535 and rounds half up: 32768
                            // gives 50.
                            o_StringBuffer.append((int) (doubleValueMax / 65535.0D * 100.0D + 0.5D));
                            o_StringBuffer.append("</td>");
                            o_StringBuffer.append("</tr>");
                            o_StringBuffer.append("</p");
                            intDMXDeviceCount_InColumn++;
                        } else if ((o_DMXEffect != null)
                                && (o_DMXEffect.containsDMXDevice(o_DMXDevice))) {
                            if (intDMXDeviceCount_InColumn >= LiveShowDMXObjectPanel.DMXDEVICES_PER_COLUMN) {
                                intDMXDeviceCount_InColumn = 0;
                                o_StringBuffer.append("</table>");
                                o_StringBuffer.append("</td>");
                                o_StringBuffer.append("<td align=center>");
                                o_StringBuffer.append("<table align=top>");
                            }
                            o_StringBuffer.append("<p>");
                            o_StringBuffer.append("<tr>");
                            o_StringBuffer.append("<td align=right>");
                            o_StringBuffer.append(o_DMXDevice.getName());
                            o_StringBuffer.append("</td>");
                            o_StringBuffer.append("<td align=right style=\"color:rgb(0,0,255)\">");
                            o_StringBuffer.append(o_DMXEffect.getName());
                            o_StringBuffer.append("</td>");
                            o_StringBuffer.append("</tr>");
                            o_StringBuffer.append("</p");
                            intDMXDeviceCount_InColumn++;
                        }
                    }
                }
            }
        }
        // Closes the last inner table, its cell and the outer table; these tags are appended even
        // when no scene is bound.
        o_StringBuffer.append("</table>");
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</table>");
        if (p_Complete) {
            o_StringBuffer.append("</html>");
        }
        return o_StringBuffer.toString();
    }

    public String getSourceAdditionalInfo()
    {
        return null;
    }

    public ComboBoxModel getSourceListModel()
    {
        // The scene list and its renderer are what the user picks a replacement source from.
        return DMXScene.getDMXSceneListModel();
    }

    public boolean getSourceIsReplaceable()
    {
        // Returns true in every case, so the source scene can always be swapped.
        return true;
    }

    public DefaultListCellRenderer getSourceListRenderer()
    {
        return DMXScene.getDMXSceneListRenderer();
    }

    /**
     * Null removes the effect and a DMXEffect replaces it; any other type is ignored.
     */
    public void setEffect(Object p_Effect)
    {
        if (p_Effect == null) {
            setDMXEffect(null);
        }
        if ((p_Effect instanceof DMXEffect)) {
            setDMXEffect((DMXEffect) p_Effect);
        }
    }

    public Object getEffect()
    {
        return this.m_DMXEffect;
    }

    /**
     * Same as setDMXEffectParameters, so listeners are notified only on a real change.
     */
    public void setEffectParameters(ArrayList<Double> p_EffectParameters)
    {
        setDMXEffectParameters(p_EffectParameters);
    }

    public ArrayList<Double> getEffectParameters()
    {
        return getDMXEffectParameters();
    }

    public LiveShowObjectInterface.EffectPanel getEffectPanel()
    {
        return s_DMXObjectEffectSettingsPanel;
    }

	//  ##########################################################################
	/**
	*  the shared panel of the fades per device and control type, made when first asked
	*  @param  void
	*  @return LiveShowObjectInterface.EffectPanel the panel
	*/
	@Override
	public LiveShowObjectInterface.EffectPanel getFadePanel()
	{
		if (s_DMXFadeSettingsPanel == null)
		{
			s_DMXFadeSettingsPanel = new DMXFadeSettingsPanel();
		}
		return s_DMXFadeSettingsPanel;
	}

    public boolean getFrameOffsetAbility()
    {
        // Returns false in every case.
        return false;
    }

    /**
     * Copies values from one device of a source DMX object to one device of a destination object,
     * running the per-control copyFrom for each control component of the destination device. It
     * stops when either scene is missing, and when device and scene are both the same, since the
     * copy would target its own values.
     */
    public static void copyFrom(LiveShowDMXObjectCopyInterface p_DMXObjectCopyInterface, LiveShowObject p_LiveShowObject_Dest, DMXDevice p_DMXDevice_Dest, LiveShowObject p_LiveShowObject_Source, DMXDevice p_DMXDevice_Source)
    {
        if ((p_DMXDevice_Source == null)
            || (p_LiveShowObject_Source == null)) {
            return;
        }
        if (!(p_LiveShowObject_Source instanceof LiveShowDMXObject)) {
            return;
        }
        DMXScene o_DMXScene_Dest = ((LiveShowDMXObject) p_LiveShowObject_Dest).getDMXScene();
        DMXScene o_DMXScene_Source = ((LiveShowDMXObject) p_LiveShowObject_Source).getDMXScene();
        if (o_DMXScene_Dest == null) {
            return;
        }
        if (o_DMXScene_Source == null) {
            return;
        }
        if ((p_DMXDevice_Dest == p_DMXDevice_Source)
            && (o_DMXScene_Dest == o_DMXScene_Source)) {
            return;
        }
        for (int intDMXControl = 0; intDMXControl < p_DMXDevice_Dest.getDMXControlComponentCount(); intDMXControl++) {
            DMXControlComponent o_DMXControlComponent_Dest = p_DMXDevice_Dest.getDMXControlComponent(intDMXControl);
            copyFrom(p_DMXObjectCopyInterface, o_DMXControlComponent_Dest, p_LiveShowObject_Dest, p_DMXDevice_Dest, o_DMXScene_Dest, p_LiveShowObject_Source, p_DMXDevice_Source, o_DMXScene_Source);
        }
    }

    /**
     * Decides whether one destination control can take values from the source device and reports
     * the outcome; all writing goes through p_DMXObjectCopyInterface. setCopyDone receives 1 for a
     * certain match and 2 when dimension counts or label models differ. Nothing is reported unless
     * at least one source dimension has a value that is not negative.
     */
    public static void copyFrom(LiveShowDMXObjectCopyInterface p_DMXObjectCopyInterface, DMXControlComponent p_DMXControlComponent_Dest, LiveShowObject p_LiveShowObject_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, LiveShowObject p_LiveShowObject_Source, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)
    {
        if (p_LiveShowObject_Source == null) {
            return;
        }
        if (!(p_LiveShowObject_Source instanceof LiveShowDMXObject)) {
            return;
        }
        if (p_LiveShowObject_Dest == null) {
            return;
        }
        if (!(p_LiveShowObject_Dest instanceof LiveShowDMXObject)) {
            return;
        }
        if (p_DMXControlComponent_Dest == null) {
            return;
        }
        if ((p_DMXDevice_Source == null)
            || (p_DMXScene_Source == null)) {
            return;
        }
        if ((p_DMXDevice_Dest == null)
            || (p_DMXScene_Dest == null)) {
            return;
        }
        if ((p_DMXDevice_Dest == p_DMXDevice_Source)
            && (p_DMXScene_Dest == p_DMXScene_Source)) {
            return;
        }
        boolean boolCopy_Something = false;

        boolean boolCopySame_DMXDeviceType = false;
        // Devices count as the same type when their type IDs match; then the source control is
        // taken at the destination's own index.
        if (p_DMXDevice_Source.getDMXDeviceType().getID().equals(p_DMXDevice_Dest.getDMXDeviceType().getID())) {
            boolCopySame_DMXDeviceType = true;
        }
        ArrayList<DMXControlComponent> o_DMXControlComponents_Source = new ArrayList<>();

        DMXControlComponent o_DMXControlComponent_Dest = p_DMXControlComponent_Dest;
        DMXControlDescription o_DMXControlDescription_Dest = o_DMXControlComponent_Dest.getDMXControlType().getDMXControlDescription();
        String stringDescriptionID_Dest = o_DMXControlDescription_Dest.getID();
        if (boolCopySame_DMXDeviceType) {
            int intIndex = p_DMXDevice_Dest.getDMXControlComponentIndex(p_DMXControlComponent_Dest);
            DMXControlComponent o_DMXControlComponent_Source = p_DMXDevice_Source.getDMXControlComponent(intIndex);
            if (o_DMXControlComponent_Source == null) {
                return;
            }
            o_DMXControlComponents_Source.add(o_DMXControlComponent_Source);
        } else {
            // Across different types, the candidate source controls are those with the same
            // control description as the destination control.
            o_DMXControlComponents_Source = p_DMXDevice_Source.getDMXControlComponentsByDescription(o_DMXControlDescription_Dest, o_DMXControlComponents_Source);
        }

        // For dimmer, rgbcmy and pantilt controls, label models are not compared across device
        // types.
        boolean boolCopy_FixedDMXControl = false;
        if (stringDescriptionID_Dest.equals("dimmer")) {
            boolCopy_FixedDMXControl = true;
        } else if (stringDescriptionID_Dest.equals("rgbcmy")) {
            boolCopy_FixedDMXControl = true;
        } else if (stringDescriptionID_Dest.equals("pantilt")) {
            boolCopy_FixedDMXControl = true;
        }

        ControlObject.ControlDimension o_ControlDimensionChanged_Last = null;
        // Only a single matching source control is used; zero or several candidates copy nothing.
        if (o_DMXControlComponents_Source.size() == 1) {
            DMXControlComponent o_DMXControlComponent_Source = o_DMXControlComponents_Source.get(0);
            // A different number of control objects aborts this control without any report.
            if (o_DMXControlComponent_Source.getControlObjectCount() != o_DMXControlComponent_Dest.getControlObjectCount()) {
                return;
            }

            boolean boolCopy_Uncertain = false;
            for (int intControl = 0; intControl < o_DMXControlComponent_Dest.getControlObjectCount(); intControl++) {
                ControlObject o_ControlObject_Dest = o_DMXControlComponent_Dest.getControlObject(intControl);
                if (o_ControlObject_Dest != null) {
                    ControlObject o_ControlObject_Source = o_DMXControlComponent_Source.getControlObject(intControl);
                    if (o_ControlObject_Source != null) {
                        // A different dimension count still allows the copy but marks it
                        // uncertain.
                        if (o_ControlObject_Dest.getControlDimensionCount() != o_ControlObject_Source.getControlDimensionCount()) {
                            boolCopy_Uncertain = true;
                        } else {
                            for (int intDimension = 0; intDimension < o_ControlObject_Dest.getControlDimensionCount(); intDimension++) {
                                ControlObject.ControlDimension o_ControlDimension_Dest = o_ControlObject_Dest.getControlDimension(intDimension);
                                if (o_ControlDimension_Dest != null) {
                                    ControlObject.ControlDimension o_ControlDimension_Source = o_ControlObject_Source.getControlDimension(intDimension);
                                    if (o_ControlDimension_Source != null) {
                                        boolean boolCopy_SameLabelStructure = true;
                                        // Across device types, for controls that are not fixed, a
                                        // different label structure skips the dimension and marks
                                        // the copy uncertain. The same structure with different
                                        // labels still copies but is also marked uncertain.
                                        if ((!boolCopySame_DMXDeviceType)
                                                && (!boolCopy_FixedDMXControl)) {
                                            ControlLabelModel o_ControlLabelModel_Dest = o_ControlDimension_Dest.getControlLabelModel();
                                            ControlLabelModel o_ControlLabelModel_Source = o_ControlDimension_Source.getControlLabelModel();
                                            boolCopy_SameLabelStructure = o_ControlLabelModel_Dest.isSameStructure(o_ControlLabelModel_Source);
                                            if (!boolCopy_SameLabelStructure) {
                                                boolCopy_Uncertain = true;
                                                continue;
                                            }
                                            if (!o_ControlLabelModel_Dest.isSameAs(o_ControlLabelModel_Source)) {
                                                boolCopy_Uncertain = true;
                                            }
                                        }
                                        // A dimension counts as copyable when its source scene
                                        // value is zero or more; negative values are not counted.
                                        if (!(p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlComponent_Source.getDMXControlType(), intControl, intDimension) < 0.0D)) {
                                            o_ControlDimensionChanged_Last = o_ControlDimension_Dest;
                                            boolCopy_Something = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The source's fade settings for this device and control type go to setValue together
            // with the destination control type. setCopyDone runs even when the source has no fade
            // description.
            if (boolCopy_Something) {
                DMXFadeDescription o_DMXFadeDescription = ((LiveShowDMXObject) p_LiveShowObject_Source).getDMXFadeDescription();
                if (o_DMXFadeDescription != null) {
                    DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription_Source = o_DMXFadeDescription.getDMXControlTypeFadeDescription(p_DMXDevice_Source.getID(), o_DMXControlComponent_Source.getDMXControlType().getID());
                    p_DMXObjectCopyInterface.setValue(o_DMXControlTypeFadeDescription_Source, p_LiveShowObject_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest.getDMXControlType());
                    o_DMXControlTypeFadeDescription_Source.getDisabled();
                }

                if (!boolCopy_Uncertain) {
                    p_DMXObjectCopyInterface.setCopyDone(1, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest);
                } else {
                    p_DMXObjectCopyInterface.setCopyDone(2, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest);
                }
            }
        } else if (o_DMXControlComponents_Source.size() <= 0) {
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // From the bound effect, a closing event unbinds it and a name change notifies listeners.
        if (evt.getSource() == this.m_DMXEffect) {
            if ("dmxeffectClosing".equals(evt.getPropertyName())) {
                setDMXEffect(null);
            }
            if ("dmxeffectName".equals(evt.getPropertyName())) {
                notifyObjectListeners_ObjectParameterChanged(this.m_Description);
            }
        }
        // A source-close event from any sender closes this object and releases it from both scene
        // and effect.
        if ("liveShowObject_SourceClose".equals(evt.getPropertyName())) {
            close(true);
        }
        // An event from any DMXScene counts here, not only from the bound one. A name change
        // updates the source name, and every other property triggers a parameter-changed
        // notification.
        if ((evt.getSource() instanceof DMXScene)) {
            if ("dmxsceneName".equals(evt.getPropertyName())) {
                super.setSourceName((String) evt.getNewValue());
            } else {
                notifyObjectListeners_ObjectParameterChanged(this.m_Description);
            }
        }
        // The base class handles every event after the DMX-specific handling above.
        super.propertyChange(evt);
    }

    @Override
    public void eventFadeDescriptionDMXDevice(DMXFadeDescription p_DMXFadeDescription)
    {
        // Any edit to the listened fade description refreshes the default-settings flag and may
        // notify listeners.
        checkEqualsFadeSettingsToDefault();
    }

    @Override
    public void notifyObjectListeners_ObjectParameterChanged(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        super.notifyObjectListeners_ObjectParameterChanged(p_LiveShowObjectDescription);
    }

    @Override
    public void eventEndOfAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
    {
        super.eventEndOfAction(p_ActorLiveShowVIP, p_Success, p_Action);
    }
}
