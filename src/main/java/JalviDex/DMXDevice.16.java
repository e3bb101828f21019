/*
 * Part of DMXDevice that holds a Swing tree model listing devices as children of the root, each
 * device node owning one child per control type of that device's type. TreeSource wrappers tie
 * each node to its device or device/control-type pair. The model listens to its devices: a type
 * change swaps the control-type children, and a name change resorts the root and redraws the whole
 * tree. addChild and removeChild keep nodes, device listeners and tree events in step, and
 * removeChild prunes parents left empty. Every event method copies the listener list under
 * m_SyncListeners and notifies the copy outside the lock.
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

public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface {
    
    /**
     * Tree model contract that adds node-change firing, root-path lookup and lookup of a node by
     * device and control type.
     */
    public static interface TreeModel_Devices extends TreeModel {
        public void fireTreeNodeChanged(TreeNode p_ChangedTreeNode);
        public TreePath getTreePathToRoot(TreeNode_ControlType_Device p_Node);
        public TreeNode_ControlType_Device getTreeNode(DMXDevice p_DMXDevice, DMXControlComponent.DMXControlType p_DMXControlType);
    }
    
    /**
     * Source object for a device-level node; the constructor reads the device's ID, so the device
     * passed must be non-null.
     */
    public static class TreeSource_DMXDevice extends TreeSource {
        
        public TreeSource_DMXDevice(DMXDevice p_DMXDevice) {
            m_DMXDevice = p_DMXDevice;
            m_DMXDeviceID = p_DMXDevice.getID();
        }
        
        public DMXDevice getDMXDevice() {
            return m_DMXDevice;
        }
        
        public String getDMXDeviceName() {
            return m_DMXDevice.getName();
        }
        
        private DMXDevice m_DMXDevice;
        /**
         * ID read once in the constructor, so it keeps the ID the device had when this source was
         * created.
         */
        private String m_DMXDeviceID;
    }
    
    /**
     * Source object for a control-type node; it pairs one control type with the device it belongs
     * to.
     */
    public static class TreeSource_DMXControlType_Device extends TreeSource {
        
        public TreeSource_DMXControlType_Device(DMXControlComponent.DMXControlType p_DMXControlType, DMXDevice p_DMXDevice) {
            m_DMXControlType = p_DMXControlType;
            m_DMXDevice = p_DMXDevice;
        }
        
        public DMXControlComponent.DMXControlType getDMXControlType() {
            return m_DMXControlType;
        }
        
        public DMXDevice getDMXDevice() {
            return m_DMXDevice;
        }
        
        private DMXControlComponent.DMXControlType m_DMXControlType;
        private DMXDevice m_DMXDevice;
    }
    
    /**
     * Two-level model: root, then one node per device, then one node per control type.
     * Control-type nodes are registered as property listeners on their device while they sit in
     * the tree.
     */
    public static class TreeModel_Device_DMXControlTypes implements TreeModel_Devices, PropertyChangeListener {
        
        /**
         * Drops the device from the device list, stops listening to it and removes its
         * control-type children. Once the last child goes, removeChild also prunes the device node
         * from the root. It then reports the removal with the device as old value and null as new
         * value.
         */
        public void removeDMXDevice(DMXDevice p_DMXDevice) {
        if(p_DMXDevice == null)
            return;
        if(!m_DMXDevices.contains(p_DMXDevice))
            return;
        m_DMXDevices.remove(p_DMXDevice);
        DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
        if(o_DMXDeviceType == null)
            return;
        p_DMXDevice.removePropertyChangeListener(this);
        TreeNode_ControlType_Device o_RootNode = (TreeNode_ControlType_Device)getRoot();
        TreeNode_ControlType_Device<TreeSource_DMXDevice> o_TreeNode_DMXDevice = getTreenodeDMXDevice(p_DMXDevice);
        if(o_TreeNode_DMXDevice == null)
                return;
        ArrayList<TreeNode_ControlType_Device<?>> o_TreeNodes_DMXControlType = o_TreeNode_DMXDevice.getChildren();
        TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlType;
        // Runs back to front so removing a child does not shift the indices still to be visited.
        for(int intNode = o_TreeNodes_DMXControlType.size() - 1;intNode >= 0;intNode--)
                {
            o_TreeNode_DMXControlType = (TreeNode_ControlType_Device<TreeSource_DMXControlType_Device>)o_TreeNodes_DMXControlType.get(intNode);
            removeChild(o_TreeNode_DMXDevice,o_TreeNode_DMXControlType);
            }
        m_PropertyChangeSupport.firePropertyChange("dmxdevicetreemodelDMXDeviceRemoved", p_DMXDevice, null);
        }
        
        /**
         * Finds the root child whose device has an equal ID, so a different DMXDevice instance
         * with the same ID also matches; null input or no match gives null.
         */
        public TreeNode_ControlType_Device<TreeSource_DMXDevice> getTreenodeDMXDevice(DMXDevice p_DMXDevice) {
        if(p_DMXDevice == null)
                return null;
        ArrayList<TreeNode_ControlType_Device<TreeSource_DMXDevice>> o_TreeNodes_DMXDevice = m_Root.getChildren();
        for(int intNode = 0;intNode < o_TreeNodes_DMXDevice.size();intNode++) {
            TreeNode_ControlType_Device<TreeSource_DMXDevice> o_TreeNode_DMXDevice = (TreeNode_ControlType_Device<TreeSource_DMXDevice>)o_TreeNodes_DMXDevice.get(intNode);
            if(o_TreeNode_DMXDevice == null)
                continue;
            TreeSource_DMXDevice o_TreeSource_DMXDevice = (TreeSource_DMXDevice)o_TreeNode_DMXDevice.getSourceObject();
            if(o_TreeSource_DMXDevice == null)
                continue;
            DMXDevice o_DMXDevice = (DMXDevice)o_TreeSource_DMXDevice.getDMXDevice();
            if(o_DMXDevice == null)
                continue;
            if(o_DMXDevice.getID().equals(p_DMXDevice.getID()))
                return o_TreeNode_DMXDevice;
            }
        return null;
        }
        
        /**
         * Searches the direct children of the given device node for the control type, compared by
         * identity; the node argument must be non-null because its children are read at once.
         */
        public TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> getDMXControlTypeDeviceNode(DMXControlComponent.DMXControlType p_DMXControlType, TreeNode_ControlType_Device<?> p_TreeNodeDMXDevice) {
        ArrayList<TreeNode_ControlType_Device<?>> o_TreeNodes_DMXControlDevice = p_TreeNodeDMXDevice.getChildren();
        for(int intNode = 0;intNode < o_TreeNodes_DMXControlDevice.size();intNode++) {
            TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlType = (TreeNode_ControlType_Device<TreeSource_DMXControlType_Device>)o_TreeNodes_DMXControlDevice.get(intNode);
            if(o_TreeNode_DMXControlType == null)
                continue;
            TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = (TreeSource_DMXControlType_Device)o_TreeNode_DMXControlType.getSourceObject();
            if(o_TreeSource_DMXControlType_Device == null)
                continue;
            if(o_TreeSource_DMXControlType_Device.getDMXControlType() == p_DMXControlType)
                return o_TreeNode_DMXControlType;
            }
        return null;
        }
        
        // ### root ###
        
        @Override
        public Object getRoot() {
        return m_Root;
        }
        
        // ### child ###
        
        public void addChild(TreeNode_ControlType_Device p_Parent, TreeNode_ControlType_Device p_Child) {
        if(p_Parent == null)
                return;
        
        if(p_Child == null)
                return;
        // A parent without a source object gets sorted insertion; parents with a source simply
        // append.
        if(p_Parent.getSourceObject() == null)
            p_Parent.addChild_SortedDevice(p_Child);
        else
                p_Parent.addChild(p_Child);
        
        // The path ends at the parent, as TreeModelEvent expects for an insertion; the child is
        // named through the index and child arrays.
        TreeNode_ControlType_Device[] o_ParentPathToRoot = (TreeNode_ControlType_Device[])getPathToRoot(p_Parent);
        
        int[] o_Indexs = new int[1];
        Object[] o_Childs = new Object[1];
        
        o_Indexs[0] = p_Parent.getIndex(p_Child);
        o_Childs[0] = p_Child;
        
        // If the child cannot be found after insertion, no listener is registered and no event is
        // fired.
        if(o_Indexs[0] == -1)
                return;
        if(p_Child.getSourceObject() instanceof TreeSource_DMXControlType_Device) {
            TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)p_Child.getSourceObject();
            o_TreeSource_DMXControlTypeDevice.getDMXDevice().addPropertyChangeListener(p_Child);
            }
        fireTreeNodesInserted(this, o_ParentPathToRoot, o_Indexs, o_Childs);
        }
        
        /**
         * Removes the child, unregisters it from its device and fires removed and then changed for
         * the parent. Afterwards an empty non-root parent is itself removed from its parent, so
         * the pruning climbs until it reaches the root or a node that still has children.
         */
        public void removeChild(TreeNode_ControlType_Device p_Parent, TreeNode_ControlType_Device p_Child) {
        if(p_Parent == null)
                return;
        if(p_Child == null)
                return;
        int[] o_Indexs = new int[1];
        Object[] o_Childs = new Object[1];
        o_Indexs[0] = p_Parent.getIndex(p_Child);
        o_Childs[0] = p_Child;
        if(o_Indexs[0] != -1) {
            if(p_Child.getSourceObject() instanceof TreeSource_DMXControlType_Device) {
                TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)p_Child.getSourceObject();
                o_TreeSource_DMXControlTypeDevice.getDMXDevice().removePropertyChangeListener(p_Child);
                }
            // The path is taken before the removal, while the parent is still linked into the
            // tree.
            TreeNode_ControlType_Device[] o_ParentPathToRoot = (TreeNode_ControlType_Device[])getPathToRoot(p_Parent);
            p_Parent.removeChild(p_Child);
            fireTreeNodesRemoved(this, o_ParentPathToRoot, o_Indexs, o_Childs);
            invokeTreeNodeChanged(p_Parent);
            }
        if(p_Parent == getRoot())
                // o_Root ist der Root. Der Root darf nicht entfernt werden
                return;
        // Example: a device node with one control-type child reaches zero children here, so it is
        // removed from the root; the next call has the root as parent and stops. This check also
        // runs when the child was not found.
        if(p_Parent.getChildCount() > 0)
                // o_Parent besitzt noch andere Kinder oder ist ein Blatt
                return;
        removeChild(p_Parent.getParent(),p_Parent);
        }
        
        @Override
        public TreeNode_ControlType_Device getChild(Object parent, int index) {
        if(parent instanceof TreeNode_ControlType_Device)
                return ((TreeNode_ControlType_Device)parent).getChildAt(index);
        return null;
        }
        
        @Override
        public int getChildCount(Object parent) {
        if(parent instanceof TreeNode_ControlType_Device)
                return ((TreeNode_ControlType_Device)parent).getChildCount();
        return 0;
        }
        
        @Override
        public boolean isLeaf(Object node) {
        if(node instanceof TreeNode_ControlType_Device)
                return ((TreeNode_ControlType_Device)node).isLeaf();
        return true;
        }
        
        @Override
        public void valueForPathChanged(TreePath path, Object newValue) {
        }
        
        @Override
        public int getIndexOfChild(Object parent, Object child) {
        if(parent instanceof TreeNode_ControlType_Device)
                return ((TreeNode_ControlType_Device)parent).getIndex((TreeNode_ControlType_Device)child);
        return 0;
        }
        
        /**
         * Climbs the parent links and inserts each node at the front, so the list runs from root
         * to node. Example: root, device, control type gives [root, device, control type].
         */
        public ArrayList<TreeNode_ControlType_Device> getArrayListPathToRoot(TreeNode_ControlType_Device p_HardwareNode) {
        ArrayList<TreeNode_ControlType_Device> o_ArrayListPathToRoot = new ArrayList<TreeNode_ControlType_Device>();
        TreeNode_ControlType_Device o_TreeNode = p_HardwareNode;
        while(o_TreeNode != null) {
            o_ArrayListPathToRoot.add(0, o_TreeNode);
            o_TreeNode = o_TreeNode.getParent();
            }
        return o_ArrayListPathToRoot;
        }
        
        /**
         * Copies the root-first list into a typed array; addChild and removeChild cast the result
         * back to that type.
         */
        public Object[] getPathToRoot(TreeNode_ControlType_Device p_Node) {
        ArrayList<TreeNode_ControlType_Device> o_ArrayListPathToRoot = getArrayListPathToRoot(p_Node);
        TreeNode_ControlType_Device[] o_PathToRoot = new TreeNode_ControlType_Device[o_ArrayListPathToRoot.size()];
        for(int intNode = 0;intNode < o_ArrayListPathToRoot.size();intNode++)
            o_PathToRoot[intNode] = o_ArrayListPathToRoot.get(intNode);
        return o_PathToRoot;
        }
        
        @Override
        public TreePath getTreePathToRoot(TreeNode_ControlType_Device p_Node) {
        if(p_Node == null)
                return null;
        return new TreePath(getPathToRoot(p_Node));
        }
        
        /**
         * Looks only at the direct children of the given parent, or of the root when the parent is
         * null, and compares source objects by identity.
         */
        public TreeNode_ControlType_Device getTreeNode(TreeNode_ControlType_Device p_ParentNode, Object p_SourceObject) {
        if(p_ParentNode == null)
            p_ParentNode = (TreeNode_ControlType_Device)getRoot();
        ArrayList<TreeNode_ControlType_Device> o_Children = p_ParentNode.getChildren();
        for(int intChild = 0;intChild < o_Children.size();intChild++) {
            TreeNode_ControlType_Device o_ChildNode = p_ParentNode.getChildAt(intChild);
            if(o_ChildNode == null)
                    continue;
            if(o_ChildNode.getSourceObject() == p_SourceObject)
                return o_ChildNode;
            }
        return null;
        }
        
        @Override
        public TreeNode_ControlType_Device getTreeNode(DMXDevice p_DMXDevice, DMXControlComponent.DMXControlType p_DMXControlType) {
        if(p_DMXDevice == null)
                return null;
        if(p_DMXControlType == null)
                return null;
        TreeNode_ControlType_Device o_TreeNode_ControlType_Device = null;
        TreeNode_ControlType_Device o_Root = m_Root;
        if(o_Root == null)
                return null;
        ArrayList<TreeNode_ControlType_Device> o_ChildNodes = o_Root.getChildren();
        for(int intChildNode = 0;intChildNode < o_ChildNodes.size();intChildNode++) {
            o_TreeNode_ControlType_Device = (TreeNode_ControlType_Device)o_ChildNodes.get(intChildNode);
            if(o_TreeNode_ControlType_Device == null)
                    continue;
            TreeSource_DMXDevice o_TreeSource_DMXDevice = (TreeSource_DMXDevice)o_TreeNode_ControlType_Device.getSourceObject();
            if(o_TreeSource_DMXDevice == null)
                continue;
            if(o_TreeSource_DMXDevice.getDMXDevice() == p_DMXDevice)
                break;
            // Resetting after each miss means a null after the loop means no device node matched,
            // while a break keeps the match.
            o_TreeNode_ControlType_Device = null;
            }
        if(o_TreeNode_ControlType_Device == null) {
            return null;
            }
        o_ChildNodes = o_TreeNode_ControlType_Device.getChildren();
        o_TreeNode_ControlType_Device = null;
        for(int intChildNode = 0;intChildNode < o_ChildNodes.size();intChildNode++) {
            o_TreeNode_ControlType_Device = (TreeNode_ControlType_Device)o_ChildNodes.get(intChildNode);
            if(o_TreeNode_ControlType_Device == null)
                    continue;
            TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = (TreeSource_DMXControlType_Device)o_TreeNode_ControlType_Device.getSourceObject();
            if(o_TreeSource_DMXControlType_Device == null)
                continue;
            if(o_TreeSource_DMXControlType_Device.getDMXControlType() == p_DMXControlType)
                return o_TreeNode_ControlType_Device;
            // Same reset pattern, so falling out of the loop returns null.
            o_TreeNode_ControlType_Device = null;
            }
        return o_TreeNode_ControlType_Device;
        }
        
        // ### tree model listener ###
        
        @Override
        public void addTreeModelListener(TreeModelListener p_TreeModelListener) {
        // Null and an already registered listener are ignored, so each listener is notified at
        // most once per event.
        if(p_TreeModelListener == null)
                return;
        synchronized(m_SyncListeners) {
            if(m_TreeModelListeners.contains(p_TreeModelListener))
                return;
            m_TreeModelListeners.add(p_TreeModelListener);
            }
        }
        
        @Override
        public void removeTreeModelListener(TreeModelListener p_TreeModelListener) {
        // The null check sits inside the lock here but before it in addTreeModelListener; either
        // way a null is ignored.
        synchronized(m_SyncListeners) {
            if(p_TreeModelListener == null)
                return;
            m_TreeModelListeners.remove(p_TreeModelListener);
        }
        }
        
        /**
         * Notifies a snapshot of the listeners so they can add or remove listeners during the
         * callback without changing the list being iterated. The event is built once, and only if
         * there is at least one listener.
         */
        protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        // o_Listeners: fuer Zeitdifferenz waehrend des fireTreeNodesInserted
        ArrayList<TreeModelListener> o_Listeners;
        TreeModelEvent e;
        synchronized(m_SyncListeners) {
            o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
            o_Listeners.addAll(m_TreeModelListeners);
            e = null;
        }
            for (int i = 0;i < o_Listeners.size();i++) {
                // Lazily create the event:
                if (e == null) e = new TreeModelEvent(source, path, childIndices, children);
                o_Listeners.get(i).treeNodesInserted(e);
            }
        }
        
        /**
         * Same snapshot pattern as fireTreeNodesInserted, for removals; removeChild calls it after
         * the node is detached.
         */
        protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        // o_Listeners: fuer Zeitdifferenz waehrend des fireTreeNodesRemoved
        ArrayList<TreeModelListener> o_Listeners;
        TreeModelEvent e;
        synchronized(m_SyncListeners) {
            o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
            o_Listeners.addAll(m_TreeModelListeners);
            e = null;
        }
            for (int i = 0;i < o_Listeners.size();i++) {
                // Lazily create the event:
                if (e == null) e = new TreeModelEvent(source, path, childIndices, children);
                o_Listeners.get(i).treeNodesRemoved(e);
            }
        }
        
        /**
         * For a node with a parent it fires a change with the parent path and the node's index. A
         * parentless node only fires if it is the root, with null indices and children, which
         * marks the root itself as changed. A detached non-root node fires nothing.
         */
        private void invokeTreeNodeChanged(TreeNode_ControlType_Device p_ChangedTreeNode) {
        if(p_ChangedTreeNode == null)
                return;
        TreeNode_ControlType_Device o_ParentNode = p_ChangedTreeNode.getParent();
        if(o_ParentNode == null) {
            if(p_ChangedTreeNode == getRoot())
                fireTreeNodesChanged(this, getPathToRoot(p_ChangedTreeNode), null, null);
            return;
            }
        int[] o_Indexs = new int[1];
        o_Indexs[0] = o_ParentNode.getIndex(p_ChangedTreeNode);
        // A node no longer found under its parent is skipped rather than reported with index -1.
        if(o_Indexs[0] == -1)
                return;
        Object[] o_Childs = new Object[1];
        o_Childs[0] = p_ChangedTreeNode;
        fireTreeNodesChanged(this, getPathToRoot(o_ParentNode), o_Indexs, o_Childs);
        }
        
        @Override
        public void fireTreeNodeChanged(TreeNode p_ChangedTreeNode) {
        if(p_ChangedTreeNode == null)
                return;
        invokeTreeNodeChanged((TreeNode_ControlType_Device)p_ChangedTreeNode);
        }
        
        /**
         * Same snapshot pattern as the other fire methods, for node changes.
         */
        private void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        // o_Listeners: fuer Zeitdifferenz waehrend des fireTreeNodesChanged
        ArrayList<TreeModelListener> o_Listeners;
        TreeModelEvent e;
        synchronized(m_SyncListeners) {
            o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
            o_Listeners.addAll(m_TreeModelListeners);
            e = null;
        }
            for (int i = 0;i < o_Listeners.size();i++) {
                // Lazily create the event:
                if (e == null) e = new TreeModelEvent(source, path, childIndices, children);
                o_Listeners.get(i).treeNodesChanged(e);
            }
        }
        
        /**
         * Reports the whole tree as changed: the path is [root], with index 0 and the root as the
         * only child.
         */
        public void fireTreeStructureChanged() {
        if(m_Root == null)
                return;
        int[] o_Indexs = new int[1];
        Object[] o_Childs = new Object[1];
        o_Indexs[0] = 0;
        o_Childs[0] = m_Root;
        fireTreeStructureChanged(this, getPathToRoot(m_Root), o_Indexs, o_Childs);
        }
        
        /**
         * Same snapshot pattern as the other fire methods, for structure changes.
         */
        public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        // o_Listeners: fuer Zeitdifferenz waehrend des fireTreeStructureChanged
        ArrayList<TreeModelListener> o_Listeners;
        TreeModelEvent e;
        synchronized(m_SyncListeners) {
            o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
            o_Listeners.addAll(m_TreeModelListeners);
            e = null;
        }
            for (int i = 0;i < o_Listeners.size();i++) {
                // Lazily create the event:
                if (e == null) e = new TreeModelEvent(source, path, childIndices, children);
                o_Listeners.get(i).treeStructureChanged(e);
            }
        }
        
        // ### DMXDevice ###
        
        public int getDMXDeviceCount() {
               return m_DMXDevices.size();
        }
        
        /**
         * Returns the model's own list, so changes made by the caller change the model's device
         * list.
         */
        public ArrayList<DMXDevice> getDMXDevices() {
               return m_DMXDevices;
        }
        
        public DMXDevice getDMXDevice(int p_Index) {
        // An index outside 0 to size minus 1 yields null instead of throwing.
        if((p_Index < 0) || (p_Index >= m_DMXDevices.size()))
                return null;
        return m_DMXDevices.get(p_Index);
        }
        
        // ### property change listener ###
        
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        // Listeners registered here receive model-level events such as a removed device, separate
        // from the TreeModelListeners.
        if(p_PropertyChangeListener == null)
                return;
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }
        
        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
        
        if(evt.getSource() instanceof DMXDevice) {
            // Both old and new values are read as DMXDeviceType and used at once, so this event
            // must carry non-null old and new types.
            if("dmxdeviceDMXDeviceType".equals(evt.getPropertyName())) {
                DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
                TreeNode_ControlType_Device<TreeSource_DMXDevice> o_TreeNode_DMXDevice = getTreenodeDMXDevice(o_DMXDevice);
                if(o_TreeNode_DMXDevice == null) return;
                DMXDeviceType o_DMXDeviceType;
                o_DMXDeviceType = (DMXDeviceType)evt.getOldValue();
                // Removes the old type's control-type nodes back to front. Removing the last one
                // also prunes the device node from the root through removeChild.
                for(int intDMXControlType = o_DMXDeviceType.getDMXControlTypeCount() - 1; intDMXControlType >= 0; intDMXControlType--) {
                    DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                    if(o_DMXControlType == null) continue;
                    TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDevice_Node = getDMXControlTypeDeviceNode(o_DMXControlType, o_TreeNode_DMXDevice);
                    removeChild(o_TreeNode_DMXDevice, o_TreeSource_DMXControlTypeDevice_Node);
                    }
                // After that pruning the device node is detached, so it is put back under the root
                // before the new children are added.
                if(getTreenodeDMXDevice(o_DMXDevice) == null) {
                    addChild(m_Root, o_TreeNode_DMXDevice);
                }
                o_DMXDeviceType = (DMXDeviceType)evt.getNewValue();
                // Each control type of the new type gets a fresh source and node. addChild
                // registers each node as listener on the device.
                for(int intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++) {
                    DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                    TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = new TreeSource_DMXControlType_Device(o_DMXControlType, o_DMXDevice);
                    TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDevice_Node;
                    o_TreeSource_DMXControlTypeDevice_Node = new TreeNode_ControlType_Device<>(o_TreeSource_DMXControlType_Device, this);
                    addChild(o_TreeNode_DMXDevice, o_TreeSource_DMXControlTypeDevice_Node);
                    }
                }
            else if("dmxdeviceDeviceName".equals(evt.getPropertyName())) {
                DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
                m_Root.resort(o_DMXDevice);
                fireTreeStructureChanged();
                }
            }
        }
        
        /**
         * Top node; its direct children are the device nodes.
         */
        protected TreeNode_ControlType_Device m_Root;
        /**
         * Only read or changed while holding m_SyncListeners.
         */
        protected ArrayList<TreeModelListener> m_TreeModelListeners;
        /**
         * Devices known to the model; removeDMXDevice takes devices out of this list.
         */
        protected ArrayList<DMXDevice> m_DMXDevices;
        /**
         * Carries model-level events such as the removed-device notice.
         */
        protected SinglePropertyChangeSupport m_PropertyChangeSupport;
        /**
         * Guards m_TreeModelListeners only; listeners are called outside this lock.
         */
        private final Object m_SyncListeners = new Object(); // Sync TreeModellistenernotifikation
        }
    
    /**
     * Property support of the device itself; the tree model registers and unregisters itself on
     * devices through their property-change listener methods.
     */
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;
}
