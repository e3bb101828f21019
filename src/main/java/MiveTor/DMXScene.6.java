/*
 * Holds one DMX device's values within a DMXScene as a list of per-sector value objects, plus a
 * pan/tilt virtual point derived from the scene's pan and tilt values. Save, clean-up and write
 * calls pass each sector entry the device under one shared lock. Save and edit-mode save then
 * rebuild the virtual point from the stored angles, and setPanTilt_AnglesFromVirtualPoint goes the
 * other way. Scene values are stored on the device's control links, keyed by this object, through
 * getValueScene/setValueScene. A map records the live-show objects whose deactivation of this
 * device is cancelled.
 */
package MiveTor;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;

import ElreBex.DMXFadeDescription;
import ElreBex.LiveShowDMXObject;

import LiveShowPlayPackage.Playable;

import java.awt.geom.Point2D;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.HashMap;

public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface {

    public static class DMXSceneDeviceValues implements Externalizable {

        /**
         * Device whose control links hold this object's scene values; set by each save or clean-up
         * call and read by clear, the pan/tilt methods and the writes.
         */
        private DMXDevice m_DMXDevice;
        /**
         * One entry per sector, added or removed only under m_SyncObject, with duplicates rejected
         * by add.
         */
        private ArrayList<DMXSceneDeviceSectorValues> m_DMXSceneDeviceSectorValueses;
        /**
         * Cached pan/tilt position; set to null whenever the device, its "pantilt" component or
         * its two links are missing.
         */
        private DMXControl_GridPanTilt_DeviceSettings.VirtualPoint m_VirtualPoint_PanTilt;
        /**
         * Path state whose read points and calculation count clear() resets.
         */
        private DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice m_VirtualPoint_Path_DMXDevice;
        private HashMap<LiveShowDMXObject, Boolean> m_DisabledCancelled_Objects; // existiert für Live Show Objekte, deren Deaktivierung hier nicht ausgeführt wird

        /**
         * Lock for the sector list and for the virtual point rebuild done after saving sectors.
         */
        private final Object m_SyncObject = new Object();

        // A deactivation is cancelled when the device's default disables a control type that the object enables
        public void calculateDeactivationCancelled(LiveShowDMXObject p_LiveShowDMXObject) {
            if (p_LiveShowDMXObject == null) {
                return;
            }
            boolean boolDisabledCancelled = false;
            DMXDevice o_DMXDevice = m_DMXDevice;
            if (o_DMXDevice == null) {
                return;
            }
            DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
            if (o_DMXDeviceType == null) {
                return;
            }
            DMXFadeDescription o_DMXFadeDescription = p_LiveShowDMXObject.getDMXFadeDescription();
            if (o_DMXFadeDescription == null) {
                return;
            }
            // Looked up by the device ID, so only the object's settings for this very device
            // count.
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription_Object = p_LiveShowDMXObject.getDMXFadeDescription()
                    .getDMXDeviceFadeDescription(o_DMXDevice.getID());
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription_Device = o_DMXDeviceType.getDefaultDMXDeviceFadeDescription();
            if (o_DMXDeviceFadeDescription_Object != null && o_DMXDeviceFadeDescription_Device != null) {
                for (int intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++) {
                    DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                    if (o_DMXControlType != null) {
                        DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlFadeDescription_Device = o_DMXDeviceFadeDescription_Device.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
                        DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlFadeDescription_Object = o_DMXDeviceFadeDescription_Object.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
                        if (o_DMXControlFadeDescription_Device != null && o_DMXControlFadeDescription_Object != null
                                && o_DMXControlFadeDescription_Device.getDisabled()
                                && !o_DMXControlFadeDescription_Object.getDisabled()) {
                            boolDisabledCancelled = true;
                            break;
                        }
                    }
                }
                // Stores the outcome even when no control type matched, which removes any earlier
                // true entry.
                setDisabledCancelled(boolDisabledCancelled, p_LiveShowDMXObject);
                return;
            }
            setDisabledCancelled(false, p_LiveShowDMXObject);
        }

        /**
         * True adds the object with value true and false removes it, so the map only ever holds
         * objects that are cancelled.
         */
        public void setDisabledCancelled(boolean p_DeactivationCancelled, LiveShowDMXObject p_LiveShowDMXObject) {
            if (p_LiveShowDMXObject == null) {
                return;
            }
            if (!p_DeactivationCancelled) {
                m_DisabledCancelled_Objects.remove(p_LiveShowDMXObject);
            } else {
                m_DisabledCancelled_Objects.put(p_LiveShowDMXObject, true);
            }
        }

        /**
         * Only the presence of a key counts; an object that was never set, or was set to false,
         * reads as not cancelled.
         */
        public boolean getDisabledCancelled(LiveShowDMXObject p_LiveShowDMXObject) {
            if (m_DisabledCancelled_Objects.get(p_LiveShowDMXObject) == null) {
                return false;
            }
            return true;
        }

        /**
         * Duplicates are found with contains, so an entry equal to one already listed is not added
         * twice.
         */
        public void addDMXSceneDeviceSectorValues(DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues) {
            if (p_DMXSceneDeviceSectorValues == null) {
                return;
            }
            synchronized (m_SyncObject) {
                if (m_DMXSceneDeviceSectorValueses.contains(p_DMXSceneDeviceSectorValues)) {
                    return;
                }
                m_DMXSceneDeviceSectorValueses.add(p_DMXSceneDeviceSectorValues);
            }
        }

        public void removeDMXSceneDeviceSectorValues(DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues) {
            if (p_DMXSceneDeviceSectorValues == null) {
                return;
            }
            synchronized (m_SyncObject) {
                if (!m_DMXSceneDeviceSectorValueses.contains(p_DMXSceneDeviceSectorValues)) {
                    return;
                }
                m_DMXSceneDeviceSectorValueses.remove(p_DMXSceneDeviceSectorValues);
            }
        }

        /**
         * Reads the size without taking m_SyncObject.
         */
        public int getDMXSceneDeviceSectorValuesCount() {
            return m_DMXSceneDeviceSectorValueses.size();
        }

        /**
         * Returns null for an index outside the list; with two entries, index 2 or -1 gives null.
         */
        public DMXSceneDeviceSectorValues getDMXSceneDeviceSectorValues(int p_Sector) {
            synchronized (m_SyncObject) {
                if (p_Sector < 0 || p_Sector >= m_DMXSceneDeviceSectorValueses.size()) {
                    return null;
                }
                return m_DMXSceneDeviceSectorValueses.get(p_Sector);
            }
        }

        /**
         * Puts every link of every control type back to its starting scene value. Disabled control
         * types get Integer.MIN_VALUE and enabled ones get 0. The flag comes from the device
         * type's default and is overridden by the playable's description for this device when it
         * is a LiveShowDMXObject that has one. Control types without a default description are
         * skipped, even if the playable describes them.
         */
        public void clear(Playable p_Playable) {
            if (m_DMXDevice == null) {
                return;
            }
            boolean boolDisabled = false;
            // The path is reset before the device type is checked, so a device without a type
            // still loses its path state.
            DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = m_VirtualPoint_Path_DMXDevice;
            if (o_VirtualPoint_Path_DMXDevice != null) {
                o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
                o_VirtualPoint_Path_DMXDevice.setCalculationCount(0);
            }
            DMXDeviceType o_DMXDeviceType = m_DMXDevice.getDMXDeviceType();
            if (o_DMXDeviceType == null) {
                return;
            }
            for (int intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++) {
                DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = o_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlType);
                if (o_DMXControlTypeFadeDescription != null) {
                    // The default value is set again for each control type, so a flag from an
                    // earlier control type never carries over.
                    boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
                    if (p_Playable != null && p_Playable instanceof LiveShowDMXObject) {
                        DMXFadeDescription o_DMXFadeDescription = ((LiveShowDMXObject) p_Playable)
                                .getDMXFadeDescription();
                        if (o_DMXFadeDescription != null) {
                            o_DMXControlTypeFadeDescription = o_DMXFadeDescription.getDMXControlTypeFadeDescription(m_DMXDevice.getID(),
                                    o_DMXControlType.getID());
                            if (o_DMXControlTypeFadeDescription != null) {
                                boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
                            }
                        }
                    }
                    // Every link stores its scene value keyed by this object, so only this scene's
                    // values change.
                    DMXSceneDeviceValues o_DMXSceneDeviceValues = this;
                    for (int intControlType = 0; intControlType < o_DMXControlType.getControlTypeCount(); intControlType++) {
                        DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
                        if (o_ControlType != null) {
                            for (int intDimensionType = 0; intDimensionType
                                    < o_ControlType.getControlDimensionTypeCount(); intDimensionType++) {
                                DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
                                if (o_ControlDimensionType != null) {
                                    for (int intLink = 0; intLink < o_ControlDimensionType.getDeviceControlLinkCount(); intLink++) {
                                        DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intLink);
                                        if (o_DeviceControlLink != null) {
                                            // Disabled control types are reset to the undefined value, the others to 0
                                            long longValueNew;
                                            if (boolDisabled) {
                                                longValueNew = -2147483648L;
                                            } else {
                                                longValueNew = 0L;
                                            }
                                            o_DeviceControlLink.setValueScene(longValueNew, o_DMXSceneDeviceValues);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sets the device first, has each sector save in edit mode, then rebuilds the virtual
         * point from the freshly saved pan and tilt values. The rebuild is inside the lock, after
         * the loop, so it sees the values just stored.
         */
        public void saveDMXDeviceValues_EditMode(DMXDevice p_DMXDevice) {
            setDMXDevice(p_DMXDevice);
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).saveDMXDeviceValues_EditMode(p_DMXDevice);
                }
                setPanTilt_VirtualPointFromAngles();
            }
        }

        /**
         * Same order as the edit-mode save: device, each sector's save, then the virtual point
         * rebuilt from the stored angles.
         */
        public void saveDMXDeviceValues(DMXDevice p_DMXDevice) {
            setDMXDevice(p_DMXDevice);
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).saveDMXDeviceValues(p_DMXDevice);
                }
                setPanTilt_VirtualPointFromAngles();
            }
        }

        /**
         * When isDimmerOn() is true nothing changes, not even the stored device; otherwise each
         * sector cleans up and the virtual point is rebuilt.
         */
        public void cleanUpDMXDeviceValues(DMXDevice p_DMXDevice) {
            if (isDimmerOn()) {
                return;
            }
            setDMXDevice(p_DMXDevice);
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).cleanUpDMXDeviceValues(p_DMXDevice);
                }
                setPanTilt_VirtualPointFromAngles();
            }
        }

        /**
         * Unlike the other saves, this leaves the virtual point as it is.
         */
        public void saveDMXDeviceDefaultValues(DMXDevice p_DMXDevice) {
            setDMXDevice(p_DMXDevice);
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).saveDMXDeviceDefaultValues(p_DMXDevice);
                }
            }
        }

        /**
         * Reads pan (dimension 0) and tilt (dimension 1) from the "pantilt" component's links and
         * converts the angles to a virtual point. The component must be a DMXControl_GridPanTilt
         * or the cast throws. If several links share a dimension index, the last one in the list
         * wins, and links with other indices are ignored. A dimension with no link counts as 0.0.
         */
        public void setPanTilt_VirtualPointFromAngles() {
            DMXDevice o_DMXDevice = m_DMXDevice;
            if (o_DMXDevice == null) {
                m_VirtualPoint_PanTilt = null;
                return;
            }
            DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
            if (o_DMXControl_GridPanTilt == null) {
                m_VirtualPoint_PanTilt = null;
                return;
            }
            double doubleValueSceneX = 0.0;
            double doubleValueSceneY = 0.0;
            ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = o_DMXControl_GridPanTilt.getDMXControlType()
                    .getDeviceControlLinks();
            if (o_DeviceControlLinks.size() < 2) {
                m_VirtualPoint_PanTilt = null;
                return;
            }
            // Dimension 0 holds pan (X), dimension 1 holds tilt (Y)
            for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink.getControlDimensionTypeIndex() == 1) {
                    doubleValueSceneY = o_DeviceControlLink.getValueScene(this);
                }
                if (o_DeviceControlLink.getControlDimensionTypeIndex() == 0) {
                    doubleValueSceneX = o_DeviceControlLink.getValueScene(this);
                }
            }
            // The current point is passed in together with the new angles, and the returned point
            // replaces the field.
            m_VirtualPoint_PanTilt = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(m_VirtualPoint_PanTilt,
                    o_DMXDevice, doubleValueSceneX, doubleValueSceneY, false);
        }

        /**
         * Converts a virtual point to pan/tilt angles and writes X to the dimension-0 links and Y
         * to the dimension-1 links as this scene's values. Returns without writing if the device,
         * the conversion result, the "pantilt" component or at least two links are missing. The
         * virtual point field is not changed here.
         */
        public void setPanTilt_AnglesFromVirtualPoint(DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint) {
            DMXDevice o_DMXDevice = m_DMXDevice;
            if (o_DMXDevice == null) {
                return;
            }
            Point2D o_Point2D = calculatePanTilt_AnglesFromVirtualPoint(null, o_DMXDevice, p_VirtualPoint);
            if (o_Point2D == null) {
                return;
            }
            DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
            if (o_DMXControl_GridPanTilt == null) {
                return;
            }
            ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = o_DMXControl_GridPanTilt.getDMXControlType()
                    .getDeviceControlLinks();
            if (o_DeviceControlLinks.size() < 2) {
                return;
            }
            o_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(null, o_DMXDevice,
                    p_VirtualPoint);
            if (o_Point2D == null) {
                return;
            }
            for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink.getControlDimensionTypeIndex() == 1) {
                    o_DeviceControlLink.setValueScene(o_Point2D.getY(), this);
                }
                if (o_DeviceControlLink.getControlDimensionTypeIndex() == 0) {
                    o_DeviceControlLink.setValueScene(o_Point2D.getX(), this);
                }
            }
        }

        /**
         * Returns null for a null device or point, a missing "pantilt" component or fewer than two
         * links. Otherwise it returns the angles from calculateAnglesFromVirtualPoint, with X as
         * pan and Y as tilt, passing p_Point2D through to it.
         */
        public Point2D calculatePanTilt_AnglesFromVirtualPoint(Point2D p_Point2D, DMXDevice p_DMXDevice,
                DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint) {
            if (p_DMXDevice == null) {
                return null;
            }
            if (p_VirtualPoint == null) {
                return null;
            }
            DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) p_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
            if (o_DMXControl_GridPanTilt == null) {
                return null;
            }
            ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = o_DMXControl_GridPanTilt.getDMXControlType()
                    .getDeviceControlLinks();
            if (o_DeviceControlLinks.size() < 2) {
                return null;
            }
            Point2D o_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(p_Point2D,
                    p_DMXDevice, p_VirtualPoint);
            return o_Point2D;
        }

        public DMXControl_GridPanTilt_DeviceSettings.VirtualPoint getVirtualPoint_PanTilt() {
            return m_VirtualPoint_PanTilt;
        }

        public void setVirtualPoint_PanTilt(DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint) {
            m_VirtualPoint_PanTilt = p_VirtualPoint;
        }

        /**
         * Largest defined scene value over all control types and dimensions of the given type.
         * Example: dimensions holding 40, 200 and the undefined marker give 200. With no defined
         * value, or a null type, the result is -2147483648.
         */
        public double getValueDMXDevice_Max(DMXControlComponent.DMXControlType p_DMXControlType) {
            if (p_DMXControlType == null) {
                return -2.147483648E09;
            }
            double doubleValueMax = -2.147483648E09;
            for (int intControlType = 0; intControlType < p_DMXControlType.getControlTypeCount(); intControlType++) {
                DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(intControlType);
                if (o_ControlType != null) {
                    for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++) {
                        double doubleValue = getValueDMXDevice(p_DMXControlType, intControlType, intDimension);
                        if (doubleValue > doubleValueMax) {
                            doubleValueMax = doubleValue;
                        }
                    }
                }
            }
            return doubleValueMax;
        }

        /**
         * Resolves the control type and dimension by index. A null type, or an index the lookups
         * answer with null, returns the undefined marker.
         */
        public double getValueDMXDevice(DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex,
                int p_DimensionIndex) {
            if (p_DMXControlType == null) {
                return -2.147483648E09;
            }
            DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(p_ControlIndex);
            if (o_ControlType == null) {
                return -2.147483648E09;
            }
            DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_DimensionIndex);
            if (o_ControlDimensionType == null) {
                return -2.147483648E09;
            }
            return getValueDMXDevice(o_ControlDimensionType);
        }

        /**
         * Returns the value read back from the link after writing, not p_Value, and the undefined
         * marker when the path cannot be resolved or the write is not made.
         */
        public double setValueDMXDevice(double p_Value, DMXControlComponent.DMXControlType p_DMXControlType,
                int p_ControlIndex, int p_DimensionIndex) {
            if (p_DMXControlType == null) {
                return -2.147483648E09;
            }
            DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(p_ControlIndex);
            if (o_ControlType == null) {
                return -2.147483648E09;
            }
            DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_DimensionIndex);
            if (o_ControlDimensionType == null) {
                return -2.147483648E09;
            }
            setValueDMXDevice(p_Value, o_ControlDimensionType);
            return getValueDMXDevice(o_ControlDimensionType);
        }

        // Only dimensions with exactly one device control link have a defined value
        public double getValueDMXDevice(DMXControlComponent.ControlDimensionType p_ControlDimensionType) {
            if (p_ControlDimensionType == null) {
                return -2.147483648E09;
            }
            int intDeviceControlLinkCount = p_ControlDimensionType.getDeviceControlLinkCount();
            switch (intDeviceControlLinkCount) {
                case 0:
                    return -2.147483648E09;
                case 1:
                    {
                        DMXControlComponent.DeviceControlLink o_DeviceControlLink = p_ControlDimensionType.getDeviceControlLink(0);
                        return o_DeviceControlLink.getValueScene(this);
                    }
                default:
                    return -2.147483648E09;
            }
        }

        /**
         * Like the getter, it writes only when the dimension has exactly one link. With zero
         * links, or two and more, nothing is written and the undefined marker is returned.
         */
        public double setValueDMXDevice(double p_Value, DMXControlComponent.ControlDimensionType p_ControlDimensionType) {
            if (p_ControlDimensionType == null) {
                return -2.147483648E09;
            }
            int intDeviceControlLinkCount = p_ControlDimensionType.getDeviceControlLinkCount();
            switch (intDeviceControlLinkCount) {
                case 0:
                    return -2.147483648E09;
                case 1:
                    {
                        DMXControlComponent.DeviceControlLink o_DeviceControlLink = p_ControlDimensionType.getDeviceControlLink(0);
                        o_DeviceControlLink.setValueScene(p_Value, this);
                        return o_DeviceControlLink.getValueScene(this);
                    }
                default:
                    return -2.147483648E09;
            }
        }

        /**
         * Each sector writes in edit mode using the stored device, which may still be null if no
         * save or clean-up has set it.
         */
        public void writeDMXSceneToChannels_EditMode() {
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).writeDMXSceneToChannels_EditMode(m_DMXDevice);
                }
            }
        }

        /**
         * Sector values are written to channels inside the lock. Output to the universes starts
         * after the lock is released, so the lock is not held during output. That loop counts the
         * device's internal sectors, not the size of the list, and skips sectors without a
         * universe.
         */
        public void writeDMXSceneToChannels(boolean p_SendToDMXUniverses, boolean p_ManuallySet) {
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).writeDMXSceneToChannels(m_DMXDevice, p_ManuallySet);
                }
            }
            if (p_SendToDMXUniverses && m_DMXDevice != null) {
                for (int intSector = 0; intSector < m_DMXDevice.getInternalSectorCount(); intSector++) {
                    DMXUniverse o_DMXUniverse = m_DMXDevice.getDMXUniverse(intSector);
                    if (o_DMXUniverse != null) {
                        o_DMXUniverse.callDMXOutput_WriteChannels();
                    }
                }
            }
        }

        /**
         * Has each sector copy the current channel values into its own stored values, under the
         * lock.
         */
        public void copyValuesNewFromChannels() {
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
                    o_DMXSceneDeviceSectorValues.copyValuesNewFromChannels();
                }
            }
        }

    }

}
