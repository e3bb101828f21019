//  framework: file name and copy helpers
package FileToolPackage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileTools
{
	//  ##########################################################################
	/**
	*  make a text usable as file name: characters not allowed in file names become '_'
	*  @param  p_Name the text
	*  @return String the file name
	*/
	public static String validateFileName(String p_Name)
	{
		return p_Name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_");
	}

	//  ##########################################################################
	/**
	*  copy a file into a folder
	*  @param  p_Source the file to copy
	*  @param  p_DestDirectory the folder
	*  @param  p_DestName the name of the copy
	*  @param  p_Overwrite true: replace an existing file, false: keep it
	*  @return boolean true if the file was copied
	*/
	public static boolean copyFileTo(File p_Source, File p_DestDirectory, String p_DestName, boolean p_Overwrite)
	{
		File o_Dest = new File(p_DestDirectory, p_DestName);
		if (o_Dest.exists() && p_Overwrite == false)
		{
			return false;
		}
		try
		{
			Files.copy(p_Source.toPath(), o_Dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (IOException e_Exception)
		{
			System.err.println("FileTools: " + p_Source + " -> " + o_Dest + " " + e_Exception);
			return false;
		}
	}
}
