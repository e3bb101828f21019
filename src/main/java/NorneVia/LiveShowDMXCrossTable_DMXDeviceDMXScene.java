package NorneVia;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDisplayLabel;

import MiveTor.DMXScene;

import ElreBex.LiveShowDMXVIP;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
*  Cross table of the scenes (rows) and the tracked devices (columns): a cell shows the values of a device in a scene,
*  empty where the scene does not use the device. Selecting a cell or, in copy mode, clicking one tells the listeners.
*  All changes of rows and columns run on the Swing event thread.
*/
public class LiveShowDMXCrossTable_DMXDeviceDMXScene extends JPanel implements DMXTrackingSceneEditPanel.SelectionSourceInterface, ListSelectionListener, PropertyChangeListener
{
	//  lock of the lists of open cross tables (of scenes and of objects)
	public static final Object s_SyncObject = new Object();
	private static ArrayList<LiveShowDMXCrossTable_DMXDeviceDMXScene> s_CrossTables = new ArrayList<LiveShowDMXCrossTable_DMXDeviceDMXScene>();
	private static Cursor s_CopyCursor = Toolkit.getDefaultToolkit().createCustomCursor(
			new ImageIcon(LiveShowDMXCrossTable_DMXDeviceDMXScene.class.getResource("/IconsPackage/MousePointer_Copy.png")).getImage(),
			new Point(0, 0),
			"CursorCopy");
	private static Dimension s_DisplayLabelDimension = LiveShowDMXCrossTable_DMXDeviceDMXObject.DMXCrossTableCellComponent.s_DisplayLabelDimension;

	private final ArrayList<DMXScene> m_DMXScenes = new ArrayList<DMXScene>();
	private final ArrayList<DMXDevice> m_DMXDevices = new ArrayList<DMXDevice>();
	private final ArrayList<SelectionListenerDMXDeviceDMXScene> m_SelectionListeners = new ArrayList<SelectionListenerDMXDeviceDMXScene>();
	private final CrossTableModel m_CrossTableModel = new CrossTableModel();
	private final JTable m_JTable = new JTable(m_CrossTableModel);
	private final Runnable m_RunnableRefreshColumns = () -> this.refreshColumns();
	//  true while a timeline is set: only then the table holds the scenes
	private boolean m_Loaded;
	private boolean m_CopyOn;
	private int m_SelectedRow = -1;
	private int m_SelectedColumn = -1;

	//  ##########################################################################
	/**
	*  create the table and register it for added and removed scenes
	*/
	public LiveShowDMXCrossTable_DMXDeviceDMXScene()
	{
		GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
		JScrollPane o_JScrollPane = new JScrollPane(m_JTable);

		this.setLayout(new GridBagLayout());
		o_GridBagConstraints.fill = GridBagConstraints.BOTH;
		o_GridBagConstraints.weightx = 1.0;
		o_GridBagConstraints.weighty = 1.0;
		this.add(o_JScrollPane, o_GridBagConstraints);
		o_JScrollPane.getViewport().setBackground(Color.BLACK);
		m_JTable.setBackground(Color.BLACK);
		m_JTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_JTable.setCellSelectionEnabled(true);
		m_JTable.setFillsViewportHeight(true);
		m_JTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_JTable.setRowHeight(s_DisplayLabelDimension.height + 6);
		m_JTable.getTableHeader().setReorderingAllowed(false);
		m_JTable.setDefaultRenderer(Object.class, new CellRenderer());
		m_JTable.getSelectionModel().addListSelectionListener(this);
		m_JTable.getColumnModel().getSelectionModel().addListSelectionListener(this);
		m_JTable.addMouseListener(new MouseAdapter()
		{
			//  ##########################################################################
			/**
			*  in copy mode: copy from the clicked cell into the selected one
			*  @param  p_MouseEvent the click
			*/
			@Override
			public void mouseClicked(MouseEvent p_MouseEvent)
			{
				int intRow = m_JTable.rowAtPoint(p_MouseEvent.getPoint());
				int intColumn = m_JTable.columnAtPoint(p_MouseEvent.getPoint());

				if (!m_CopyOn || intRow < 0 || intColumn < 0)
				{
					return;
				}
				//  the selected cell stays the destination
				if (m_SelectedRow >= 0 && m_SelectedColumn >= 0)
				{
					m_JTable.changeSelection(m_SelectedRow, m_SelectedColumn, false, false);
				}
				for (SelectionListenerDMXDeviceDMXScene o_SelectionListener : new ArrayList<SelectionListenerDMXDeviceDMXScene>(m_SelectionListeners))
				{
					o_SelectionListener.valueCopy(m_JTable, getDMXScene(intRow), getDMXDevice(intColumn));
				}
			}
		});
		synchronized (s_SyncObject)
		{
			s_CrossTables.add(this);
		}
	}

