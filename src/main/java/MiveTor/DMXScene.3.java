package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;
import QuameZa.DMXControl_RGB;

import LiveShowControlObjects.ControlObject;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface {

    /**
     * Method to fill a dimmer with another Dimmer Value or RGB/RGBW-Values of another device scene
     *
     * @param p_CopyInterface_Dest Class to set the V-Value (DMXControlComponentPanel or DMXSceneValueContainer)
     * @param p_DMXDevice_Dest     Target DMXDevice
     * @param p_DMXScene_Dest      DMXScene of the target DMXDevice 
     * @param p_DMXDevice_Source   Source DMXDevice
     * @param p_DMXScene_Source    DMXScene of the source DMXDevice
     * @return 3 if something went wrong, 1 if normal, 2 if values calculated
     */
    public static int copyFromDimmer(DMXSceneCopyInterface p_CopyInterface_Dest,
            DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest,
            DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source) {
        // Every argument is required. Any null returns 3 before anything is written to the
        // destination.
        if (p_CopyInterface_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Dest == null) {
            return 3;
        }
        if (p_DMXScene_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Source == null) {
            return 3;
        }
        if (p_DMXScene_Source == null) {
            return 3;
        }

        int intValueCounter = 0;
        int intCopyEstimation = 1;

        DMXControlComponent o_DMXControlComponent_Source;
        // Without a destination dimmer there is nothing to write, so the copy fails before any
        // source value is read.
        DMXControlComponent o_DMXControlComponent_Dest = p_DMXDevice_Dest.getDMXControlComponent_Dimmer();
        if (o_DMXControlComponent_Dest == null) {
            return 3;
        }
        ControlObject o_ControlObject;
        double doubleDimmerValue;
        //Code to copy the scene from another DMXDevice
        o_DMXControlComponent_Source = p_DMXDevice_Source.getDMXControlComponent_Dimmer();
        if (o_DMXControlComponent_Source != null) {
            // A dimmer has a single value, kept on control object 0, dimension 0.
            doubleDimmerValue = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlComponent_Source.getDMXControlType(), 0, 0);
        } else {//If there is no actual dimmer value, we calculate something for the destination device, some tries...
            intCopyEstimation = 2;
            // Any of these colour channels means the colour itself carries the brightness, so the
            // destination dimmer is opened fully instead of being derived.
            if (((p_DMXDevice_Dest.getDMXControlComponentCountByDescription("rgbcmy") > 0) && (p_DMXDevice_Source.getDMXControlComponentCountByDescription("rgbcmy") > 0)) //If both RGB available, we take full power
                    || (p_DMXDevice_Dest.getDMXControlComponentCountByDescription("coloramber") > 0) //If the destination has an Amber-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorlime") > 0) //If the source has an LIME-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("coloruv") > 0) //If the source has an UV-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorcyan") > 0) //If the source has an Cyan-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colormagenta") > 0) //If the source has an Magenta-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("coloryellow") > 0) //If the source has an Yellow-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorwhite") > 0) //If the source has an White-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorwhitecold") > 0) //If the source has an White-Cold-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorwhitewarm") > 0)) //If the source has an White-Warm-Slider we take full power
            {
                // Full power means the maximum of the destination dimmer, not of the source.
                doubleDimmerValue = o_DMXControlComponent_Dest.getValueMaximum(0, 0);
            } else if (p_DMXDevice_Source.getDMXControlComponent_Dimmer_Substitutes_Count() > 0) {
                // Averages all non-negative values of the source's dimmer substitutes. Values 100,
                // 200 and -1 give (100 + 200) / 2 = 150, because a negative value is left out of
                // both the sum and the count.
                doubleDimmerValue = 0.0;
                for (int intDMXControl = 0; intDMXControl < p_DMXDevice_Source.getDMXControlComponent_Dimmer_Substitutes_Count(); intDMXControl++) {
                    o_DMXControlComponent_Source = p_DMXDevice_Source.getDMXControlComponent_Dimmer_Substitute(intDMXControl);
                    if (o_DMXControlComponent_Source != null) {
                        for (int intControlObject = 0; intControlObject < o_DMXControlComponent_Source.getControlObjectCount(); intControlObject++) {
                            o_ControlObject = o_DMXControlComponent_Source.getControlObject(intControlObject);
                            for (int intControlDimension = 0; intControlDimension < o_ControlObject.getControlDimensionCount(); intControlDimension++) {
                                double doubleValue = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlComponent_Source.getDMXControlType(), intControlObject, intControlDimension);
                                //Ignore negative values
                                if (doubleValue >= 0) {
                                    doubleDimmerValue += doubleValue;
                                    intValueCounter++;
                                }
                            }
                        }
                    }
                }
                if (intValueCounter > 0) {
                    doubleDimmerValue = doubleDimmerValue / intValueCounter;
                } else {
                    doubleDimmerValue = 0;
                }
            } else {
                // No dimmer, no usable colour and no substitutes: the destination dimmer is
                // closed, but the result is still written and flagged as calculated.
                doubleDimmerValue = 0.0;
            }
        }

        // The value is written first and the component is then marked done with the estimation, 1
        // for a direct copy or 2 for a derived value.
        p_CopyInterface_Dest.setValueCopyDMXScene(doubleDimmerValue, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlComponent_Dest.getDMXControlType(), 0, 0);
        p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimation, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlComponent_Dest);

        return intCopyEstimation;
    }//public static int copyFromDimmer(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)

    /**
     * Method to fill RGB/CMY color values using the RGB/CMY color values of another device scene
     *
     * @param p_CopyInterface_Dest      Class to set the V-Value (DMXControlComponentPanel or DMXSceneValueContainer)
     * @param p_DMXDevice_Dest          Target DMXDevice
     * @param p_DMXScene_Dest           DMXScene of the target DMXDevice
     * @param p_DMXDevice_Source        Source DMXDevice
     * @param p_DMXScene_Source         DMXScene of the source DMXDevice
     * @return 3 if something went wrong, 1 if normal, 2 if values calculated
     */
    public static int copyFromRGB(DMXSceneCopyInterface p_CopyInterface_Dest,
            DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest,
            DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source) {

        if (p_CopyInterface_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Dest == null) {
            return 3;
        }
        if (p_DMXScene_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Source == null) {
            return 3;
        }
        if (p_DMXScene_Source == null) {
            return 3;
        }

        DMXControl_RGB o_DMXControlRGB_Source;
        DMXControl_RGB o_DMXControlRGB_Dest;
        ArrayList<DMXControlComponent> o_DMXControlComponents_Source = null; //DMXSource RGB
        ArrayList<DMXControlComponent> o_DMXControlComponents_Dest = null; //DMXDest RGB
        ControlObject o_ControlObject_Source;
        ControlObject o_ControlObject_Dest;
        double doubleMaxValue = 0;
        int intValueCounter = 0;
        boolean boolSourceIsRGBLinked = false;
        ArrayList<Double> doubleColorValues;

        int intCopyEstimation = 1;

        // A null list is passed in, so the returned list is the only result. A null or empty
        // result means the device has no RGB/CMY component.
        o_DMXControlComponents_Dest = p_DMXDevice_Dest.getDMXControlComponentsByDescription("rgbcmy", o_DMXControlComponents_Dest);
        if (o_DMXControlComponents_Dest != null) {
            if (o_DMXControlComponents_Dest.size() <= 0) {
                return 3;
            }
        } else {
            return 3;
        }
        o_DMXControlComponents_Source = p_DMXDevice_Source.getDMXControlComponentsByDescription("rgbcmy", o_DMXControlComponents_Source);
        if (o_DMXControlComponents_Source != null) {
            if (o_DMXControlComponents_Source.size() <= 0) {
                return 3;
            }
        } else {
            return 3;
        }

        // Six slots: indices 0 to 2 hold the RGB values and 3 to 5 the CMY values, summed per
        // index across all source components.
        doubleColorValues = new ArrayList<>(6);
        int intColor;
        double doubleValue;
        //Init
        for (intColor = 0; intColor < 6; intColor++) {
            doubleColorValues.add(0.0);
        }
        // With a different number of components they cannot be paired, so every source component
        // is averaged into one colour that is written to every destination component.
        if (o_DMXControlComponents_Dest.size() != o_DMXControlComponents_Source.size()) { //In case the device really has different numbers of RGB components
            intCopyEstimation = 2;
            //Collect all values or set them to default if it is not linked and finish
            intValueCounter = 0;
            // The source is taken as RGB-driven until any linked object at index 3 or above shows
            // up, which marks it as CMY- or self-controlled and reverses the conversion direction
            // below.
            boolSourceIsRGBLinked = true;
            for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents_Source.size(); intDMXControl++) {
                // The cast assumes every "rgbcmy" component is a DMXControl_RGB; any other type
                // throws ClassCastException.
                o_DMXControlRGB_Source = (DMXControl_RGB) o_DMXControlComponents_Source.get(intDMXControl);
                if (o_DMXControlRGB_Source != null) {
                    for (int intControlObject = 0; intControlObject < o_DMXControlRGB_Source.getControlObjectCount(); intControlObject++) {
                        o_ControlObject_Source = o_DMXControlRGB_Source.getControlObject(intControlObject);
                        if (o_ControlObject_Source != null) { //We check for linked, because otherwise we summ()es nonlinked Colors as well
                            if (o_DMXControlRGB_Source.getIsLinked(o_DMXControlRGB_Source.getControlType(intControlObject).getControlDimensionType(0))) {
                                if (intControlObject >= 3) {
                                    boolSourceIsRGBLinked = false; //Self-controlled RGBW or CMY detected!
                                }
                                // Overwritten on every linked object, so the RGB/CMY conversion
                                // below uses the maximum of the last linked object visited.
                                doubleMaxValue = o_DMXControlRGB_Source.getValueMaximum(intControlObject, 0); //Max value to increase or decrease RGB values when converting RGB->CMY or CMY->RGB
                                doubleValue = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlRGB_Source.getDMXControlType(), intControlObject, 0);
                                //Ignore negative values
                                if (doubleValue >= 0) {
                                    doubleValue += ((Double) doubleColorValues.get(intControlObject));
                                    doubleColorValues.set(intControlObject, doubleValue);
                                }
                            }
                        }
                    }
                    // The divisor counts non-null source components, not values: a component whose
                    // channel is unlinked or negative still counts. Two components with red 200
                    // and 100 average to 150; with red 200 and a negative red the result is 100.
                    intValueCounter++;
                }
            }

            //Divide Values by valuecounter
            for (intColor = 0; intColor < 6; intColor++) {
                if (intValueCounter <= 0) {
                    doubleColorValues.set(intColor, 0.0);
                } else {
                    doubleColorValues.set(intColor, ((Double) doubleColorValues.get(intColor)) / intValueCounter);
                }
            }

            //Convert between RGB and CMY
            if ((intValueCounter > 0) && (doubleMaxValue != 0)) { //First we have to check if we really have gotten values, if not than intValueCounter is 0 (or we devide by 0, which is also not good)
                for (intColor = 0; intColor < 3; intColor++) {
                    if (boolSourceIsRGBLinked) {
                        doubleValue = (Double) doubleColorValues.get(intColor);
                        // Inverts against the maximum: with a maximum of 255, red 55 becomes cyan
                        // 200. Only indices 0 to 2 and 3 to 5 are paired, so one family is always
                        // derived from the other.
                        doubleValue = doubleMaxValue * ((doubleMaxValue - doubleValue) / doubleMaxValue); //RGB->CMY
                        doubleColorValues.set(intColor + 3, doubleValue);
                    } else {
                        doubleValue = (Double) doubleColorValues.get(intColor + 3);
                        doubleValue = doubleMaxValue * ((doubleMaxValue - doubleValue) / doubleMaxValue); //CMY->RGB
                        doubleColorValues.set(intColor, doubleValue);
                    }
                }
            }

            //Now we write or doubleColorValues in our target device
            for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents_Dest.size(); intDMXControl++) {
                o_DMXControlRGB_Dest = (DMXControl_RGB) o_DMXControlComponents_Dest.get(intDMXControl);
                if (o_DMXControlRGB_Dest != null) {
                    for (int intControlObject = 0; intControlObject < o_DMXControlRGB_Dest.getControlObjectCount(); intControlObject++) {
                        o_ControlObject_Dest = o_DMXControlRGB_Dest.getControlObject(intControlObject);
                        if (o_ControlObject_Dest != null) { //We check for linked and do not write in Nonlinked Controls
                            if (o_DMXControlRGB_Dest.getIsLinked(o_DMXControlRGB_Dest.getControlType(intControlObject).getControlDimensionType(0))) {
                                // Control object indices map straight into the six slots, 0 to 2
                                // for RGB and 3 to 5 for CMY, so a destination component must have
                                // at most six control objects.
                                doubleValue = (Double) doubleColorValues.get(intControlObject);
                                p_CopyInterface_Dest.setValueCopyDMXScene(doubleValue, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlRGB_Dest.getDMXControlType(), intControlObject, 0);
                            }
                        }
                    }
                    // Marked done for every non-null destination component, even if none of its
                    // objects was linked and nothing was written.
                    p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimation, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlRGB_Dest);
                }
            }

            return intCopyEstimation;
        } else { //In case the device has the same RGB Components
            // Equal counts: components are paired by position, and each pair copies three
            // channels.
            intCopyEstimation = 1;
            //Just Copy
            for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents_Dest.size(); intDMXControl++) {
                o_DMXControlRGB_Dest = (DMXControl_RGB) o_DMXControlComponents_Dest.get(intDMXControl);
                o_DMXControlRGB_Source = (DMXControl_RGB) o_DMXControlComponents_Source.get(intDMXControl);
                if (o_DMXControlRGB_Dest != null) {
                    if (o_DMXControlRGB_Source != null) {
                        int intIndexStartDest;
                        if (o_DMXControlRGB_Dest.isRGBControlled()) { //Destination RGB, write values in the first 3 control properties
                            intIndexStartDest = 0;
                        } else { //CMY
                            intIndexStartDest = 3;
                        }
                        int intIndexstartSource;
                        if (o_DMXControlRGB_Source.isRGBControlled()) { //Source RGB, read values from the first 3 control properties
                            intIndexstartSource = 0;
                        } else {
                            intIndexstartSource = 3; //CMY, readvalues from the last 3 control properties
                        }
                        for (int intControlObject = 0; intControlObject < 3; intControlObject++) {
                            o_ControlObject_Dest = o_DMXControlRGB_Dest.getControlObject(intIndexStartDest + intControlObject);
                            if (o_ControlObject_Dest != null) {
                                o_ControlObject_Source = o_DMXControlRGB_Source.getControlObject(intIndexstartSource + intControlObject);
                                if (o_ControlObject_Source != null) {
                                    doubleValue = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlRGB_Source.getDMXControlType(), intIndexstartSource + intControlObject, 0);
                                    doubleMaxValue = o_DMXControlRGB_Source.getValueMaximum(intIndexstartSource + intControlObject, 0);
                                    //Checking for differences between source and destination RGB or CMY
                                    if (intIndexStartDest != intIndexstartSource) { //In case the device has differences between different RGB or CMY numbers
                                        //Convert between RGB and CMY
                                        doubleValue = doubleMaxValue * ((doubleMaxValue - doubleValue) / doubleMaxValue); //RGB<->CMY (inverse)
                                    }

                                    p_CopyInterface_Dest.setValueCopyDMXScene(doubleValue, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlRGB_Dest.getDMXControlType(), intIndexStartDest + intControlObject, 0);
                                }
                            }
                        }
                        p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimation, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlRGB_Dest);
                    }
                }
            }

            return intCopyEstimation;
        }
    }//public static int copyFromRGB(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)

    /**
     * Method to fill PanTilt-position values using another device scene
     *
     * @param p_CopyInterface_Dest  Class to set the V-Value (DMXControlComponentPanel or DMXSceneValueContainer)
     * @param p_DMXDevice_Dest      Target DMXDevice
     * @param p_DMXScene_Dest       DMXScene of the target DMXDevice
     * @param p_DMXDevice_Source    Source DMXDevice
     * @param p_DMXScene_Source     DMXScene of the source DMXDevice
     * @return 3 if something went wrong, 1 if normal, 2 if values calculated
     */
    public static int copyFromPanTilt(DMXSceneCopyInterface p_CopyInterface_Dest,
            DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest,
            DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source) {

        if (p_CopyInterface_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Dest == null) {
            return 3;
        }
        if (p_DMXScene_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Source == null) {
            return 3;
        }
        if (p_DMXScene_Source == null) {
            return 3;
        }

        DMXControl_GridPanTilt o_DMXControlPanTilt_Source;
        DMXControl_GridPanTilt o_DMXControlPanTilt_Dest;
        ArrayList<DMXControlComponent> o_DMXControlComponents_Source = null; //DMXSource PanTilt
        ArrayList<DMXControlComponent> o_DMXControlComponents_Dest = null;   //DMXDest PanTilt

        double doubleValueX_Source;
        double doubleValueY_Source;
        double doubleValueX_Dest;
        double doubleValueY_Dest;

        int intCopyEstimation = 1;

        o_DMXControlComponents_Dest = p_DMXDevice_Dest.getDMXControlComponentsByDescription("pantilt", o_DMXControlComponents_Dest);
        if (o_DMXControlComponents_Dest != null) {
            if (o_DMXControlComponents_Dest.size() <= 0) {
                return 3;
            }
        } else {
            return 3;
        }
        o_DMXControlComponents_Source = p_DMXDevice_Source.getDMXControlComponentsByDescription("pantilt", o_DMXControlComponents_Source);
        if (o_DMXControlComponents_Source != null) {
            if (o_DMXControlComponents_Source.size() <= 0) {
                return 3;
            }
        } else {
            return 3;
        }

        // Unlike copyFromRGB, a different number of pan/tilt components is not estimated: nothing
        // is written and 3 is returned.
        if (o_DMXControlComponents_Dest.size() != o_DMXControlComponents_Source.size()) { //In case the device has a different numbers of PanTilt Components
            return 3;
        }

        for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents_Dest.size(); intDMXControl++) {
            o_DMXControlPanTilt_Dest = (DMXControl_GridPanTilt) o_DMXControlComponents_Dest.get(intDMXControl);
            o_DMXControlPanTilt_Source = (DMXControl_GridPanTilt) o_DMXControlComponents_Source.get(intDMXControl);
            if (o_DMXControlPanTilt_Dest != null) {
                if (o_DMXControlPanTilt_Source != null) {
                    //This is the point where we have to calculate a conversion if settings are different
                    Point2D o_Point2D_Dest = null;
                    // Pan and tilt live as two dimensions of control object 0.
                    doubleValueX_Source = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlPanTilt_Source.getDMXControlType(), 0, DMXControl_GridPanTilt.DIMENSIONINDEX_PAN);
                    doubleValueY_Source = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlPanTilt_Source.getDMXControlType(), 0, DMXControl_GridPanTilt.DIMENSIONINDEX_TILT);
                    // Reference comparison: only the very same device instance skips the
                    // conversion through the virtual point, and two instances with identical
                    // settings are still recalculated.
                    if (p_DMXDevice_Dest != p_DMXDevice_Source) { //We recalculate if we have different devices
                        //Calculate virtual point
                        DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint = null;
                        // Source pan and tilt are turned into a device-independent virtual point,
                        // which is then turned back into angles for the destination device.
                        o_VirtualPoint = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(o_VirtualPoint, p_DMXDevice_Source, doubleValueX_Source, doubleValueY_Source, false);
                        if (o_VirtualPoint != null) {
                            o_Point2D_Dest = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(o_VirtualPoint.getVirtualPoint2D(), p_DMXDevice_Dest, o_VirtualPoint);
                        }
                        if (o_Point2D_Dest != null) { //We are done if we have a correct point
                            doubleValueX_Dest = o_Point2D_Dest.getX();
                            doubleValueY_Dest = o_Point2D_Dest.getY();
                        } else { //The problem is when we are already missing a virtual point
                            // Never reset inside the loop, so once one component falls back, every
                            // later component and the return value report 2.
                            intCopyEstimation = 2;
                            doubleValueX_Dest = doubleValueX_Source;
                            doubleValueY_Dest = doubleValueY_Source;
                        }
                    } else { //If we are on the same device we just keep as it is
                        doubleValueX_Dest = doubleValueX_Source;
                        doubleValueY_Dest = doubleValueY_Source;
                    }

                    p_CopyInterface_Dest.setValueCopyDMXScene(doubleValueX_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlPanTilt_Dest.getDMXControlType(), 0, DMXControl_GridPanTilt.DIMENSIONINDEX_PAN);
                    p_CopyInterface_Dest.setValueCopyDMXScene(doubleValueY_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlPanTilt_Dest.getDMXControlType(), 0, DMXControl_GridPanTilt.DIMENSIONINDEX_TILT);
                    p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimation, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlPanTilt_Dest);
                }
            }
        }

        return intCopyEstimation;
    }//public static int copyFromPanTilt(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)

    /**
    * This class holds scenewide values for every device
    */
    public static class DMXSceneValueContainer implements Externalizable, PropertyChangeListener {

        public static final int SOFTWAREVERSION = 1;

        //SingleValues
        protected double m_FadeProgress;
        protected double m_FadeInProgress;
        protected double m_FadeOutProgress;

        protected HashMap<String, DMXSceneDeviceValues> m_DMXSceneDeviceHashMap;
        protected DMXScene m_DMXScene;

        protected int m_FlagMixSource;

        protected boolean m_OverwriteManualValues;

        public DMXSceneValueContainer(DMXScene p_DMXScene) {
            m_DMXScene = p_DMXScene;
            initMembers();
        }

        /**
         * initMembers resets m_FlagMixSource to -1, so the flag has to be assigned after that call
         * or the passed value would be lost.
         */
        public DMXSceneValueContainer(DMXScene p_DMXScene, int p_FlagMixSource) {
            m_DMXScene = p_DMXScene;
            initMembers();
            m_FlagMixSource = p_FlagMixSource;
        }

        private void initMembers() {
            m_FadeProgress = 0;
            m_FadeInProgress = 0;
            m_FadeOutProgress = 0;

            //Generate all DMXSceneDeviceValues for all available DMXDevices.
            //The actual control values will be filled later by another class and some methods;
            m_DMXSceneDeviceHashMap = new HashMap<>();
            // One entry for each device registered at construction time. Devices added later are
            // not covered here.
            for (int intDMXDevice = 0; intDMXDevice < JalviDex.DMXDevice.getDMXDeviceCount(); intDMXDevice++) {
                DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                addDMXDevice(o_DMXDevice);
            }
            // Every new container adds another listener registration on the shared device-channel
            // tree model.
            DMXDevice.getTreeModel_Device_Channels().addPropertyChangeListener(this);

            m_FlagMixSource = -1;
            m_OverwriteManualValues = false;
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            //First we write the software version for a secure load
            out.writeInt(SOFTWAREVERSION);

            // Stored in HashMap order. Reading re-keys each entry by its device ID, so the order
            // does not matter.
            Object[] o_HashMapValues = m_DMXSceneDeviceHashMap.values().toArray();
            int intDMXSceneValuesCount = o_HashMapValues.length;
            out.writeInt(intDMXSceneValuesCount);
            for (int intSceneValues = 0; intSceneValues < intDMXSceneValuesCount; intSceneValues++) {
                DMXSceneDeviceValues o_DMXSceneDeviceValues = (DMXSceneDeviceValues) o_HashMapValues[intSceneValues];
                o_DMXSceneDeviceValues.writeExternal(out);
            }
        }//public void writeExternal(ObjectOutput out) throws IOException

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            //First we read the software version
            in.readInt();

            int intDMXSceneValuesCount = in.readInt();
            for (int intSceneValues = 0; intSceneValues < intDMXSceneValuesCount; intSceneValues++) {
                DMXSceneDeviceValues o_DMXSceneDeviceValues = new DMXSceneDeviceValues(this);
                o_DMXSceneDeviceValues.readExternal(in);
                //Check for correct DMXDevice, kill if it is not available!
                DMXDevice o_DMXDevice = o_DMXSceneDeviceValues.getDMXDevice();
                // Entries whose device no longer resolves are closed and dropped rather than kept
                // in the map.
                if (o_DMXDevice == null) {
                    o_DMXSceneDeviceValues.close();
                } else {
                    // Replaces any entry already held under the same device ID, including one
                    // created by initMembers.
                    m_DMXSceneDeviceHashMap.put(o_DMXDevice.getID(), o_DMXSceneDeviceValues);
                }
            }
        }//public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException

        /**
         * Walks this container's device IDs and pairs each entry with the one under the same ID in
         * the given container. IDs present in only one of the two are skipped.
         */
        public void clone(DMXSceneValueContainer p_DMXSceneValueContainer) {
            Iterator<String> o_Iterator = m_DMXSceneDeviceHashMap.keySet().iterator();
            while (o_Iterator.hasNext()) {
                String stringDMXDeviceID = o_Iterator.next();
                DMXSceneDeviceValues o_DMXSceneDeviceValues = getDMXSceneDeviceValues(stringDMXDeviceID);
                DMXSceneDeviceValues o_DestDMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(stringDMXDeviceID);
                if ((o_DMXSceneDeviceValues != null) && (o_DestDMXSceneDeviceValues != null)) {
                    o_DMXSceneDeviceValues.clone(o_DestDMXSceneDeviceValues);
                }
            }
        }
    }//public static class DMXSceneValueContainer implements Externalizable, PropertyChangeListener

}//public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface
