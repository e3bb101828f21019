/*
 * An abstract Swing panel that holds a list of control objects, each with value dimensions, and
 * keeps them in step with a DMX control type. refreshDMXControl_Component_Type is the sync step:
 * it copies names, maxima and label, block and function models between each control and its
 * per-index ControlType and ControlDimensionType, in either direction. Around each model swap it
 * unlinks and then relinks label-list conditions, and it finishes by refreshing the tooltip. The
 * other methods read and write dimension values as one flat list for DMX effects, keep meters by
 * control and dimension index, pass device-control-link calls on to the type, and switch master
 * mode.
 */
package QuameZa;

import JalviDex.DMXDevice;
import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;
import LiveShowControls.JControlMeter;
import SPITActionPackage.SPIT_Action_Interface;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import javax.swing.JPanel;

/**
 * The panel registers itself as a property change listener on the control objects it is given and
 * on the label models it shares with its type.
 */
public abstract class DMXControlComponent extends JPanel implements PropertyChangeListener, SPIT_Action_Interface
{
    /**
     * ControlType entry i of this type belongs to the control object at index i. While this is
     * null, the refresh and tooltip methods return at once and do nothing.
     */
    protected DMXControlType m_DMXControlType;
    /**
     * The list is indexed by control index. setControlObject pads it with null to reach a higher
     * index, so readers skip null entries.
     */
    protected ArrayList<ControlObject> m_ControlObjects;
    /**
     * The outer index is the control index and the inner index is the dimension index.
     * setControlMeter pads both levels with null, and inner lists are created only when needed.
     */
    protected ArrayList<ArrayList<JControlMeter>> m_ControlMeters;
    private GridBagConstraints m_GridBagConstraints;
    /**
     * Holds the last value passed to setVisible.
     */
    protected boolean m_IsVisible;
    /**
     * Set by setIsMaster and read back by isMaster.
     */
    protected boolean m_IsMaster;

