/*
 * Links a control dimension to one or more internal channels of a DMX device and converts between
 * one combined multi-byte value and the separate per-channel byte values. The getters build the
 * combined value by walking the channel list from last to first and weighting each channel by
 * successive powers of 256, so the first listed channel is the most significant byte. The setters
 * split a value the other way, starting from a divisor of m_MaxValue+1. The refresh methods read
 * combined values from the device, store them in the value fields, fire "valueInterface" changes
 * and push values into the control object; LiveShowVIP.EDITMODEON chooses between the execution
 * path and the edit-mode path. Device lookups in most paths are bracketed by the shared
 * LiveCloseSemaphore, and a failed entry or a missing device makes a method return without doing
 * anything.
 */
package QuameZa;

import PrivoVik.LiveShowDMXDeviceEditor;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShowVIP;
import SPITActionPackage.SPIT_Action_Interface;
import SynchronizationPackage.LiveCloseSemaphore;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.JPanel;

/**
 * Abstract Swing panel that also receives property change events; the nested DeviceControlLink
 * carries the mapping between device channel bytes and a control dimension value.
 */
public abstract class DMXControlComponent extends JPanel 
            implements PropertyChangeListener, SPIT_Action_Interface
{
   /**
   'DeviceControlLink' is a class that connects a 'ControlDimensionType'-
   object with a member of a connected 'DMXDevice'. It tracks the value
   of the Dimension as well as the value(s) of the DMX-Channel and 
   synchronizes both accordingly. If the 'device internal channel' consists
   of more than one 'member of a Device' then the value of the Dimension is calculated
   by all of these members.
   */
   public static class DeviceControlLink implements Externalizable, PropertyChangeListener
   {
      /**
       * Device whose internal channels are read and written; when it is null, the combining
       * getters return 0, getValue_Factor returns 1, the name getters return "" and most setters
       * return early.
       */
      private DMXDevice m_DMXDevice;
      /**
       * Key used to look up scene values; the literal "TEST" sends setValueByte_ControlDimension
       * to the device editor's scene values instead of a scene container.
       */
      private String m_DMXDeviceID;
      /**
       * Sector passed with every getInternalChannel and getChannelName call, so all linked
       * channels are read from this one sector of the device.
       */
      private int m_DMXDeviceSectorIndex;
      /**
       * Ordered device-internal channel indices: entry 0 is the most significant byte and the last
       * entry the least significant; the list size is the byte resolution used by every loop
       * below.
       */
      private ArrayList<Integer> 
                          m_DeviceInternalChannels;
      /**
       * Upper clamp for the splitting setters; m_MaxValue+1 is the starting divisor, so with two
       * channels and 65535 the byte factors are 256 and then 1.
       */
      private long        m_MaxValue;
      /**
       * Supplies the link counts and the ControlDimension instance that adjustControlDimension
       * uses to decide whether it may drive the control object.
       */
      private ControlDimensionType 
                  m_ControlDimensionType;
      
      // Items
      private ControlObject.ControlDisplayItem m_ControlDisplayItem;

      // Values
      private long        m_ValueControlDimension; // debit-credit
      /**
       * Combined channel value last read by refreshValuesInternalChannels or copied from
       * m_ValueInterface in refreshValueDMXReaden; adjustControlDimension passes it to the control
       * object.
       */
      private long        m_ValueChannels;   // debit-credit
      /**
       * Last combined interface value; a fresh read is compared with it, so "valueInterface" is
       * fired only when the value actually changes.
       */
      private long        m_ValueInterface; // should be the same as 'm_ValueChannels'
      /**
       * Combined edit-mode value stored by refreshValuesInternalChannels_EditMode and pushed by
       * adjustControlDimension_EditMode.
       */
      private long        m_ValueEditMode; 
      /**
       * Cached result of getValue_Factor, refreshed after setValueByte_Factor changes a channel
       * factor.
       */
      private double      m_ValueFactor;
      /**
       * Layout code from calculatedLinkedByteResolution: 3 when both the first (MSB) and second
       * (LSB) indices are valid, 2 for MSB only, 1 for LSB only, 0 for none.
       */
      private int         m_FlagLinkedBytes;

      /**
       * Largest value for the linked layout: 65535 for two bytes, 65280 (255*256) for MSB only,
       * 255 for LSB only; it is left unchanged when the code is 0.
       */
      private int         m_ValueLinkedMaximum;
      
      /**
       * Guards device access; each enterWorkerSection that returns true must be matched by
       * leaveWorkerSection, and a false return makes the caller do nothing.
       */
      private LiveCloseSemaphore m_LiveCloseSemaphore;
      /** 
      * ProperyChangeSupport for firing property changes.
      */
      private SinglePropertyChangeSupport m_PropertyChangeSupport;

      /**
       * Treats the first channel entry as MSB and the second as LSB, and counts an entry only when
       * its index is not negative. For example, channels [4,5] give code 3 with maximum 65535, [4]
       * gives 2 with 65280, and an empty list gives 0.
       */
      private void calculatedLinkedByteResolution()
      {
         int intChannelIndexLSB = -1;
         int intChannelIndexMSB = -1;
         if (m_DeviceInternalChannels.size() > 0)
        	 intChannelIndexMSB = m_DeviceInternalChannels.get(0);
         if (m_DeviceInternalChannels.size() > 1)
        	 intChannelIndexLSB = m_DeviceInternalChannels.get(1);
         if (intChannelIndexLSB >= 0 &&
             intChannelIndexMSB >= 0)
         {
            m_FlagLinkedBytes = 3;
            m_ValueLinkedMaximum = 65535;
         }
         else if (intChannelIndexMSB >= 0)
         {
            m_FlagLinkedBytes = 2;
            m_ValueLinkedMaximum = 65280;
         }
         else if (intChannelIndexLSB >= 0)
         {
            m_FlagLinkedBytes = 1;
            m_ValueLinkedMaximum = 255;
         }
         else
         {
            m_FlagLinkedBytes = 0;
         }
      }         

      public int getByteResolution_Linked()
      { 
         return m_FlagLinkedBytes;
      }

      public int getValueLinkedMaximum()
      { 
         return m_ValueLinkedMaximum;
      }

      /**
       * Channel names come from the device, so a device type change refreshes the display item's
       * name from the current device.
       */
      public void eventDeviceTypeChanged()
      { 
         if (m_ControlDisplayItem != null)
         {
            m_ControlDisplayItem.setName(getDMXDeviceChannelName());
         }
      }

      /**
       * Counts the linked channels only; it does not depend on m_FlagLinkedBytes or on whether
       * those channels exist in the device.
       */
      public int getByteResolution()
      { 
         return m_DeviceInternalChannels.size();
      }
      
      public int getDeviceInternalChannel(int p_ByteIndex)
      { 
         // Out-of-range byte indices yield -1 rather than an exception.
         if (p_ByteIndex < 0 ||
             p_ByteIndex >= m_DeviceInternalChannels.size())
            return -1;
         return m_DeviceInternalChannels.get(p_ByteIndex);
      }
      
      public String getDMXDeviceID()
      { 
         return m_DMXDeviceID;
      }
      
      public DMXDevice getDMXDevice()
      { 
         return m_DMXDevice;
      }
      
      public String getDMXDeviceName()
      { 
         String stringName = "";
         if (m_DMXDevice == null)
         {
          return stringName;
         }
         stringName = m_DMXDevice.getName();
         return stringName;
      }

      public int getDMXDeviceSectorIndex()
      { 
         return m_DMXDeviceSectorIndex;
      }

      /**
       * Builds the device name followed by each linked channel's name, each preceded by a space,
       * in list order (MSB first); returns "" when no device is attached.
       */
      public String getDMXDeviceChannelName()
      { 
         String stringName = "";
         if (m_DMXDevice == null)
         {
          return stringName;
         }
         stringName = m_DMXDevice.getName();
         for (int intByte = 0; 
              intByte < m_DeviceInternalChannels.size();
              intByte++)
         {
            stringName += " ";
            stringName += m_DMXDevice.getChannelName(
                                        m_DMXDeviceSectorIndex,
                                        m_DeviceInternalChannels.get(intByte));
         }
         return stringName;
      }
      
      /**
      Sets the instance of 'ControlDisplayItem' (the member that displays
      the Name).
      */
      public void setInstanceControlDisplayItem(
                  ControlObject.ControlDisplayItem
                          p_ControlDisplayItem)
      {
         // Re-setting the same instance returns early, so it is not detached, renamed or refreshed
         // again.
         if (m_ControlDisplayItem == p_ControlDisplayItem)
            return;
         
         // remove OLD item
         ControlObject.ControlDisplayItem
                          oldValue = m_ControlDisplayItem;
         if (oldValue != null)
         {
           // The old item is removed from its own control dimension before the field is replaced,
           // so it does not stay registered there.
           oldValue.getControlDimension().removeControlDisplayItem(
                                         m_ControlDisplayItem);
         }
         // set the NEW item...
         m_ControlDisplayItem = p_ControlDisplayItem;
         if (m_ControlDisplayItem != null)
         {
            // The new item takes its name from the device and channel names.
            m_ControlDisplayItem.setName(getDMXDeviceChannelName());
         }
         
         if (m_DMXDevice != null)
         {
            // Re-reads the interface value once a device is present; this may fire a
            // "valueInterface" change.
            refreshValueDMXInterface();
         }
      }
      
      public ControlObject.ControlDisplayItem getControlDisplayItem()
      {
         return m_ControlDisplayItem;
      }
      
      /**
      New value for the DMXDevice for a single Byte-member. If the
      'p_ControlDimensionType' holds several devices' channels then
      this channels are NOT affected. 
      @p_ByteIndex: if the 'm_DeviceInternalChannel' consists of more than
                one channel-member so 'p_ByteIndex>0' is the n+1-th member
                of the group of the affected DMXDevice 
      */
      public void setValueByte_ControlDimension(   
           int         p_ByteIndex,
           int         p_Value,
           boolean     p_ChangedManually)
      {
    		// With no device there is nothing to write; the byte index must address one of the
    		// linked channels.
    		if (m_DMXDevice == null)
    			return;
         if (p_ByteIndex < 0 ||
             p_ByteIndex >= getByteResolution())
            return;
         // Works on a local copy of the device reference, so the later lookup is done on the same
         // object that was null-checked.
         DMXDevice o_DMXDevice = m_DMXDevice;
         if (o_DMXDevice == null)
         {
            return;
         }
         // The semaphore covers only the channel lookup and is released straight away, so the
         // scene and channel updates below run outside the worker section.
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         DMXDevice.InternalChannel o_DMXDeviceInternalChannel =
                o_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(p_ByteIndex));
         m_LiveCloseSemaphore.leaveWorkerSection();
         if (o_DMXDeviceInternalChannel == null)
         {
            // no channel means end of operation, nothing to set...
            return;
         }


         // adjust the 'value' in the scene, if it has a scene at all...
         DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues;
         // Chooses which scene values to update: "TEST" uses the device editor's values, execution
         // mode uses the mixer container, and edit mode uses the edit-mode container; any of these
         // may give null, and then the scene step is skipped.
         if ("TEST".equals(m_DMXDeviceID))
         {
            o_DMXSceneDeviceValues = LiveShowDMXDeviceEditor.s_SelfReference.getDMXSceneDeviceValues();
         }
         else
         if (!LiveShowVIP.EDITMODEON)
         {
            // EXECUTION-Mode...
            o_DMXSceneDeviceValues = DMXScene.s_DMXSceneValueContainer_Mixer.getDMXSceneDeviceValues(m_DMXDeviceID);
         }
         else
         { // EDITMODEON-flag is set !!!
            o_DMXSceneDeviceValues = DMXScene.s_DMXSceneValueContainer_EditMode.getDMXSceneDeviceValues(m_DMXDeviceID);
         }

         if (o_DMXSceneDeviceValues != null)
         {
            DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = o_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues(m_DMXDeviceSectorIndex); 
            if (o_DMXSceneDeviceSectorValues != null)
            {
                int intInternalChannelIndex = (int)m_DeviceInternalChannels.get(p_ByteIndex);
                // The scene value is compared as a double and written only when it differs; the
                // manual flag is only ever set to true here and is never cleared.
                if (o_DMXSceneDeviceSectorValues.getDeviceValue(
                                        intInternalChannelIndex).doubleValue() 
                    != p_Value)
                {
                   o_DMXSceneDeviceSectorValues.setDeviceValue(
                                           intInternalChannelIndex,
                                           p_Value);
                   if (p_ChangedManually)
                   { // set manual flag...
                     o_DMXSceneDeviceSectorValues.setDeviceValueSetManually(
                                        intInternalChannelIndex,
                                        p_ChangedManually);
                   }
                }
            }
         }


                   
        // Compares against the channel's plain value; when it is equal, the channel is not written
        // and m_ValueControlDimension is not recomputed, although the scene may already have been
        // updated above.
        int intOldValue = o_DMXDeviceInternalChannel.getValue();
        if (intOldValue == p_Value)
        { // value not changed, nothing to set...
           return;
        }
        o_DMXDeviceInternalChannel.setValueByte_ControlDimension(p_Value);
        // Re-reads every linked byte so the cached combined value matches the channel that was
        // just written.
        m_ValueControlDimension = getValue_ControlDimension();
      }

      /**
      Gets the control dimension value of this object, taken from the
      device channel member(s) that is(are) linked.
      */
      public long getValue_ControlDimension()
      {
         // Combines the control-dimension byte of each channel, last to first, with weights 1,
         // 256, 65536 and so on; with MSB byte 1 and LSB byte 2 the result is 1*256+2 = 258. A
         // missing channel adds nothing but still advances the weight.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue=0l;
         long longByteFactor = 1l;
         boolean boolOnlyOneByte = false;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel =
                   m_DMXDevice.getInternalChannel(
                      m_DMXDeviceSectorIndex, 
                      m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueByte_ControlDimension();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }
      
      /**
      Set the factor for this object with the value of the the device channel.
      */
      public void setValueByte_Factor(   
           int         p_ByteIndex,
           double      p_Value)
      {
         // Checks the byte index before the device, then uses the same short semaphore bracket
         // around the lookup as the control-dimension setter.
         if (p_ByteIndex < 0 ||
             p_ByteIndex >= getByteResolution())
            return;
         DMXDevice o_DMXDevice = m_DMXDevice;
         if (o_DMXDevice == null)
         {
            return;
         }
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         DMXDevice.InternalChannel o_DMXDeviceInternalChannel =
                    o_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(p_ByteIndex));
         m_LiveCloseSemaphore.leaveWorkerSection();
         if (o_DMXDeviceInternalChannel == null)
         {
            // no channel means end of operation, nothing to set...
            return;
         }
        double doubleOldValue = o_DMXDeviceInternalChannel.getValueByte_MasterFactor();
        if (doubleOldValue == p_Value)
        { // value not changed, nothing to set...
           return;
        }
        // Passes this link along with the new factor, so the channel receives the link object as
        // well as the value.
        o_DMXDeviceInternalChannel.setValueByte_MasterFactor(
                                          this, 
                                          p_Value);
        m_ValueFactor = getValue_Factor();
      }

      /**
      Get the factor for this object.
      */
      public double getValue_Factor()
      {
         // Walks the channels last to first and overwrites the result each time, so the factor of
         // the first listed existing channel wins; the result is 1 when there is no device or no
         // channel is found.
         if (m_DMXDevice == null)
         {
          return 1d;
         }
         double doubleValue = 1d;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               double doubleChannelValue = o_DMXDeviceInternalChannel.getValueByte_MasterFactor();
               doubleValue = doubleChannelValue;
            }
         }
         return doubleValue;
      }

      /**
      Gets the value of the given member byte of 'p_Value'.
      */
      public int getValueByte(
           long        p_Value,
           int         p_ByteIndex)
      {
         // Splits p_Value into the byte for p_ByteIndex, starting from the divisor m_MaxValue+1
         // and dividing it by 256 per channel. With m_MaxValue 65535, two channels and p_Value
         // 258: divisor 256 gives byte 0 = 1 with remainder 2, then divisor 1 gives byte 1 = 2. A
         // divisor that reaches 0 yields byte 0, and an index outside the list returns 0.
         long longValue = p_Value;
         int  intByteValue = 0;
         long longByteFactor = m_MaxValue+1l;
         
         for (int intByte = 0; 
              intByte < m_DeviceInternalChannels.size();
              intByte++)
         {
            longByteFactor /= 256l;
            if (longByteFactor <= 0l)
               intByteValue = 0;
            else
               intByteValue = (int)(longValue / longByteFactor);

            if (p_ByteIndex == intByte)
               return intByteValue;   
            
            // Takes the part already assigned to this byte away, so the next, less significant
            // byte sees only the remainder.
            longValue -= longByteFactor * intByteValue;
         }
         return 0;
      }
      
      /**
      Gets the value of the internal channels (taken from devices).
      */
      public long getValueInternalChannels()
      {
         // Same base-256 combination as getValue_ControlDimension, but from each channel's plain
         // getValue.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValue();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Refresh value for internal channels (taken from devices)
      ==> adjusts 'm_ValueChannels'
      */
      public void refreshValuesInternalChannels(
           boolean    p_ManuallySet)
      {
         // Holds the worker section across both the read and the push into the control object, so
         // both use the same device state.
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         long longValue = getValueInternalChannels();
         m_ValueChannels = longValue;
         adjustControlDimension(p_ManuallySet);
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Adjusts the control object of the control dimension to 'm_ValueChannels'.
      */
      public void adjustControlDimension(
           boolean     p_ChangedManually)
      {
         // Execution-mode only. The control object is driven directly only when this is the
         // dimension type's single link and it has no partner links, so the dimension value maps
         // to this link alone.
         if (LiveShowVIP.EDITMODEON)
            return;
         if (m_ControlDimensionType.getDeviceControlLinkCount() == 1 &&
             m_ControlDimensionType.getPartnerDeviceControlLinkCount() == 0)
         {
            ControlObject.ControlDimension o_ControlDimension = m_ControlDimensionType.getInstance();
            if (o_ControlDimension != null)
            {
               ControlObject o_ControlObject = o_ControlDimension.getControlObject();
               // Pushes m_ValueChannels, which callers must set before calling this method.
               o_ControlObject.adjustToValue(
                                 o_ControlDimension, 
                                 m_ValueChannels,
                                 p_ChangedManually);     
            }
         }
      }

      /**
      Sets the valid value for each single byte of the internal channels.
      */
      public void setValueInternalChannels_Validated(
           long        p_ValueValidated)
      {
         // Clamps to m_MaxValue, then splits the value MSB first like getValueByte. For example,
         // 70000 with m_MaxValue 65535 becomes 65535, which gives bytes 255 and 255.
         long longValue = p_ValueValidated;
         int  intByteValue = 0;
         long longByteFactor = m_MaxValue+1l;
         if (longValue > m_MaxValue)
            longValue = m_MaxValue;
         for (int intByteIndex = 0; 
              intByteIndex < m_DeviceInternalChannels.size(); 
              intByteIndex++)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel =
                                          m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByteIndex));
            longByteFactor /= 256l;
            if (longByteFactor <= 0l)
               intByteValue = 0;
            else
               intByteValue = (int)(longValue / longByteFactor);
            longValue -= longByteFactor * intByteValue;
            // A channel missing from the device still uses up its byte of the value, so the
            // remaining bytes keep their positions.
            if (o_DMXDeviceInternalChannel != null)
            {
               o_DMXDeviceInternalChannel.setValue_Validated(intByteValue);
            }
         }
      }

      /**
      Get the DMXChannels-value for this device member.
      */
      public long getValueInternalChannels_DMXChannels()
      {
         // Base-256 combination of each channel's DMX channel value, with the first listed channel
         // as the most significant byte.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueDMXChannel();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Get the EDITMODE-value for this device member.
      */
      public long getValueInternalChannels_EditMode()
      {
         // Base-256 combination of each channel's edit-mode value; returns 0 without a device.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValue_EditMode();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Refresh value for internal channels (taken from devices)
      ==> adjusts 'm_ValueEditMode'
      */
      public void refreshValuesInternalChannels_EditMode()
      {
         // Mirrors refreshValuesInternalChannels for edit mode, storing into m_ValueEditMode under
         // the worker section.
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         long longValue = getValueInternalChannels_EditMode();
         m_ValueEditMode = longValue;
         adjustControlDimension_EditMode();
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Adjusts the control object of the control dimension to 'm_ValueEditMode'
      in EDITMODE
      */
      public void adjustControlDimension_EditMode()
      {
         // Edit-mode counterpart of adjustControlDimension; it uses the same single-link,
         // no-partner rule and always reports the change as manual.
         if (!LiveShowVIP.EDITMODEON)
         {
            return;
         }
         if (m_ControlDimensionType.getDeviceControlLinkCount() == 1 &&
             m_ControlDimensionType.getPartnerDeviceControlLinkCount() == 0)
         {
            ControlObject.ControlDimension o_ControlDimension = m_ControlDimensionType.getInstance();
            if (o_ControlDimension != null)
            {
               ControlObject o_ControlObject = o_ControlDimension.getControlObject();
               o_ControlObject.adjustToValue(
                                 o_ControlDimension, 
                                 m_ValueEditMode,
                                 true);     
            }
         }
      }

      /**
      Sets the valid value for each single byte of the internal channels
      in EDITMODE
      */
      public void setValueInternalChannels_Validated_EditMode(
           long        p_ValueValidated)
      {
         // Edit-mode counterpart of setValueInternalChannels_Validated: it clamps to m_MaxValue
         // and writes each byte, MSB first, through setValue_Validated_EditMode.
         long longValue = p_ValueValidated;
         int  intByteValue = 0;
         long longByteFactor = m_MaxValue+1l;
         
         if (longValue > m_MaxValue)
            longValue = m_MaxValue;
         for (int intByteIndex = 0; 
              intByteIndex < m_DeviceInternalChannels.size(); 
              intByteIndex++)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByteIndex));
            longByteFactor /= 256l;
            if (longByteFactor <= 0l)
               intByteValue = 0;
            else
               intByteValue = (int)(longValue / longByteFactor);
            longValue -= longByteFactor * intByteValue;
            if (o_DMXDeviceInternalChannel != null)
            {
               o_DMXDeviceInternalChannel.setValue_Validated_EditMode(intByteValue);
            }
         }
      }

      /**
      Get the value for this device member.
      */
      public long getValueDMXInterface()
      {
         // Base-256 combination of each channel's interface value; refreshValueDMXInterface
         // compares this with m_ValueInterface.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(
                                    m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueDMXInterface();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Set the value of this device member taken from member of device(s).
      Fires a property change event.
      */
      public void refreshValueDMXInterface()
      {
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         long longValueInterface = getValueDMXInterface();
         // Fires only on a real change, passing the old and new values as Long objects to the
         // listeners.
         if (m_ValueInterface != longValueInterface)
         {
            long longOldValue = m_ValueInterface;
            m_ValueInterface = longValueInterface;
            m_PropertyChangeSupport.firePropertyChange(
                                          "valueInterface", 
                                          Long.valueOf(longOldValue),
                                          Long.valueOf(m_ValueInterface));
         }
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Get the input-value for this device member.
      */
      public long getValueDMXInterface_Input()
      {
         // Base-256 combination of each channel's interface input value;
         // refreshValueDMXReadenInput uses it.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(
                                    m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueDMXInterface_Input();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Set the value of this device member taken from member of device(s).
      The interface values of the device channels are set as control
      dimension values, a property change event is fired and the value
      is sent to the associated 'ControlDimension'.
      */
      public void refreshValueDMXReaden()
      {
         // Copies the device reference to a local first, so the null check and the loop below use
         // the same device.
         DMXDevice o_DMXDevice = m_DMXDevice;
         if (o_DMXDevice == null)
         {
            return;
         }
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }

         // values are copied to 'ControlDimensionTypes'...
         for (int intByte = 0; 
              intByte < getByteResolution();
              intByte++)
         {
            // Each existing channel's interface byte is written through
            // setValueByte_ControlDimension with the manual flag false, which also updates the
            // matching scene value.
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = o_DMXDevice.getInternalChannel(
                                    m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               int intNewValue = o_DMXDeviceInternalChannel.getValueDMXInterface();
               setValueByte_ControlDimension(
                  intByte,
                  intNewValue,
                  false);
            
            }
         }

         // Same change check and event as refreshValueDMXInterface, done after the bytes above
         // have been copied.
         long longValueInterface = getValueDMXInterface();
         if (m_ValueInterface != longValueInterface)
         {
            long longOldValue = m_ValueInterface;
            m_ValueInterface = longValueInterface;
            m_PropertyChangeSupport.firePropertyChange(
                                          "valueInterface", 
                                          Long.valueOf(longOldValue),
                                          Long.valueOf(m_ValueInterface));
         }

         // adjust the channel validated value...
         m_ValueChannels = m_ValueInterface;
         // Only execution mode pushes the new value, now also stored in m_ValueChannels, to the
         // control object.
         if (!LiveShowVIP.EDITMODEON)
         {
            adjustControlDimension(false);
         }
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Set the input-value of this device member taken from member of device(s).
      The value is copied into the input of the ControlDimension
      without validation!!!
      */
      public void refreshValueDMXReadenInput()
      {
         DMXDevice o_DMXDevice = m_DMXDevice;
         if (o_DMXDevice == null)
         {
            return;
         }
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }

         // Releases the worker section before this early return, so it is not left held when no
         // dimension type is set.
         if (m_ControlDimensionType == null)
         {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return;
         }

         long longValueInterfaceInput = getValueDMXInterface_Input();
         ControlObject.ControlDimension o_ControlDimension = 
                        m_ControlDimensionType.getControlDimension();
         // The combined raw input goes straight into the dimension's external input, with none of
         // the clamping done by the validated setters.
         o_ControlDimension.setValue_InputExternal(longValueInterfaceInput);
            
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Get the validated reverse value for this device member.
      */
      public long getValueDMXInterface_ValidatedReverse()
      {
         // Base-256 combination of each channel's validated reversed interface value, with the
         // first listed channel as the most significant byte.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(
                                    m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueDMXInterface_ValidatedReversed();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Sets the validated reverse value for each single byte of the
      internal channels.
      */
      public void setValueDMXInterface_ValidatedReverse(
           long        p_ValueValidatedReverse)
      {
         // Clamps to m_MaxValue and splits the value MSB first like the other validated setters,
         // writing each byte to its channel's validated-reverse interface value; missing channels
         // are skipped but still use up their byte.
         long longValue = p_ValueValidatedReverse;
         int  intByteValue = 0;
         long longByteFactor = m_MaxValue+1l;
         
         if (longValue > m_MaxValue)
            longValue = m_MaxValue;
         for (int intByteIndex = 0; 
              intByteIndex < m_DeviceInternalChannels.size(); 
              intByteIndex++)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByteIndex));
            longByteFactor /= 256l;
            if (longByteFactor <= 0l)
               intByteValue = 0;
            else
               intByteValue = (int)(longValue / longByteFactor);
            longValue -= longByteFactor * intByteValue;
            if (o_DMXDeviceInternalChannel != null)
            {
               o_DMXDeviceInternalChannel.setValueDMXInterface_ValidatedReverse(intByteValue);
            }
         }
      }
   }
}
