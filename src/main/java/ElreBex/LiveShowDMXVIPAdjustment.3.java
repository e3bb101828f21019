/*
 * Computes dimmer adjustments for a single DMX device across a show timeline of DMX objects and
 * scene bridges. calculateAdjustment walks the outer object's interface list in passes. Each pass
 * gathers a group of dimmer-on objects and the scene bridges between them. It then hands the group
 * to calculateAdjustmentDMXSceneBridges and calculateAdjustmentDMXObjects, which set start, end,
 * pre and post adjustments on pooled per-object and per-bridge groups. Three pairs of lists are
 * rotated between passes so that each pass also sees the previous pass's last objects and bridges.
 * Both group maps are shared state, and inserts and removals on the object map are made under
 * m_SyncObject_AdjustmentGroups.
 */
package ElreBex;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowVIPListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens to VIP and property-change events, and DMX objects register their scenes with it through
 * addDMXSceneToListen during a calculation.
 */
public class LiveShowDMXVIPAdjustment implements LiveShowVIPListener, PropertyChangeListener {
	
	
	private LiveShowDMXVIP m_LiveShowDMXVIP;


	/**
	 * Holds the adjustment state of one DMX device: the per-object and per-bridge adjustment
	 * groups, plus the lists that carry one pass's results into the next.
	 */
	public static class DMXDeviceAdjustment implements PropertyChangeListener {
		
