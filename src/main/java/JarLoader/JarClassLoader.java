//  framework: loads the classes of a jar file (e.g. a DMX hardware driver)
package JarLoader;

import java.io.IOException;
import java.util.ArrayList;

public class JarClassLoader extends ClassLoader
{
	//  the entries of the jar, null if it could not be read
	private JarResources m_JarResources;

	//  ##########################################################################
	/**
	*  constructor: read the jar; its classes may use the classes of the program
	*  @param  p_JarPath the path of the jar file
	*  @return void
	*/
	public JarClassLoader(String p_JarPath)
	{
		super(JarClassLoader.class.getClassLoader());
		try
		{
			m_JarResources = new JarResources(p_JarPath);
		}
		catch (IOException e_Exception)
		{
			System.err.println("JarClassLoader: " + p_JarPath + " " + e_Exception);
		}
	}

	//  ##########################################################################
	/**
	*  tell if the jar was read
	*  @param  void
	*  @return boolean true if the jar was read
	*/
	public boolean isValid()
	{
		return m_JarResources != null;
	}

	//  ##########################################################################
	/**
	*  get the entries of the jar
	*  @param  void
	*  @return JarResources the entries
	*/
	public JarResources getJarResources()
	{
		return m_JarResources;
	}

	//  ##########################################################################
	/**
	*  get the names of all classes in the jar
	*  @param  void
	*  @return ArrayList<String> the class names, e.g. "Driver.Interface"
	*/
	public ArrayList<String> getClassNames()
	{
		ArrayList<String> o_ClassNames = new ArrayList<String>();
		for (String stringEntry : m_JarResources.getResourceNames(".class"))
		{
			o_ClassNames.add(stringEntry.substring(0, stringEntry.length() - 6).replace('/', '.'));
		}
		return o_ClassNames;
	}

	//  ##########################################################################
	/**
	*  define a class of the jar (called by loadClass when the parent loader does not know it)
	*  @param  p_Name the class name
	*  @return Class<?> the class
	*/
	@Override
	protected Class<?> findClass(String p_Name) throws ClassNotFoundException
	{
		byte[] o_Bytes = m_JarResources.getResource(p_Name.replace('.', '/') + ".class");
		if (o_Bytes == null)
		{
			throw new ClassNotFoundException(p_Name);
		}
		return defineClass(p_Name, o_Bytes, 0, o_Bytes.length);
	}
}
