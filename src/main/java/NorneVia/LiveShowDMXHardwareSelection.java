package NorneVia;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import RalvaVex.DMXHardwareType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
*  Modal dialog to choose the hardware type (driver) of a new DMX hardware.
*/
public class LiveShowDMXHardwareSelection extends javax.swing.JDialog
{
	@LiveLanguageString
	public static String TITLE = "Select DMX hardware";
	@LiveLanguageString
	public static String TEXT_OK = "OK";
	@LiveLanguageString
	public static String TEXT_CANCEL = "Cancel";

	private static LiveShowDMXHardwareSelection s_SelfReference = null;

	private JTree m_JTree_DMXHardwareTypes;
	private DMXHardwareType m_ConfirmedDMXHardwareType;

	//  ##########################################################################
	/**
	*  gets the dialog, created on first use
	*  @return LiveShowDMXHardwareSelection dialog
	*/
	public static LiveShowDMXHardwareSelection getSelfReference()
	{
		if (s_SelfReference == null)
		{
			s_SelfReference = new LiveShowDMXHardwareSelection();
		}
		return s_SelfReference;
	}

	//  ##########################################################################
	/**
	*  creates the dialog: the tree of hardware types (manufacturer, type), OK and Cancel
	*/
	private LiveShowDMXHardwareSelection()
	{
		super((Frame) null, TITLE, true);

		m_JTree_DMXHardwareTypes = new JTree(DMXHardwareType.getTreeModel());
		m_JTree_DMXHardwareTypes.setCellRenderer(DMXHardwareType.getTreeCellRenderer());
		m_JTree_DMXHardwareTypes.setRootVisible(false);
		m_JTree_DMXHardwareTypes.setShowsRootHandles(true);
		TreeSelectionModel o_TreeSelectionModel = new DefaultTreeSelectionModel();
		o_TreeSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_JTree_DMXHardwareTypes.setSelectionModel(o_TreeSelectionModel);

		JButton o_JButton_OK = new JButton(TEXT_OK);
		o_JButton_OK.addActionListener(evt -> this.confirm());
		JButton o_JButton_Cancel = new JButton(TEXT_CANCEL);
		o_JButton_Cancel.addActionListener(evt -> this.setVisible(false));

		JPanel o_JPanel_Buttons = new JPanel();
		o_JPanel_Buttons.add(o_JButton_OK);
		o_JPanel_Buttons.add(o_JButton_Cancel);

		this.getContentPane().add(new JScrollPane(m_JTree_DMXHardwareTypes), BorderLayout.CENTER);
		this.getContentPane().add(o_JPanel_Buttons, BorderLayout.SOUTH);
		this.setPreferredSize(new Dimension(400, 400));
		this.pack();
		this.setLocationRelativeTo(null);
	}

	//  ##########################################################################
	/**
	*  shows the dialog (waits until it is closed) with the drivers of the folder
	*  HardwareInterfaces; clears the choice confirmed before
	*  @param  p_Visible true to show
	*/
	@Override
	public void setVisible(boolean p_Visible)
	{
		if (p_Visible)
		{
			m_ConfirmedDMXHardwareType = null;
			DMXHardwareType.refreshDMXHardwareTypes();
			//  the hidden root had no children when the tree was made, so it is not expanded yet
			m_JTree_DMXHardwareTypes.expandPath(new TreePath(DMXHardwareType.getTreeModel().getRoot()));
			for (int intRow = 0; intRow < m_JTree_DMXHardwareTypes.getRowCount(); intRow++)
			{
				m_JTree_DMXHardwareTypes.expandRow(intRow);
			}
		}
		super.setVisible(p_Visible);
	}

	//  ##########################################################################
	/**
	*  takes the selected hardware type and closes the dialog (a manufacturer node is no choice)
	*/
	private void confirm()
	{
		Object o_Selected = m_JTree_DMXHardwareTypes.getLastSelectedPathComponent();
		if (o_Selected instanceof DMXHardwareType.DMXHardwareTypeTreeNode
				&& ((DMXHardwareType.DMXHardwareTypeTreeNode<?>) o_Selected).getSourceObject() instanceof DMXHardwareType)
		{
			m_ConfirmedDMXHardwareType = (DMXHardwareType) ((DMXHardwareType.DMXHardwareTypeTreeNode<?>) o_Selected).getSourceObject();
			this.setVisible(false);
		}
	}

	//  ##########################################################################
	/**
	*  gets the hardware type confirmed with OK
	*  @return DMXHardwareType hardware type, null if cancelled
	*/
	public DMXHardwareType getConfirmedDMXHardwareType()
	{
		return m_ConfirmedDMXHardwareType;
	}
}
