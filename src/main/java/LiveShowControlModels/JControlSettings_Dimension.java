//  framework: settings of a control: its name and the names of its dimensions; the dimension chosen here is edited by the other settings panels
package LiveShowControlModels;

import LiveShowControlObjects.ControlObject;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JControlSettings_Dimension extends JPanel
{
	private final JLabel jLabel_ControlName = new JLabel("Control");
	private final JTextField jTextField_ControlName = new JTextField();
	private final JComboBox<ControlObject.ControlDimension> jComboBox_Dimension = new JComboBox<>();
	private final JTextField jTextField_DimensionName = new JTextField();
	private ControlObject m_ControlObject;
	private ControlObject.ControlDimension m_SelectedControlDimension;
	private String m_ControlNameSaved;
	private final ArrayList<String> m_DimensionNamesSaved = new ArrayList<>();

	//  ##########################################################################
	/**
	*  creates the panel
	*/
	public JControlSettings_Dimension()
	{
		super(new GridLayout(0, 2, 3, 3));
		add(jLabel_ControlName);
		add(jTextField_ControlName);
		add(new JLabel("Dimension"));
		add(jComboBox_Dimension);
		add(new JLabel("Name"));
		add(jTextField_DimensionName);
		jComboBox_Dimension.addActionListener(e -> setSelectedControlDimension((ControlObject.ControlDimension)jComboBox_Dimension.getSelectedItem()));
		jTextField_DimensionName.addActionListener(e -> takeDimensionName());
	}

	//  ##########################################################################
	/**
	*  @param  p_ControlNameVisible true to show the control name (controls with several objects)
	*/
	public void setControlNameVisible(boolean p_ControlNameVisible)
	{
		jLabel_ControlName.setVisible(p_ControlNameVisible);
		jTextField_ControlName.setVisible(p_ControlNameVisible);
	}

	//  ##########################################################################
	/**
	*  shows a control, fires jcontrolsettings_dimension_Object and selects its first dimension
	*  @param  p_ControlObject the control, or null
	*/
	public void setControlObject(ControlObject p_ControlObject)
	{
		m_ControlObject = p_ControlObject;
		m_SelectedControlDimension = null;
		if (p_ControlObject == null)
		{
			jComboBox_Dimension.removeAllItems();
			return;
		}
		m_ControlNameSaved = p_ControlObject.getName();
		m_DimensionNamesSaved.clear();
		for (int intDimension = 0; intDimension < p_ControlObject.getControlDimensionCount(); intDimension++)
		{
			m_DimensionNamesSaved.add(p_ControlObject.getControlDimension(intDimension).getDimensionName());
		}
		jTextField_ControlName.setText(m_ControlNameSaved);
		firePropertyChange("jcontrolsettings_dimension_Object", null, p_ControlObject);
		jComboBox_Dimension.setModel(p_ControlObject.getControlDimensionListModel());
		jComboBox_Dimension.setRenderer(p_ControlObject.getControlDimensionCellRenderer());
		setSelectedControlDimension(p_ControlObject.getControlDimension(0));
	}

	//  ##########################################################################
	/**
	*  @return ControlDimension the dimension chosen, null if none
	*/
	public ControlObject.ControlDimension getSelectedControlDimension()
	{
		return m_SelectedControlDimension;
	}

	//  ##########################################################################
	/**
	*  chooses a dimension (the typed name goes to the one chosen before), fires jcontrolsettings_dimension_Dimension
	*  @param  p_ControlDimension the dimension
	*/
	private void setSelectedControlDimension(ControlObject.ControlDimension p_ControlDimension)
	{
		if (p_ControlDimension == null || p_ControlDimension == m_SelectedControlDimension)
		{
			return;
		}
		takeDimensionName();
		m_SelectedControlDimension = p_ControlDimension;
		jComboBox_Dimension.setSelectedItem(p_ControlDimension);
		jTextField_DimensionName.setText(p_ControlDimension.getDimensionName());
		firePropertyChange("jcontrolsettings_dimension_Dimension", null, p_ControlDimension);
	}

	//  ##########################################################################
	/**
	*  gives the typed name to the chosen dimension
	*/
	private void takeDimensionName()
	{
		if (m_SelectedControlDimension != null && !jTextField_DimensionName.getText().equals(m_SelectedControlDimension.getDimensionName()))
		{
			m_SelectedControlDimension.setDimensionName(jTextField_DimensionName.getText());
		}
	}

	//  ##########################################################################
	/**
	*  keeps the names typed
	*/
	public void save()
	{
		if (m_ControlObject != null)
		{
			takeDimensionName();
			m_ControlObject.setName(jTextField_ControlName.getText());
			setControlObject(m_ControlObject);
		}
	}

	//  ##########################################################################
	/**
	*  puts back the names saved last
	*/
	public void cancel()
	{
		if (m_ControlObject != null)
		{
			m_ControlObject.setName(m_ControlNameSaved);
			for (int intDimension = 0; intDimension < m_DimensionNamesSaved.size(); intDimension++)
			{
				m_ControlObject.getControlDimension(intDimension).setDimensionName(m_DimensionNamesSaved.get(intDimension));
			}
			setControlObject(m_ControlObject);
		}
	}
}
