//  framework: sets the @LiveLanguageString fields of objects to the texts of the language files
package LanguageTools.LiveLanguagePackage;

import StartPackage.LiveShowDMXSystem;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

public class LiveLanguage
{
	//  texts of the language files (LiveShowDMXSystem.FOLDER_LANGUAGES/<language>/<class name>.properties, keys are field names) read so far, by class (empty if a class has no file)
	private static HashMap<Class<?>, Properties> s_Properties = new HashMap<Class<?>, Properties>();

	//  ##########################################################################
	/**
	*  translate the @LiveLanguageString fields of an object, of its super classes and their static nested classes
	*  @param  p_Object the object that shows language strings
	*  @param  p_Listener called when the strings are set, may be null
	*  @return void
	*/
	public static void addLanguageListener(Object p_Object, Runnable p_Listener)
	{
		for (Class<?> o_Class = p_Object.getClass(); o_Class != null; o_Class = o_Class.getSuperclass())
		{
			translateStatics(o_Class);
			translate(o_Class, p_Object);
		}
		if (p_Listener != null)
		{
			p_Listener.run();
		}
	}

	//  ##########################################################################
	/**
	*  end the registration of an object: the language is fixed while the program runs, so nothing is left to undo
	*  @param  p_Object the registered object
	*  @return void
	*/
	public static void removeLanguageListener(Object p_Object)
	{
	}

	//  ##########################################################################
	/**
	*  get a translated text of the language file of an object's class
	*  @param  p_Object the object whose class names the file
	*  @param  p_Key the key of the text
	*  @return String the translated text, null if there is none
	*/
	public static String loadLanguageString(Object p_Object, String p_Key)
	{
		return getProperties(p_Object.getClass()).getProperty(p_Key);
	}

	//  ##########################################################################
	/**
	*  translate the static @LiveLanguageString fields of a class and its nested classes
	*  @param  p_Class the class
	*  @return void
	*/
	private static void translateStatics(Class<?> p_Class)
	{
		translate(p_Class, null);
		for (Class<?> o_Nested : p_Class.getDeclaredClasses())
		{
			translateStatics(o_Nested);
		}
	}

	//  ##########################################################################
	/**
	*  set the @LiveLanguageString fields declared by a class that its language file translates
	*  @param  p_Class the declaring class
	*  @param  p_Object the object whose fields are set, null for the static fields
	*  @return void
	*/
	private static void translate(Class<?> p_Class, Object p_Object)
	{
		Properties o_Properties = getProperties(p_Class);
		if (o_Properties.isEmpty())
		{
			return;
		}
		for (Field o_Field : p_Class.getDeclaredFields())
		{
			String stringText = o_Properties.getProperty(o_Field.getName());
			if (stringText == null || o_Field.isAnnotationPresent(LiveLanguageString.class) == false
				|| Modifier.isStatic(o_Field.getModifiers()) != (p_Object == null))
			{
				continue;
			}
			try
			{
				o_Field.setAccessible(true);
				o_Field.set(p_Object, stringText);
			}
			catch (IllegalAccessException e_Exception)
			{
				System.err.println("LiveLanguage: " + p_Class.getName() + "." + o_Field.getName() + " " + e_Exception);
			}
		}
	}

	//  ##########################################################################
	/**
	*  get the texts of the language file of a class for the current locale, read once
	*  @param  p_Class the class
	*  @return Properties the texts, empty if there is no file
	*/
	private static synchronized Properties getProperties(Class<?> p_Class)
	{
		Properties o_Properties = s_Properties.get(p_Class);
		if (o_Properties == null)
		{
			o_Properties = new Properties();
			File o_File = new File(LiveShowDMXSystem.FOLDER_LANGUAGES + "/" + Locale.getDefault().getLanguage() + "/" + p_Class.getName() + ".properties");
			if (o_File.isFile())
			{
				try (Reader o_Reader = Files.newBufferedReader(o_File.toPath()))
				{
					o_Properties.load(o_Reader);
				}
				catch (IOException e_Exception)
				{
					System.err.println("LiveLanguage: " + o_File + " " + e_Exception);
				}
			}
			s_Properties.put(p_Class, o_Properties);
		}
		return o_Properties;
	}
}
