//  framework: settings panel editing the blocks of the selected block list of a dimension
package LiveShowControlModels;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.DefaultListModel;
import javax.swing.JTextField;

public class JControlSettings_BlockModel extends JControlSettings_ListPanel<ControlBlockModel.ControlBlock>
{
	private final JTextField jTextField_Start = new JTextField();
	private final JTextField jTextField_End = new JTextField();

	//  ##########################################################################
	/**
	*  creates the panel
	*/
	public JControlSettings_BlockModel()
	{
		super("Blocks");
		addField("Start", jTextField_Start);
		addField("End", jTextField_End);
	}

	//  ##########################################################################
	/**
	*  @param  p_Listen true to listen to the block model
	*/
	@Override
	protected void listen(boolean p_Listen)
	{
		if (p_Listen)
		{
			m_ControlDimension.getControlBlockModel().addPropertyChangeListener(this);
		}
		else
		{
			m_ControlDimension.getControlBlockModel().removePropertyChangeListener(this);
		}
	}

	//  ##########################################################################
	/**
	*  shows the blocks of the selected list
	*/
	@Override
	protected void refresh()
	{
		ControlBlockModel.ControlBlockList o_ControlBlockList = m_ControlDimension == null ? null : m_ControlDimension.getControlBlockModel().getSelectedControlBlockList();
		m_JList.setModel(o_ControlBlockList == null ? new DefaultListModel<>() : o_ControlBlockList.m_ControlBlocks);
	}

	//  ##########################################################################
	/**
	*  adds a block from the fields to the selected list
	*/
	@Override
	protected void addItem()
	{
		ControlBlockModel.ControlBlockList o_ControlBlockList = m_ControlDimension == null ? null : m_ControlDimension.getControlBlockModel().getSelectedControlBlockList();
		if (o_ControlBlockList != null)
		{
			o_ControlBlockList.addControlBlock(getNumber(jTextField_Start), getNumber(jTextField_End));
		}
	}

	//  ##########################################################################
	/**
	*  removes a block from the selected list
	*  @param  p_Item the block
	*/
	@Override
	protected void removeItem(ControlBlockModel.ControlBlock p_Item)
	{
		m_ControlDimension.getControlBlockModel().getSelectedControlBlockList().removeControlBlock(p_Item);
	}

	//  ##########################################################################
	/**
	*  shows a block in the fields
	*  @param  p_Item the block
	*/
	@Override
	protected void showItem(ControlBlockModel.ControlBlock p_Item)
	{
		jTextField_Start.setText(ControlLabelModel.format(p_Item.getValueStart()));
		jTextField_End.setText(ControlLabelModel.format(p_Item.getValueEnd()));
	}

	//  ##########################################################################
	/**
	*  @param  p_Out the stream the block model is written to
	*/
	@Override
	protected void write(ObjectOutput p_Out) throws IOException
	{
		m_ControlDimension.getControlBlockModel().writeExternal(p_Out);
	}

	//  ##########################################################################
	/**
	*  @param  p_In the stream the block model is read from
	*/
	@Override
	protected void read(ObjectInput p_In) throws IOException
	{
		m_ControlDimension.getControlBlockModel().readExternal(p_In);
	}
}
