package RalvaVex;

import DMX512.DMXUniverse;

import GUID.LiveGUID;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The Class DMXHardware defines a DMX hardware with all its attributes and
 * specific data. Objects of this class will be serialized.
 */
public class DMXHardware implements Externalizable, DMXHardwareFeedbackInterface {

	/** The Constant SOFTWAREVERSION of the stored data format. */
	public static final int SOFTWAREVERSION = 2;
	
	/** The Constant FILESUFFIX used in file names for LiveShow hardwares (*.lsh). */
	public static final String FILESUFFIX = ".lsh";

	/**
	 * The Constant PROP_HARDWARECONNECTIONSTATUS gives the property name
	 * which signals that the connection status of one of the hardware's stuff
	 * has changed value.
	 * 
	 * @see DMXHardwareInterface#getConnectionStatus()
	 */
	public static final String PROP_HARDWARECONNECTIONSTATUS = "universeConnectionStatus";
	
	/**
	 * The Constant PROP_HARDWAREPLUGGEDIN gives the property name which
	 * signals that the hardware plugged in universe has changed value of one of
	 * its plugins.
	 * 
	 * @see DMXHardwarePluginInterface#getDMXPluggedInUniverse()
	 */
	public static final String PROP_HARDWAREPLUGGEDIN = "universeHardwarePluggedIn";
	
	/** The Constant PROP_HARDWAREEXCEPTION is used  to inform about any general hardware exception due to any hardware item. */
	public static final String PROP_HARDWAREEXCEPTION = "universeHardwareException";

	/** The Constant s_DMXHardwareTreeModel provides the JTree structure with hardwares and their plugins. */
	protected static DMXHardwareTreeModel s_DMXHardwareTreeModel = new DMXHardwareTreeModel();
	/** The Constant s_DMXHardwareTreeCellRenderer is used by a JTree in the GUI. */
	protected static DMXHardwareTreeCellRenderer s_DMXHardwareTreeCellRenderer = new DMXHardwareTreeCellRenderer();

	/** The DMX hardware interface, specific to the DMX hardware. */
	protected DMXHardwareInterface m_DMXHardwareInterface;
	/** The associated DMX hardware type. */
	protected DMXHardwareType m_DMXHardwareType;

	/** The unique ID to identify the hardware. */
	protected String m_ID;
	
	/** The connection status of the hardware. */
	protected int m_ConnectionStatus;
	
	/** The connection parameters used to connect to the hardware. */
	protected String m_ConnectionParameters;
	
	/** The DMX hardware tree node to be used in the JTree. */
	protected DMXHardwareTreeNode m_DMXHardwareTreeNode;
	
	/** The PropertyChangeSupport which is specific for Java beans. */
	protected SinglePropertyChangeSupport m_PropertyChangeSupport;

	/**
	 * Instantiates a new empty DMXHardware. This constructor must always be
	 * present in externalized classes (see {@link java.io.Externalizable}).
	 * This is done by a public constructor without parameters.
	 * 
	 * @see DMXHardware#DMXHardware(DMXHardwareType)
	 */
	public DMXHardware() {
		// The members built by initMembersFurther stay null here; readExternal completes the
		// object.
		initMembers();
	}

	/**
	 * Instantiates a new DMXHardware from a DMX hardware type. If the DMX
	 * hardware type is null, the hardware interface is null and no tree nodes
	 * will be created.
	 * 
	 * @param p_DMXHardwareType
	 *            the DMX hardware type which is used to create the hardware
	 *            interface object
	 * 
	 * @see DMXHardware#createDMXHardwareInterface(DMXHardwareType)
	 */
	public DMXHardware(DMXHardwareType p_DMXHardwareType) {
		initMembers();
		m_DMXHardwareType = p_DMXHardwareType;
		// A null type gives a null interface, and then no tree node is made, so the hardware does
		// not appear in the tree.
		m_DMXHardwareInterface = createDMXHardwareInterface(m_DMXHardwareType);

		if (m_DMXHardwareInterface != null) {
			m_DMXHardwareInterface.setID(m_ID);
		}

		initMembersFurther();
	}

	/**
	 * Initializes the basic members. This method must be used within the
	 * constructors.
	 */
	private void initMembers() {
		// Every construction draws a new ID; readExternal overwrites it with the stored one, so a
		// loaded hardware keeps the ID it had when saved.
		m_ID = LiveGUID.getUID();
		m_ConnectionParameters = "";
		m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
	}
	
	/**
	 * Initializes further members based on others. This method must be used
	 * within the constructors and after loading.
	 * 
	 * @see DMXHardware#DMXHardware(DMXHardwareType)
	 * @see DMXHardware#readExternal(ObjectInput)
	 * 
	 */
	private void initMembersFurther() {
		if (m_DMXHardwareInterface != null) {
			// from here on the GUI (in a JTree) can create and pick everything
			// up!
			m_DMXHardwareTreeNode = new DMXHardwareTreeNode(this);
			// Adding to the root makes the model fire its hardware-added property event with this
			// hardware as new value, and from here on getDMXHardwares and the static lookups find
			// it.
			s_DMXHardwareTreeModel.addChild((DMXHardwareTreeNode) s_DMXHardwareTreeModel.getRoot(),
					m_DMXHardwareTreeNode);

			// create the plugins which are now present in the interface
			int intDMXPluginCount = m_DMXHardwareInterface.getDMXPluginCount();
			// Plugin nodes are placed sorted by plugin info, not in the interface's index order,
			// so a plugin's row in the tree can differ from its index in getDMXHardwarePlugin.
			for (int intDMXPlugin = 0; intDMXPlugin < intDMXPluginCount; intDMXPlugin++) {
				DMXHardwarePluginInterface o_DMXHardwarePluginInterface = m_DMXHardwareInterface
						.getDMXHardwarePlugin(intDMXPlugin);
				DMXHardwareTreeNode o_DMXPluginNode = new DMXHardwareTreeNode(o_DMXHardwarePluginInterface);
				s_DMXHardwareTreeModel.addChild(m_DMXHardwareTreeNode, o_DMXPluginNode);
			}

			// Registered last: the feedback callbacks work on m_DMXHardwareTreeNode, and
			// eventHardwareConnectionStatus dereferences it directly, so the hardware node and its
			// plugin nodes must exist before any event can arrive.
			m_DMXHardwareInterface.addDMXHardwareFeedbackInterface(this);
		}
	}

	/**
	 * Writes the object information out to the external storage: the software
	 * version, the ID, the hardware type, the connection parameters, whether
	 * the hardware was checked and finally the size prefixed data of the DMX
	 * hardware interface.
	 * 
	 * @param p_ObjectOutput
	 *            the output stream for writing the object to
	 * @throws IOException
	 *             thrown if outputting to the file stream goes wrong
	 */
	@Override
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {

		p_ObjectOutput.writeInt(SOFTWAREVERSION);

		p_ObjectOutput.writeUTF(m_ID);

		// hardware type must be saved before DMX hardware interface!
		m_DMXHardwareType.writeExternal(p_ObjectOutput);

		// put the data which is used to connect and reconnect
		if (m_DMXHardwareInterface != null) {
			// Taken from the interface rather than from m_ConnectionParameters, which is refreshed
			// only when status 4 arrives.
			p_ObjectOutput.writeUTF(m_DMXHardwareInterface.getConnectionParameters());
			// status 5 and 6 mark a checked hardware
			if ((m_DMXHardwareInterface.getConnectionStatus() == 5)
					|| (m_DMXHardwareInterface.getConnectionStatus() == 6)) {
				p_ObjectOutput.writeBoolean(true);
			} else {
				p_ObjectOutput.writeBoolean(false);
			}
		} else {
			// Without an interface an empty parameter string and false are still written, so every
			// record has the same layout up to the size field.
			p_ObjectOutput.writeUTF("");
			p_ObjectOutput.writeBoolean(false);
		}

		// write the DMX hardware interface to a buffer first
		ByteArrayOutputStream o_ByteBuffer = new ByteArrayOutputStream();
		o_ByteBuffer.reset();
		// The interface writes into its own ObjectOutputStream over a byte buffer rather than into
		// p_ObjectOutput, so its length is known before any of it goes to the file.
		ObjectOutput o_AdditionalOutput = new ObjectOutputStream(o_ByteBuffer);

		if (m_DMXHardwareInterface != null) {
			m_DMXHardwareInterface.writeExternal(o_AdditionalOutput);
		}

		// now calculate the actual size of the hardware interface DMX objects
		o_AdditionalOutput.flush();
		o_ByteBuffer.flush();
		// The ObjectOutputStream was flushed above because it buffers block data, and size() read
		// earlier would count too few bytes. Even with no interface the buffer already holds the
		// four-byte stream header the ObjectOutputStream constructor writes, so the size written
		// is at least 4 and never 0.
		int intByteBufferSize = o_ByteBuffer.size();

		// write the size of the buffer and the DMX hardware interface buffer
		p_ObjectOutput.writeInt(intByteBufferSize);
		p_ObjectOutput.write(o_ByteBuffer.toByteArray());

		o_AdditionalOutput.close();
		o_ByteBuffer.close();
	}

