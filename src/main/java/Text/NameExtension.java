//  framework: unique names made of a prefix and a number, e.g. "Scene (002)"
package Text;

import java.text.DecimalFormat;

public class NameExtension
{
	//  ##########################################################################
	/**
	*  create a name from a prefix and a number
	*  @param  p_Prefix the prefix, e.g. "Scene"
	*  @param  p_Postfix the number
	*  @param  p_Format the DecimalFormat pattern of the number, e.g. "000"
	*  @param  p_UseBraces true: the number is put in braces
	*  @return String the name, e.g. "Scene (002)" or "Scene 002"
	*/
	public static String createName(String p_Prefix, int p_Postfix, String p_Format, boolean p_UseBraces)
	{
		String stringNumber = new DecimalFormat(p_Format).format(p_Postfix);
		if (p_UseBraces)
		{
			stringNumber = "(" + stringNumber + ")";
		}
		return p_Prefix + " " + stringNumber;
	}

	//  ##########################################################################
	/**
	*  get the prefix of a name: the name without a number in braces at its end
	*  @param  p_Name the name, e.g. "Scene (002)"
	*  @return String the prefix, e.g. "Scene"
	*/
	public static String getPrefix(String p_Name)
	{
		return p_Name.replaceFirst("\\s*\\(\\d+\\)$", "");
	}

	//  ##########################################################################
	/**
	*  get the number of a name with the given prefix
	*  @param  p_Name the name, e.g. "Scene (002)"
	*  @param  p_Prefix the prefix, e.g. "Scene"
	*  @return int the number; -1 if the name is the prefix without a number; -2 if the name has another prefix
	*/
	public static int getPostfix_Int(String p_Name, String p_Prefix)
	{
		if (p_Name == null || getPrefix(p_Name).equals(p_Prefix) == false)
		{
			return -2;
		}
		if (p_Name.equals(p_Prefix))
		{
			return -1;
		}
		String stringNumber = p_Name.substring(p_Name.lastIndexOf('(') + 1, p_Name.length() - 1);
		try
		{
			return Integer.parseInt(stringNumber);
		}
		catch (NumberFormatException e_Exception)
		{
			return -2;
		}
	}
}
