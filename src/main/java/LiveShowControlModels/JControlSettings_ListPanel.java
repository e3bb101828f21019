//  framework: base of the settings panels editing a list of the dimension chosen in a JControlSettings_Dimension (labels, blocks, functions)
package LiveShowControlModels;

import LiveShowControlObjects.ControlObject;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

abstract class JControlSettings_ListPanel<T> extends JPanel implements PropertyChangeListener
{
	protected final JList<T> m_JList = new JList<>();
	private final JPanel m_JPanel_Fields = new JPanel(new GridLayout(0, 2, 3, 3));
	private JControlSettings_Dimension m_ControlSettings_Dimension;
	protected ControlObject.ControlDimension m_ControlDimension;
	private byte[] m_Saved;

	//  ##########################################################################
	/**
	*  creates the panel with a list, the fields below it and add and remove buttons
	*  @param  p_Title title of the panel
	*/
	JControlSettings_ListPanel(String p_Title)
	{
		super(new BorderLayout(3, 3));
		setBorder(BorderFactory.createTitledBorder(p_Title));
		add(new JScrollPane(m_JList), BorderLayout.CENTER);
		JButton o_JButton_Add = new JButton("Add");
		JButton o_JButton_Remove = new JButton("Remove");
		o_JButton_Add.addActionListener(e -> addItem());
		o_JButton_Remove.addActionListener(e ->
		{
			if (m_JList.getSelectedValue() != null)
			{
				removeItem(m_JList.getSelectedValue());
			}
		});
		JPanel o_JPanel_South = new JPanel(new BorderLayout());
		o_JPanel_South.add(m_JPanel_Fields, BorderLayout.CENTER);
		JPanel o_JPanel_Buttons = new JPanel();
		o_JPanel_Buttons.add(o_JButton_Add);
		o_JPanel_Buttons.add(o_JButton_Remove);
		o_JPanel_South.add(o_JPanel_Buttons, BorderLayout.SOUTH);
		add(o_JPanel_South, BorderLayout.SOUTH);
		m_JList.addListSelectionListener(e ->
		{
			if (m_JList.getSelectedValue() != null)
			{
				showItem(m_JList.getSelectedValue());
			}
		});
	}

	//  ##########################################################################
	/**
	*  adds a named field below the list
	*  @param  p_Name the name
	*  @param  p_JComponent the field
	*/
	protected void addField(String p_Name, JComponent p_JComponent)
	{
		m_JPanel_Fields.add(new JLabel(p_Name));
		m_JPanel_Fields.add(p_JComponent);
	}

	//  ##########################################################################
	/**
	*  @param  p_JTextField a field
	*  @return double its number, 0 if it holds none
	*/
	protected static double getNumber(JTextField p_JTextField)
	{
		try
		{
			return Double.parseDouble(p_JTextField.getText().trim().replace(',', '.'));
		}
		catch (NumberFormatException error)
		{
			return 0.0;
		}
	}

	//  ##########################################################################
	/**
	*  follows the dimension chosen in a dimension panel
	*  @param  p_ControlSettings_Dimension the panel, or null
	*/
	public void setControlSetting_Dimension(JControlSettings_Dimension p_ControlSettings_Dimension)
	{
		if (m_ControlSettings_Dimension != null)
		{
			m_ControlSettings_Dimension.removePropertyChangeListener(this);
		}
		m_ControlSettings_Dimension = p_ControlSettings_Dimension;
		if (p_ControlSettings_Dimension != null)
		{
			p_ControlSettings_Dimension.addPropertyChangeListener(this);
		}
		setControlDimension(p_ControlSettings_Dimension == null ? null : p_ControlSettings_Dimension.getSelectedControlDimension());
	}

	//  ##########################################################################
	/**
	*  takes the dimension chosen, or shows the list again when the edited model changed
	*  @param  p_PropertyChangeEvent event of the dimension panel or the model
	*/
	@Override
	public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
	{
		if (p_PropertyChangeEvent.getSource() != m_ControlSettings_Dimension)
		{
			refresh();
		}
		else if ("jcontrolsettings_dimension_Dimension".equals(p_PropertyChangeEvent.getPropertyName()))
		{
			setControlDimension((ControlObject.ControlDimension)p_PropertyChangeEvent.getNewValue());
		}
	}

	//  ##########################################################################
	/**
	*  edits the list of a dimension; its state is kept for cancel
	*  @param  p_ControlDimension the dimension, or null
	*/
	private void setControlDimension(ControlObject.ControlDimension p_ControlDimension)
	{
		if (m_ControlDimension != null)
		{
			listen(false);
		}
		m_ControlDimension = p_ControlDimension;
		m_Saved = null;
		if (p_ControlDimension != null)
		{
			listen(true);
			save();
		}
		refresh();
	}

	//  ##########################################################################
	/**
	*  keeps the current state for cancel
	*/
	public void save()
	{
		if (m_ControlDimension != null)
		{
			m_Saved = ModelStreams.toBytes(this::write);
		}
	}

	//  ##########################################################################
	/**
	*  puts back the state kept last
	*/
	public void cancel()
	{
		if (m_Saved != null)
		{
			ModelStreams.fromBytes(m_Saved, this::read);
			refresh();
		}
	}

	//  ##########################################################################
	/**
	*  starts or stops listening to the model of the dimension
	*  @param  p_Listen true to start
	*/
	protected abstract void listen(boolean p_Listen);

	//  ##########################################################################
	/**
	*  shows the list of the model (an empty list without dimension)
	*/
	protected abstract void refresh();

	//  ##########################################################################
	/**
	*  adds an item made from the fields
	*/
	protected abstract void addItem();

	//  ##########################################################################
	/**
	*  removes an item
	*  @param  p_Item the item
	*/
	protected abstract void removeItem(T p_Item);

	//  ##########################################################################
	/**
	*  shows an item in the fields
	*  @param  p_Item the item
	*/
	protected abstract void showItem(T p_Item);

	//  ##########################################################################
	/**
	*  writes the model of the dimension
	*  @param  p_Out the stream
	*/
	protected abstract void write(java.io.ObjectOutput p_Out) throws java.io.IOException;

	//  ##########################################################################
	/**
	*  reads the model of the dimension back
	*  @param  p_In the stream
	*/
	protected abstract void read(java.io.ObjectInput p_In) throws java.io.IOException;
}
