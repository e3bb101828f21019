//  framework: switch: a fader whose adjuster jumps to the default value of the label it is moved into
package LiveShowControls;

public class JControlSwitch extends JControlSlider
{
	//  ##########################################################################
	/**
	*  moves a value to the default value of the label holding it
	*  @param  p_Value the value
	*  @return double the default value of the label, the value if no label holds it
	*/
	@Override
	protected double snap(double p_Value)
	{
		ControlLabels.ControlLabel o_ControlLabel = getControlDimension().findLabel(p_Value);
		return o_ControlLabel == null ? super.snap(p_Value) : o_ControlLabel.getControlLabelDescription().getValueDefault();
	}
}