    /**
     * p_RefreshType copies from the component into the type, and p_RefreshComponent copies from
     * the type back into the component. If both are true, the type first takes the component's
     * values and then hands them back, which also rewires listeners and value ranges. A type entry
     * that is missing is created here and always filled from the component, even when
     * p_RefreshType is false, so a new entry never stays blank.
     */
    public void refreshDMXControl_Component_Type(boolean p_RefreshComponent, boolean p_RefreshType)
    {
        if (m_DMXControlType == null) { return; }

        boolean boolNewType = false;

        // The control index is also the ControlType index, which keeps m_ControlObjects and the
        // type's entries aligned one to one.
        for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
        {
            // The flag is reset for each control because it records whether this control's
            // ControlType was created in this pass.
            boolNewType = false;

            ControlObject o_ControlObject = m_ControlObjects.get(intControl);
            if (o_ControlObject == null) { continue; }

            ControlType o_ControlType = m_DMXControlType.getControlType(intControl);
            if (o_ControlType == null)
            {
                // Example: with three controls and a type that has an entry only for index 0,
                // entries for indices 1 and 2 are created here and added to the type.
                o_ControlType = new ControlType(m_DMXControlType, intControl);
                m_DMXControlType.addControlType(o_ControlType);
                boolNewType = true;
            }
            if (p_RefreshType || boolNewType) {  o_ControlType.setName(o_ControlObject.getName()); }
            if (p_RefreshComponent) { o_ControlObject.setName(o_ControlType.getName()); }

            int intDimensionCount = o_ControlObject.getControlDimensionCount();
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                boolNewType = false;
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimension);
                // A missing dimension type is created before the null check below, so the type
                // gets an entry even for a dimension index whose dimension is null.
                if (o_ControlDimensionType == null)
                {
                    o_ControlDimensionType = new ControlDimensionType(o_ControlType, intDimension);
                    o_ControlType.addControlDimensionType(o_ControlDimensionType);
                    boolNewType = true;
                }
                if (o_ControlDimension == null) { continue; }

                if (p_RefreshType || boolNewType)
                {
                    // Conditions are unlinked before the models are replaced and relinked
                    // afterwards, so they resolve against the new models. Both calls walk every
                    // dimension of every control, not only this one.
                    unlinkLabelListConditions();

                    o_ControlDimensionType.setName(o_ControlDimension.getDimensionName());
                    // The cast drops the fraction, so a maximum of 255.9 is stored as 255.
                    o_ControlDimensionType.setValueMaximum((int)o_ControlDimension.getValueMaximum());

                    o_ControlDimensionType.setControlLabelModel(o_ControlDimension.getControlLabelModel());
                    o_ControlDimensionType.getControlLabelModel().setValueRange(0, o_ControlDimensionType.getValueMaximum());
                    o_ControlDimensionType.getControlLabelModel().setOnlyIntegerValues(true);

                    o_ControlDimensionType.setControlBlockModel(o_ControlDimension.getControlBlockModel());
                    o_ControlDimensionType.getControlBlockModel().setValueRange(0, o_ControlDimensionType.getValueMaximum());
                    o_ControlDimensionType.getControlBlockModel().setOnlyIntegerValues(true);

                    o_ControlDimensionType.setControlFunctionModel(o_ControlDimension.getControlFunctionModel());
                    o_ControlDimensionType.getControlFunctionModel().setValueRange(0, o_ControlDimensionType.getValueMaximum());
                    o_ControlDimensionType.getControlFunctionModel().setOnlyIntegerValues(true);

                    linkLabelListConditions();
                }
                if (p_RefreshComponent)
                {
                    o_ControlDimension.setDimensionName(o_ControlDimensionType.getName());
                    o_ControlDimension.setValueMaximum(o_ControlDimensionType.getValueMaximum());

                    ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
                    // The panel's listener moves from the old label model to the one the type
                    // holds. Label changes still reach propertyChange, and the old model no longer
                    // reports to this panel.
                    if (o_ControlLabelModel != null) { o_ControlLabelModel.removePropertyChangeListener(this); }
                    o_ControlLabelModel = o_ControlDimensionType.getControlLabelModel();
                    if (o_ControlLabelModel != null) { o_ControlLabelModel.addPropertyChangeListener(this); }
                    // From here the dimension and its type refer to the same model objects, so a
                    // change made through either one is seen by both.
                    o_ControlDimension.setControlLabelModel(o_ControlLabelModel);
                    // The range is the dimension's own minimum up to the maximum that was just
                    // copied from the type. With a minimum of 10 and a maximum of 200, the range
                    // is 10..200.
                    o_ControlDimension.getControlLabelModel().setValueRange(o_ControlDimension.getValueMinimum(), o_ControlDimension.getValueMaximum());
                    o_ControlDimension.getControlLabelModel().setOnlyIntegerValues(true);

                    o_ControlDimension.setControlBlockModel(o_ControlDimensionType.getControlBlockModel());
                    o_ControlDimension.getControlBlockModel().setValueRange(o_ControlDimension.getValueMinimum(), o_ControlDimension.getValueMaximum());
                    o_ControlDimension.getControlBlockModel().setOnlyIntegerValues(true);

                    o_ControlDimension.setControlFunctionModel(o_ControlDimensionType.getControlFunctionModel());
                    o_ControlDimension.getControlFunctionModel().setValueRange(o_ControlDimension.getValueMinimum(), o_ControlDimension.getValueMaximum());
                    o_ControlDimension.getControlFunctionModel().setOnlyIntegerValues(true);
                }
            }
        }

        // The tooltip refresh also sets the name label's text, so both follow any rename done
        // above.
        refreshToolTipText_PartDMXControl();
    }

    /**
     * Builds a small HTML fragment: the type name in bold, a line break, and then the description
     * name in parentheses if a description exists with a defined ID. Example: type "Dimmer" with
     * description "Intensity" gives "<b>Dimmer</b><br>(Intensity)". Returns null without touching
     * any label when there is no type.
     */
    public String refreshToolTipText_PartDMXControl()
    {
        if (m_DMXControlType == null) { return null; }
        // The name label shows the plain type name, with no markup.
        getNameLabel().setText(m_DMXControlType.getName());

        StringBuilder stringBuilderToolTipText = new StringBuilder();
        stringBuilderToolTipText.append("<b>");
            stringBuilderToolTipText.append(m_DMXControlType.getName());
        stringBuilderToolTipText.append("</b>");
        stringBuilderToolTipText.append("<br>");

        DMXControlDescription o_DMXControlDescription = m_DMXControlType.getDMXControlDescription();
        if (o_DMXControlDescription != null && o_DMXControlDescription.getID() != DMXControlDescription.ID_UNDEFINED)
        {
            stringBuilderToolTipText.append("(");
            stringBuilderToolTipText.append(o_DMXControlDescription.getName());
            stringBuilderToolTipText.append(")");
        }

        String stringToolTipText = stringBuilderToolTipText.toString();
        // The display label and its copy get the same text, so both views show the same tooltip.
        getDisplayLabel().setToolTipText_PartDMXControl(stringToolTipText);
        getDisplayLabelCopy().setToolTipText_PartDMXControl(stringToolTipText);

        return stringToolTipText;
    }

    /**
     * Walks every condition of every label list, in every dimension of every non-null control, and
     * links each one. Each dimension and its label model must be non-null here, because neither is
     * checked.
     */
    public void linkLabelListConditions()
    {
        for (int intControlObject = 0; intControlObject < getControlObjectCount(); intControlObject++)
        {
            ControlObject o_ControlObject = getControlObject(intControlObject);
            if (o_ControlObject == null) { continue; }
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
                for (int intLabelList = 0; intLabelList < o_ControlLabelModel.getControlLabelListSize(); intLabelList++)
                {
                    ControlLabelModel.ControlLabelList o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intLabelList);
                    for (int intCondition = 0; intCondition < o_ControlLabelList.getLabelListConditionSize(); intCondition++)
                    {
                        ControlLabelModel.LabelListCondition o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
                        linkLabelListCondition(o_LabelListCondition);
                    }
                }
            }
        }
    }

    /**
     * The target dimension is looked up through the component pool with the condition as the key,
     * and the result is passed to link unchanged.
     */
    public void linkLabelListCondition(ControlLabelModel.LabelListCondition p_LabelListCondition)
    {
        if (p_LabelListCondition == null) { return; }
        // Looking the target up in the pool lets a condition point at a dimension in another
        // component.
        ControlObject.ControlDimension o_ControlDimension = getControlDimension(getDMXControlComponentPool(), p_LabelListCondition);
        p_LabelListCondition.link(o_ControlDimension);
    }

    /**
     * Mirrors linkLabelListConditions with the same traversal order.
     * refreshDMXControl_Component_Type calls it before replacing the models.
     */
    public void unlinkLabelListConditions()
    {
        for (int intControlObject = 0; intControlObject < getControlObjectCount(); intControlObject++)
        {
            ControlObject o_ControlObject = getControlObject(intControlObject);
            if (o_ControlObject == null) { continue; }
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
                for (int intLabelList = 0; intLabelList < o_ControlLabelModel.getControlLabelListSize(); intLabelList++)
                {
                    ControlLabelModel.ControlLabelList o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intLabelList);
                    for (int intCondition = 0; intCondition < o_ControlLabelList.getLabelListConditionSize(); intCondition++)
                    {
                        ControlLabelModel.LabelListCondition o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
                        unlinkLabelListCondition(o_LabelListCondition);
                    }
                }
            }
        }
    }

    public void unlinkLabelListCondition(ControlLabelModel.LabelListCondition p_LabelListCondition)
    {
        // A null condition is ignored, so callers can pass entries straight from the lists.
        if (p_LabelListCondition == null) { return; }
        p_LabelListCondition.unlink();
    }

    public GridBagConstraints getGridBagConstraints() { return m_GridBagConstraints; }

    public boolean getIsLinked(ControlObject.ControlDimension p_ControlDimension)
    {
        // The dimension is first mapped to its ControlDimensionType. If no type is found, the
        // overload below returns false.
        ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlDimension);
        return getIsLinked(o_ControlDimensionType);
    }

    public boolean getIsLinked(ControlDimensionType p_ControlDimensionType)
    {
        if (p_ControlDimensionType == null) { return false; }
        // A dimension counts as linked when its type has at least one device control link.
        if (p_ControlDimensionType.getDeviceControlLinkCount() > 0) { return true; }
        return false;
    }

    /** Setzt ein Control-Object für diese Komponente.
     * @param p_ControlObject Control-Object
     * @param p_ControlIndex Index des Controls
     * @return true, wenn Control gesetzt werden konnte
     * <br>false, wenn Control nicht gesetzt werden konnte
     */
    protected boolean setControlObject(ControlObject p_ControlObject, int p_ControlIndex)
    {
        // A negative index is refused, and the list is left unchanged.
        if (p_ControlIndex < 0) { return false; }

        if (p_ControlIndex >= m_ControlObjects.size())
        {
            // Pads the list with nulls up to the index. Example: with size 2 and index 4, slots 2,
            // 3 and 4 are added as null, and slot 4 is then filled below.
            for (int intControl = m_ControlObjects.size(); intControl <= p_ControlIndex; intControl++) { m_ControlObjects.add(null); }
        }

        ControlObject o_ControlObject = m_ControlObjects.get(p_ControlIndex);
        // If the same instance is already in place, the method returns early, so the listener is
        // not registered twice.
        if (p_ControlObject == o_ControlObject) { return true; }

        m_ControlObjects.set(p_ControlIndex, p_ControlObject);

        // The new object reports its property changes to this panel. A null value just clears the
        // slot.
        if (p_ControlObject != null) { p_ControlObject.addPropertyChangeListener(this); }
        return true;
    }

    /** Liefert ein bestimmtes Control-Objekt.
     *
     * @param p_ControlIndex Index des Controls
     * @return Control-Objekt oder null, wenn das Control nicht gefunden wurde
     */
    public ControlObject getControlObject(int p_ControlIndex)
    {
        // An index out of range returns null instead of throwing.
        if (p_ControlIndex >= 0 && p_ControlIndex < m_ControlObjects.size())
        {
            ControlObject o_ControlObject = m_ControlObjects.get(p_ControlIndex);
            return o_ControlObject;
        }

        return null;
    }

    /** Soll das DMX-Control sichtbar, oder unsichtbar sein?
     * @param p_IsVisible false, wenn das DMX-Control nicht sichtbar sein soll, oder true, wenn es sichtbar sein soll
     */
    @Override
    public void setVisible(boolean p_IsVisible)
    {
        // The Swing visibility changes first. The flag is then recorded and passed on to every
        // non-null control object.
        super.setVisible(p_IsVisible);
        m_IsVisible = p_IsVisible;
        for (int intControlObject = 0; intControlObject < m_ControlObjects.size(); intControlObject++)
        {
             ControlObject o_ControlObject = m_ControlObjects.get(intControlObject);
             if (o_ControlObject != null) { o_ControlObject.setVisibleOnScreen(p_IsVisible); }
        }
    }


    /** Liefert den Index, unter dem ein bestimmtes Control-Object zu finden ist.
     *
     * @param p_ControlObject gesuchtes Control-Object
     * @return Index oder -1 wenn das Control-Object nicht gefunden wurde
     */
    public int indexOf(ControlObject p_ControlObject) { return m_ControlObjects.indexOf(p_ControlObject); }

    /** Liefert die Anzahl der Control-Objecte.
    *
    * @return Anzahl der Control-Objecte
    */
    public int getControlObjectCount() { return m_ControlObjects.size(); }


    /** Liefert die Anzahl der Dimensionen des ersten Controls.
    *
    * @return Anzahl mit Dimensionen
    */
    public int getControlDimensionCountForDMXEffect()
    {
        // Only control 0 is asked. The DMX effect methods assume every control has this same
        // number of dimensions.
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) { return 0; }
        return o_ControlObject.getControlDimensionCount();
    }

    /** Befüllt die Liste mit den Werten der einzelnen Dimensionen von allen Controls, sortiert nach Control (vorne) und Dimension (hinten) (dient dem DMX Effekt).
     * @param p_Values Liste mit der richtigen Grösse oder null, wenn eine neue Liste erstellt werden soll
     * @return Liste mit den Werten oder null im Fehlerfall
     */
    public ArrayList<Double> getValuesForDMXEffect(ArrayList<Double> p_Values)
    {
        int intControlCount = getControlObjectCount();
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) { return null; }
        int intDimensionCount = o_ControlObject.getControlDimensionCount();
        // Example: 3 controls with 4 dimensions give 12 values. Control 1, dimension 2 sits at
        // 1*4+2 = 6.
        int intSize = intControlCount * intDimensionCount;

        if (p_Values == null)
        {
            p_Values = new ArrayList<Double>(intSize);
            // The -1 placeholders are all overwritten by the loop below.
            for (int intValue = 0; intValue < intSize; intValue++) { p_Values.add(Double.valueOf(-1)); }
        }
        // A list from the caller must already have exactly this size. If it does not, null is
        // returned and the list is not touched.
        if (p_Values.size() != intSize) { return null; }

        for (int intControl = 0; intControl < intControlCount; intControl++)
        {
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                // getValue returns -1 for a missing control or dimension, so holes in the list
                // show up as -1.
                double doubleValue = getValue(intControl, intDimension);
                p_Values.set(intControl * intDimensionCount + intDimension, doubleValue);
            }
        }
        return p_Values;
    }

    /** Setzt die Werte aller Dimensionen für alle Controls. (Reihenfolge: Control vorne, Dimension hinten.)
    *   @param p_Values Liste mit allen Werten.
    *   @return true wenn alles korrekt war oder false im Fehlerfall.
    */
    public boolean setValuesByDMXEffect(ArrayList<Double> p_Values)
    {
        // Without a value list nothing is set and false is returned.
        if (p_Values == null) { return false; }

        int intControlCount = getControlObjectCount();
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) { return false; }
        int intDimensionCount = o_ControlObject.getControlDimensionCount();
        int intSize = intControlCount * intDimensionCount;

        if (p_Values == null)
        {
            p_Values = new ArrayList<Double>(intSize);
            for (int intValue = 0; intValue < intSize; intValue++) { p_Values.add(Double.valueOf(0)); }
        }
        // The size check comes before any write, so a list of the wrong size changes no value at
        // all.
        if (p_Values.size() != intSize) { return false; }

        for (int intControl = 0; intControl < intControlCount; intControl++)
        {
            o_ControlObject = getControlObject(intControl);
            // Missing controls and dimensions are skipped and keep their values, and the result is
            // still true.
            if (o_ControlObject == null) { continue; }
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                if (o_ControlDimension == null) { continue; }

                // The layout is the same as in getValuesForDMXEffect, so a list read there can be
                // fed back here unchanged.
                double doubleValue = p_Values.get(intControl * intDimensionCount + intDimension);
                // Each value goes through setValue, which also makes the dimension adjust to the
                // new value.
                setValue(doubleValue, intControl, intDimension);
            }
        }

        return true;
    }


    /** Liefert den Wert einer bestimmten Dimension des Controls.
     *
     * @param p_DimensionIndex Index der Dimension
     * @param p_ControlIndex Index des Controls
     * @return Wert der Dimension
     */
    public double getValue(int p_ControlIndex, int p_DimensionIndex)
    {
        ControlObject o_ControlObject = getControlObject(p_ControlIndex);
        // -1 means a missing control or dimension. Callers cannot tell it apart from a real value
        // of -1.
        if (o_ControlObject == null) { return -1; }
        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null) { return -1; }
        return o_ControlDimension.getValue();
    }

    /** Ruft setValueManuallyIsReady() für alle Controls auf.
    */
    public void setValueManuallyIsReady()
    {
        // The call is forwarded to each non-null control object in index order.
        int intControlCount = getControlObjectCount();

        for (int intControl = 0; intControl < intControlCount; intControl++)
        {
            ControlObject o_ControlObject = getControlObject(intControl);
            if (o_ControlObject == null) { continue; }
            o_ControlObject.setValueManuallyIsReady();
        }
    }

    /** Liefert die Initialwerte (0) aller Dimensionen, sortiert nach Control (vorne) und Dimension (hinten).
    *
    *   @param p_Values Liste, in welche die Werte geschrieben werden sollen. Die Liste muss die richtige Grösse haben, vorhandene Werte
    *   werden neu gesetzt. Ist null, wenn eine neue ArrayList erstellt werden soll.
    *   @return Liste, wenn Lesen korrekt war oder null im Fehlerfall.
    */
    public ArrayList<Double> getInitValues(ArrayList<Double> p_Values)
    {
        int intControlCount = getControlObjectCount();
        ControlObject o_ControlObject = getControlObject(0);
        // A null first control ends the call with null, whatever the other controls hold.
        if (o_ControlObject == null) { return null; }
        int intDimensionCount = o_ControlObject.getControlDimensionCount();

        if (p_Values == null)
        {
            p_Values = new ArrayList<Double>(intControlCount * intDimensionCount);
            for (int intValue = 0; intValue < intControlCount * intDimensionCount; intValue++) { p_Values.add(Double.valueOf(-1)); }
        }
        else
        {
            // A list from the caller must match controls times dimensions exactly, or null is
            // returned.
            if (p_Values.size() != intControlCount * intDimensionCount) { return null; }
        }

        for (int intControl = 0; intControl < intControlCount; intControl++)
        {
            o_ControlObject = getControlObject(intControl);
            // Null controls are skipped, so their slots keep -1 in a new list, or the caller's old
            // values.
            if (o_ControlObject == null) { continue; }
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                // The initial value is always 0, whatever the dimension's minimum is.
                double doubleValue = 0;
                p_Values.set(intControl * intDimensionCount + intDimension, doubleValue);
            }
        }

        return p_Values;
    }

    /** Setzt den Wert einer bestimmten Dimension des Controls.
     *
     * @param p_Value neuer Wert
     * @param p_DimensionIndex Index der Dimension
     * @param p_ControlIndex Index des Controls
     * @return true, wenn der Wert gesetzt werden konnte
     * <br>false, wenn der Wert nicht gesetzt werden konnte
     */
    public boolean setValue(double p_Value, int p_ControlIndex, int p_DimensionIndex)
    {
        ControlObject o_ControlObject = getControlObject(p_ControlIndex);
        if (o_ControlObject == null) { return false; }
        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null) { return false; }
        // The value is stored first, and then the dimension is asked to adjust to it. false is
        // returned only when the control or the dimension is missing.
        o_ControlDimension.setValue(p_Value);
        o_ControlDimension.adjustToValue(p_Value, true);
        return true;
    }

    /** Liefert das Maximum einer bestimmten Dimension des Controls.
     *
     * @param p_DimensionIndex Index der Dimension
     * @param p_ControlIndex Index des Controls
     * @return Maximum
     */
    public double getValueMaximum(int p_ControlIndex, int p_DimensionIndex)
    {
        ControlObject o_ControlObject = getControlObject(p_ControlIndex);
        // As with getValue, -1 stands for a missing control or dimension.
        if (o_ControlObject == null) { return -1; }
        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null) { return -1; }
        return o_ControlDimension.getValueMaximum();
    }

    /** Liefert das Minimum einer bestimmten Dimension des Controls.
     *
     * @param p_DimensionIndex Index der Dimension
     * @param p_ControlIndex Index des Controls
     * @return Minimum
     */
    public double getValueMinimum(int p_ControlIndex, int p_DimensionIndex)
    {
        ControlObject o_ControlObject = getControlObject(p_ControlIndex);
        // As with getValue, -1 stands for a missing control or dimension.
        if (o_ControlObject == null) { return -1; }
        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null) { return -1; }
        return o_ControlDimension.getValueMinimum();
    }

    /** Setzt ein Control-Meter für diese Komponente.
     * @param p_ControlMeterObject Control-Meter
     * @param p_ControlIndex Index des Controls
     * @param p_DimensionIndex Index der Dimension
     * @return true, wenn Control-Meter gesetzt werden konnte
     * <br>false, wenn Control-Meter nicht gesetzt werden konnte
     */
    public boolean setControlMeter(JControlMeter p_ControlMeterObject, int p_ControlIndex, int p_DimensionIndex)
    {
        // A negative control index is refused before anything is added.
        if (p_ControlIndex < 0) { return false; }

        if (p_ControlIndex >= m_ControlMeters.size())
        {
            // Pads the outer list with nulls up to the control index, as setControlObject does.
            for (int intControl = m_ControlMeters.size(); intControl <= p_ControlIndex; intControl++) { m_ControlMeters.add(null); }
        }

        ArrayList<JControlMeter> o_Control_ControlMeters = m_ControlMeters.get(p_ControlIndex);
        // The inner list for a control is created on first use. Storing it back is harmless when
        // it already existed.
        if (o_Control_ControlMeters == null) { o_Control_ControlMeters = new ArrayList<JControlMeter>(); }
        m_ControlMeters.set(p_ControlIndex, o_Control_ControlMeters);

        if (p_DimensionIndex >= o_Control_ControlMeters.size())
        {
            // Example: in an empty structure, a meter for control 1, dimension 2 gives an outer
            // list of [null, [null, null, meter]].
            for (int intDimension = o_Control_ControlMeters.size(); intDimension <= p_DimensionIndex; intDimension++) { o_Control_ControlMeters.add(null); }
        }
        // Any meter already in that slot is replaced.
        o_Control_ControlMeters.set(p_DimensionIndex, p_ControlMeterObject);

        return true;
    }


    /** Liefert ein bestimmtes Control-Meter.
     *
     * @param p_ControlIndex Index des Controls
     * @param p_DimensionIndex Index der Dimension
     * @return Control-Meter oder null, wenn das Control nicht gefunden wurde
     */
    public JControlMeter getControlMeter(int p_ControlIndex, int p_DimensionIndex)
    {
        // An index out of range at either level returns null instead of throwing.
        if (p_ControlIndex >= 0 && p_ControlIndex < m_ControlMeters.size())
        {
            ArrayList<JControlMeter> o_Control_ControlMeters = m_ControlMeters.get(p_ControlIndex);
            if (o_Control_ControlMeters == null) { return null; }

            if (p_DimensionIndex >= 0 && p_DimensionIndex < o_Control_ControlMeters.size())
            {
                return o_Control_ControlMeters.get(p_DimensionIndex);
            }

            return null;
        }

        return null;
    }

    /** Liefert das Control-Meter einer bestimmten Dimension.
     *
     * @param p_ControlDimension bestimmte Dimension
     * @return Control-Meter oder null, wenn es nicht gefunden wurde
     */
    public JControlMeter getControlMeter(ControlObject.ControlDimension p_ControlDimension)
    {
        // Finds the dimension by identity (==) in the controls, takes the first match, and looks
        // the meter up by its indices. A dimension that belongs to no control here gives null.
        for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
        {
            ControlObject o_ControlObject = m_ControlObjects.get(intControl);
            if (o_ControlObject == null) { continue; }
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
                if (o_ControlObject.getControlDimension(intDimension) == p_ControlDimension)
                {
                    return getControlMeter(intControl, intDimension);
                }
            }
        }
        return null;
    }

    /** Fügt über den DMX-Control-Typ einen Device-Control-Link hinzu.
    * @return Device-Control-Link
    */
    public DeviceControlLink addDMXDeviceControlLink(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_InternalChannel, int p_ControlIndex, int p_DimensionIndex, int p_ByteIndex)
    {
        // The link is created and stored by the DMX control type. This panel keeps no list of
        // links of its own.
        if (m_DMXControlType == null) { getDMXControlType(); }
        return m_DMXControlType.addDMXDeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, p_InternalChannel, p_ControlIndex, p_DimensionIndex, p_ByteIndex);
    }

    /** Sucht über den DMX-Control-Typ den Device-Control-Link.
    * @return Device-Control-Link
    */
    public DeviceControlLink getDeviceControlLink(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_InternalChannel, int p_ControlIndex, int p_DimensionIndex, int p_ByteIndex)
    {
        // The lookup is left entirely to the DMX control type, with the same six key values used
        // when the link was added.
        if (m_DMXControlType == null) { getDMXControlType(); }
        return m_DMXControlType.getDeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, p_InternalChannel, p_ControlIndex, p_DimensionIndex, p_ByteIndex);
    }

    /**
     * Subclasses implement this to react when the set of device-control links changes.
     */
    public abstract void changedDMXControlLinks();

    /**
     * Records the flag and passes it to every non-null control. When master mode is turned on,
     * every dimension is driven: normal controls go to their maximum, and controls with inverted
     * secondary go to their minimum. Turning master mode off changes only the flags and leaves
     * values as they are.
     */
    public void setIsMaster(boolean p_IsMaster)
    {
        m_IsMaster = p_IsMaster;

        for (int intControlObject = 0; intControlObject < getControlObjectCount(); intControlObject++)
        {
            ControlObject o_ControlObject = getControlObject(intControlObject);
            if (o_ControlObject == null) { continue; }
            o_ControlObject.setControlMaster(p_IsMaster);
            if (p_IsMaster)
            {
                if (!o_ControlObject.getInvertedSecondary())
                {
                    int intDimensionCount = o_ControlObject.getControlDimensionCount();
                    for (int intControlDimension = 0; intControlDimension < intDimensionCount; intControlDimension++)
                    {
                        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intControlDimension);
                        // For a normal control, each dimension is set to its maximum with the
                        // usual change handling.
                        o_ControlDimension.setValue(o_ControlDimension.getValueMaximum());
                    }
                }
                else
                {
                    int intDimensionCount = o_ControlObject.getControlDimensionCount();
                    for (int intControlDimension = 0; intControlDimension < intDimensionCount; intControlDimension++)
                    {
                        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intControlDimension);
                        // The maximum is stored silently first, so the setValue that follows
                        // starts from the maximum. Listeners see only the move to the minimum.
                        o_ControlDimension.setValueWithoutFirePropertyChange(o_ControlDimension.getValueMaximum());
                        o_ControlDimension.setValue(o_ControlDimension.getValueMinimum());
                    }
                }
            }
        }
    }

    public boolean isMaster() { return m_IsMaster; }
}