	//  ##########################################################################
	/**
	*  a scene was created: add it to every open table
	*  @param  p_DMXScene the scene
	*/
	public static void addDMXScene(DMXScene p_DMXScene)
	{
		synchronized (s_SyncObject)
		{
			for (LiveShowDMXCrossTable_DMXDeviceDMXScene o_CrossTable : s_CrossTables)
			{
				EventQueueHandler.invokeLater(() -> o_CrossTable.insertDMXScene(p_DMXScene));
			}
		}
	}

	//  ##########################################################################
	/**
	*  a scene was removed: remove it from every open table
	*  @param  p_DMXScene the scene
	*/
	public static void removeDMXScene(DMXScene p_DMXScene)
	{
		synchronized (s_SyncObject)
		{
			for (LiveShowDMXCrossTable_DMXDeviceDMXScene o_CrossTable : s_CrossTables)
			{
				EventQueueHandler.invokeLater(() -> o_CrossTable.deleteDMXScene(p_DMXScene));
			}
		}
	}

	//  ##########################################################################
	/**
	*  add a scene row (event thread)
	*  @param  p_DMXScene the scene
	*/
	private void insertDMXScene(DMXScene p_DMXScene)
	{
		if (!m_Loaded || p_DMXScene == null || m_DMXScenes.contains(p_DMXScene))
		{
			return;
		}
		m_DMXScenes.add(p_DMXScene);
		p_DMXScene.addPropertyChangeListener(this);
		m_CrossTableModel.fireTableRowsInserted(m_DMXScenes.size() - 1, m_DMXScenes.size() - 1);
	}

	//  ##########################################################################
	/**
	*  remove a scene row (event thread)
	*  @param  p_DMXScene the scene
	*/
	private void deleteDMXScene(DMXScene p_DMXScene)
	{
		int intRow = m_DMXScenes.indexOf(p_DMXScene);

		if (intRow < 0)
		{
			return;
		}
		m_DMXScenes.remove(intRow);
		p_DMXScene.removePropertyChangeListener(this);
		m_CrossTableModel.fireTableRowsDeleted(intRow, intRow);
	}

