//  framework: icons of the resource folder IconsPackage
package Icons;

import javax.swing.ImageIcon;

public class IconManager
{
	//  ##########################################################################
	/**
	*  load an icon from the resource folder /IconsPackage
	*  @param  p_FileName the file name, e.g. "DMX.png"
	*  @return ImageIcon the icon
	*/
	public static ImageIcon getImageIcon(String p_FileName)
	{
		return new ImageIcon(IconManager.class.getResource("/IconsPackage/" + p_FileName));
	}
}
