//  framework: rotary knob: a fader drawn as a knob whose pointer turns with the value (dragged up and down)
package LiveShowControls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

public class JControlKnob extends JControlSlider
{
	//  ##########################################################################
	/**
	*  @return SliderAdjuster the knob
	*/
	@Override
	protected SliderAdjuster createSliderAdjuster()
	{
		return new KnobAdjuster();
	}

	//  ##########################################################################
	/**
	*  @return Rectangle the knob, the largest circle in the control
	*/
	@Override
	protected Rectangle getAdjusterBounds()
	{
		Insets o_Insets = getInsets();
		int intSize = Math.min(getWidth() - o_Insets.left - o_Insets.right, getHeight() - o_Insets.top - o_Insets.bottom);
		return new Rectangle((getWidth() - intSize) / 2, (getHeight() - intSize) / 2, intSize, intSize);
	}

	//  ##########################################################################
	/**
	*  draws the group frame only, the knob is the adjuster
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		paintGroupBorder(p_Graphics);
	}

	//  ##########################################################################
	/**
	*  draws the knob with a pointer from 225 (minimum) to -45 degrees (maximum)
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintAdjuster(Graphics p_Graphics)
	{
		Rectangle o_Bounds = getAdjusterBounds();
		p_Graphics.setColor(getMousePressed() ? Color.WHITE : Color.LIGHT_GRAY);
		p_Graphics.fillOval(o_Bounds.x, o_Bounds.y, o_Bounds.width - 1, o_Bounds.height - 1);
		double doubleAngle = Math.toRadians(225.0 - 270.0 * getControlDimension().getNormed(getValue()));
		int intRadius = o_Bounds.width / 2;
		p_Graphics.setColor(Color.BLACK);
		p_Graphics.drawLine(o_Bounds.x + intRadius, o_Bounds.y + intRadius, o_Bounds.x + intRadius + (int)(intRadius * Math.cos(doubleAngle)), o_Bounds.y + intRadius - (int)(intRadius * Math.sin(doubleAngle)));
	}

	//  ##########################################################################
	/**
	*  the grip of the knob
	*/
	public static class KnobAdjuster extends SliderAdjuster
	{
	}
}
