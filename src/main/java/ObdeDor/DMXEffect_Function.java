package ObdeDor;

import JalviDex.DMXDevice;

import ObdeDor.DMXEffect.DMXDeviceElement;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponent.DMXControlType;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings.VirtualPoint;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice;

import MiveTor.DMXScene;
import MiveTor.DMXScene.DMXSceneDeviceValues;
import MiveTor.DMXScene.DMXSceneValueContainer;

import ElreBex.DMXFadeDescription;
import ElreBex.DMXFadeDescription.DMXControlTypeFadeDescription;
import ElreBex.DMXFadeDescription.DMXDeviceFadeDescription;
import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXVIP;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowPlayPackage.Playable;

import WelvoLor.PlayDMX;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * The DMXEffect_Function object represents a function of a DMXEffect. A DMXEffect consists of several DMXEffect_Functions.
 * A DMXEffect_Function is related to a DMXControlDescription, e.g. "coloradd".
 * All DMXControlComponents of the DMXEffectElements have to have the same control count and dimension count as the first DMXControlType added.
 * The function object stores the values of the DMXControlComponents for all the steps.
 * Reacts on several events:
 * new DMXEffectElement added/removed
 * re-sort DMXDevices
 * refresh DMXDevice especially of the DMXDeviceType
 * 
 */
public class DMXEffect_Function implements Externalizable
{

    public static final int SOFTWAREVERSION = 1;

    //Events:

    public static String PROP_DMXEFFECTFUNCTION_DMXEFFECTELEMENTADDED = "dmxeffectfunctionDMXEffectElementAdded";
    public static String PROP_DMXEFFECTFUNCTION_DMXEFFECTELEMENTREMOVED = "dmxeffectfunctionDMXEffectElementRemoved";
    public static String PROP_DMXEFFECTFUNCTION_DMXEFFECTELEMENTLISTCHANGED = "dmxeffectfunctionDMXEffectElementLISTCHANGED";
    public static String PROP_DMXEFFECTFUNCTION_STEPADDED = "dmxeffectfunctionStepAdded";
    public static String PROP_DMXEFFECTFUNCTION_STEPREMOVED = "dmxeffectfunctionStepRemoved";
    public static String PROP_DMXEFFECTFUNCTION_PARAMCHANGED = "dmxeffectfunctionParamChanged";
    public static String PROP_DMXEFFECTFUNCTION_VALUESCHANGED = "dmxeffectfunctionValuesChanged";
    //Types:
    public static final int FUNCTIONTYPE_DISCRETE = 0;
  //Members

    protected DMXEffect m_DMXEffect;
    protected DMXControlDescription m_DMXControlDescription;
    protected int m_ControlsCount;
    protected int m_DimensionCount;
    protected DMXEffectElementList m_DMXEffectElementList;
    protected int m_DMXEffect_FunctionType;
    protected DMXEffect_ValuesMatrix m_DMXEffect_ValuesMatrix;
    /**
     * A scratch buffer of controls x dimensions values, reused by readComponents under
     * m_SyncObject.
     */
    protected ArrayList<Double> m_ValuesTemp;
    protected Point2D m_Point2DTemp;
    protected boolean m_Closed;
    public static final int FADETYPE_NORMAL = 0;
    public static final int FADETYPE_FADE = 1;
    public static final int FADETYPE_FADESINGLE = 5;
    public static final int FADETYPE_INCREASING = 2;
    public static final int FADETYPE_DESCENDING = 3;
    public static final int FADETYPE_FLASH = 4;
    protected int m_FadeType;
    protected long m_FadeTime;
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;
    /**
     * Guards the scratch buffer and the snapshots taken of the element list.
     */
    protected final Object m_SyncObject = new Object();
    
    //Randomizer members:
    private ArrayList<Double> m_RandomizerValues_Start;
    private ArrayList<Double> m_RandomizerValues_End;
    private ArrayList<Double> m_RandomizerVirtualValues_Start;
    private ArrayList<Double> m_RandomizerVirtualValues_End;

    /**
     * The creator of an DMXEffect_Function expects a DMXEffect and a DMXControlDescription that matches for all the DMXDeviceElements of the DMXEffect.
     * 
     * @param p_DMXEffect A DMXEffect object and thus a DMXFunction is related to a DMXEffect.
     * @param p_DMXControlDescription A DMXControlDescription object.
     */
    public DMXEffect_Function(DMXEffect p_DMXEffect, DMXControlDescription p_DMXControlDescription)
    {
        initMembers();
        m_DMXEffect = p_DMXEffect;
        m_DMXControlDescription = p_DMXControlDescription;
        // The effect listens to every event of this function.
        addPropertyChangeListener(p_DMXEffect);
    }

    private void initMembers()
    {
        m_DMXControlDescription = DMXControlDescription.getDMXControlDescription(DMXControlDescription.ID_UNDEFINED);
        m_DMXEffectElementList = new DMXEffectElementList(this);
        // -1 means not yet fixed; the first compatible control type sets both counts.
        m_ControlsCount = -1;
        m_DimensionCount = -1;
        m_Closed = false;
        m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
        m_DMXEffect_ValuesMatrix = new DMXEffect_ValuesMatrix(this);

        m_FadeType = FADETYPE_NORMAL;
        // The minimum fade time, also enforced by setFadeTime and readExternal.
        m_FadeTime = PlayDMX.BUFFER_MILLISECONDS * 2;

        m_Point2DTemp = new Point2D.Double();
        
        //Randomizer members:
        m_RandomizerValues_Start = new ArrayList<>();
        m_RandomizerValues_End = new ArrayList<>();
        m_RandomizerVirtualValues_Start = new ArrayList<>();
        m_RandomizerVirtualValues_End = new ArrayList<>();
    }

    /**
     * Closing an DMXEffect_Function removes the DMXFunction from the DMXEffect and removes the DMXEffect as listener.
     */
    public void close()
    {
        // A second close does nothing.
        if(m_Closed)
        {
            return;
        }
        m_Closed = true;
        // Clearing the list closes every element, which also removes its dimmer registration.
        m_DMXEffectElementList.clear();
        m_DMXEffect_ValuesMatrix.clear();

        if(m_DMXEffect != null)
        {
            removePropertyChangeListener(m_DMXEffect);
            // The function is taken off the effect only while it has a description.
            if(m_DMXControlDescription != null)
            {
                m_DMXEffect.removeDMXEffectFunction(this);
            }
        }
        m_DMXEffect = null;
    }
    
      /**
     * Saves the function to a stream.
     *  
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // The field order here must stay exactly the read order in readExternal.
        out.writeInt(SOFTWAREVERSION);
        out.writeUTF(m_DMXControlDescription.getID());
        out.writeInt(m_FadeType);
        out.writeLong(m_FadeTime);

        out.writeInt(m_DMXEffect_FunctionType);
        // Only the discrete type stores counts, step count and matrix. Reading follows the same
        // branch.
        if(m_DMXEffect_FunctionType == FUNCTIONTYPE_DISCRETE)
        {
            out.writeInt(m_ControlsCount);
            out.writeInt(m_DimensionCount);

            out.writeInt(m_DMXEffect_ValuesMatrix.getStepCount());
            m_DMXEffect_ValuesMatrix.writeExternal(out);
        }
    }

    /**
     * Reads the function from a stream.
     * Until now there is just one type of function, so no difference has to be made.
     * 
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version is read only to move past it; the layout below does not branch on it.
        in.readInt();//Actual no use.
        boolean boolOK = true;

        String stringID = in.readUTF();
        // The looked-up description only decides boolOK. The field keeps the description given to
        // the constructor.
        DMXControlDescription o_DMXControlDescription = DMXControlDescription.getDMXControlDescription(stringID);
        if(o_DMXControlDescription == null)
        {
            boolOK = false;
        }

        m_FadeType = in.readInt();
        m_FadeTime = in.readLong();
        // Stored fade times below the playback minimum are raised the same way setFadeTime does.
        if(m_FadeTime < PlayDMX.BUFFER_MILLISECONDS * 2)
        {
            m_FadeTime = PlayDMX.BUFFER_MILLISECONDS * 2;
        }

        m_DMXEffect_FunctionType = in.readInt();

        if(m_DMXEffect_FunctionType == FUNCTIONTYPE_DISCRETE)
        {
            int intControlsCount = in.readInt();
            int intDimensionCount = in.readInt();

            int intStepCount = in.readInt();

            // The stored counts must equal the counts already fixed by the control types added
            // before loading. While no element is added, both are -1.
            if(intControlsCount != m_ControlsCount)
            {
                boolOK = false;
            }
            if(intDimensionCount != m_DimensionCount)
            {
                boolOK = false;
            }

            // Steps are created before the matrix reads, so the matrix's own step count matches
            // the stored one. A count mismatch leaves the matrix with no new steps, and its values
            // are then ignored.
            if(boolOK)
            {
                for(int intStep = 0; intStep < intStepCount; intStep++)
                {
                    addStep();
                }
            }

            // The matrix block is read even when the counts do not match, so the stream stays
            // positioned for the data that follows. With no steps added, the matrix itself skips
            // applying the values.
            m_DMXEffect_ValuesMatrix.readExternal(in);
        }
    }

    /**
     * Cloning a function to another function.
     * @param p_DMXEffect_Function
     * @return 
     */
    public DMXEffect_Function clone(DMXEffect_Function p_DMXEffect_Function)
    {
        if(p_DMXEffect_Function == null)
        {
            return null;
        }
        p_DMXEffect_Function.setFadeType(m_FadeType);
        p_DMXEffect_Function.setFadeTime(m_FadeTime);
        // Steps are only added until the target has as many as this function; a target with more
        // steps keeps its extra steps.
        for(int intStep = p_DMXEffect_Function.getStepCount(); intStep < m_DMXEffect_ValuesMatrix.getStepCount(); intStep++)
        {
            p_DMXEffect_Function.addStep();
        }

        // Values are copied row by row at equal indices, so the target needs its elements in the
        // same order.
        m_DMXEffect_ValuesMatrix.clone(p_DMXEffect_Function.getDMXEffect_ValuesMatrix());

        return p_DMXEffect_Function;
    }

    /**
     * Returns an estimated value of the the diskspace, the function occupies in the file.
     * Have a look at the readExternal method, you will understand why it is estimated ...
     * 
     * @return Calculates the needed bytes on the disk for this function.
     */
    public long getDiskSpaceEstimated()
    {
        long longDiskspace = 0;

        // The ID is estimated at 2 bytes per character.
        longDiskspace += 4;//Version
        longDiskspace += m_DMXControlDescription.getID().length() * 2;
        longDiskspace += 1;//FadeType
        longDiskspace += 8;//Fade - time

        longDiskspace += m_DMXEffect_ValuesMatrix.getDiskSpaceEstimated();

        return longDiskspace;
    }

    //################################
    //###FadeType!
    //################################
    /**
     * Returns the fade-type. The fade-type determines the behaviour of the function at a step change.
     * There are types like Normal, Fade, Descending.
     * 
     * @return Returns the fade type, which represents the kind of change, the function has between neighbor steps.
     */
    public int getFadeType()
    {
        return m_FadeType;
    }

    /**
     * Sets the FadeType of the function. The fade-type determines the behaviour of the function at a step change.
     * There are types like Normal, Fade, Descending.
     * 
     * @param p_FadeType 
     */
    public void setFadeType(int p_FadeType)
    {
        // An unchanged type fires no event.
        if(m_FadeType == p_FadeType)
        {
            return;
        }
        m_FadeType = p_FadeType;
        notifyParamChanged();
    }

    //################################
    //###FadeTime!
    //################################
    /**
     * Sets the fade-time of the function. The fade-time determines the time the function needs from one step to the next step.
     * 
     * @param p_Milliseconds A milliseconds value which describes the time to change from one step to the next step.
     */
    public void setFadeTime(long p_Milliseconds)
    {
        // Negative times become 0, which is then raised to the minimum of twice
        // PlayDMX.BUFFER_MILLISECONDS. The second equality check catches a request that only
        // becomes equal after raising.
        if(p_Milliseconds < 0)
        {
            p_Milliseconds = 0;
        }

        if(p_Milliseconds == m_FadeTime)
        {
            return;
        }

        if(p_Milliseconds < PlayDMX.BUFFER_MILLISECONDS * 2)
        {
            p_Milliseconds = PlayDMX.BUFFER_MILLISECONDS * 2;
        }

        if(m_FadeTime == p_Milliseconds)
        {
            return;
        }
        m_FadeTime = p_Milliseconds;
        notifyParamChanged();
    }

    /**
     * Returns the fade-time of the function. The fade-time determines the time the function needs from one step to the next step.
     * 
     * @return Returns a milliseconds value which describes the time to change from one step to the next step.
     */
    public long getFadeTime()
    {
        return m_FadeTime;
    }

    /**
     * Returns the DMXControlDescription associated to the function.
     * @return 
     */
    public DMXControlDescription getDMXControlDescription()
    {
        return m_DMXControlDescription;
    }

    /**
     * Returns the DMXControlDescription ID associated to the function.
     * 
     * @return 
     */
    public String getDMXControlDescriptionID()
    {
        if(m_DMXControlDescription == null)
        {
            return "";
        }
        return m_DMXControlDescription.getID();
    }
    
    /**
     * This method calculates in which steps the DMX control, associated to the DMXEffectElement is switched on. This is stored in the DMXEffectElement.
     * Additionaly the steps, in which one of the controls of the DMXDevice is switched on is stored in the p_IsOnSteps ArrayList.
     * 
     * @param p_DMXEffectElement A DMXEffectElement object for which the IsOnSteps should be calculated.
     * @param p_IsOnSteps An ArrayList to write the steps to.
     * @return Returns true, if another set step was inserted. If the step is already in the ArrayList then not inserted again.
     */
    public boolean calculateIsOnSteps(DMXEffectElement p_DMXEffectElement, ArrayList<Integer> p_IsOnSteps)
    {
        if(p_IsOnSteps == null)
        {
            return false;
        }
        if(p_DMXEffectElement == null)
        {
            return false;
        }

        return m_DMXEffect_ValuesMatrix.calculateIsOnSteps(p_DMXEffectElement, p_IsOnSteps);
    }

    //################################
    //###DMXControlComponents getting for DMXDeviceElement!
    //################################
    /**
     * Returns an ArrayList with all DMXControlComponents of a DMXDeviceElement, which match to the DMXControlDescription of the function.<br>
     * Additionally, if the function describes the dimmer, the dimmer-substitutes of the related DMXDevice are added,
     * except those with a color or intensity DMXControlDescription.
     *
     * @param p_DMXDeviceElement A DMXDeviceElement object.
     * @return An ArrayList with all DMXControlComponents of a DMXDeviceElement, which match to the DMXControlDescription of the function.
     */
    public ArrayList<DMXControlComponent> getDMXControlComponents(DMXEffect.DMXDeviceElement p_DMXDeviceElement)
    {
        ArrayList<DMXControlComponent> o_DMXControlComponents = new ArrayList<>();

        if(p_DMXDeviceElement == null)
        {
            return o_DMXControlComponents;
        }
        DMXDevice o_DMXDevice = p_DMXDeviceElement.getDMXDevice();
        // A missing element gives an empty list, a missing device gives null; addDMXDeviceElement
        // treats both as nothing to add.
        if(o_DMXDevice == null)
        {
            return null;
        }

        o_DMXControlComponents = o_DMXDevice.getDMXControlComponentsByDescription(m_DMXControlDescription.getID(), o_DMXControlComponents);

        // A dimmer function also takes the device's dimmer substitutes, except colour and
        // intensity types, which keep their own functions.
        if("dimmer".equals(m_DMXControlDescription.getID()))
        {
            for(int intControl = 0; intControl < o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count(); intControl++)
            {
                DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent_Dimmer_Substitute(intControl);
                if(o_DMXControlComponent == null)
                {
                    continue;
                }
                DMXControlDescription o_DMXControlDescription = o_DMXControlComponent.getDMXControlType().getDMXControlDescription();
                if("rgbcmy".equals(o_DMXControlDescription.getID())
                        || "coloramber".equals(o_DMXControlDescription.getID())
                        || "colorlime".equals(o_DMXControlDescription.getID())
                        || "coloruv".equals(o_DMXControlDescription.getID())
                        || "colorcyan".equals(o_DMXControlDescription.getID())
                        || "colormagenta".equals(o_DMXControlDescription.getID())
                        || "coloryellow".equals(o_DMXControlDescription.getID())
                        || "colorwhite".equals(o_DMXControlDescription.getID())
                        || "colorwhitecold".equals(o_DMXControlDescription.getID())
                        || "colorwhitewarm".equals(o_DMXControlDescription.getID())
                        || "intensity".equals(o_DMXControlDescription.getID())
                    )
                {
                    continue;
                }

                o_DMXControlComponents.add(o_DMXControlComponent);
            }
        }

        return o_DMXControlComponents;
    }

    //################################
    //###Add and Removing of DMXDevices to / from the function!
    //################################
    /**
     * Add a DMXDeviceElement to the function.<br>
     * Searches for adjusted DMXControlComponents and adds them to the the function.<br>
     * Additionaly the related steps for the new DMXControlComponents are added too.<br>
     * Relating the DMXEffect in addition is needed for looking, where the new DMXDeviceElement is located in the DMXEffect.<br>
     * 
     * @param p_DMXEffect The DMXEffect to which the DMXDeviceElement was added.
     * @param p_DMXDeviceElement The new added DMXDeviceElement.
     */
    public void addDMXDeviceElement(DMXEffect p_DMXEffect, DMXEffect.DMXDeviceElement p_DMXDeviceElement)
    {
        if(p_DMXEffect == null)
        {
            return;
        }
        if(p_DMXDeviceElement == null)
        {
            return;
        }

        DMXDevice o_DMXDevice = p_DMXDeviceElement.getDMXDevice();
        if(o_DMXDevice == null)
        {
            return;
        }

        // New rows go right after the last row of the device element in front of this one in the
        // effect. Example: that device holds rows 3..5, so insertion starts at 6. With no element
        // in front, insertion starts at row 0.
        int intIndex = p_DMXEffect.getIndexOf(p_DMXDeviceElement);

        DMXEffect.DMXDeviceElement o_DMXDeviceElement_Previous;
        if(intIndex <= 0)
        {
            o_DMXDeviceElement_Previous = null;
        }
        else
        {
            o_DMXDeviceElement_Previous = p_DMXEffect.getDMXDeviceElement(intIndex - 1);
        }

        if(o_DMXDeviceElement_Previous == null)
        {
            intIndex = 0;
        }
        else
        {
            intIndex = m_DMXEffectElementList.getLastIndexOfDMXEffectElements(o_DMXDeviceElement_Previous);
            intIndex++;
        }

        //###Search for new DMXControlComponents for the DMXDevice in the function!
        ArrayList<DMXControlComponent> o_DMXControlComponents = getDMXControlComponents(p_DMXDeviceElement);
        if(o_DMXControlComponents == null || o_DMXControlComponents.size() <= 0)
        {
            return;
        }

        //###Check for inversion of DMXControls!
        if(!p_DMXDeviceElement.getInvertedControls())
        {
            for(int intDMXControl = 0; intDMXControl < o_DMXControlComponents.size(); intDMXControl++)
            {
                DMXControlComponent o_DMXControlComponent = o_DMXControlComponents.get(intDMXControl);
                if(!checkDMXControlType(o_DMXControlComponent.getDMXControlType()))
                {
                    continue;
                }
                //Add new single DMXEffectElements for each Control ....
                DMXEffectElement o_DMXEffectElement = m_DMXEffectElementList.addDMXControlComponent(intIndex, p_DMXDeviceElement, o_DMXControlComponent, intDMXControl, intDMXControl);
                if(o_DMXEffectElement == null)
                {
                    // A component that is already in the list returns null. No row is added then,
                    // and the insertion index does not move.
                    continue;
                }
                m_DMXEffect_ValuesMatrix.addRow(intIndex);
                notifyDMXEffectElementAdded(o_DMXEffectElement);
                intIndex++;
            }
        }
        else
        {
            // Inverted devices add their components from last to first. The component index counts
            // up from 0 while the internal row keeps the original position. Example: 3 components;
            // component 2 goes in first with index 0 and internal row 2.
            for(int intControl = o_DMXControlComponents.size() - 1; intControl >= 0; intControl--)
            {
                DMXControlComponent o_DMXControlComponent = o_DMXControlComponents.get(intControl);
                if(!checkDMXControlType(o_DMXControlComponent.getDMXControlType()))
                {
                    continue;
                }
                DMXEffectElement o_DMXEffectElement = m_DMXEffectElementList.addDMXControlComponent(intIndex, p_DMXDeviceElement, o_DMXControlComponent, (o_DMXControlComponents.size() - 1) - intControl, intControl);
                if(o_DMXEffectElement == null)
                {
                    continue;
                }
                m_DMXEffect_ValuesMatrix.addRow(intIndex);
                notifyDMXEffectElementAdded(o_DMXEffectElement);
                intIndex++;
            }
        }

        // With the new rows filled with initial values, the on-steps of the device element are
        // recalculated.
        p_DMXDeviceElement.calculateIsOnSteps();
    }