		private LiveShowDMXVIPAdjustment m_LiveShowDMXVIPAdjustment;
		private LiveShowDMXVIP m_LiveShowDMXVIP;
		private DMXDevice m_DMXDevice;
		
		
		/**
		 * The Last, OldLast and Temp lists are rotated, not reallocated: after each pass the
		 * current Last list becomes OldLast, and the former OldLast object is cleared and reused
		 * as the new Last.
		 */
		private ArrayList<LiveShowObject> m_LiveShowDMXObjectsStart;
		private ArrayList<LiveShowObject> m_LiveShowDMXObjectsLast;
		private ArrayList<LiveShowObject> m_OldLiveShowDMXObjectsLast;
		private ArrayList<LiveShowObject> m_TempLiveShowDMXObjectsLast;
		private ArrayList<LiveShowObject> m_LiveShowDMXSceneBridgesLast;
		private ArrayList<LiveShowObject> m_OldLiveShowDMXSceneBridgesLast;
		private ArrayList<LiveShowObject> m_TempLiveShowDMXSceneBridgesLast;
		private long m_LastFrameDimmerON;
		/**
		 * Kept as a field because the inner scan advances it, and its final value becomes the
		 * start index of the next pass.
		 */
		private int m_IndexActualDMXObject;
		/**
		 * Maps each timeline object or bridge to its adjustment group; entries for objects are
		 * created lazily from a pool and removed when an object is dropped behind an inactive
		 * bridge.
		 */
		private HashMap<LiveShowObject, DMXDeviceAdjustGroup> m_DMXDeviceAdjustmentGroups;
		private HashMap<LiveShowObject, DMXDeviceAdjustGroupSceneBridge> m_DMXDeviceAdjustmentGroupsSceneBridge;
		private long m_AdjustmentLastFrame;
		private final Object m_SyncObject_AdjustmentGroups = new Object();
		
		
		/**
		 * A device that is not dimmable gets no groups and is always marked used; otherwise the
		 * device is marked used only if at least one active dimmer-on object was found.
		 */
		public void calculateAdjustment() {
			
			m_AdjustmentLastFrame = 0;
			
			
			if (!m_DMXDevice.getIsDimmable()) {
				
				clearDMXDeviceAdjustmentGroups();
				m_DMXDevice.setUsedInTimeline(true);
				return;
				
			}
			
			DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup_Actual = null;
			LiveShowDMXSceneBridge o_LiveShowSceneBridgeHangOver;
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridgeNext = null;
			DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge = null;
			ArrayList<LiveShowDMXSceneBridge> o_ActualSceneBridges = new ArrayList<LiveShowDMXSceneBridge>();
			int intIndexLastStartDMXObject;
			int intStartDMXObject = 0;
			long longDMXObjectsFrameEnd = 0;
			long longDMXSceneBridgesFrameEnd = 0;
			boolean boolDimmerOn = false;
			m_LastFrameDimmerON = 0;
			
			
			m_LiveShowDMXObjectsStart.clear();
			m_LiveShowDMXObjectsLast.clear();
			m_OldLiveShowDMXObjectsLast.clear();
			m_LiveShowDMXSceneBridgesLast.clear();
			m_OldLiveShowDMXSceneBridgesLast.clear();
			
			intStartDMXObject = 0;
			
			// Each outer iteration is one pass; an inner break leaves m_IndexActualDMXObject on
			// the breaking element, so that element is examined again as the first one of the next
			// pass.
			while (intStartDMXObject < m_LiveShowDMXVIP.getLiveShowObjectInterfaceCount()) {
				
				LiveShowObjectInterface o_LiveShowObjectInterface;
				LiveShowObject o_LiveShowObject;
				LiveShowDMXObject o_LiveShowDMXObject;
				DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues;
				DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer;
				DMXScene o_DMXScene;
				boolean boolUseObject_InactiveScenebridge;
				boolean boolInactiveMainBridge;
				LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
				LiveShowDMXSceneBridge o_LiveShowMainDMXSceneBridge;
				
				
				intIndexLastStartDMXObject = -1;
				longDMXObjectsFrameEnd = 0;
				longDMXSceneBridgesFrameEnd = 0;
				m_IndexActualDMXObject = intStartDMXObject;
				
				while (m_IndexActualDMXObject < m_LiveShowDMXVIP.getLiveShowObjectInterfaceCount()) {
					
					o_LiveShowObjectInterface = m_LiveShowDMXVIP.getLiveShowObjectInterface(m_IndexActualDMXObject);
					
					
					// Null entries, jingles and any interface that is neither a DMX object nor a
					// scene bridge are skipped without ending the pass.
					if ((o_LiveShowObjectInterface == null) ||
						 o_LiveShowObjectInterface.getIsJingle() ||
						!((o_LiveShowObjectInterface instanceof LiveShowDMXObject) ||
						  (o_LiveShowObjectInterface instanceof LiveShowDMXSceneBridge))) {
						
						m_IndexActualDMXObject ++;
						continue;
						
					}
					
					
					o_LiveShowObject = (LiveShowObject)o_LiveShowObjectInterface;
					
					
					if (o_LiveShowObject instanceof LiveShowDMXObject) {
						
						boolUseObject_InactiveScenebridge = false;
						boolInactiveMainBridge = false;
						o_LiveShowDMXSceneBridge = null;
						o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObject;
						o_DMXScene = o_LiveShowDMXObject.getDMXScene();
						if (o_DMXScene != null) {
							o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
							if (o_DMXSceneValueContainer != null) {
								o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(m_DMXDevice.getID());
								if (o_DMXSceneDeviceValues != null) {
									o_DMXSceneDeviceValues.calculateDeactivationCancelled(o_LiveShowDMXObject);
								}
							}
						}
						// The lookup with true is kept as the main bridge and decides if it exists
						// and is inactive; otherwise the lookup with false supplies the bridge to
						// test.
						m_LiveShowDMXVIPAdjustment.addDMXSceneToListen(o_DMXScene);
						o_LiveShowMainDMXSceneBridge = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXObject.getFrameStart() + 1, true, false);
						if ((o_LiveShowMainDMXSceneBridge != null) && !o_LiveShowMainDMXSceneBridge.getActive()) {
							o_LiveShowDMXSceneBridge = o_LiveShowMainDMXSceneBridge;
							boolInactiveMainBridge = true;
						}
						if (!boolInactiveMainBridge) {
							o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXObject.getFrameStart() + 1, false, false);
						}
						if ((o_LiveShowDMXSceneBridge != null) && !o_LiveShowDMXSceneBridge.getActive()) {
							// An object behind an inactive bridge is only used if an active bridge follows within it
							o_LiveShowDMXSceneBridgeNext = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Next(o_LiveShowDMXObject.getFrameStart() + 1, boolInactiveMainBridge, false);
							// Example: an object spanning frames 100 to 500 behind an inactive
							// bridge, with later bridges ending at 200 (inactive) and 300
							// (active), is kept; if the next bridge ended at 600 instead, the scan
							// stops and the object is dropped.
							while (o_LiveShowDMXSceneBridgeNext != null) {
								if (o_LiveShowDMXObject.getFrameEnd() > o_LiveShowDMXSceneBridgeNext.getFrameEnd()) {
									if (o_LiveShowDMXSceneBridgeNext.getActive()) {
										boolUseObject_InactiveScenebridge = true;
										break;
									}
									o_LiveShowDMXSceneBridgeNext = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Next(o_LiveShowDMXSceneBridgeNext.getFrameStart() + 1, boolInactiveMainBridge, false);
								} else {
									break;
								}
							}
							// A dropped object has both adjustments switched off and its group
							// removed under the lock, so it contributes nothing to this or any
							// later pass.
							if (!boolUseObject_InactiveScenebridge) {
								synchronized (m_SyncObject_AdjustmentGroups) {
									o_DMXDeviceAdjustGroup_Actual = m_DMXDeviceAdjustmentGroups.get(o_LiveShowDMXObject);
									if (o_DMXDeviceAdjustGroup_Actual != null) {
										o_DMXDeviceAdjustGroup_Actual.setEndAdjustmentActive(false);
										o_DMXDeviceAdjustGroup_Actual.setStartAdjustmentActive(false);
										m_DMXDeviceAdjustmentGroups.remove(o_LiveShowDMXObject);
									}
								}
								m_IndexActualDMXObject ++;
								continue;
							}
						}
						
						// Reuses the object's existing group if there is one; otherwise a pooled
						// group is taken and registered under the lock.
						o_DMXDeviceAdjustGroup_Actual = m_DMXDeviceAdjustmentGroups.get(o_LiveShowDMXObject);
						if (o_DMXDeviceAdjustGroup_Actual == null) {
							o_DMXDeviceAdjustGroup_Actual = DMXDeviceAdjustGroup.poolGet(this, o_LiveShowDMXObject);
							synchronized (m_SyncObject_AdjustmentGroups) {
								m_DMXDeviceAdjustmentGroups.put(o_LiveShowDMXObject, o_DMXDeviceAdjustGroup_Actual);
							}
						}
						
						// Flags are reset first, so only the calculate methods called at the end
						// of the pass can turn them back on.
						o_DMXDeviceAdjustGroup_Actual.setStartAdjustmentActive(false);
						o_DMXDeviceAdjustGroup_Actual.setEndAdjustmentActive(false);
						// Grouping rule: the first dimmer-on object opens the start list, and
						// objects with the same start frame join it. Objects starting at or after
						// the bridges' running end and before the objects' running end only extend
						// that end. Example: A and B at frame 0 ending at 100, C at 50 extends, D
						// at 150 ends the pass.
						if (isDimmerOn(o_LiveShowDMXObject) && !isDeactivated(o_LiveShowDMXObject)) {
							if (m_LastFrameDimmerON < o_LiveShowDMXObject.getFrameEnd()) {
								m_LastFrameDimmerON = o_LiveShowDMXObject.getFrameEnd();
							}
							o_DMXDeviceAdjustGroup_Actual.setDMXSceneDimmerOff(false);
							boolDimmerOn = true;
							if (m_LiveShowDMXObjectsStart.size() <= 0) {
								m_LiveShowDMXObjectsStart.add(o_LiveShowDMXObject);
								longDMXObjectsFrameEnd = checkFrameEndDMXObjects(o_LiveShowDMXObject, longDMXObjectsFrameEnd);
								intIndexLastStartDMXObject = m_IndexActualDMXObject;
							} else 	if (o_LiveShowDMXObject.getFrameStart() == m_LiveShowDMXObjectsStart.get(0).getFrameStart()) {
								m_LiveShowDMXObjectsStart.add(o_LiveShowDMXObject);
								longDMXObjectsFrameEnd = checkFrameEndDMXObjects(o_LiveShowDMXObject, longDMXObjectsFrameEnd);
								intIndexLastStartDMXObject = m_IndexActualDMXObject;
							} else if ((o_LiveShowDMXObject.getFrameStart() >= longDMXSceneBridgesFrameEnd) &&
									   (o_LiveShowDMXObject.getFrameStart() < longDMXObjectsFrameEnd)) {
								longDMXObjectsFrameEnd = checkFrameEndDMXObjects(o_LiveShowDMXObject, longDMXObjectsFrameEnd);
							} else {
								break;
							}
						} else {
							// Dimmer-off or deactivated objects are calculated on their own and
							// never affect grouping or the running end frames.
							o_DMXDeviceAdjustGroup_Actual.calculateAdjustmentDimmerOff();
						}
						
					} else {
						
						boolInactiveMainBridge = false;
						o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowObject;
						
						// The main bridge is looked up one frame before this bridge's start, so
						// the bridge itself is not found.
						o_LiveShowMainDMXSceneBridge = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXSceneBridge.getFrameStart() - 1, true, false);
						if ((o_LiveShowMainDMXSceneBridge != null) && !o_LiveShowMainDMXSceneBridge.getActive() && !o_LiveShowDMXSceneBridge.getIsMainBridge()) {
							boolInactiveMainBridge = true;
						}
						
						if (!boolInactiveMainBridge && !o_LiveShowDMXSceneBridge.getActive()) {
						}
						
						calculateSceneBridgeInit(o_LiveShowDMXSceneBridge);
						
						// The group's pre and post state is reset before the bridge is either
						// added to this pass or causes the pass to end.
						o_DMXDeviceAdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(o_LiveShowDMXSceneBridge);
						o_DMXDeviceAdjustGroupSceneBridge.setStartAdjustmentActive(false);
						o_DMXDeviceAdjustGroupSceneBridge.setAdjustmentsPreActive(false);
						o_DMXDeviceAdjustGroupSceneBridge.setAdjustmentsPostActive(false);
						o_DMXDeviceAdjustGroupSceneBridge.clearAdjustmentsSceneBridgePre();
						o_DMXDeviceAdjustGroupSceneBridge.clearAdjustmentsSceneBridgePost();
						
						// A bridge starting at or after the end of the first last object closes
						// the pass and is re-examined in the next one.
						if ((m_LiveShowDMXObjectsLast.size() > 0) &&
							(o_LiveShowDMXSceneBridge.getFrameStart() >= m_LiveShowDMXObjectsLast.get(0).getFrameEnd())) {
							break;
						}
						
						// The running bridge end is the lower bound that an overlapping object's
						// start must reach in the grouping rule above.
						longDMXSceneBridgesFrameEnd = checkFrameEndDMXSceneBridges(o_LiveShowDMXSceneBridge, longDMXSceneBridgesFrameEnd);
						o_ActualSceneBridges.add(o_LiveShowDMXSceneBridge);
					}
					
