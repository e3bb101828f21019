//  framework: the screens and their bounds on the desktop
package GraphicsDeviceToolsPackage;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public class GraphicsDeviceTools
{
	//  ##########################################################################
	/**
	*  get the screen that contains a point of the desktop
	*  @param  p_X the x coordinate on the desktop
	*  @param  p_Y the y coordinate on the desktop
	*  @return GraphicsDeviceDescription the screen, null if no screen contains the point
	*/
	public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_X, int p_Y)
	{
		for (GraphicsDevice o_GraphicsDevice : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices())
		{
			Rectangle o_Bounds = o_GraphicsDevice.getDefaultConfiguration().getBounds();
			if (o_Bounds.contains(p_X, p_Y))
			{
				return new GraphicsDeviceDescription(o_Bounds);
			}
		}
		return null;
	}

	//  ##########################################################################
	/**
	*  get a screen by its index
	*  @param  p_Index the index of the screen, 0 is the first
	*  @return GraphicsDeviceDescription the screen, null if there is no such screen
	*/
	public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_Index)
	{
		GraphicsDevice[] o_GraphicsDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		if (p_Index < 0 || p_Index >= o_GraphicsDevices.length)
		{
			return null;
		}
		return new GraphicsDeviceDescription(o_GraphicsDevices[p_Index].getDefaultConfiguration().getBounds());
	}

	//  the bounds of a screen on the desktop
	public static class GraphicsDeviceDescription
	{
		private Rectangle m_Bounds;

		//  ##########################################################################
		/**
		*  constructor
		*  @param  p_Bounds the bounds of the screen
		*  @return void
		*/
		public GraphicsDeviceDescription(Rectangle p_Bounds)
		{
			m_Bounds = p_Bounds;
		}

		//  ##########################################################################
		/**
		*  get the left edge of the screen
		*  @param  void
		*  @return int the x coordinate on the desktop
		*/
		public int getX()
		{
			return m_Bounds.x;
		}

		//  ##########################################################################
		/**
		*  get the top edge of the screen
		*  @param  void
		*  @return int the y coordinate on the desktop
		*/
		public int getY()
		{
			return m_Bounds.y;
		}

		//  ##########################################################################
		/**
		*  get the width of the screen
		*  @param  void
		*  @return int the width
		*/
		public int getWidth()
		{
			return m_Bounds.width;
		}

		//  ##########################################################################
		/**
		*  get the height of the screen
		*  @param  void
		*  @return int the height
		*/
		public int getHeight()
		{
			return m_Bounds.height;
		}
	}
}
