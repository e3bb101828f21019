/*
 * Keeps, for each DMX device ID, the values a scene holds for that device and drives them through
 * playback, saving and output. DMXSceneValueContainer creates an entry on first lookup for any
 * device known to the global DMXDevice registry. It listens to each stored device's
 * "dmxdeviceDMXDeviceType" property and drops entries and listeners again on close. Most passes
 * walk the global device list by index and hand each device's entry, often paired with the
 * matching entry of a second container, to DMXSceneDeviceValues, which fills play objects, mixes
 * bridges and jingles, or writes channels. Global edit-mode flags decide between the normal and
 * the edit-mode paths.
 */
package MiveTor;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;

import ElreBex.DMXFadeDescription;
import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXSceneBridge;
import ElreBex.LiveShowDMXVIP;

import LiveShowObjectPackage.LiveShowObject;

import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowVIP;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Can be externalized and used as a DMXDeviceFilter filter; its nested container holds the scene's
 * per-device values.
 */
public class DMXScene
   implements Externalizable, DMXDeviceFilter.FilterInterface
{

   /**
    * Map of per-device scene values plus fade and mix settings; it listens for device property
    * changes so entries can react to device type changes.
    */
   public static class DMXSceneValueContainer
      implements Externalizable, PropertyChangeListener
   {
      /**
       * Keyed by the device ID string; addDMXSceneDeviceValues keeps at most one entry per ID, and
       * the first one added stays.
       */
      protected HashMap<String,DMXSceneDeviceValues> m_DMXSceneDeviceHashMap;
      /**
       * Owning scene; removeDMXDevice marks it changed when it is not null.
       */
      protected DMXScene m_DMXScene;
      /**
       * The three fade values and the mix source flag are only stored and returned by their
       * accessors here.
       */
      protected double m_FadeProgress;
      protected double m_FadeInProgress;
      protected double m_FadeOutProgress;
      protected int    m_FlagMixSource;
      /**
       * writeDMXSceneLight sets this to true only for the length of its mixMain call, then
       * restores the caller's value.
       */
      protected boolean m_OverwriteManualValues; // During Manual Setting, all mixed values can overwrite the manual set value.


      /**
       * Adds 8 bytes of header (list count and version) to the sum of every entry's own estimate;
       * three entries of 100 bytes each give 8 + 300 = 308.
       */
      public long getDiskSpaceEstimated()
      {
         long longBytesCount = 0;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;
         Object[] o_HashMapValues = m_DMXSceneDeviceHashMap.values().toArray();

         int intDMXSceneValuesCount = o_HashMapValues.length;

         longBytesCount += 4; // write list count
         longBytesCount += 4; // write bool Version
         for (int intSceneValues = 0; intSceneValues < intDMXSceneValuesCount; intSceneValues++)
         {
            o_DMXSceneDeviceValues = (DMXSceneDeviceValues) o_HashMapValues[intSceneValues];
            longBytesCount += o_DMXSceneDeviceValues.getDiskSpaceEstimated();
         }

         return longBytesCount;
      }


      public void close()
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues;
         // Stops listening to the shared channel tree model before the entries are released.
         DMXDevice.getTreeModel_Device_Channels().removePropertyChangeListener(this);

         if (m_DMXSceneDeviceHashMap != null)
         {
            // The values are copied to an array first because removeDMXSceneDeviceValues removes
            // from the map; walking the live values view while removing would throw
            // ConcurrentModificationException.
            Object[] o_HashMapValues = m_DMXSceneDeviceHashMap.values().toArray();
            int intDMXSceneValuesCount = o_HashMapValues.length;

            for (int intSceneValues = intDMXSceneValuesCount - 1; intSceneValues >= 0; intSceneValues--)
            {
               o_DMXSceneDeviceValues = (DMXSceneDeviceValues) o_HashMapValues[intSceneValues];
               // Each removal also unregisters the device listener and closes the entry, so the
               // container ends up empty.
               removeDMXSceneDeviceValues(o_DMXSceneDeviceValues);
            }
         }
      }


      public DMXScene getDMXScene()
      {
         return m_DMXScene;
      }

      public int getFlagMixSource()
      {
         return m_FlagMixSource;
      }

      public void setFlagMixSource(int p_FlagMixSource)
      {
         m_FlagMixSource = p_FlagMixSource;
      }

      public void setFadeProgress(double p_FadeProgress)
      {
         m_FadeProgress = p_FadeProgress;
      }

      public double getFadeProgress()
      {
         return m_FadeProgress;
      }

      public void setFadeInProgress(double p_FadeProgress)
      {
         m_FadeInProgress = p_FadeProgress;
      }

      public double getFadeInProgress()
      {
         return m_FadeInProgress;
      }

      public void setFadeOutProgress(double p_FadeProgress)
      {
         m_FadeOutProgress = p_FadeProgress;
      }

      public double getFadeOutProgress()
      {
         return m_FadeOutProgress;
      }

      public void setOverwriteManualValues(boolean p_Overwrite)
      {
         m_OverwriteManualValues = p_Overwrite;
      }

      public boolean getOverwriteManualValues()
      {
         return m_OverwriteManualValues;
      }

      /**
       * Counts stored entries only, not every device in the global registry.
       */
      public int getDeviceCount()
      {
         return m_DMXSceneDeviceHashMap.size();
      }

      /**
       * Ignores null entries and entries without a device, because the map needs a device ID as
       * key.
       */
      public void addDMXSceneDeviceValues(DMXSceneDeviceValues p_DMXSceneDeviceValues)
      {
         if (p_DMXSceneDeviceValues == null)
            return;

         DMXDevice o_DMXDevice;

         o_DMXDevice = p_DMXSceneDeviceValues.getDMXDevice();
         if (o_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(o_DMXDevice.getID());
         // Whether the same object or a different one is already stored, nothing changes, so the
         // device listener is added only once for each ID.
         if (o_DMXSceneDeviceValues != null)
         {
            if (o_DMXSceneDeviceValues == p_DMXSceneDeviceValues)
            {
               return;
            }
            else
            {
               // another entry for this device already exists, keep it
               return;
            }
         }

         m_DMXSceneDeviceHashMap.put(o_DMXDevice.getID(), p_DMXSceneDeviceValues);

         // Only the device type property is watched, so this container hears of type changes for
         // the devices it stores.
         o_DMXDevice.addPropertyChangeListener("dmxdeviceDMXDeviceType", this);
      }

      /**
       * Removes only the exact object stored for its device ID; a stale or foreign entry for the
       * same device is left in place.
       */
      public void removeDMXSceneDeviceValues(DMXSceneDeviceValues p_DMXSceneDeviceValues)
      {
         if (p_DMXSceneDeviceValues == null)
            return;

         DMXDevice o_DMXDevice;

         o_DMXDevice = p_DMXSceneDeviceValues.getDMXDevice();
         if (o_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(o_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != p_DMXSceneDeviceValues)
         {
            // not the registered entry for this device
            return;
         }

         // Removing the listener, then the map entry, then closing the entry undoes
         // addDMXSceneDeviceValues in reverse.
         o_DMXDevice.removePropertyChangeListener("dmxdeviceDMXDeviceType", this);
         m_DMXSceneDeviceHashMap.remove(o_DMXDevice.getID());
         o_DMXSceneDeviceValues.close();
      }

      /**
       * Get-or-create: returns the existing entry for this device ID, or a new entry bound to this
       * container and the device.
       */
      public DMXSceneDeviceValues addDMXDevice(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return null;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != null)
         {
            // The existing entry is given the passed device object again, so it refers to the
            // object the caller holds now.
            o_DMXSceneDeviceValues.setDMXDevice(p_DMXDevice); // Set the same DMX Device again.
         }
         else
         {
            o_DMXSceneDeviceValues = new DMXSceneDeviceValues(this);
            o_DMXSceneDeviceValues.setDMXDevice(p_DMXDevice);
            // Registration can still refuse the entry, for example if getDMXDevice on it returns
            // null, and the new entry is returned anyway.
            addDMXSceneDeviceValues(o_DMXSceneDeviceValues);
         }

         return o_DMXSceneDeviceValues;
      }

      /**
       * Returns the removed entry, or null if the device had none.
       */
      public DMXSceneDeviceValues removeDMXDevice(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return null;

         DMXScene o_DMXScene = m_DMXScene;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != null)
         {
            removeDMXSceneDeviceValues(o_DMXSceneDeviceValues);
         }

         // The scene is marked changed even when no entry existed for the device.
         if (o_DMXScene != null)
            o_DMXScene.externalChanged(); // mark the scene as changed

         return o_DMXSceneDeviceValues;
      }

      /**
       * Like addDMXDevice but never creates: a device with no entry gives null.
       */
      public DMXSceneDeviceValues refreshDMXDevice(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return null;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != null)
            o_DMXSceneDeviceValues.setDMXDevice(p_DMXDevice);

         return o_DMXSceneDeviceValues;
      }

      /**
       * Fills the play object for every registered device, all with the fade description taken
       * from the play object itself; devices missing from either container are skipped in
       * fillPlayObject.
       */
      public void fillPlayObject_DMXObject(LiveShowDMXObject p_LiveShowDMXObject, DMXSceneValueContainer p_DMXSceneValueContainer, float p_VolumeFactor, double p_FadeProgress,
         boolean p_FadeIn, boolean p_FadeOut)
      {
         DMXFadeDescription o_DMXFadeDescription;
         DMXDevice o_DMXDevice = null;
         o_DMXFadeDescription = p_LiveShowDMXObject.getDMXFadeDescription();

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               fillPlayObject(o_DMXDevice, p_DMXSceneValueContainer, p_VolumeFactor, p_LiveShowDMXObject,
                  o_DMXFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);
            }
         }
      }

      /**
       * Like fillPlayObject_DMXObject, but each device's fade can come from one of the objects
       * read last instead of from the bridge.
       */
      public void fillPlayObject_DMXSceneBridgePre(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, ArrayList<LiveShowDMXObject> p_LiveShowDMXObjectsLastRead, DMXSceneValueContainer p_DMXSceneValueContainer, float p_VolumeFactor, double p_FadeProgress,
         boolean p_FadeIn, boolean p_FadeOut)
      {
         DMXFadeDescription o_DMXFadeDescription;
         DMXDevice o_DMXDevice = null;
         LiveShowDMXObject o_LiveShowDMXObject;
         DMXScene o_DMXScene;

         o_DMXFadeDescription = p_LiveShowDMXSceneBridge.getDMXFadeDescription();

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               // The bridge's fade is set again for each device so that an override chosen for the
               // previous device does not carry over to this one.
               o_DMXFadeDescription = p_LiveShowDMXSceneBridge.getDMXFadeDescription();

               // use the fade of the first last-read object whose scene has this device's dimmer on
               for (int intDMXObject = 0; intDMXObject < p_LiveShowDMXObjectsLastRead.size(); intDMXObject++)
               {
                  o_LiveShowDMXObject = p_LiveShowDMXObjectsLastRead.get(intDMXObject);

                  o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                  if (o_DMXScene != null &&
                     o_DMXScene.isDimmerOn(o_DMXDevice))
                  {
                     o_DMXFadeDescription = o_LiveShowDMXObject.getDMXFadeDescription();
                     break;
                  }
               }

               fillPlayObject(o_DMXDevice, p_DMXSceneValueContainer, p_VolumeFactor, p_LiveShowDMXSceneBridge,
                  o_DMXFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);
            }
         }
      }


      /**
       * Returns false when the device is null or when either container gives no entry for it; both
       * lookups use getDMXSceneDeviceValues, so entries are created for any device known to the
       * registry.
       */
      public boolean fillPlayObject(DMXDevice p_DMXDevice, DMXSceneValueContainer p_DMXSceneValueContainer, float p_VolumeFactor, LiveShowObject p_LiveShowObject, DMXFadeDescription p_DMXFadeDescription, double p_FadeProgress,
         boolean p_FadeIn, boolean p_FadeOut)
      {
         if (p_DMXDevice == null)
            return false;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = getDMXSceneDeviceValues(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
            return false;

         DMXSceneDeviceValues o_DMXSceneDeviceValuesFrom = p_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValuesFrom == null)
            return false;

         // This container's entry is filled from the matching entry of p_DMXSceneValueContainer;
         // the leading true is passed unchanged to DMXSceneDeviceValues.fillPlayObject.
         o_DMXSceneDeviceValues.fillPlayObject(true, o_DMXSceneDeviceValuesFrom, p_LiveShowObject, p_VolumeFactor, p_DMXFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);

         return true;
      }


      /**
       * Asks every registered device's entry to recompute its pan/tilt virtual point from its
       * stored angles.
       */
      public void setPanTilt_VirtualPointFromAngles()
      {
         DMXDevice o_DMXDevice = null;

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
               setPanTilt_VirtualPointFromAngles(o_DMXDevice);
         }
      }

      /**
       * The device must not be null because getID is called on it at once; the loop above passes
       * only non-null devices.
       */
      public void setPanTilt_VirtualPointFromAngles(DMXDevice p_DMXDevice)
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues = getDMXSceneDeviceValues(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
            return;

         o_DMXSceneDeviceValues.setPanTilt_VirtualPointFromAngles();
      }


      /**
       * Clears every registered device's entry for the given playable, creating entries that do
       * not exist yet.
       */
      public void clearDMXSceneLight(Playable p_Playable)
      {
         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice <  intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
               clearDMXSceneLight(o_DMXDevice, p_Playable);
         }
      }

      public void clearDMXSceneLight(DMXDevice p_DMXDevice, Playable p_Playable)
      {
         if (p_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
         {
            // An entry is created first so the clear also reaches devices this container did not
            // hold yet.
            o_DMXSceneDeviceValues = addDMXDevice(p_DMXDevice);
            if (o_DMXSceneDeviceValues == null)
               return;
         }

         o_DMXSceneDeviceValues.clear(p_Playable);
      }


      /**
       * Captures current values from every device and then writes the container back out through
       * writeDMXSceneLight.
       */
      public void saveDMXSceneLight()
      {
         DMXDevice o_DMXDevice;

         // The device count is read on every pass of the loop, unlike the passes that store it
         // once before the loop.
         for (int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
               saveDMXSceneLight(o_DMXDevice);
         }

         writeDMXSceneLight();
      }

      public void saveDMXSceneLight(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
         {
            o_DMXSceneDeviceValues = addDMXDevice(p_DMXDevice);
            if (o_DMXSceneDeviceValues == null)
               return;
         }

         // LiveShowDMXVIP.EDITMODEON chooses between the normal capture and the edit-mode capture
         // for each device.
         if (!LiveShowDMXVIP.EDITMODEON)
            o_DMXSceneDeviceValues.saveDMXDeviceValues(p_DMXDevice);
         else
            o_DMXSceneDeviceValues.saveDMXDeviceValues_EditMode(p_DMXDevice);

      }


      /**
       * Runs cleanUpDMXSceneLight for every registered device in the global list.
       */
      public void cleanUpDMXSceneLight()
      {
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
               cleanUpDMXSceneLight(o_DMXDevice);
         }
      }

      public void cleanUpDMXSceneLight(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
         {
            o_DMXSceneDeviceValues = addDMXDevice(p_DMXDevice);
            if (o_DMXSceneDeviceValues == null)
               return;
         }

         // Devices whose stored dimmer is on keep their values; only entries with the dimmer off
         // are cleaned up.
         if (o_DMXSceneDeviceValues.isDimmerOn())
            return;

         o_DMXSceneDeviceValues.cleanUpDMXDeviceValues(p_DMXDevice);

         if (!LiveShowDMXVIP.EDITMODEON)
            ;
      }


      /**
       * Outside edit mode the container's values are mixed into the main mix and that mix is
       * written to the channels; in edit mode each device's entry writes its own values directly.
       */
      public void writeDMXSceneLight()
      {
         // This reads LiveShowVIP.EDITMODEON, while saveDMXSceneLight chooses its path from
         // LiveShowDMXVIP.EDITMODEON.
         if (!LiveShowVIP.EDITMODEON)
         {
            boolean boolOldOverwrite = getOverwriteManualValues();

            setOverwriteManualValues(true);  // let the values of this container overwrite manually set values while mixing
            mixMain(this);
            // Restoring right after the mix keeps later mixes, which do not come from this method,
            // following the caller's setting.
            setOverwriteManualValues(boolOldOverwrite);  //  reset m_OverwriteManualValues to the previous status

            writeMainMixToChannels(false);
         }
         else
            writeDMXSceneToChannels_EditMode();
      }

      public void writeDMXSceneToChannels_EditMode()
      {
         DMXDevice o_DMXDevice;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;
         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();

         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(o_DMXDevice.getID());
               if (o_DMXSceneDeviceValues == null)
               {
                  o_DMXSceneDeviceValues = addDMXDevice(o_DMXDevice);
                  // addDMXDevice returns null only for a null device, which the check above
                  // already excludes, so this return that ends the whole loop does not happen
                  // here.
                  if (o_DMXSceneDeviceValues == null)
                     return;
               }

               o_DMXSceneDeviceValues.writeDMXSceneToChannels_EditMode();
            }
         }
      }

      /**
       * Two phases: every device's entry writes its values, then each universe from index 1 upward
       * is told to output its channels, so the output sees all devices' values written.
       */
      public void writeDMXSceneToChannels(boolean p_ManuallySet)
      {
         DMXDevice o_DMXDevice;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;
         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         DMXUniverse o_DMXUniverse;

         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(o_DMXDevice.getID());
               if (o_DMXSceneDeviceValues == null)
               {
                  o_DMXSceneDeviceValues = addDMXDevice(o_DMXDevice);
                  if (o_DMXSceneDeviceValues == null)
                     return;
               }

               // The first argument is always false from here; p_ManuallySet is passed on
               // unchanged.
               o_DMXSceneDeviceValues.writeDMXSceneToChannels(false, p_ManuallySet);
            }
         }

         // The universe loop starts at index 1, so the universe at index 0 is not asked to output
         // here.
         for (int intUniverse = 1; intUniverse < DMXUniverse.getDMXUniverseCount(); intUniverse++)
         {
            o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
            if (o_DMXUniverse != null)
               o_DMXUniverse.callDMXOutput_WriteChannels();
         }
      }



      /**
       * This container acts as the accumulating side: for each device, the matching entry of
       * p_DMXSceneValueContainer is mixed into this container's entry with the given fade-out
       * progress.
       */
      public void mixDMXSceneBridgePlayObjects(DMXSceneValueContainer p_DMXSceneValueContainer, double p_FadeOutProgress)
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues_Line;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;

         if (p_DMXSceneValueContainer == null)
            return;

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               o_DMXSceneDeviceValues_Line = getDMXSceneDeviceValues(o_DMXDevice.getID());
               if (o_DMXSceneDeviceValues_Line != null)
               {
                  o_DMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
                  if (o_DMXSceneDeviceValues != null)
                     o_DMXSceneDeviceValues_Line.mixDMXSceneBridgePlayObjects(o_DMXSceneDeviceValues, p_FadeOutProgress);
               }
            }
         }
      }

      /**
       * Adds each device's entry of p_DMXSceneValueContainer into this container's jingle sum;
       * p_Reset is passed on to each entry's mixInJingle.
       */
      public void mixInJingle(DMXSceneValueContainer p_DMXSceneValueContainer, boolean p_Reset)
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues_JingleSum;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;

         if (p_DMXSceneValueContainer == null)
            return;

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               o_DMXSceneDeviceValues_JingleSum = getDMXSceneDeviceValues(o_DMXDevice.getID());
               if (o_DMXSceneDeviceValues_JingleSum != null)
               {
                  o_DMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
                  if (o_DMXSceneDeviceValues != null)
                     o_DMXSceneDeviceValues_JingleSum.mixInJingle(o_DMXSceneDeviceValues, p_Reset);
               }
            }
         }
      }


      /**
       * Returns null only for an ID the global registry does not know; a known device with no
       * entry gets one created here.
       */
      public DMXSceneDeviceValues getDMXSceneDeviceValues(String p_DeviceID)
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DeviceID);
         if (o_DMXSceneDeviceValues == null)
         {
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(p_DeviceID);
            if (o_DMXDevice == null)
               return null;

            addDMXDevice(o_DMXDevice);
         }

         // The map is read again instead of using addDMXDevice's return value, because
         // addDMXDevice can return an entry that was not registered; only registered entries come
         // back.
         return m_DMXSceneDeviceHashMap.get(p_DeviceID); // read again, addDMXDevice may have added the entry
      }

      /**
       * Package-private; gives the pan/tilt virtual point of the device's entry, creating the
       * entry if needed, or null for a null or unknown device.
       */
      DMXControl_GridPanTilt_DeviceSettings.VirtualPoint getVirtualPoint_PanTilt(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return null;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = getDMXSceneDeviceValues(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
            return null;

         return o_DMXSceneDeviceValues.getVirtualPoint_PanTilt();
      }

   }

}
