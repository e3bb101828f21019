/*
 * Tracks adjustment groups for one DMX device, some keyed by show objects and some by DMX scene
 * bridges. On each playback read it picks the scene bridge the device should be adjusted toward.
 * calculateSceneBridgeInit creates or reuses a bridge's group, and
 * calculateAdjustmentSceneBridgeStarted then feeds that group scene values. read runs every group,
 * records the earliest pending adjust object and writes the chosen bridge back to the device.
 * Removal events drop a group from its map under the shared lock and close it afterwards.
 */
package ElreBex;

import JalviDex.DMXDevice;

import ObdeDor.DMXEffect;

import MiveTor.DMXScene;

import LiveShowObjectPackage.LiveShowObject;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIPListener;

import WelvoLor.PlayDMX;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;

public class LiveShowDMXVIPAdjustment implements LiveShowVIPListener, PropertyChangeListener {

    public static class DMXDeviceAdjustment implements PropertyChangeListener {

        /**
         * The device that every dimmer, fade and timeline query in this class refers to.
         */
        private DMXDevice m_DMXDevice;
        /**
         * Groups keyed by the show object they adjust; these are the only ones that can nominate a
         * scene bridge in read.
         */
        private HashMap<LiveShowObject, DMXDeviceAdjustGroup> m_DMXDeviceAdjustmentGroups = new HashMap<LiveShowObject, DMXDeviceAdjustGroup>();
        /**
         * Groups keyed by scene bridge; read runs them but they only feed the earliest pending
         * adjust object.
         */
        private HashMap<LiveShowObject, DMXDeviceAdjustGroupSceneBridge> m_DMXDeviceAdjustmentGroupsSceneBridge = new HashMap<LiveShowObject, DMXDeviceAdjustGroupSceneBridge>();
        /**
         * Earliest-starting pending adjust object found by the latest read that ran the groups.
         */
        private DMXDeviceAdjustObject m_DMXDeviceAdjustObject_ReadNext;

        /**
         * Guards both group maps so that inserts and removals cannot change them while read is
         * iterating.
         */
        private final Object m_SyncObject_AdjustmentGroups = new Object();

        public void calculateSceneBridgeInit(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge) {
            if (p_LiveShowDMXSceneBridge == null) {
                return;
            }
            // The lookup runs outside the lock; only the insertion is synchronised with read and
            // the removal handlers.
            DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(p_LiveShowDMXSceneBridge);
            if (o_DMXDeviceAdjustGroupSceneBridge == null) {
                o_DMXDeviceAdjustGroupSceneBridge = DMXDeviceAdjustGroupSceneBridge.poolGet(this, p_LiveShowDMXSceneBridge);
                synchronized (m_SyncObject_AdjustmentGroups) {
                    m_DMXDeviceAdjustmentGroupsSceneBridge.put(p_LiveShowDMXSceneBridge, o_DMXDeviceAdjustGroupSceneBridge);
                }
            }
            // Runs for reused groups too, so initialising an already known bridge again rewinds
            // its start frame to 0.
            o_DMXDeviceAdjustGroupSceneBridge.setNextStartFrame(0L);
        }

        public void calculateAdjustmentSceneBridgeStarted(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues, DMXFadeDescription.DMXDeviceFadeDescription p_DMXDeviceFadeDescription) {
            if (p_LiveShowDMXSceneBridge == null) {
                return;
            }
            if (p_DMXSceneDeviceValues == null) {
                return;
            }
            DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(p_LiveShowDMXSceneBridge);
            // A bridge never passed to calculateSceneBridgeInit has no group, so its start event
            // is dropped.
            if (o_DMXDeviceAdjustGroupSceneBridge == null) {
                return;
            }
            o_DMXDeviceAdjustGroupSceneBridge.calculateAdjustmentSceneBridgeStarted(p_DMXSceneDeviceValues, p_DMXDeviceFadeDescription);
        }

        /**
         * An effect that contains the device counts as dimmer on whatever the scene says. Without
         * a scene the result is false even when an effect exists.
         */
        public boolean isDimmerOn(LiveShowDMXObject p_LiveShowDMXObject) {
            if (p_LiveShowDMXObject == null) {
                return false;
            }
            DMXScene o_DMXScene = p_LiveShowDMXObject.getDMXScene();
            if (o_DMXScene == null) {
                return false;
            }
            boolean boolDimmerOn = false;
            DMXEffect o_DMXEffect = p_LiveShowDMXObject.getDMXEffect();
            if (o_DMXEffect != null) {
                boolDimmerOn = o_DMXEffect.containsDMXDevice(m_DMXDevice);
            }
            if (boolDimmerOn) {
                return true;
            }
            return o_DMXScene.isDimmerOn(m_DMXDevice);
        }