	//  ##########################################################################
	/**
	*  set the timeline: the table then holds all scenes of the show; without timeline it is empty
	*  @param  p_LiveShowDMXVIP the timeline or null
	*/
	public void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP)
	{
		EventQueueHandler.invokeLater(() ->
		{
			for (DMXScene o_DMXScene : m_DMXScenes)
			{
				o_DMXScene.removePropertyChangeListener(this);
			}
			m_DMXScenes.clear();
			m_Loaded = p_LiveShowDMXVIP != null;
			m_CrossTableModel.fireTableDataChanged();
			if (m_Loaded)
			{
				for (DMXScene o_DMXScene : DMXScene.getDMXScenes())
				{
					this.insertDMXScene(o_DMXScene);
				}
			}
		});
	}

	//  ##########################################################################
	/**
	*  add a device column at the end
	*  @param  p_DMXDevice the device
	*/
	public void addDMXDevice(DMXDevice p_DMXDevice)
	{
		this.addDMXDevice(Integer.MAX_VALUE, p_DMXDevice);
	}

	//  ##########################################################################
	/**
	*  add a device column
	*  @param  p_Column the table column (1 is the first device column)
	*  @param  p_DMXDevice the device
	*/
	public void addDMXDevice(int p_Column, DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
		{
			return;
		}
		EventQueueHandler.invokeLater(() ->
		{
			if (m_DMXDevices.contains(p_DMXDevice))
			{
				return;
			}
			m_DMXDevices.add(Math.max(0, Math.min(p_Column - 1, m_DMXDevices.size())), p_DMXDevice);
			p_DMXDevice.addPropertyChangeListener(this);
			this.refreshColumns();
		});
	}

	//  ##########################################################################
	/**
	*  remove a device column
	*  @param  p_DMXDevice the device
	*/
	public void removeDMXDevice(DMXDevice p_DMXDevice)
	{
		EventQueueHandler.invokeLater(() ->
		{
			if (m_DMXDevices.remove(p_DMXDevice))
			{
				p_DMXDevice.removePropertyChangeListener(this);
				this.refreshColumns();
			}
		});
	}

	//  ##########################################################################
	/**
	*  rebuild the columns, wide enough for the display labels of their device (event thread)
	*/
	private void refreshColumns()
	{
		m_CrossTableModel.fireTableStructureChanged();
		m_JTable.getColumnModel().getColumn(0).setPreferredWidth(150);
		for (int intDevice = 0; intDevice < m_DMXDevices.size(); intDevice++)
		{
			int intWidth = m_DMXDevices.get(intDevice).getDMXControlComponentCount() * (s_DisplayLabelDimension.width + 1) + 8;
			m_JTable.getColumnModel().getColumn(intDevice + 1).setPreferredWidth(Math.max(intWidth, 80));
		}
		m_SelectedRow = -1;
		m_SelectedColumn = -1;
	}

	//  ##########################################################################
	/**
	*  the scene of a row
	*  @param  p_Row the row
	*  @return DMXScene the scene or null
	*/
	private DMXScene getDMXScene(int p_Row)
	{
		return p_Row >= 0 && p_Row < m_DMXScenes.size() ? m_DMXScenes.get(p_Row) : null;
	}

	//  ##########################################################################
	/**
	*  the device of a column
	*  @param  p_Column the column (0 is the scene column)
	*  @return DMXDevice the device or null
	*/
	private DMXDevice getDMXDevice(int p_Column)
	{
		return p_Column >= 1 && p_Column <= m_DMXDevices.size() ? m_DMXDevices.get(p_Column - 1) : null;
	}

	//  ##########################################################################
	/**
	*  add a listener of selections and copies
	*  @param  p_SelectionListener the listener
	*/
	public void addSelectionListener(SelectionListenerDMXDeviceDMXScene p_SelectionListener)
	{
		if (p_SelectionListener != null && !m_SelectionListeners.contains(p_SelectionListener))
		{
			m_SelectionListeners.add(p_SelectionListener);
		}
	}

	//  ##########################################################################
	/**
	*  remove a listener of selections and copies
	*  @param  p_SelectionListener the listener
	*/
	public void removeSelectionListener(SelectionListenerDMXDeviceDMXScene p_SelectionListener)
	{
		m_SelectionListeners.remove(p_SelectionListener);
	}

	//  ##########################################################################
	/**
	*  unregister the table and release scenes, devices and listeners
	*/
	public void close()
	{
		synchronized (s_SyncObject)
		{
			s_CrossTables.remove(this);
		}
		m_JTable.getSelectionModel().removeListSelectionListener(this);
		m_JTable.getColumnModel().getSelectionModel().removeListSelectionListener(this);
		for (DMXScene o_DMXScene : m_DMXScenes)
		{
			o_DMXScene.removePropertyChangeListener(this);
		}
		for (DMXDevice o_DMXDevice : m_DMXDevices)
		{
			o_DMXDevice.removePropertyChangeListener(this);
		}
		m_DMXScenes.clear();
		m_DMXDevices.clear();
		m_SelectionListeners.clear();
	}

	//  ##########################################################################
	/**
	*  switch the copy mode: then a click on a cell copies from it into the selected cell
	*  @param  p_DMXControlComponent_Dest the control to copy into, null for all
	*  @param  p_CopyModeOn on or off
	*/
	@Override
	public void setCopyModeOn(DMXControlComponent p_DMXControlComponent_Dest, boolean p_CopyModeOn)
	{
		m_CopyOn = p_CopyModeOn;
		m_JTable.setCursor(m_CopyOn ? s_CopyCursor : Cursor.getDefaultCursor());
	}

	//  ##########################################################################
	/**
	*  a cell was selected: tell the listeners its scene and device
	*  @param  p_ListSelectionEvent the event
	*/
	@Override
	public void valueChanged(ListSelectionEvent p_ListSelectionEvent)
	{
		if (p_ListSelectionEvent.getValueIsAdjusting() || m_CopyOn)
		{
			return;
		}
		int intRow = m_JTable.getSelectedRow();
		int intColumn = m_JTable.getSelectedColumn();
		if (intRow == m_SelectedRow && intColumn == m_SelectedColumn)
		{
			return;
		}
		m_SelectedRow = intRow;
		m_SelectedColumn = intColumn;
		for (SelectionListenerDMXDeviceDMXScene o_SelectionListener : new ArrayList<SelectionListenerDMXDeviceDMXScene>(m_SelectionListeners))
		{
			o_SelectionListener.valueChanged(m_JTable, this.getDMXScene(intRow), this.getDMXDevice(intColumn));
		}
	}

	//  ##########################################################################
	/**
	*  a scene or device changed: repaint, a device also needs its column refreshed
	*  @param  p_PropertyChangeEvent the event
	*/
	@Override
	public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
	{
		if (p_PropertyChangeEvent.getSource() instanceof DMXDevice)
		{
			EventQueueHandler.invokeLater(m_RunnableRefreshColumns);
		}
		m_JTable.repaint();
	}

	//##########################################################################################
	/**
	*  Listener of the cells selected in the table and of the cells copied from.
	*/
	public static interface SelectionListenerDMXDeviceDMXScene
	{
		//  ##########################################################################
		/**
		*  a cell was selected
		*  @param  p_JTable the table
		*  @param  p_DMXScene the scene of the cell
		*  @param  p_DMXDevice the device of the cell, null in the scene column
		*/
		public void valueChanged(JTable p_JTable, DMXScene p_DMXScene, DMXDevice p_DMXDevice);

		//  ##########################################################################
		/**
		*  in copy mode a cell was clicked to copy from
		*  @param  p_JTable the table
		*  @param  p_DMXScene the scene of the cell
		*  @param  p_DMXDevice the device of the cell, null in the scene column
		*/
		public void valueCopy(JTable p_JTable, DMXScene p_DMXScene, DMXDevice p_DMXDevice);
	}

	//##########################################################################################
	/**
	*  Rows are the scenes, the first column their names, the others the devices; a cell's value is its scene.
	*/
	private class CrossTableModel extends AbstractTableModel
	{
		//  ##########################################################################
		/**
		*  @return int the number of scenes
		*/
		@Override
		public int getRowCount()
		{
			return m_DMXScenes.size();
		}

		//  ##########################################################################
		/**
		*  @return int the scene column and one per device
		*/
		@Override
		public int getColumnCount()
		{
			return m_DMXDevices.size() + 1;
		}

		//  ##########################################################################
		/**
		*  @param  p_Column the column
		*  @return String "scene" or the device name
		*/
		@Override
		public String getColumnName(int p_Column)
		{
			return p_Column == 0 ? DMXScene.DEFAULT_DMXSCENENAME : getDMXDevice(p_Column).getName();
		}

		//  ##########################################################################
		/**
		*  @param  p_Row the row
		*  @param  p_Column the column
		*  @return Object the scene of the row
		*/
		@Override
		public Object getValueAt(int p_Row, int p_Column)
		{
			return getDMXScene(p_Row);
		}
	}

	//##########################################################################################
	/**
	*  Paints the scene name, or for a device the display labels of its controls with the scene's values.
	*/
	private class CellRenderer extends JPanel implements TableCellRenderer
	{
		private final JLabel m_JLabel = new JLabel();
		private final ArrayList<DMXControlDisplayLabel> m_DisplayLabels = new ArrayList<DMXControlDisplayLabel>();

		//  ##########################################################################
		/**
		*  create the renderer
		*/
		public CellRenderer()
		{
			super(new FlowLayout(FlowLayout.LEADING, 1, 2));
			m_JLabel.setForeground(Color.WHITE);
		}

		//  ##########################################################################
		/**
		*  fill the renderer for a cell
		*  @param  p_JTable the table
		*  @param  p_Value the scene of the row
		*  @param  p_IsSelected selected
		*  @param  p_HasFocus focused
		*  @param  p_Row the row
		*  @param  p_Column the column
		*  @return Component this
		*/
		@Override
		public Component getTableCellRendererComponent(JTable p_JTable, Object p_Value, boolean p_IsSelected, boolean p_HasFocus, int p_Row, int p_Column)
		{
			DMXScene o_DMXScene = (DMXScene) p_Value;
			DMXDevice o_DMXDevice = getDMXDevice(p_Column);

			this.removeAll();
			this.setBackground(p_IsSelected ? p_JTable.getSelectionBackground() : Color.BLACK);
			if (o_DMXDevice == null)
			{
				m_JLabel.setIcon(DMXScene.s_Icon);
				m_JLabel.setText(o_DMXScene.getName());
				this.add(m_JLabel);
				this.setToolTipText(o_DMXScene.getToolTipText());
				return this;
			}
			this.setToolTipText(o_DMXDevice.getName());
			if (!o_DMXScene.useDMXDevice(o_DMXDevice))
			{
				return this;
			}
			for (int intControl = 0; intControl < o_DMXDevice.getDMXControlComponentCount(); intControl++)
			{
				if (intControl == m_DisplayLabels.size())
				{
					DMXControlDisplayLabel o_DMXControlDisplayLabel = new DMXControlDisplayLabel();
					o_DMXControlDisplayLabel.setPreferredSize(s_DisplayLabelDimension);
					m_DisplayLabels.add(o_DMXControlDisplayLabel);
				}
				DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intControl);
				m_DisplayLabels.get(intControl).setDMXControlComponent(o_DMXControlComponent);
				o_DMXControlComponent.refreshDisplay_Foreign(m_DisplayLabels.get(intControl), o_DMXDevice, o_DMXScene);
				this.add(m_DisplayLabels.get(intControl));
			}
			return this;
		}
	}
}
