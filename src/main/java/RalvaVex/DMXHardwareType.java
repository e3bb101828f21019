/*
 * Finds driver jars in the hardware-interfaces folder, loads a named class from each through a
 * JarClassLoader, and keeps one DMXHardwareType per class path name in a static registry. A type
 * becomes valid only when its jar lies inside that folder, its class loads, has a public
 * no-argument constructor and answers the static manufacturer and interface name methods. Logo and
 * interface images are then taken from the jar's Image folder. refreshDMXHardwareTypes scans the
 * folder, registers each new type and adds the valid ones to a shared static tree model that
 * groups types under manufacturer nodes and notifies Swing listeners of each change. Types are
 * written as a version int plus class and file name, and reading one back returns the registered
 * instance when one exists.
 */
package RalvaVex;

import JarLoader.JarClassLoader;
import JarLoader.JarResources;

import StartPackage.LiveShowDMXSystem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Describes one driver jar and the class inside it that implements DMXHardwareInterface. Identity
 * is the normalized class path name: equals compares only that, and both the static registry and
 * the tree model use it to detect duplicates.
 */
public class DMXHardwareType implements Externalizable
{
  /********************************************************************
   *
   * Constants
   *
   ********************************************************************/
  public final static int SOFTWAREVERSION = 1;
  
  
  
  /********************************************************************
   *
   * Nested Classen
   *
   ********************************************************************/
  public static class DMXHardwareTypeTreeNode<T> implements TreeNode
  {
    /**
     * Back link to the containing node; kept in step by the parent's addChild and removeChild, and
     * walked upward by the model's getArrayListPathToRoot.
     */
    DMXHardwareTypeTreeNode<?> m_Parent;
    /**
     * Child list in insertion order; the position in this list is the index reported to tree
     * listeners.
     */
    ArrayList<DMXHardwareTypeTreeNode<?>> m_ArrayListChilds;
    /**
     * Payload shown by the renderer: null for the root, a manufacturer String, or a
     * DMXHardwareType for a leaf.
     */
    T m_SourceObject;

    /**
     * The parent starts as null and is only set when another node adopts this one.
     */
    public DMXHardwareTypeTreeNode(T p_SourceObject)
    {
      m_ArrayListChilds = new ArrayList<DMXHardwareTypeTreeNode<?>>();
      m_SourceObject = p_SourceObject;
    }
    
    
    
    /**
     * Ignores null and children already present (by equals), so adding twice neither duplicates
     * the entry nor changes its index; on success the child's parent becomes this node.
     */
    public void addChild(DMXHardwareTypeTreeNode<?> p_Child)
    {
      if (p_Child == null)
        return;
      if (m_ArrayListChilds.contains(p_Child))
        return;
      
      m_ArrayListChilds.add(p_Child);
      p_Child.setParent(this);
    }
    /**
     * The parent link is cleared only when the child was actually in the list, so removing an
     * unknown node leaves that node's own parent untouched.
     */
    public void removeChild(DMXHardwareTypeTreeNode<?> p_Child)
    {
      if (p_Child == null)
        return;
      if (m_ArrayListChilds.remove(p_Child) == true)
        p_Child.setParent(null);
    }
    /**
     * Out-of-range indexes return null instead of throwing; for example index 2 on a node with two
     * children gives null.
     */
    @Override  public DMXHardwareTypeTreeNode<?> getChildAt(int childIndex)
    {
      if (m_ArrayListChilds == null)
        return null;
      if (childIndex < 0)
        return null;
      if (childIndex >= m_ArrayListChilds.size())
        return null;
      return m_ArrayListChilds.get(childIndex);
    }
    @Override  public int getChildCount()
    {
      if (m_ArrayListChilds == null)
        return 0;
      return m_ArrayListChilds.size();
    }
    @Override  public DMXHardwareTypeTreeNode<?> getParent()
    {
      return m_Parent;
    }
    public void setParent(DMXHardwareTypeTreeNode<?> p_Parent)
    {
      m_Parent = p_Parent;
    }
    /**
     * Returns -1 for null or for a node that is not a direct child; the model relies on this -1 to
     * decide whether to fire events.
     */
    @Override  public int getIndex(TreeNode node)
    {
      if (node == null)
        return -1;
      return m_ArrayListChilds.indexOf(node);
    }
    @Override  public boolean getAllowsChildren()
    {
      return true;
    }
    /**
     * A leaf is any node with no children, so a manufacturer node whose last type was removed
     * would render as a leaf.
     */
    @Override  public boolean isLeaf()
    {
      if (m_ArrayListChilds == null)
        return true;
      if (m_ArrayListChilds.size() <= 0)
        return true;
      return false;
    }
    @Override  public Enumeration<DMXHardwareTypeTreeNode<?>> children()
    {
      return Collections.enumeration(m_ArrayListChilds);
    }
    /**
     * Returns the node's own list, not a copy; changing it directly skips the parent links and
     * sends no model events.
     */
    public ArrayList<DMXHardwareTypeTreeNode<?>> getChildren()
    {
      return m_ArrayListChilds;
    }
    public T getSourceObject()
    {
      return m_SourceObject;
    }
    public void setSourceObject(T p_SourceObject)
    {
      m_SourceObject = p_SourceObject;
    }
  }
  /**
   * Tree model with a fixed blank root, manufacturer nodes at depth one and hardware type nodes at
   * depth two. All structural changes should go through its addChild and removeChild so that
   * listeners, such as a JTree, receive matching insert, remove and change events.
   */
  public static class DMXHardwareTypeTreeModel<TNode extends DMXHardwareTypeTreeNode<?>> implements TreeModel
  {
    /**
     * Created once in the constructor and never replaced, so every path reported to listeners
     * starts with this node.
     */
    private TreeNode m_Root;
    private ArrayList<TreeModelListener> m_TreeModelListeners;
    /**
     * Guards only the listener list; tree nodes are not synchronized.
     */
    private final Object m_SyncListeners = new Object();

