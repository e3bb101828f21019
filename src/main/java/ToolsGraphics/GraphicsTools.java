//  framework: graphics helpers
package ToolsGraphics;

import java.awt.Color;

public class GraphicsTools
{
	//  ##########################################################################
	/**
	*  an opaque colour, its parts cut to 0..255
	*  @param  p_Red the red part
	*  @param  p_Green the green part
	*  @param  p_Blue the blue part
	*  @return Color the colour
	*/
	public static Color newColorSafe(int p_Red, int p_Green, int p_Blue)
	{
		// An alpha of 255 makes the colour opaque.
		return newColorSafe(p_Red, p_Green, p_Blue, 255);
	}

	//  ##########################################################################
	/**
	*  a colour, its parts cut to 0..255
	*  @param  p_Red the red part
	*  @param  p_Green the green part
	*  @param  p_Blue the blue part
	*  @param  p_Alpha the alpha part
	*  @return Color the colour
	*/
	public static Color newColorSafe(int p_Red, int p_Green, int p_Blue, int p_Alpha)
	{
		// Color throws IllegalArgumentException for parts outside 0..255, so each part is cut
		// first: 300 becomes 255 and -5 becomes 0.
		return new Color(cut(p_Red), cut(p_Green), cut(p_Blue), cut(p_Alpha));
	}

	//  ##########################################################################
	/**
	*  a value cut to 0..255
	*  @param  p_Value the value
	*  @return int the cut value
	*/
	private static int cut(int p_Value)
	{
		return Math.max(0, Math.min(255, p_Value));
	}
}