	/**
	 * Reads the object information from an external storage in the order
	 * written by {@link #writeExternal(ObjectOutput)}. Reconnects the hardware
	 * when it was checked while saving.
	 * 
	 * @param p_ObjectInput
	 *            the input stream for reading the object from
	 * @throws IOException
	 *             thrown if reading from the file stream goes wrong (fully /
	 *             skip)
	 * @throws ClassNotFoundException
	 *             thrown if a mentioned class doesn't exist
	 */
	@Override
	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {

		int intSoftwareVersion = p_ObjectInput.readInt();

		m_ID = p_ObjectInput.readUTF();

		// read in the connection type
		m_DMXHardwareType = DMXHardwareType.readDMXHardwareType(p_ObjectInput);

		// read the connection parameters
		m_ConnectionParameters = p_ObjectInput.readUTF();

		// read the flag which indicates that the hardware was connected
		boolean boolWasConnected = p_ObjectInput.readBoolean();
		
		// create the DMXHardwareInterface
		m_DMXHardwareInterface = createDMXHardwareInterface(m_DMXHardwareType);

		// The stored ID is passed on before the interface reads its data, so hardware and
		// interface share the saved ID and not the fresh one drawn by initMembers.
		if (m_DMXHardwareInterface != null) {
			m_DMXHardwareInterface.setID(m_ID);
		}

		// read in the entire byte buffer of the DMX hardware interface
		if (intSoftwareVersion >= 0x00000002) {
			// The size prefix lets a reader that cannot create the interface for this type skip
			// exactly the interface bytes, so the hardwares stored after this one in the same
			// stream are still read. Records written with a version below 2 hold no such block and
			// nothing is read here.
			int longByteCountHardware = p_ObjectInput.readInt();
			if (longByteCountHardware > 0) {
				if (m_DMXHardwareInterface != null) {
					byte[] o_ArrayByte = new byte[(int) longByteCountHardware];
					// readFully either fills the whole array or throws, so a short block fails
					// here instead of leaving the outer stream misaligned.
					p_ObjectInput.readFully(o_ArrayByte);
					// now read the stuff from the memory content
					ByteArrayInputStream o_ByteArrayInputStream = new ByteArrayInputStream(o_ArrayByte);
					// The block begins with its own stream header, so it has to be read through a
					// new ObjectInputStream over the bytes and not from p_ObjectInput directly.
					ObjectInput o_AdditionalInput = new ObjectInputStream(o_ByteArrayInputStream);

					m_DMXHardwareInterface.readExternal(o_AdditionalInput);

					o_AdditionalInput.close();
					o_ByteArrayInputStream.close();
				} else {
					p_ObjectInput.skip(longByteCountHardware);
				}
			}
		}

		// initialize the rest of the members
		initMembersFurther();
		
		// A hardware saved in status 5 or 6 is reconnected. This comes after initMembersFurther so
		// the tree nodes and the feedback registration already exist when connect() runs.
		if (boolWasConnected) {
			connect();
		}
		
	}

	/**
	 * Close to unload the DMX hardware and release all!
	 */
	public void close() {
		
		// Listeners are cleared first, so none of the changes made while tearing down reach
		// listeners of this hardware.
		if (m_PropertyChangeSupport != null) {
			m_PropertyChangeSupport.clear();
		}
		
		if (m_DMXHardwareTreeNode != null) {
			// With no parent the model's removeChild returns at once, so a node that is already
			// detached causes no event.
			s_DMXHardwareTreeModel.removeChild(m_DMXHardwareTreeNode.getParent(),
					m_DMXHardwareTreeNode);
			m_DMXHardwareTreeNode = null;
		}

		if (m_DMXHardwareInterface != null) {
			// The feedback link is dropped before the interface is closed; the tree node is
			// already null at this point and callbacks such as eventHardwareConnectionStatus use
			// that node.
			m_DMXHardwareInterface.removeDMXHardwareFeedbackInterface(this);
			
			m_DMXHardwareInterface.close();
			m_DMXHardwareInterface = null;
		}
		
		m_DMXHardwareType = null;
		m_ConnectionParameters = null;
	}
	
	/**
	 * Finalise.
	 * 
	 * 
	 * @throws Throwable the throwable
	 */
	@Override
	public void finalize() throws Throwable {
	    super.finalize();
	    
		m_PropertyChangeSupport = null;
	}
	
	/**
	 * Adds a PropertyChangeListener to the listener list. The listener is
	 * registered for all properties.
	 * 
	 * @param p_PropertyChangeListener
	 *            the PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
		m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	}
	
	/**
	 * Removes a PropertyChangeListener from the listener list. This removes a
	 * PropertyChangeListener that was registered for all properties.
	 * 
	 * @param p_PropertyChangeListener
	 *            the PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
		m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}

	/**
	 * Adds a PropertyChangeListener for a specific property. The listener will
	 * be invoked only when a call on firePropertyChange with the given property
	 * name happens.
	 * 
	 * @param p_PropertyName
	 *            The name of the property to listen on.
	 * @param p_PropertyChangeListener
	 *            The PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
		m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
	}

	/**
	 * Removes a PropertyChangeListener for a specific property.
	 * 
	 * @param p_PropertyName
	 *            The name of the property that was listened on.
	 * @param p_PropertyChangeListener
	 *            The PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
		m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
	}

	/**
	 * Gets all of the PropertyChangeListeners registered on this object.
	 * 
	 * @return all of the PropertyChangeListeners added
	 */
	public PropertyChangeListener[] getPropertyChangeListeners() {
		return m_PropertyChangeSupport.getPropertyChangeListeners();
	}
	