					m_IndexActualDMXObject ++;
				}
				
				o_LiveShowSceneBridgeHangOver = null;
				if (o_ActualSceneBridges.size() > 0) {
					// Hangover: a last bridge that starts after the last object and reaches at
					// least to that object's end is held back from this pass and re-added after
					// the lists rotate.
					if ((m_LiveShowDMXSceneBridgesLast.size() > 0) &&
						(m_LiveShowDMXObjectsLast.size() > 0) &&
						(m_LiveShowDMXSceneBridgesLast.get(0).getFrameEnd() >= m_LiveShowDMXObjectsLast.get(0).getFrameEnd()) &&
						(m_LiveShowDMXSceneBridgesLast.get(0).getFrameStart() > m_LiveShowDMXObjectsLast.get(0).getFrameStart())) {
						
						o_LiveShowSceneBridgeHangOver = (LiveShowDMXSceneBridge)m_LiveShowDMXSceneBridgesLast.get(0);
						m_LiveShowDMXSceneBridgesLast.remove(o_LiveShowSceneBridgeHangOver);
						o_ActualSceneBridges.remove(o_LiveShowSceneBridgeHangOver);
					}
					if (o_ActualSceneBridges.size() > 0) {
						// Bridges run first; that call clears the start and old-last lists, so the
						// object calculation below then runs only if those lists still hold
						// entries.
						calculateAdjustmentDMXSceneBridges(o_ActualSceneBridges, m_LiveShowDMXObjectsStart, m_OldLiveShowDMXObjectsLast, m_OldLiveShowDMXSceneBridgesLast);
					}
				}
				
