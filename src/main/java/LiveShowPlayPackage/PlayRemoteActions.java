//  framework: remote actions: play, pause and stop of the timelines, triggered by a DMX input channel
package LiveShowPlayPackage;

import LiveShowVirtualPackage.LiveShowTimer;
import LiveShowVirtualPackage.LiveShowVIP;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.function.Consumer;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class PlayRemoteActions
{
	//  the dialog where actions get their trigger and channel
	public final static RemoteActionConfiguration s_PlayRemoteActionConfiguration = new RemoteActionConfiguration();

	private final static PropertyChangeSupport s_PropertyChangeSupport = new PropertyChangeSupport(PlayRemoteActions.class);
	private final static ArrayList<RemoteActionTrigger> s_RemoteActionTriggers = new ArrayList<RemoteActionTrigger>();
	private final static ArrayList<RemoteAction> s_RemoteActions = new ArrayList<RemoteAction>();

	static
	{
		s_RemoteActions.add(new RemoteAction("Timeline", "Play", Play::letsRun));
		s_RemoteActions.add(new RemoteAction("Timeline", "Pause", Play::pause));
		s_RemoteActions.add(new RemoteAction("Timeline", "Stop", Play::stop));
	}

	//  ##########################################################################
	/**
	*  add property change listener
	*  @param  p_PropertyChangeListener property change listener
	*  @return void
	*/
	public static void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		s_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	}

	//  ##########################################################################
	/**
	*  remove property change listener
	*  @param  p_PropertyChangeListener property change listener
	*  @return void
	*/
	public static void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		s_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}

	//  ##########################################################################
	/**
	*  get the remote action count
	*  @param  void
	*  @return int the remote action count
	*/
	public static synchronized int getRemoteActionCount()
	{
		return s_RemoteActions.size();
	}

	//  ##########################################################################
	/**
	*  get the remote action
	*  @param  p_Index index
	*  @return RemoteAction the remote action
	*/
	public static synchronized RemoteAction getRemoteAction(int p_Index)
	{
		return ((p_Index < 0) || (p_Index >= s_RemoteActions.size())) ? null : s_RemoteActions.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  a DMX input can trigger actions
	*  @param  p_RemoteActionTrigger the input
	*  @return void
	*/
	public static synchronized void addRemoteActionTrigger_DMX(RemoteActionTrigger p_RemoteActionTrigger)
	{
		if (!s_RemoteActionTriggers.contains(p_RemoteActionTrigger))
		{
			s_RemoteActionTriggers.add(p_RemoteActionTrigger);
		}
	}

	//  ##########################################################################
	/**
	*  a DMX input is gone: its actions lose their trigger
	*  @param  p_RemoteActionTrigger the input
	*  @return void
	*/
	public static void removeRemoteActionTrigger_DMX(RemoteActionTrigger p_RemoteActionTrigger)
	{
		synchronized (PlayRemoteActions.class)
		{
			s_RemoteActionTriggers.remove(p_RemoteActionTrigger);
		}
		for (int intAction = 0; intAction < getRemoteActionCount(); intAction++)
		{
			if (getRemoteAction(intAction).m_RemoteActionTrigger == p_RemoteActionTrigger)
			{
				getRemoteAction(intAction).setDMXSource(null, -1);
			}
		}
	}

	//  ##########################################################################
	/**
	*  a DMX input changed: the patches of the remote actions are calculated anew
	*  @param  p_RemoteActionTrigger the input
	*  @return void
	*/
	public static void DMXChanged(RemoteActionTrigger p_RemoteActionTrigger)
	{
		s_PropertyChangeSupport.firePropertyChange("propDmxEvent", null, p_RemoteActionTrigger);
	}

	//  ##########################################################################
	/**
	*  new DMX input values: an action whose channel rises above half triggers
	*  @param  p_RemoteActionTrigger the input
	*  @param  p_FirstChangedChannel first channel that changed
	*  @param  p_Values the values of all channels, 0..255
	*  @return void
	*/
	public static void DMXEvent(RemoteActionTrigger p_RemoteActionTrigger, int p_FirstChangedChannel, int[] p_Values)
	{
		for (int intAction = 0; intAction < getRemoteActionCount(); intAction++)
		{
			RemoteAction o_RemoteAction = getRemoteAction(intAction);
			int intChannel = o_RemoteAction.m_DMXChannel;
			if ((o_RemoteAction.m_RemoteActionTrigger != p_RemoteActionTrigger) || (intChannel < p_FirstChangedChannel) || (intChannel >= p_Values.length))
			{
				continue;
			}
			boolean boolOn = p_Values[intChannel] > 127;
			if (boolOn && !o_RemoteAction.m_On)
			{
				SwingUtilities.invokeLater(o_RemoteAction::trigger);
			}
			o_RemoteAction.m_On = boolOn;
		}
	}

	//  a source of remote triggers, e.g. a DMX input universe
	public interface RemoteActionTrigger
	{
		//  ##########################################################################
		/**
		*  name shown for the source
		*  @param  void
		*  @return String the name
		*/
		public String getName();
	}

	//  an action done on the plays of all timelines, triggered by a channel of a DMX input
	public static class RemoteAction
	{
		private final String m_SourceName;
		private final String m_ActionName;
		private final Consumer<Play> m_Action;
		private RemoteActionTrigger m_RemoteActionTrigger;
		private int m_DMXChannel = -1;
		//  true while the channel is above half
		private boolean m_On;

		//  ##########################################################################
		/**
		*  constructor
		*  @param  p_SourceName name of what the action works on
		*  @param  p_ActionName the name
		*  @param  p_Action what it does with a play
		*/
		public RemoteAction(String p_SourceName, String p_ActionName, Consumer<Play> p_Action)
		{
			m_SourceName = p_SourceName;
			m_ActionName = p_ActionName;
			m_Action = p_Action;
		}

		//  ##########################################################################
		/**
		*  get the source name
		*  @param  void
		*  @return String the source name
		*/
		public String getSourceName()
		{
			return m_SourceName;
		}

		//  ##########################################################################
		/**
		*  get the action name
		*  @param  void
		*  @return String the action name
		*/
		public String getActionName()
		{
			return m_ActionName;
		}

		//  ##########################################################################
		/**
		*  get the dmxremote action trigger
		*  @param  void
		*  @return RemoteActionTrigger the dmxremote action trigger
		*/
		public RemoteActionTrigger getDMXRemoteActionTrigger()
		{
			return m_RemoteActionTrigger;
		}

		//  ##########################################################################
		/**
		*  channel of the trigger, 0 based
		*  @param  void
		*  @return int the channel, -1 if none
		*/
		public int getDMXChannel()
		{
			return m_DMXChannel;
		}

		//  ##########################################################################
		/**
		*  set trigger and channel; the patches are calculated anew
		*  @param  p_RemoteActionTrigger the trigger or null
		*  @param  p_DMXChannel the channel, 0 based, -1 for none
		*  @return void
		*/
		public void setDMXSource(RemoteActionTrigger p_RemoteActionTrigger, int p_DMXChannel)
		{
			m_RemoteActionTrigger = p_RemoteActionTrigger;
			m_DMXChannel = p_DMXChannel;
			s_PropertyChangeSupport.firePropertyChange("propRemoteSource", null, this);
			s_PropertyChangeSupport.firePropertyChange("propDmxEvent", null, p_RemoteActionTrigger);
		}

		//  ##########################################################################
		/**
		*  do the action on the plays of the timelines
		*  @param  void
		*  @return void
		*/
		void trigger()
		{
			for (LiveShowVIP o_LiveShowVIP : LiveShowTimer.selfReference().getLiveShowVIPs())
			{
				if (o_LiveShowVIP.getPlay() != null)
				{
					m_Action.accept(o_LiveShowVIP.getPlay());
				}
			}
		}
	}

	//  the dialog where the actions get their trigger and channel, made when first shown
	public static class RemoteActionConfiguration
	{
		private JDialog m_JDialog;

		//  ##########################################################################
		/**
		*  show or hide the dialog
		*  @param  p_Visible true: show
		*  @return void
		*/
		public void setVisible(boolean p_Visible)
		{
			if (m_JDialog == null)
			{
				m_JDialog = new JDialog((java.awt.Frame) null, "Remote actions");
				JComboBox<String> o_JComboBox = new JComboBox<String>();
				JTable o_JTable = new JTable(new RemoteActionTableModel());
				o_JTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(o_JComboBox)
				{
					//  ##########################################################################
					/**
					*  get the table cell editor component
					*  @param  p_JTable jtable
					*  @param  p_Value value
					*  @param  p_Selected selected
					*  @param  p_Row row
					*  @param  p_Column column
					*  @return java.awt.Component the table cell editor component
					*/
					@Override
					public java.awt.Component getTableCellEditorComponent(JTable p_JTable, Object p_Value, boolean p_Selected, int p_Row, int p_Column)
					{
						o_JComboBox.removeAllItems();
						o_JComboBox.addItem("");
						for (RemoteActionTrigger o_RemoteActionTrigger : getTriggers())
						{
							o_JComboBox.addItem(o_RemoteActionTrigger.getName());
						}
						return super.getTableCellEditorComponent(p_JTable, p_Value, p_Selected, p_Row, p_Column);
					}
				});
				m_JDialog.add(new JScrollPane(o_JTable));
				m_JDialog.setSize(420, 200);
			}
			m_JDialog.setVisible(p_Visible);
		}
	}

	//  ##########################################################################
	/**
	*  copy of the triggers
	*  @param  void
	*  @return ArrayList<RemoteActionTrigger> the triggers
	*/
	private static synchronized ArrayList<RemoteActionTrigger> getTriggers()
	{
		return new ArrayList<RemoteActionTrigger>(s_RemoteActionTriggers);
	}

	//  the actions with their trigger name and channel (1 based, 0 for none)
	private static class RemoteActionTableModel extends AbstractTableModel
	{
		//  ##########################################################################
		/**
		*  get the row count
		*  @param  void
		*  @return int the row count
		*/
		public int getRowCount()
		{
			return getRemoteActionCount();
		}

		//  ##########################################################################
		/**
		*  get the column count
		*  @param  void
		*  @return int the column count
		*/
		public int getColumnCount()
		{
			return 3;
		}

		//  ##########################################################################
		/**
		*  get the column name
		*  @param  p_Column column
		*  @return String the column name
		*/
		@Override
		public String getColumnName(int p_Column)
		{
			return new String[] { "Action", "DMX input", "Channel" }[p_Column];
		}

		//  ##########################################################################
		/**
		*  get the column class
		*  @param  p_Column column
		*  @return Class<?> the column class
		*/
		@Override
		public Class<?> getColumnClass(int p_Column)
		{
			return (p_Column == 2) ? Integer.class : String.class;
		}

		//  ##########################################################################
		/**
		*  is cell editable
		*  @param  p_Row row
		*  @param  p_Column column
		*  @return boolean the cell editable
		*/
		@Override
		public boolean isCellEditable(int p_Row, int p_Column)
		{
			return p_Column > 0;
		}

		//  ##########################################################################
		/**
		*  get the value at
		*  @param  p_Row row
		*  @param  p_Column column
		*  @return Object the value at
		*/
		public Object getValueAt(int p_Row, int p_Column)
		{
			RemoteAction o_RemoteAction = getRemoteAction(p_Row);
			if (p_Column == 0)
			{
				return o_RemoteAction.getActionName();
			}
			if (p_Column == 1)
			{
				return (o_RemoteAction.m_RemoteActionTrigger == null) ? "" : o_RemoteAction.m_RemoteActionTrigger.getName();
			}
			return o_RemoteAction.m_DMXChannel + 1;
		}

		//  ##########################################################################
		/**
		*  set the value at
		*  @param  p_Value value
		*  @param  p_Row row
		*  @param  p_Column column
		*  @return void
		*/
		@Override
		public void setValueAt(Object p_Value, int p_Row, int p_Column)
		{
			RemoteAction o_RemoteAction = getRemoteAction(p_Row);
			if (p_Column == 2)
			{
				o_RemoteAction.setDMXSource(o_RemoteAction.m_RemoteActionTrigger, Math.max(0, Math.min(512, (Integer) p_Value)) - 1);
				return;
			}
			RemoteActionTrigger o_Found = null;
			for (RemoteActionTrigger o_RemoteActionTrigger : getTriggers())
			{
				if (o_RemoteActionTrigger.getName().equals(p_Value))
				{
					o_Found = o_RemoteActionTrigger;
				}
			}
			o_RemoteAction.setDMXSource(o_Found, o_RemoteAction.m_DMXChannel);
		}
	}
}
