package JalviDex;
import DMX512.DMXUniverse;

import RalvaVex.DMXHardwareInterface;
import QuameZa.DMXControlComponentPool;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import ToolsGraphics.JCheckBox_MultiSelection;
import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{

	@LiveLanguageString
	public static String CHANNEL = "Channel";
	
	protected SinglePropertyChangeSupport m_PropertyChangeSupport;
	
	/**
	 * Zeichnet die Knoten (Geräte, Sektoren und Kanäle) im Baum der Geräte-Kanäle.
	 */
	public static class TreeCellRenderer_Device_Channels extends JPanel implements TreeCellRenderer
	{
		private JCheckBox_MultiSelection jCheckBox_Selection;
		private JLabelBackground jLabelIcon; 
		private JLabel jLabelNode;
		private StringBuilder m_StringBuilder;
		
		public TreeCellRenderer_Device_Channels()
		{
            initMembers();
            initComponents();
		}

		private void initMembers()
		{
			m_StringBuilder = new StringBuilder();
		}

		private void initComponents()
		{
            setLayout(new java.awt.GridBagLayout());
            setOpaque(false);
            setPreferredSize(new java.awt.Dimension(300, 24));

            jCheckBox_Selection = new JCheckBox_MultiSelection();
            java.awt.GridBagConstraints gridBagConstraints;
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            add(jCheckBox_Selection, gridBagConstraints);

            jLabelIcon = new JLabelBackground();
            jLabelIcon.setBackgroundOpaque(true);
            jLabelIcon.setBackgroundStyle(3);
            jLabelIcon.setMinimumSize(new java.awt.Dimension(24, 24));
            jLabelIcon.setPreferredSize(new java.awt.Dimension(24, 24));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
            add(jLabelIcon, gridBagConstraints);
            jLabelIcon.setVisible(true);
            
            jLabelNode = new JLabel();
            jLabelNode.setOpaque(true);
            jLabelNode.setMinimumSize(new java.awt.Dimension(150, 25));
            jLabelNode.setPreferredSize(new java.awt.Dimension(150, 25));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            add(jLabelNode, gridBagConstraints);
            jLabelNode.setVisible(true);
            setVisible(true);
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean isSelected, boolean expanded, boolean leaf, int row,
				boolean hasFocus)
		{
			Color textForeground, textBackground;
        	textBackground = tree.getBackground();
        	textForeground = UIManager.getColor("Tree.textForeground");
        	if(isSelected)
        	{
        		if(tree.hasFocus())
        		{
        			textForeground = UIManager.getColor("Tree.selectionForeground");
        			textBackground = UIManager.getColor("Tree.selectionBackground");        			
        		}
        		else
        		{
        			textForeground = UIManager.getColor("Tree.selectionInactiveForeground");
        			textBackground = UIManager.getColor("Tree.selectionInactiveBackground");
        		}
        	}
            jLabelIcon.setForeground(textForeground);
            jLabelIcon.setBackground(textBackground);
            
            jLabelNode.setForeground(textForeground);
            jLabelNode.setBackground(textBackground);
            
            if( !(value instanceof TreeNode_Device_Channel ) )
            	return this;

            TreeNode_Device_Channel o_DMXDeviceTreeNode_Channel = (TreeNode_Device_Channel) value;
			Object o_SourceObject = ((TreeNode_Device_Channel) value).getSourceObject();
			final TreeModel_Device_Channels o_DMXDeviceTreeModel_Channel = (TreeModel_Device_Channels) tree.getModel();
			final boolean boolIsEditorModel = o_DMXDeviceTreeModel_Channel.m_IsEditorModel;
				
			m_StringBuilder.delete( 0, m_StringBuilder.length());
			jLabelIcon.setIcon(null);
			if( o_SourceObject == null )
			{
				jLabelIcon.setVisible(false);
				jCheckBox_Selection.setVisible(false);
				jLabelNode.setText("-");
				
				jLabelIcon.setBackgroundImage(null);
				jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
			}
			else
			{
				if( o_SourceObject instanceof DMXDevice )
				{
					if( boolIsEditorModel )
					{
						//CheckBox ist auszublenden
						jCheckBox_Selection.setVisible(false);
					}
					else if(!boolIsEditorModel)
					{
						jCheckBox_Selection.setVisible(true);
					}
								
					jCheckBox_Selection.setSelection( o_DMXDeviceTreeNode_Channel.getSelectionFlag() );
					
					final DMXDevice o_DMXDevice = (DMXDevice) o_SourceObject;
					final Image o_Image = o_DMXDevice.getDeviceImage();
					jLabelIcon.setBackgroundImage(o_Image);
					if( o_Image == null )
						jLabelIcon.setVisible(false);
					else
						jLabelIcon.setVisible(true);
					m_StringBuilder.append(o_DMXDevice.getName());
					jLabelNode.setText( m_StringBuilder.toString());
				}
				else
				if( o_SourceObject instanceof DMXDeviceType.DMXDeviceSector )
				{
					DMXUniverse o_DMXUniverse = null;
					final DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = (DMXDeviceType.DMXDeviceSector) o_SourceObject;
					final TreeNode_Device_Channel o_DMXDeviceTreeNode = (TreeNode_Device_Channel) o_DMXDeviceTreeNode_Channel.getParent();
					if( o_DMXDeviceTreeNode != null )
					{
						final DMXDevice o_DMXDevice = (DMXDevice) o_DMXDeviceTreeNode.getSourceObject();
						if( o_DMXDevice != null )
						{
							final InternalSector o_InternalSector = o_DMXDevice.getInternalSector(o_DMXDeviceSector.getSectorIndex());
							if( o_InternalSector != null )
								o_DMXUniverse = o_InternalSector.getDMXUniverse();
						}
					}
					jLabelIcon.setBackgroundImage( null );
					jLabelIcon.setVisible(false);
					jCheckBox_Selection.setVisible(false);
					m_StringBuilder.append( DMXDeviceType.SECTORNAME);
					m_StringBuilder.append(" ");
					m_StringBuilder.append(o_DMXDeviceSector.getSectorIndex() + 1);
					if(o_DMXUniverse != null)
					{
						m_StringBuilder.append(" -> ");
						m_StringBuilder.append(o_DMXUniverse.getName());
						final int o_IntConnectionStatus = o_DMXUniverse.getConnectionStatus_Output();
						switch( o_IntConnectionStatus )
						{
							case 2:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONNECTED);
								break;
							case 3:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_PROGRESS);
								break;
							case 4:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CONNECTED);
								break;
							case 5:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CHECKED);
								break;
							case 6:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_SOMECHECKED);
								break;
							default:
								//undefinierter wert
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
								break;

						}
					}
					jLabelNode.setText(m_StringBuilder.toString());
				}
				else
				if( o_SourceObject instanceof DMXDeviceType.DMXDeviceChannelType )
				{
					final DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) o_SourceObject;
					jLabelIcon.setBackgroundImage(null);
					jLabelIcon.setVisible(false);
					jCheckBox_Selection.setVisible(true);
					if(isSelected)
					{
						jCheckBox_Selection.setSelection(1);
					}
					else
					{
						jCheckBox_Selection.setSelection(0);
					}
					jCheckBox_Selection.setEnabled(true);
					m_StringBuilder.append( CHANNEL );
					m_StringBuilder.append("_");
					m_StringBuilder.append( o_DMXDeviceChannelType.getChannelIndex() + 1 );
					m_StringBuilder.append(": ");
					m_StringBuilder.append( o_DMXDeviceChannelType.getChannelName() );
					
					jLabelNode.setText( m_StringBuilder.toString() );
					
				}
			}
				
			return this;
		}
		
	}
	
	
	public static class TreeModel_Device_Channels implements TreeModel
	{	
        protected TreeNode_Device_Channel m_Root;
        
		protected ArrayList<TreeModelListener> m_TreeModelListeners; 	//(TreeModelListener) collection of the TreeModelListener
    
        protected ArrayList<DMXDevice> m_DMXDevices;
        protected HashMap<String, DMXDevice> m_HashMapDMXDevices;
        protected final Object m_SyncDMXDevices = new Object();
	
    	protected SinglePropertyChangeSupport m_PropertyChangeSupport;
    	
        /**
		 * Sperrobjekt für den Zugriff auf die Listener
		 */
		private final Object m_SyncListeners = new Object();
		
	
		/**
		 * Gibt die Anzahl der Kinder der Node zurück.
		 * @param parent Ein Treenode des Baums
		 * @return Die Anzahl der Kinder
		 */
		@Override
		public int getChildCount(Object parent)
		{
			if(parent instanceof TreeNode_Device_Channel)
				return ((TreeNode_Device_Channel) parent).getChildCount();
		
			return 0;
		}
		
		/**
		 * Gibt zurück, ob die Node ein Blatt-Element ist.
		 * @param node Ein Treenode des Baums
		 * @return true: Die Node ist ein Blatt-Element; false: Sie ist es nicht
		 */
		@Override
		public boolean isLeaf(Object node)
		{
			if(node instanceof TreeNode_Device_Channel)
				return ((TreeNode_Device_Channel) node).isLeaf();
			
			return true;
		}
	
		/**
		 * Muss vorhanden sein, damit das TreeModel-Interface erfüllt wird.
		 * Macht aber in Bezug auf die Geräte-Verwaltung keinen Sinn und bleibt daher leer.
		 * @param path
		 * @param newValue
		 */
		@Override
		public void valueForPathChanged(TreePath path, Object newValue) 
		{
		}
	
		/**
		 * Gibt den Index von einem Untergeordnetem Element zu seinem ParentElement.
		 * @param parent
		 * @param child
		 * @return
		 */
		@Override
		public int getIndexOfChild(Object parent, Object child)
		{
			if(parent instanceof TreeNode_Device_Channel)
				return ((TreeNode_Device_Channel) parent).getIndex(((TreeNode_Device_Channel) child));
	
			return 0;
		}
	
		
		public ArrayList<TreeNode_Device_Channel> getArrayListPathToRoot( TreeNode_Device_Channel p_TreeNode)
		{
			final ArrayList<TreeNode_Device_Channel> o_ArrayListPathToRoot = new ArrayList<TreeNode_Device_Channel>();
			TreeNode_Device_Channel o_TreeNode = p_TreeNode;
			while( o_TreeNode != null )
			{
				o_ArrayListPathToRoot.add(0, o_TreeNode);
				o_TreeNode = (TreeNode_Device_Channel) o_TreeNode.getParent();
			}
			return o_ArrayListPathToRoot;
		}
		
		public Object[] getPathToRoot(TreeNode_Device_Channel p_DeviceNode)
		{
			final ArrayList<TreeNode_Device_Channel> o_ArrayListPathToRoot = getArrayListPathToRoot(p_DeviceNode);
			final Object[] o_PathToRoot = new TreeNode_Device_Channel[o_ArrayListPathToRoot.size()];
			for(int intNode = 0; intNode < o_ArrayListPathToRoot.size(); intNode++)
				o_PathToRoot[intNode] = o_ArrayListPathToRoot.get( intNode );
			return o_PathToRoot;
		}
	
		public TreePath getTreePathToRoot( TreeNode_Device_Channel p_DeviceNode )
		{
			return new TreePath( getPathToRoot( p_DeviceNode ) );
		}

		public TreePath getTreePathToRoot( DMXDevice p_DMXDevice )
		{
			if( p_DMXDevice == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceTreeNode = getTreeNodeDMXDevice( p_DMXDevice );
			return new TreePath( getPathToRoot(o_DMXDeviceTreeNode) );
		}

		
		public TreePath getTreePathToRoot( DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector )
		{
			if( p_DMXDeviceSector == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceChannelTypeTreeNode = getTreeNodeDMXDeviceSector( p_DMXDevice, p_DMXDeviceSector);
			return new TreePath( getPathToRoot( o_DMXDeviceChannelTypeTreeNode) );
		}
		
		public TreePath getTreePathToRoot( DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType )
		{
			if( p_DMXDeviceChannelType == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceChannelTypeTreeNode = getTreeNodeDMXDeviceChannelDecription( p_DMXDevice, p_DMXDeviceSector, p_DMXDeviceChannelType);
			return new TreePath( getPathToRoot( o_DMXDeviceChannelTypeTreeNode) );
		}
		
		public TreeNode_Device_Channel getTreeNode( TreeNode_Device_Channel p_ParentNode, Object p_SourceObject )
		{
			if( p_ParentNode == null)
				p_ParentNode = (TreeNode_Device_Channel) getRoot();
			final ArrayList<TreeNode_Device_Channel> o_Children = p_ParentNode.getChildren();
			TreeNode_Device_Channel o_ChildNode = null;
			for( int intChild = 0; intChild < o_Children.size(); intChild++ )
			{
				o_ChildNode = (TreeNode_Device_Channel) p_ParentNode.getChildAt(intChild);
				if( o_ChildNode == null)
					continue;
				else
					if( o_ChildNode.getSourceObject() == p_SourceObject )
						return o_ChildNode;
			}
			return null;
		}

		/**
		 * Gibt den Knoten des Gerätes zurück.
		 * null: Das Gerät ist im Baum nicht vorhanden
		 * @param p_DMXDevice
		 * @return
		 */
		public TreeNode_Device_Channel getTreeNodeDMXDevice(final DMXDevice p_DMXDevice )
		{		
			if( p_DMXDevice == null )
				return null;
			final TreeNode_Device_Channel o_Root = ( TreeNode_Device_Channel) getRoot();
			return getTreeNode(o_Root, p_DMXDevice);
		}	
		
		public TreeNode_Device_Channel getTreeNodeDMXDeviceSector(final DMXDevice p_DMXDevice, final DMXDeviceType.DMXDeviceSector p_DMXDeviceSector)
		{
			if( p_DMXDevice == null || p_DMXDeviceSector == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceTreeNode = getTreeNodeDMXDevice(p_DMXDevice);
			if( o_DMXDeviceTreeNode == null )
				return null;
			return getTreeNode(o_DMXDeviceTreeNode, p_DMXDeviceSector);
		}
		
		public TreeNode_Device_Channel getTreeNodeDMXDeviceChannelDecription(final DMXDevice p_DMXDevice, final DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, final DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType)
		{
			if( p_DMXDevice == null || p_DMXDeviceChannelType == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceTreeNode = getTreeNodeDMXDevice(p_DMXDevice);
			if( o_DMXDeviceTreeNode == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceSectorTreeNode = getTreeNodeDMXDeviceSector(p_DMXDevice, p_DMXDeviceSector);
			return getTreeNode(o_DMXDeviceSectorTreeNode, p_DMXDeviceChannelType);
		}
	
		/**
		 * Fügt dem internen Daten einen erhaltenen ViewController hinzu
		 * @param p_TreeModelListener ViewController, der als Listener hinzugefügt werden soll
		 */
		@Override
		public void addTreeModelListener(TreeModelListener p_TreeModelListener)
		{
			if( p_TreeModelListener == null)
				return;
			synchronized( m_SyncListeners )
			{
				if(m_TreeModelListeners.contains(p_TreeModelListener))
					return;
				m_TreeModelListeners.add(p_TreeModelListener);
			}
		}
	
		/**
		 * Entfernt den Listener aus der internen Collection
		 * @param p_TreeModelListener ViewController der aus der Collection entfernt werden soll
		 */
		@Override
		public void removeTreeModelListener(TreeModelListener p_TreeModelListener)
		{
			synchronized( m_SyncListeners )
			{
				if(p_TreeModelListener == null)
					return;
				m_TreeModelListeners.remove(p_TreeModelListener);
			}
		}
	
		protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
		{
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized( m_SyncListeners )
			{
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				// Lazily create the event:
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				o_Listeners.get(intListener).treeNodesInserted(e);
			}
		}
	
		protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
		{
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized( m_SyncListeners )
			{
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				// Lazily create the event:
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				o_Listeners.get(intListener).treeNodesRemoved(e);
			}
		}

		private void invokeTreeNodeChanged(TreeNode_Device_Channel p_ChangedTreeNode)
		{
			if( p_ChangedTreeNode == null )
				return;
						
			final TreeNode_Device_Channel o_ParentNode = (TreeNode_Device_Channel) p_ChangedTreeNode.getParent();
			if(o_ParentNode == null)
			{
				if( p_ChangedTreeNode == getRoot() )
					fireTreeNodesChanged( this, getPathToRoot(p_ChangedTreeNode), null, null);
			}
			else
			{
				final int[] o_Indexs = new int[1];
				o_Indexs[0] = o_ParentNode.getIndex( p_ChangedTreeNode );
				if(o_Indexs[0] != -1)
				{
					final Object[] o_Childs = new Object[1];
					o_Childs[0] = p_ChangedTreeNode;
					fireTreeNodesChanged( this, getPathToRoot(o_ParentNode), o_Indexs, o_Childs );
				}
			}
		}
		
		public void fireTreeNodeChanged(final TreeNode p_ChangedTreeNode)
		{
			if( p_ChangedTreeNode == null )
				return;
			invokeTreeNodeChanged( ( TreeNode_Device_Channel ) p_ChangedTreeNode );
		}
		
		private void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
		{
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized( m_SyncListeners )
			{
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				// Lazily create the event:
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				o_Listeners.get(intListener).treeNodesChanged(e);
			}
		}
	
		public void fireTreeStructureChanged()
		{
			if(m_Root == null)
				return;
			
			final int[] o_Indexs = new int[1];
			final Object[] o_Childs = new Object[1];
			o_Indexs[0] = 0;
			o_Childs[0] = m_Root;
			fireTreeStructureChanged(this, getPathToRoot(m_Root), o_Indexs, o_Childs);
		}
		
		public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
		{
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized( m_SyncListeners )
			{
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				// Lazily create the event:
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				o_Listeners.get(intListener).treeStructureChanged(e);
			}
		}
		
		
		
		
		
		
		    public int getDMXDeviceCount() 
		    {
		    	synchronized( m_SyncDMXDevices )
		    	{
		    		return m_DMXDevices.size();
		    	}
		    }
	
		    public ArrayList<DMXDevice> getDMXDevices() 
		    {
		        return m_DMXDevices;
		    }
	
		    public DMXDevice getDMXDevice( final int p_Index ) 
		    {
		    	synchronized(m_SyncDMXDevices)
		    	{
			        if (p_Index < 0 || p_Index >= m_DMXDevices.size()) {
			             return null;
			        }
		    		final DMXDevice o_DMXDevice = m_DMXDevices.get(p_Index); 
			        return o_DMXDevice;
		    	}
		    }

		    public DMXDevice getDMXDevice( final String p_ID ) 
		    {
		    	if( p_ID == null )
		    		return null;
		        final DMXDevice o_DMXDevice = m_HashMapDMXDevices.get( p_ID );
		        return o_DMXDevice;
		    }



		    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) 
		    {
		    	
		        if (p_PropertyChangeListener == null) 
		        {
		            return;
		        }
		        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		    }

		    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) 
		    {
			    m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
		    }

			/**
			 * Gibt die Listeners des PropertyChanges zurück
			 * @return
			 */
			public PropertyChangeListener[] getPropertyChangeListeners() 
			{
				return m_PropertyChangeSupport.getPropertyChangeListeners();
			}

			/**
			 * 
			 * Gibt die Listeners des PropertyChanges zurück
			 * @param p_PropertyName Name der Eigenschaft
			 * @return
			 */
			public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName) 
			{
				return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
			}
			
			/**
			 * Gibt true zurück wenn ein nicht leerer Listener zu dem Posten der Eigenschaft registriert ist
			 * @param p_PropertyName
			 * @return
			 */
			public boolean hasListeners(String p_PropertyName)
			{
				return m_PropertyChangeSupport.hasListeners(p_PropertyName);
			}
		    
	}

}
