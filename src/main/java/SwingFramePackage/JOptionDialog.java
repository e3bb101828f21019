//  framework: option dialogs that open over the active window and can preselect their answer
package SwingFramePackage;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.Arrays;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class JOptionDialog
{
	//  ##########################################################################
	/**
	*  the parent of a dialog: the given one, else the active window
	*  @param  p_Parent the parent, may be null
	*  @return Component the parent to use
	*/
	private static Component getParent(Component p_Parent)
	{
		return p_Parent != null ? p_Parent : KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	//  ##########################################################################
	/**
	*  asks a question with the question icon
	*  @param  p_Parent the parent, null for the active window
	*  @param  p_Message the message
	*  @param  p_Title the title
	*  @param  p_OptionType JOptionPane.YES_NO_OPTION or YES_NO_CANCEL_OPTION
	*  @param  p_DefaultOption the preselected answer (JOptionPane.YES_OPTION, NO_OPTION, ...)
	*  @return int the answer, JOptionPane.CLOSED_OPTION if closed
	*/
	public static int showConfirmDialog(Component p_Parent, Object p_Message, String p_Title, int p_OptionType, Integer p_DefaultOption)
	{
		return showConfirmDialog(p_Parent, p_Message, p_Title, p_OptionType, JOptionPane.QUESTION_MESSAGE, p_DefaultOption);
	}

	//  ##########################################################################
	/**
	*  asks a question
	*  @param  p_Parent the parent, null for the active window
	*  @param  p_Message the message
	*  @param  p_Title the title
	*  @param  p_OptionType JOptionPane.YES_NO_OPTION or YES_NO_CANCEL_OPTION
	*  @param  p_MessageType the JOptionPane message type (icon)
	*  @param  p_DefaultOption the preselected answer (JOptionPane.YES_OPTION, NO_OPTION, ...)
	*  @return int the answer, JOptionPane.CLOSED_OPTION if closed
	*/
	public static int showConfirmDialog(Component p_Parent, Object p_Message, String p_Title, int p_OptionType, int p_MessageType, int p_DefaultOption)
	{
		Object[] o_Options = Arrays.copyOf(new Object[] {UIManager.getString("OptionPane.yesButtonText"), UIManager.getString("OptionPane.noButtonText"), UIManager.getString("OptionPane.cancelButtonText")}, p_OptionType == JOptionPane.YES_NO_OPTION ? 2 : 3);
		return JOptionPane.showOptionDialog(getParent(p_Parent), p_Message, p_Title, p_OptionType, p_MessageType, null, o_Options, o_Options[p_DefaultOption]);
	}

	//  ##########################################################################
	/**
	*  shows a message
	*  @param  p_Parent the parent, null for the active window
	*  @param  p_Message the message
	*  @param  p_Title the title
	*  @param  p_MessageType the JOptionPane message type (icon)
	*/
	public static void showMessageDialog(Component p_Parent, Object p_Message, String p_Title, int p_MessageType)
	{
		JOptionPane.showMessageDialog(getParent(p_Parent), p_Message, p_Title, p_MessageType);
	}
}
