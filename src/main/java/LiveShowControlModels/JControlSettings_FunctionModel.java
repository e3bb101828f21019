//  framework: settings panel editing the functions of a dimension (the value set when a device function is called)
package LiveShowControlModels;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class JControlSettings_FunctionModel extends JControlSettings_ListPanel<ControlFunctionModel.ControlFunctionDescription>
{
	private final JComboBox<ControlFunctionModel.ControlFunctionType> jComboBox_FunctionType = new JComboBox<>(ControlFunctionModel.ControlFunctionType.getControlFunctionTypeList().createListModelWrapper());
	private final JTextField jTextField_Value = new JTextField();

	//  ##########################################################################
	/**
	*  creates the panel
	*/
	public JControlSettings_FunctionModel()
	{
		super("Functions");
		addField("Function", jComboBox_FunctionType);
		addField("Value", jTextField_Value);
	}

	//  ##########################################################################
	/**
	*  the function model fires no events
	*  @param  p_Listen not used
	*/
	@Override
	protected void listen(boolean p_Listen)
	{
	}

	//  ##########################################################################
	/**
	*  shows the functions of the dimension
	*/
	@Override
	protected void refresh()
	{
		m_JList.setModel(m_ControlDimension == null ? new DefaultListModel<>() : m_ControlDimension.getControlFunctionModel().m_ControlFunctionDescriptions);
	}

	//  ##########################################################################
	/**
	*  adds the function chosen with the value typed
	*/
	@Override
	protected void addItem()
	{
		ControlFunctionModel.ControlFunctionType o_ControlFunctionType = (ControlFunctionModel.ControlFunctionType)jComboBox_FunctionType.getSelectedItem();
		if (m_ControlDimension != null && o_ControlFunctionType != null)
		{
			m_ControlDimension.getControlFunctionModel().addControlFunctionDescription(new ControlFunctionModel.ControlFunctionDescription(o_ControlFunctionType, getNumber(jTextField_Value)));
		}
	}

	//  ##########################################################################
	/**
	*  removes a function
	*  @param  p_Item the function
	*/
	@Override
	protected void removeItem(ControlFunctionModel.ControlFunctionDescription p_Item)
	{
		m_ControlDimension.getControlFunctionModel().m_ControlFunctionDescriptions.removeElement(p_Item);
	}

	//  ##########################################################################
	/**
	*  shows a function in the fields
	*  @param  p_Item the function
	*/
	@Override
	protected void showItem(ControlFunctionModel.ControlFunctionDescription p_Item)
	{
		jComboBox_FunctionType.setSelectedItem(p_Item.getControlFunctionType());
		jTextField_Value.setText(ControlLabelModel.format(p_Item.getValue()));
	}

	//  ##########################################################################
	/**
	*  @param  p_Out the stream the function model is written to
	*/
	@Override
	protected void write(ObjectOutput p_Out) throws IOException
	{
		m_ControlDimension.getControlFunctionModel().writeExternal(p_Out);
	}

	//  ##########################################################################
	/**
	*  @param  p_In the stream the function model is read from
	*/
	@Override
	protected void read(ObjectInput p_In) throws IOException
	{
		m_ControlDimension.getControlFunctionModel().readExternal(p_In);
	}
}
