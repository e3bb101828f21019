//  framework: label with a painted background: style 0 colour, 1 gradient, 2 image stretched, 3 image fitted
package ToolsGraphics;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.io.File;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JLabelBackground extends JLabel
{
	private int		m_BackgroundStyle;
	private boolean	m_BackgroundOpaque;
	private int		m_BackgroundGradientAngle;
	private Color	m_BackgroundGradientColorFrom = Color.BLACK;
	private Color	m_BackgroundGradientColorTo = Color.BLACK;
	private Image	m_BackgroundImage;

	//  ##########################################################################
	/**
	*  sets the style of the background
	*  @param  p_BackgroundStyle 0 colour, 1 gradient, 2 image stretched, 3 image fitted (both over the colour)
	*/
	public void setBackgroundStyle(int p_BackgroundStyle)
	{
		m_BackgroundStyle = p_BackgroundStyle;
		repaint();
	}

	//  ##########################################################################
	/**
	*  sets whether the colour or gradient is painted
	*  @param  p_BackgroundOpaque true to paint it
	*/
	public void setBackgroundOpaque(boolean p_BackgroundOpaque)
	{
		m_BackgroundOpaque = p_BackgroundOpaque;
		repaint();
	}

	//  ##########################################################################
	/**
	*  sets the direction of the gradient
	*  @param  p_Angle the angle in degrees, 0 from left to right, 90 from top to bottom
	*/
	public void setBackgroundGradientAngle(int p_Angle)
	{
		m_BackgroundGradientAngle = p_Angle;
		repaint();
	}

	//  ##########################################################################
	/**
	*  sets the start colour of the gradient
	*  @param  p_Color the colour
	*/
	public void setBackgroundGradientColorFrom(Color p_Color)
	{
		m_BackgroundGradientColorFrom = p_Color;
		repaint();
	}

	//  ##########################################################################
	/**
	*  sets the end colour of the gradient
	*  @param  p_Color the colour
	*/
	public void setBackgroundGradientColorTo(Color p_Color)
	{
		m_BackgroundGradientColorTo = p_Color;
		repaint();
	}

	//  ##########################################################################
	/**
	*  sets the background image
	*  @param  p_Image the image, null for none
	*/
	public void setBackgroundImage(Image p_Image)
	{
		m_BackgroundImage = p_Image;
		repaint();
	}

	//  ##########################################################################
	/**
	*  sets the background image from a file
	*  @param  p_FileName the file, none if it does not exist
	*/
	public void setBackgroundImageFile(String p_FileName)
	{
		setBackgroundImage(new File(p_FileName).isFile() ? new ImageIcon(p_FileName).getImage() : null);
	}

	//  ##########################################################################
	/**
	*  paints the background, then the text and icon
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		Graphics2D o_Graphics2D = (Graphics2D) p_Graphics.create();
		int intWidth = getWidth();
		int intHeight = getHeight();
		if (m_BackgroundOpaque || isOpaque())
		{
			o_Graphics2D.setColor(getBackground());
			if (m_BackgroundOpaque && m_BackgroundStyle == 1)
			{
				double doubleAngle = Math.toRadians(m_BackgroundGradientAngle);
				float floatX = (float) (Math.cos(doubleAngle) * intWidth / 2);
				float floatY = (float) (Math.sin(doubleAngle) * intHeight / 2);
				o_Graphics2D.setPaint(new GradientPaint(intWidth / 2f - floatX, intHeight / 2f - floatY, m_BackgroundGradientColorFrom, intWidth / 2f + floatX, intHeight / 2f + floatY, m_BackgroundGradientColorTo));
			}
			o_Graphics2D.fillRect(0, 0, intWidth, intHeight);
		}
		if (m_BackgroundImage != null && m_BackgroundImage.getWidth(this) > 0)
		{
			if (m_BackgroundStyle == 3)
			{
				double doubleScale = Math.min((double) intWidth / m_BackgroundImage.getWidth(this), (double) intHeight / m_BackgroundImage.getHeight(this));
				int intImageWidth = (int) (m_BackgroundImage.getWidth(this) * doubleScale);
				int intImageHeight = (int) (m_BackgroundImage.getHeight(this) * doubleScale);
				o_Graphics2D.drawImage(m_BackgroundImage, (intWidth - intImageWidth) / 2, (intHeight - intImageHeight) / 2, intImageWidth, intImageHeight, this);
			}
			else
			{
				o_Graphics2D.drawImage(m_BackgroundImage, 0, 0, intWidth, intHeight, this);
			}
		}
		if (ui != null)
		{
			ui.paint(o_Graphics2D, this);
		}
		o_Graphics2D.dispose();
	}
}
