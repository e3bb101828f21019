//  framework: text field for a value of a range; fires valueChanged when the user enters one, shows the DMX bytes of the value
package LiveShowControlModels;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JTextFieldBytePanel extends JPanel
{
	private final JLabel m_JLabel = new JLabel();
	private final JTextField m_JTextField = new JTextField(6);
	private double m_Value;
	private double m_ValueMinimum;
	private double m_ValueMaximum = 255.0;
	private boolean m_OnlyIntegerValues;
	private Object m_ValueSourceObject;

	//  ##########################################################################
	/**
	*  creates the field for values 0 to 255
	*/
	public JTextFieldBytePanel()
	{
		super(new BorderLayout(2, 0));
		m_JLabel.setVisible(false);
		add(m_JLabel, BorderLayout.WEST);
		add(m_JTextField, BorderLayout.CENTER);
		m_JTextField.addActionListener(e -> takeText());
		m_JTextField.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent p_FocusEvent)
			{
				takeText();
			}
		});
		showValue();
	}

	//  ##########################################################################
	/**
	*  takes the entered text as value and fires valueChanged if it changed
	*/
	private void takeText()
	{
		double doubleOld = m_Value;
		try
		{
			m_Value = validate(Double.parseDouble(m_JTextField.getText().trim().replace(',', '.')));
		}
		catch (NumberFormatException error)
		{
			// keep the value
		}
		showValue();
		firePropertyChange("valueChanged", doubleOld, m_Value);
	}

	//  ##########################################################################
	/**
	*  @param  p_Value a value
	*  @return double the value limited to the range and rounded if only whole numbers are allowed
	*/
	private double validate(double p_Value)
	{
		return ControlLabelModel.validate(p_Value, m_ValueMinimum, m_ValueMaximum, m_OnlyIntegerValues);
	}

	//  ##########################################################################
	/**
	*  shows the value as text and its bytes as tool tip
	*/
	private void showValue()
	{
		m_JTextField.setText(ControlLabelModel.format(m_Value));
		StringBuilder o_Bytes = new StringBuilder("DMX:");
		for (int intByte = 0; intByte < getByteCount(); intByte++)
		{
			o_Bytes.append(' ').append(getValue(intByte));
		}
		m_JTextField.setToolTipText(o_Bytes.toString());
	}

	//  ##########################################################################
	/**
	*  @return int count of DMX bytes the maximum needs
	*/
	private int getByteCount()
	{
		int intBytes = 1;
		while (intBytes < 8 && m_ValueMaximum >= Math.pow(256.0, intBytes))
		{
			intBytes++;
		}
		return intBytes;
	}

	//  ##########################################################################
	/**
	*  @return double the value
	*/
	public double getValue()
	{
		return m_Value;
	}

	//  ##########################################################################
	/**
	*  @param  p_Byte index of a DMX byte, 0 the highest
	*  @return int the byte of the value
	*/
	public int getValue(int p_Byte)
	{
		return (int)(((long)m_Value >> (8 * (getByteCount() - 1 - p_Byte))) & 0xFF);
	}

	//  ##########################################################################
	/**
	*  shows a value (without valueChanged)
	*  @param  p_Value the value
	*/
	public void setValue(double p_Value)
	{
		m_Value = validate(p_Value);
		showValue();
	}

	//  ##########################################################################
	/**
	*  sets the range values are limited to
	*  @param  p_ValueMinimum smallest value
	*  @param  p_ValueMaximum largest value
	*/
	public void setValueRange(double p_ValueMinimum, double p_ValueMaximum)
	{
		m_ValueMinimum = p_ValueMinimum;
		m_ValueMaximum = p_ValueMaximum;
		setValue(m_Value);
	}

	//  ##########################################################################
	/**
	*  @param  p_OnlyIntegerValues true to round values to whole numbers
	*/
	public void setOnlyIntegerValues(boolean p_OnlyIntegerValues)
	{
		m_OnlyIntegerValues = p_OnlyIntegerValues;
		setValue(m_Value);
	}

	//  ##########################################################################
	/**
	*  @param  p_LabelString text shown before the field, null for none
	*/
	public void setLabelString(String p_LabelString)
	{
		m_JLabel.setText(p_LabelString);
		m_JLabel.setVisible(p_LabelString != null);
	}

	//  ##########################################################################
	/**
	*  @return Object the object the value belongs to
	*/
	public Object getValueSourceObject()
	{
		return m_ValueSourceObject;
	}

	//  ##########################################################################
	/**
	*  @param  p_ValueSourceObject the object the value belongs to
	*/
	public void setValueSourceObject(Object p_ValueSourceObject)
	{
		m_ValueSourceObject = p_ValueSourceObject;
	}

	//  ##########################################################################
	/**
	*  enables the field
	*  @param  p_Enabled true to enable
	*/
	@Override
	public void setEnabled(boolean p_Enabled)
	{
		super.setEnabled(p_Enabled);
		m_JTextField.setEnabled(p_Enabled);
	}
}
