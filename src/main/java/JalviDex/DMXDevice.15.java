/*
 * Builds two Swing tree models over DMX devices and their control types, plus the payload objects
 * their nodes carry. TreeModel_DMXControlType_Devices puts control-type nodes under the root and
 * device nodes beneath each one. TreeModel_Device_DMXControlTypes puts device nodes under the root
 * and one node per control type beneath each device. Each model copies its listener list under a
 * private lock before dispatching tree events. The first model keeps its tree current by handling
 * device property events: a device-type change moves the device's nodes, and a name change resorts
 * them. The second model subscribes to a device when addDMXDevice accepts it and reports the
 * addition as a property event.
 */
package JalviDex;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

//******************************************************************************************************************************
public class DMXDevice implements  Externalizable,PropertyChangeListener,DMXControlComponentPool,DMXDeviceFilter.FilterInterface
	{
	/**
	 * Property change support that belongs to the device itself; each nested tree model keeps its
	 * own separate support object for its own listeners.
	 */
	protected SinglePropertyChangeSupport m_PropertyChangeSupport;
//##############################################################################################################################
	public static class TreeSource_DMXControlType extends TreeSource
		{
		/**
		 * The description ID and name are read once, in the constructor, so this payload keeps
		 * those values even if the description later returns different ones. getTreeNode matches
		 * control-type nodes by this ID string, not by object identity.
		 */
		private String m_DMXControlDescriptionID;
		private String m_DMXControlDescriptionName;

		/**
		 * Both the control type and its description must be non-null here, or the constructor
		 * throws NullPointerException.
		 */
		public TreeSource_DMXControlType(DMXControlComponent.DMXControlType p_DMXControlType)
			{
			m_DMXControlDescriptionID=p_DMXControlType.getDMXControlDescription().getID();
			m_DMXControlDescriptionName=p_DMXControlType.getDMXControlDescription().getName();
			}

		public String getDMXControlDescriptionID()
			{
			return m_DMXControlDescriptionID;
			}
		public String getDMXControlDescriptionName()
			{
			return m_DMXControlDescriptionName;
			}
		}
//##############################################################################################################################
	public static class TreeSource_DMXDevice extends TreeSource
		{
		/**
		 * The device reference stays live, so getDMXDeviceName asks the device each time and a
		 * rename shows without rebuilding this payload.
		 */
		private DMXDevice m_DMXDevice;
		private String m_DMXDeviceID;

		public TreeSource_DMXDevice(DMXDevice p_DMXDevice)
			{
			m_DMXDevice=p_DMXDevice;
			m_DMXDeviceID=p_DMXDevice.getID();
			}

		public DMXDevice getDMXDevice()
			{
			return m_DMXDevice;
			}
		public String getDMXDeviceName()
			{
			return m_DMXDevice.getName();
			}
		}
//##############################################################################################################################
	public static class TreeSource_DMXControlType_Device extends TreeSource
		{
		/**
		 * Payload for a node that pairs one control type with one device; getTreeNode compares
		 * both parts by reference.
		 */
		private DMXControlComponent.DMXControlType m_DMXControlType;
		private DMXDevice m_DMXDevice;

		public TreeSource_DMXControlType_Device(DMXControlComponent.DMXControlType p_DMXControlType,DMXDevice p_DMXDevice)
			{
			m_DMXControlType=p_DMXControlType;
			m_DMXDevice=p_DMXDevice;
			}

		public DMXControlComponent.DMXControlType getDMXControlType()
			{
			return m_DMXControlType;
			}
		public DMXDevice getDMXDevice()
			{
			return m_DMXDevice;
			}
		}
//##############################################################################################################################
	public interface TreeModel_Devices extends TreeModel
		{
		/**
		 * Lets callers outside the model request a change event for one node; the event is built
		 * from the node's parent and its index there.
		 */
		public void fireTreeNodeChanged(TreeNode p_TreeNode);

		public TreePath getTreePathToRoot(TreeNode_ControlType_Device p_Node);
		/**
		 * Returns null when no node pairs exactly this device with exactly this control-type
		 * object.
		 */
		public TreeNode_ControlType_Device getTreeNode(DMXDevice p_DMXDevice,DMXControlComponent.DMXControlType p_DMXControlType);
		}
//##############################################################################################################################
	public static class TreeModel_DMXControlType_Devices implements TreeModel_Devices,PropertyChangeListener
		{
		/**
		 * The root carries a null source object, so it never matches a lookup by source object.
		 */
		protected TreeNode_ControlType_Device m_Root=new TreeNode_ControlType_Device(null,this);
		protected ArrayList<TreeModelListener> m_TreeModelListeners=new ArrayList<TreeModelListener>();
		protected ArrayList<DMXDevice> m_DMXDevices=new ArrayList<DMXDevice>();
		protected SinglePropertyChangeSupport m_PropertyChangeSupport=new SinglePropertyChangeSupport(this);

		/**
		 * Guards m_TreeModelListeners; each fire method holds it only long enough to copy the
		 * list.
		 */
		private final Object m_SyncListeners=new Object();
//==============================================================================================================================
		@Override
		public TreeNode_ControlType_Device getChild(Object parent,int index)
			{
			// Objects that are not tree nodes of this model report no children, and getChildCount
			// reports 0 for them.
			if(parent instanceof TreeNode_ControlType_Device==true)
				{
				return ((TreeNode_ControlType_Device)parent).getChildAt(index);
				}
			return null;
			}
//------------------------------------------------------------------------------------------------------------------------------
		@Override
		public int getChildCount(Object parent)
			{
			if(parent instanceof TreeNode_ControlType_Device==true)
				{
				return ((TreeNode_ControlType_Device)parent).getChildCount();
				}
			return 0;
			}
//------------------------------------------------------------------------------------------------------------------------------
		@Override
		public boolean isLeaf(Object node)
			{
			// Any foreign object counts as a leaf, so a JTree never tries to expand it.
			if(node instanceof TreeNode_ControlType_Device==true)
				{
				return ((TreeNode_ControlType_Device)node).isLeaf();
				}
			return true;
			}
//------------------------------------------------------------------------------------------------------------------------------
		@Override
		public void valueForPathChanged(TreePath path,Object newValue)
			{
			}
//------------------------------------------------------------------------------------------------------------------------------
		@Override
		public int getIndexOfChild(Object parent,Object child)
			{
			if(parent instanceof TreeNode_ControlType_Device==true)
				{
				// The child is cast without a check, so a child of any other type throws
				// ClassCastException.
				return ((TreeNode_ControlType_Device)parent).getIndex((TreeNode_ControlType_Device)child);
				}
			return 0;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public ArrayList<TreeNode_ControlType_Device> getArrayListPathToRoot(TreeNode_ControlType_Device p_HardwareNode)
			{
			// Walks parent links from the given node up to the root and inserts each node at the
			// front, so the list ends up ordered root first. Example: device node D under type
			// node T under root R gives [D], then [T,D], then [R,T,D]. A null node gives an empty
			// list.
			ArrayList<TreeNode_ControlType_Device> o_ArrayListPathToRoot=new ArrayList<TreeNode_ControlType_Device>();
			TreeNode_ControlType_Device o_TreeNode=p_HardwareNode;
			while(o_TreeNode!=null)
				{
				o_ArrayListPathToRoot.add(0,o_TreeNode);
				o_TreeNode=o_TreeNode.getParent();
				}
			return o_ArrayListPathToRoot;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public Object[] getPathToRoot(TreeNode_ControlType_Device p_Node)
			{
			// Copies the root-first list into a typed array for TreePath and the TreeModelEvent
			// constructors.
			ArrayList<TreeNode_ControlType_Device> o_ArrayListPathToRoot=getArrayListPathToRoot(p_Node);
			TreeNode_ControlType_Device[] o_PathToRoot=new TreeNode_ControlType_Device[o_ArrayListPathToRoot.size()];
			for(int intNode=0;intNode<o_ArrayListPathToRoot.size();intNode++)
				{
				o_PathToRoot[intNode]=o_ArrayListPathToRoot.get(intNode);
				}
			return o_PathToRoot;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public TreePath getTreePathToRoot(TreeNode_ControlType_Device p_Node)
			{
			// TreePath rejects a null or empty path array, so a null node returns null here rather
			// than reaching the constructor.
			if(p_Node==null)
				return null;

			return(new TreePath(getPathToRoot(p_Node)));
			}
//------------------------------------------------------------------------------------------------------------------------------
		public TreeNode_ControlType_Device getTreeNode(TreeNode_ControlType_Device p_ParentNode,Object p_SourceObject)
			{
			// A null parent means a search of the root's direct children. The match is by
			// reference (==), so a new payload holding the same data does not match an existing
			// node.
			if(p_ParentNode==null)
				p_ParentNode=(TreeNode_ControlType_Device)getRoot();
			ArrayList<TreeNode_ControlType_Device> o_Children=p_ParentNode.getChildren();
			for(int intChild=0;intChild<o_Children.size();intChild++)
				{
				TreeNode_ControlType_Device o_ChildNode=p_ParentNode.getChildAt(intChild);
				if(o_ChildNode!=null)
					{
					if(o_ChildNode.getSourceObject()==p_SourceObject)
						return o_ChildNode;
					}
				}
			return null;
			}
//------------------------------------------------------------------------------------------------------------------------------
		// Finds the control type node first, then the device node below it
		public TreeNode_ControlType_Device getTreeNode(DMXDevice p_DMXDevice,DMXControlComponent.DMXControlType p_DMXControlType)
			{
			if(p_DMXDevice==null)
				return null;
			if(p_DMXControlType==null)
				return null;
			// This one variable holds the loop result: each iteration that does not match sets it
			// back to null, so after the loop it is non-null only if a break happened.
			TreeNode_ControlType_Device o_TreeNode_ControlType_Device=null;

			TreeNode_ControlType_Device o_Root=m_Root;
			if(o_Root==null)
				return null;

			ArrayList<TreeNode_ControlType_Device> o_ChildNodes=o_Root.getChildren();

			for(int intChildNode=0;intChildNode<o_ChildNodes.size();intChildNode++)
				{
				o_TreeNode_ControlType_Device=o_ChildNodes.get(intChildNode);
				if(o_TreeNode_ControlType_Device==null)
					continue;

				// Assumes every direct child of the root carries a TreeSource_DMXControlType; a
				// child with any other payload type throws ClassCastException.
				TreeSource_DMXControlType o_TreeSource_DMXControlType=(TreeSource_DMXControlType)o_TreeNode_ControlType_Device.getSourceObject();
				if(o_TreeSource_DMXControlType==null)
					continue;
				// Control types match by description ID string, so two DMXControlType objects that
				// share one description resolve to the same node.
				if(o_TreeSource_DMXControlType.getDMXControlDescriptionID().equals(p_DMXControlType.getDMXControlDescription().getID())==true)
					{
					break;
					}
				o_TreeNode_ControlType_Device=null;
				}
			if(o_TreeNode_ControlType_Device==null)
				return null;
			o_ChildNodes=o_TreeNode_ControlType_Device.getChildren();
			// Reset before the second loop so that a control-type node with no children yields
			// null.
			o_TreeNode_ControlType_Device=null;

			for(int intChildNode=0;intChildNode<o_ChildNodes.size();intChildNode++)
				{
				o_TreeNode_ControlType_Device=o_ChildNodes.get(intChildNode);
				if(o_TreeNode_ControlType_Device==null)
					continue;

				TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device=(TreeSource_DMXControlType_Device)o_TreeNode_ControlType_Device.getSourceObject();
				if(o_TreeSource_DMXControlType_Device==null)
					continue;
				// Both the device and the control type must be the very same objects stored in the
				// payload; equal but distinct objects do not match.
				if(o_TreeSource_DMXControlType_Device.getDMXDevice()==p_DMXDevice)
					{
					if(o_TreeSource_DMXControlType_Device.getDMXControlType()==p_DMXControlType)
						{
						break;
						}
					}
				o_TreeNode_ControlType_Device=null;
				}
			return o_TreeNode_ControlType_Device;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void addTreeModelListener(TreeModelListener p_TreeModelListener)
			{
			// A null listener is ignored and a listener already registered is not added twice, so
			// a single remove call always drops it completely.
			if(p_TreeModelListener==null)
				return;

			synchronized(m_SyncListeners)
				{
				if(m_TreeModelListeners.contains(p_TreeModelListener)==true)
					return;

				m_TreeModelListeners.add(p_TreeModelListener);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void removeTreeModelListener(TreeModelListener p_TreeModelListener)
			{
			synchronized(m_SyncListeners)
				{
				if(p_TreeModelListener==null)
					return;

				m_TreeModelListeners.remove(p_TreeModelListener);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		protected void fireTreeNodesInserted(Object source,Object[] path,int[] childIndices,Object[] children)
			{
			ArrayList<TreeModelListener> o_Listeners;

			// The listener list is copied under the lock and dispatched outside it, so a listener
			// may add or remove listeners during its callback without a
			// ConcurrentModificationException, and the lock is never held while calling out.
			synchronized(m_SyncListeners)
				{
				o_Listeners=new ArrayList<>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
				}
			TreeModelEvent e=null;

			for(int i=0;i<o_Listeners.size();i++)
				{
				// The event is created on first use, so nothing is allocated when there are no
				// listeners; every listener receives the same event instance.
				if(e==null)
					{
					e=new TreeModelEvent(source,path,childIndices,children);
					}
				o_Listeners.get(i).treeNodesInserted(e);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		protected void fireTreeNodesRemoved(Object source,Object[] path,int[] childIndices,Object[] children)
			{
			ArrayList<TreeModelListener> o_Listeners;

			// Same snapshot-then-dispatch pattern as fireTreeNodesInserted.
			synchronized(m_SyncListeners)
				{
				o_Listeners=new ArrayList<>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
				}
			TreeModelEvent e=null;

			for(int i=0;i<o_Listeners.size();i++)
				{
				if(e==null)
					{
					e=new TreeModelEvent(source,path,childIndices,children);
					}
				o_Listeners.get(i).treeNodesRemoved(e);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		private void invokeTreeNodeChanged(final TreeNode_ControlType_Device p_ChangedTreeNode)
			{
			if(p_ChangedTreeNode==null)
				return;

			// A node without a parent gets an event only if it is the root. In that case the path
			// is the root alone and the indices and children are null, which is how Swing reports
			// a change to the root.
			TreeNode_ControlType_Device o_ParentNode=p_ChangedTreeNode.getParent();
			if(o_ParentNode==null)
				{
				if(p_ChangedTreeNode==getRoot())
					{
					fireTreeNodesChanged(this,getPathToRoot(p_ChangedTreeNode),null,null);
					}
				}
			else
				{
				int o_Indexs[]=new int[1];
				// Example: a node that is the third child of type node T under root R gives the
				// path [R,T], the indices [2] and the children [node]. A node that its parent no
				// longer lists (index -1) gives no event.
				o_Indexs[0]=o_ParentNode.getIndex(p_ChangedTreeNode);
				if(o_Indexs[0]==-1)
					return;
				Object o_Childs[]=new Object[1];
				o_Childs[0]=p_ChangedTreeNode;

				fireTreeNodesChanged(this,getPathToRoot(o_ParentNode),o_Indexs,o_Childs);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void fireTreeNodeChanged(final TreeNode p_ChangedTreeNode)
			{
			if(p_ChangedTreeNode==null)
				return;
			// The cast throws ClassCastException for any TreeNode that is not a
			// TreeNode_ControlType_Device.
			invokeTreeNodeChanged((TreeNode_ControlType_Device)p_ChangedTreeNode);
			}
//------------------------------------------------------------------------------------------------------------------------------
		private void fireTreeNodesChanged(Object source,Object[] path,int[] childIndices,Object[] children)
			{
			ArrayList<TreeModelListener> o_Listeners;

			// Same snapshot-then-dispatch pattern as fireTreeNodesInserted, delivered as
			// treeNodesChanged.
			synchronized(m_SyncListeners)
				{
				o_Listeners=new ArrayList<>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
				}
			TreeModelEvent e=null;

			for(int i=0;i<o_Listeners.size();i++)
				{
				if(e==null)
					{
					e=new TreeModelEvent(source,path,childIndices,children);
					}
				o_Listeners.get(i).treeNodesChanged(e);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void fireTreeStructureChanged()
			{
			if(m_Root==null)
				return;
			// Reports a structure change with the path [root], index 0 and the root as the child.
			// A JTree reloads everything below the last path component, which here is the whole
			// tree.
			int o_Indexs[]=new int[1];
			Object o_Childs[]=new Object[1];
			o_Indexs[0]=0;
			o_Childs[0]=m_Root;
			fireTreeStructureChanged(this,getPathToRoot(m_Root),o_Indexs,o_Childs);
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void fireTreeStructureChanged(Object source,Object[] path,int[] childIndices,Object[] children)
			{
			ArrayList<TreeModelListener> o_Listeners;

			synchronized(m_SyncListeners)
				{
				o_Listeners=new ArrayList<>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
				}
			TreeModelEvent e=null;
			for(int i=0;i<o_Listeners.size();i++)
				{
				if(e==null)
					{
					e=new TreeModelEvent(source,path,childIndices,children);
					}
				o_Listeners.get(i).treeStructureChanged(e);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		public int getDMXDeviceCount()
			{
			return m_DMXDevices.size();
			}
//------------------------------------------------------------------------------------------------------------------------------
		public ArrayList<DMXDevice> getDMXDevices()
			{
			// Returns the model's own list, not a copy, so changes the caller makes to it go
			// straight into the model.
			return m_DMXDevices;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public DMXDevice getDMXDevice(int p_Index)
			{
			// An index out of range returns null instead of throwing.
			if(p_Index>=0&&p_Index<m_DMXDevices.size())
				return m_DMXDevices.get(p_Index);
			return null;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
			{
			// A null listener is ignored on add; remove passes its argument straight to the
			// support object.
			if(p_PropertyChangeListener==null)
				return;
			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
			{
			m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
			}
//------------------------------------------------------------------------------------------------------------------------------
		@SuppressWarnings({"unchecked", "rawtypes"})
		@Override
		public void propertyChange(PropertyChangeEvent evt)
			{
			// Only events whose source is a DMXDevice are handled, and only the two property names
			// below; all other events are ignored.
			if(evt.getSource() instanceof DMXDevice==true)
				{
				if("dmxdeviceDMXDeviceType".equals(evt.getPropertyName())==true)
					{
					// Move the device's nodes from the old type's control types to the new type's
					DMXDevice o_DMXDevice=(DMXDevice)evt.getSource();
					{
					// The old value is the device's previous type. For each of its control types,
					// the control-type node is found by description ID and the device's own node
					// under it is removed. The control-type node itself stays in place.
					DMXDeviceType o_DMXDeviceType=(DMXDeviceType)evt.getOldValue();
					if(o_DMXDeviceType!=null)
					for(int intDMXControlType=o_DMXDeviceType.getDMXControlTypeCount()-1;intDMXControlType>=0;intDMXControlType--)
						{
						DMXControlComponent.DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
						if(o_DMXControlType==null)
							continue;

						TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType=getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
						if(o_TreeNode_DMXControlType==null)
							continue;

						TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlTypeDevice=getDMXControlTypeDeviceNode(o_TreeNode_DMXControlType,o_DMXControlType,o_DMXDevice);
						if(o_TreeNode_DMXControlTypeDevice!=null)
							{
							removeChild(o_TreeNode_DMXControlType,o_TreeNode_DMXControlTypeDevice);
							}
						}
					}
					{
					DMXDeviceType o_DMXDeviceType=(DMXDeviceType)evt.getNewValue();
					// When the new type is null the method returns after the removal step, so the
					// device no longer appears under any control type.
					if(o_DMXDeviceType==null)
						return;

					for(int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
						{
						DMXControlComponent.DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);

						// A missing control-type node is created on demand and added to the root,
						// and the device node is added only if none exists yet, so a repeated
						// event does not create duplicate nodes.
						TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType=getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
						if(o_TreeNode_DMXControlType==null)
							{
							o_TreeNode_DMXControlType=new TreeNode_ControlType_Device<TreeSource_DMXControlType>(new TreeSource_DMXControlType(o_DMXControlType),this);
							addChild((TreeNode_ControlType_Device)getRoot(),o_TreeNode_DMXControlType);
							}

						TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlTypeDevice=getDMXControlTypeDeviceNode(o_TreeNode_DMXControlType,o_DMXControlType,o_DMXDevice);
						if(o_TreeNode_DMXControlTypeDevice==null)
							{
							o_TreeNode_DMXControlTypeDevice=new TreeNode_ControlType_Device<TreeSource_DMXControlType_Device>(new TreeSource_DMXControlType_Device(o_DMXControlType,o_DMXDevice),this);
							addChild(o_TreeNode_DMXControlType,o_TreeNode_DMXControlTypeDevice);
							}
						}
					}
					}
				else if("dmxdeviceDeviceName".equals(evt.getPropertyName())==true)
					{
					DMXDevice o_DMXDevice=(DMXDevice)evt.getSource();
					// A device without a type has no nodes in this model, so there is nothing to
					// resort.
					DMXDeviceType o_DMXDeviceType=o_DMXDevice.getDMXDeviceType();
					if(o_DMXDeviceType==null)
						return;
					ArrayList<TreeNode_ControlType_Device> o_TreeNode_ControlTypes=new ArrayList<TreeNode_ControlType_Device>();
					for(int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
						{
						DMXControlComponent.DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
						if(o_DMXControlType==null)
							continue;

						TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType=getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
						if(o_TreeNode_DMXControlType==null)
							continue;
						// Two control types can share one description ID and therefore one node;
						// the contains check resorts each node only once.
						if(o_TreeNode_ControlTypes.contains(o_TreeNode_DMXControlType)==true)
							continue;
						o_TreeNode_ControlTypes.add(o_TreeNode_DMXControlType);
						}
					for(int intNode=0;intNode<o_TreeNode_ControlTypes.size();intNode++)
						{
						TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType=o_TreeNode_ControlTypes.get(intNode);
						if(o_TreeNode_DMXControlType==null)
							continue;

						// Each control-type node reorders its children around the renamed device.
						o_TreeNode_DMXControlType.resort(o_DMXDevice);
						}
					// A single structure change for the whole tree follows all the resorts instead
					// of one event per node, so views reload from the root.
					fireTreeStructureChanged();
					}
				}
			}
		}
//##############################################################################################################################
	public static class TreeModel_Device_DMXControlTypes implements TreeModel_Devices,PropertyChangeListener
		{
		/**
		 * Names of property events this model fires to its own listeners when a device enters or
		 * leaves the model.
		 */
		public static final String PROP_DMXDEVICETREEMODEL_DEVICEADDED="dmxdevicetreemodelDMXDeviceAdded";
		public static final String PROP_DMXDEVICETREEMODEL_DEVICEREMOVED="dmxdevicetreemodelDMXDeviceRemoved";

		protected TreeNode_ControlType_Device m_Root;
		protected ArrayList<TreeModelListener> m_TreeModelListeners;
		protected ArrayList<DMXDevice> m_DMXDevices;
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;

		private final Object m_SyncListeners=new Object();
//==============================================================================================================================
		public TreeModel_Device_DMXControlTypes()
			{
			// The support object and the device list are created first, then the root and the
			// listener list.
			initMembers();
			m_Root=new TreeNode_ControlType_Device(null,this);
			m_TreeModelListeners=new ArrayList<TreeModelListener>();
			}
//------------------------------------------------------------------------------------------------------------------------------
		private void initMembers()
			{
			m_PropertyChangeSupport=new SinglePropertyChangeSupport(this);
			m_DMXDevices=new ArrayList<DMXDevice>();
			}
//------------------------------------------------------------------------------------------------------------------------------
		@SuppressWarnings({"unchecked", "rawtypes"})
		public void addDMXDevice(DMXDevice p_DMXDevice)
			{
			// A null device, a device already in the model, or a device with no type is ignored;
			// it gets no node and no subscription.
			if(p_DMXDevice==null)
				return;
			if(m_DMXDevices.contains(p_DMXDevice)==true)
				return;

			DMXDeviceType o_DMXDeviceType=p_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType==null)
				return;

			// The device is recorded before this model subscribes to it, so the duplicate check
			// above also prevents a second subscription.
			m_DMXDevices.add(p_DMXDevice);

			p_DMXDevice.addPropertyChangeListener(this);

			TreeNode_ControlType_Device o_RootNode=(TreeNode_ControlType_Device)getRoot();

			// The device node goes directly under the root, then one child per control type
			// follows in the type's own order. Example: a device type with three control types
			// gives root, then the device node, then three children.
			TreeSource_DMXDevice o_TreeSource_DMXDevice=new TreeSource_DMXDevice(p_DMXDevice);
			TreeNode_ControlType_Device<TreeSource_DMXDevice> o_DMXDeviceNode=new TreeNode_ControlType_Device<TreeSource_DMXDevice>(o_TreeSource_DMXDevice,this);
			addChild(o_RootNode,o_DMXDeviceNode);
			for(int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
				{
				DMXControlComponent.DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
				TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice=new TreeSource_DMXControlType_Device(o_DMXControlType,p_DMXDevice);

				TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDevice_Node=new TreeNode_ControlType_Device<TreeSource_DMXControlType_Device>(o_TreeSource_DMXControlTypeDevice,this);
				addChild(o_DMXDeviceNode,o_TreeSource_DMXControlTypeDevice_Node);
				}
			// The old value is null and the new value is the added device, so listeners can tell
			// this event apart as an addition.
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEADDED,null,p_DMXDevice);
			}
		}
	}