				if ((m_LiveShowDMXObjectsStart.size() > 0) || (m_OldLiveShowDMXObjectsLast.size() > 0)) {
					calculateAdjustmentDMXObjects(m_LiveShowDMXObjectsStart, m_OldLiveShowDMXObjectsLast, m_OldLiveShowDMXSceneBridgesLast);
				}
				
				// A pass that ended by running off the list sets this to the count, which ends the
				// outer loop.
				intStartDMXObject = m_IndexActualDMXObject;
				
				
				// Swap current and previous lists for the next pass
				m_LiveShowDMXObjectsStart.clear();
				m_TempLiveShowDMXObjectsLast = m_OldLiveShowDMXObjectsLast;
				m_OldLiveShowDMXObjectsLast = m_LiveShowDMXObjectsLast;
				m_LiveShowDMXObjectsLast = m_TempLiveShowDMXObjectsLast;
				m_LiveShowDMXObjectsLast.clear();
				
				m_TempLiveShowDMXSceneBridgesLast = m_OldLiveShowDMXSceneBridgesLast;
				m_OldLiveShowDMXSceneBridgesLast = m_LiveShowDMXSceneBridgesLast;
				m_LiveShowDMXSceneBridgesLast = m_TempLiveShowDMXSceneBridgesLast;
				m_LiveShowDMXSceneBridgesLast.clear();
				
