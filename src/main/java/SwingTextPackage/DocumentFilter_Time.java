//  framework: document filter for times written as [h:]m:s.ms, and their conversion
package SwingTextPackage;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

public class DocumentFilter_Time extends DocumentFilter
{
	//  ##########################################################################
	/**
	*  installs the filter on a text field
	*  @param  p_JTextComponent the text field
	*/
	public DocumentFilter_Time(JTextComponent p_JTextComponent)
	{
		((AbstractDocument) p_JTextComponent.getDocument()).setDocumentFilter(this);
	}

	//  ##########################################################################
	/**
	*  the milliseconds of a time text: seconds (with fraction), before them minutes and hours, split by ':'
	*  @param  p_Time the text, e.g. "1:02.5" or "4"
	*  @return long the milliseconds, 0 if the text is no time
	*/
	public static long getMillisecondsFromString(String p_Time)
	{
		double doubleSeconds = 0;
		try
		{
			for (String stringPart : p_Time.trim().split(":"))
			{
				doubleSeconds = doubleSeconds * 60 + (stringPart.isEmpty() ? 0 : Double.parseDouble(stringPart));
			}
		}
		catch (RuntimeException o_Exception)
		{
			return 0;
		}
		return Math.round(doubleSeconds * 1000);
	}

	//  ##########################################################################
	/**
	*  the text of a time, minutes:seconds.milliseconds
	*  @param  p_Milliseconds the time
	*  @return String the text, e.g. "01:02.500"
	*/
	public static String getTimeStringFromMillis(long p_Milliseconds)
	{
		return String.format("%02d:%02d.%03d", p_Milliseconds / 60000, p_Milliseconds / 1000 % 60, p_Milliseconds % 1000);
	}

	//  ##########################################################################
	/**
	*  inserts a text made of digits, ':' and '.' only
	*  @param  p_FilterBypass the bypass
	*  @param  p_Offset the position
	*  @param  p_Text the text
	*  @param  p_AttributeSet the attributes
	*/
	@Override
	public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_Text, AttributeSet p_AttributeSet) throws BadLocationException
	{
		replace(p_FilterBypass, p_Offset, 0, p_Text, p_AttributeSet);
	}

	//  ##########################################################################
	/**
	*  replaces by a text made of digits, ':' and '.' only
	*  @param  p_FilterBypass the bypass
	*  @param  p_Offset the position
	*  @param  p_Length the length replaced
	*  @param  p_Text the new text
	*  @param  p_AttributeSet the attributes
	*/
	@Override
	public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_Text, AttributeSet p_AttributeSet) throws BadLocationException
	{
		if (p_Text == null || p_Text.matches("[0-9:.]*"))
		{
			p_FilterBypass.replace(p_Offset, p_Length, p_Text, p_AttributeSet);
		}
	}
}
