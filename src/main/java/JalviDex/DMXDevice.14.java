package JalviDex;
import DMX512.DMXUniverse;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{
	protected		SinglePropertyChangeSupport								m_PropertyChangeSupport;


	/**************************************************************************/
	public static class TreeSource
	/**************************************************************************/
	{
		protected		boolean													m_IsFadeDefault;


		/**********************************************************************/
		public TreeSource()
		/**********************************************************************/
		{
			initMembers();
		}


		/**********************************************************************/
		private void initMembers()
		/**********************************************************************/
		{
			m_IsFadeDefault = true;
		}


		/**********************************************************************/
		public void setIsFadeDefault(boolean p_IsFadeDefault)
		/**********************************************************************/
		{
			m_IsFadeDefault = p_IsFadeDefault;
		}


		/**********************************************************************/
		public boolean getIsFadeDefault()
		/**********************************************************************/
		{
			return (m_IsFadeDefault);
		}
	}


	/**************************************************************************/
	public static class TreeSource_DMXControlType extends TreeSource
	/**************************************************************************/
	{
		private 	String													m_DMXControlDescriptionID;
		private 	String													m_DMXControlDescriptionName;


		/**********************************************************************/
		public TreeSource_DMXControlType(DMXControlComponent.DMXControlType p_DMXControlType)
		/**********************************************************************/
		{
			super();
			m_DMXControlDescriptionID = p_DMXControlType.getDMXControlDescription().getID();
			m_DMXControlDescriptionName = p_DMXControlType.getDMXControlDescription().getName();
		}


		/**********************************************************************/
		public String getDMXControlDescriptionID()
		/**********************************************************************/
		{
			return (m_DMXControlDescriptionID);
		}


		/**********************************************************************/
		public String getDMXControlDescriptionName()
		/**********************************************************************/
		{
			return (m_DMXControlDescriptionName);
		}
	}


	/**************************************************************************/
	public static class TreeSource_DMXDevice extends TreeSource
	/**************************************************************************/
	{
		private 	DMXDevice												m_DMXDevice;
		private 	String													m_DMXDeviceID;


		/**********************************************************************/
		public TreeSource_DMXDevice(DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			super();
			m_DMXDevice = p_DMXDevice;
			m_DMXDeviceID = p_DMXDevice.getID();
		}


		/**********************************************************************/
		public DMXDevice getDMXDevice()
		/**********************************************************************/
		{
			return (m_DMXDevice);
		}


		/**********************************************************************/
		public String getDMXDeviceName()
		/**********************************************************************/
		{
			return (m_DMXDevice.getName());
		}
	}


	/**************************************************************************/
	public static class TreeSource_DMXControlType_Device extends TreeSource
	/**************************************************************************/
	{
		private 	DMXControlComponent.DMXControlType						m_DMXControlType;
		private 	DMXDevice												m_DMXDevice;


		/**********************************************************************/
		public TreeSource_DMXControlType_Device(DMXControlComponent.DMXControlType p_DMXControlType, DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			m_DMXControlType = p_DMXControlType;
			m_DMXDevice = p_DMXDevice;
		}


		/**********************************************************************/
		public DMXControlComponent.DMXControlType getDMXControlType()
		/**********************************************************************/
		{
			return (m_DMXControlType);
		}


		/**********************************************************************/
		public DMXDevice getDMXDevice()
		/**********************************************************************/
		{
			return (m_DMXDevice);
		}
	}


	/**************************************************************************/
	public interface TreeModel_Devices extends TreeModel
	/**************************************************************************/
	{
		public void fireTreeNodeChanged(TreeNode p_Node);
		public TreePath getTreePathToRoot(TreeNode_ControlType_Device p_Node);
		public TreeNode_ControlType_Device getTreeNode(DMXDevice p_DMXDevice, DMXControlComponent.DMXControlType p_DMXControlType);
	}


	/**************************************************************************/
	public static class TreeNode_ControlType_Device<T extends TreeSource> implements TreeNode, PropertyChangeListener
	/**************************************************************************/
	{
		protected		TreeNode_ControlType_Device<?>							m_Parent;
		protected		ArrayList<TreeNode_ControlType_Device<?>>				m_ArrayListChilds = new ArrayList<>();
		protected		T														m_SourceObject;
		protected		TreeModel_Devices										m_DMXDeviceTreeModel;
		protected		int														m_SelectionFlag;


		/**********************************************************************/
		public TreeNode_ControlType_Device(T p_SourceObject, TreeModel_Devices p_TreeModel)
		/**********************************************************************/
		{
			m_SourceObject = p_SourceObject;
			m_DMXDeviceTreeModel = p_TreeModel;
			m_SelectionFlag = 0;
		}


		/**********************************************************************/
		public void addChild(TreeNode_ControlType_Device<?> p_Child)
		/**********************************************************************/
		{
			if (p_Child == null) { return; }
			if (m_ArrayListChilds.contains(p_Child)) { return; }
			m_ArrayListChilds.add(p_Child);
			p_Child.setParent(this);
		}


		/**********************************************************************/
		public void addChild_SortedDevice(TreeNode_ControlType_Device<?> p_Child)
		/**********************************************************************/
		{
			if (p_Child == null) { return; }
			if (m_ArrayListChilds.contains(p_Child)) { return; }
			TreeSource o_TreeSourceOld;
			TreeSource o_TreeSourceNew = null;
			String stringDeviceNameOld;
			String stringDeviceNameNew;
			int intIndex = 0;
			o_TreeSourceNew = p_Child.getSourceObject();
			if (o_TreeSourceNew instanceof TreeSource_DMXControlType_Device)
			{
				stringDeviceNameNew = ((TreeSource_DMXControlType_Device) o_TreeSourceNew).getDMXDevice().getName();
				for (intIndex = 0; intIndex < m_ArrayListChilds.size(); intIndex++)
				{
					o_TreeSourceOld = m_ArrayListChilds.get(intIndex).getSourceObject();
					if (o_TreeSourceOld != null)
					{
						stringDeviceNameOld = ((TreeSource_DMXControlType_Device) o_TreeSourceOld).getDMXDevice().getName();
						if (stringDeviceNameOld.compareToIgnoreCase(stringDeviceNameNew) > 0) { break; }
						int intTest = 0;
					}
				}
			}
			else if (o_TreeSourceNew instanceof TreeSource_DMXDevice)
			{
				stringDeviceNameNew = ((TreeSource_DMXDevice) o_TreeSourceNew).getDMXDevice().getName();
				for (intIndex = 0; intIndex < m_ArrayListChilds.size(); intIndex++)
				{
					o_TreeSourceOld = m_ArrayListChilds.get(intIndex).getSourceObject();
					if (o_TreeSourceOld != null)
					{
						stringDeviceNameOld = ((TreeSource_DMXDevice) o_TreeSourceOld).getDMXDevice().getName();
						if (stringDeviceNameOld.compareToIgnoreCase(stringDeviceNameNew) > 0) { break; }
					}
				}
			}
			else
			{
				intIndex = m_ArrayListChilds.size();
			}
			m_ArrayListChilds.add(intIndex, p_Child);
			p_Child.setParent(this);
		}


		/**********************************************************************/
		public void resort(DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			if (p_DMXDevice == null) { return; }
			int intChild;
			int intIndexOld = -1;
			int intIndexNew = -1;
			TreeSource o_TreeSource;
			DMXDevice o_DMXDevice;
			String stringDeviceNameOld;
			String stringDeviceNameNew = p_DMXDevice.getName();
			if (m_ArrayListChilds == null || m_ArrayListChilds.size() == 0) { return; }
			for (intChild = 0; intChild < m_ArrayListChilds.size(); intChild++)
			{
				TreeNode_ControlType_Device o_TreeNode_ControlType_Device = m_ArrayListChilds.get(intChild);
				if (o_TreeNode_ControlType_Device != null)
				{
					o_TreeSource = o_TreeNode_ControlType_Device.getSourceObject();
					if (o_TreeSource instanceof TreeSource_DMXDevice)
					{
						o_DMXDevice = ((TreeSource_DMXDevice) o_TreeSource).getDMXDevice();
						if (o_DMXDevice == p_DMXDevice) { break; }
					}
					else if (o_TreeSource instanceof TreeSource_DMXControlType_Device)
					{
						o_DMXDevice = ((TreeSource_DMXControlType_Device) o_TreeSource).getDMXDevice();
						if (o_DMXDevice == p_DMXDevice) { break; }
					}
					else { return; }
				}
			}
			intIndexOld = intChild;
			if (intIndexOld >= m_ArrayListChilds.size()) { return; }
			for (intChild = 0; intChild < m_ArrayListChilds.size(); intChild++)
			{
				TreeNode_ControlType_Device o_TreeNode_ControlType_Device = m_ArrayListChilds.get(intChild);
				if (o_TreeNode_ControlType_Device != null)
				{
					o_TreeSource = o_TreeNode_ControlType_Device.getSourceObject();
					if (o_TreeSource instanceof TreeSource_DMXDevice)
					{
						o_DMXDevice = ((TreeSource_DMXDevice) o_TreeSource).getDMXDevice();
						stringDeviceNameOld = o_DMXDevice.getName();
						if (stringDeviceNameOld.compareToIgnoreCase(stringDeviceNameNew) > 0)
						{
							intIndexNew = intChild;
							break;
						}
						intIndexNew = intChild;
					}
					else if (o_TreeSource instanceof TreeSource_DMXControlType_Device)
					{
						o_DMXDevice = ((TreeSource_DMXControlType_Device) o_TreeSource).getDMXDevice();
						if (o_DMXDevice != null)
						{
							stringDeviceNameOld = o_DMXDevice.getName();
							if (stringDeviceNameOld.compareToIgnoreCase(stringDeviceNameNew) > 0)
							{
								intIndexNew = intChild;
								break;
							}
							intIndexNew = intChild;
						}
					}
				}
			}
			intIndexNew = intChild;
			if (intIndexOld == intIndexNew) { return; }
			TreeNode_ControlType_Device o_TreeNode_ControlType_Device = m_ArrayListChilds.get(intIndexOld);
			if (intIndexNew > intIndexOld) { intIndexNew--; }
			m_ArrayListChilds.remove(intIndexOld);
			m_ArrayListChilds.add(intIndexNew, o_TreeNode_ControlType_Device);
		}


		/**********************************************************************/
		public void removeChild(TreeNode_ControlType_Device<?> p_Child)
		/**********************************************************************/
		{
			if (p_Child == null) { return; }
			if (m_ArrayListChilds.remove(p_Child))
			{
				p_Child.setParent(null);
			}
		}


		/**********************************************************************/
		@Override
		public TreeNode_ControlType_Device<?> getChildAt(int childIndex)
		/**********************************************************************/
		{
			if (m_ArrayListChilds == null) { return (null); }
			if (childIndex < 0) { return (null); }
			if (childIndex >= m_ArrayListChilds.size()) { return (null); }
			return (m_ArrayListChilds.get(childIndex));
		}


		/**********************************************************************/
		@Override
		public int getChildCount()
		/**********************************************************************/
		{
			if (m_ArrayListChilds == null) { return (0); }
			return (m_ArrayListChilds.size());
		}


		/**********************************************************************/
		@Override
		public TreeNode_ControlType_Device<?> getParent()
		/**********************************************************************/
		{
			return (m_Parent);
		}


		/**********************************************************************/
		public void setParent(TreeNode_ControlType_Device<?> p_Parent)
		/**********************************************************************/
		{
			m_Parent = p_Parent;
		}


		/**********************************************************************/
		@Override
		public int getIndex(TreeNode node)
		/**********************************************************************/
		{
			if (node == null) { return (-1); }
			return (m_ArrayListChilds.indexOf(node));
		}


		/**********************************************************************/
		@Override
		public boolean getAllowsChildren()
		/**********************************************************************/
		{
			return (true);
		}


		/**********************************************************************/
		@Override
		public boolean isLeaf()
		/**********************************************************************/
		{
			if (m_ArrayListChilds == null) { return (true); }
			if (m_ArrayListChilds.size() <= 0) { return (true); }
			return (false);
		}


		/**********************************************************************/
		@Override
		public Enumeration<TreeNode_ControlType_Device<?>> children()
		/**********************************************************************/
		{
			return (Collections.enumeration(m_ArrayListChilds));
		}


		/**********************************************************************/
		public ArrayList<TreeNode_ControlType_Device<?>>  getChildren()
		/**********************************************************************/
		{
			return (m_ArrayListChilds);
		}


		/**********************************************************************/
		public T getSourceObject()
		/**********************************************************************/
		{
			return (m_SourceObject);
		}


		/**********************************************************************/
		public void setSourceObject(T p_SourceObject)
		/**********************************************************************/
		{
			m_SourceObject = p_SourceObject;
		}


		/**********************************************************************/
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		/**********************************************************************/
		{
			String stringPropertyName = evt.getPropertyName();
			if (stringPropertyName == null) { stringPropertyName = ""; }
			boolean boolChanged = false;
			if (evt.getSource() instanceof DMXUniverse)
			{
				boolChanged = true;
			}
			else if (evt.getSource() instanceof DMXDevice)
			{
				if ("dmxdeviceDeviceName".equals(stringPropertyName)) { boolChanged = true; }
				if ("dmxdeviceUniverse".equals(stringPropertyName)) { boolChanged = true; }
				if ("dmxdeviceUniverseName".equals(stringPropertyName)) { boolChanged = true; }
			}
			if (boolChanged)
			{
				m_DMXDeviceTreeModel.fireTreeNodeChanged(this);
			}
		}


		/**********************************************************************/
		public int getSelectionFlag()
		/**********************************************************************/
		{
			return (m_SelectionFlag);
		}


		/**********************************************************************/
		public void setSelectionFlag(int p_SelectionFlag)
		/**********************************************************************/
		{
			if (p_SelectionFlag < 0) { return; }
			if (p_SelectionFlag > 2) { return; }
			if (m_SelectionFlag == p_SelectionFlag) { return; }
			m_SelectionFlag = p_SelectionFlag;
			m_DMXDeviceTreeModel.fireTreeNodeChanged(this);
		}
	}


	/**************************************************************************/
	public static class TreeModel_DMXControlType_Devices implements TreeModel_Devices, PropertyChangeListener
	/**************************************************************************/
	{
		public static final 	String PROP_DMXDEVICETREEMODEL_DEVICEADDED = "dmxdevicetreemodelDMXDeviceAdded";
		public static final 	String PROP_DMXDEVICETREEMODEL_DEVICEREMOVED = "dmxdevicetreemodelDMXDeviceRemoved";
		private final 	Object 	m_SyncListeners;
		protected		TreeNode_ControlType_Device								m_Root;
		protected		ArrayList<TreeModelListener>							m_TreeModelListeners;
		protected		ArrayList<DMXDevice>									m_DMXDevices;
		protected		SinglePropertyChangeSupport								m_PropertyChangeSupport;


		/**********************************************************************/
		public TreeModel_DMXControlType_Devices()
		/**********************************************************************/
		{
			m_SyncListeners = new Object();
			initMembers();
			m_Root = new TreeNode_ControlType_Device(null, this);
			m_TreeModelListeners = new ArrayList<>();
		}


		/**********************************************************************/
		private void initMembers()
		/**********************************************************************/
		{
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_DMXDevices = new ArrayList<>();
		}


		/**********************************************************************/
		public void addDMXDevice(DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			if (p_DMXDevice == null) { return; }
			if (m_DMXDevices.contains(p_DMXDevice)) { return; }
			DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if (o_DMXDeviceType == null) { return; }
			m_DMXDevices.add(p_DMXDevice);				// add DMXDevice to list
			p_DMXDevice.addPropertyChangeListener(this);	// add listener	
			TreeNode_ControlType_Device o_RootNode = (TreeNode_ControlType_Device)getRoot();
			for (int intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++)
			{
				DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if (o_DMXControlType != null)
				{
					// Lookup DMXControlType node
					TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNodeDMXControlType;
					o_TreeNodeDMXControlType = getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
					if (o_TreeNodeDMXControlType == null)
					{
						// Node was not found; create it
						TreeSource_DMXControlType o_TreeSource_DMXControlType = new TreeSource_DMXControlType(o_DMXControlType);
						o_TreeNodeDMXControlType = new TreeNode_ControlType_Device(o_TreeSource_DMXControlType, this);
						addChild(o_RootNode, o_TreeNodeDMXControlType);
					}
					// add DMXControlType child
					TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = new TreeSource_DMXControlType_Device(o_DMXControlType, p_DMXDevice);
					TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlTypeDevice = new TreeNode_ControlType_Device(o_TreeSource_DMXControlTypeDevice, this);
					addChild(o_TreeNodeDMXControlType, o_TreeNode_DMXControlTypeDevice);
				}
			}
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEADDED, null, p_DMXDevice);
		}


		/**********************************************************************/
		public void removeDMXDevice(DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			if (p_DMXDevice == null) { return; }
			if (!m_DMXDevices.contains(p_DMXDevice)) { return; }
			DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if (o_DMXDeviceType == null) { return; }
			m_DMXDevices.remove(p_DMXDevice);							// remove DMXDevice from list
			p_DMXDevice.removePropertyChangeListener(this);				// remove listener	
			TreeNode_ControlType_Device o_RootNode = (TreeNode_ControlType_Device)getRoot();
			
			for (int intDMXControlType = o_DMXDeviceType.getDMXControlTypeCount()-1; intDMXControlType >= 0 ; intDMXControlType--)
			{
				DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if (o_DMXControlType != null)
				{
					// Lookup DMXControlType node
					TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNodeDMXControlType;
					o_TreeNodeDMXControlType = getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
					if (o_TreeNodeDMXControlType != null)
					{
						// lookup device node
						TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlTypeDevice = getDMXControlTypeDeviceNode(o_TreeNodeDMXControlType, o_DMXControlType, p_DMXDevice);
						if (o_TreeNode_DMXControlTypeDevice != null)
						{
							if (o_TreeNode_DMXControlTypeDevice.getSelectionFlag() != 0)
							{
							}
							removeChild(o_TreeNodeDMXControlType, o_TreeNode_DMXControlTypeDevice);
						}
					}
				}
			}
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEREMOVED, p_DMXDevice, null);
		}


		/**********************************************************************/
		public TreeNode_ControlType_Device<TreeSource_DMXControlType> getDMXControlTypeNode(String p_DMXControlTypeClassName)
		/**********************************************************************/
		{
			ArrayList<TreeNode_ControlType_Device<TreeSource_DMXControlType>> o_TreeNodes_DMXControlTypes = m_Root.getChildren();
			for (int intNode = 0; intNode < o_TreeNodes_DMXControlTypes.size(); intNode++)
			{
				TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType = o_TreeNodes_DMXControlTypes.get(intNode);
				if (o_TreeNode_DMXControlType != null)
				{
					TreeSource_DMXControlType o_TreeSource_DMXControlType = o_TreeNode_DMXControlType.getSourceObject();
					if (o_TreeSource_DMXControlType.getDMXControlDescriptionID().equals(p_DMXControlTypeClassName))
					{
						return (o_TreeNode_DMXControlType);
					}
				}
			}
			return (null);
		}


		/**********************************************************************/
		public TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> getDMXControlTypeDeviceNode(TreeNode_ControlType_Device p_DMXDeviceTypeClassNode, DMXControlComponent.DMXControlType p_DMXControlType, DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			ArrayList<TreeNode_ControlType_Device> o_TreeNodes_DMXDevices = p_DMXDeviceTypeClassNode.getChildren();
			for (int intNode = 0; intNode < o_TreeNodes_DMXDevices.size(); intNode++)
			{
				TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDeviceNode;
				o_TreeSource_DMXControlTypeDeviceNode = o_TreeNodes_DMXDevices.get(intNode);
				if (o_TreeSource_DMXControlTypeDeviceNode != null)
				{
					TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = o_TreeSource_DMXControlTypeDeviceNode.getSourceObject();
					if (o_TreeSource_DMXControlType_Device != null)
					{
						if (o_TreeSource_DMXControlType_Device.getDMXControlType() == p_DMXControlType)
						{
							if (o_TreeSource_DMXControlType_Device.getDMXDevice() == p_DMXDevice)
							{
								return (o_TreeSource_DMXControlTypeDeviceNode);
							}
						}
					}
				}
			}
			return (null);
		}


		/**********************************************************************/
		@Override
		public Object getRoot()
		/**********************************************************************/
		{
			return (m_Root);
		}


		/**********************************************************************/
		public void addChild(TreeNode_ControlType_Device p_Parent, TreeNode_ControlType_Device p_Child)
		/**********************************************************************/
		{
			if (p_Parent == null) { return; }
			if (p_Child == null) { return; }
			if (p_Parent.getSourceObject() instanceof TreeSource_DMXControlType)
			{
				// Sorted insert
				p_Parent.addChild_SortedDevice(p_Child);
			}
			else
			{
				// add it at the end
				p_Parent.addChild(p_Child);
			}
			TreeNode_ControlType_Device[] o_ParentPathToRoot = (TreeNode_ControlType_Device[])getPathToRoot(p_Parent);
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = p_Parent.getIndex(p_Child);
			o_Childs[0] = p_Child;
			if (o_Indexs[0] != -1)
			{
				if (p_Child.getSourceObject() instanceof TreeSource_DMXControlType_Device)
				{
					TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)p_Child.getSourceObject();
					o_TreeSource_DMXControlTypeDevice.getDMXDevice().addPropertyChangeListener(p_Child);
				}
				fireTreeNodesInserted(this, o_ParentPathToRoot, o_Indexs, o_Childs);
			}
		}


		/**********************************************************************/
		public void removeChild(TreeNode_ControlType_Device p_Parent, TreeNode_ControlType_Device p_Child)
		/**********************************************************************/
		{
			if (p_Parent == null) { return; }
			if (p_Child == null) { return; }
			TreeNode_ControlType_Device[] o_ParentPathToRoot;
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = p_Parent.getIndex(p_Child);
			o_Childs[0] = p_Child;
			if (o_Indexs[0] != -1)
			{
				if (p_Child.getSourceObject() instanceof TreeSource_DMXControlType_Device)
				{
					TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)p_Child.getSourceObject();
					o_TreeSource_DMXControlTypeDevice.getDMXDevice().removePropertyChangeListener(p_Child);
				}
				o_ParentPathToRoot = (TreeNode_ControlType_Device[])getPathToRoot(p_Parent);
				p_Parent.removeChild(p_Child);
				fireTreeNodesRemoved(this, o_ParentPathToRoot, o_Indexs, o_Childs);
				invokeTreeNodeChanged(p_Parent);
			}
			if (p_Parent != getRoot())
			{
				if (p_Parent.getChildCount() <= 0)
				{
					// Parent is empty, remove it
					removeChild(p_Parent.getParent(), p_Parent);
				}
			}
		}
	}
}
