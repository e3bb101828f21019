/*
 * Holds the tree-source wrappers and a custom selection model for a tree whose group nodes (a
 * control type or a device) contain leaf nodes that pair one control type with one device. Each
 * node carries a selection flag: 1 means selected, 0 means not selected, and 2 is set on a group
 * whose children are mixed. Toggling or adding a group pushes its new state down to every child,
 * and each leaf change recomputes the parent group's flag. Only leaf paths are kept in the
 * selected-path list, and every batch of changed paths is sent to registered listeners. The model
 * is also a listener itself, so it can mirror another model's selection by looking up the node
 * with the same device and control type.
 */
package JalviDex;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{
    
    //
    // TreeSource
    //

    public static class TreeSource_DMXControlType extends TreeSource
    {
        /**
         * Both strings are copied from the description when the wrapper is built, so the getters
         * return those values, not values read from the description later.
         */
        private String m_DMXControlDescriptionID;
        private String m_DMXControlDescriptionName;

        public TreeSource_DMXControlType( DMXControlComponent.DMXControlType p_DMXControlType )
        {
            m_DMXControlDescriptionID = p_DMXControlType.getDMXControlDescription().getID();
            m_DMXControlDescriptionName = p_DMXControlType.getDMXControlDescription().getName();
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

    public static class TreeSource_DMXDevice extends TreeSource
    {
        private DMXDevice m_DMXDevice;
        
        /**
         * Unlike the name, the ID is captured once at construction.
         */
        private String m_DMXDeviceID;

        public TreeSource_DMXDevice( DMXDevice p_DMXDevice )
        {
            m_DMXDevice = p_DMXDevice;
            m_DMXDeviceID = p_DMXDevice.getID();
        }
        
        public DMXDevice getDMXDevice()
        {
            return m_DMXDevice;
        }
        
        /**
         * Read from the device on each call, so a renamed device shows its current name.
         */
        public String getDMXDeviceName()
        {
            return m_DMXDevice.getName();
        }
    }

    /**
     * Source object of a leaf node. The selection logic treats a node as a leaf exactly when its
     * source is of this type.
     */
    public static class TreeSource_DMXControlType_Device extends TreeSource
    {
        private DMXControlComponent.DMXControlType m_DMXControlType;
        private DMXDevice m_DMXDevice;

        public TreeSource_DMXControlType_Device( DMXControlComponent.DMXControlType p_DMXControlType, DMXDevice p_DMXDevice )
        {
            m_DMXControlType = p_DMXControlType;
            m_DMXDevice = p_DMXDevice;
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
    
    //
    // TreeSelectionModel_DMXControl_Device
    //
    
    public static class TreeSelectionModel_DMXControl_Device extends DefaultTreeSelectionModel implements TreeModelListener, TreeSelectionListener_DMXControlType_Device
    {
        /**
         * Supplies path lookups and is observed through the constructor's listener registration;
         * node removals in it clear the whole selection.
         */
        private TreeModel_Devices m_DMXDeviceTreeModel;

        private ArrayList<TreeSelectionListener_DMXControlType_Device> m_TreeSelectionListeners;
        
        /**
         * Paths of selected leaf nodes. The contains checks rely on TreePath equality, which
         * compares path components, so a freshly built path to the same node matches an entry
         * already stored here.
         */
        private ArrayList<TreePath> m_SelectedPaths;
        
        /**
         * Scratch list that each addSelection or removeSelection call clears and refills, then
         * hands to listeners. A listener keeping the reference sees it change on the next call.
         */
        private ArrayList<TreePath> m_SelectedChangedPaths;

        /**
         * Guards only the listener list; the selection lists and node flags are not synchronized.
         */
        private final Object m_SyncListener = new Object();
        
        public TreeSelectionModel_DMXControl_Device( TreeModel_Devices p_DMXDeviceTreeModel )
        {
            // The lists must exist before registering with the tree model, because a removal event
            // triggers clearSelection.
            initMembers();
            m_DMXDeviceTreeModel = p_DMXDeviceTreeModel;
            m_DMXDeviceTreeModel.addTreeModelListener( this );
        }
        
        private void initMembers()
        {
            m_SelectedPaths = new ArrayList<TreePath>();
            m_SelectedChangedPaths = new ArrayList<TreePath>();
            // Calls the base method directly, because this class's own override discards its
            // argument.
            super.setSelectionMode( DISCONTIGUOUS_TREE_SELECTION );
            m_TreeSelectionListeners = new ArrayList<TreeSelectionListener_DMXControlType_Device>();
        }
        
        /**
         * Detaches from the tree model and drops every listener. The selection lists and node
         * flags stay as they are.
         */
        public void close()
        {
            m_DMXDeviceTreeModel.removeTreeModelListener( this );

            synchronized( m_SyncListener )
            {
                if( m_TreeSelectionListeners != null )
                    m_TreeSelectionListeners.clear();
            }
        }
        
        @Override
        public void setSelectionMode( int mode )
        {
            // Whatever mode is requested, discontiguous selection is kept.
            super.setSelectionMode( DISCONTIGUOUS_TREE_SELECTION );
        }
        
        /**
         * The mouse event is only checked for null; its position and buttons are not used. Clicks
         * on a null path or on anything other than a TreeNode_ControlType_Device are ignored.
         */
        public void eventMouse( TreePath p_TreePath, MouseEvent p_MouseEvent )
        {
            if( p_TreePath == null )
                return;
            
            if( p_MouseEvent == null )
                return;
            
            int intPathCount = p_TreePath.getPathCount();
            if( intPathCount == 0 )
                return;
            
            Object o_PathComponent = p_TreePath.getLastPathComponent();
            
            if( !( o_PathComponent instanceof TreeNode_ControlType_Device ) )
                return;
            
            TreeNode_ControlType_Device o_TreeNode = (TreeNode_ControlType_Device)o_PathComponent;
            
            toggleSelection( o_TreeNode );
        }
        
        public void toggleSelection( TreeNode_ControlType_Device p_TreeNode_ControlType_Device )
        {
            if( p_TreeNode_ControlType_Device == null )
                return;

            // Built before branching because the leaf case passes it on directly.
            TreePath o_TreePath = m_DMXDeviceTreeModel.getTreePathToRoot( p_TreeNode_ControlType_Device );

            if( p_TreeNode_ControlType_Device.getSourceObject() instanceof TreeSource_DMXControlType_Device )
            {
                if( p_TreeNode_ControlType_Device.getSelectionFlag() == 0 )
                    addSelection( o_TreePath );
                else
                {
                    // The flag is cleared before removeSelection runs. removeSelection also sets
                    // it to 0 and then updates the parent group.
                    p_TreeNode_ControlType_Device.setSelectionFlag( 0 );
                    removeSelection( o_TreePath );
                }
            }
            else if(    ( p_TreeNode_ControlType_Device.getSourceObject() instanceof TreeSource_DMXControlType )
                    ||  ( p_TreeNode_ControlType_Device.getSourceObject() instanceof TreeSource_DMXDevice ) )
            {
                // Flag 0 or the mixed flag 2 becomes 1, and 1 becomes 0. Any other value falls
                // through with 0. For example, a group with children flagged 1 and 0 has flag 2,
                // and toggling it selects the unselected child.
                int intNewSelectionFlag = 0;
                switch( p_TreeNode_ControlType_Device.getSelectionFlag() )
                {
                    case 0:
                        intNewSelectionFlag = 1;
                        break;
                    case 2:
                        intNewSelectionFlag = 1;
                        break;
                    case 1:
                        intNewSelectionFlag = 0;
                        break;
                }

                ArrayList<TreeNode_ControlType_Device<?>> o_Children = p_TreeNode_ControlType_Device.getChildren();
                for( int intChild = 0; intChild < o_Children.size(); intChild++ )
                {
                    TreeNode_ControlType_Device<?> o_ChildNode = o_Children.get( intChild );
                    if( o_ChildNode != null )
                    {
                        // Only children not already in the target state are sent through add or
                        // remove, so listeners are notified only for real changes.
                        if( o_ChildNode.getSelectionFlag() !=  intNewSelectionFlag )
                        {
                            TreePath o_TreePathChild = m_DMXDeviceTreeModel.getTreePathToRoot( o_ChildNode );
                            if( intNewSelectionFlag == 0 )
                                removeSelection( o_TreePathChild );
                            else
                                addSelection( o_TreePathChild );
                        }    
                    }
                }
                
                // Set last, because each child call above recomputes this group's flag from its
                // children. This assignment fixes the final state even when the group has no
                // children.
                p_TreeNode_ControlType_Device.setSelectionFlag( intNewSelectionFlag );
            }
        }

        /**
         * Recomputes a group's flag from its non-null children. For example, children flagged 1
         * and 1 give 1, and 1 and 0 give 2. Any flag other than 1, including 2, counts as not
         * selected. With no non-null children, the group's flag stays unchanged.
         */
        private void checkDMXControlTypeClassNodeSelection( TreePath p_TreePath )
        {
            if( p_TreePath == null )
                return;

            Object o_LastPathComponent = p_TreePath.getLastPathComponent();
            if( !( o_LastPathComponent instanceof TreeNode_ControlType_Device ) )
                return;

            TreeNode_ControlType_Device o_DeviceTreeNode_DMXControl = (TreeNode_ControlType_Device)o_LastPathComponent;

            if( o_DeviceTreeNode_DMXControl == null )
                return;

            ArrayList<TreeNode_ControlType_Device<?>> o_Children = o_DeviceTreeNode_DMXControl.getChildren();
            boolean boolSelected = false;
            boolean boolNotSelected = false;
            for( int intChild = 0; intChild < o_Children.size(); intChild++ )
            {
                TreeNode_ControlType_Device<?> o_ChildNode = o_Children.get( intChild );
                if( o_ChildNode != null )
                {
                    if( o_ChildNode.getSelectionFlag() == 1 )
                        boolSelected = true;
                    else
                        boolNotSelected = true;
                }
            }
            if( boolSelected && boolNotSelected )
                o_DeviceTreeNode_DMXControl.setSelectionFlag( 2 );
            else if( boolSelected )
                o_DeviceTreeNode_DMXControl.setSelectionFlag( 1 );
            else if( boolNotSelected )
                o_DeviceTreeNode_DMXControl.setSelectionFlag( 0 );
        }

        public void addSelection( TreePath p_TreePath )
        {
            if( p_TreePath == null )
                return;
            
            // Precondition: the last component must be a TreeNode_ControlType_Device, because the
            // cast is unchecked.
            TreeNode_ControlType_Device o_TreeNode_DMXControl_Device = (TreeNode_ControlType_Device)p_TreePath.getLastPathComponent();
            
            m_SelectedChangedPaths.clear();
            
            if( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXControlType_Device )
            {
                // A leaf already selected returns here without notifying anyone.
                if( m_SelectedPaths.contains( p_TreePath ) )
                    return;
                
                m_SelectedPaths.add( p_TreePath );
                o_TreeNode_DMXControl_Device.setSelectionFlag( 1 );
                m_SelectedChangedPaths.add( p_TreePath );
                
                checkDMXControlTypeClassNodeSelection( p_TreePath.getParentPath() );
            }
            else if(    ( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXControlType )
                    ||  ( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXDevice ) )
            {
                // The raw list is only used for its size; the children themselves are fetched by
                // index through getChildAt.
                ArrayList<TreeNode_ControlType_Device> o_Children = o_TreeNode_DMXControl_Device.getChildren();
                for( int intChild = 0; intChild < o_Children.size(); intChild++ )
                {
                    TreeNode_ControlType_Device o_ChildNode_DMXControl_Device = o_TreeNode_DMXControl_Device.getChildAt( intChild );
                    if( o_ChildNode_DMXControl_Device != null )
                    {
                        // Each child's flag is forced to 1 even if its path was already stored,
                        // but only new paths are reported as changed.
                        o_ChildNode_DMXControl_Device.setSelectionFlag( 1 );
                        TreePath o_ChildTreePath = m_DMXDeviceTreeModel.getTreePathToRoot( o_ChildNode_DMXControl_Device );
                        if( !m_SelectedPaths.contains( o_ChildTreePath ) )
                        {
                            m_SelectedPaths.add( o_ChildTreePath );
                            m_SelectedChangedPaths.add( o_ChildTreePath );
                        }
                    }
                }
                
                // The group's own flag is recomputed from its children, which are all 1 by now. A
                // group with no children keeps its flag.
                checkDMXControlTypeClassNodeSelection( p_TreePath );
            }
            
            // Listeners are not called when nothing changed, for example when every child was
            // already selected.
            if( m_SelectedChangedPaths.size() > 0 )
                notifySelectionChanged( m_SelectedChangedPaths, true );
        }

        public void removeSelection( TreePath p_TreePath )
        {
            if( p_TreePath == null )
                return;
            
            // Same precondition as addSelection: the last component must be a
            // TreeNode_ControlType_Device.
            TreeNode_ControlType_Device o_TreeNode_DMXControl_Device = (TreeNode_ControlType_Device)p_TreePath.getLastPathComponent();
            
            m_SelectedChangedPaths.clear();
            
            if( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXControlType_Device )
            {
                // Removing a leaf that is not selected is a silent no-op.
                if( !m_SelectedPaths.contains( p_TreePath ) )
                    return;
                
                m_SelectedPaths.remove( p_TreePath );
                m_SelectedChangedPaths.add( p_TreePath );
                o_TreeNode_DMXControl_Device.setSelectionFlag( 0 );
                
                checkDMXControlTypeClassNodeSelection( p_TreePath.getParentPath() );
            }
            else if(    ( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXControlType )
                    ||  ( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXDevice ) )
            {
                ArrayList<TreeNode_ControlType_Device> o_Children = o_TreeNode_DMXControl_Device.getChildren();
                for( int intChild = 0; intChild < o_Children.size(); intChild++ )
                {
                    TreeNode_ControlType_Device o_ChildNode_DMXControl_Device = o_TreeNode_DMXControl_Device.getChildAt( intChild );
                    if( o_ChildNode_DMXControl_Device != null )
                    {
                        o_ChildNode_DMXControl_Device.setSelectionFlag( 0 );
                        TreePath o_ChildTreePath = m_DMXDeviceTreeModel.getTreePathToRoot( o_ChildNode_DMXControl_Device );
                        // Only children that were actually stored are reported, so the listener
                        // list holds just the paths that really left the selection.
                        if( m_SelectedPaths.contains( o_ChildTreePath ) )
                        {
                            m_SelectedPaths.remove( o_ChildTreePath );
                            m_SelectedChangedPaths.add( o_ChildTreePath );
                        }
                    }
                }
                
                checkDMXControlTypeClassNodeSelection( p_TreePath );
            }
            
            if( m_SelectedChangedPaths.size() > 0 )
                notifySelectionChanged( m_SelectedChangedPaths, false );
        }
        
        @Override
        public void clearSelection()
        {
            // Walks backwards because each removeSelection takes the current entry out of the
            // list, which leaves the lower indices unchanged. Listeners are notified once per
            // removed path rather than once for the whole clear.
            for( int intPath = m_SelectedPaths.size() - 1; intPath >= 0; intPath-- )
            {
                TreePath o_TreePath = m_SelectedPaths.get( intPath );
                removeSelection( o_TreePath );
            }
            // Any entry that a removeSelection call did not take out is dropped here, without
            // notifying listeners.
            m_SelectedPaths.clear();
        }
        
        /**
         * Entfernt die Auswahl aller Knoten des angegebenen Geräts
         */
        public void clearSelection( DMXDevice p_DMXDevice )
        {
            if( p_DMXDevice == null )
                return;
            
            // Walks backwards for the same index-stability reason as clearSelection().
            for( int intPath = m_SelectedPaths.size() - 1; intPath >= 0; intPath-- )
            {
                TreePath o_TreePath = m_SelectedPaths.get( intPath );
                
                if( o_TreePath != null )
                {
                    TreeNode_ControlType_Device o_DMXDeviceTreeNode_DMXControl = (TreeNode_ControlType_Device)o_TreePath.getLastPathComponent();
                    if( o_DMXDeviceTreeNode_DMXControl != null )
                    {
                        Object o_TreeSource = o_DMXDeviceTreeNode_DMXControl.getSourceObject();
                        if( o_TreeSource != null )
                        {
                            if( o_TreeSource instanceof TreeSource_DMXControlType_Device )
                            {
                                TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)o_TreeSource;
                                // Devices are matched by reference, not by ID or equals. Group
                                // nodes are never stored here, so only leaf entries are checked.
                                if( o_TreeSource_DMXControlTypeDevice.getDMXDevice() == p_DMXDevice )
                                    removeSelection( o_TreePath );
                            }
                        }
                    }
                }
            }
        }
        
        public ArrayList<TreePath> getSelection()
        {
            // Returns the live internal list, not a copy, so callers see later changes and can
            // affect the model's state.
            return m_SelectedPaths;
        }
        
        /**
         * Empty override: single-path selection requests through this entry point leave this model
         * unchanged. Selection changes only through toggleSelection, addSelection and
         * removeSelection.
         */
        @Override
        public void setSelectionPath( TreePath path )
        {
        }

        /**
         * The listeners are copied under the lock and called outside it. A listener may therefore
         * add or remove listeners during the callback without disturbing this loop, and a slow
         * listener does not block registration.
         */
        private void notifySelectionChanged( ArrayList<TreePath> p_SelectedPaths, boolean p_Added )
        {
            ArrayList<TreeSelectionListener_DMXControlType_Device> o_DMXTreeSelectionListener_DMXControls;
            int intListener;
            synchronized( m_SyncListener )
            {
                o_DMXTreeSelectionListener_DMXControls = new ArrayList<TreeSelectionListener_DMXControlType_Device>( m_TreeSelectionListeners.size() );
                o_DMXTreeSelectionListener_DMXControls.addAll( m_TreeSelectionListeners );
            }

            for( intListener = 0; intListener < o_DMXTreeSelectionListener_DMXControls.size(); intListener++ )
            {
                TreeSelectionListener_DMXControlType_Device o_TreeSelectionListener = o_DMXTreeSelectionListener_DMXControls.get( intListener );
                o_TreeSelectionListener.eventSelectionChanged( p_SelectedPaths, p_Added );
            }
        }
        
        /**
         * Null and duplicate registrations are ignored, so each listener is called at most once
         * per change.
         */
        public void addTreeSelectionListener( TreeSelectionListener_DMXControlType_Device p_TreeSelectionListener )
        {
            if( p_TreeSelectionListener == null )
                return;
            
            synchronized( m_SyncListener )
            {
                if( m_TreeSelectionListeners.contains( p_TreeSelectionListener ) )
                    return;

                m_TreeSelectionListeners.add( p_TreeSelectionListener );
            }
        }

        public void removeTreeSelectionListener( TreeSelectionListener_DMXControlType_Device p_TreeSelectionListener )
        {
            if( p_TreeSelectionListener == null )
                return;
            
            synchronized( m_SyncListener )
            {
                if( !m_TreeSelectionListeners.contains( p_TreeSelectionListener ) )
                    return;

                // ArrayList.remove uses equals, matching the contains check above.
                m_TreeSelectionListeners.remove( p_TreeSelectionListener );
            }
        }

        @Override
        public void treeNodesChanged( TreeModelEvent e )
        {
        }
        
        @Override
        public void treeNodesInserted( TreeModelEvent e )
        {
        }
        
        /**
         * Any node removal clears the entire selection, whichever nodes were removed. Inserts,
         * node changes and structure changes leave the selection as it is.
         */
        @Override
        public void treeNodesRemoved( TreeModelEvent e )
        {
            clearSelection();
        }
        
        @Override
        public void treeStructureChanged( TreeModelEvent e )
        {
        }

        /**
         * Mirrors another model's selection changes into this one. Each leaf path from the sender
         * is mapped through getTreeNode to this model's node for the same device and control type,
         * then added or removed here. Paths that are not leaves are skipped, and so are leaves
         * with no matching node.
         */
        @Override
        public void eventSelectionChanged( ArrayList<TreePath> p_SelectedPaths, boolean p_Added )
        {
            if( p_SelectedPaths == null )
                return;
            
            // The incoming list may be a changed-paths list that is cleared and refilled during
            // nested add or remove calls. Iterating over a copy keeps this loop from losing
            // entries.
            ArrayList<TreePath> o_SelectedPaths = new ArrayList<TreePath>( p_SelectedPaths.size() );
            o_SelectedPaths.addAll( p_SelectedPaths );
            
            for( int intPath = 0; intPath < o_SelectedPaths.size(); intPath++ )
            {
                TreePath o_TreePath = o_SelectedPaths.get( intPath );
                if( o_TreePath != null )
                {
                    TreeNode_ControlType_Device o_TreeNode_ControlType_Device = (TreeNode_ControlType_Device)o_TreePath.getLastPathComponent();
                    if( o_TreeNode_ControlType_Device != null )
                    {
                        if( o_TreeNode_ControlType_Device.getSourceObject() instanceof TreeSource_DMXControlType_Device )
                        {
                            TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = (TreeSource_DMXControlType_Device)o_TreeNode_ControlType_Device.getSourceObject();
                            TreeNode_ControlType_Device o_TreeNode_Select = m_DMXDeviceTreeModel.getTreeNode( o_TreeSource_DMXControlType_Device.getDMXDevice(), o_TreeSource_DMXControlType_Device.getDMXControlType() );
                            if( o_TreeNode_Select != null )
                            {
                                TreePath o_TreePath_Select = m_DMXDeviceTreeModel.getTreePathToRoot( o_TreeNode_Select );
                                if( p_Added )
                                    addSelection( o_TreePath_Select );
                                else
                                    removeSelection( o_TreePath_Select );
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Receives the paths changed in one operation, and whether they were added (true) or removed
     * (false). The list passed in may be reused by the sender afterwards.
     */
    public interface TreeSelectionListener_DMXControlType_Device
    {
        public void eventSelectionChanged( ArrayList<TreePath> p_SelectedPaths, boolean p_Added );
    }

    /**
     * Tree model contract the selection model depends on: building a root path for a node, and
     * finding the node for a device and control-type pair.
     */
    public interface TreeModel_Devices extends TreeModel
    {
        public TreePath getTreePathToRoot( TreeNode_ControlType_Device node );

        void fireTreeNodeChanged(TreeNode p_TreeNode);

        /**
         * May return null; eventSelectionChanged skips such entries.
         */
        TreeNode_ControlType_Device getTreeNode( DMXDevice p_DMXDevice, DMXControlComponent.DMXControlType p_DMXControlType);
    }
}
