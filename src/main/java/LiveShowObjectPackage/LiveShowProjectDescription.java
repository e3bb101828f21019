//  framework: a project: a folder whose parts are saved as <folder>/<name>.<suffix>
package LiveShowObjectPackage;

import java.io.File;

public class LiveShowProjectDescription
{
	private final File m_ProjectFolder;

	//  ##########################################################################
	/**
	*  constructor; the folder is created if missing, its name is the project's name
	*  @param  p_ProjectFolder the project folder
	*/
	public LiveShowProjectDescription(File p_ProjectFolder)
	{
		m_ProjectFolder = p_ProjectFolder;
		m_ProjectFolder.mkdirs();
	}

	//  ##########################################################################
	/**
	*  name of the project: the folder's name
	*  @param  void
	*  @return String the name
	*/
	public String getProjectName()
	{
		return m_ProjectFolder.getName();
	}

	//  ##########################################################################
	/**
	*  path each part adds its suffix to
	*  @param  void
	*  @return String folder and project name
	*/
	public String getProjectPathName()
	{
		return new File(m_ProjectFolder, getProjectName()).getPath();
	}
}
