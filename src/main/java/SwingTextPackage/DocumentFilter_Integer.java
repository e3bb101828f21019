//  framework: document filter letting only an integer into a text field
package SwingTextPackage;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

public class DocumentFilter_Integer extends DocumentFilter
{
	private boolean	m_AllowNegativeNumbers = true;
	private boolean	m_AllowEmptyString = false;

	//  ##########################################################################
	/**
	*  installs the filter on a text field
	*  @param  p_JTextComponent the text field
	*/
	public DocumentFilter_Integer(JTextComponent p_JTextComponent)
	{
		((AbstractDocument) p_JTextComponent.getDocument()).setDocumentFilter(this);
	}

	//  ##########################################################################
	/**
	*  sets whether a minus is allowed
	*  @param  p_AllowNegativeNumbers true to allow negative numbers
	*/
	public void setAllowNegativeNumbers(boolean p_AllowNegativeNumbers)
	{
		m_AllowNegativeNumbers = p_AllowNegativeNumbers;
	}

	//  ##########################################################################
	/**
	*  sets whether the field may become empty
	*  @param  p_AllowEmptyString true to allow an empty field
	*/
	public void setAllowEmptyString(boolean p_AllowEmptyString)
	{
		m_AllowEmptyString = p_AllowEmptyString;
	}

	//  ##########################################################################
	/**
	*  the integer in a text
	*  @param  p_Text the text
	*  @return Integer the number, null if the text is none
	*/
	public static Integer getValue(String p_Text)
	{
		try
		{
			return Integer.valueOf(p_Text.trim());
		}
		catch (RuntimeException o_Exception)
		{
			return null;
		}
	}

	//  ##########################################################################
	/**
	*  inserts a text if the result stays an integer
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
	*  removes a text if the result stays an integer
	*  @param  p_FilterBypass the bypass
	*  @param  p_Offset the position
	*  @param  p_Length the length
	*/
	@Override
	public void remove(FilterBypass p_FilterBypass, int p_Offset, int p_Length) throws BadLocationException
	{
		replace(p_FilterBypass, p_Offset, p_Length, "", null);
	}

	//  ##########################################################################
	/**
	*  replaces a text if the result stays an integer (or a lone minus while typing)
	*  @param  p_FilterBypass the bypass
	*  @param  p_Offset the position
	*  @param  p_Length the length replaced
	*  @param  p_Text the new text
	*  @param  p_AttributeSet the attributes
	*/
	@Override
	public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_Text, AttributeSet p_AttributeSet) throws BadLocationException
	{
		String stringOld = p_FilterBypass.getDocument().getText(0, p_FilterBypass.getDocument().getLength());
		String stringNew = stringOld.substring(0, p_Offset) + (p_Text == null ? "" : p_Text) + stringOld.substring(p_Offset + p_Length);
		if (stringNew.isEmpty() ? m_AllowEmptyString : stringNew.matches(m_AllowNegativeNumbers ? "-?\\d*" : "\\d+"))
		{
			p_FilterBypass.replace(p_Offset, p_Length, p_Text, p_AttributeSet);
		}
	}
}
