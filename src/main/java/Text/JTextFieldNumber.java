//  framework: text field for a number within limits; fires the property "value" when the user enters a new one
package Text;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.swing.JTextField;

public class JTextFieldNumber extends JTextField
{
	private double m_Value;
	/**
	 * -Double.MAX_VALUE is the lowest double; Double.MIN_VALUE would be the smallest positive one.
	 */
	private double m_MinValue = -Double.MAX_VALUE;
	private double m_MaxValue = Double.MAX_VALUE;

	//  digits after the decimal point
	private int m_Resolution = 2;

	//  ##########################################################################
	/**
	*  constructor: takes the typed number on enter and when the focus is lost
	*  @param  void
	*  @return void
	*/
	public JTextFieldNumber()
	{
		// Enter and focus loss both commit. A second commit of the same text fires nothing,
		// because the value is unchanged.
		addActionListener(p_ActionEvent -> commitText());
		addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent p_FocusEvent)
			{
				commitText();
			}
		});
		showValue();
	}

	//  ##########################################################################
	/**
	*  get the value
	*  @param  void
	*  @return double the value
	*/
	public double getValue()
	{
		return m_Value;
	}

	//  ##########################################################################
	/**
	*  set the value (limited and rounded to the resolution) and fire "value" if it changed
	*  @param  p_Value the value
	*  @return void
	*/
	public void setValue(double p_Value)
	{
		double doubleOld = m_Value;
		// An infinite input is clamped to the limit. A NaN makes BigDecimal.valueOf throw
		// NumberFormatException before m_Value is written.
		double doubleValue = Math.max(m_MinValue, Math.min(m_MaxValue, p_Value));
		// Example with resolution 2: 1.005 becomes 1.01, since BigDecimal.valueOf rounds the
		// decimal text "1.005" half up.
		m_Value = BigDecimal.valueOf(doubleValue).setScale(m_Resolution, RoundingMode.HALF_UP).doubleValue();
		showValue();
		// No event fires when the old and new values are equal.
		firePropertyChange("value", doubleOld, m_Value);
	}

	//  ##########################################################################
	/**
	*  set the lowest value
	*  @param  p_MinValue the lowest value
	*  @return void
	*/
	public void setMinValue(double p_MinValue)
	{
		// The current value is not limited again here; the new limit applies from the next
		// setValue.
		m_MinValue = p_MinValue;
	}

	//  ##########################################################################
	/**
	*  set the highest value
	*  @param  p_MaxValue the highest value
	*  @return void
	*/
	public void setMaxValue(double p_MaxValue)
	{
		m_MaxValue = p_MaxValue;
	}

	//  ##########################################################################
	/**
	*  set the digits after the decimal point
	*  @param  p_Resolution the digits
	*  @return void
	*/
	public void setResolution(int p_Resolution)
	{
		m_Resolution = p_Resolution;
		// Re-rounds the current value, so lowering the digits loses precision: 1.25 set to 1 digit
		// gives 1.3, and back to 2 digits gives 1.30.
		setValue(m_Value);
	}

	//  ##########################################################################
	/**
	*  show the value as text
	*  @param  void
	*  @return void
	*/
	private void showValue()
	{
		// toPlainString avoids exponent forms such as 1E+3.
		setText(BigDecimal.valueOf(m_Value).setScale(m_Resolution, RoundingMode.HALF_UP).toPlainString());
	}

	//  ##########################################################################
	/**
	*  take the typed number as value; a text that is no number shows the old value again
	*  @param  void
	*  @return void
	*/
	private void commitText()
	{
		try
		{
			// A comma is taken as the decimal point, so "3,5" gives 3.5. "1,000.5" becomes
			// "1.000.5", fails to parse, and shows the old value again.
			setValue(Double.parseDouble(getText().trim().replace(',', '.')));
		}
		catch (NumberFormatException e_Exception)
		{
			showValue();
		}
	}
}