        /**
         * Missing data counts as deactivated: a null object, scene, fade description or per-device
         * entry returns true. Only an existing device entry decides, through its disabled flag.
         */
        public boolean isDeactivated(LiveShowDMXObject p_LiveShowDMXObject) {
            if (p_LiveShowDMXObject == null) {
                return true;
            }
            DMXScene o_DMXScene = p_LiveShowDMXObject.getDMXScene();
            if (o_DMXScene == null) {
                return true;
            }
            DMXFadeDescription o_DMXFadeDescription = p_LiveShowDMXObject.getDMXFadeDescription();
            if (o_DMXFadeDescription == null) {
                return true;
            }

            // Fade settings are looked up per device by the device ID.
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = o_DMXFadeDescription.getDMXDeviceFadeDescription(m_DMXDevice.getID());
            if (o_DMXDeviceFadeDescription == null) {
                return true;
            }

            return o_DMXDeviceFadeDescription.isDisabled();
        }

        /**
         * When the device is not used in the timeline, the input object comes back untouched and
         * the device's adjusted bridge is left as it was. Otherwise every group reads the same
         * input, and the returned object is the one from the last group visited in HashMap order,
         * or null when both maps are empty.
         */
        public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridgeNext, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridgeNextNext) {
            if (!m_DMXDevice.getUsedInTimeline()) {
                return p_PlayObject;
            }
            Playable.PlayObject o_PlayObject = null;
            long longPlayCursor = p_PlayObject.getFramePosition();
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge_Adjusted = null;
            synchronized (m_SyncObject_AdjustmentGroups) {
                // Reset, so that the earliest pending object is rebuilt from this read alone.
                m_DMXDeviceAdjustObject_ReadNext = null;

                Iterator<DMXDeviceAdjustGroup> o_IteratorDMXDeviceAdjustGroup = m_DMXDeviceAdjustmentGroups.values().iterator();
                while (o_IteratorDMXDeviceAdjustGroup.hasNext()) {
                    DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = o_IteratorDMXDeviceAdjustGroup.next();
                    if (o_DMXDeviceAdjustGroup == null) {
                        continue;
                    }
                    // Cleared before the group reads, so a value left over from an earlier read is
                    // not compared.
                    o_DMXDeviceAdjustGroup.setDMXDeviceAdjustObject_ReadNext(null);
                    o_PlayObject = o_DMXDeviceAdjustGroup.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);

                    LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = null;
                    // Example with the cursor at 100 and the next bridge at frames 200 to 250. An
                    // object at 150 to 300 starts before that bridge and yields its own group's
                    // bridge. One starting at 250 yields the next bridge if the bridge after it
                    // starts later, for example at 400. One already running from 80 to 300, past
                    // 250, also yields the next bridge. Objects ending before the cursor and
                    // groups with the dimmer off yield nothing.
                    if (p_LiveShowDMXSceneBridgeNext != null && !o_DMXDeviceAdjustGroup.getDimmerOff()) {
                        LiveShowDMXObject o_LiveShowDMXObject = o_DMXDeviceAdjustGroup.getLiveShowDMXObject();
                        if (o_LiveShowDMXObject != null && o_LiveShowDMXObject.getFrameEnd() >= longPlayCursor) {
                            if (o_LiveShowDMXObject.getFrameStart() > longPlayCursor) {
                                if (o_LiveShowDMXObject.getFrameStart() < p_LiveShowDMXSceneBridgeNext.getFrameStart()) {
                                    o_LiveShowDMXSceneBridge = o_DMXDeviceAdjustGroup.getBelongingToSceneBridge();

                                } else if (p_LiveShowDMXSceneBridgeNextNext != null && o_LiveShowDMXObject.getFrameStart() < p_LiveShowDMXSceneBridgeNextNext.getFrameStart()) {
                                    o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridgeNext;
                                }
                            } else if (o_LiveShowDMXObject.getFrameEnd() > p_LiveShowDMXSceneBridgeNext.getFrameStart() + p_LiveShowDMXSceneBridgeNext.getFrameLength()) {
                                o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridgeNext;
                            }
                        }
                    }

                    // Keeps the earliest-starting candidate across all groups; on equal starts the
                    // first one seen stays.
                    if (o_LiveShowDMXSceneBridge != null) {
                        if (o_LiveShowDMXSceneBridge_Adjusted == null) {
                            o_LiveShowDMXSceneBridge_Adjusted = o_LiveShowDMXSceneBridge;
                        } else if (o_LiveShowDMXSceneBridge.getFrameStart() < o_LiveShowDMXSceneBridge_Adjusted.getFrameStart()) {
                            o_LiveShowDMXSceneBridge_Adjusted = o_LiveShowDMXSceneBridge;
                        }
                    }

                    // The earliest frame start wins; on equal starts the object found first is
                    // kept.
                    if (o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext() != null) {
                        if (m_DMXDeviceAdjustObject_ReadNext == null) {
                            m_DMXDeviceAdjustObject_ReadNext = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext();
                        } else if (m_DMXDeviceAdjustObject_ReadNext.getFrameStart() > o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext().getFrameStart()) {
                            m_DMXDeviceAdjustObject_ReadNext = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext();
                        }
                    }
                }
                // Scene-bridge groups are iterated as DMXDeviceAdjustGroup, so they share its read
                // contract. They get no null check and do not take part in choosing the bridge.
                Iterator<DMXDeviceAdjustGroupSceneBridge> o_IteratorSceneBridges = m_DMXDeviceAdjustmentGroupsSceneBridge.values().iterator();
                while (o_IteratorSceneBridges.hasNext()) {
                    DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = o_IteratorSceneBridges.next();
                    o_DMXDeviceAdjustGroup.setDMXDeviceAdjustObject_ReadNext(null);
                    o_PlayObject = o_DMXDeviceAdjustGroup.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);

                    if (o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext() != null) {
                        if (m_DMXDeviceAdjustObject_ReadNext == null) {
                            m_DMXDeviceAdjustObject_ReadNext = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext();
                        } else if (m_DMXDeviceAdjustObject_ReadNext.getFrameStart() > o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext().getFrameStart()) {
                            m_DMXDeviceAdjustObject_ReadNext = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext();
                        }
                    }
                }
            }
            // Fallback when no object group nominated a bridge: use the bridge of the earliest
            // pending adjust object.
            if (o_LiveShowDMXSceneBridge_Adjusted == null && m_DMXDeviceAdjustObject_ReadNext != null) {
                o_LiveShowDMXSceneBridge_Adjusted = m_DMXDeviceAdjustObject_ReadNext.getBelongingToSceneBridge();
            }

            // The cast requires p_PlayObject to be a PlayDMX.DMXPlayObject, otherwise a
            // ClassCastException is thrown. Edit mode writes to a separate slot, so editing leaves
            // the playback choice as it is.
            if(!((PlayDMX.DMXPlayObject)p_PlayObject).getEditMode()){
                m_DMXDevice.setSceneBridge_Adjusted(o_LiveShowDMXSceneBridge_Adjusted);
            } else {
                m_DMXDevice.setSceneBridge_AdjustedEditMode(o_LiveShowDMXSceneBridge_Adjusted);
            }

            
            return o_PlayObject;

        }

        /**
         * Returns null before the first full read. It keeps its last value across reads that
         * return early for an unused device.
         */
        public DMXDeviceAdjustObject getDMXDeviceAdjustObject_ReadNext() {
            return m_DMXDeviceAdjustObject_ReadNext;
        }

        /**
         * Unknown objects are ignored. The group leaves the map under the lock but is closed after
         * the lock is released, so close never runs while read is blocked.
         */
        public void eventLiveShowDMXObectRemoved(LiveShowDMXObject p_LiveShowDMXObject) {
            DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup;
            synchronized (m_SyncObject_AdjustmentGroups) {
                o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustmentGroups.get(p_LiveShowDMXObject);
                if (o_DMXDeviceAdjustGroup != null) {
                    m_DMXDeviceAdjustmentGroups.remove(p_LiveShowDMXObject);
                }
            }
            if (o_DMXDeviceAdjustGroup != null) {
                o_DMXDeviceAdjustGroup.close(true);
            }
        }

        /**
         * Same pattern as object removal: an unknown bridge is ignored, and the group is closed
         * after it leaves the map outside the lock.
         */
        public void eventLiveShowDMXSceneBridgeRemoved(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge) {
            DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge;
            synchronized (m_SyncObject_AdjustmentGroups) {
                o_DMXDeviceAdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(p_LiveShowDMXSceneBridge);
                if (o_DMXDeviceAdjustGroupSceneBridge != null) {
                    m_DMXDeviceAdjustmentGroupsSceneBridge.remove(p_LiveShowDMXSceneBridge);
                }
            }
            if (o_DMXDeviceAdjustGroupSceneBridge != null) {
                o_DMXDeviceAdjustGroupSceneBridge.close(true);
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
        }

    }
}
