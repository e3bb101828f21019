//  framework: settings panel editing the labels of the selected label list of a dimension
package LiveShowControlModels;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.DefaultListModel;
import javax.swing.JTextField;

public class JControlSettings_LabelModel extends JControlSettings_ListPanel<ControlLabelModel.ControlLabelDescription>
{
	private final JTextField jTextField_Text = new JTextField();
	private final JTextField jTextField_Start = new JTextField();
	private final JTextField jTextField_End = new JTextField();
	private final JTextField jTextField_Default = new JTextField();

	//  ##########################################################################
	/**
	*  creates the panel
	*/
	public JControlSettings_LabelModel()
	{
		super("Labels");
		m_JList.setCellRenderer(new ControlLabelModel.ControlLabelDescriptionCellRenderer());
		addField("Text", jTextField_Text);
		addField("Start", jTextField_Start);
		addField("End", jTextField_End);
		addField("Default", jTextField_Default);
	}

	//  ##########################################################################
	/**
	*  @param  p_Listen true to listen to the label model
	*/
	@Override
	protected void listen(boolean p_Listen)
	{
		if (p_Listen)
		{
			m_ControlDimension.getControlLabelModel().addPropertyChangeListener(this);
		}
		else
		{
			m_ControlDimension.getControlLabelModel().removePropertyChangeListener(this);
		}
	}

	//  ##########################################################################
	/**
	*  shows the labels of the selected list
	*/
	@Override
	protected void refresh()
	{
		ControlLabelModel.ControlLabelList o_ControlLabelList = m_ControlDimension == null ? null : m_ControlDimension.getControlLabelModel().getSelectedControlLabelList();
		m_JList.setModel(o_ControlLabelList == null ? new DefaultListModel<>() : o_ControlLabelList);
	}

	//  ##########################################################################
	/**
	*  adds a label from the fields to the selected list
	*/
	@Override
	protected void addItem()
	{
		if (m_ControlDimension != null)
		{
			ControlLabelModel.ControlLabelDescription o_Selected = m_JList.getSelectedValue();
			m_ControlDimension.getControlLabelModel().createControlLabelDescription(getNumber(jTextField_Start), getNumber(jTextField_End), getNumber(jTextField_Default), jTextField_Text.getText(), null, o_Selected == null ? null : o_Selected.getColor());
		}
	}

	//  ##########################################################################
	/**
	*  removes a label from the selected list
	*  @param  p_Item the label
	*/
	@Override
	protected void removeItem(ControlLabelModel.ControlLabelDescription p_Item)
	{
		m_ControlDimension.getControlLabelModel().getSelectedControlLabelList().removeControlLabelDescription(p_Item);
	}

	//  ##########################################################################
	/**
	*  shows a label in the fields
	*  @param  p_Item the label
	*/
	@Override
	protected void showItem(ControlLabelModel.ControlLabelDescription p_Item)
	{
		jTextField_Text.setText(p_Item.getText());
		jTextField_Start.setText(ControlLabelModel.format(p_Item.getValueStart()));
		jTextField_End.setText(ControlLabelModel.format(p_Item.getValueEnd()));
		jTextField_Default.setText(ControlLabelModel.format(p_Item.getValueDefault()));
	}

	//  ##########################################################################
	/**
	*  @param  p_Out the stream the label model is written to
	*/
	@Override
	protected void write(ObjectOutput p_Out) throws IOException
	{
		m_ControlDimension.getControlLabelModel().writeExternal(p_Out);
	}

	//  ##########################################################################
	/**
	*  @param  p_In the stream the label model is read from
	*/
	@Override
	protected void read(ObjectInput p_In) throws IOException
	{
		m_ControlDimension.getControlLabelModel().readExternal(p_In);
	}
}
