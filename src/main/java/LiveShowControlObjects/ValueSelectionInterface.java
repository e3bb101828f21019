//  framework: a provider of values that a value selection (dialog or popup) reads and sets
package LiveShowControlObjects;

import LiveShowControlModels.ControlLabelModel;

import java.util.ArrayList;

public interface ValueSelectionInterface
{
	//  ##########################################################################
	/**
	*  @return ArrayList the current values, one per dimension
	*/
	ArrayList<Double> getValues();

	//  ##########################################################################
	/**
	*  sets the values chosen in a selection
	*  @param  p_Values the values, one per dimension
	*  @param  p_ControlDimensions the dimensions the values are for
	*/
	void setValuesSelected(ArrayList<Double> p_Values, ArrayList<ControlObject.ControlDimension> p_ControlDimensions);

	//  ##########################################################################
	/**
	*  @param  p_ControlDimension a dimension
	*  @return ControlLabelList the label list valid for the dimension, null if none
	*/
	ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlObject.ControlDimension p_ControlDimension);
}
