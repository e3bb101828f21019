//  framework: the entries of a jar file, read into memory
package JarLoader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import javax.imageio.ImageIO;

public class JarResources
{
	//  the bytes of each entry by its name, e.g. "Image/Logo.png"
	private HashMap<String, byte[]> m_Entries = new HashMap<String, byte[]>();

	//  ##########################################################################
	/**
	*  constructor: read all entries of a jar file
	*  @param  p_JarPath the path of the jar file
	*  @return void
	*  @throws IOException if the jar cannot be read
	*/
	public JarResources(String p_JarPath) throws IOException
	{
		try (JarFile o_JarFile = new JarFile(p_JarPath))
		{
			Enumeration<JarEntry> o_Entries = o_JarFile.entries();
			while (o_Entries.hasMoreElements())
			{
				JarEntry o_JarEntry = o_Entries.nextElement();
				if (o_JarEntry.isDirectory() == false)
				{
					m_Entries.put(o_JarEntry.getName(), o_JarFile.getInputStream(o_JarEntry).readAllBytes());
				}
			}
		}
	}

	//  ##########################################################################
	/**
	*  get the bytes of an entry
	*  @param  p_Name the entry name, e.g. "Driver/Interface.class"
	*  @return byte[] the bytes, null if there is no such entry
	*/
	public byte[] getResource(String p_Name)
	{
		return m_Entries.get(p_Name);
	}

	//  ##########################################################################
	/**
	*  get the names of all entries ending with a suffix
	*  @param  p_Suffix the suffix, e.g. "png" or ".class"
	*  @return ArrayList<String> the entry names
	*/
	public ArrayList<String> getResourceNames(String p_Suffix)
	{
		ArrayList<String> o_Names = new ArrayList<String>();
		for (String stringName : m_Entries.keySet())
		{
			if (stringName.endsWith(p_Suffix))
			{
				o_Names.add(stringName);
			}
		}
		return o_Names;
	}

	//  ##########################################################################
	/**
	*  get an image entry
	*  @param  p_Name the entry name, e.g. "Image/Logo.png"
	*  @return BufferedImage the image, null if there is no such entry or it is no image
	*/
	public BufferedImage getImageResource(String p_Name)
	{
		byte[] o_Bytes = m_Entries.get(p_Name);
		if (o_Bytes == null)
		{
			return null;
		}
		try
		{
			return ImageIO.read(new ByteArrayInputStream(o_Bytes));
		}
		catch (IOException e_Exception)
		{
			return null;
		}
	}
}