    /**
     * Each function must have the same controls for the DMXDeviceElements. Therefore the DMXControlType has to be checked, when
     * a new DMXDeviceElement should be added. The first DMXControlType added sets the constraints that have to be full-filled.<br>
     * Each DMXControlType has to be more-or-less the same as the first DMXControlType. Same control-count and same dimension-count.
     * 
     * @param p_DMXControlType The DMXControlType to add.
     * @return Returns true, if the DMXControlType is compatible with the formerly added DMXControlTypes.
     */
    private boolean checkDMXControlType(DMXControlComponent.DMXControlType p_DMXControlType)
    {
        if(p_DMXControlType == null)
        {
            return false;
        }

        boolean boolNewMatrix = false;
        int intControlsCount = p_DMXControlType.getControlTypeCount();
        if(intControlsCount <= 0)
        {
            return false;
        }
        DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(0);
        if(o_ControlType == null)
        {
            return false;
        }
        int intDimensionCount = o_ControlType.getControlDimensionTypeCount();
        // The first control type with at least one control fixes the control count and the
        // dimension count of control 0 for the whole function. Later types must match both or are
        // rejected.
        if(m_ControlsCount < 0)
        {
            m_ControlsCount = intControlsCount;
        }
        if(m_DimensionCount < 0)
        {
            m_DimensionCount = intDimensionCount;
        }

        if(intControlsCount != m_ControlsCount)
        {
            return false;
        }
        if(intDimensionCount != m_DimensionCount)
        {
            return false;
        }
        return true;
    }

    /**
     * Inverts all DMXControls for a DMXDeviceElement.
     * 
     * @param p_DMXDeviceElement The DMXDeviceElement for which the DMXControls should be inverted. 
     */
    public void invertDMXControls(DMXEffect.DMXDeviceElement p_DMXDeviceElement)
    {
        ArrayList<DMXEffectElement> o_DMXEffectElements;
        ArrayList<DMXControlComponent> o_DMXControlComponents;
        // The elements are collected under the lock and changed after it is released, so listeners
        // run without holding it.
        synchronized(m_SyncObject)
        {
            o_DMXEffectElements = new ArrayList<>();
            o_DMXControlComponents = new ArrayList<>();
            for(int intElement = 0; intElement < m_DMXEffectElementList.size(); intElement++)
            {
                DMXEffectElement o_DMXEffectElement = m_DMXEffectElementList.get(intElement);
                if(o_DMXEffectElement == null)
                {
                    continue;
                }
                if(o_DMXEffectElement.getDMXDeviceElement() != p_DMXDeviceElement)
                {
                    continue;
                }

                o_DMXEffectElements.add(o_DMXEffectElement);
                o_DMXControlComponents.add(o_DMXEffectElement.getDMXControlComponent());
            }
        }

        if(o_DMXControlComponents.size() <= 1)
        {
            return;
        }

        for(int intElement = 0; intElement < o_DMXEffectElements.size(); intElement++)
        {
            // The components of the device's elements are handed out in reverse, while the rows
            // and their values stay in place. Example: elements A, B, C get components C, B, A.
            // Fewer than two components leaves nothing to swap.
            int intNewIndex = (o_DMXControlComponents.size() - 1) - intElement;

            DMXEffectElement o_DMXEffectElement = o_DMXEffectElements.get(intElement);
            DMXControlComponent o_DMXControlComponent = o_DMXControlComponents.get(intNewIndex);
            o_DMXEffectElement.setDMXControlComponent(o_DMXControlComponent);
        }

        notifyDMXEffectElementListChanged();
    }

    /**
     * Removes all DMXEffectElements that refer to a DMXDeviceElement.
     * If no single DMXEffectElement is left any more, the whole matrix is removed.
     * 
     * @param p_DMXDeviceElement
     */
    public void removeDMXDeviceElement(DMXEffect.DMXDeviceElement p_DMXDeviceElement)
    {
        if(p_DMXDeviceElement == null)
        {
            return;
        }
        int intElement;
        ArrayList<DMXEffectElement> o_DMXEffectElements;
        synchronized(m_SyncObject)
        {
            o_DMXEffectElements = new ArrayList<>();
            for(intElement = 0; intElement < m_DMXEffectElementList.size(); intElement++)
            {
                DMXEffectElement o_DMXEffectElement = m_DMXEffectElementList.get(intElement);
                if(o_DMXEffectElement == null)
                {
                    continue;
                }
                if(o_DMXEffectElement.getDMXDeviceElement() == p_DMXDeviceElement)
                {
                    o_DMXEffectElements.add(o_DMXEffectElement);
                }
            }
        }

        for(int element = 0; element < o_DMXEffectElements.size(); element++)
        {
            DMXEffectElement o_DMXEffectElement = o_DMXEffectElements.get(element);
            if(o_DMXEffectElement == null)
            {
                continue;
            }
            // The row index is read before removal, because removing the element shifts later
            // indices. Element and matrix row are removed at the same index to keep them paired.
            int intRow = getIndexOf(o_DMXEffectElement);
            m_DMXEffectElementList.removeDMXEffectElement(o_DMXEffectElement);
            m_DMXEffect_ValuesMatrix.removeRowIndex(intRow);
            notifyDMXEffectElementRemoved(o_DMXEffectElement);
        }

        // With no element left, the fixed control and dimension counts go back to -1, so the next
        // control type added sets them anew.
        if(m_DMXEffectElementList.size() <= 0)
        {
            clearSteps();
            m_ControlsCount = -1;
            m_DimensionCount = -1;
            m_DMXEffect_ValuesMatrix.clear();
        }
    }

    /**
     * Re-sorts the DMXEffectElements depending on the new DMXDevice position of the related DMXDeviceElement.
     * Looks for each DMXEffectElement, where the DMXDeviceElement is located, that the DMXEffectElement was added to.
     * Then sorts the DMXEffectElements accordingly.
     */
    public void resortDMXDevices(DMXEffect.DMXDeviceElement p_DMXDeviceElement)
    {
        DMXEffect o_DMXEffect = m_DMXEffect;
        if(o_DMXEffect == null)
        {
            return;
        }
        int intIndexDMXDevice;
        int intIndexElement;
        intIndexDMXDevice = o_DMXEffect.getIndexOf(p_DMXDeviceElement);
        // This index counts groups of consecutive elements per device element, not rows, so it
        // compares directly with the effect's device index.
        intIndexElement = m_DMXEffectElementList.getIndexOf(p_DMXDeviceElement);
        if(intIndexElement < 0)
        {
            return;
        }
        if(intIndexDMXDevice == intIndexElement)
        {
            return;
        }
        boolean boolChanged = m_DMXEffectElementList.moveDMXDevice(intIndexElement, intIndexDMXDevice);
        if(boolChanged)
        {
            if(m_DMXEffect_ValuesMatrix != null)
            {
                // When the list order changed, pan/tilt angles are recalculated from their stored
                // virtual points.
                m_DMXEffect_ValuesMatrix.recalculateValues();
            }
        }

    }

    /**
     * This method should be called, if the DMXDeviceType of a DMXDevice was changed.
     * 
     * Replaces the DMXEffectElements of the DMXDeviceElement by DMXEffectElements for the current DMXControlComponents and adds or removes matrix rows accordingly.
     * 
     * @param p_DMXEffect
     * @param p_DMXDeviceElement
     */
    public void refreshDMXDeviceType(DMXEffect p_DMXEffect, DMXEffect.DMXDeviceElement p_DMXDeviceElement)
    {
        if(p_DMXDeviceElement == null)
        {
            return;
        }
        if(p_DMXEffect == null)
        {
            return;
        }
        DMXDevice o_DMXDevice = p_DMXDeviceElement.getDMXDevice();
        if(o_DMXDevice == null)
        {
            return;
        }
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return;
        }

        int intRowIndex = -1;

        //###Get all objects before refreshing ...
        ArrayList<DMXEffectElement> o_DMXEffectElements_Old = getDMXEffectElements(p_DMXDeviceElement);
        int intSize_Old = o_DMXEffectElements_Old.size();
        if(intSize_Old > 0)
        {
            // The row of the last old element is the anchor for removing rows, counting downward.
            intRowIndex = getIndexOf(o_DMXEffectElements_Old.get(intSize_Old - 1));
        }
        else
        {
            int intIndex = p_DMXEffect.getIndexOf(p_DMXDeviceElement);
            if(intIndex <= 0)
            {
                intRowIndex = 0;
            }
            else
            {
                intRowIndex = m_DMXEffectElementList.getLastIndexOfDMXEffectElements(p_DMXEffect.getDMXDeviceElement(intIndex - 1));
            }
        }
        if(intRowIndex < 0)
        {
            return;
        }

        ArrayList<DMXControlComponent> o_DMXControlComponents = getDMXControlComponents(p_DMXDeviceElement);

        // The list swaps the elements first, so the new elements already exist when addRow looks
        // them up below.
        if(!m_DMXEffectElementList.refreshDMXDeviceType(p_DMXDeviceElement, o_DMXControlComponents))
        {
            return;
        }

        //###Get all objects after refreshing ...
        ArrayList<DMXEffectElement> o_DMXEffectElements_New = getDMXEffectElements(p_DMXDeviceElement);
        int intSize_New = o_DMXEffectElements_New.size();

        //###Now check, if a DMXDeviceType was changed ...
        if(intSize_Old != intSize_New)
        {
            if(intSize_Old < intSize_New)//New elements added ....
            {
                // Extra rows start at the first new element beyond the old count. Example: 2 old
                // and 3 new elements insert one row at the index of new element 2.
                intRowIndex = getIndexOf(o_DMXEffectElements_New.get(intSize_Old));
                for(int intIndex = 0; intIndex < intSize_New - intSize_Old; intIndex++)
                {
                    //###Add new row!
                    m_DMXEffect_ValuesMatrix.addRow(intRowIndex + intIndex);
                }
            }
            else if(intSize_Old > intSize_New)
            {
                for(int intIndex = 0; intIndex < intSize_Old - intSize_New; intIndex++)
                {
                    //###Remove rows!
                    m_DMXEffect_ValuesMatrix.removeRowIndex(intRowIndex - intIndex);
                }
            }
        }

        notifyDMXEffectElementListChanged();