    public DMXHardwareTypeTreeModel()
    {
      // The root carries a null source object, which the renderer shows as an empty text.
      m_Root = new DMXHardwareTypeTreeNode<Object>(null);
      m_TreeModelListeners = new ArrayList<TreeModelListener>();
    }
    
    
    
    /**
     * Only valid types are placed. The tree is searched for a manufacturer node whose String
     * matches the type's manufacturer name; inside it a matching type (same class path name) ends
     * the call with true and no change. Otherwise a new type node is appended to that
     * manufacturer, or, when no manufacturer matches, a new manufacturer node and its first type
     * node are created. The result is false only for null or invalid input.
     */
    public boolean addDMXHardwareType(DMXHardwareType p_DMXHardwareType)
    {
      if (p_DMXHardwareType == null)
        return false;
      if (p_DMXHardwareType.getValid() == false)
        return false;

      //Search for Manufactureer
      DMXHardwareTypeTreeNode<String> o_ManufactureerTreeNode = null;
      // Raw types are used here so that the root's child list can be read without generic casts;
      // every root child is expected to hold a String.
      DMXHardwareTypeTreeNode o_Root = (DMXHardwareTypeTreeNode)getRoot();
      ArrayList<DMXHardwareTypeTreeNode> o_ManufactureerNodes = o_Root.getChildren();
      for (int intManufactureer = 0; intManufactureer < o_ManufactureerNodes.size(); intManufactureer++)
      {
        String stringManufactureer = (String)o_ManufactureerNodes.get(intManufactureer).getSourceObject();
        if (stringManufactureer.equals(p_DMXHardwareType.getManufacturerName()) == true)
        {
          o_ManufactureerTreeNode = (DMXHardwareTypeTreeNode<String>)o_ManufactureerNodes.get(intManufactureer);
          
          //Search for Type
          ArrayList<DMXHardwareTypeTreeNode<?>> o_DescriptionNodes = o_ManufactureerTreeNode.getChildren();
          for (int intType = 0; intType < o_DescriptionNodes.size(); intType++)
          {
            @SuppressWarnings("unchecked")
            DMXHardwareTypeTreeNode<DMXHardwareType> o_TypeNode = (DMXHardwareTypeTreeNode<DMXHardwareType>)o_DescriptionNodes.get(intType);
            DMXHardwareType o_DMXHardwareType = o_TypeNode.getSourceObject();
            // equals compares class path names, so a different instance loaded from the same class
            // counts as already present.
            if (o_DMXHardwareType.equals(p_DMXHardwareType) == true)
              return true;
          }

          // Goes through the model's addChild rather than the node's so that listeners get a
          // treeNodesInserted event.
          addChild((TNode)o_ManufactureerTreeNode, (TNode)new DMXHardwareTypeTreeNode<DMXHardwareType>(p_DMXHardwareType));
          return true;
        }
      }      

      //no Manufactureer and no TypeNode found -> add both
      o_ManufactureerTreeNode = new DMXHardwareTypeTreeNode<String>(p_DMXHardwareType.getManufacturerName());
      // The manufacturer node is attached to the root before the type node is attached to it, so
      // each insert event carries a parent path that is already reachable from the root.
      DMXHardwareTypeTreeNode<DMXHardwareType> o_TypeNode = new DMXHardwareTypeTreeNode<DMXHardwareType>(p_DMXHardwareType);
      addChild((TNode)o_Root, (TNode)o_ManufactureerTreeNode);
      addChild((TNode)o_ManufactureerTreeNode, (TNode)o_TypeNode);
    
      return true;
    }
    /**
     * Mirrors addDMXHardwareType: finds the manufacturer node by name, then the type node by class
     * path name, and removes it. A manufacturer left with no types is removed as well, so the tree
     * never keeps empty manufacturer nodes through this path.
     */
    public boolean removeDMXHardwareType(DMXHardwareType p_DMXHardwareType)
    {
      if (p_DMXHardwareType == null)
        return false;
        
      //Search for Manufactureer
      DMXHardwareTypeTreeNode<String> o_ManufactureerTreeNode = null;
      DMXHardwareTypeTreeNode o_Root = (DMXHardwareTypeTreeNode)getRoot();
      ArrayList<DMXHardwareTypeTreeNode> o_ManufactureerNodes = o_Root.getChildren();
      for (int intManufactureer = 0; intManufactureer < o_ManufactureerNodes.size(); intManufactureer++)
      {
        String stringManufactureer = (String)o_ManufactureerNodes.get(intManufactureer).getSourceObject();
        if (stringManufactureer.equals(p_DMXHardwareType.getManufacturerName()) == true)
        {
          o_ManufactureerTreeNode = (DMXHardwareTypeTreeNode<String>)o_ManufactureerNodes.get(intManufactureer);
          
          //Search for Type
          ArrayList<DMXHardwareTypeTreeNode<?>> o_DescriptionNodes = o_ManufactureerTreeNode.getChildren();
          for (int intType = 0; intType < o_DescriptionNodes.size(); intType++)
          {
            @SuppressWarnings("unchecked")
            DMXHardwareTypeTreeNode<DMXHardwareType> o_TypeNode = (DMXHardwareTypeTreeNode<DMXHardwareType>)o_DescriptionNodes.get(intType);
            DMXHardwareType o_DMXHardwareType = o_TypeNode.getSourceObject();
            // The first matching type ends the search; addDMXHardwareType keeps at most one per
            // class path name under a manufacturer.
            if (o_DMXHardwareType.equals(p_DMXHardwareType) == true)
            {
              removeChild((TNode)o_ManufactureerTreeNode, (TNode)o_TypeNode);
            
              // Checked after the type node is gone, so a manufacturer with one type (count 1
              // before, 0 after) is dropped together with it.
              if (o_ManufactureerTreeNode.getChildCount() <= 0)
                removeChild((TNode)o_Root, (TNode)o_ManufactureerTreeNode);
            
              return true;
            }
          }
        }
      }      
      
      // Also reached when the manufacturer exists but holds no matching type.
      return false;
    }
    @Override  public Object getRoot()
    {
      return m_Root;
    }
    /**
     * Links the child under the parent and then reports the insert with the parent's path from the
     * root and the child's new index.
     */
    public void addChild(TNode parent,TNode p_Child)
    {
      if (parent == null)
        return;
      if (p_Child == null)
        return;

      parent.addChild(p_Child);

      // The path is taken after linking; it is the parent's own path and does not include the
      // child.
      TNode[] o_ParentPathToRoot = (TNode[])getPathToRoot(parent);
      int[] o_Indexs = new int[1];
      Object[] o_Childs = new Object[1];
      o_Indexs[0] = parent.getIndex(p_Child);
      o_Childs[0] = p_Child;
      // An index of -1 means the link did not produce a child entry, in which case no event is
      // sent.
      if (o_Indexs[0] != -1)
        fireTreeNodesInserted(this, o_ParentPathToRoot, o_Indexs, o_Childs);   
    }
    /**
     * Unlinks a child and sends treeNodesRemoved followed by treeNodesChanged for the parent.
     */
    public void removeChild(TNode p_ParentTreeNode,TNode p_ChildTreeNode)
    {
      if (p_ParentTreeNode == null)
        return;
      if (p_ChildTreeNode == null)
        return;

      int[] o_Indexs = new int[1];
      Object[] o_Childs = new Object[1];
      // The index and parent path must be read before the node is unlinked, since afterwards
      // getIndex returns -1 and the event could not say which slot was removed.
      o_Indexs[0] = p_ParentTreeNode.getIndex(p_ChildTreeNode);
      o_Childs[0] = p_ChildTreeNode;
      // A child that is not under this parent leaves the tree unchanged and fires nothing.
      if (o_Indexs[0] == -1)
        return;

      TNode[] o_ParentPathToRoot = (TNode[])getPathToRoot(p_ParentTreeNode);
      p_ParentTreeNode.removeChild(p_ChildTreeNode);

      fireTreeNodesRemoved(this, o_ParentPathToRoot, o_Indexs, o_Childs);     
      // Also reports the parent as changed, so a manufacturer that just lost a child is redrawn;
      // for the root this sends an event with null indexes.
      invokeTreeNodeChanged(p_ParentTreeNode);  
    }
    /**
     * Non-node parents yield null, and out-of-range indexes yield null through getChildAt.
     */
    @SuppressWarnings("unchecked")
    @Override  public TNode getChild(Object parent, int index)
    {
      if (parent instanceof DMXHardwareTypeTreeNode)
        return (TNode)((DMXHardwareTypeTreeNode<?>)parent).getChildAt(index);
      return null;
    }
    @Override  public int getChildCount(Object parent)
    {
      if (parent instanceof DMXHardwareTypeTreeNode)
        return ((DMXHardwareTypeTreeNode<?>)parent).getChildCount();
      return 0;
    }
    @Override  public boolean isLeaf(Object node)
    {
      if (node instanceof DMXHardwareTypeTreeNode)
        return ((DMXHardwareTypeTreeNode<?>)node).isLeaf();
      return true;
    }
    @Override  public void valueForPathChanged(TreePath path, Object newValue)
    {
    
    }
    @Override  public int getIndexOfChild(Object parent, Object child)
    {
      if (parent instanceof DMXHardwareTypeTreeNode)
        return ((DMXHardwareTypeTreeNode<?>)parent).getIndex((DMXHardwareTypeTreeNode<?>)child);
      return 0;
    }
    /**
     * Walks parent links upward, inserting each node at the front, so the list runs from the
     * topmost ancestor down to the given node; for a type node this is root, manufacturer, type.
     */
    public ArrayList<TNode> getArrayListPathToRoot(TNode p_HardwareNode)
    {
      ArrayList<TNode> o_ArrayListPathToRoot = new ArrayList<TNode>();
      TNode o_TreeNode = p_HardwareNode;
      while (o_TreeNode != null)
      {
        // Inserting at index 0 reverses the upward walk into the top-down order TreeModelEvent
        // paths expect.
        o_ArrayListPathToRoot.add(0, o_TreeNode);
        o_TreeNode = (TNode)o_TreeNode.getParent();
      }
      return o_ArrayListPathToRoot; 
    }
    /**
     * Same path as getArrayListPathToRoot, copied into an array whose runtime type is
     * DMXHardwareTypeTreeNode[], which is what lets callers cast the result to TNode[].
     */
    public Object[] getPathToRoot(TNode p_HardwareNode)
    {
      ArrayList<TNode> o_ArrayListPathToRoot = getArrayListPathToRoot(p_HardwareNode);
      TNode[] o_PathToRoot = (TNode[])new DMXHardwareTypeTreeNode[o_ArrayListPathToRoot.size()];
      for (int intNode = 0; intNode < o_ArrayListPathToRoot.size(); intNode++)
        o_PathToRoot[intNode] = o_ArrayListPathToRoot.get(intNode);
      return o_PathToRoot;
    }   
    /**
     * Null and already-registered listeners are ignored, so each listener receives each event
     * once.
     */
    @Override  public void addTreeModelListener(TreeModelListener p_TreeModelListener)
    {
      if (p_TreeModelListener == null)
        return;
        
      synchronized (m_SyncListeners)
      {
        // Both the duplicate check and the add are inside the lock, so two threads cannot register
        // the same listener twice.
        if (m_TreeModelListeners.contains(p_TreeModelListener) == true)
          return;
        m_TreeModelListeners.add(p_TreeModelListener);
      } 
    }
    @Override  public void removeTreeModelListener(TreeModelListener p_TreeModelListener)
    {
      synchronized (m_SyncListeners)
      {
        if (p_TreeModelListener == null)
          return;
        m_TreeModelListeners.remove(p_TreeModelListener);
      } 
    }
    /**
     * Listeners are copied under the lock and called outside it, so a listener may add or remove
     * listeners during the callback without affecting this dispatch.
     */
    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
    {
      ArrayList<TreeModelListener> o_Listeners;
      synchronized (m_SyncListeners)
      {
        //copy the listeners
        o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
        o_Listeners.addAll(m_TreeModelListeners);
      } 
      
      TreeModelEvent e = null;
      for (int i = 0; i < o_Listeners.size(); i++)
      {
        // The event object is built only when there is at least one listener and is then shared by
        // all of them.
        if (e == null)
          e = new TreeModelEvent(source, path, childIndices, children);
        o_Listeners.get(i).treeNodesInserted(e);
      } 
    }
    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
    {
      ArrayList<TreeModelListener> o_Listeners;
      synchronized (m_SyncListeners)
      {
        //copy the listeners
        o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
        o_Listeners.addAll(m_TreeModelListeners);
      } 
      
      TreeModelEvent e = null;
      for (int i = 0; i < o_Listeners.size(); i++)
      {
        if (e == null)
          e = new TreeModelEvent(source, path, childIndices, children);
        o_Listeners.get(i).treeNodesRemoved(e);
      } 
    }
    /**
     * Reports a node as changed to listeners. A child is described by its parent's path plus its
     * own index; the root has no parent and is reported with its own path and null indexes and
     * children, which Swing reads as a change of the root itself.
     */
    private void invokeTreeNodeChanged(TNode p_ChangedTreeNode)
    {
      if (p_ChangedTreeNode == null)
        return;
      int[] o_Indexs;
      Object[] o_Childs;
      
      TNode o_ParentNode = (TNode)p_ChangedTreeNode.getParent();
      if (o_ParentNode == null)
      {
        // A detached node that is not the root has no path that listeners could resolve, so
        // nothing is fired for it.
        if (p_ChangedTreeNode == getRoot())
        {
          fireTreeNodesChanged(this, getPathToRoot(p_ChangedTreeNode), null, null);
        }
      }
      else
      {
        o_Indexs = new int[1];
        // Again -1 means the parent link is stale, and no event is sent.
        o_Indexs[0] = o_ParentNode.getIndex(p_ChangedTreeNode);
        if (o_Indexs[0] != -1)
        {
          o_Childs = new Object[1];
          o_Childs[0] = p_ChangedTreeNode;
          fireTreeNodesChanged(this, getPathToRoot(o_ParentNode), o_Indexs, o_Childs);     
        }
      }
    }
    /**
     * Public entry for callers that hold plain TreeNodes; the cast assumes the node belongs to
     * this model's node type.
     */
    public void fireTreeNodeChanged(TreeNode p_ChangedTreeNode)
    {
      if (p_ChangedTreeNode == null)
        return;
      invokeTreeNodeChanged((TNode)p_ChangedTreeNode);
    }
    private void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
    {
      ArrayList<TreeModelListener> o_Listeners;
      synchronized (m_SyncListeners)
      {
        //copy the listeners
        o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
        o_Listeners.addAll(m_TreeModelListeners);
      } 
      
      TreeModelEvent e = null;
      for (int i = 0; i < o_Listeners.size(); i++)
      {
        if (e == null)
          e = new TreeModelEvent(source, path, childIndices, children);
        o_Listeners.get(i).treeNodesChanged(e);
      } 
    }
    /**
     * Tells listeners to rebuild the whole tree; the path is the one-element path of the root,
     * with the root given as child 0.
     */
    public void fireTreeStructureChanged()
    {
      if (m_Root == null)
        return;
        
      int[] o_Indexs = new int[1];
      Object[] o_Childs = new Object[1];
      o_Indexs[0] = 0;
      o_Childs[0] = m_Root;
      // Casting m_Root to TNode works because the root is always a DMXHardwareTypeTreeNode.
      fireTreeStructureChanged(this,getPathToRoot((TNode)m_Root), o_Indexs, o_Childs);
    }
    public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
    {
      ArrayList<TreeModelListener> o_Listeners;
      synchronized (m_SyncListeners)
      {
        //copy the listeners
        o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
        o_Listeners.addAll(m_TreeModelListeners);
      } 
      
      TreeModelEvent e = null;
      for (int i = 0; i < o_Listeners.size(); i++)
      {
        if (e == null)
          e = new TreeModelEvent(source, path, childIndices, children);
        o_Listeners.get(i).treeStructureChanged(e);
      } 
    }
  }
  /**
   * Renders each tree cell as an opaque label whose text depends on the node's source object,
   * using the look and feel's tree colors.
   */
  public static class DMXHardwareTypeTreeCellRenderer extends JLabel implements TreeCellRenderer
  {
    protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
    protected static Border SELECTION_BORDER = null;
    protected static Color colorChecked = new Color(0,150,0);
    protected static Color colorConnected = new Color(150,150,0);   
    protected static Color colorNotConnected = new Color(150,0,0);   