	/**
	 * Gets all PropertyChangeListeners associated with a property.
	 * 
	 * @param p_PropertyName
	 *            the property to check
	 * @return all of the PropertyChangeListeners associated with a property
	 */
	public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName) {
		return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
	}

	/**
	 * Checks if there are any listeners for a specific property.
	 * 
	 * @param p_PropertyName
	 *            the name of the property
	 * @return true if there are one or more listeners for the specified
	 *         property
	 */
	public boolean hasListeners(String p_PropertyName) {
		return m_PropertyChangeSupport.hasListeners(p_PropertyName);
	}
	
	/**
	 * Returns the unique ID.
	 * 
	 * @return the unique ID
	 */
	public String getID() {
		return m_ID;
	}

	/**
	 * Gets the DMX hardware type.
	 * 
	 * @return the DMX hardware type
	 */
	public DMXHardwareType getDMXHardwareType() {
		return m_DMXHardwareType;
	}

	/**
	 * Gets the DMX hardware interface.
	 * 
	 * @return the DMX hardware interface
	 */
	public DMXHardwareInterface getDMXHardwareInterface() {
		return m_DMXHardwareInterface;
	}

	/**
	 * Creates the DMX hardware interface.
	 * 
	 * @param p_DMXHardwareType
	 *            the DMX hardware type which takes all attributes of the DMX
	 *            hardware
	 * @return the DMX hardware interface to be used by the DMX hardware or null
	 *         when the type is null
	 */
	public static DMXHardwareInterface createDMXHardwareInterface(DMXHardwareType p_DMXHardwareType) {
		if (p_DMXHardwareType == null) {
			return null;
		}
		DMXHardwareInterface o_DMXHardwareInterface = null;
		
		o_DMXHardwareInterface = p_DMXHardwareType.createInstanceOfDMXHardwareType();
		
		return o_DMXHardwareInterface;
	}
	
	/**
	 * Connects the DMX hardware. After the connection the existence of the
	 * hardware is checked!
	 * 
	 * Be aware that there can be multiple DMX hardwares!
	 * 
	 * @return true, if successful
	 */
	public boolean connect() {
		if (m_DMXHardwareInterface == null) {
			return false;
		}

		boolean boolConnected = false;
		// m_ConnectionParameters holds the loaded or last connected parameters, not whatever the
		// interface currently shows.
		if (m_DMXHardwareInterface.connect(m_ConnectionParameters)) {
			boolConnected = m_DMXHardwareInterface.requestCheckHardware();
		}
		
		return boolConnected;
	}

	/**
	 * Disconnect the DMX hardware.
	 * 
	 * Be aware that there can be multiple DMX hardwares!
	 * 
	 * @return true, if successful
	 */
	public boolean disconnect() {
		if (m_DMXHardwareInterface == null) {
			return false;
		}
		
		return m_DMXHardwareInterface.disconnect();
	}
	
	/**
	 * Gets the DMX hardware tree node. To use a JTree in the GUI.
	 * 
	 * @return the DMX hardware tree node
	 */
	public DMXHardwareTreeNode getDMXHardwareTreeNode() {
		return m_DMXHardwareTreeNode;
	}

	/**
	 * Used to receive information from the interface object.
	 * 
	 * @param p_DMXHardwareInterface
	 *            the calling hardware interface instance
	 * @param p_DMXHardwarePluginInterface
	 *            the specific plugin which sends the signal
	 * @param p_ConnectionStatus
	 *            the p_ConnectionStatus
	 * @param p_Remark
	 *            the p_Remark
	 * 
	 * @see DMXHardwareInterface#connect(String)
	 */
	@Override
	public void eventHardwareConnectionStatus(DMXHardwareInterface p_DMXHardwareInterface,
			DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int p_ConnectionStatus, String p_Remark) {

		int intOldValue = 0;
		
		// when the hardware was connected (status 4), get the current connection parameters
		if ((p_ConnectionStatus == 4) &&
				(m_DMXHardwareInterface != null)) {
			// Only on status 4 are the interface's parameters copied; connect() passes this field
			// on the next connection, also after loading.
			m_ConnectionParameters = m_DMXHardwareInterface.getConnectionParameters();
		}
		
		DMXHardwareTreeNode o_PluginNode = m_DMXHardwareTreeNode.getChild(p_DMXHardwarePluginInterface);
		if (o_PluginNode != null) {
			intOldValue = ((DMXHardwarePluginInterface) o_PluginNode
					.getSourceObject()).getConnectionStatus();
		}
		s_DMXHardwareTreeModel.invokeTreeNodeChanged(o_PluginNode);
		s_DMXHardwareTreeModel.invokeTreeNodeChanged(m_DMXHardwareTreeNode);
		
		// signal change properties
		m_PropertyChangeSupport.firePropertyChange(PROP_HARDWARECONNECTIONSTATUS, intOldValue, p_ConnectionStatus);
	}

	/**
	 * Used to receive information from the interface object.
	 * 
	 * @param p_DMXHardwareInterface
	 *            the calling hardware interface instance
	 * @param p_Valid
	 *            the p_Valid
	 * @param p_Remark
	 *            the p_Remark
	 */
	@Override
	public void eventHardwareCheck(DMXHardwareInterface p_DMXHardwareInterface, boolean p_Valid, String p_Remark) {
		// hardware check results are not processed here
	}

	/**
	 * Used to receive text information from the interface object. Refreshes
	 * the hardware node in the tree.
	 * 
	 * @param p_DMXHardwareInterface
	 *            the calling hardware interface instance
	 * @param p_Info
	 *            the p_Info
	 */
	@Override
	public void eventHardwareInfo(DMXHardwareInterface p_DMXHardwareInterface, String p_Info) {
		if (m_DMXHardwareTreeNode == null) {
			return;
		}

		s_DMXHardwareTreeModel.invokeTreeNodeChanged(m_DMXHardwareTreeNode);
	}

	/**
	 * Used to send text information in form of an exception to the local
	 * output.
	 * 
	 * @param p_DMXHardwareInterface
	 *            the calling hardware interface instance
	 * @param p_ExceptionType
	 *            the p_ExceptionType
	 * @param p_ExceptionString
	 *            the p_ExceptionString
	 */
	@Override
	public void eventHardwareException(DMXHardwareInterface p_DMXHardwareInterface, int p_ExceptionType,
			String p_ExceptionString) {
		// hardware exceptions are not processed here
	}

	/**
	 * Used to receive information from the interface object.
	 * 
	 * @param p_DMXHardwareInterface
	 *            the calling hardware interface instance
	 * @param p_DMXHardwarePluginInterface
	 *            the calling hardware plugin instance
	 * @param p_OldDMXHardwarePluginFeedbackInterface
	 *            the p_OldDMXHardwarePluginFeedbackInterface
	 * @param p_NewDMXHardwarePluginFeedbackInterface
	 *            the p_NewDMXHardwarePluginFeedbackInterface
	 */
	@Override
	public void eventHardwarePlugin(DMXHardwareInterface p_DMXHardwareInterface,
			DMXHardwarePluginInterface p_DMXHardwarePluginInterface,
			DMXHardwarePluginFeedbackInterface p_OldDMXHardwarePluginFeedbackInterface,
			DMXHardwarePluginFeedbackInterface p_NewDMXHardwarePluginFeedbackInterface) {
		if (m_DMXHardwareTreeNode == null) {
			return;
		}

		s_DMXHardwareTreeModel.invokeTreeNodeChanged(m_DMXHardwareTreeNode);
		DMXHardwareTreeNode o_ChildNode = m_DMXHardwareTreeNode.getChild(p_DMXHardwarePluginInterface);
		if (o_ChildNode != null) {
			s_DMXHardwareTreeModel.invokeTreeNodeChanged(o_ChildNode);

			// signal change properties
			m_PropertyChangeSupport.firePropertyChange(PROP_HARDWAREPLUGGEDIN, p_OldDMXHardwarePluginFeedbackInterface,
					p_NewDMXHardwarePluginFeedbackInterface);
		}
	}

	/**
	 * Used to receive information from the interface object.
	 * eventHardwarePluginAdded is used to signalize a hardware, that a new plugin is added.
	 * 
	 * @param p_DMXHardwareInterface
	 *            the calling hardware interface instance
	 * @param p_DMXHardwarePluginInterface
	 *            the calling hardware plugin instance which was added
	 */
	@Override
	public void eventHardwarePluginAdded(DMXHardwareInterface p_DMXHardwareInterface,
			DMXHardwarePluginInterface p_DMXHardwarePluginInterface) {
		DMXHardwareTreeNode o_DMXPluginNode = new DMXHardwareTreeNode(p_DMXHardwarePluginInterface);
		// The model inserts the node at its sorted place among the plugins and fires
		// treeNodesInserted for that index.
		s_DMXHardwareTreeModel.addChild(m_DMXHardwareTreeNode, o_DMXPluginNode);
		s_DMXHardwareTreeModel.invokeTreeNodeChanged(m_DMXHardwareTreeNode);
		// signal change properties
		m_PropertyChangeSupport.firePropertyChange(PROP_HARDWAREPLUGGEDIN, null,
				p_DMXHardwarePluginInterface);
	}

	/**
	 * Used to receive information from the interface object.
	 * eventHardwarePluginRemoved is used to signalize a hardware, that a plugin is removed / going to be removed.
	 * 
	 * @param p_DMXHardwareInterface
	 *            the calling hardware interface instance
	 * @param p_DMXHardwarePluginInterface
	 *            the calling hardware plugin instance which was removed / going to be removed
	 */
	@Override
	public void eventHardwarePluginRemoved(DMXHardwareInterface p_DMXHardwareInterface,
			DMXHardwarePluginInterface p_DMXHardwarePluginInterface) {

		s_DMXHardwareTreeModel.invokeTreeNodeChanged(m_DMXHardwareTreeNode);
		DMXHardwareTreeNode o_ChildNode = m_DMXHardwareTreeNode.getChild(p_DMXHardwarePluginInterface);
		if (o_ChildNode != null) {
			s_DMXHardwareTreeModel.invokeTreeNodeChanged(o_ChildNode);
			// signal change properties
			m_PropertyChangeSupport.firePropertyChange(PROP_HARDWAREPLUGGEDIN, p_DMXHardwarePluginInterface, null);

			// The property event is fired before the node is removed, so listeners calling
			// getDMXHardware with this plugin still find its hardware.
			s_DMXHardwareTreeModel.removeChild(m_DMXHardwareTreeNode, o_ChildNode);
		}
		s_DMXHardwareTreeModel.invokeTreeNodeChanged(m_DMXHardwareTreeNode);
	}

	/**
	 * Used to receive information from the interface object.
	 * eventHardwarePluginChanged is used to signal that a property inside a plugin changed.
	 * 
	 * @param p_DMXHardwareInterface
	 *            the calling hardware interface instance
	 * @param p_DMXHardwarePluginInterface
	 *            the calling hardware plugin instance which was changed
	 */
	@Override
	public void eventHardwarePluginChanged(DMXHardwareInterface p_DMXHardwareInterface,
			DMXHardwarePluginInterface p_DMXHardwarePluginInterface) {
		
		s_DMXHardwareTreeModel.invokeTreeNodeChanged(m_DMXHardwareTreeNode);
		DMXHardwareTreeNode o_ChildNode = m_DMXHardwareTreeNode.getChild(p_DMXHardwarePluginInterface);
		if (o_ChildNode != null) {
			s_DMXHardwareTreeModel.invokeTreeNodeChanged(o_ChildNode);
		}
		s_DMXHardwareTreeModel.invokeTreeNodeChanged(m_DMXHardwareTreeNode);
		
		
	}

	/**
	 * Gets the tree model with all DMX hardwares.
	 * 
	 * @return the tree model with all DMX hardwares
	 */
	public static DMXHardwareTreeModel getTreeModel() {
		return s_DMXHardwareTreeModel;
	}

	/**
	 * Gets the tree cell renderer to be used for the complete JTree representing the hardwares.
	 * 
	 * @return the tree cell renderer
	 */
	public static DMXHardwareTreeCellRenderer getTreeCellRenderer() {
		return s_DMXHardwareTreeCellRenderer;
	}

	/**
	 * Gets the active hardware from a hardware plugin object.
	 * 
	 * @param p_DMXHardwarePluginInterface
	 *            the hardware plugin object to get the hardware for
	 * @return the active hardware or null when no hardware was found
	 */
	public static DMXHardware getDMXHardware(DMXHardwarePluginInterface p_DMXHardwarePluginInterface) {
		if (p_DMXHardwarePluginInterface == null) {
			return null;
		}

		DMXHardwareTreeNode o_ChildNode = (DMXHardwareTreeNode) s_DMXHardwareTreeModel
				.getTreeNode(p_DMXHardwarePluginInterface);
		if (o_ChildNode == null) {
			return null;
		}

		return (DMXHardware) o_ChildNode.getParent().getSourceObject();
	}

	/**
	 * Adds the DMX hardware.
	 * 
	 * @param p_DMXHardware
	 *            hardware to be added
	 */
	public static void addDMXHardware(DMXHardware p_DMXHardware) {
		if (p_DMXHardware == null) {
			return;
		}

		DMXHardwareTreeNode o_Root = (DMXHardwareTreeNode) s_DMXHardwareTreeModel.getRoot();
		ArrayList<DMXHardwareTreeNode> o_Children = o_Root.getChildren();
		for (int intChild = 0; intChild < o_Children.size(); intChild++) {
			DMXHardwareTreeNode o_ChildNode = (DMXHardwareTreeNode) o_Root.getChildAt(intChild);
			DMXHardware o_DMXHardware = (DMXHardware) o_ChildNode.getSourceObject();
			// Duplicates are found by ID, not by identity: a second object with the same ID is not
			// added. A hardware loaded by readExternal is already under the root through
			// initMembersFurther, so this finds its ID and adds nothing.
			if (o_DMXHardware.getID().equals(p_DMXHardware.getID())) {
				return;
			}
		}

		DMXHardwareTreeNode o_DMXHardwareTreeNode = new DMXHardwareTreeNode(p_DMXHardware);
		s_DMXHardwareTreeModel.addChild(o_Root, o_DMXHardwareTreeNode);
	}

	/**
	 * Removes the DMX hardware.
	 * 
	 * @param p_DMXHardware
	 *            hardware to be removed
	 */
	public static void removeDMXHardware(DMXHardware p_DMXHardware) {
		if (p_DMXHardware == null) {
			return;
		}

		DMXHardwareTreeNode o_Root = (DMXHardwareTreeNode) s_DMXHardwareTreeModel.getRoot();
		ArrayList<DMXHardwareTreeNode> o_Children = o_Root.getChildren();
		// go through array downwards because multiple deleting possible
		for (int intChild = o_Children.size() - 1; intChild >= 0; intChild--) {
			DMXHardwareTreeNode o_ChildNode = (DMXHardwareTreeNode) o_Root.getChildAt(intChild);
			DMXHardware o_DMXHardware = (DMXHardware) o_ChildNode.getSourceObject();
			// Removal matches by identity, unlike addDMXHardware, which matches by ID.
			if (o_DMXHardware == p_DMXHardware) {
				
				// HERE THE HARDWARE MUST BE DEACTIVATED!
				p_DMXHardware.close();
				
				s_DMXHardwareTreeModel.removeChild(o_Root, o_ChildNode);
				return;
			}
		}
	}

	/**
	 * Gets all DMX hardwares as a list.
	 * 
	 * @return the list of all DMX hardwares
	 */
	public static ArrayList<DMXHardware> getDMXHardwares() {

		ArrayList<DMXHardware> o_Hardwares = new ArrayList<>();

		DMXHardwareTreeNode o_Root = (DMXHardwareTreeNode) s_DMXHardwareTreeModel.getRoot();
		ArrayList<DMXHardwareTreeNode> o_Children = o_Root.getChildren();

		for (int intChild = 0; intChild < o_Children.size(); intChild++) {
			o_Hardwares.add((DMXHardware) o_Children.get(intChild).getSourceObject());
		}

		return o_Hardwares;
	}

	/**
	 * Saves the project file containing the DMX hardwares.
	 * 
	 * @param p_LiveShowProjectDescription
	 *            the project description object to save to
	 * @return true, if successful
	 */
	public static boolean saveDMXHardwares(LiveShowProjectDescription p_LiveShowProjectDescription) {

		if (p_LiveShowProjectDescription == null) {
			return false;
		}

		// The file name is the project path name plus the suffix, e.g. "/shows/demo" gives
		// "/shows/demo.lsh".
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;

		try {
			// create or update the contents
			File o_File = new File(stringFileName);
			if (o_File.exists()) {
				// soft delete
				try {
					o_File.delete();
				} catch (Exception e) {
				}
			}

			o_File.createNewFile();

			// write all stuff in it

			FileOutputStream o_FileOutputStream = new FileOutputStream(o_File);
			ObjectOutput o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);

			// store the actual software version
			o_ObjectOutput.writeInt(SOFTWAREVERSION);

			// save the hardwares which are attached to the LiveShow specific stuff
			ArrayList<DMXHardware> o_Hardwares = getDMXHardwares();
			// File layout: version, hardware count, then one writeExternal record per hardware in
			// root order; loadDMXHardwares reads the same sequence.
			o_ObjectOutput.writeInt(o_Hardwares.size());
			for (int intHardware = 0; intHardware < o_Hardwares.size(); intHardware++) {
				DMXHardware o_DMXHardware = o_Hardwares.get(intHardware);
				o_DMXHardware.writeExternal(o_ObjectOutput);
			}

			o_ObjectOutput.close();
			o_FileOutputStream.close();

		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Soft deleting project file containing the DMX hardwares.
	 * 
	 * @param p_LiveShowProjectDescription
	 *            the project description object to delete from
	 * @return true, if successful
	 */
	public static boolean deleteDMXHardwares(LiveShowProjectDescription p_LiveShowProjectDescription) {
		if (p_LiveShowProjectDescription == null) {
			return false;
		}

		boolean boolSuccess = false;
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;

		File o_File = new File(stringFileName);
		if (o_File.exists()) {
			// soft delete
			try {
				boolSuccess = o_File.delete();
			} catch (Exception e) {
			}
		}

		return boolSuccess;
	}

	/**
	 * Opens the project file containing the DMX hardwares.
	 * 
	 * @param p_LiveShowProjectDescription
	 *            the project description object to load from
	 * @param p_LiveShow_ImportDescription
	 *            unified file loading
	 * @return true when successful
	 */
	public static boolean loadDMXHardwares(LiveShowProjectDescription p_LiveShowProjectDescription,
			LiveShow_ImportDescription p_LiveShow_ImportDescription) {
		if (p_LiveShow_ImportDescription == null) {
			return false;
		}
		if (p_LiveShowProjectDescription == null) {
			return false;
		}

		FileInputStream o_FileInputStream = null;
		ObjectInput o_ObjectInput = null;

		// When no new project is loaded the hardwares already in the tree are kept and the file is
		// not opened.
		if (p_LiveShow_ImportDescription.getLoadNewProject() == false) {
			// ok
			return true;
		}

		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;

		try {
			// open the file
			File o_File = new File(stringFileName);
			o_FileInputStream = new FileInputStream(o_File);
			o_ObjectInput = new ObjectInputStream(o_FileInputStream);

			// skip the version information
			o_ObjectInput.readInt();

			// load the hardwares which are attached to the LiveShow specific stuff
			int intHardwareCount = o_ObjectInput.readInt();
			// Each record is read whole by readExternal; its size-prefixed interface block keeps
			// the stream aligned even for a hardware whose interface cannot be created.
			for (int intHardware = 0; intHardware < intHardwareCount; intHardware++) {
				DMXHardware o_DMXHardware = new DMXHardware();
				o_DMXHardware.readExternal(o_ObjectInput);
				// A hardware without interface is reported and left out; having no tree node it is
				// also missing from getDMXHardwares and is not written by the next save.
				if (o_DMXHardware.getDMXHardwareInterface() == null) {
					System.out.println("Error: Cannot find Hardware " + o_DMXHardware.getDMXHardwareType().getFileName());
				} else {
					addDMXHardware(o_DMXHardware);
				}
			}

			o_ObjectInput.close();
			o_FileInputStream.close();

		} catch (Exception e) {
			try {
				if (o_ObjectInput != null) {
					o_ObjectInput.close();
				}
				if (o_FileInputStream != null) {
					o_FileInputStream.close();
				}
			} catch (Exception ee) {
			}

			return false;
		}

		return true;
	}

	/**
	 * Show the configuration dialog for the hardware.
	 * 
	 * Be aware that there can be multiple DMX hardwares!
	 */
	public void showConfigurationDialog() {
		if (m_DMXHardwareInterface == null) {
			return;
		}
		m_DMXHardwareInterface.showConfigurationDialog(null);
	}

	/**
	 * Close the configuration dialog for the hardware when it is opened.
	 * 
	 * Be aware that there can be multiple DMX hardwares!
	 */
	public void closeConfigurationDialog() {
		if (m_DMXHardwareInterface == null) {
			return;
		}
		m_DMXHardwareInterface.closeConfigurationDialog();
	}

	/**
	 * Close all configuration dialogs which are related to alive hardwares.
	 */
	public static void closeConfigurationDialogs() {

		ArrayList<DMXHardware> o_Hardwares = getDMXHardwares();

		for (int intHardware = 0; intHardware < o_Hardwares.size(); intHardware++) {
			DMXHardware o_DMXHardware = o_Hardwares.get(intHardware);
			if (o_DMXHardware != null) {
				o_DMXHardware.closeConfigurationDialog();
			}
		}

	}

	/**
	 * Node of the hardware tree: the root holds null, its children hold DMXHardware objects and
	 * their children hold DMXHardwarePluginInterface objects. m_Parent is kept in step by addChild
	 * and removeChild.
	 */
	public static class DMXHardwareTreeNode<T> implements TreeNode {

		protected DMXHardwareTreeNode<?> m_Parent;
		protected ArrayList<DMXHardwareTreeNode<?>> m_ArrayListChilds = new ArrayList<DMXHardwareTreeNode<?>>();
		protected T m_SourceObject;

		public DMXHardwareTreeNode(T p_SourceObject) {
			m_SourceObject = p_SourceObject;
		}

		public void addChild(DMXHardwareTreeNode<?> p_Child) {

			if (p_Child == null) {
				return;
			}
			// Nodes do not override equals, so only the same node object counts as a duplicate.
			if (m_ArrayListChilds.contains(p_Child)) {
				return;
			}

			// make sure that all plugins are enumerated in ascending order of
			// the plugin description
			if (p_Child.getSourceObject() instanceof DMXHardwarePluginInterface) {
				// Plugin children stay sorted by plugin info, ignoring case; the new node goes
				// before the first child that compares greater, so equal infos keep insertion
				// order. Example: with "A" and "C" present, "b" lands at index 1. Every existing
				// child is assumed to hold a plugin.
				int intChild = 0;
				String stringNewSourceInfo = ((DMXHardwarePluginInterface) p_Child.getSourceObject()).getDMXPluginInfo();
				for (intChild = 0; intChild < m_ArrayListChilds.size(); intChild++) {
					DMXHardwareTreeNode<?> o_Child = m_ArrayListChilds.get(intChild);

					if (o_Child != null) {
						String stringOldSourceInfo = ((DMXHardwarePluginInterface) o_Child.getSourceObject())
								.getDMXPluginInfo();
						if (stringNewSourceInfo.compareToIgnoreCase(stringOldSourceInfo) < 0) {
							break;
						}
					}
				}
				m_ArrayListChilds.add(intChild, p_Child);
			} else {
				m_ArrayListChilds.add(p_Child);
			}

			p_Child.setParent(this);
		}

		public void addChild(DMXHardwareTreeNode<?> p_Child, int p_Index) {
			if (p_Child == null) {
				return;
			}
			if (m_ArrayListChilds.contains(p_Child)) {
				return;
			}

			// Out-of-range indexes are clamped instead of rejected: with 3 children, 7 becomes 3
			// (append) and -2 becomes 0.
			if (p_Index < 0) {
				p_Index = 0;
			} else if (p_Index > m_ArrayListChilds.size()) {
				p_Index = m_ArrayListChilds.size();
			}
			m_ArrayListChilds.add(p_Index, p_Child);

			p_Child.setParent(this);
		}

		public void removeChild(DMXHardwareTreeNode<?> p_Child) {

			if (p_Child == null) {
				return;
			}
			// The parent link is cleared only when the child was actually in this list.
			if (m_ArrayListChilds.remove(p_Child)) {
				p_Child.setParent(null);
			}
		}

		/**
		 * Out-of-range indexes give null instead of an exception.
		 */
		@Override
		public DMXHardwareTreeNode<?> getChildAt(int childIndex) {

			if (m_ArrayListChilds == null) {
				return null;
			}
			if (childIndex < 0) {
				return null;
			}
			if (childIndex >= m_ArrayListChilds.size()) {
				return null;
			}

			return m_ArrayListChilds.get(childIndex);
		}

		@Override
		public int getChildCount() {
			if (m_ArrayListChilds == null) {
				return 0;
			}

			return m_ArrayListChilds.size();
		}

		/**
		 * Matches the source object by identity, not equals, and returns the first match.
		 */
		public DMXHardwareTreeNode<?> getChild(Object p_Value) {

			if (m_ArrayListChilds == null) {
				return null;
			}

			for (int intChild = 0; intChild < m_ArrayListChilds.size(); intChild++) {
				DMXHardwareTreeNode<?> o_ChildNode = m_ArrayListChilds.get(intChild);
				if (o_ChildNode.getSourceObject() == p_Value) {
					return o_ChildNode;
				}
			}

			return null;
		}

		@Override
		public DMXHardwareTreeNode<?> getParent() {
			return m_Parent;
		}

		public void setParent(DMXHardwareTreeNode<?> p_Parent) {
			m_Parent = p_Parent;
		}

		@Override
		public int getIndex(TreeNode node) {
			if (node == null) {
				return -1;
			}

			return m_ArrayListChilds.indexOf(node);
		}

		@Override
		public boolean getAllowsChildren() {
			return true;
		}

		/**
		 * A node without children is a leaf, the root included while no hardware is listed.
		 */
		@Override
		public boolean isLeaf() {
			if (m_ArrayListChilds == null) {
				return true;
			}

			if (m_ArrayListChilds.size() <= 0) {
				return true;
			}

			return false;
		}

		@Override
		public Enumeration<DMXHardwareTreeNode<?>> children() {
			return Collections.enumeration(m_ArrayListChilds);
		}

		/**
		 * Returns the live list, not a copy; changes made through it bypass the model and fire no
		 * tree events.
		 */
		public ArrayList<DMXHardwareTreeNode<?>> getChildren() {
			return m_ArrayListChilds;
		}

		public T getSourceObject() {
			return m_SourceObject;
		}

		public void setSourceObject(T p_SourceObject) {
			this.m_SourceObject = p_SourceObject;
		}
	}
	
	/**
	 * Tree model holding all hardwares as children of the root and their
	 * plugins as children of the hardwares.
	 * 
	 */
	public static class DMXHardwareTreeModel<TNode extends DMXHardwareTreeNode<?>> implements TreeModel {

		public static final String PROP_DMXHARDWAREREEMODEL_HARDWAREADDED = "dmxhardwaretreemodelHardwareAdded";
		public static final String PROP_DMXHARDWAREREEMODEL_HARDWAREREMOVED = "dmxhardwaretreemodelHardwareRemoved";

		protected TreeNode m_Root;
		protected ArrayList<TreeModelListener> m_TreeModelListeners;
		/** The PropertyChangeSupport which is specific for Java beans. */
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;

		private final Object m_SyncListeners = new Object();

		public DMXHardwareTreeModel() {
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(DMXHardwareTreeModel.this);
			m_Root = new DMXHardwareTreeNode<>(null);
			m_TreeModelListeners = new ArrayList<TreeModelListener>();
		}

		@Override
		public Object getRoot() {
			return m_Root;
		}

		/**
		 * Fires treeNodesInserted with the path to the parent and the index the child got after
		 * insertion, which for plugins is its sorted place, not the end.
		 */
		public void addChild(TNode parent, TNode p_Child) {

			if (parent == null) {
				return;
			}

			if (p_Child == null) {
				return;
			}

			parent.addChild(p_Child);

			TNode[] o_ParentPathToRoot = (TNode[]) getPathToRoot(parent);
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = parent.getIndex((TreeNode) p_Child);
			o_Childs[0] = p_Child;

			if (o_Indexs[0] != -1) {
				fireTreeNodesInserted(DMXHardwareTreeModel.this, (Object[]) o_ParentPathToRoot, o_Indexs, o_Childs);
			}

			
			// Only root children are hardwares, so only they raise the hardware-added property
			// event, with the node's source object as new value.
			if (parent == m_Root) {
				// HERE THE TREE MODEL ROOT HAS NEW CHILDS
		        m_PropertyChangeSupport.firePropertyChange(PROP_DMXHARDWAREREEMODEL_HARDWAREADDED, null, p_Child.getSourceObject());
			}
		}

		public void addChild(TNode parent, TNode p_Child, int p_Index) {

			if (parent == null) {
				return;
			}

			if (p_Child == null) {
				return;
			}

			parent.addChild(p_Child, p_Index);

			TNode[] o_ParentPathToRoot = (TNode[]) getPathToRoot(parent);
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = parent.getIndex((TreeNode) p_Child);
			o_Childs[0] = p_Child;
			
			if (o_Indexs[0] != -1) {
				fireTreeNodesInserted(DMXHardwareTreeModel.this, (Object[]) o_ParentPathToRoot, o_Indexs, o_Childs);
			}

			
			if (parent == m_Root) {
				// HERE THE TREE MODEL ROOT HAS NEW CHILDS
		        m_PropertyChangeSupport.firePropertyChange(PROP_DMXHARDWAREREEMODEL_HARDWAREADDED, null, p_Child.getSourceObject());
			}
		}

		public void removeChild(TNode p_ParentTreeNode, TNode p_ChildTreeNode) {
			if (p_ParentTreeNode == null) {
				return;
			}
			if (p_ChildTreeNode == null) {
				return;
			}

			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			// The index is taken before removal; afterwards getIndex would return -1 and the event
			// could not name the removed position.
			o_Indexs[0] = p_ParentTreeNode.getIndex((TreeNode) p_ChildTreeNode);
			o_Childs[0] = p_ChildTreeNode;
			if (o_Indexs[0] != -1) {
				TNode[] o_ParentPathToRoot = (TNode[]) getPathToRoot((TNode) p_ParentTreeNode);
				p_ParentTreeNode.removeChild(p_ChildTreeNode);

				fireTreeNodesRemoved(DMXHardwareTreeModel.this, (Object[]) o_ParentPathToRoot, o_Indexs, o_Childs);

				invokeTreeNodeChanged(p_ParentTreeNode);
			}

			
			// This event fires whenever the parent is the root, also when the child was not found
			// there.
			if (p_ParentTreeNode == m_Root) {
				// HERE THE TREE MODEL ROOT HAS LOST A CHILD
		        m_PropertyChangeSupport.firePropertyChange(PROP_DMXHARDWAREREEMODEL_HARDWAREREMOVED, p_ChildTreeNode.getSourceObject(), null);
			}
		}
		
		/**
		 * p_Index counts plugins in tree order, which is sorted by plugin info.
		 */
		public DMXHardwarePluginInterface getDMXHardwarePluginInterface(DMXHardware p_DMXHardware, int p_Index) {
			
			DMXHardwareTreeNode o_HardwareNode = getTreeNode(p_DMXHardware);
			if (o_HardwareNode == null) {
				return null;
			}
			
			DMXHardwareTreeNode o_PluginNode = o_HardwareNode.getChildAt(p_Index);
			if (o_PluginNode == null) {
				return null;
			}
			
			return (DMXHardwarePluginInterface) o_PluginNode.getSourceObject();
		}
		
		@Override
		public TNode getChild(Object parent, int index) {
			if (parent instanceof DMXHardwareTreeNode) {
				return (TNode) ((DMXHardwareTreeNode) parent).getChildAt(index);
			}

			return null;
		}
		
		public TNode getChild(Object parent, Object p_SourceObject) {
			if (!(parent instanceof DMXHardwareTreeNode)) {
				return null;
			}
				
			TNode o_ParentNode = (TNode) parent;
			TNode o_ChildNode;
			
			for (int intChild = 0; intChild < o_ParentNode.getChildCount(); intChild++) {
				o_ChildNode =  (TNode) o_ParentNode.getChildAt(intChild);
				if (o_ChildNode.getSourceObject() == p_SourceObject) {
					return o_ChildNode;
				}
			}

			return null;
		}
		
		@Override
		public int getChildCount(Object parent) {
			if (parent instanceof DMXHardwareTreeNode) {
				return ((DMXHardwareTreeNode) parent).getChildCount();
			}
			return 0;
		}

		@Override
		public boolean isLeaf(Object node) {
			if (node instanceof DMXHardwareTreeNode) {
				return ((DMXHardwareTreeNode) node).isLeaf();
			}
			return true;
		}

		@Override
		public void valueForPathChanged(TreePath path, Object newValue) {

		}

		@Override
		public int getIndexOfChild(Object parent, Object child) {
			if (parent instanceof DMXHardwareTreeNode) {
				return ((DMXHardwareTreeNode) parent).getIndex((DMXHardwareTreeNode) child);
			}

			return 0;
		}

		

		/**
		 * Builds the path root first by inserting at the front: for plugin P under hardware H the
		 * result is [root, H, P]. A null node gives an empty list.
		 */
		public ArrayList<TNode> getArrayListPathToRoot(TNode p_HardwareNode) {

			ArrayList<TNode> o_ArrayListPathToRoot = new ArrayList<TNode>();

			TNode o_TreeNode = p_HardwareNode;
			while (o_TreeNode != null) {
				o_ArrayListPathToRoot.add(0, o_TreeNode);
				o_TreeNode = (TNode) o_TreeNode.getParent();
			}

			return o_ArrayListPathToRoot;
		}

		public Object[] getPathToRoot(TNode p_HardwareNode) {

			ArrayList<TNode> o_ArrayListPathToRoot = getArrayListPathToRoot(p_HardwareNode);
			// The array is created as DMXHardwareTreeNode[], which TNode erases to, so the cast to
			// TNode[] holds at run time.
			TNode[] o_PathToRoot = (TNode[]) new DMXHardwareTreeNode[o_ArrayListPathToRoot.size()];
			for (int intNode = 0; intNode < o_ArrayListPathToRoot.size(); intNode++) {
				o_PathToRoot[intNode] = o_ArrayListPathToRoot.get(intNode);
			}

			return o_PathToRoot;

		}

		public TreePath getTreePathToRoot(DMXHardware p_DMXHardware) {
			if (p_DMXHardware == null) {
				return null;
			}

			DMXHardwareTreeNode o_DMXHardwareTreeNode = getTreeNode(p_DMXHardware);

			// The hardware must be in the tree; otherwise the path is empty and the TreePath
			// constructor throws IllegalArgumentException.
			return new TreePath(getPathToRoot((TNode) o_DMXHardwareTreeNode));
		}

		public TreePath getTreePathToRoot(DMXHardwarePluginInterface p_DMXHardwarePluginInterface) {
			if (p_DMXHardwarePluginInterface == null) {
				return null;
			}

			DMXHardwareTreeNode o_DMXHardwareTreeNode = getTreeNode(p_DMXHardwarePluginInterface);

			return new TreePath(getPathToRoot((TNode) o_DMXHardwareTreeNode));
		}

		/**
		 * Searches only the root's children and their children, by identity, so it finds hardwares
		 * and plugins and nothing deeper. A hardware node is checked before its plugins.
		 */
		public DMXHardwareTreeNode getTreeNode(Object p_SourceObject) {
			if (p_SourceObject == null) {
				return null;
			}

			DMXHardwareTreeNode o_Root = (DMXHardwareTreeNode) getRoot();
			ArrayList<DMXHardwareTreeNode<DMXHardwareInterface>> o_HardwareNodes = o_Root.getChildren();
			if (o_HardwareNodes == null) {
				return null;
			}

			for (int intHardware = 0; intHardware < o_HardwareNodes.size(); intHardware++) {
				DMXHardwareTreeNode o_HardwareNode = o_HardwareNodes.get(intHardware);
				if (o_HardwareNode.getSourceObject() == p_SourceObject) {
					return o_HardwareNode;
				}
				ArrayList<DMXHardwareTreeNode<DMXHardwarePluginInterface>> o_HardwanPluginNodes = o_HardwareNode
						.getChildren();
				for (int intOutput = 0; intOutput < o_HardwanPluginNodes.size(); intOutput++) {
					if (o_HardwanPluginNodes.get(intOutput).getSourceObject() == p_SourceObject) {
						return o_HardwanPluginNodes.get(intOutput);
					}
				}
			}

			return null;
		}

		/**
		 * Null and already registered listeners are ignored, so each listener is notified at most
		 * once per event.
		 */
		@Override
		public void addTreeModelListener(TreeModelListener p_TreeModelListener) {
			if (p_TreeModelListener == null) {
				return;
			}

			synchronized (m_SyncListeners) {
				if (m_TreeModelListeners.contains(p_TreeModelListener)) {
					return;
				}
				m_TreeModelListeners.add(p_TreeModelListener);
			}
		}

		@Override
		public void removeTreeModelListener(TreeModelListener p_TreeModelListener) {

			synchronized (m_SyncListeners) {
				if (p_TreeModelListener == null) {
					return;
				}
				m_TreeModelListeners.remove(p_TreeModelListener);
			}
		}

		protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;

			// Listeners are copied under the lock and called outside it, so a listener may add or
			// remove listeners while being notified without disturbing this loop. The event object
			// is built only when at least one listener exists.
			synchronized (m_SyncListeners) {
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for (int i = 0; i < o_Listeners.size(); i++) {
				if (e == null) {
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener) o_Listeners.get(i)).treeNodesInserted(e);
			}
		}

		protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized (m_SyncListeners) {
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for (int i = 0; i < o_Listeners.size(); i++) {
				if (e == null) {
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener) o_Listeners.get(i)).treeNodesRemoved(e);
			}
		}

		/**
		 * Private, yet DMXHardware calls it directly, which Java allows inside one top-level
		 * class. A changed root is reported with its own path and null indices; a node without
		 * parent that is not the root, or one its parent does not list, produces no event.
		 */
		@SuppressWarnings("unchecked")
		private void invokeTreeNodeChanged(TNode p_ChangedTreeNode) {

			if (p_ChangedTreeNode == null) {
				return;
			}

			TNode o_ParentNode = (TNode) p_ChangedTreeNode.getParent();
			if (o_ParentNode == null) {
				if (p_ChangedTreeNode == getRoot()) {
					fireTreeNodesChanged(DMXHardwareTreeModel.this, getPathToRoot((TNode) p_ChangedTreeNode), (int[]) null,
							(Object[]) null);
				}
			} else {
				int[] o_Indexs = new int[1];
				o_Indexs[0] = o_ParentNode.getIndex((TreeNode) p_ChangedTreeNode);
				if (o_Indexs[0] != -1) {
					Object[] o_Childs = new Object[1];
					o_Childs[0] = p_ChangedTreeNode;
					fireTreeNodesChanged(DMXHardwareTreeModel.this, getPathToRoot((TNode) o_ParentNode), o_Indexs, o_Childs);
				}
			}
		}

		public void fireTreeNodeChanged(TreeNode p_ChangedTreeNode) {

			if (p_ChangedTreeNode == null) {
				return;
			}

			invokeTreeNodeChanged((TNode) (DMXHardwareTreeNode) p_ChangedTreeNode);
		}

		private void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized (m_SyncListeners) {
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for (int i = 0; i < o_Listeners.size(); i++) {
				if (e == null) {
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener) o_Listeners.get(i)).treeNodesChanged(e);
			}
		}

		/**
		 * Reports the whole tree as changed, with the path to the root, index 0 and the root as
		 * child.
		 */
		@SuppressWarnings("unchecked")
		public void fireTreeStructureChanged() {
			if (m_Root == null) {
				return;
			}

			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = 0;
			o_Childs[0] = m_Root;

			fireTreeStructureChanged(DMXHardwareTreeModel.this, getPathToRoot((TNode) (DMXHardwareTreeNode) m_Root),
					o_Indexs, o_Childs);
		}

		public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized (m_SyncListeners) {
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for (int i = 0; i < o_Listeners.size(); i++) {
				if (e == null) {
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener) o_Listeners.get(i)).treeStructureChanged(e);
			}
		}

		/**
		 * IDs are compared with equals, so a null p_ID matches nothing. Returns null both when no
		 * hardware has the ID and when the matching hardware has no interface.
		 */
		public DMXHardwareInterface getDMXHardwareInterface(String p_ID) {
			DMXHardwareInterface o_DMXHardwareInterface = null;

			DMXHardwareTreeNode o_Root = (DMXHardwareTreeNode) getRoot();
			ArrayList<DMXHardwareTreeNode<DMXHardware>> o_HardwareNodes = o_Root.getChildren();
			if (o_HardwareNodes == null) {
				return null;
			}

			for (int intHardware = 0; intHardware < o_HardwareNodes.size(); intHardware++) {
				if (o_HardwareNodes.get(intHardware).getSourceObject().getID().equals(p_ID)) {
					DMXHardware o_DMXHardware = (DMXHardware) o_HardwareNodes.get(intHardware).getSourceObject();
					o_DMXHardwareInterface = o_DMXHardware.getDMXHardwareInterface();
					break;
				}
			}

			return o_DMXHardwareInterface;
		}

		/**
		 * Interfaces are compared by identity; a null argument returns the first hardware without
		 * interface.
		 */
		public DMXHardware getDMXHardware(DMXHardwareInterface p_DMXHardwareInterface) {
			DMXHardware o_DMXHardware = null;

			DMXHardwareTreeNode o_Root = (DMXHardwareTreeNode) getRoot();
			ArrayList<DMXHardwareTreeNode<DMXHardware>> o_Hardwares = o_Root.getChildren();
			if (o_Hardwares == null) {
				return null;
			}

			for (int intHardware = 0; intHardware < o_Hardwares.size(); intHardware++) {
				if (o_Hardwares.get(intHardware).getSourceObject().getDMXHardwareInterface() == p_DMXHardwareInterface) {
					o_DMXHardware = (DMXHardware) o_Hardwares.get(intHardware).getSourceObject();
					break;
				}
			}

			return o_DMXHardware;
		}
		
		/**
		 * Adds a PropertyChangeListener to the listener list. The listener is
		 * registered for all properties.
		 * 
		 * @param p_PropertyChangeListener
		 *            the PropertyChangeListener to be added
		 */
		public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		}
		
		/**
		 * Removes a PropertyChangeListener from the listener list. This removes a
		 * PropertyChangeListener that was registered for all properties.
		 * 
		 * @param p_PropertyChangeListener
		 *            the PropertyChangeListener to be removed
		 */
		public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
			m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
		}

		/**
		 * Adds a PropertyChangeListener for a specific property. The listener will
		 * be invoked only when a call on firePropertyChange with the given property
		 * name happens.
		 * 
		 * @param p_PropertyName
		 *            The name of the property to listen on.
		 * @param p_PropertyChangeListener
		 *            The PropertyChangeListener to be added
		 */
		public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
		}

		/**
		 * Removes a PropertyChangeListener for a specific property.
		 * 
		 * @param p_PropertyName
		 *            The name of the property that was listened on.
		 * @param p_PropertyChangeListener
		 *            The PropertyChangeListener to be removed
		 */
		public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
			m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
		}

		/**
		 * Gets all of the PropertyChangeListeners registered on this object.
		 * 
		 * @return all of the PropertyChangeListeners added
		 */
		public PropertyChangeListener[] getPropertyChangeListeners() {
			return m_PropertyChangeSupport.getPropertyChangeListeners();
		}
		
		/**
		 * Gets all PropertyChangeListeners associated with a property.
		 * 
		 * @param p_PropertyName
		 *            the property to check
		 * @return all of the PropertyChangeListeners associated with a property
		 */
		public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName) {
			return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
		}

		/**
		 * Checks if there are any listeners for a specific property.
		 * 
		 * @param p_PropertyName
		 *            the name of the property
		 * @return true if there are one or more listeners for the specified
		 *         property
		 */
		public boolean hasListeners(String p_PropertyName) {
			return m_PropertyChangeSupport.hasListeners(p_PropertyName);
		}		
	}

	/**
	 * A JTree calls this renderer for every row and reuses the same panel, so each call must reset
	 * text, icon, colors and border; anything left unset carries over from the previous row.
	 */
	public static class DMXHardwareTreeCellRenderer extends JPanel implements TreeCellRenderer {

		private static Border SELECTIONBORDER = new LineBorder(Color.BLUE, 1);

		private JLabel jLabelIcon;
		private JLabelBackground jLabelNode;

		/**
		 * Loaded once from the class path and shared by all hardware rows.
		 */
		private static Icon s_HardwareInterfaceIcon = new ImageIcon(
				DMXHardwareTreeCellRenderer.class.getResource("/IconsPackage/DMX_USBPlug.png"));

		public DMXHardwareTreeCellRenderer() {
			super();
			initComponents();
		}

		private void initComponents() {

			GridBagConstraints o_GridBagConstraints;

			setLayout(new GridBagLayout());
			setOpaque(false);

			jLabelIcon = new JLabel();

			// icon label
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.weighty = 1.0;
			o_GridBagConstraints.fill = GridBagConstraints.BOTH;
			add(jLabelIcon, o_GridBagConstraints);

			jLabelNode = new JLabelBackground();
			jLabelNode.setBackgroundOpaque(true);
			// background style 1 is the gradient style
			jLabelNode.setBackgroundStyle(1);
			jLabelNode.setBackgroundGradientAngle(90);

			// Minimum and preferred size are the same, so every row gets a 250 by 25 label.
			jLabelNode.setMinimumSize(new Dimension(250, 25));
			jLabelNode.setPreferredSize(new Dimension(250, 25));

			// node label
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.weightx = 1.0;
			o_GridBagConstraints.weighty = 1.0;
			o_GridBagConstraints.fill = GridBagConstraints.BOTH;
			add(jLabelNode, o_GridBagConstraints);

			setVisible(true);
		}

		@Override
		public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean selected,
				final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {

			Color o_Background = tree.getBackground();
			Color o_Foreground = ((Color) UIManager.getColor("Tree.textForeground"));
			if (selected) {
				if (tree.hasFocus()) {
					// select focus
					o_Foreground = ((Color) UIManager.getColor("Tree.selectionForeground"));
					o_Background = ((Color) UIManager.getColor("Tree.selectionBackground"));

				} else {
					// select no focus
					o_Foreground = ((Color) UIManager.getColor("Tree.selectionInactiveForeground"));
					o_Background = ((Color) UIManager.getColor("Tree.selectionInactiveBackground"));
				}
			}
			jLabelIcon.setForeground(o_Foreground);
			jLabelIcon.setBackground(o_Background);
			jLabelNode.setForeground(o_Foreground);
			jLabelNode.setBackground(o_Background);

			// Reset for every row because the panel is shared; only selected plugin rows get
			// SELECTIONBORDER again below.
			setBorder(null);
			if (value instanceof DMXHardwareTreeNode) {
				Object o_SourceObject = ((DMXHardwareTreeNode) value).getSourceObject();

				// Cleared first so plugin rows and the root do not keep the hardware icon from an
				// earlier row.
				jLabelNode.setIcon(null);
				if (o_SourceObject == null) {
					jLabelNode.setText("");
					setBorder(null);
				} else {
					if (o_SourceObject instanceof DMXHardware) {
						DMXHardware o_DMXHardware = (DMXHardware) o_SourceObject;
						if (o_DMXHardware == null) {
							jLabelNode.setText("ERROR");
							return this;
						}
						
						DMXHardwareInterface o_DMXHardwareInterface = o_DMXHardware.getDMXHardwareInterface();

						jLabelNode.setIcon(s_HardwareInterfaceIcon);
						jLabelNode.setText(o_DMXHardwareInterface == null ? "" : o_DMXHardwareInterface.getInterfaceName());
						if (o_DMXHardwareInterface == null) {
							jLabelNode.setBackgroundGradientColorFrom(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
							jLabelNode
									.setBackgroundGradientColorTo(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
						} else {
							// map the connection status to its color
							Color o_ColorStatus;
							// Status 2 to 6 map to not connected, in progress, connected, checked
							// and some checked; any other value shows the no-hardware color. Equal
							// start and end colors give a solid background.
							switch (o_DMXHardwareInterface.getConnectionStatus()) {
							case 2:
								o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONNECTED;
								break;
							case 3:
								o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_PROGRESS;
								break;
							case 4:
								o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CONNECTED;
								break;
							case 5:
								o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CHECKED;
								break;
							case 6:
								o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_SOMECHECKED;
								break;
							default:
								o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE;
								break;
							}
							jLabelNode.setBackgroundGradientColorFrom(o_ColorStatus);
							jLabelNode.setBackgroundGradientColorTo(o_ColorStatus);
						}
						setBorder(null);

					} else if (o_SourceObject instanceof DMXHardwarePluginInterface) {
						DMXHardwarePluginInterface o_DMXHardwarePluginInterface = (DMXHardwarePluginInterface) o_SourceObject;
						
						DMXUniverse o_UniverseConnected = (DMXUniverse) o_DMXHardwarePluginInterface.getDMXPluggedInUniverse();
						String stringPluginInfo = o_DMXHardwarePluginInterface.getDMXPluginInfo();

						String stringConnectedUniverse;
						if (o_UniverseConnected == null) {
							stringConnectedUniverse = "-";
						} else {
							stringConnectedUniverse = o_UniverseConnected.getName();
						}

						// map the connection status to its color
						Color o_ColorStatus;
						switch (o_DMXHardwarePluginInterface.getConnectionStatus()) {
						case 2:
							o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONNECTED;
							break;
						case 3:
							o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_PROGRESS;
							break;
						case 4:
							o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CONNECTED;
							break;
						case 5:
							o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CHECKED;
							break;
						case 6:
							o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_SOMECHECKED;
							break;
						default:
							o_ColorStatus = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE;
							break;
						}

						// plugin type 0 receives from the universe, the others send to it
						if (o_DMXHardwarePluginInterface.getDMXPluginType() == 0) {
							// For type 0 the gradient runs from black to the status color,
							// otherwise from the status color to black; with info "P1" and no
							// universe plugged in the text reads "P1 -> -".
							jLabelNode.setText(stringPluginInfo + " <- " + stringConnectedUniverse);
							jLabelNode.setBackgroundGradientColorTo(o_ColorStatus);
							jLabelNode.setBackgroundGradientColorFrom(Color.BLACK);
						} else {
							jLabelNode.setText(stringPluginInfo + " -> " + stringConnectedUniverse);
							jLabelNode.setBackgroundGradientColorFrom(o_ColorStatus);
							jLabelNode.setBackgroundGradientColorTo(Color.BLACK);
						}

						if (selected) {
							setBorder(SELECTIONBORDER);
						} else {
							setBorder(null);
						}
					}
				}
			}

			return this;
		}

	}

}
