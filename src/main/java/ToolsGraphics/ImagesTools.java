//  framework: image helpers (storing images in object streams, resizing, colour conversion)
package ToolsGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import javax.imageio.ImageIO;

public class ImagesTools
{
	//  ##########################################################################
	/**
	*  the PNG bytes of an image
	*  @param  p_BufferedImage the image, may be null
	*  @return byte[] the bytes, empty for null
	*/
	private static byte[] toPNG(BufferedImage p_BufferedImage) throws IOException
	{
		ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream();
		if (p_BufferedImage != null)
		{
			ImageIO.write(p_BufferedImage, "png", o_ByteArrayOutputStream);
		}
		return o_ByteArrayOutputStream.toByteArray();
	}

	//  ##########################################################################
	/**
	*  writes an image as length and PNG bytes (length 0 for none)
	*  @param  p_ObjectOutput the stream
	*  @param  p_BufferedImage the image, may be null
	*/
	public static void writeImage(ObjectOutput p_ObjectOutput, BufferedImage p_BufferedImage) throws IOException
	{
		byte[] o_Bytes = toPNG(p_BufferedImage);
		p_ObjectOutput.writeInt(o_Bytes.length);
		p_ObjectOutput.write(o_Bytes);
	}

	//  ##########################################################################
	/**
	*  reads an image written by writeImage
	*  @param  p_ObjectInput the stream
	*  @return BufferedImage the image, null for none
	*/
	public static BufferedImage readBufferedImage(ObjectInput p_ObjectInput) throws IOException
	{
		byte[] o_Bytes = new byte[p_ObjectInput.readInt()];
		p_ObjectInput.readFully(o_Bytes);
		return o_Bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(o_Bytes));
	}

	//  ##########################################################################
	/**
	*  the bytes writeImage writes for an image
	*  @param  p_BufferedImage the image, may be null
	*  @return long the bytes
	*/
	public static long getDiskSpaceEstimated(BufferedImage p_BufferedImage)
	{
		try
		{
			return 4 + toPNG(p_BufferedImage).length;
		}
		catch (IOException o_Exception)
		{
			return 4;
		}
	}

	//  ##########################################################################
	/**
	*  an image scaled to fit into a size, keeping its proportions
	*  @param  p_BufferedImage the image
	*  @param  p_Width the largest width
	*  @param  p_Height the largest height
	*  @return BufferedImage the scaled image
	*/
	public static BufferedImage resizeImage(BufferedImage p_BufferedImage, int p_Width, int p_Height)
	{
		double doubleScale = Math.min((double) p_Width / p_BufferedImage.getWidth(), (double) p_Height / p_BufferedImage.getHeight());
		int intWidth = Math.max(1, (int) (p_BufferedImage.getWidth() * doubleScale));
		int intHeight = Math.max(1, (int) (p_BufferedImage.getHeight() * doubleScale));
		BufferedImage o_BufferedImage = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
		o_Graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		o_Graphics2D.drawImage(p_BufferedImage, 0, 0, intWidth, intHeight, null);
		o_Graphics2D.dispose();
		return o_BufferedImage;
	}

	//  ##########################################################################
	/**
	*  the cyan, magenta and yellow parts of a colour
	*  @param  p_Color the colour
	*  @return int[] cyan, magenta, yellow, each 0..255
	*/
	public static int[] translateColor_RGBToCMY(Color p_Color)
	{
		return new int[] {255 - p_Color.getRed(), 255 - p_Color.getGreen(), 255 - p_Color.getBlue()};
	}
}