    public DMXHardwareTypeTreeCellRenderer()
    {
      initComponents(); 
    }
    private void initComponents()
    {
      this.setOpaque(true);
      // A fixed preferred size gives every row the same 250 by 25 pixel cell regardless of text
      // length.
      this.setPreferredSize(new Dimension(250, 25));
    }
    /**
     * Colors are chosen first: the tree's background with the normal tree text color, or the
     * selection colors, taken from the active or inactive set depending on whether the tree has
     * focus. Then the text is set from the node: a manufacturer name for String sources, the
     * interface name for hardware types, and an empty string otherwise, including the root.
     */
    @Override  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
      Object o_SourceObject = null;
      Color o_Background;
      Color o_Foreground;
    
      // set background and foreground
      o_Foreground = UIManager.getColor("Tree.textForeground");
      o_Background = tree.getBackground();
      if (selected == true)
      {
        // Selected rows of an unfocused tree use the inactive selection colors so the selection
        // stays visible but subdued.
        if (tree.hasFocus() == true)
        {
          o_Foreground = UIManager.getColor("Tree.selectionForeground");
          o_Background = UIManager.getColor("Tree.selectionBackground");
        } 
        else
        {
          o_Foreground = UIManager.getColor("Tree.selectionInactiveForeground");
          o_Background = UIManager.getColor("Tree.selectionInactiveBackground");
        }
      }
      
