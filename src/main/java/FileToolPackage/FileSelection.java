//  framework: file dialogs to open and save files
package FileToolPackage;

import java.awt.Component;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileSelection
{
	//  ##########################################################################
	/**
	*  create a file filter for file suffixes
	*  @param  p_Description the description, e.g. "DMXUniverse Import (.lsu)"
	*  @param  p_Suffixes the suffixes with or without dot, e.g. ".lsu"
	*  @return FileNameExtensionFilter the filter
	*/
	public static FileNameExtensionFilter createFileNameExtensionFilter(String p_Description, String[] p_Suffixes)
	{
		String[] o_Extensions = new String[p_Suffixes.length];
		for (int intSuffix = 0; intSuffix < p_Suffixes.length; intSuffix++)
		{
			o_Extensions[intSuffix] = p_Suffixes[intSuffix].startsWith(".") ? p_Suffixes[intSuffix].substring(1) : p_Suffixes[intSuffix];
		}
		return new FileNameExtensionFilter(p_Description, o_Extensions);
	}

	//  ##########################################################################
	/**
	*  show a dialog to open a file
	*  @param  p_Parent the parent of the dialog
	*  @param  p_Title the title
	*  @param  p_File the folder to show or the file to select first, may be null
	*  @param  p_Filter the file filter
	*  @param  p_MustExist true: a file that does not exist is not accepted
	*  @param  p_DirectoriesOnly true: select a folder
	*  @return File the selected file, null if cancelled
	*/
	public static File showOpen(Component p_Parent, String p_Title, File p_File, FileNameExtensionFilter p_Filter, boolean p_MustExist, boolean p_DirectoriesOnly)
	{
		return show(p_Parent, p_Title, p_File, p_Filter, p_MustExist, p_DirectoriesOnly, false);
	}

	//  ##########################################################################
	/**
	*  show a dialog to save a file
	*  @param  p_Parent the parent of the dialog
	*  @param  p_Title the title
	*  @param  p_File the folder to show or the file to propose, may be null
	*  @param  p_Filter the file filter
	*  @param  p_MustExist true: a file that does not exist is not accepted
	*  @param  p_DirectoriesOnly true: select a folder
	*  @return File the selected file, null if cancelled
	*/
	public static File showSave(Component p_Parent, String p_Title, File p_File, FileNameExtensionFilter p_Filter, boolean p_MustExist, boolean p_DirectoriesOnly)
	{
		return show(p_Parent, p_Title, p_File, p_Filter, p_MustExist, p_DirectoriesOnly, true);
	}

	//  ##########################################################################
	/**
	*  show an open or save dialog
	*  @param  p_Parent, p_Title, p_File, p_Filter, p_MustExist, p_DirectoriesOnly as for showOpen
	*  @param  p_Save true: save dialog, false: open dialog
	*  @return File the selected file, null if cancelled or not existing though it must
	*/
	private static File show(Component p_Parent, String p_Title, File p_File, FileNameExtensionFilter p_Filter, boolean p_MustExist, boolean p_DirectoriesOnly, boolean p_Save)
	{
		JFileChooser o_JFileChooser = new JFileChooser();
		o_JFileChooser.setDialogTitle(p_Title);
		o_JFileChooser.setFileSelectionMode(p_DirectoriesOnly ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
		o_JFileChooser.setFileFilter(p_Filter);
		if (p_File != null && p_File.isDirectory())
		{
			o_JFileChooser.setCurrentDirectory(p_File);
		}
		else if (p_File != null)
		{
			o_JFileChooser.setSelectedFile(p_File);
		}
		int intResult = p_Save ? o_JFileChooser.showSaveDialog(p_Parent) : o_JFileChooser.showOpenDialog(p_Parent);
		File o_File = o_JFileChooser.getSelectedFile();
		if (intResult != JFileChooser.APPROVE_OPTION || (p_MustExist && o_File.exists() == false))
		{
			return null;
		}
		return o_File;
	}
}