        p_DMXDeviceElement.calculateIsOnSteps();
    }

    public int getIndexOf(DMXEffectElement p_DMXEffectElement)
    {
        if(p_DMXEffectElement == null)
        {
            return -1;
        }
        return m_DMXEffectElementList.getIndexOf(p_DMXEffectElement);
    }

    //################################
    //###Adding and removing of steps!
    //################################
    /**
     * Adds a Step to the function. This means there is another place in the Matrix, where values are stored for a potential DMXControlComponent.
     * 
     */
    public void addStep()
    {
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return;
        }
        m_DMXEffect_ValuesMatrix.addSteps(1);
        notifyStepAdded(m_DMXEffect_ValuesMatrix.getStepCount());
    }

    /**
     * Removes a Step from the function. This means a potential DMXControlComponent has lost its values assigned to this Step.
     * 
     */
    public void removeStep()
    {
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return;
        }
        m_DMXEffect_ValuesMatrix.removeSteps(1);
        notifyStepRemoved(m_DMXEffect_ValuesMatrix.getStepCount());
        if(m_DMXEffect != null)
        {
            m_DMXEffect.calculateIsOnSteps();
        }
    }

    /**
     * Removes all stored Steps from the function.
     */
    public void clearSteps()
    {
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return;
        }
        m_DMXEffect_ValuesMatrix.removeSteps(m_DMXEffect_ValuesMatrix.getStepCount());
        notifyStepRemoved(m_DMXEffect_ValuesMatrix.getStepCount());
        if(m_DMXEffect != null)
        {
            m_DMXEffect.calculateIsOnSteps();
        }
    }

    /**
     * Getting the current Step count.
     * Keep in mind, that the Step-Count can be smaller or larger than the MaxStepCount.
     * The MaxStepCount is the largest Step count of all the functions.
     * 
     * @return Returns the current Step count of the function.
     */
    public int getStepCount()
    {
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return 0;
        }
        return m_DMXEffect_ValuesMatrix.getStepCount();
    }

    /**
     * Returns the whole matrix of the DMXEffect_Function.
     * 
     * @return 
     */
    public DMXEffect_ValuesMatrix getDMXEffect_ValuesMatrix()
    {
        return m_DMXEffect_ValuesMatrix;
    }

    public DMXEffect getDMXEffect()
    {
        return m_DMXEffect;
    }

    //################################
    //###Get - methods!
    //################################
    public int getDMXEffectElementCount()
    {
        return m_DMXEffectElementList.size();
    }

    public DMXEffectElement getDMXEffectElement(int p_Row)
    {
        if(p_Row < 0)
        {
            return null;
        }
        if(p_Row >= m_DMXEffectElementList.size())
        {
            return null;
        }
        return m_DMXEffectElementList.get(p_Row);
    }

    public DMXEffectElement getDMXEffectElement(DMXControlComponent p_DMXControlComponent)
    {
        return m_DMXEffectElementList.get(p_DMXControlComponent);
    }

    public ArrayList<DMXEffectElement> getDMXEffectElements(DMXEffect.DMXDeviceElement p_DMXDeviceElement)
    {
        return m_DMXEffectElementList.getDMXEffectElements(p_DMXDeviceElement);
    }

    /**
     * Returns an arraylist with all 'Values' of a 'Step' from the given DMXEffectElement. The values contain all the
     * control values of a single DMXControlComponent. This component is the DMXControlComponent, that is asigned to the given
     * DMXEffectElement. Values below 0 leave the control unset.
     * 
     * @param p_Step Step of which the values should be returned.
     * @param p_DMXEffectElement DMXEffectElement owns components for which the values should be returned.
     * @return Returns an ArrayList for all DMXControlComponent values.
     */
    public ArrayList<Double> getValuesToReplace(int p_Step, DMXEffectElement p_DMXEffectElement)
    {
        if(p_Step < 0 || p_Step >= m_DMXEffect_ValuesMatrix.getStepCount())
        {
            return null;
        }
        if(p_DMXEffectElement == null)
        {
            return null;
        }
        DMXControlComponent o_DMXControlComponent = p_DMXEffectElement.getDMXControlComponent();
        if(o_DMXControlComponent == null)
        {
            return null;
        }

        int intRow = m_DMXEffectElementList.getIndexOf(p_DMXEffectElement);
        ArrayList<Double> o_Values = new ArrayList<>();
        // One value per dimension of every control object, in the matrix's flat order. A missing
        // control object gives null, not a partial list.
        for(int intControlIndex = 0; intControlIndex < o_DMXControlComponent.getControlObjectCount(); intControlIndex++)
        {
            ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(intControlIndex);
            if(o_ControlObject == null)
            {
                return null;
            }
            for(int intDimensionIndex = 0; intDimensionIndex < o_ControlObject.getControlDimensionCount(); intDimensionIndex++)
            {
                o_Values.add(m_DMXEffect_ValuesMatrix.getValue(intRow, p_Step, intControlIndex, intDimensionIndex));
            }
        }
        return o_Values;
    }

    /**
     * Returns the virtual point stored for a Step of a DMXEffectElement.
     * 
     * @param p_Step Step of which the virtual point should be returned.
     * @param p_DMXEffectElement DMXEffectElement for which the virtual point should be returned.
     * @return Returns the virtual point, or null if none exists.
     */
    public VirtualPoint getVirtualPoint(int p_Step, DMXEffectElement p_DMXEffectElement)
    {
        if(p_Step < 0 || p_Step >= m_DMXEffect_ValuesMatrix.getStepCount())
        {
            return null;
        }
        if(p_DMXEffectElement == null)
        {
            return null;
        }

        // Non-pan/tilt rows keep no virtual points and give null here.
        int intRow = m_DMXEffectElementList.getIndexOf(p_DMXEffectElement);
        DMXEffect_ValuesMatrix.DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesMatrix.getDMXEffect_ValuesRow(intRow);
        if(o_DMXEffect_ValuesRow == null)
        {
            return null;
        }
        return o_DMXEffect_ValuesRow.getStepVirtualPoint(p_Step);
    }

    /**
     * Sets a whole bunch of values for of a Step for a DMXControlComponent of a DMXEffectElement.
     * 
     * @param p_Step Step of which the values should be returned.
     * @param p_DMXEffectElement DMXEffectElement owns components for which the values should be returned.
     * @param p_Values ArrayList of Double values, containing all values of a component.
     * @param p_VirtualPoint The virtual point of the PanTilt component.
     */
    public void setValuesToReplace(int p_Step, DMXEffectElement p_DMXEffectElement, ArrayList<Double> p_Values, VirtualPoint p_VirtualPoint)
    {
        if(p_Step < 0 || p_Step >= m_DMXEffect_ValuesMatrix.getStepCount())
        {
            return;
        }
        if(p_DMXEffectElement == null)
        {
            return;
        }
        if(p_Values == null)
        {
            return;
        }

        DMXControlComponent o_DMXControlComponent = p_DMXEffectElement.getDMXControlComponent();
        if(o_DMXControlComponent == null)
        {
            return;
        }
        int intRow = m_DMXEffectElementList.getIndexOf(p_DMXEffectElement);
        m_DMXEffect_ValuesMatrix.setValuesToReplace(p_Values, intRow, p_Step, p_VirtualPoint);
        notifyValuesChanged();
    }

    public void setValues(int p_Step, DMXEffectElement p_DMXEffectElement, ArrayList<Double> p_Values)
    {
        if(p_Step < 0 || p_Step >= m_DMXEffect_ValuesMatrix.getStepCount())
        {
            return;
        }
        if(p_DMXEffectElement == null)
        {
            return;
        }
        if(p_Values == null)
        {
            return;
        }

        DMXControlComponent o_DMXControlComponent = p_DMXEffectElement.getDMXControlComponent();
        if(o_DMXControlComponent == null)
        {
            return;
        }
        int intRow = m_DMXEffectElementList.getIndexOf(p_DMXEffectElement);
        m_DMXEffect_ValuesMatrix.setValues(p_Values, intRow, p_Step);
        notifyValuesChanged();
    }

    public double getValue(int p_Step, DMXControlComponent p_DMXControlComponent, int p_ControlIndex, int p_DimensionIndex)
    {
        if(p_Step < 0 || p_Step >= m_DMXEffect_ValuesMatrix.getStepCount())
        {
            return 0;
        }
        DMXEffectElement o_DMXEffectElement = getDMXEffectElement(p_DMXControlComponent);
        // A component without an element gives row -1, and the matrix returns -1.
        int intRow = m_DMXEffectElementList.getIndexOf(o_DMXEffectElement);

        return m_DMXEffect_ValuesMatrix.getValue(intRow, p_Step, p_ControlIndex, p_DimensionIndex);
    }

    //##############################
    //##Randomizer!
    //##############################

    /**
     * The Start Values. These values are used be the Randomizer. The Randomizer is a feature to calculate values between a Start- and an End Status.
     * If no end values exist, then the start values are the end values.
     * 
     * @param p_Values 
     */
    public void setRandomizerValues_Start(ArrayList<Double> p_Values)
    {
        if(p_Values == null)
        {
            return;
        }

        // With equal sizes the values are set in place, so a list obtained from the getter earlier
        // sees them. Other sizes refill the list.
        if(m_RandomizerValues_Start.size() != p_Values.size())
        {
            m_RandomizerValues_Start.clear();
            for(int intValue = 0; intValue < p_Values.size(); intValue++)
            {
                m_RandomizerValues_Start.add(p_Values.get(intValue));
            }
            return;
        }

        for(int intValue = 0; intValue < p_Values.size(); intValue++)
        {
            m_RandomizerValues_Start.set(intValue, p_Values.get(intValue));
        }
    }

    /**
     * Get the Start Values. These values are used be the Randomizer. The Randomizer is a feature to calculate values between a Start- and an End Status.
     * If no end values exist, then the start values are the end values.
     * 
     * @return 
     */
    public ArrayList<Double> getRandomizerValues_Start()
    {
        // This is the stored list itself; changes by the caller change the stored start values.
        return m_RandomizerValues_Start;
    }

    /**
     * The End Values. These values are used be the Randomizer. The Randomizer is a feature to calculate values between a Start- and an End Status.
     * If no start values exist, then the end values are the start values.
     * 
     * @param p_Values 
     */
    public void setRandomizerValues_End(ArrayList<Double> p_Values)
    {
        if(p_Values == null)
        {
            return;
        }
        if(m_RandomizerValues_End.size() != p_Values.size())
        {
            m_RandomizerValues_End.clear();
            for(int intValue = 0; intValue < p_Values.size(); intValue++)
            {
                m_RandomizerValues_End.add(p_Values.get(intValue));
            }
            return;
        }

        for(int intValue = 0; intValue < p_Values.size(); intValue++)
        {
            m_RandomizerValues_End.set(intValue, p_Values.get(intValue));
        }
    }

    /**
     * Get the End Values. These values are used be the Randomizer. The Randomizer is a feature to calculate values between a Start- and an End Status.
     * If no start values exist, then the end values are the start values.
     * 
     * @return 
     */
    public ArrayList<Double> getRandomizerValues_End()
    {
        return m_RandomizerValues_End;
    }

    /**
     * The Start Virtual Points. These values are used be the Randomizer. The Randomizer is a feature to calculate values between a Start- and an End Status.
     * If no end virtual points exist, then the start virtual points are the end virtual points.
     * There exist virtual values additionally to the normal values cause the values for PanTilt cannot be interpolated with 2D cartesian coordination. So a virtual Y- axis is inserted
     * and all rectangle structurs within the 2D - space are just rotated ...... this is interpolatable ...
     * 
     * @param p_Values 
     */
    public void setRandomizerVirtualValues_Start(ArrayList<Double> p_Values)
    {
        if(p_Values == null)
        {
            return;
        }

        if(m_RandomizerVirtualValues_Start.size() != p_Values.size())
        {
            m_RandomizerVirtualValues_Start.clear();
            for(int intValue = 0; intValue < p_Values.size(); intValue++)
            {
                m_RandomizerVirtualValues_Start.add(p_Values.get(intValue));
            }
            return;
        }

        for(int intValue = 0; intValue < p_Values.size(); intValue++)
        {
            m_RandomizerVirtualValues_Start.set(intValue, p_Values.get(intValue));
        }
    }

    /**
     * Get the Start Virtual Points. These values are used be the Randomizer. The Randomizer is a feature, which calculates virtual values between a Start- and an End Status.
     * If no end virtual points exist, then the start virtual points are the end virtual points.
     * There exist virtual values additionally to the normal values cause the values for PanTilt cannot be interpolated with 2D cartesian coordination. So a virtual Y- axis is inserted
     * and all rectangle structurs within the 2D - space are just rotated ...... this is interpolatable ...
     * 
     * @return 
     */
    public ArrayList<Double> getRandomizerVirtualValues_Start()
    {
        return m_RandomizerVirtualValues_Start;
    }

    /**
     * The End Virtual Points. These values are used be the Randomizer. The Randomizer is a feature to calculate values between a Start- and an End Status.
     * If no start virtual point exist, then the end virtual point are the start virtual point.
     * There exist virtual values additionally to the normal values cause the values for PanTilt cannot be interpolated with 2D cartesian coordination. So a virtual Y- axis is inserted
     * and all rectangle structurs within the 2D - space are just rotated ...... this is interpolatable ...
     * 
     * @param p_Values 
     */
    public void setRandomizerVirtualValues_End(ArrayList<Double> p_Values)
    {
        if(p_Values == null)
        {
            return;
        }
        if(m_RandomizerVirtualValues_End.size() != p_Values.size())
        {
            m_RandomizerVirtualValues_End.clear();
            for(int intValue = 0; intValue < p_Values.size(); intValue++)
            {
                m_RandomizerVirtualValues_End.add(p_Values.get(intValue));
            }
            return;
        }

        for(int intValue = 0; intValue < p_Values.size(); intValue++)
        {
            m_RandomizerVirtualValues_End.set(intValue, p_Values.get(intValue));
        }
    }

    /**
     * Get the End Virtual Points. These values are used be the Randomizer. The Randomizer is a feature to calculate values between a Start- and an End Status.
     * If no start virtual points exist, then the end virtual points are the start virtual points.
     * There exist virtual values additionally to the normal values cause the values for PanTilt cannot be interpolated with 2D cartesian coordination. So a virtual Y- axis is inserted
     * and all rectangle structurs within the 2D - space are just rotated ...... this is interpolatable ...
     * 
     * @return 
     */
    public ArrayList<Double> getRandomizerVirtualValues_End()
    {
        return m_RandomizerVirtualValues_End;
    }
    

    /**
     * Stores the relation of a DMXDeviceElement to one of its DMXControlComponents within the function.
     * Each DMXEffectElement is one row of the DMXEffect_ValuesMatrix of the function.
     * 
     */
    public static class DMXEffectElement
    {

        private DMXEffect_Function m_DMXEffect_Function;
        private DMXDeviceElement m_DMXDeviceElement;
        private DMXControlComponent m_DMXControlComponent;
        private DMXControlType m_DMXControlType_Device;
        private int m_DMXControlComponentIndex;
        private int m_InternalRowIndex;
        private boolean m_IsDimmable;
        private ArrayList<Integer> m_IsOnSteps;
        private final Object m_SyncObject = new Object();

        /**
         *The creator of a DMXEffectElement expects a DMXEffect_Function, a DMXDeviceElement and a DMXControlComponent.
         * 
         * @param p_DMXEffect_Function The DMXEffect_Function from the DMXEffect.
         * @param p_DMXDeviceElement The DMXDeviceElement to use.
         * @param p_DMXControlComponent The DMXControlComponent to use.
         * @param p_DMXControlComponentIndex The Index of the DMXControlComponent in the DMXDeviceElement.
         * @param p_InternalRowIndex A low level row index of the DMXEffectElement within its DMXDeviceElement.
         *                           This index is needed cause a DMXDeviceElement can have several DMXControlComponent of the same type.
         */
        public DMXEffectElement(DMXEffect_Function p_DMXEffect_Function, DMXDeviceElement p_DMXDeviceElement, DMXControlComponent p_DMXControlComponent, int p_DMXControlComponentIndex, int p_InternalRowIndex)
        {
            initMembers();
            m_DMXEffect_Function = p_DMXEffect_Function;
            m_DMXDeviceElement = p_DMXDeviceElement;
            // The device element has to be set first, because setDMXControlComponent reads its
            // device.
            setDMXControlComponent(p_DMXControlComponent);
            m_DMXControlComponentIndex = p_DMXControlComponentIndex;
            m_InternalRowIndex = p_InternalRowIndex;

            // Dimmer and dimmer-substitute elements register with their device element, which
            // finds them by component index. Non-dimmable elements use them for the volume factor.
            if(p_DMXControlComponent.getIsDimmerSubstitute() || p_DMXControlComponent.getIsDimmer())
            {
                m_DMXDeviceElement.addDimmerDMXEffectElement(this);
                m_IsDimmable = true;
            }
            else
            {
                m_IsDimmable = false;
            }
        }

        private void initMembers()
        {
            m_IsOnSteps = new ArrayList<>();
        }

        /**
         * Closing a DMXEffectElement removes it as dimmer element from the DMXDeviceElement.
         * 
         */
        public void close()
        {
            // Undoes the dimmer registration made in the constructor.
            if(m_DMXControlComponent.getIsDimmerSubstitute() || m_DMXControlComponent.getIsDimmer())
            {
                m_DMXDeviceElement.removeDimmerDMXEffectElement(this);
            }
        }

        public DMXEffect_Function getDMXEffect_Function()
        {
            return m_DMXEffect_Function;
        }

        public DMXDeviceElement getDMXDeviceElement()
        {
            return m_DMXDeviceElement;
        }

        public DMXDevice getDMXDevice()
        {
            return m_DMXDeviceElement.getDMXDevice();
        }

        public DMXControlType getDMXControlType_Device()
        {
            return m_DMXControlType_Device;
        }

        public void setDMXControlComponent(DMXControlComponent p_DMXControlComponent)
        {
            if(p_DMXControlComponent == null)
            {
                return;
            }
            m_DMXControlComponent = p_DMXControlComponent;

            DMXDevice o_DMXDevice = m_DMXDeviceElement.getDMXDevice();
            DMXControlType o_DMXControlType_Control = m_DMXControlComponent.getDMXControlType();
            // The device type's control type with the same ID as the component's type;
            // readComponents uses it for the LTP mark.
            m_DMXControlType_Device = o_DMXDevice.getDMXDeviceType().getDMXControlType(o_DMXControlType_Control.getID());
        }

        /**
         * Getting the DMXControlComponent. Each DMXEffectElement is related to a DMXControlComponent.
         * There is more than one DMXEffectElement of the same DMXDeviceElement possible.
         * 
         * @return Returns the DMXControlComponent of the DMXEffectElement.
         */
        public DMXControlComponent getDMXControlComponent()
        {
            return m_DMXControlComponent;
        }

        public int getDMXControlComponentIndex()
        {
            return m_DMXControlComponentIndex;
        }

        public int getInternalRowIndex()
        {
            return m_InternalRowIndex;
        }

        public boolean isDimmable()
        {
            return m_IsDimmable;
        }

        public void clearIsOnSteps()
        {
            synchronized(m_SyncObject)
            {
                m_IsOnSteps.clear();
            }
        }

        public void addIsOnStep(int p_Step)
        {
            if(p_Step < 0)
            {
                return;
            }

            synchronized(m_SyncObject)
            {
                // Duplicates are ignored. Ascending order relies on the caller adding steps in
                // ascending order after clearIsOnSteps.
                for(int intIndex = 0; intIndex < m_IsOnSteps.size(); intIndex++)
                {
                    int intStepExist = m_IsOnSteps.get(intIndex);
                    if(p_Step < intStepExist)
                    {
                        break;
                    }
                    if(p_Step == intStepExist)
                    {
                        return;
                    }
                }
                m_IsOnSteps.add(p_Step);
            }
        }

        public int getFirstStepOn()
        {
            synchronized(m_SyncObject)
            {
                if(m_IsOnSteps.size() <= 0)
                {
                    return -1;
                }
                return m_IsOnSteps.get(0);
            }
        }

        public int getIsOnStepCount()
        {
            synchronized(m_SyncObject)
            {
                return m_IsOnSteps.size();
            }
        }

        public int getIsOnStep(int p_Index)
        {
            synchronized(m_SyncObject)
            {
                if(m_IsOnSteps.size() <= 0)
                {
                    return -1;
                }
                if(p_Index >= m_IsOnSteps.size())
                {
                    return -1;
                }
                return m_IsOnSteps.get(p_Index);
            }
        }
    }

    /**
     * If several matrices were added to a DMXEffect, then their must be a normalizing of all the matrices. Matrix 1 owns
     * 5 Steps, Matrix 2 owns 8 Steps. Now a Step change has to be calculated.
     * This StepFactor object reflects all the calculation stuff like:
     *  - the Steps faded through (read and write)
     *  - Loops
     *  - Flashing duration
     *  - etc ...
     *
     */
    public static class StepFactor
    {
        //Members:

        private int m_Step_InEffect;
        private boolean m_InDelay;
        private long m_Loop;
        private double m_InsideStep;
        private double m_FlashPercent;
        private int m_Step_Actual;
        private double m_Factor_Actual;
        private int m_Step_Previous;
        private double m_Factor_Previos;
        private int m_Step_Next;
        private double m_Factor_Next;
        private boolean m_ReadDMXScene;
        private boolean m_IsLastStep;

        public StepFactor()
        {
            reset();
        }

        public void reset()
        {
            m_Step_InEffect = -1;
            m_InDelay = false;
            m_Loop = 0;
            m_InsideStep = 0;
            m_Step_Actual = -1;
            m_Factor_Actual = 0.0;
            m_Step_Previous = -1;
            m_Factor_Previos = 0.0;
            m_Step_Next = -1;
            m_Factor_Next = 0.0;
            m_ReadDMXScene = false;
        }

        public double getInsideStep()
        {
            return m_InsideStep;
        }

        public void setInsideStep(double p_Step)
        {
            m_InsideStep = p_Step;
        }

        public void setLoop(long p_Loop)
        {
            if(p_Loop < 0)
            {
                p_Loop = 0;
            }
            m_Loop = p_Loop;
        }

        public long getLoop()
        {
            return m_Loop;
        }

        public void setFlashPercent(double p_FlashPercent)
        {
            // Kept within 0..1, the share of a step.
            if(p_FlashPercent < 0.0)
            {
                p_FlashPercent = 0.0;
            }
            if(p_FlashPercent > 1.0)
            {
                p_FlashPercent = 1.0;
            }

            m_FlashPercent = p_FlashPercent;
        }

        public double getFlashPercent()
        {
            return m_FlashPercent;
        }

        public int getStep_InEffect()
        {
            return m_Step_InEffect;
        }

        public void setStep_InEffect(int p_StepInEffect)
        {
            m_Step_InEffect = p_StepInEffect;
        }

        public boolean getInDelay()
        {
            return m_InDelay;
        }

        public int getStep_Actual()
        {
            return m_Step_Actual;
        }

        public void setStep_Actual(int p_StepActual)
        {
            m_Step_Actual = p_StepActual;
        }

        public double getFactor_Actual()
        {
            return m_Factor_Actual;
        }

        public void setFactor_Actual(double p_Factor)
        {
            m_Factor_Actual = p_Factor;
        }

        public int getStep_Previos()
        {
            return m_Step_Previous;
        }

        public void setStep_Previous(int p_StepPrevious)
        {
            m_Step_Previous = p_StepPrevious;
        }

        public double getFactor_Previuos()
        {
            return m_Factor_Previos;
        }

        public void setFactor_Previous(double p_Factor)
        {
            m_Factor_Previos = p_Factor;
        }

        public int getStep_Next()
        {
            return m_Step_Next;
        }

        public void setStep_Next(int p_StepNext)
        {
            m_Step_Next = p_StepNext;
        }

        public double getFactor_Next()
        {
            return m_Factor_Next;
        }

        public void setFactor_Next(double p_Factor)
        {
            m_Factor_Next = p_Factor;
        }

        public void setReadDMXScene(boolean p_ReadDMXScene)
        {
            m_ReadDMXScene = p_ReadDMXScene;
        }

        public boolean getReadDMXScene()
        {
            return m_ReadDMXScene;
        }

        public void setIsLastStep(boolean p_IsLastStep)
        {
            m_IsLastStep = p_IsLastStep;
        }

        public boolean getIsLastStep()
        {
            return m_IsLastStep;
        }

        /**
         * The calculation method sets the step factors, so that the functions know, on which step they are and with which
         * factor something has to be calculated. It is calculated for the whole function.
         * 
         * @param p_LiveShowDMXObject
         * @param p_DMXEffect
         * @param p_DMXEffect_Function
         * @param p_FrameInsideObject
         * @param p_Delay
         * @param p_Duration
         * @param p_Loops
         * @param p_TriggerFlag 
         */
        public void calculateStep(LiveShowDMXObject p_LiveShowDMXObject, DMXEffect p_DMXEffect, DMXEffect_Function p_DMXEffect_Function, long p_FrameInsideObject, long p_Delay, long p_Duration, long p_Loops, int p_TriggerFlag)
        {
            reset();

            if(p_DMXEffect == null)
            {
                return;
            }
            // A duration of 0 or less would divide by zero below.
            if(p_Duration <= 0)
            {
                return;
            }
            long longFrameWithoutDelay = p_FrameInsideObject - p_Delay;
            boolean boolObjectLongerThanEffect;
            // Only when the object runs longer than delay plus all loops can the effect hand over
            // to the DMXScene after the loops. Example: delay 10, duration 100, loops 2 gives an
            // effect end at frame 210. An object 300 frames long qualifies; one 200 frames long
            // does not.
            if(p_LiveShowDMXObject.getFrameLength() > p_Delay + p_Duration * p_Loops)
            {
                boolObjectLongerThanEffect = true;
            }
            else
            {
                boolObjectLongerThanEffect = false;
            }

            // Whole durations elapsed since the delay ended. Example: 230 frames after the delay
            // with duration 100 is loop 2. During the delay the quotient is 0 or negative, and
            // setLoop raises negatives to 0.
            long longLoop = (int)(longFrameWithoutDelay / p_Duration);
            setLoop(longLoop);

            //If the loops are done, leave the calculation and simply read the values from the DMXScene!
            if(p_Loops > 0 && longLoop >= p_Loops && boolObjectLongerThanEffect)
            {
                // Loops of 0 never take this path, so such an effect repeats for the whole object.
                // Example: with 2 loops, frames from 210 on give loop 2 and the values are read
                // from the DMXScene instead of the matrix.
                setReadDMXScene(true);
                return;
            }

            if(longFrameWithoutDelay < 0)
            {
                m_InDelay = true;
            }

            int intMaxStepCounts = p_DMXEffect.getMaxStepCount();
            // With no steps in any function, nothing is calculated and the step indices stay -1.
            if(intMaxStepCounts <= 0)
            {
                return;
            }

            // Frames per step come from the largest step count of all functions in the effect, so
            // functions with fewer steps wrap sooner. Example: duration 100 frames over 4 steps
            // gives 25 frames per step.
            double doubleFramesPerStep = (double)p_Duration / (double)intMaxStepCounts;

            //###The amount of frames the flash takes!
            long longFlashFrames = (long)(p_DMXEffect_Function.getFadeTime() / LiveShowDMXVIP.FRAMETIME);
            // The fade time, converted to frames, also sets the length of the flash. Example: a
            // fade time worth 5 frames at 25 frames per step is 0.2 of a step. setFlashPercent
            // clamps the result to 0..1.
            double doubleFlashPercent;
            if(doubleFramesPerStep > 0.0)
            {
                doubleFlashPercent = longFlashFrames / doubleFramesPerStep;
            }
            else
            {
                doubleFlashPercent = 0.0;
            }
            setFlashPercent(doubleFlashPercent);

            //###Now calculate the step, the function is on in general ....
            switch(p_TriggerFlag)
            {
                // Trigger flags other than 0 and 1 compute no step. The steps then stay at -1 from
                // reset(), matrix reads give -1, and no value counts as set.
                case 0:
                case 1:
                {
                    // Example: frame 82 with delay 10 gives 72 frames after the delay. With 25
                    // frames per step that is step 2.88: step 2, inside-step 0.88. During the
                    // delay the frame difference is negative, so the step is pinned to 0 with
                    // inside-step 0.
                    double doubleStep = longFrameWithoutDelay / doubleFramesPerStep;
                    if(doubleStep < 0.0)
                    {
                        doubleStep = 0.0;
                        setInsideStep(0.0);
                    }
                    else
                    {
                        // Inside-step is the fraction of the current step already played, 0 to
                        // below 1.
                        setInsideStep(doubleStep - (long)doubleStep);
                    }
                    // The step within the effect wraps at the effect's largest step count. The
                    // unwrapped step goes on to calculateStepFactors, which wraps it again at this
                    // function's own step count. Example: with 8 effect steps and a 5-step
                    // function, doubleStep 11.4 gives effect step 3 and function step 1 (11 % 5).
                    int intStepInEffect = (int)doubleStep % intMaxStepCounts;
                    setStep_InEffect(intStepInEffect);

                    boolean boolIsLastStep = false;
                    if(p_Loops > 0 && longLoop == p_Loops - 1 && boolObjectLongerThanEffect)
                    {
                        //The last loop is reached: in its last step the values fade into the values of the DMXScene.
                        if((long)doubleStep % intMaxStepCounts == intMaxStepCounts - 1)
                        {
                            // The last step is the final step of the final loop, and only when a
                            // scene hand-over follows. Example: 4 steps and 3 loops gives loop 2
                            // and a wrapped step of 3. The fade types that honour it blend toward
                            // the DMXScene instead of wrapping to step 0.
                            boolIsLastStep = true;
                        }
                    }

                    calculateStepFactors((int)doubleStep, boolIsLastStep, p_DMXEffect_Function);
                }
                break;
            }
        }

        /**
         * Like the calculateStep method this one is to calculate the factors for the steps. But in special for a function
         * and the correct calculation of the IsLastStep.
         * If its set to true, then the next values are read from the DMXScene.
         * 
         * @param p_Step
         * @param p_LastStep
         * @param p_DMXEffect_Function 
         */
        public void calculateStepFactors(int p_Step, boolean p_LastStep, DMXEffect_Function p_DMXEffect_Function)
        {
            // IsLastStep is cleared first, so only FADE and FADESINGLE can report it. Every early
            // return leaves it false and the step indices at their reset values.
            setIsLastStep(false);

            if(p_Step < 0)
            {
                return;
            }
            if(p_DMXEffect_Function == null)
            {
                return;
            }
            if(p_DMXEffect_Function.getStepCount() <= 0)
            {
                return;
            }
            // Example: 4 function steps and step 6 give actual 2, next 3, previous 1. Step 3 gives
            // next 0 and previous 2, and step 0 gives previous 3, so neighbours wrap in both
            // directions.
            int intStep_Actual = p_Step % p_DMXEffect_Function.getStepCount();
            setStep_Actual(intStep_Actual);
            int intStep_Next = intStep_Actual + 1;
            if(intStep_Next >= p_DMXEffect_Function.getStepCount())
            {
                intStep_Next = 0;
            }
            setStep_Next(intStep_Next);
            int intStep_Previous = intStep_Actual - 1;
            if(intStep_Previous < 0)
            {
                intStep_Previous = p_DMXEffect_Function.getStepCount() - 1;
            }
            setStep_Previous(intStep_Previous);

            switch(p_DMXEffect_Function.getFadeType())
            {
                //###Only the actual step is used!
                case DMXEffect_Function.FADETYPE_NORMAL:
                {
                    setFactor_Actual(1.0);
                }
                break;
                //###Factor of the actual and next step depending on the 'insideStep' position!
                case DMXEffect_Function.FADETYPE_FADE:
                {
                    // A linear cross-fade from the actual to the next step. Example: inside-step
                    // 0.3 weights actual 0.7 and next 0.3.
                    double doubleFadeFactorActual = 1.0 - getInsideStep();
                    double doubleFadeFactorNext = getInsideStep();
                    double doubleFadeFactorPreviuos = 0.0;
                    setFactor_Actual(doubleFadeFactorActual);
                    setFactor_Next(doubleFadeFactorNext);
                    setFactor_Previous(doubleFadeFactorPreviuos);

                    //In the last step the next values come from the DMXScene.
                    if(p_LastStep)
                    {
                        setIsLastStep(true);
                    }
                }
                break;
                //###Gradually increase and last value is full!
                case DMXEffect_Function.FADETYPE_INCREASING:
                {
                    setFactor_Actual(getInsideStep());
                }
                break;
                //###Gradually descending and last value is zero
                case DMXEffect_Function.FADETYPE_DESCENDING:
                {
                    setFactor_Actual(1.0 - getInsideStep());
                }
                break;
                //###Flash for a given flashTime in the middle ...
                case DMXEffect_Function.FADETYPE_FLASH:
                {
                    // The value is on for a window of the flash share, centred in the step.
                    // Example: flash share 0.2 is on for inside-step 0.4 to 0.6 and off otherwise.
                    // A share of 1.0 keeps it on for the whole step.
                    if(getInsideStep() >= 0.5 - getFlashPercent() / 2.0 && getInsideStep() <= 0.5 + getFlashPercent() / 2.0)
                    {
                        setFactor_Actual(1.0);
                    }
                    else
                    {
                        setFactor_Actual(0.0);
                    }
                }
                break;
                //###Now the last value has to be reached, before the new value has to be reached ....
                case DMXEffect_Function.FADETYPE_FADESINGLE:
                {
                    double doubleFadeFactorActual;
                    double doubleFadeFactorNext;
                    double doubleFadeFactorPreviuos;

                    // A triangle within one step that rises to full at the middle and falls back
                    // to zero at the end. Example: inside-step 0.25 and 0.75 both give 0.5, and
                    // 0.5 gives 1.0. Neighbouring steps get no weight.
                    if(getInsideStep() <= 0.5)
                    {
                        doubleFadeFactorActual = getInsideStep() * 2.0;
                        doubleFadeFactorNext = 0.0;
                        doubleFadeFactorPreviuos = 0.0;
                    }
                    else
                    {
                        doubleFadeFactorActual = 1.0 - ((getInsideStep() - 0.5) * 2.0);
                        doubleFadeFactorNext = 0.0;
                        doubleFadeFactorPreviuos = 0.0;
                    }
                    setFactor_Actual(doubleFadeFactorActual);
                    setFactor_Next(doubleFadeFactorNext);
                    setFactor_Previous(doubleFadeFactorPreviuos);

                    //In the second half of the last step the values fade into the values of the DMXScene.
                    if(p_LastStep)
                    {
                        //Now check, where inside is ....
                        if(getInsideStep() > 0.5)
                        {
                            // In the second half of the last step the falling actual weight is
                            // matched by a rising weight on the scene value. Example: inside-step
                            // 0.75 gives actual 0.5 and next 0.5.
                            setFactor_Actual(1.0 - ((getInsideStep() - 0.5) * 2.0));
                            setFactor_Next((getInsideStep() - 0.5) * 2.0);
                            setIsLastStep(true);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * The method calculates the internal step of the function and reads values for each DMXControlComponent.<br>
     * 
     * @param p_OnlyReadAdjustmentsPreStatus If this method is that process to read the adjustments from the function to the DMXScene_PreStatus, the DMXScene_PreStatus has to be given.
     * @param p_MixIn In general the values should be overwritten. Thus this is false. If true, the values are added to the existing values.
     * @param p_PlayObject The PlayObject that has to be initialized during playback.
     * @param p_LiveShowDMXObject A LiveShowDMXObject object, the values for the function should be fetched from.
     * @param p_DMXFadeDescription The DMXFadeDescription to use for playing.
     * @param p_DMXPlayObjectPre_StartStatus If the playObject refers to a PreObject, then the PreStatus, represents the StartStatus of the Object. Calculate Adjustments and take precautions.
     * @param p_VolumeFactor The Volume to apply for the read values.
     * @param p_FadeFactor The Calculated Factor according to the status of the fading.
     * @param p_FrameInsideObject The frame, the playback is inside the object.
     * @param p_Delay The Delay of this Effect/Object.
     * @param p_Duration The Duration of this Effect/Object.
     * @param p_Loops The Loops of this Effect/Object.
     * @param p_TriggerFlag 
     */
    public void readLiveShowDMXObject(boolean p_OnlyReadAdjustmentsPreStatus, boolean p_MixIn, Playable.PlayObject p_PlayObject, LiveShowDMXObject p_LiveShowDMXObject, DMXFadeDescription p_DMXFadeDescription, PlayDMX.DMXPlayObject p_DMXPlayObjectPre_StartStatus, float p_VolumeFactor, double p_FadeFactor, long p_FrameInsideObject, long p_Delay, long p_Duration, long p_Loops, int p_TriggerFlag)
    {
        PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)p_PlayObject;
        DMXSceneDeviceValues o_PlayDeviceValues = null;
        DMXSceneValueContainer o_StartStatus_ValueContainer = null;
        DMXSceneDeviceValues o_StartStatus_DeviceValues = null;
        DMXDevice o_DMXDevice = null;
        DMXDeviceFadeDescription o_DMXDeviceFadeDescription = null;
        StepFactor o_StepFactor = p_LiveShowDMXObject.getDMXEffect_StepFactor();

        //###Calculate the step-factors of the Function!
        calculateStep(p_LiveShowDMXObject, o_StepFactor, p_FrameInsideObject, p_Delay, p_Duration, p_Loops, p_TriggerFlag);

        if(p_DMXPlayObjectPre_StartStatus != null)
        {
            o_StartStatus_ValueContainer = p_DMXPlayObjectPre_StartStatus.getDMXSceneValueContainer();
        }

        DMXSceneValueContainer o_PlayObjectValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();

        for(int intElement = 0; intElement < m_DMXEffectElementList.size(); intElement++)
        {
            DMXEffectElement o_DMXEffectElement = m_DMXEffectElementList.get(intElement);
            // Rows of one device lie next to each other, so the per-device look-ups run again only
            // when the device changes. When the device or its play values are missing, the
            // following rows of that device reach readComponents with null and return there.
            if(o_DMXDevice != o_DMXEffectElement.getDMXDevice())
            {
                o_DMXDevice = o_DMXEffectElement.getDMXDevice();
                if(o_DMXDevice == null)
                {
                    continue;
                }
                o_PlayDeviceValues = o_PlayObjectValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
                if(o_StartStatus_ValueContainer != null)
                {
                    o_StartStatus_DeviceValues = o_StartStatus_ValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
                }

                o_DMXDeviceFadeDescription = p_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
                if(o_PlayDeviceValues == null)
                {
                    continue;
                }
            }

            readComponents(false, p_OnlyReadAdjustmentsPreStatus, p_MixIn, o_DMXEffectElement, intElement, o_DMXDevice, p_LiveShowDMXObject, o_DMXDeviceFadeDescription, o_PlayDeviceValues, o_StartStatus_DeviceValues, p_VolumeFactor, p_FadeFactor);
        }
    }
    
    /**
     * The dimmable DMXEffectElement can be different from the p_DMXEffectElement. The p_DMXEffectElement can be not-dimmable.
     * So the Element the VolumeFactors are related to has to be identified.
     * 
     * @param p_DMXEffectElement The DMXEffectElement that should be checked for volume factors.
     * @return A DMXEffectElement that is not null has a volume factor. This is depending on the given DMXEffectElement.
     */
    public DMXEffectElement getDimmerDMXEffectElement(DMXEffectElement p_DMXEffectElement)
    {
        DMXEffectElement o_DimmerEffectElement = null;
        DMXDeviceElement o_DMXDeviceElement = p_DMXEffectElement.getDMXDeviceElement();
        if(o_DMXDeviceElement == null)
        {
            return null;
        }
        // The dimmer element is looked up by the element's component index, so the element with
        // the same index in the dimmer function is matched.
        o_DimmerEffectElement = o_DMXDeviceElement.getDimmerDMXEffectElement(p_DMXEffectElement.getDMXControlComponentIndex());
        return o_DimmerEffectElement;
    }

    /**
     * This read components method reads the values for each component and applies the volume factor (for dimmable elements)
     * and the fade factor. Disabled DMXControlTypes are not written.
     * 
     * @param p_IsAdjustment If true, the manual DMXEffect overwrite flag of the DMXControlType is not set.
     * @param p_OnlyReadAdjustmentsPreStatus If this method is that process to read the adjustments from the function to the DMXScene_PreStatus, the DMXScene_PreStatus has to be given.
     * @param p_MixIn In general the values should be overwritten. Thus this is false. If true, the values are added to the existing values.
     * @param p_DMXEffectElement A DMXEffectElement, the values should be read to.
     * @param p_Element The number of the DMXEffectElement in the DMXEffect_Function. This is used as row of the DMXEffect_ValuesMatrix.
     * @param p_DMXDevice 
     * @param p_LiveShowDMXObject The LiveShowDMXObject to read the values from.
     * @param p_DMXDeviceFadeDescription 
     * @param p_PlayDeviceValues
     * @param p_StartStatus_DeviceValues
     * @param p_VolumeFactor The Volume to apply for the read values.
     * @param p_FadeFactor The Calculated Factor according to the status of the fading.
     */
    public void readComponents(boolean p_IsAdjustment, boolean p_OnlyReadAdjustmentsPreStatus, boolean p_MixIn, DMXEffectElement p_DMXEffectElement, int p_Element, DMXDevice p_DMXDevice, LiveShowDMXObject p_LiveShowDMXObject, DMXDeviceFadeDescription p_DMXDeviceFadeDescription, DMXSceneDeviceValues p_PlayDeviceValues, DMXSceneDeviceValues p_StartStatus_DeviceValues, float p_VolumeFactor, double p_FadeFactor)
    {
        if(p_DMXEffectElement == null)
        {
            return;
        }
        if(p_DMXDevice == null)
        {
            return;
        }
        if(p_LiveShowDMXObject == null)
        {
            return;
        }
        if(p_DMXDeviceFadeDescription == null)
        {
            return;
        }
        if(p_PlayDeviceValues == null)
        {
            return;
        }
        // With the adjustment "dimmer off" set for this object, nothing of this device is written.
        if(p_PlayDeviceValues.getAdjustmentDimmerOff(p_LiveShowDMXObject))
        {
            return;
        }
        DMXControlComponent o_DMXControlComponent = p_DMXEffectElement.getDMXControlComponent();
        if(o_DMXControlComponent == null)
        {
            return;
        }
        StepFactor o_StepFactor = p_LiveShowDMXObject.getDMXEffect_StepFactor();
        DMXControlType o_DMXControlType_Device = p_DMXEffectElement.getDMXControlType_Device();

        //###Take care of LTP .... not when reading from the DMXScene ....
        if(!o_StepFactor.getReadDMXScene())
        {
            if(!p_IsAdjustment)
            {
                // Playing effect values marks the device's control type as overriding manual
                // effects, which is the LTP handling. Adjustments do not set the mark, and neither
                // do values read back from the DMXScene after the loops.
                p_PlayDeviceValues.setOverwriteManualDMXEffect(true, o_DMXControlType_Device);
            }
        }

        DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
        if(o_DMXControlType == null)
        {
            return;
        }

        DMXEffectElement o_DimmableDMXEffectElement = getDimmerDMXEffectElement(p_DMXEffectElement);

        DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = p_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
        if(o_DMXControlTypeFadeDescription == null)
        {
            return;
        }

        // A disabled control type still runs the calculation, so pan/tilt path side effects
        // happen, but no value is written.
        boolean boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
        synchronized(m_SyncObject)
        {
            // The buffer holds controls x dimensions slots, indexed control * dimensionCount +
            // dimension. Example: 2 controls of 2 dimensions put control 1, dimension 0 at slot 2.
            // It is rebuilt with -1 fillers whenever the counts change, and is shared between
            // calls, hence the lock.
            if(m_ValuesTemp == null || m_ValuesTemp.size() != m_ControlsCount * m_DimensionCount)
            {
                m_ValuesTemp = new ArrayList<>(m_ControlsCount * m_DimensionCount);
                for(int intValue = 0; intValue < m_ControlsCount * m_DimensionCount; intValue++)
                {
                    m_ValuesTemp.add(-1.0);
                }
            }
            if(o_StepFactor.getReadDMXScene())
            {
                //The loops are done, so the values are read from the DMXScene.
                calculateValuesFromScene(m_ValuesTemp, p_LiveShowDMXObject, p_DMXDevice, o_DMXControlType, p_PlayDeviceValues);
            }
            else
            {
                calculateValues(m_ValuesTemp, p_DMXEffectElement, o_DimmableDMXEffectElement, p_LiveShowDMXObject, o_DMXControlType, p_Element, o_StepFactor, p_PlayDeviceValues, p_IsAdjustment);
            }

            for(int intControl = 0; intControl < m_ControlsCount; intControl++)
            {
                for(int intDimension = 0; intDimension < m_DimensionCount; intDimension++)
                {
                    double doubleValue = m_ValuesTemp.get(intControl * m_DimensionCount + intDimension);
                    if(doubleValue < 0.0)
                    {
                        continue;
                    }

                    //Abide from the adjustment rights ...
                    if(boolDisabled)
                    {
                        continue;
                    }
                    //Take precautions depending on the Prestatus ....
                    if(p_DMXEffectElement.isDimmable())
                    {
                        if(p_OnlyReadAdjustmentsPreStatus)
                        {
                            // In the pass that only reads adjustments into the PreStatus, a
                            // dimmable element writes nothing for this control. The break leaves
                            // the dimension loop, and the next control hits the same break.
                            break;
                        }
                        // The volume factor applies to dimmable elements only.
                        doubleValue = doubleValue * p_VolumeFactor;
                    }

                    // The start status gets the value after the volume factor but before the fade
                    // factor.
                    if(p_StartStatus_DeviceValues != null)
                    {
                        p_StartStatus_DeviceValues.setValueDMXDevice(doubleValue, o_DMXControlType, intControl, intDimension);
                    }
                    // The fade factor scales after the start status is written.
                    doubleValue = doubleValue * p_FadeFactor;
                    if(p_MixIn)
                    {
                        double doubleValueSelf = p_PlayDeviceValues.getValueDMXDevice(o_DMXControlType, intControl, intDimension);
                        // Mixing in adds only existing values of 0 or more, so an unset target
                        // slot (-1) is replaced, not summed.
                        if(doubleValueSelf >= 0.0)
                        {
                            doubleValue += doubleValueSelf;
                        }
                    }
                    p_PlayDeviceValues.setValueDMXDevice(doubleValue, o_DMXControlType, intControl, intDimension);
                }
            }
        }
    }

    /**
     * Calculates the step-factors of the Function!
     *  
     * 
     * @param p_LiveShowDMXObject The LiveShowDMXObject of which the Object & Effect - factors should be calculated.
     * @param p_StepFactor The StepFactor object to use for storing the step-factors.
     * @param p_FrameInsideObject The frame, the playback is inside the object.
     * @param p_Delay The Delay of this Object.
     * @param p_Duration The Duration of this Object.
     * @param p_Loops The Loops of this Object.
     * @param p_TriggerFlag
     */
    public void calculateStep(LiveShowDMXObject p_LiveShowDMXObject, StepFactor p_StepFactor, long p_FrameInsideObject, long p_Delay, long p_Duration, long p_Loops, int p_TriggerFlag)
    {
        if(p_StepFactor == null)
        {
            // A StepFactor created here is not handed back. readComponents and calculateValues
            // read the one held by the LiveShowDMXObject.
            p_StepFactor = new StepFactor();
        }

        p_StepFactor.calculateStep(p_LiveShowDMXObject, m_DMXEffect, this, p_FrameInsideObject, p_Delay, p_Duration, p_Loops, p_TriggerFlag);
    }

    /**
     * If the LiveShowDMXObject has finished its loops, then effects read the values from the DMXScene.
     * Additionally the virtual point of the DMXScene is set as the read point of the PanTilt path.
     * 
     * @param p_ResultValues The ArrayList to store the Values.
     * @param p_LiveShowDMXObject A LiveShowDMXObject object, the values for the function should be fetched from.
     * @param p_DMXDevice The DMXDevice for which the value is related to.
     * @param p_DMXControlType The DMXControlType identifies a set of ControlObjects.
     * @param p_PlayDeviceValues The DMXSceneDeviceValues to fill data for the calculation of the Virtual Points.
     * @return ArrayList with the Values.
     */
    public ArrayList<Double> calculateValuesFromScene(ArrayList<Double> p_ResultValues, LiveShowDMXObject p_LiveShowDMXObject, DMXDevice p_DMXDevice, DMXControlType p_DMXControlType, DMXSceneDeviceValues p_PlayDeviceValues)
    {
        if(p_DMXDevice == null)
        {
            return p_ResultValues;
        }
        if(p_LiveShowDMXObject == null)
        {
            return p_ResultValues;
        }
        if(p_DMXControlType == null)
        {
            return p_ResultValues;
        }

        DMXScene o_DMXScene = p_LiveShowDMXObject.getDMXScene();
        if(o_DMXScene == null)
        {
            return p_ResultValues;
        }
        DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
        if(o_DMXSceneValueContainer == null)
        {
            return p_ResultValues;
        }
        DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
        if(o_DMXSceneDeviceValues == null)
        {
            return p_ResultValues;
        }

        VirtualPoint o_VirtualPoint_Actual = o_DMXSceneDeviceValues.getVirtualPoint_PanTilt();

        for(int intControl = 0; intControl < m_ControlsCount; intControl++)
        {
            for(int intDimension = 0; intDimension < m_DimensionCount; intDimension++)
            {
                double doubleValue = o_DMXSceneDeviceValues.getValueDMXDevice(p_DMXControlType, intControl, intDimension);
                // Slots run control * dimensionCount + dimension, the same layout as the buffer in
                // readComponents. The list must already hold controls x dimensions entries,
                // because set() does not grow it.
                p_ResultValues.set((intControl * m_DimensionCount) + intDimension, doubleValue);
            }
        }

        VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = p_PlayDeviceValues.getVirtualPoint_Path_DMXDevice();
        if(o_VirtualPoint_Path_DMXDevice != null)
        {
            // After the loops the path is reset to the scene's virtual point only. Later pan/tilt
            // interpolation then starts from where the scene stands.
            o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
            o_VirtualPoint_Path_DMXDevice.setCalculationCount(0);
            o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint_Actual, 0.0, -1);
        }

        return p_ResultValues;
    }

    /**
     * Reads a single value of the DMXDevice from the DMXScene of the LiveShowDMXObject.
     * 
     * @param p_LiveShowDMXObject The LiveShowDMXObject object, the values for the function should be fetched from.
     * @param p_DMXDevice The DMXDevice for which the data is related to.
     * @param p_DMXControlType The DMXControlType identifies a set of ControlObjects.
     * @param p_ControlIndex The Control number [0 .. Count]
     * @param p_DimensionIndex The Dimension of the Control
     * @param p_PlayDeviceValues The DMXSceneDeviceValues to fill data for the calculation of the Virtual Points.
     * @return The value, or -1.0 if something failed.
     */
    public double calculateValueFromScene(LiveShowDMXObject p_LiveShowDMXObject, DMXDevice p_DMXDevice, DMXControlType p_DMXControlType, int p_ControlIndex, int p_DimensionIndex, DMXSceneDeviceValues p_PlayDeviceValues)
    {
        if(p_DMXDevice == null)
        {
            return -1.0;
        }
        if(p_LiveShowDMXObject == null)
        {
            return -1.0;
        }
        if(p_DMXControlType == null)
        {
            return -1.0;
        }

        DMXScene o_DMXScene = p_LiveShowDMXObject.getDMXScene();
        if(o_DMXScene == null)
        {
            return -1.0;
        }
        DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
        if(o_DMXSceneValueContainer == null)
        {
            return -1.0;
        }
        DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
        if(o_DMXSceneDeviceValues == null)
        {
            return -1.0;
        }

        double doubleValue = o_DMXSceneDeviceValues.getValueDMXDevice(p_DMXControlType, p_ControlIndex, p_DimensionIndex);
        return doubleValue;
    }

    /**
     * Calculates the values for all the DMXControlComponents of the DMXEffectElement. This depends on a lot stuff like ControlType, the step-factors of the object etc.
     * 
     * @param p_ResultValues The ArrayList to store the Values.
     * @param p_DMXEffectElement The DMXEffectElement, the values should be read to.
     * @param p_DimmableDMXEffectElement If a DMXEffectElement exists for the calculation of DMXFunctions that are not Dimmable the values of the Dimmable Elements have to be used to calculate the final values.
     * @param p_LiveShowDMXObject A LiveShowDMXObject object, the values for the function should be fetched from.
     * @param p_DMXControlType 
     * @param p_Row 
     * @param p_StepFactor 
     * @param p_PlayDeviceValues  The playbacks DeviceValues cause of virtual points and there paths ...
     * @param p_IsAdjustment If false, the calculated virtual point is added to the read points of the PanTilt path.
     * @return ArrayList with the Values.
     */
    public ArrayList<Double> calculateValues(ArrayList<Double> p_ResultValues, DMXEffectElement p_DMXEffectElement, DMXEffectElement p_DimmableDMXEffectElement, LiveShowDMXObject p_LiveShowDMXObject, DMXControlType p_DMXControlType, int p_Row, StepFactor p_StepFactor, DMXSceneDeviceValues p_PlayDeviceValues, boolean p_IsAdjustment)
    {
        if(p_DMXEffectElement == null)
        {
            return null;
        }
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return null;
        }

        DMXDevice o_DMXDevice = p_DMXEffectElement.getDMXDevice();
        //###The values are zero without DMXDevice or for dimmable elements during the delay!
        if(o_DMXDevice == null || (p_DMXEffectElement.isDimmable() && p_StepFactor.getInDelay()))
        {
            // Dimmable elements are dark during the delay. The whole result list is set to 0, not
            // -1, so the zeros are really written and not skipped.
            for(int intValue = 0; intValue < p_ResultValues.size(); intValue++)
            {
                p_ResultValues.set(intValue, 0.0);
            }
            return p_ResultValues;
        }

        StepFactor o_StepFactor = p_LiveShowDMXObject.getDMXEffect_StepFactor();
        //Was a calibration successful?
        boolean boolIsCalibrated = false;

        //PanTilt-Act!
        if("pantilt".equals(m_DMXControlDescription.getID()))
        {
            if(o_DMXDevice == null)
            {
                return p_ResultValues;
            }

            Point2D o_Point2D_Calculated = null;
            boolIsCalibrated = false;

            DMXEffect_ValuesMatrix.DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesMatrix.getDMXEffect_ValuesRow(p_Row);
            VirtualPoint o_VirtualPoint_Actual = o_DMXEffect_ValuesRow.getStepVirtualPoint(o_StepFactor.getStep_Actual());
            VirtualPoint o_VirtualPoint_Next;
            //In the last step the next point is the one of the DMXScene ...
            if(o_StepFactor.getIsLastStep())
            {
                o_VirtualPoint_Next = null;

                DMXScene o_DMXScene = p_LiveShowDMXObject.getDMXScene();
                if(o_DMXScene != null)
                {
                    DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
                    if(o_DMXSceneValueContainer != null)
                    {
                        DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
                        if(o_DMXSceneDeviceValues != null)
                        {
                            o_VirtualPoint_Next = o_DMXSceneDeviceValues.getVirtualPoint_PanTilt();
                        }
                    }
                }
            }
            else
            {
                o_VirtualPoint_Next = o_DMXEffect_ValuesRow.getStepVirtualPoint(o_StepFactor.getStep_Next());
            }

            VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = p_PlayDeviceValues.getVirtualPoint_Path_DMXDevice();
            if(o_VirtualPoint_Path_DMXDevice != null)
            {
                // The read points of the pan/tilt path are rebuilt for every call. Points left
                // over from an earlier frame would otherwise take part in
                // calculateVirtualPointPath.
                o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
                o_VirtualPoint_Path_DMXDevice.setCalculationCount(0);
            }

            if(o_VirtualPoint_Actual != null && o_VirtualPoint_Next != null)
            {
                //###Now calculate the Pan/Tilt values based on the step params like inside etc ...
                if(getFadeType() == FADETYPE_FADE)
                {
                    if(o_VirtualPoint_Path_DMXDevice != null)
                    {
                        o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint_Actual, o_StepFactor.getFactor_Actual(), -1);
                        o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint_Next, o_StepFactor.getFactor_Next(), -1);
                        // Only FADE with both virtual points present interpolates through the
                        // virtual space. Every other case falls through to the plain weighted sum
                        // of the angle values below.
                        o_Point2D_Calculated = p_PlayDeviceValues.calculateVirtualPointPath(false);
                        if(o_Point2D_Calculated != null)
                        {
                            boolIsCalibrated = true;
                        }
                    }
                }
                else if(getFadeType() == FADETYPE_NORMAL)
                {
                    if(o_VirtualPoint_Path_DMXDevice != null)
                    {
                        // NORMAL puts only the actual point on the path with weight 0 and does not
                        // calculate. The angle values then come from the weighted sum below, with
                        // factor 1.0 on the actual step.
                        o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint_Actual, 0.0, -1);
                    }
                }
            }
            if(boolIsCalibrated)
            {
                // On success the two step points are replaced on the path by the calculated point.
                // Adjustment passes leave it off, so they do not move the path that playback
                // reads.
                o_VirtualPoint_Path_DMXDevice.removeVirtualPoint_Read(o_VirtualPoint_Next);
                o_VirtualPoint_Path_DMXDevice.removeVirtualPoint_Read(o_VirtualPoint_Actual);
                if(!p_IsAdjustment)
                {
                    o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint_Path_DMXDevice.getVirtualPoint_Calculated(), 0.0, -1);
                }

                for(int intControl = 0; intControl < m_ControlsCount; intControl++)
                {
                    for(int intDimension = 0; intDimension < m_DimensionCount; intDimension++)
                    {
                        // Every control gets the same calculated point: X in dimension 0 and Y in
                        // every further dimension.
                        if(intDimension == 0)
                        {
                            p_ResultValues.set((intControl * m_DimensionCount) + intDimension, o_Point2D_Calculated.getX());
                        }
                        else
                        {
                            p_ResultValues.set((intControl * m_DimensionCount) + intDimension, o_Point2D_Calculated.getY());
                        }
                    }
                }
            }
        }

        if(!boolIsCalibrated)
        {
            for(int intControl = 0; intControl < m_ControlsCount; intControl++)
            {
                for(int intDimension = 0; intDimension < m_DimensionCount; intDimension++)
                {
                    boolean boolValueSet;
                    double doubleValue_Actual;
                    double doubleValue_Previous;
                    double doubleValue_Next;
                    double doubleValue_Result;

                    boolValueSet = false;
                    doubleValue_Actual = 0.0;
                    doubleValue_Previous = 0.0;
                    doubleValue_Next = 0.0;
                    doubleValue_Result = 0.0;

                    // Each value is the weighted sum of the actual, previous and next step values,
                    // and only values of 0 or more take part. Example: FADE at inside-step 0.3
                    // with actual 100 and next 200 gives 70 + 60 = 130. If none of the three is 0
                    // or more, the slot is marked unset with -1.
                    doubleValue_Actual = m_DMXEffect_ValuesMatrix.getValue(p_Row, o_StepFactor.getStep_Actual(), intControl, intDimension);
                    if(doubleValue_Actual >= 0.0)
                    {
                        doubleValue_Result += doubleValue_Actual * o_StepFactor.getFactor_Actual();
                        boolValueSet = true;
                    }
                    doubleValue_Previous = m_DMXEffect_ValuesMatrix.getValue(p_Row, o_StepFactor.getStep_Previos(), intControl, intDimension);
                    if(doubleValue_Previous >= 0.0)
                    {
                        doubleValue_Result += doubleValue_Previous * o_StepFactor.getFactor_Previuos();
                        boolValueSet = true;
                    }

                    //In the last step the next value is read from the DMXScene ...
                    if(o_StepFactor.getIsLastStep())
                    {
                        // calculateValueFromScene returns -1.0 when no scene value is found, so
                        // the next term is then left out of the sum.
                        doubleValue_Next = calculateValueFromScene(p_LiveShowDMXObject, o_DMXDevice, p_DMXControlType, intControl, intDimension, p_PlayDeviceValues);
                    }
                    else
                    {
                        doubleValue_Next = m_DMXEffect_ValuesMatrix.getValue(p_Row, o_StepFactor.getStep_Next(), intControl, intDimension);
                    }

                    if(doubleValue_Next >= 0.0)
                    {
                        doubleValue_Result += doubleValue_Next * o_StepFactor.getFactor_Next();
                        boolValueSet = true;
                    }
                    if(boolValueSet)
                    {
                        p_ResultValues.set((intControl * m_DimensionCount) + intDimension, doubleValue_Result);
                    }
                    else
                    {
                        //No value set: -1.0 marks the value as unset ....
                        p_ResultValues.set((intControl * m_DimensionCount) + intDimension, -1.0);
                    }
                }
            }
        }
        return p_ResultValues;
    }

    /**
     * Calculation of a speciffic control dimension value of the related DMXEffectElement and function.
     * 
     * @param p_DMXEffectElement The DMXEffectElement, the value should be read to.
     * @param p_DimmableDMXEffectElement If a DMXEffectElement exists for the calculation of DMXFunctions that are not Dimmable the values of the Dimmable Elements have to be used to calculate the final values.
     * @param p_LiveShowDMXObject A LiveShowDMXObject object, the value for the function should be fetched from.
     * @param p_Row The DMXEffect_ValueMatrix - row, the value is identified with.
     * @param p_ControlIndex The ControlObject index.
     * @param p_DimensionIndex The Control-dimension of the ControlObject.
     * @param p_StepFactor The StepFactor object for the calculation.
     * @return The value determined, depending on the p_LiveShowDMXObject and its current step position.
     */
    public double calculateValue(DMXEffectElement p_DMXEffectElement, DMXEffectElement p_DimmableDMXEffectElement, LiveShowDMXObject p_LiveShowDMXObject, int p_Row, int p_ControlIndex, int p_DimensionIndex, StepFactor p_StepFactor)
    {
        if(p_DMXEffectElement == null)
        {
            return -1.0;
        }
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return -1.0;
        }

        boolean boolValueSet = false;
        //Dimmable elements stay dark during the delay.
        if((p_DMXEffectElement.isDimmable()) && p_StepFactor.getInDelay())
        {
            return 0.0;
        }

        double doubleValue_Actual = 0.0;
        double doubleValue_Previous = 0.0;
        double doubleValue_Next = 0.0;
        double doubleValue_Result = 0.0;
        if("pantilt".equals(m_DMXControlDescription.getID()))
        {
            DMXDevice o_DMXDevice = p_DMXEffectElement.getDMXDevice();
        }

        StepFactor o_StepFactor = p_LiveShowDMXObject.getDMXEffect_StepFactor();
        doubleValue_Actual = m_DMXEffect_ValuesMatrix.getValue(p_Row, o_StepFactor.getStep_Actual(), p_ControlIndex, p_DimensionIndex);
        if(doubleValue_Actual >= 0.0)
        {
            doubleValue_Result += doubleValue_Actual * o_StepFactor.getFactor_Actual();
            boolValueSet = true;
        }
        doubleValue_Previous = m_DMXEffect_ValuesMatrix.getValue(p_Row, o_StepFactor.getStep_Previos(), p_ControlIndex, p_DimensionIndex);
        if(doubleValue_Previous >= 0.0)
        {
            doubleValue_Result += doubleValue_Previous * o_StepFactor.getFactor_Previuos();
            boolValueSet = true;
        }
        doubleValue_Next = m_DMXEffect_ValuesMatrix.getValue(p_Row, o_StepFactor.getStep_Next(), p_ControlIndex, p_DimensionIndex);
        if(doubleValue_Next >= 0.0)
        {
            doubleValue_Result += doubleValue_Next * o_StepFactor.getFactor_Next();
            boolValueSet = true;
        }

        if(boolValueSet)
        {
            return doubleValue_Result;
        }
        return -1.0;
    }

    /**
     * Returns all control values of one control. The values are handled as arraylists containing all sub controldimensions.
     *
     * @param p_Row The Row of the DMXEffectElement. 
     * @param p_Step The Step of the DMXObject.
     * @return 
     */
    public ArrayList<Double> getValuesPanTilt(int p_Row, int p_Step)
    {
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return null;
        }
        return m_DMXEffect_ValuesMatrix.getValues(p_Row, p_Step);
    }

    /**
     * Sets the values for PanTilt.
     * 
     * @param p_ValueX The X PanTilt position to set.
     * @param p_ValueY The Y PanTilt position to set.
     * @param p_Row The Row the values are written to.
     * @param p_Step the Step the values are written.
     * @param p_VirtualPoint The virtual point for PanTilt.
     * @return Returns true, if the PanTilt position could be successfully set.
     */
    public boolean setValuePanTilt(double p_ValueX, double p_ValueY, int p_Row, int p_Step, VirtualPoint p_VirtualPoint)
    {
        if(m_DMXEffect_ValuesMatrix == null)
        {
            return false;
        }
        return m_DMXEffect_ValuesMatrix.setValuePanTilt(p_ValueX, p_ValueY, p_Row, p_Step, p_VirtualPoint);
    }

    //###Listeners!
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
    }

    private void notifyParamChanged()
    {
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECTFUNCTION_PARAMCHANGED, false, true);
    }

    private void notifyStepAdded(int p_StepCount)
    {
        // Step events carry -1 as old value and the new step count as new value.
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECTFUNCTION_STEPADDED, -1, p_StepCount);
    }

    private void notifyStepRemoved(int p_StepCount)
    {
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECTFUNCTION_STEPREMOVED, -1, p_StepCount);
    }

    private void notifyDMXEffectElementAdded(DMXEffectElement p_DMXEffectElement)
    {
        // Element events carry the element as new value when added and as old value when removed.
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECTFUNCTION_DMXEFFECTELEMENTADDED, null, p_DMXEffectElement);
    }

    private void notifyDMXEffectElementRemoved(DMXEffectElement p_DMXEffectElement)
    {
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECTFUNCTION_DMXEFFECTELEMENTREMOVED, p_DMXEffectElement, null);
    }

    public void notifyDMXEffectElementListChanged()
    {
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECTFUNCTION_DMXEFFECTELEMENTLISTCHANGED, false, true);
    }

    private void notifyValuesChanged()
    {
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECTFUNCTION_VALUESCHANGED, false, true);
    }

    //################
    //##DMXEffectElementList!
    //################
    /**
     * The DMXEffectElementList object stores all the DMXEffectElements of one function.
     * 
     * The DMXEffectElementList keeps the DMXEffectElements of a DMXDeviceElement together in consecutive rows.
     * 
     */
    public static class DMXEffectElementList
    {

        private DMXEffect_Function m_DMXEffect_Function;
        public static String PROP_DMXEFFECTELEMENTLIST_CHANGED = "dmxeffectelementlist_changed";
        public static String PROP_DMXEFFECTELEMENTLIST_ELEMENTADDED = "dmxeffectelementlist_elementadded";
        public static String PROP_DMXEFFECTELEMENTLIST_ELEMENTREMOVED = "dmxeffectelementlist_elementremoved";
        private ArrayList<DMXEffectElement> m_DMXEffectElements;
        private SinglePropertyChangeSupport m_PropertyChangeSupport;
        private final Object m_SyncElements = new Object();

        public DMXEffectElementList(DMXEffect_Function p_DMXEffect_Function)
        {
            initMembers();
            m_DMXEffect_Function = p_DMXEffect_Function;
        }

        private void initMembers()
        {
            m_DMXEffectElements = new ArrayList<>();
            m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
        }

        public void clear()
        {
            synchronized(m_SyncElements)
            {
                // Backwards, so each removal leaves the indices still to visit unchanged.
                for(int intElement = m_DMXEffectElements.size() - 1; intElement >= 0; intElement--)
                {
                    DMXEffectElement o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    removeDMXEffectElement(o_DMXEffectElement);
                }
            }
        }

        /**
         * Adds a DMXControlComponent to a DMXEffectElement and adds a DMXEffectElement to the list.
         *
         * 
         * @param p_StartIndex Index at which the new DMXEffectElement is inserted.
         * @param p_DMXDeviceElement The DMXDeviceElement to which the DMXControlComponent belongs.
         * @param p_DMXControlComponent The DMXControlComponent to add.
         * @param p_DMXControlComponentIndex Since a DMXDevice can have several DMXControlComponents of the same DMXControlDescription for a whole DMXEffect matrix, the index has to be stored.
         * @param p_InternalRow This internal row has to be given, from outside of this object.
         * @return The new DMXEffectElement, or null if the DMXControlComponent is already used.
         */
        public DMXEffectElement addDMXControlComponent(int p_StartIndex, DMXEffect.DMXDeviceElement p_DMXDeviceElement, DMXControlComponent p_DMXControlComponent, int p_DMXControlComponentIndex, int p_InternalRow)
        {
            if(p_DMXControlComponent == null)
            {
                return null;
            }
            if(p_DMXDeviceElement == null)
            {
                return null;
            }

            boolean boolAdded = false;

            synchronized(m_SyncElements)
            {
                int intElement;
                for(intElement = 0; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    DMXEffectElement o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    //Check, if the control is already used for this DMXEffect!
                    if(o_DMXEffectElement.getDMXControlComponent() == p_DMXControlComponent)
                    {
                        return null;
                    }
                }

                DMXEffectElement o_DMXEffectElement = new DMXEffectElement(m_DMXEffect_Function, p_DMXDeviceElement, p_DMXControlComponent, p_DMXControlComponentIndex, p_InternalRow);

                m_DMXEffectElements.add(p_StartIndex, o_DMXEffectElement);

                notifyDMXEffectElementAdded(intElement, o_DMXEffectElement);
                return o_DMXEffectElement;

            }
        }

        public DMXEffectElement removeDMXEffectElement(DMXEffectElement p_DMXEffectElement)
        {
            if(p_DMXEffectElement == null)
            {
                return null;
            }
            int intIndex;
            boolean boolRemoved = false;
            synchronized(m_SyncElements)
            {
                intIndex = m_DMXEffectElements.indexOf(p_DMXEffectElement);
                if(intIndex < 0)
                {
                    return null;
                }
                boolRemoved = m_DMXEffectElements.remove(p_DMXEffectElement);
                // Closing the element takes it off its device element's dimmer list.
                p_DMXEffectElement.close();
            }
            if(boolRemoved)
            {
                notifyDMXEffectElementRemoved(intIndex, p_DMXEffectElement);
            }
            return p_DMXEffectElement;
        }

        public DMXEffectElement removeDMXControlComponent(DMXControlComponent p_DMXControlComponent)
        {
            if(p_DMXControlComponent == null)
            {
                return null;
            }
            synchronized(m_SyncElements)
            {
                DMXEffectElement o_DMXEffectElement = null;
                for(int intElement = 0; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    if(o_DMXEffectElement.getDMXControlComponent() == p_DMXControlComponent)
                    {
                        return removeDMXEffectElement(o_DMXEffectElement);
                    }
                }
                return null;
            }
        }

        /**
         * Returns an arraylist with DMXEffectElements for all DMXControlComponents of a DMXDeviceElement.
         * 
         * @param p_DMXDeviceElement The DMXDeviceElement for which the returned DMXEffectElements are related to.
         * @return A new arraylist containing the DMXEffectElements with DMXControlComponents that refer to the DMXDeviceElement.
         */
        public ArrayList<DMXEffectElement> getDMXEffectElements(DMXEffect.DMXDeviceElement p_DMXDeviceElement)
        {
            ArrayList<DMXEffectElement> o_DMXEffectElements = new ArrayList<>();
            synchronized(m_SyncElements)
            {
                for(int intElement = 0; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    DMXEffectElement o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    DMXDeviceElement o_DMXDeviceElement = o_DMXEffectElement.getDMXDeviceElement();
                    if(o_DMXDeviceElement == p_DMXDeviceElement)
                    {
                        o_DMXEffectElements.add(o_DMXEffectElement);
                    }
                }
            }
            return o_DMXEffectElements;
        }

        public int getLastIndexOfDMXEffectElements(DMXEffect.DMXDeviceElement p_DMXDeviceElement)
        {
            if(p_DMXDeviceElement == null)
            {
                return -1;
            }
            // -1 when the device element has no elements here; callers add 1 to get an insertion
            // index.
            int intLastIndex = -1;
            synchronized(m_SyncElements)
            {
                for(int intElement = 0; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    DMXEffectElement o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    DMXDeviceElement o_DMXDeviceElement = o_DMXEffectElement.getDMXDeviceElement();
                    if(o_DMXDeviceElement == p_DMXDeviceElement)
                    {
                        intLastIndex = intElement;
                    }
                }
            }
            return intLastIndex;
        }

        /**
         *
         * This method removes all DMXEffectElements that refer to a DMXDeviceElement and adds new DMXEffectElements that refer to the DMXDeviceElement.
         * The index of the first Element removed is the location, where the new DMXEffectElements are added. This way the DMXEffectElements are added
         * always neat in rows with other DMXEffectElements.
         * 
         * @param p_DMXDeviceElement The DMXDeviceElement for which the DMXEffectElements are removed and new added.
         * @param p_DMXControlComponents An ArrayList of DMXControlComponents to be added for the DMXDeviceElement.
         * @return Returns true, if DMXEffectElements of the list were refreshed.
         */
        public boolean refreshDMXDeviceType(DMXEffect.DMXDeviceElement p_DMXDeviceElement, ArrayList<DMXControlComponent> p_DMXControlComponents)
        {
            if(p_DMXDeviceElement == null)
            {
                return false;
            }
            int intIndexFirst = 0;
            boolean boolChanged = false;
            synchronized(m_SyncElements)
            {
                //###Remove DMXEffectElements ... the values are still inside the playObject's and the matrix ...
                for(int intElement = m_DMXEffectElements.size() - 1; intElement >= 0; intElement--)
                {
                    DMXEffectElement o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    DMXDeviceElement o_DMXDeviceElement = o_DMXEffectElement.getDMXDeviceElement();
                    if(o_DMXDeviceElement == p_DMXDeviceElement)
                    {
                        // Going backwards, this ends on the lowest removed index, where the new
                        // elements are inserted.
                        intIndexFirst = intElement;
                        boolChanged = true;
                        m_DMXEffectElements.remove(intElement);
                        o_DMXEffectElement.close();
                    }
                }

                //###Without former DMXEffectElements the new ones are added behind the previous DMXDeviceElement ...
                if(!boolChanged && m_DMXEffect_Function.getDMXEffect() != null)
                {
                    DMXEffect o_DMXEffect = m_DMXEffect_Function.getDMXEffect();
                    int intIndexDevice = o_DMXEffect.getIndexOf(p_DMXDeviceElement);
                    if(intIndexDevice > 0)
                    {
                        // Without earlier elements, the new ones start after the last element of
                        // the device in front in the effect. A device in front with no elements
                        // gives -1 + 1 = 0.
                        intIndexFirst = getLastIndexOfDMXEffectElements(o_DMXEffect.getDMXDeviceElement(intIndexDevice - 1)) + 1;
                    }
                }

                //###Add DMXEffectElements ...
                if(p_DMXControlComponents != null)
                {
                    for(int intControl = 0; intControl < p_DMXControlComponents.size(); intControl++)
                    {
                        DMXControlComponent o_DMXControlComponent = p_DMXControlComponents.get(intControl);

                        if(o_DMXControlComponent != null)
                        {
                            boolChanged = true;
                            if(!p_DMXDeviceElement.getInvertedControls())
                            {
                                DMXEffectElement o_DMXEffectElement = new DMXEffectElement(m_DMXEffect_Function, p_DMXDeviceElement, o_DMXControlComponent, intControl, intControl);
                                m_DMXEffectElements.add(intIndexFirst, o_DMXEffectElement);
                                intIndexFirst++;
                            }
                            else
                            {
                                // The inverted branch inserts every element at the same index, so
                                // each new one lands in front of the previous. Components 0, 1, 2
                                // end up in list order 2, 1, 0.
                                DMXEffectElement o_DMXEffectElement = new DMXEffectElement(m_DMXEffect_Function, p_DMXDeviceElement, o_DMXControlComponent, intControl, (p_DMXControlComponents.size() - 1) - intControl);
                                m_DMXEffectElements.add(intIndexFirst, o_DMXEffectElement);
                            }
                        }
                    }
                }
            }
            // Fired even when nothing was removed or added; the return value tells whether
            // anything changed.
            notifyDMXEffectElementListChanged();
            return boolChanged;
        }

        public int size()
        {
            return m_DMXEffectElements.size();
        }

        public DMXEffectElement get(int p_Index)
        {
            if(p_Index < 0)
            {
                return null;
            }
            synchronized(m_SyncElements)
            {
                if(p_Index >= m_DMXEffectElements.size())
                {
                    return null;
                }
                return m_DMXEffectElements.get(p_Index);
            }
        }

        public DMXEffectElement get(DMXControlComponent p_DMXControlComponent)
        {
            synchronized(m_SyncElements)
            {
                for(int intElement = 0; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    DMXEffectElement o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    //Find the element of the control!
                    if(o_DMXEffectElement.getDMXControlComponent() == p_DMXControlComponent)
                    {
                        return o_DMXEffectElement;
                    }
                }
                return null;
            }
        }

        public int getIndexOf(DMXEffectElement p_DMXEffectElement)
        {
            if(p_DMXEffectElement == null)
            {
                return -1;
            }
            return m_DMXEffectElements.indexOf(p_DMXEffectElement);
        }

        public int getIndexOf(DMXEffect.DMXDeviceElement p_DMXDeviceElement)
        {
            DMXDeviceElement o_DMXDeviceElementOld = null;
            int intIndexCounter = -1;
            boolean boolFound = false;
            synchronized(m_SyncElements)
            {
                for(int intElement = 0; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    DMXEffectElement o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    DMXDeviceElement o_DMXDeviceElement = o_DMXEffectElement.getDMXDeviceElement();
                    // Groups are counted as they appear. Example: elements of A, A, B, C, C give C
                    // the index 2. This relies on the elements of one device element staying
                    // consecutive.
                    if(o_DMXDeviceElementOld != o_DMXDeviceElement)
                    {
                        intIndexCounter++;
                        o_DMXDeviceElementOld = o_DMXDeviceElement;
                    }
                    if(o_DMXDeviceElement == p_DMXDeviceElement)
                    {
                        boolFound = true;
                        break;
                    }
                }
                if(!boolFound)
                {
                    intIndexCounter = -1;
                }
                return intIndexCounter;
            }
        }

        /**
         * Moves a DMXDevice to another position. This means, that the DMXEffectElements related to the DMXDevice are moved,
         * to the location of the new DMXDeviceIndex given with p_NewDMXDeviceIndex.
         * 
         * @param p_OldDMXDeviceIndex The index of the DMXDevice within the list.
         * @param p_NewDMXDeviceIndex The new location of the DMXDevice, the values of the DMXDevice should be moved to.
         * @return Returns true, if the move was successful.
         */
        public boolean moveDMXDevice(int p_OldDMXDeviceIndex, int p_NewDMXDeviceIndex)
        {
            if(p_OldDMXDeviceIndex < 0)
            {
                return false;
            }
            if(p_NewDMXDeviceIndex < 0)
            {
                return false;
            }
            DMXEffectElement o_DMXEffectElement = null;
            DMXDevice o_DMXDevice = null;
            DMXDevice o_DMXDeviceOld = null;
            int intIndexCounter = -1;
            synchronized(m_SyncElements)
            {
                int intElement;
                for(intElement = 0; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    o_DMXDevice = o_DMXEffectElement.getDMXDevice();
                    // Groups here are formed by the DMXDevice of consecutive elements. The loop
                    // stops on the first element of the group with the old index.
                    if(o_DMXDevice != o_DMXDeviceOld)
                    {
                        o_DMXDeviceOld = o_DMXDevice;
                        intIndexCounter++;
                        if(intIndexCounter == p_OldDMXDeviceIndex)
                        {
                            break;
                        }
                    }
                    o_DMXEffectElement = null;
                }
                if(o_DMXEffectElement == null)
                {
                    return false;
                }

                ArrayList<DMXEffectElement> o_DMXEffectElements = new ArrayList<>();
                o_DMXEffectElements.add(o_DMXEffectElement);
                intElement++;
                for(; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    if(o_DMXEffectElement.getDMXDevice() != o_DMXDevice)
                    {
                        break;
                    }
                    o_DMXEffectElements.add(o_DMXEffectElement);
                }

                //###Remove DMXEffectElements ... the values are still inside the playObject's and the matrix ...
                for(int intFoundElement = 0; intFoundElement < o_DMXEffectElements.size(); intFoundElement++)
                {
                    o_DMXEffectElement = o_DMXEffectElements.get(intFoundElement);
                    m_DMXEffectElements.remove(o_DMXEffectElement);
                }

                intIndexCounter = -1;
                for(intElement = 0; intElement < m_DMXEffectElements.size(); intElement++)
                {
                    o_DMXEffectElement = m_DMXEffectElements.get(intElement);
                    o_DMXDevice = o_DMXEffectElement.getDMXDevice();
                    if(o_DMXDevice != o_DMXDeviceOld)
                    {
                        o_DMXDeviceOld = o_DMXDevice;
                        intIndexCounter++;
                        if(intIndexCounter == p_NewDMXDeviceIndex)
                        {
                            break;
                        }
                    }
                    o_DMXEffectElement = null;
                }
                for(int intFoundElement = 0; intFoundElement < o_DMXEffectElements.size(); intFoundElement++)
                {
                    o_DMXEffectElement = o_DMXEffectElements.get(intFoundElement);
                    // If the new index is past the last remaining group, intElement equals the
                    // size and the group is appended. Example: groups A, B, C moving 0 to 2 leave
                    // B, C and give B, C, A. Moving 2 to 0 gives C, A, B.
                    m_DMXEffectElements.add(intElement + intFoundElement, o_DMXEffectElement);
                }
                return true;
            }
        }

        //###Listeners!
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
        {
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }

        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
        {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }

        //###Notify outside
        private void notifyDMXEffectElementListChanged()
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECTELEMENTLIST_CHANGED, null, this);
        }

        private void notifyDMXEffectElementAdded(int p_Index, DMXEffectElement p_DMXEffectElement)
        {
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXEFFECTELEMENTLIST_ELEMENTADDED, p_Index, null, p_DMXEffectElement);
        }

        private void notifyDMXEffectElementRemoved(int p_Index, DMXEffectElement p_DMXEffectElement)
        {
            m_PropertyChangeSupport.fireIndexedPropertyChange(PROP_DMXEFFECTELEMENTLIST_ELEMENTREMOVED, p_Index, p_DMXEffectElement, null);
        }
    }

    //################
    //##Matrix!
    //################
    /**
     * The DMXEffect_ValuesMatrix stores all the ControlValues for the DMXEffectElements in ArrayLists. The ArrayLists have the
     * columns = Steps and rows x-axis = Controls matching to the DMXEffectElements at the y-axis.
     * 
     * Example:
     * DMXEffectElement_0  - ArrayList 0 .... intensity = 255  Step = 0.
     * DMXEffectElement_0  - ArrayList 1 .... intensity = 128  Step = 1.
     * DMXEffectElement_1  - ArrayList 0 .... red = 255        Step = 0,
     * DMXEffectElement_1  - ArrayList 1 .... red = 0          Step = 1.
     * 
     * Each function has its own ControlValuesMatrix, containing all values for each step and each DMXControlComponent the function
     * is assigned to be related to.
     * 
     */
    public static class DMXEffect_ValuesMatrix implements Externalizable
    {
        public static final int SOFTWAREVERSION = 2;

        private DMXEffect_Function m_DMXEffect_Function;
        /**
         * Fixed by the component of the row inserted at index 0; every step list holds controls x
         * dimensions values.
         */
        private int m_ControlsCount;
        private int m_DimensionCount;
        private int m_StepCount;
        private ArrayList<DMXEffect_ValuesRow> m_DMXEffect_ValuesRows;
        private final Object m_SyncValues = new Object();

        public DMXEffect_ValuesMatrix(DMXEffect_Function p_DMXEffect_Function)
        {
            initMembers();
            m_DMXEffect_Function = p_DMXEffect_Function;
        }

        private void initMembers()
        {
            m_StepCount = 0;
            m_DMXEffect_ValuesRows = new ArrayList<>();
            m_ControlsCount = 0;
            m_DimensionCount = 0;
        }

        /**
         * Writes the DMXEffect_ValuesMatrix to the file. Notice for version changes because of the data are inserted.
         * Insert blocks below the ----- notice. Don't change the inner structure, but insert below the old one ;-)
         * 
         */
        @Override
        public void writeExternal(ObjectOutput out) throws IOException
        {
            out.writeInt(SOFTWAREVERSION);
            out.writeInt(m_ControlsCount);
            out.writeInt(m_DimensionCount);
            out.writeInt(m_StepCount);
            
            // The row list is locked while writing, so rows cannot be added or removed mid-write.
            synchronized(m_SyncValues)
            {
                out.writeInt(m_DMXEffect_ValuesRows.size());
                for(int intRow = 0; intRow < m_DMXEffect_ValuesRows.size(); intRow++)
                {
                    DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(intRow);
                    int intStepCount = o_DMXEffect_ValuesRow.getStepCount();
                    out.writeInt(intStepCount);
                    for(int intStep = 0; intStep < intStepCount; intStep++)
                    {
                        //Values
                        ArrayList<Double> o_Values = o_DMXEffect_ValuesRow.getStepValues(intStep);
                        int intValuesCount = o_Values.size();
                        out.writeInt(intValuesCount);
                        for(int intValue = 0; intValue < intValuesCount; intValue++)
                        {
                            out.writeDouble(o_Values.get(intValue));
                        }
                        
                        // Per step, a count of tagged extra blocks follows the values. Pan/tilt
                        // functions write exactly one, tagged with the undefined ID when the step
                        // has no point. readExternal reads a point only under the "pantilt" tag.
                        int intAdditionalCount = 0;
                        //Virtual Values for the PanTilt coordination .... if the DMXFunction uses PanTilt ....
                        if("pantilt".equals(m_DMXEffect_Function.getDMXControlDescriptionID()))
                        {
                            intAdditionalCount++;
                        }
                        
                        out.writeInt(intAdditionalCount);
                        if("pantilt".equals(m_DMXEffect_Function.getDMXControlDescriptionID()))
                        {
                            VirtualPoint o_VirtualPoint = o_DMXEffect_ValuesRow.getStepVirtualPoint(intStep);
                            if(o_VirtualPoint == null)
                            {
                                out.writeUTF(DMXControlDescription.ID_UNDEFINED);
                            }
                            else
                            {
                                out.writeUTF("pantilt");
                                o_VirtualPoint.writeExternal(out);
                            }
                        }

                        // ---- Insert new data below this --------------------------------------------------------------------------
                    }
                }
            }
        }

        /**
         * Reads the DMXEffect_ValuesMatrix from the file. Notice for version changes because of the data are inserted.
         * Insert blocks below this ----- notice. Don't change the inner structure, but insert below the old one ;-)
         * 
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
        {
            boolean boolOK = true;
            int intSoftwareVersion = in.readInt();
            int intControlsCount = in.readInt();
            int intDimensionCount = in.readInt();
            int intStepCount = in.readInt();
            int intRowCount = in.readInt();

            // The list is reused for every step. setValues and setValuePanTilt copy the numbers
            // into the row's own list, so clearing it for the next step does not touch stored
            // data.
            ArrayList<Double> o_Values = new ArrayList<>();
            
            if(intControlsCount != m_ControlsCount)
            {
                boolOK = false;
            }
            if(intDimensionCount != m_DimensionCount)
            {
                boolOK = false;
            }
            if(intStepCount != m_StepCount)
            {
                boolOK = false;
            }

            for(int intRow = 0; intRow < intRowCount; intRow++)
            {
                intStepCount = in.readInt();
                for(int intStep = 0; intStep < intStepCount; intStep++)
                {
                    //Values of a step!
                    int intValuesCount = in.readInt();
                    o_Values.clear();
                    for(int intValue = 0; intValue < intValuesCount; intValue++)
                    {
                        o_Values.add(in.readDouble());
                    }
                    
                    int intAdditionalCount = 0;
                    //Additional data has to be separated by the ID of the System.
                    if(intSoftwareVersion >= 2)
                    {
                        // Version 1 data has no block count after the values of a step; from
                        // version 2 on, a count of tagged blocks follows.
                        intAdditionalCount = in.readInt();
                    }
                    
                    VirtualPoint o_VirtualPoint = null;
                    for(int intAdditional = 0; intAdditional < intAdditionalCount; intAdditional++)
                    {
                        String stringAdditionalID = in.readUTF();
                        if("pantilt".equals(stringAdditionalID))
                        {
                            o_VirtualPoint = new VirtualPoint();
                            o_VirtualPoint.readExternal(in);
                        }
                        //If you do not copy data over versions, then always add data to the end ....

                        // ---- Insert new data below this --------------------------------------------------------------------------
                    }

                    // Values are always read to keep the stream in step, but applied only when
                    // controls, dimensions and step count match this matrix.
                    if(boolOK)
                    {
                        //###XY-Position to Pan-Tilt!
                        if("pantilt".equals(m_DMXEffect_Function.getDMXControlDescriptionID()))
                        {
                            if(o_VirtualPoint != null)
                            {
                                // A stored virtual point wins: the angles are recalculated from it
                                // for the device now in this row, so stored angles of another
                                // device type are replaced.
                                Point2D o_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(null, getDMXDevice(intRow), o_VirtualPoint);
                                if(o_Point2D != null)
                                {
                                    o_Values.set(0, o_Point2D.getX());
                                    o_Values.set(1, o_Point2D.getY());
                                }
                            }
                            else
                            {
                                // Without a stored point, the point is derived from the first two
                                // stored values taken as angles.
                                o_VirtualPoint = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(null, getDMXDevice(intRow), o_Values.get(0), o_Values.get(1), false);
                            }
                            setValuePanTilt(o_Values.get(0), o_Values.get(1), intRow, intStep, o_VirtualPoint);
                        }
                        else
                        {
                            setValues(o_Values, intRow, intStep);
                        }
                    }
                }
            }
        }

        public void clone(DMXEffect_ValuesMatrix p_DMXEffect_ValuesMatrix)
        {
            synchronized(m_SyncValues)
            {
                for(int intRow = 0; intRow < m_DMXEffect_ValuesRows.size(); intRow++)
                {
                    DMXEffect_ValuesRow o_DMXEffect_ValuesRow = getDMXEffect_ValuesRow(intRow);
                    if(o_DMXEffect_ValuesRow == null)
                    {
                        continue;
                    }

                    for(int intStep = 0; intStep < o_DMXEffect_ValuesRow.getStepCount(); intStep++)
                    {
                        ArrayList<Double> o_Values = o_DMXEffect_ValuesRow.getStepValues(intStep);
                        if(o_Values == null)
                        {
                            continue;
                        }
                        //###XY-Position to Pan-Tilt!
                        if("pantilt".equals(m_DMXEffect_Function.getDMXControlDescription().getID()))
                        {
                            // Pan/tilt steps are copied only when they hold exactly two values;
                            // the virtual point goes along.
                            if(o_Values.size() == 2)
                            {
                                VirtualPoint o_VirtualPoint = o_DMXEffect_ValuesRow.getStepVirtualPoint(intStep);
                                p_DMXEffect_ValuesMatrix.setValuePanTilt(o_Values.get(0), o_Values.get(1), intRow, intStep, o_VirtualPoint);
                            }
                        }
                        else
                        {
                            p_DMXEffect_ValuesMatrix.setValues(o_Values, intRow, intStep);
                        }
                    }
                }
            }
        }

        /**
         * Returns an estimated value of the the diskspace, the function-ValuesMatrix occupies in the file.
         * Have a look at the readExternal-method, you will understand why it is estimated ...
         * 
         * @return Calculates the needed bytes on the disk for this function.
         */
        public long getDiskSpaceEstimated()
        {
            long longDiskspace = 0;
            longDiskspace += 4;//Version
            longDiskspace += 4;//m_ControlsCount;
            longDiskspace += 4;//m_DimensionCount;
            longDiskspace += 4;//m_StepCount;
            // Example: 3 rows x 4 steps x 1 control x 3 dimensions x 8 bytes = 288 bytes, plus 16
            // for the four header ints.
            longDiskspace += m_DMXEffect_ValuesRows.size() * m_StepCount * m_ControlsCount * m_DimensionCount * 8;//Controls!

            return longDiskspace;
        }
        
        public void clear()
        {
            synchronized(m_SyncValues)
            {
                for(int intRow = m_DMXEffect_ValuesRows.size() - 1; intRow >= 0; intRow--)
                {
                    DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(intRow);
                    o_DMXEffect_ValuesRow.close();
                    m_DMXEffect_ValuesRows.remove(intRow);
                }
                m_ControlsCount = 0;
                m_DimensionCount = 0;
                m_StepCount = 0;
            }
        }

        public DMXEffect_Function getDMXEffect_Function()
        {
            return m_DMXEffect_Function;
        }

        public int getControlsCount()
        {
            return m_ControlsCount;
        }

        public int getDimensionCount()
        {
            return m_DimensionCount;
        }

        public int getRowCount()
        {
            synchronized(m_SyncValues)
            {
                return m_DMXEffect_ValuesRows.size();
            }
        }

        public void addRow(int p_Index)
        {
            if(p_Index < 0)
            {
                p_Index = 0;
            }
            synchronized(m_SyncValues)
            {
                if(p_Index > m_DMXEffect_ValuesRows.size())
                {
                    p_Index = m_DMXEffect_ValuesRows.size();
                }

                // The element for this index must already be in the function's list; without it no
                // row is added.
                DMXEffectElement o_DMXEffectElement = m_DMXEffect_Function.getDMXEffectElement(p_Index);
                if(o_DMXEffectElement == null)
                {
                    return;
                }
                //First row added ....
                if(p_Index == 0)
                {
                    // A row inserted at index 0 resets the matrix's control and dimension counts
                    // from its component. Every step of every later row is then sized controls x
                    // dimensions.
                    DMXControlComponent o_DMXControlComponent = o_DMXEffectElement.getDMXControlComponent();
                    if(o_DMXControlComponent == null)
                    {
                        return;
                    }
                    m_ControlsCount = o_DMXControlComponent.getControlObjectCount();
                    ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(0);
                    if(o_ControlObject == null)
                    {
                        return;
                    }
                    m_DimensionCount = o_ControlObject.getControlDimensionCount();
                }

                DMXEffect_ValuesRow o_DMXEffect_ValuesRow = new DMXEffect_ValuesRow(this, p_Index);
                // A new row gets as many steps as the matrix has. Each step is zero-filled and
                // then passed to the component's getInitValues.
                o_DMXEffect_ValuesRow.addSteps(m_StepCount, o_DMXEffectElement);
                m_DMXEffect_ValuesRows.add(p_Index, o_DMXEffect_ValuesRow);
            }
        }

        public void removeRows(int p_RowCount)
        {
            if(p_RowCount <= 0)
            {
                return;
            }
            synchronized(m_SyncValues)
            {
                if(p_RowCount > m_DMXEffect_ValuesRows.size())
                {
                    // Rows are removed from the end, at most as many as exist.
                    p_RowCount = m_DMXEffect_ValuesRows.size();
                }
                for(int intRow = 0; intRow < p_RowCount; intRow++)
                {
                    int intIndex = m_DMXEffect_ValuesRows.size() - 1;
                    DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(intIndex);
                    o_DMXEffect_ValuesRow.close();
                    m_DMXEffect_ValuesRows.remove(intIndex);
                }
            }
        }

        public void removeRowIndex(int p_RowIndex)
        {
            if(p_RowIndex < 0)
            {
                return;
            }
            synchronized(m_SyncValues)
            {
                if(p_RowIndex >= m_DMXEffect_ValuesRows.size())
                {
                    return;
                }
                DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(p_RowIndex);
                o_DMXEffect_ValuesRow.close();
                m_DMXEffect_ValuesRows.remove(p_RowIndex);
            }
        }

        /**
         * Returns the stepcount.
         * 
         * @return 
         */
        public int getStepCount()
        {
            return m_StepCount;
        }

        public void addSteps(int p_StepCount)
        {
            if(p_StepCount <= 0)
            {
                return;
            }
            synchronized(m_SyncValues)
            {
                // The step count rises even for rows skipped for lack of an element, so such rows
                // end up with fewer steps than m_StepCount.
                m_StepCount += p_StepCount;
                for(int intRow = 0; intRow < m_DMXEffect_ValuesRows.size(); intRow++)
                {
                    DMXEffectElement o_DMXEffectElement = m_DMXEffect_Function.getDMXEffectElement(intRow);
                    DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(intRow);
                    if(o_DMXEffectElement == null)
                    {
                        continue;
                    }
                    o_DMXEffect_ValuesRow.addSteps(p_StepCount, o_DMXEffectElement);
                }
            }
        }

        public void removeSteps(int p_StepCount)
        {
            if(p_StepCount <= 0)
            {
                return;
            }
            synchronized(m_SyncValues)
            {
                // Asking for more steps than exist removes all of them.
                if(p_StepCount > m_StepCount)
                {
                    p_StepCount = m_StepCount;
                }
                m_StepCount -= p_StepCount;
                for(int intRow = 0; intRow < m_DMXEffect_ValuesRows.size(); intRow++)
                {
                    DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(intRow);
                    o_DMXEffect_ValuesRow.removeSteps(p_StepCount);
                }
            }
        }

        public DMXEffect_ValuesRow getDMXEffect_ValuesRow(int p_Row)
        {
            if(p_Row < 0)
            {
                return null;
            }
            synchronized(m_SyncValues)
            {
                if(p_Row >= m_DMXEffect_ValuesRows.size())
                {
                    return null;
                }

                return m_DMXEffect_ValuesRows.get(p_Row);
            }
        }

        /**
         * Returns an arralist with all values of a DMXControlComponent of a DMXEffectElement.<br>
         * Does NOT RETURN A COPY OF THE VALUES!
         * 
         * @param p_Row
         * @param p_Step
         * @return 
         */
        public ArrayList<Double> getValues(int p_Row, int p_Step)
        {
            DMXEffect_ValuesRow o_DMXEffect_ValuesRow = getDMXEffect_ValuesRow(p_Row);
            synchronized(m_SyncValues)
            {

                if(o_DMXEffect_ValuesRow == null)
                {
                    return null;
                }

                return o_DMXEffect_ValuesRow.getStepValues(p_Step);
            }
        }

        /**
         * Negative or out-of-range indices read as -1, the same unset marker that calculateValues
         * and readComponents skip.
         */
        public double getValue(int p_Row, int p_StepIndex, int p_ControlIndex, int p_DimensionIndex)
        {
            if(p_Row < 0)
            {
                return -1.0;
            }
            if(p_StepIndex < 0)
            {
                return -1.0;
            }
            if(p_ControlIndex < 0)
            {
                return -1.0;
            }
            if(p_DimensionIndex < 0)
            {
                return -1.0;
            }

            synchronized(m_SyncValues)
            {
                if(p_Row >= m_DMXEffect_ValuesRows.size())
                {
                    return -1.0;
                }
                DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(p_Row);
                return o_DMXEffect_ValuesRow.getStepValue(p_StepIndex, p_ControlIndex, p_DimensionIndex);
            }
        }

        /**
         * Returns the DMXEffectElement of a row.
         * 
         * @param p_Row
         * @return Returns the related DMXEffectElement.
         */
        public DMXEffectElement getDMXEffectElement(int p_Row)
        {
            DMXEffect_Function o_DMXEffect_Function = getDMXEffect_Function();
            if(o_DMXEffect_Function == null)
            {
                return null;
            }
            return o_DMXEffect_Function.getDMXEffectElement(p_Row);
        }

        public DMXDevice getDMXDevice(int p_Row)
        {
            DMXEffectElement o_DMXEffectElement = getDMXEffectElement(p_Row);
            if(o_DMXEffectElement == null)
            {
                return null;
            }
            return o_DMXEffectElement.getDMXDevice();
        }

        /**
         * Sets the PanTilt values and the virtual point of a Step.
         * 
         * @param p_Row The Row of the DMXEffectElement.
         * @param p_StepIndex The Step of the DMXObject.
         * @param p_ValueX The PanTilt X value to set.
         * @param p_ValueY The PanTilt Y value to set.
         * @param p_VirtualPoint The virtual point of the PanTilt value to set.
         * @return Returns true, if the PanTilt position could be set.
         */
        public boolean setValuePanTilt(double p_ValueX, double p_ValueY, int p_Row, int p_StepIndex, VirtualPoint p_VirtualPoint)
        {
            if(p_Row < 0)
            {
                return false;
            }
            if(p_StepIndex < 0)
            {
                return false;
            }

            synchronized(m_SyncValues)
            {
                if(p_Row >= m_DMXEffect_ValuesRows.size())
                {
                    return false;
                }
                DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(p_Row);
                return o_DMXEffect_ValuesRow.setStepValuePanTilt(p_ValueX, p_ValueY, p_StepIndex, p_VirtualPoint);
            }
        }

        /**
         * Set some new values to the ArrayList of a DMXControlComponent at a Step.
         * 
         * 
         * @param p_Values
         * @param p_Row
         * @param p_Step
         * @param p_VirtualPoint The virtual point of the pantilt component.
         * @return
         */
        public boolean setValuesToReplace(ArrayList<Double> p_Values, int p_Row, int p_Step, VirtualPoint p_VirtualPoint)
        {
            if(p_Values == null)
            {
                return false;
            }
            synchronized(m_SyncValues)
            {
                DMXEffect_ValuesRow o_DMXEffect_ValuesRow = getDMXEffect_ValuesRow(p_Row);
                if(o_DMXEffect_ValuesRow == null)
                {
                    return false;
                }

                // Without a virtual point, the values go through setValuesToReplace, which derives
                // the point for pan/tilt. With a point, exactly the first two values are stored
                // with it.
                if(p_VirtualPoint == null)
                {
                    return o_DMXEffect_ValuesRow.setValuesToReplace(p_Values, p_Step);
                }
                else
                {
                    if(p_Values.size() < 2)
                    {
                        return false;
                    }
                    return o_DMXEffect_ValuesRow.setStepValuePanTilt(p_Values.get(0), p_Values.get(1), p_Step, p_VirtualPoint);
                }
            }
        }

        /**
         * Set some new values to the ArrayList of a DMXControlComponent at a Step.
         * 
         * @param p_Values
         * @param p_Row
         * @param p_Step
         * @return
         */
        public boolean setValues(ArrayList<Double> p_Values, int p_Row, int p_Step)
        {
            DMXEffect_ValuesRow o_DMXEffect_ValuesRow = getDMXEffect_ValuesRow(p_Row);
            synchronized(m_SyncValues)
            {
                if(o_DMXEffect_ValuesRow == null)
                {
                    return false;
                }

                return o_DMXEffect_ValuesRow.setValues(p_Values, p_Step);
            }
        }

        /**
         * The recalculate Values method recalculates all dependent values. E.g. for PanTilt the angles are calculated
         * from the stored virtual points.
         * 
         */
        public void recalculateValues()
        {
            synchronized(m_SyncValues)
            {
                for(int intRow = 0; intRow < m_DMXEffect_ValuesRows.size(); intRow++)
                {
                    DMXEffect_ValuesRow o_DMXEffect_ValuesRow = m_DMXEffect_ValuesRows.get(intRow);
                    o_DMXEffect_ValuesRow.recalculateValues();
                }
            }
        }

        /**
         * This method calculates in which steps the DMX control, associated to the DMXEffectElement is switched on. This is stored in the DMXEffectElement.
         * Additionaly the steps, in which one of the controls of the DMXDevice is switched on is stored in the p_IsOnSteps ArrayList.
         * 
         * @param p_DMXEffectElement A DMXEffectElement object for which the IsOnSteps should be calculated.
         * @param p_IsOnSteps An ArrayList to write the steps to.
         * @return Returns true, if another set step was inserted. If the step is already in the ArrayList then not inserted again.
         */
        public boolean calculateIsOnSteps(DMXEffectElement p_DMXEffectElement, ArrayList<Integer> p_IsOnSteps)
        {
            if(p_DMXEffectElement == null)
            {
                return false;
            }
            if(p_IsOnSteps == null)
            {
                return false;
            }
            int intRow = m_DMXEffect_Function.getIndexOf(p_DMXEffectElement);
            DMXEffect_ValuesRow o_DMXEffect_ValuesRow = getDMXEffect_ValuesRow(intRow);
            if(o_DMXEffect_ValuesRow == null)
            {
                return false;
            }
            return o_DMXEffect_ValuesRow.calculateIsOnSteps(p_DMXEffectElement, p_IsOnSteps);
        }

        //###Virtual point related (the virtual space to interpolate from point to point)
        /**
         * The row assigned to a DMXEffectElement within a matrix stores the values of all steps.
         * Only PanTilt rows additionally store a virtual point for each step.
         * 
         */
        public static class DMXEffect_ValuesRow
        {

            private DMXEffect_ValuesMatrix m_DMXEffect_ValuesMatrix;
            private int m_Row;
            private ArrayList<ArrayList<Double>> m_StepValues;
            private ArrayList<VirtualPoint> m_StepVirtualPoints;
            private final Object m_SyncValues = new Object();

            public DMXEffect_ValuesRow(DMXEffect_ValuesMatrix p_DMXEffect_ValuesMatrix, int p_Row)
            {
                initMembers();
                m_DMXEffect_ValuesMatrix = p_DMXEffect_ValuesMatrix;
                m_Row = p_Row;
                // Only pan/tilt rows keep a virtual point per step; other rows keep null and
                // report no points.
                if("pantilt".equals(p_DMXEffect_ValuesMatrix.getDMXEffect_Function().getDMXControlDescriptionID()))
                {
                    m_StepVirtualPoints = new ArrayList<>();
                }
                else
                {
                    m_StepVirtualPoints = null;
                }
            }

            private void initMembers()
            {
                m_StepValues = new ArrayList<>();
            }

            public void close()
            {
                m_DMXEffect_ValuesMatrix = null;
                m_StepValues.clear();
                if(m_StepVirtualPoints != null)
                {
                    m_StepVirtualPoints.clear();
                }
            }

            public void addSteps(int p_StepCount, DMXEffectElement p_DMXEffectElement)
            {
                if(p_StepCount <= 0)
                {
                    return;
                }
                if(p_DMXEffectElement == null)
                {
                    return;
                }
                DMXControlComponent o_DMXControlComponent = p_DMXEffectElement.getDMXControlComponent();
                if(o_DMXControlComponent == null)
                {
                    return;
                }
                DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = m_DMXEffect_ValuesMatrix;
                if(o_DMXEffect_ValuesMatrix == null)
                {
                    return;
                }

                synchronized(m_SyncValues)
                {
                    for(int intStep = 0; intStep < p_StepCount; intStep++)
                    {
                        //Values of a step..
                        int intControlsCount = o_DMXEffect_ValuesMatrix.getControlsCount();
                        int intDimensionCount = o_DMXEffect_ValuesMatrix.getDimensionCount();
                        int intValuesCount = intControlsCount * intDimensionCount;
                        ArrayList<Double> o_ArrayList_Values = new ArrayList<>(intValuesCount);
                        for(int intValue = 0; intValue < intValuesCount; intValue++)
                        {
                            o_ArrayList_Values.add(0.0);
                        }
                        o_DMXControlComponent.getInitValues(o_ArrayList_Values);
                        m_StepValues.add(o_ArrayList_Values);
                        if(m_StepVirtualPoints != null)
                        {
                            m_StepVirtualPoints.add(null);
                        }
                    }
                }
            }

            public void removeSteps(int p_StepCount)
            {
                if(p_StepCount <= 0)
                {
                    return;
                }
                synchronized(m_SyncValues)
                {
                    int intExist = m_StepValues.size();
                    if(p_StepCount > intExist)
                    {
                        p_StepCount = intExist;
                    }
                    // Steps are taken from the end; virtual points are removed in parallel so both
                    // lists keep the same length.
                    for(int intStep = intExist - 1; intStep >= intExist - p_StepCount; intStep--)
                    {
                        m_StepValues.remove(intStep);
                        if(m_StepVirtualPoints != null)
                        {
                            m_StepVirtualPoints.remove(intStep);
                        }
                    }
                }
            }

            public void removeStep(int p_StepIndex)
            {
                if(p_StepIndex < 0)
                {
                    return;
                }
                synchronized(m_SyncValues)
                {
                    if(p_StepIndex >= m_StepValues.size())
                    {
                        return;
                    }
                    m_StepValues.remove(p_StepIndex);
                    if(m_StepVirtualPoints != null)
                    {
                        m_StepVirtualPoints.remove(p_StepIndex);
                    }
                }
            }

            public int getStepCount()
            {
                return m_StepValues.size();
            }

            /**
             * Returns the AL, but does not return a COPY!
             * 
             * @param p_StepIndex
             * @return 
             */
            public ArrayList<Double> getStepValues(int p_StepIndex)
            {
                if(p_StepIndex < 0)
                {
                    return null;
                }
                synchronized(m_SyncValues)
                {
                    if(p_StepIndex >= m_StepValues.size())
                    {
                        return null;
                    }

                    return m_StepValues.get(p_StepIndex);
                }
            }

            public double getStepValue(int p_StepIndex, int p_ControlIndex, int p_DimensionIndex)
            {
                if(p_StepIndex < 0)
                {
                    return -1.0;
                }
                if(p_ControlIndex < 0)
                {
                    return -1.0;
                }
                if(p_DimensionIndex < 0)
                {
                    return -1.0;
                }

                synchronized(m_SyncValues)
                {
                    DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = m_DMXEffect_ValuesMatrix;
                    if(o_DMXEffect_ValuesMatrix == null)
                    {
                        return -1.0;
                    }
                    if(p_StepIndex >= m_StepValues.size())
                    {
                        return -1.0;
                    }

                    ArrayList<Double> o_ArrayList_Values = m_StepValues.get(p_StepIndex);
                    // Flat index is control * dimensionCount + dimension. Example: dimension count
                    // 3 with control 1, dimension 2 gives index 5. Anything out of range reads as
                    // -1, the unset marker.
                    int intValueIndex = p_ControlIndex * o_DMXEffect_ValuesMatrix.getDimensionCount();
                    intValueIndex = intValueIndex + p_DimensionIndex;

                    if(intValueIndex >= o_ArrayList_Values.size())
                    {
                        return -1.0;
                    }
                    return o_ArrayList_Values.get(intValueIndex);
                }
            }

            /**
             * Set some new values to the ArrayList of a DMXControlComponent at a Step. The new values override the old ones.
             * Only the count of the values is checked.
             * 
             * @param p_Values 
             * @param p_StepIndex 
             * @return Returns true, if the values could be successfully set.
             */
            public boolean setValues(ArrayList<Double> p_Values, int p_StepIndex)
            {
                if(p_Values == null)
                {
                    return false;
                }
                if(p_StepIndex < 0)
                {
                    return false;
                }
                DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = m_DMXEffect_ValuesMatrix;
                if(o_DMXEffect_ValuesMatrix == null)
                {
                    return false;
                }
                DMXEffectElement o_DMXEffectElement = o_DMXEffect_ValuesMatrix.getDMXEffect_Function().getDMXEffectElement(m_Row);

                ArrayList<Double> o_StepValues = getStepValues(p_StepIndex);

                if(o_StepValues == null)
                {
                    return false;
                }
                // Only the count is checked. A list of another length changes nothing and returns
                // false.
                if(o_StepValues.size() != p_Values.size())
                {
                    return false;
                }
                synchronized(m_SyncValues)
                {
                    //Special handling with virtual points
                    if("pantilt".equals(o_DMXEffect_ValuesMatrix.getDMXEffect_Function().getDMXControlDescriptionID()))
                    {
                        for(int intValue = 0; intValue < o_StepValues.size(); intValue++)
                        {
                            o_StepValues.set(intValue, p_Values.get(intValue));
                        }

                        if(o_DMXEffectElement != null)
                        {
                            VirtualPoint o_VirtualPoint = getStepVirtualPoint(p_StepIndex);
                            // For pan/tilt the virtual point is recalculated from the new angles
                            // at index 0 and 1 for the row's device. The old point is passed in,
                            // so the calculation can reuse it.
                            o_VirtualPoint = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(o_VirtualPoint, o_DMXEffectElement.getDMXDevice(), o_StepValues.get(0), o_StepValues.get(1), false);
                            if(m_StepVirtualPoints != null)
                            {
                                m_StepVirtualPoints.set(p_StepIndex, o_VirtualPoint);
                            }
                        }
                    }
                    else
                    {
                        for(int intValue = 0; intValue < o_StepValues.size(); intValue++)
                        {
                            o_StepValues.set(intValue, p_Values.get(intValue));
                        }
                    }
                }
                return true;
            }

            public boolean setValuesToReplace(ArrayList<Double> p_Values, int p_StepIndex)
            {
                if(p_Values == null)
                {
                    return false;
                }
                if(p_StepIndex < 0)
                {
                    return false;
                }
                DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = m_DMXEffect_ValuesMatrix;
                if(o_DMXEffect_ValuesMatrix == null)
                {
                    return false;
                }
                DMXEffectElement o_DMXEffectElement = o_DMXEffect_ValuesMatrix.getDMXEffect_Function().getDMXEffectElement(m_Row);

                ArrayList<Double> o_StepValues = getStepValues(p_StepIndex);

                if(o_StepValues == null)
                {
                    return false;
                }
                if(o_StepValues.size() != p_Values.size())
                {
                    return false;
                }
                synchronized(m_SyncValues)
                {
                    //Special handling with virtual points
                    if("pantilt".equals(o_DMXEffect_ValuesMatrix.getDMXEffect_Function().getDMXControlDescriptionID()))
                    {
                        for(int intValue = 0; intValue < o_StepValues.size(); intValue++)
                        {
                            o_StepValues.set(intValue, p_Values.get(intValue));
                        }

                        if(o_DMXEffectElement != null)
                        {
                            VirtualPoint o_VirtualPoint = getStepVirtualPoint(p_StepIndex);
                            o_VirtualPoint = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(o_VirtualPoint, o_DMXEffectElement.getDMXDevice(), o_StepValues.get(0), o_StepValues.get(1), false);
                            if(m_StepVirtualPoints != null)
                            {
                                m_StepVirtualPoints.set(p_StepIndex, o_VirtualPoint);
                            }
                        }
                    }
                    else
                    {
                        for(int intValue = 0; intValue < o_StepValues.size(); intValue++)
                        {
                            o_StepValues.set(intValue, p_Values.get(intValue));
                        }
                    }
                }
                return true;
            }

            /**
             * The values related to the virtual point must be set only using this method.
             * Special for PanTilt.
             * 
             * @param p_ValueX The Angles of the PanTilt value .... DOUBLE PRECISION!
             * @param p_ValueY The Angles of the PanTilt value .... DOUBLE PRECISION!
             * @param p_StepIndex The Step thats going to be modified.
             * @param p_VirtualPoint The virtual point of the PanTilt value that thats going to be set for the p_ValueX and p_ValueY values.
             * @return Returns true, if the PanTilt position could be set.
             */
            public boolean setStepValuePanTilt(double p_ValueX, double p_ValueY, int p_StepIndex, VirtualPoint p_VirtualPoint)
            {
                if(p_StepIndex < 0)
                {
                    return false;
                }
                synchronized(m_SyncValues)
                {
                    DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = m_DMXEffect_ValuesMatrix;
                    if(o_DMXEffect_ValuesMatrix == null)
                    {
                        return false;
                    }

                    ArrayList<Double> o_StepValues = getStepValues(p_StepIndex);
                    if(o_StepValues == null)
                    {
                        return false;
                    }
                    // Pan/tilt steps must hold exactly two values, X and Y.
                    if(o_StepValues.size() != 2)
                    {
                        return false;
                    }
                    o_StepValues.set(0, p_ValueX);
                    o_StepValues.set(1, p_ValueY);
                    //Special handling with virtual points
                    if(m_StepVirtualPoints != null)
                    {
                        // The point is stored as given, null included; it is not derived from the
                        // angles here.
                        m_StepVirtualPoints.set(p_StepIndex, p_VirtualPoint);
                    }
                }
                return true;
            }

            public VirtualPoint getStepVirtualPoint(int p_StepIndex)
            {
                if(p_StepIndex < 0)
                {
                    return null;
                }
                synchronized(m_SyncValues)
                {
                    if(m_StepVirtualPoints == null)
                    {
                        return null;
                    }
                    if(p_StepIndex >= m_StepVirtualPoints.size())
                    {
                        return null;
                    }

                    return m_StepVirtualPoints.get(p_StepIndex);
                }
            }

            public DMXDevice getDMXDevice()
            {
                DMXEffectElement o_DMXEffectElement;
                DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = m_DMXEffect_ValuesMatrix;
                if(o_DMXEffect_ValuesMatrix == null)
                {
                    return null;
                }
                o_DMXEffectElement = o_DMXEffect_ValuesMatrix.getDMXEffectElement(m_Row);
                if(o_DMXEffectElement == null)
                {
                    return null;
                }

                return o_DMXEffectElement.getDMXDevice();
            }

            public void recalculateValues()
            {
                DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = m_DMXEffect_ValuesMatrix;
                if(o_DMXEffect_ValuesMatrix == null)
                {
                    return;
                }
                if("pantilt".equals(o_DMXEffect_ValuesMatrix.getDMXEffect_Function().getDMXControlDescriptionID()))
                {
                    if(m_StepVirtualPoints != null)
                    {
                        for(int intStep = 0; intStep < m_StepVirtualPoints.size(); intStep++)
                        {
                            VirtualPoint o_VirtualPoint = m_StepVirtualPoints.get(intStep);
                            if(o_VirtualPoint == null)
                            {
                                continue;
                            }

                            ArrayList<Double> o_StepValues = getStepValues(intStep);
                            if(o_StepValues != null)
                            {
                                DMXDevice o_DMXDevice = getDMXDevice();
                                if(o_DMXDevice != null)
                                {
                                    // The angles are recalculated from each stored virtual point
                                    // for the device now in the row. Steps without a point keep
                                    // their angles.
                                    Point2D o_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(null, o_DMXDevice, o_VirtualPoint);
                                    if(o_Point2D != null)
                                    {
                                        o_StepValues.set(0, o_Point2D.getX());
                                        o_StepValues.set(1, o_Point2D.getY());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            public boolean calculateIsOnSteps(DMXEffectElement p_DMXEffectElement, ArrayList<Integer> p_DMXDeviceElementIsOnSteps)
            {
                if(p_DMXEffectElement == null)
                {
                    return false;
                }
                if(p_DMXDeviceElementIsOnSteps == null)
                {
                    return false;
                }
                DMXControlComponent o_DMXControlComponent = p_DMXEffectElement.getDMXControlComponent();
                boolean boolChanged = false;
                synchronized(m_SyncValues)
                {
                    // The element's on-steps are rebuilt from scratch and added in ascending step
                    // order.
                    p_DMXEffectElement.clearIsOnSteps();
                    for(int intStep = 0; intStep < m_StepValues.size(); intStep++)
                    {
                        ArrayList<Double> o_Values = getStepValues(intStep);
                        // getIsOn decides from the step's values whether the component counts as
                        // on in that step.
                        if(o_DMXControlComponent.getIsOn(o_Values))
                        {
                            p_DMXEffectElement.addIsOnStep(intStep);
                            if(!p_DMXDeviceElementIsOnSteps.contains(intStep))
                            {
                                int intIndex;
                                // The step is placed in front of the first larger step, so the
                                // shared device list stays ascending without duplicates. Example:
                                // [1, 4] with step 3 gives [1, 3, 4].
                                for(intIndex = 0; intIndex < p_DMXDeviceElementIsOnSteps.size(); intIndex++)
                                {
                                    int intStepIsOnExists = p_DMXDeviceElementIsOnSteps.get(intIndex);
                                    if(intStep < intStepIsOnExists)
                                    {
                                        break;
                                    }
                                }
                                p_DMXDeviceElementIsOnSteps.add(intIndex, intStep);
                                boolChanged = true;
                            }
                        }
                    }
                }

                return boolChanged;
            }
        }
    }
}