      this.setForeground(o_Foreground);
      this.setBackground(o_Background);
      
      // Values that are not tree nodes keep the text from the previous render, since this single
      // label is reused for every row.
      if (value instanceof DMXHardwareTypeTreeNode)
      {
        o_SourceObject = ((DMXHardwareTypeTreeNode<?>) value).getSourceObject();
        
        //search name of node
        String stringNodeText;
        if (o_SourceObject instanceof String)
        {
          stringNodeText = (String)o_SourceObject;
        }
        else if (o_SourceObject instanceof DMXHardwareType)
        {
          DMXHardwareType o_DMXHardwareType = (DMXHardwareType)o_SourceObject;
          stringNodeText = o_DMXHardwareType.getInterfaceName();
        }
        else
        {
          stringNodeText = "";
        }
        this.setText(stringNodeText);
        return this;
      }
      return this;
    }     
  }
  
  
  
  /********************************************************************
   *
   * Members
   *
   ********************************************************************/
  protected static String HARDWAREPACKAGENAME = "RalvaVex.";

  /**
   * TreeModel of the System, containing Driver as a Tree Structure (DMXHardwareTypeTreeNode for every node)
  **/
  protected static DMXHardwareTypeTreeModel<DMXHardwareTypeTreeNode<?>> s_DMXHardwareTypeTreeModel = new DMXHardwareTypeTreeModel<DMXHardwareTypeTreeNode<?>>();

  /**
   * CellRenderer of the System, to show the TreeModel
  **/
  protected static DMXHardwareTypeTreeCellRenderer s_DMXHardwareTypeTreeCellRenderer = new DMXHardwareTypeTreeCellRenderer();

  /**
   * Name of the driver jar
  **/
  protected String m_FileName;
  
  /**
   * ClassPathName of the DLL-Driver
  **/
  protected String m_ClassPathName;
  
  /**
   * Bildchen
   */
  private ImageIcon m_ImageIconLogo; 
  /**
   * Icons are wrapped around the images found in the jar and stay null when no image of the
   * expected name exists.
   */
  private ImageIcon m_ImageIconInterface; 
  /**
   * Taken from the driver class's static staticInterfaceName method; it is the text shown on leaf
   * rows of the tree.
   */
  private String    m_InterfaceName;
  /**
   * Taken from the driver class's static staticManufacturerName method; it decides which
   * manufacturer node the type is filed under.
   */
  private String    m_ManufacturerName;
  
  /**
   * IOImage
  **/
  private BufferedImage m_BufferedImage_Logo;
  /**
   * Interface picture loaded from Image/Interface with the first of png, gif or jpg that the jar
   * lists.
   */
  private BufferedImage m_BufferedImage_Interface;
  
  /**
   * JarClassLoader of the DLL-Driver
  **/
  private JarClassLoader m_JarClassLoader;
  
  /**
   * Class of the DLL-Driver
  **/
  private Class m_HardwareClass;

  /**
   * true, if the Driver seems to be valid
  **/
  private boolean m_Valid;
  
  /**
   * statischer HashMap, wo alle DMXHardwareTypes abgespeichert werden
  **/
  private static HashMap<String,DMXHardwareType> s_DMXHardwareTypes = new HashMap<String,DMXHardwareType>();

  
  
  
  /********************************************************************
   *
   * Static-Methods
   *
   ********************************************************************/
  /**
   * gibt einen Hardwaretype zurück, so er registriert ist
   * @param p_ClassPathName name des Hardwaretypes
   * @return HardwareType
  **/
  public static DMXHardwareType getDMXHardwareType(String p_ClassPathName)
  {
    // The key must already be normalized with the package prefix, as the constructor stores it.
    if (p_ClassPathName == null)
      return null;

    DMXHardwareType o_DMXHardwareType;    
    // Returns null when no type with this class path name is registered.
    o_DMXHardwareType = s_DMXHardwareTypes.get(p_ClassPathName);

    return o_DMXHardwareType;
  }
  /**
   * fügt einen DMXHardwareType zur Menge "s_DMXHardwareTypes" hinzu
   * @param p_DMXHardwareType HardwareType, der reingepackt werden soll
   * @return true, wenn ok, ansonten false
  **/
  public static boolean addDMXHardwareType(DMXHardwareType p_DMXHardwareType)
  {
    // The first type registered under a class path name wins; a later one with the same name is
    // refused with false and the registry keeps the earlier instance.
    if (p_DMXHardwareType == null)
      return false;
      
    //bereits vorhanden?
    if (s_DMXHardwareTypes.get(p_DMXHardwareType.getClassName()) != null)
      return false;

    // Keyed by getClassName, which is the normalized class path name, so lookups elsewhere must
    // use the same normalized form.
    s_DMXHardwareTypes.put(p_DMXHardwareType.getClassName(), p_DMXHardwareType);
    
    return true;
  }
  /**
   * liest einen Hardwaretype von ObjectInput in
   * @param in zu lesender Hardwaretype
   * @return HardwareType (zurückgelesen)
   * @throws IOException
   * @throws ClassNotFoundException
  **/
  public static DMXHardwareType readDMXHardwareType(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // The leading int is the version written by writeExternal; it is read to advance the stream
    // and not otherwise used.
    in.readInt();
    // Reads the two strings in the order writeExternal wrote them: class path name, then file
    // name.
    String stringClassPathName = in.readUTF();
    String stringFileName  = in.readUTF();

    // A stored name containing "DMXHardware." has its first 12 characters, the length of that
    // prefix, replaced by the current package name, for example "DMXHardware.Foo" becomes
    // "RalvaVex.Foo".
    if (stringClassPathName.indexOf("DMXHardware.") >= 0)
      stringClassPathName = HARDWAREPACKAGENAME + stringClassPathName.substring(12);
    
    DMXHardwareType o_DMXHardwareType;
    // An already registered type is shared rather than loaded again, so all readers refer to the
    // same instance.
    o_DMXHardwareType = s_DMXHardwareTypes.get(stringClassPathName);
    if (o_DMXHardwareType != null)
      return o_DMXHardwareType;
      
    // The constructor loads the driver and registers it only if loading succeeds; a type created
    // here is not added to the tree model.
    o_DMXHardwareType = new DMXHardwareType(stringFileName,stringClassPathName);
    return o_DMXHardwareType;
  }
  /**
   * entfernt einen Hardwaretype aus der Menge "s_DMXHardwareTypes"
   * @param p_DMXHardwareType HardwareType, der raus genommen werden soll
   * @return true, wenn ok, ansonten false
  **/
  public static boolean removeDMXHardwareType(DMXHardwareType p_DMXHardwareType)
  {
    if (p_DMXHardwareType == null)
      return false;
      
    if (s_DMXHardwareTypes.remove(p_DMXHardwareType.getClassName()) != null)
      return true;
    
    return false;    
  }
  
  
  
  /********************************************************************
   *
   * Constructor
   *
   ********************************************************************/
  /**
   * audrücklicher Konstruktor
   * @param p_FileName  Filename
   * @param p_ClassName ClassName
  **/
  public DMXHardwareType(String p_FileName, String p_ClassName)
  {
    // Members are reset first because loadHardwareInterface reads m_Valid, m_FileName and
    // m_ClassPathName.
    initMembers();
    
    // The class name is normalized so that it always starts with the package prefix "RalvaVex." (9
    // characters).
    m_ClassPathName = p_ClassName; 
    m_FileName = p_FileName;
    
    // Names no longer than the prefix are always prefixed, for example "Foo" becomes
    // "RalvaVex.Foo"; longer names are prefixed only when they do not already begin with it, so
    // "RalvaVex.Foo" stays unchanged and "Other.Foo" becomes "RalvaVex.Other.Foo".
    if (p_ClassName.length() <= HARDWAREPACKAGENAME.length())
      m_ClassPathName = HARDWAREPACKAGENAME + p_ClassName;
    else
    {
      if (p_ClassName.substring(0,HARDWAREPACKAGENAME.length()).equals(HARDWAREPACKAGENAME) == false)
        m_ClassPathName = HARDWAREPACKAGENAME + p_ClassName;
    }
    // Only a driver that loaded fully is entered in the static registry; a failed one stays
    // unregistered and is therefore tried again on the next refresh.
    boolean boolLoad = loadHardwareInterface();     
    if (boolLoad == true)
      addDMXHardwareType(this);
  }
  /**
   * initialisiert Member
  **/
  private void initMembers()
  {
    // The type starts invalid; only a complete run of loadHardwareInterface sets it to true.
    m_Valid = false;
    m_ClassPathName = "";
    m_BufferedImage_Logo = null;
    m_BufferedImage_Interface = null;
    m_HardwareClass = null;
  }

  
  
  
  /********************************************************************
   *
   * Interface-Methods
   *
   ********************************************************************/
  /**
   * write Data to File
   * @param out output
   * @throws IOException
  **/
  @Override  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Layout shared with readExternal and readDMXHardwareType: version int, class path name, file
    // name.
    out.writeInt(SOFTWAREVERSION);
    out.writeUTF(m_ClassPathName);
    out.writeUTF(m_FileName);
  }
  /**
   * read data from file
   * @param in 
   * @throws IOException
   * @throws ClassNotFoundException 
  **/
  @Override  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // Only restores the two names; the driver is not loaded here and m_Valid is not changed.
    in.readInt();
    m_ClassPathName = in.readUTF();
    m_FileName  = in.readUTF();
  }
 
  
  
  
  /********************************************************************
   *
   * Methods
   *
   ********************************************************************/
  /**
   * schließt zugrunge liegende ressourcen
  **/
  public void close()
  {
    // Takes the type out of both the static registry and the shared tree model, which notifies
    // tree listeners of the removal.
    removeDMXHardwareType(this);
    s_DMXHardwareTypeTreeModel.removeDMXHardwareType(this);
  }
  /**
   * liefert ClassName
   * @return ClassName
  **/
  public String getClassName()
  {
    return m_ClassPathName;
  }
  /**
   * liefert FileName
   * @return FileName
  **/
  public String getFileName()
  {
    return m_FileName;
  }
  /**
   * liefert Name der Schnittstelle
   * @return Name der Schnittstelle
  **/
  public String getInterfaceName()
  {
    return m_InterfaceName;
  }
  /**
   * vergleicht zwei HardwareTypes
   * @param p_Object JavaObject
   * @return true, when equals, ansonten false
  **/
  @Override  public boolean equals(Object p_Object)
  {
    // Two types are equal when their class path names match, whatever their file names or load
    // state.
    if (p_Object == null)
      return false;
    
    if (!(p_Object instanceof DMXHardwareType))
      return false;
      
    DMXHardwareType o_DMXHardwareType = (DMXHardwareType)p_Object;
    // Compares in the other object's direction, so an argument whose class name is null throws
    // instead of returning false.
    if (o_DMXHardwareType.getClassName().equals(this.m_ClassPathName) == false)
      return false;
      
    return true;
  }
  /**
   * liefert Hersteller Namen
   * @return String mit Herstellername
  **/
  public String getManufacturerName()
  {
    return m_ManufacturerName;
  }
  /**
   * liefert Logobild
   * @return image
  **/
  public BufferedImage getImage()
  {
    return m_BufferedImage_Logo;
  }
  /**
   * liefert Icon
   * @return icon
  **/
  public Icon getIconLogo()
  {
    return m_ImageIconLogo;
  }
  /**
   * liefert Icon
   * @return icon
  **/
  public Icon getIconInterface()
  {
    return m_ImageIconInterface;
  }
  /**
   * liefert Text
   * @return ClassName
  **/
  public String getText()
  {
    return m_ClassPathName;
  }
  /**
   * lädt den Treiber (internen)
   * @return true, wenn normal geladen
  **/
  public boolean loadHardwareInterface()
  {
    // A type that is already valid is not loaded again, so the class, names and images stay those
    // of the first successful load.
    if (m_Valid == true)
      return true;
    // Class and logo are cleared first so that a failed load never leaves results of an earlier
    // attempt behind.
    m_HardwareClass = null;
    m_BufferedImage_Logo = null;
    
    // A null or empty file name fails before any path is built.
    if ((m_FileName == null) || (m_FileName.length() <= 0))
    {
      System.err.println(m_FileName + "is not a valid HardwareFile");
      return false;
    }
    
    //ClassLoader
    String stringHardwareFolder = LiveShowDMXSystem.getFolderHardwareInterfaces() + System.getProperty("file.separator");
    // The jar path is the hardware folder plus the stored file name, which may contain path parts
    // of its own.
    String stringJarPath = stringHardwareFolder + m_FileName;
    // Rejects file names that would resolve outside the hardware folder, for example "../x.jar",
    // before any class loader is created.
    if (isInsideFolder(stringHardwareFolder, stringJarPath) == false)
    {
      System.err.println(m_FileName + " is not a valid HardwareFile");
      return false;
    }
    m_JarClassLoader = new JarClassLoader(stringJarPath);
    // A loader that could not read the jar ends the load with false and no message.
    if (m_JarClassLoader.isValid() == false)  //fehler beim laden
      return false;

    JarResources o_JarResources = m_JarClassLoader.getJarResources();
    m_JarClassLoader.getClassNames();
    // Resource names are collected once per extension and reused for the logo and interface image
    // searches below.
    ArrayList<String> o_ArrayListJPGNames = o_JarResources.getResourceNames("jpg");
    ArrayList<String> o_ArrayListGIFNames = o_JarResources.getResourceNames(".gif");
    ArrayList<String> o_ArrayListPNGNames = o_JarResources.getResourceNames("png");
    
    Class o_Class;
    try
    {
      // Loads the normalized class path name, for example RalvaVex.Foo from Foo.jar.
      o_Class = m_JarClassLoader.loadClass(m_ClassPathName);
    }
    catch(java.lang.ClassNotFoundException e_ClassNotFoundException)
    {
      System.err.println(m_FileName + " is not a valid HardwareFile");
      return false;    
    }


    // Prüfe noch den Constructor:
    try
    {
      // getConstructor and getDeclaredMethod throw when the public no-argument constructor or the
      // static method is missing, and the catch turns such a failure, or a failing invoke, into a
      // rejected driver.
      o_Class.getConstructor();
      Method o_Method;
      
      // The method is invoked with a null target, so it must be static; its result is cast to
      // String.
      o_Method = o_Class.getDeclaredMethod("staticManufacturerName");
      if (o_Method != null)
        m_ManufacturerName =  (String)o_Method.invoke(null);
      else
      {
        m_ManufacturerName = "???";
        System.out.println("DMXHardwareType " + o_Class.getSimpleName() + " does not declare static method staticManufacturerName()");
      }
      
      o_Method = o_Class.getDeclaredMethod("staticInterfaceName");
      if (o_Method != null)
        m_InterfaceName = (String)o_Method.invoke(null);
      else
      {
        m_InterfaceName = "???";
        System.out.println("DMXHardwareType " + o_Class.getSimpleName() + " does not declare static method staticInterfaceName()");
      }
    }
    catch (Exception e_Exception)
    {
      System.err.println(m_FileName + " is not a valid HardwareFile");
      return false;    
    }
    // The class is kept only after the constructor and both name methods were checked.
    m_HardwareClass = o_Class;
    
    
    //Bild holen
    m_BufferedImage_Logo = null;    
    // Logo images are tried as PNG, then GIF, then JPG; the first one the jar lists is used.
    if (m_BufferedImage_Logo == null)
    {
      if ((o_ArrayListPNGNames != null) && (o_ArrayListPNGNames.contains("Image/Logo.png") == true))
        m_BufferedImage_Logo = o_JarResources.getImageResource("Image/Logo.png");
    }
    if (m_BufferedImage_Logo == null)
    {
      if ((o_ArrayListGIFNames != null) && (o_ArrayListGIFNames.contains("Image/Logo.gif") == true))
        m_BufferedImage_Logo = o_JarResources.getImageResource("Image/Logo.gif");
    }
    if (m_BufferedImage_Logo == null)
    {
      if ((o_ArrayListJPGNames != null) && (o_ArrayListJPGNames.contains("Image/Logo.jpg") == true))
        m_BufferedImage_Logo = o_JarResources.getImageResource("Image/Logo.jpg");
    }      
    
    
    // The interface image follows the same PNG, GIF, JPG order as the logo.
    m_BufferedImage_Interface = null;    
    if (m_BufferedImage_Interface == null)
    {
      if ((o_ArrayListPNGNames != null) && (o_ArrayListPNGNames.contains("Image/Interface.png") == true))
        m_BufferedImage_Interface = o_JarResources.getImageResource("Image/Interface.png");
    }
    if (m_BufferedImage_Interface == null)
    {
      if ((o_ArrayListGIFNames != null) && (o_ArrayListGIFNames.contains("Image/Interface.gif") == true))
        m_BufferedImage_Interface = o_JarResources.getImageResource("Image/Interface.gif");
    }  
    if (m_BufferedImage_Interface == null)
    {
      if ((o_ArrayListJPGNames != null) && (o_ArrayListJPGNames.contains("Image/Interface.jpg") == true))
        m_BufferedImage_Interface = o_JarResources.getImageResource("Image/Interface.jpg");
    }   
    
    // Icons are rebuilt from the images so that getIconLogo and getIconInterface match this load.
    if (m_BufferedImage_Logo != null)
      m_ImageIconLogo = new ImageIcon(m_BufferedImage_Logo);
    else
      m_ImageIconLogo = null;
    if ( m_BufferedImage_Interface != null)
      m_ImageIconInterface = new ImageIcon(m_BufferedImage_Interface);
    else
      m_ImageIconInterface = null;
    
    // Set last, so a type is valid only when every step above has succeeded.
    m_Valid = true;
    return true;
  }
  /**
   * prüft, ob ein Pfad innerhalb eines Ordners liegt
   * @param p_Folder Ordner
   * @param p_Path Pfad
   * @return true, wenn der Pfad im Ordner liegt
  **/
  private static boolean isInsideFolder(String p_Folder, String p_Path)
  {
    // Both paths are made absolute and normalized, which folds "." and ".." parts before the
    // comparison.
    try
    {
      Path o_Folder = new File(p_Folder).toPath().toAbsolutePath().normalize();
      Path o_Path = new File(p_Path).toPath().toAbsolutePath().normalize();
      // startsWith compares whole path elements, so "/hw2/a.jar" does not lie inside "/hw"; the
      // folder itself is rejected because it names no file.
      return o_Path.startsWith(o_Folder) && (o_Path.equals(o_Folder) == false);
    }
    catch (InvalidPathException e_InvalidPathException)
    {
      // A path the file system cannot represent counts as outside the folder.
      return false;
    }
  }
  /**
   * liefert Stand, ob dll seitig ok
   * @return true, wenn ok
  **/
  public boolean getValid()
  {
    return m_Valid;
  }
  /**
   * erzeugt eine DMXHardware-Instance auf diesem HardwareType
   * @return neue Instance
  **/
  public DMXHardwareInterface createInstanceOfDMXHardwareType()
  {
    // A type without a loaded class gets one more load attempt; if that fails too, null is
    // returned.
    if (m_HardwareClass == null)
    {
      this.loadHardwareInterface();
      if  (m_HardwareClass == null)
        return null;
    }
    
    try
    {
      // Each call creates a new, separate driver instance through the public no-argument
      // constructor.
      Constructor o_Constructor = m_HardwareClass.getConstructor();
      // A class that is not a DMXHardwareInterface fails this cast, and the exception is handled
      // by the same catch as a failing constructor.
      DMXHardwareInterface o_DMXHardwareInterface = (DMXHardwareInterface)o_Constructor.newInstance();
      return o_DMXHardwareInterface;
    }
    catch(Exception e_Exception)
    {
      // Any failure yields null, so callers must check the result.
      System.err.println(m_FileName + " is not a valid HardwareFile");
      return null;
    }
  }
  /**
   * liefert das TreeModel
   * @return TreeModel des Treibers
  **/
  public static DMXHardwareTypeTreeModel getTreeModel()
  {
    return s_DMXHardwareTypeTreeModel;
  }
  /**
   * liefert CellRenderer für das TreeModel
   * @return CellRenderer des Treibers
  **/
  public static DMXHardwareTypeTreeCellRenderer getTreeCellRenderer()
  {
    return s_DMXHardwareTypeTreeCellRenderer;
  }
  /**
   * update the TreeModel
  **/
  public static void refreshDMXHardwareTypes()
  {
    // A missing folder or a plain file in its place ends the refresh without changes.
    File o_HardwareDirectory = new File(LiveShowDMXSystem.getFolderHardwareInterfaces());
    if (o_HardwareDirectory.exists() == false)
      return;
    if (o_HardwareDirectory.isDirectory() == false)
      return;
      
    File o_HardwareFile;
    // Each entry of the folder is examined once; subfolders and files not ending in ".jar" are
    // skipped.
    File[] o_HardwareFiles = o_HardwareDirectory.listFiles();
    for (int intFile = 0; intFile < o_HardwareFiles.length; intFile++)
    {
      o_HardwareFile = o_HardwareFiles[intFile];
      
      if (o_HardwareFile.isDirectory() == true)
        continue;
      
      String stringHardwareFileName = o_HardwareFile.getName();
      if (stringHardwareFileName.endsWith(".jar") == false)
        continue;
        
      // The class name comes from the jar name minus its 4-character ".jar" suffix, so "Foo.jar"
      // is expected to contain the class RalvaVex.Foo.
      String stringHardwareClassName = HARDWAREPACKAGENAME + stringHardwareFileName.substring(0, stringHardwareFileName.length() - 4);

      
      // Types already in the registry are left as they are; only new jars are loaded.
      DMXHardwareType o_DMXHardwareType = getDMXHardwareType(stringHardwareClassName);
      if (o_DMXHardwareType == null)
      {
        // The constructor loads the jar and registers the type when the load succeeds.
        o_DMXHardwareType = new DMXHardwareType(o_HardwareFile.getName(), stringHardwareClassName);
        
        // Only valid types reach the tree model; an invalid one is not registered either, so it is
        // loaded again on the next refresh.
        if (o_DMXHardwareType.getValid() == true)
          s_DMXHardwareTypeTreeModel.addDMXHardwareType(o_DMXHardwareType);
      }
    }
  }  
}