				// o_ActualSceneBridges is empty at this point, so after the rotation the hangover
				// is the only bridge carried into the next pass.
				if (o_LiveShowSceneBridgeHangOver != null) {
					m_LiveShowDMXSceneBridgesLast.add(o_LiveShowSceneBridgeHangOver);
					o_ActualSceneBridges.add(o_LiveShowSceneBridgeHangOver);
				}
				
			}
			
			// After the last pass, a remaining hangover bridge and any objects still in the lists
			// are calculated once more; the object call tolerates empty lists.
			if (o_ActualSceneBridges.size() > 0) {
				calculateAdjustmentDMXSceneBridges(o_ActualSceneBridges, m_LiveShowDMXObjectsStart, m_OldLiveShowDMXObjectsLast, m_OldLiveShowDMXSceneBridgesLast);
			}
			
			calculateAdjustmentDMXObjects(m_LiveShowDMXObjectsStart, m_OldLiveShowDMXObjectsLast, m_OldLiveShowDMXSceneBridgesLast);

			// boolDimmerOn is never reset inside the passes, so one dimmer-on object anywhere in
			// the timeline marks the device as used.
			m_DMXDevice.setUsedInTimeline(boolDimmerOn);
			
		}

		
		/**
		 * Objects of the start group get their start adjustment, and DMX objects of the previous
		 * pass's last list get their end adjustment; objects without a group are skipped, and the
		 * type check is needed because the last list is typed as plain objects.
		 */
		private void calculateAdjustmentDMXObjects(ArrayList<LiveShowObject> p_StartLiveShowObjects, ArrayList<LiveShowObject> p_LastLiveShowObjects, ArrayList<LiveShowObject> p_LastLiveShowSceneBridges) {
			
			LiveShowObject o_LiveShowObject;
			LiveShowDMXObject o_LiveShowDMXObject;
			DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup;
			
			for (int intDMXObject = 0; intDMXObject < p_StartLiveShowObjects.size(); intDMXObject ++) {
				o_LiveShowDMXObject = (LiveShowDMXObject)p_StartLiveShowObjects.get(intDMXObject);
				o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustmentGroups.get(o_LiveShowDMXObject);
				if (o_DMXDeviceAdjustGroup != null) {
					o_DMXDeviceAdjustGroup.calculateAdjustmentStart(p_StartLiveShowObjects, p_LastLiveShowObjects, p_LastLiveShowSceneBridges);
				}
			}
			
			for (int intObject = 0; intObject < p_LastLiveShowObjects.size(); intObject ++) {
				o_LiveShowObject = p_LastLiveShowObjects.get(intObject);
				if (o_LiveShowObject instanceof LiveShowDMXObject) {
					o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustmentGroups.get(o_LiveShowObject);
					if (o_DMXDeviceAdjustGroup != null) {
						o_DMXDeviceAdjustGroup.calculateAdjustmentEnd(p_StartLiveShowObjects, p_LastLiveShowObjects, p_LastLiveShowSceneBridges);
					}
				}
			}
				
		}
		
		/**
		 * Each bridge is calculated with its neighbours in list order. Example with three bridges:
		 * b0 has pre null and post b1, b1 has b0 and b2, and b2 has b1 and null.
		 */
		private void calculateAdjustmentDMXSceneBridges(ArrayList<LiveShowDMXSceneBridge> p_LiveShowDMXSceneBridges, ArrayList<LiveShowObject> p_StartLiveShowObjects, ArrayList<LiveShowObject> p_OldLastLiveShowObjects, ArrayList<LiveShowObject> p_OldLastLiveShowSceneBridges) {
			
			if (p_LiveShowDMXSceneBridges == null) {
				return;
			}
			if (p_StartLiveShowObjects == null) {
				return;
			}
			if (p_OldLastLiveShowObjects == null) {
				return;
			}
			if (p_LiveShowDMXSceneBridges.size() <= 0) {
				return;
			}
			
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridgePre;
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridgePost;
			
			DMXDeviceAdjustGroupSceneBridge o_AdjustGroupSceneBridge;
			
			
			for (int intBridge = 0; intBridge < p_LiveShowDMXSceneBridges.size(); intBridge ++) {
				o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridges.get(intBridge);
				if (o_LiveShowDMXSceneBridge != null) {
					// If the earliest start object begins before the first bridge, the objects are
					// calculated before any bridge, so their start and end adjustments are in
					// place when the bridge groups are computed.
					if (intBridge == 0) {
						o_LiveShowDMXSceneBridgePre = null;
						if ((p_StartLiveShowObjects.size() > 0) &&
							(p_StartLiveShowObjects.get(0).getFrameStart() < o_LiveShowDMXSceneBridge.getFrameStart())) {
							calculateAdjustmentDMXObjects(p_StartLiveShowObjects, p_OldLastLiveShowObjects, p_OldLastLiveShowSceneBridges);
						}
					} else {
						o_LiveShowDMXSceneBridgePre = p_LiveShowDMXSceneBridges.get(intBridge - 1);
					}
					if (intBridge < (p_LiveShowDMXSceneBridges.size() - 1)) {
						o_LiveShowDMXSceneBridgePost = p_LiveShowDMXSceneBridges.get(intBridge + 1);
					} else {
						o_LiveShowDMXSceneBridgePost = null;
					}
					o_AdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(o_LiveShowDMXSceneBridge);
					if (o_AdjustGroupSceneBridge != null) {
						o_AdjustGroupSceneBridge.calculateAdjustmentSceneBridgePre(o_LiveShowDMXSceneBridgePre, p_StartLiveShowObjects, p_OldLastLiveShowObjects, p_OldLastLiveShowSceneBridges);
						o_AdjustGroupSceneBridge.calculateAdjustmentSceneBridgePost(o_LiveShowDMXSceneBridgePost, p_StartLiveShowObjects, p_OldLastLiveShowObjects, p_OldLastLiveShowSceneBridges);
					}
				}
			}
			
			
			// These are the caller's field lists, so clearing them here empties the start and
			// old-last lists for the rest of the pass; the old-last bridge list is left as it is.
			p_LiveShowDMXSceneBridges.clear();
			p_StartLiveShowObjects.clear();
			p_OldLastLiveShowObjects.clear();
			
		}
		
	}
	
}
