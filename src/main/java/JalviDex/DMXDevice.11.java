/*
 * Keeps a Swing tree of DMX devices, their sectors and their channels in step with the objects it
 * shows. TreeModel_Device_Channels owns a root node plus a name-sorted list and an id map of
 * devices. addDMXDevice builds a device node with sector and channel nodes below it, and registers
 * each new node as a property change listener on its source object; removeDMXDevice undoes this
 * from the channels upward. Each TreeNode_Device_Channel reacts to events from its source by
 * rebuilding its children or asking the model to report it as changed. Structural edits go through
 * the model's addChild and removeChild, so TreeModelListeners get matching path, index and child
 * values.
 */
package JalviDex;
import DMX512.DMXUniverse;
import QuameZa.DMXControlComponentPool;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Device object that is both Externalizable and a PropertyChangeListener; the shown code uses it
 * as a tree source object, a sort key by name and a key by ID.
 */
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface  {

	protected SinglePropertyChangeSupport m_PropertyChangeSupport;
	
	/**
	 * Generic tree node that wraps one source object (a device, a sector, a channel type, or null
	 * for the root), keeps its parent and an ordered child list, and listens to its source so the
	 * tree can follow changes.
	 */
	public static class TreeNode_Device_Channel<T>  implements TreeNode, PropertyChangeListener {
		protected TreeNode_Device_Channel<?> m_Parent;
		protected ArrayList<TreeNode_Device_Channel<?>> m_ArrayListChilds = new ArrayList<TreeNode_Device_Channel<?>>(); 
		
		protected T m_SourceObject;
		
		protected TreeModel_Device_Channels m_TreeModel_DeviceChannels;
		protected int m_SelectionFlag;//selection state, 0 to 2
		/**
		 * A new node starts with selection 0 and no parent; the parent is set only when the node
		 * is attached through addChild.
		 */
		public TreeNode_Device_Channel(T p_SourceObject, TreeModel_Device_Channels p_TreeModel) {
			m_SourceObject = p_SourceObject;
			m_TreeModel_DeviceChannels = p_TreeModel;
			m_SelectionFlag = 0;
		}
		/**
		 * Null and already present children are ignored (contains uses equals), and a new child is
		 * appended, so its index equals the previous size. No tree event is fired here; the
		 * model's addChild wraps this call to report it.
		 */
		public void addChild(TreeNode_Device_Channel<?> p_Child) {
			if(p_Child == null)
				return;
			if(m_ArrayListChilds.contains(p_Child))
				return;
			m_ArrayListChilds.add(p_Child);
			p_Child.setParent(this);
		}
		/**
		 * The parent link is cleared only when the child was really in the list, so removing a
		 * foreign node leaves that node's parent untouched.
		 */
		public void removeChild(TreeNode_Device_Channel<?> p_Child) {
			if(p_Child == null)
				return;
			if(m_ArrayListChilds.remove(p_Child))
				p_Child.setParent(null);
		}
		@Override
		public TreeNode_Device_Channel<?> getChildAt(int childIndex) {
			// Out of range indexes give null instead of an exception; for example index 3 with
			// three children returns null.
			if(m_ArrayListChilds == null)
				return null;
			if(childIndex < 0)
				return null;
			if(childIndex >= m_ArrayListChilds.size())
				return null;
			return m_ArrayListChilds.get(childIndex);
		}
		@Override
		public int getChildCount() {
			if(m_ArrayListChilds == null)
				return 0;
			return m_ArrayListChilds.size();
		}
		@Override
		public TreeNode_Device_Channel<?> getParent() {
			return m_Parent;
		}
		public void setParent(TreeNode_Device_Channel<?> p_Parent) {
			m_Parent = p_Parent;
		}
		/**
		 * Returns -1 for null or for a node that is not a direct child; the model's addChild and
		 * removeChild use -1 to skip firing events.
		 */
		@Override
		public int getIndex(TreeNode node) {
			if(node == null)
				return -1;
			return m_ArrayListChilds.indexOf(node);
		}
		@Override
		public boolean getAllowsChildren() {
			return true;
		}
		/**
		 * Leaf status depends only on the current child count, so a sector with zero channels is
		 * shown as a leaf although getAllowsChildren is always true.
		 */
		@Override
		public boolean isLeaf() {
			if(m_ArrayListChilds == null)
				return true;
			if(m_ArrayListChilds.size() <= 0)
				return true;
			return false;
		}
		@Override
		public Enumeration<TreeNode_Device_Channel<?>> children() {
			return Collections.enumeration(m_ArrayListChilds);
		}
		/**
		 * Returns the internal list itself, so removing nodes through the model while walking it
		 * changes its size; callers below walk it from the end for that reason.
		 */
		public ArrayList<TreeNode_Device_Channel<?>> getChildren() {
			return m_ArrayListChilds;
		}
		public T getSourceObject() {
			return m_SourceObject;
		}
		public void setSourceObject(T p_SourceObject) {
			m_SourceObject = p_SourceObject;
		}
		/**
		 * Chooses by the event source's type and the property name whether this node's subtree
		 * must be rebuilt or only its label refreshed; in every handled case the model is asked
		 * once at the end to report this node as changed.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			String stringPropertyName = evt.getPropertyName();
			if(stringPropertyName == null)
				stringPropertyName = "";
			boolean boolChanged = false;
			// Any event from a universe marks the node changed, whatever the property name.
			if(evt.getSource() instanceof DMXUniverse) {
				boolChanged = true;
			} else if(evt.getSource() instanceof DMXDevice) {
				// Name and universe changes of a device only affect how the node is shown, so no
				// children are touched.
				if("dmxdeviceDeviceName".equals(stringPropertyName))
					boolChanged = true;
				else if("dmxdeviceUniverseName".equals(stringPropertyName))
					boolChanged = true;
				else if("dmxdeviceDMXDeviceType".equals(stringPropertyName)) {
					//remove all sectors based on old DMXDeviceType (from parent)
					ArrayList<TreeNode_Device_Channel<?>> o_ChildrenSector = getChildren();
					// Walks from the last sector to the first because each removeChild shrinks the
					// same list; with three sectors, removing index 0 first would shift the others
					// and skip one.
					for (int intSector = o_ChildrenSector.size() - 1; intSector >= 0; intSector--) {
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector> o_ChildSector;//parent
						o_ChildSector = (TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector>) o_ChildrenSector.get(intSector);
						if(o_ChildSector != null) {
							DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_ChildSector.getSourceObject();
							ArrayList<TreeNode_Device_Channel<?>> o_ChildrenChannel = o_ChildSector.getChildren();
							int intChildrenCount = o_ChildrenChannel.size();
							for (int intChannel = intChildrenCount - 1; intChannel >= 0; intChannel--) {
								TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_ChildChannel;
								o_ChildChannel = (TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>) o_ChildrenChannel.get(intChannel);
								if(o_ChildChannel != null) {
									DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_ChildChannel.getSourceObject();
									// The old channel type stops notifying this node before the
									// node is detached, so no events reach a node that is no
									// longer in the tree.
									o_DMXDeviceChannelType.removePropertyChangeListener(o_ChildChannel);
									m_TreeModel_DeviceChannels.removeChild(o_ChildSector, o_ChildrenChannel.get(intChannel));
								}
							}
							o_DMXDeviceSector.removePropertyChangeListener(o_ChildSector);
							m_TreeModel_DeviceChannels.removeChild(this, o_ChildSector);
						}
					}
					//add all sectors based on new DMXDeviceType
					DMXDeviceType o_DMXDeviceType = (DMXDeviceType) evt.getNewValue();
					if(o_DMXDeviceType != null) {
						for (int intSector = 0; intSector < o_DMXDeviceType.getDMXDeviceSectorCount(); intSector++) {
							DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(intSector);
							TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector> o_ChildSector;//parent
							o_ChildSector = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector>(o_DMXDeviceSector, m_TreeModel_DeviceChannels);
							m_TreeModel_DeviceChannels.addChild(this, o_ChildSector);
							o_DMXDeviceSector.addPropertyChangeListener(o_ChildSector);
							for (int intChannel = 0; intChannel < o_DMXDeviceSector.getChannelCount(); intChannel++) {
								DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intChannel);
								if(o_DMXDeviceChannelType != null) {
									TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_ChildChannel;
									o_ChildChannel = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>(o_DMXDeviceChannelType, m_TreeModel_DeviceChannels);
									m_TreeModel_DeviceChannels.addChild(o_ChildSector, o_ChildChannel);
									o_DMXDeviceChannelType.addPropertyChangeListener(o_ChildChannel);
								}
							}
						}
					}
					//fire the property change
					boolChanged = true;
				}
				// Checked with a separate if, not else if; it swaps a single sector: the node for
				// the old sector is found by getTreeNode and emptied and removed, and the node for
				// the new sector is appended at the end of the device's children.
				if("dmxdeviceDeviceSectorType".equals(stringPropertyName)) {
					if(evt.getOldValue() != null) {
						DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = (DMXDeviceType.DMXDeviceSector) evt.getOldValue();
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector> o_ChildSector;//parent
						o_ChildSector = m_TreeModel_DeviceChannels.getTreeNode(this, o_DMXDeviceSector);
						ArrayList<TreeNode_Device_Channel<?>> o_Children = o_ChildSector.getChildren();
						int intChildrenCount = o_Children.size();
						for (int intChannel = intChildrenCount - 1; intChannel >= 0; intChannel--) {
							TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_ChildChannel;
							o_ChildChannel = (TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>) o_Children.get(intChannel);
							if(o_ChildChannel != null) {
								DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_ChildChannel.getSourceObject();
								o_DMXDeviceChannelType.removePropertyChangeListener(o_ChildChannel);
								m_TreeModel_DeviceChannels.removeChild(o_ChildSector, o_Children.get(intChannel));
							}
						}
						o_DMXDeviceSector.removePropertyChangeListener(o_ChildSector);
						m_TreeModel_DeviceChannels.removeChild(this, o_ChildSector);
					}
					if(evt.getNewValue() != null) {
						DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = (DMXDeviceType.DMXDeviceSector) evt.getNewValue();
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector> o_ChildSector;//parent
						o_ChildSector = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector>(o_DMXDeviceSector, m_TreeModel_DeviceChannels);
						m_TreeModel_DeviceChannels.addChild(this, o_ChildSector);
						for (int intChannel = 0; intChannel < o_DMXDeviceSector.getChannelCount(); intChannel++) {
							DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intChannel);
							if(o_DMXDeviceChannelType != null) {
								TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_ChildChannel;
								o_ChildChannel = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>(o_DMXDeviceChannelType, m_TreeModel_DeviceChannels);
								m_TreeModel_DeviceChannels.addChild(o_ChildSector, o_ChildChannel);
								o_DMXDeviceChannelType.addPropertyChangeListener(o_ChildChannel);
							}
						}
						o_DMXDeviceSector.addPropertyChangeListener(o_ChildSector);
					}
					boolChanged = true;
				}
			} else if(evt.getSource() instanceof DMXDeviceType) {
				//events of the device type itself do not change the tree
			} else if(evt.getSource() instanceof DMXDeviceType.DMXDeviceSector) {
				// Here this node is a sector node: the old channel type's node is taken out and
				// the new channel type gets a node appended at the end of this sector.
				if("dmxdeviceTypeDeviceChannelType".equals(stringPropertyName)) {
					if(evt.getOldValue() != null) {
						DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) evt.getOldValue();
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_Child;
						o_Child = m_TreeModel_DeviceChannels.getTreeNode(this, o_DMXDeviceChannelType);
						o_DMXDeviceChannelType.removePropertyChangeListener(o_Child);
						m_TreeModel_DeviceChannels.removeChild(this, o_Child);
					}
					if(evt.getNewValue() != null) {
						DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) evt.getNewValue();
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_Child;
						o_Child = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>(o_DMXDeviceChannelType, m_TreeModel_DeviceChannels);
						m_TreeModel_DeviceChannels.addChild(this, o_Child);
						o_DMXDeviceChannelType.addPropertyChangeListener(o_Child);
					}
					boolChanged = true;
				}
			} else if(evt.getSource() instanceof DMXDeviceType.DMXDeviceChannelType) {
				// Only a channel name change matters for a channel node, because only its shown
				// text depends on it.
				if("dmxdevicechanneltypeChannelName".equals(evt.getPropertyName()))
					boolChanged = true;
			}
			if(boolChanged)
				m_TreeModel_DeviceChannels.fireTreeNodeChanged(this);
		}
		public int getSelectionFlag() {
			return m_SelectionFlag;
		}
		/**
		 * Values outside 0 to 2 and unchanged values are ignored, so a change event fires only on
		 * a real change; for example setting 3, or setting 1 while already at 1, does nothing.
		 */
		public void setSelectionFlag(int p_SelectionFlag) {
			if(p_SelectionFlag < 0 || p_SelectionFlag > 2)
				return;
			if(p_SelectionFlag == m_SelectionFlag)
				return;
			if(m_SelectionFlag == p_SelectionFlag)
				return;
			m_SelectionFlag = p_SelectionFlag;
			m_TreeModel_DeviceChannels.fireTreeNodeChanged(this);
		}
	}
	/*
	 * This model is used to display dmadevices and dmxchannels in an treeview.
	 * It holds the list but syncs with the changes of ever dmx-device itself by regestrationas propertyChangesListener
	 * 
	 */
	public static class TreeModel_Device_Channels implements TreeModel {
		/**
		 * Property names fired on the model's change support, with the device as new value on add
		 * and as old value on remove.
		 */
		public static final String PROP_DMXDEVICETREEMODEL_DEVICEADDED = "dmxdevicetreemodelDMXDeviceAdded";
		public static final String PROP_DMXDEVICETREEMODEL_DEVICEREMOVED = "dmxdevicetreemodelDMXDeviceRemoved";
		
		/**
		 * The root wraps a null source object; device nodes are its direct children.
		 */
		protected TreeNode_Device_Channel m_Root;
		
		protected ArrayList<TreeModelListener> m_TreeModelListeners;
		protected ArrayList<DMXDevice> m_DMXDevices; //this is the intern version of the array of dmx devices. whenever this array is usend by a function, it must be synced (synchronized(m_SyncDMXDevices)).
		protected HashMap<String,DMXDevice> m_HashMapDMXDevices; //this is a map holding the same information of m_DMXDevices but with the device id as key
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;
		/**
		 * Only stored by the constructor and returned by isEditorModel in this code.
		 */
		protected boolean m_IsEditorModel;
		/**
		 * Lock object for m_DMXDevices; removeDMXDevice also updates the id map under it so list
		 * and map change together.
		 */
		protected final Object m_SyncDMXDevices = new Object();
		private final Object m_SyncListeners = new Object();
		
		
		/**
		 * initMembers runs first so the change support, list and map exist before the root node is
		 * built with a reference to this model.
		 */
		public TreeModel_Device_Channels(boolean p_IsEditorModel) {
			initMembers();
			m_IsEditorModel = p_IsEditorModel;
			m_Root = new TreeNode_Device_Channel<Object>(null, this);
			m_TreeModelListeners = new ArrayList<TreeModelListener>();
		}
		
		private void initMembers() {
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_DMXDevices = new ArrayList<DMXDevice>();
			m_HashMapDMXDevices = new HashMap<String,DMXDevice>();
		}
		public boolean isEditorModel() {
			return m_IsEditorModel;
		}
		/**
		 * Can be called again for a device already in the tree: existing device, sector and
		 * channel nodes are reused and only missing ones are created, so listeners are added only
		 * for new nodes and never twice for the same node. Both change events fire on every call.
		 */
		public void addDMXDevice(DMXDevice p_DMXDevice) {
			if(p_DMXDevice == null)
				return;
			TreeNode_Device_Channel o_RootNode = (TreeNode_Device_Channel) getRoot();
			TreeNode_Device_Channel o_DMXDeviceNode;
			o_DMXDeviceNode = getTreeNode(o_RootNode, p_DMXDevice);
			if(o_DMXDeviceNode == null) {
				o_DMXDeviceNode = new TreeNode_Device_Channel(p_DMXDevice, this);
				addChild(o_RootNode, o_DMXDeviceNode);
				// The device is put into the sorted list and the id map only when its node is new.
				resortDMXDevice(p_DMXDevice);
				m_HashMapDMXDevices.put(p_DMXDevice.getID(), p_DMXDevice);
				p_DMXDevice.addPropertyChangeListener(o_DMXDeviceNode);
			}
			DMXDeviceType o_DMXDeviceType;
			o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType != null) {
				for (int intSector = 0; intSector < o_DMXDeviceType.getDMXDeviceSectorCount(); intSector++) {
					DMXDeviceType.DMXDeviceSector o_DMXDeviceSectorType = o_DMXDeviceType.getDMXDeviceSector(intSector);
					TreeNode_Device_Channel o_DMXDeviceSectorNode;
					o_DMXDeviceSectorNode = getTreeNode(o_DMXDeviceNode, o_DMXDeviceSectorType);
					if(o_DMXDeviceSectorNode == null) {
						o_DMXDeviceSectorNode = new TreeNode_Device_Channel(o_DMXDeviceSectorType, this);
						addChild(o_DMXDeviceNode, o_DMXDeviceSectorNode);
						o_DMXDeviceSectorType.addPropertyChangeListener(o_DMXDeviceSectorNode);
					}
					for (int intChannel = 0; intChannel < o_DMXDeviceSectorType.getChannelCount(); intChannel++) {
						DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType;
						o_DMXDeviceChannelType = o_DMXDeviceSectorType.getDMXDeviceChannelType(intChannel);
						TreeNode_Device_Channel o_DMXDeviceChannelNode;
						o_DMXDeviceChannelNode = getTreeNode(o_DMXDeviceSectorNode, o_DMXDeviceChannelType);
						if(o_DMXDeviceChannelNode == null) {
							o_DMXDeviceChannelNode = new TreeNode_Device_Channel(o_DMXDeviceChannelType, this);
							addChild(o_DMXDeviceSectorNode, o_DMXDeviceChannelNode);
							o_DMXDeviceChannelType.addPropertyChangeListener(o_DMXDeviceChannelNode);
						}
					}
				}
			}
			// Notifies listeners of this model and then the class-wide device list listeners of
			// DMXDevice.
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEADDED, null, p_DMXDevice);
			DMXDevice.firePropertyChangeDMXDeviceList();
		}
		/**
		 * Returns without any change when the device has no node under the root, so the list and
		 * map are then left as they are. Otherwise it works from the last sector and channel to
		 * the first, detaching listeners before removing each node.
		 */
		public void removeDMXDevice(DMXDevice p_DMXDevice) {
			if(p_DMXDevice == null)
				return;
			TreeNode_Device_Channel o_Root = (TreeNode_Device_Channel) getRoot();
			TreeNode_Device_Channel o_DMXDeviceNode;
			o_DMXDeviceNode = getTreeNode(o_Root, p_DMXDevice);
			if(o_DMXDeviceNode == null)
				return;
			DMXDeviceType o_DMXDeviceType;
			o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType != null) {
				for (int intSector = o_DMXDeviceType.getDMXDeviceSectorCount() - 1; intSector >= 0; intSector--) {
					DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(intSector);
					if(o_DMXDeviceSector != null) {
						TreeNode_Device_Channel o_DMXDeviceSectorNode;
						o_DMXDeviceSectorNode = getTreeNode(o_DMXDeviceNode, o_DMXDeviceSector);
						if(o_DMXDeviceSectorNode != null) {
							for (int intChannel = o_DMXDeviceSector.getChannelCount() - 1 ; intChannel >= 0 ; intChannel--) {
								DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intChannel);
								if(o_DMXDeviceChannelType != null) {
									TreeNode_Device_Channel o_DMXDeviceChannelNode;
									o_DMXDeviceChannelNode = getTreeNode(o_DMXDeviceSectorNode, o_DMXDeviceChannelType);
									if(o_DMXDeviceChannelNode != null) {
										o_DMXDeviceChannelType.removePropertyChangeListener(o_DMXDeviceChannelNode);
										removeChild(o_DMXDeviceSectorNode, o_DMXDeviceChannelNode);
									}
								}
							}
							o_DMXDeviceSector.removePropertyChangeListener(o_DMXDeviceSectorNode);
							p_DMXDevice.removePropertyChangeListener(o_DMXDeviceSectorNode);
							removeChild(o_DMXDeviceNode, o_DMXDeviceSectorNode);
						}
					}
				}
			}
			p_DMXDevice.removePropertyChangeListener(o_DMXDeviceNode);
			removeChild(o_Root, o_DMXDeviceNode);
			// The list entry and the map entry are removed together under the lock.
			synchronized(m_SyncDMXDevices) { 
				m_DMXDevices.remove(p_DMXDevice);
				m_HashMapDMXDevices.remove(p_DMXDevice.getID());
			}
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEREMOVED, p_DMXDevice,  null);
			DMXDevice.firePropertyChangeDMXDeviceList();
		}
		/**
		 * Finds the first position whose name is, ignoring case, at or after the device's name,
		 * and inserts there. For example, a new "charlie" in [Alpha, Delta] stops at Delta (1) and
		 * gives [Alpha, charlie, Delta]. A listed device moves by insert then remove: "Alpha" at 2
		 * in [Bravo, Charlie, Alpha] stops at 0, is inserted at 0, its old index becomes 3 and is
		 * removed, giving [Alpha, Bravo, Charlie].
		 */
		private void resortDMXDevice(DMXDevice p_DMXDevice) {
			synchronized(m_SyncDMXDevices) { 
				int intIndexOld = m_DMXDevices.indexOf(p_DMXDevice);
				int intDevice = 0;
				while(intDevice < m_DMXDevices.size()) {
					DMXDevice o_DMXDevice = m_DMXDevices.get(intDevice);
					if(o_DMXDevice != null) {
						String stringDeviceName1 = o_DMXDevice.getName();
						String stringDeviceName2 = p_DMXDevice.getName();
						if(stringDeviceName1.compareToIgnoreCase(stringDeviceName2) >= 0)
							break;
					}
					intDevice++;
				}
				if(intIndexOld < 0) {
					m_DMXDevices.add(intDevice, p_DMXDevice);
				}else {
					// The device already sits where it belongs, so the list is left unchanged and
					// only the list event is fired.
					if(intIndexOld == intDevice) {
						DMXDevice.firePropertyChangeDMXDeviceList();
						return;
					}
					m_DMXDevices.add(intDevice, p_DMXDevice);
					// Inserting at or before the old position shifts the old entry one place
					// right, so the index to remove is increased first.
					if(intIndexOld >= intDevice)
						intIndexOld++;
					m_DMXDevices.remove(intIndexOld);
					DMXDevice.firePropertyChangeDMXDeviceList();
				}
			}
		}
		@Override
		public Object getRoot() {
			return m_Root;
		}
		/**
		 * Attaches the child to the parent node, then reports it to tree listeners with the
		 * parent's path from getPathToRoot and the child's index; no event fires when the index
		 * comes back as -1.
		 */
		public void addChild(TreeNode_Device_Channel parent, TreeNode_Device_Channel p_Child) {
			if(parent == null)
				return;
			if(p_Child == null)
				return;
			parent.addChild(p_Child);
			TreeNode_Device_Channel[] o_ParentPathToRoot = (TreeNode_Device_Channel[]) getPathToRoot(parent);
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = parent.getIndex(p_Child);
			o_Childs[0] = p_Child;
			if(o_Indexs[0] != -1)
				fireTreeNodesInserted(this, o_ParentPathToRoot, o_Indexs, o_Childs);
		}
		/**
		 * Reads the child's index and the parent's path before detaching, because after removal
		 * getIndex would return -1 and listeners need the old position; a node that is not a child
		 * of this parent is ignored. After the removal event, the parent is reported as changed
		 * through invokeTreeNodeChanged.
		 */
		public void removeChild(TreeNode_Device_Channel p_ParentTreeNode, TreeNode_Device_Channel p_ChildTreeNode) {
			if(p_ParentTreeNode == null)
				return;
			if(p_ChildTreeNode == null)
				return;
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = p_ParentTreeNode.getIndex(p_ChildTreeNode);
			o_Childs[0] = p_ChildTreeNode;
			if(o_Indexs[0] != -1) {
				TreeNode_Device_Channel[] o_ParentPathToRoot = (TreeNode_Device_Channel[]) getPathToRoot(p_ParentTreeNode);
				p_ParentTreeNode.removeChild(p_ChildTreeNode);
				fireTreeNodesRemoved(this, o_ParentPathToRoot, o_Indexs, o_Childs);
				invokeTreeNodeChanged(p_ParentTreeNode);
			}
		}
		/**
		 * Delegates to the node's own bounds checks, so a parent that is not a
		 * TreeNode_Device_Channel or an index out of range gives null.
		 */
		@Override
		public TreeNode_Device_Channel getChild(Object parent, int index) {
			if(parent instanceof TreeNode_Device_Channel)
				return ((TreeNode_Device_Channel) parent).getChildAt(index);
			return null;
		}
}
}
