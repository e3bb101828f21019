/*
 * Edits the DMX addressing of one device that may have several sectors, each with its own
 * universe, start address and power source. Per-sector data lives in two lists, one of
 * SectorAddress objects and one of power sources, kept index-aligned with the items of the sector
 * combo box. The selected sector index decides which entry the universe combo, address text field,
 * ten DIP switch labels and power-source combo show and edit. Address edits from the buttons,
 * switches or typed text all pass through setDMXStartAddressVisible, which clamps, stores, redraws
 * and fires a property change. Callers load a device with setDMXAddressSectors, write it back with
 * setDMXDeviceToDMXAddress, and release listeners through close or the frame and window closed
 * callbacks.
 */
package NorneVia;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import RalvaVex.DMXPowerSource;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import SwingModelPackage.TableAndListModel;

import SwingTextPackage.DocumentFilter_Integer;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * This JPanel is a simple and convinient way to set the DMX address (including universes and relevant castegories). It consists of a combo box to select the different internal sectors (in city context a left,
 * right, and center spot). A combo box where you may select one of the currently configured universes. And the main property, a text field displaying the current address the device will receive his DMX data from.
 * Additionally to this text field there are 10 images, each one of these representing one DIP switch, resembeling one of 10 DMX address bits, 1,2,4,8,..,64,128,256,512.<br>
 * <br>
 * If the selected address is not valid because another device already occupies that range, the text field displaying the address will be marked red and the border of the address panel will also be marked red.<br>
 * <br>
 * To reset to default your might want to change the property startAddressVisible.
 * <br>
 * If the properties for the universe (selected) or the address (startAddressVisible) changes the JPanel will inform all listeners about the event.
 */
public class LiveShowDMXAddressSetting extends javax.swing.JPanel implements InternalFrameListener, WindowListener, ListDataListener, ItemListener {

	// Definitions
	// ###########
	public static class DMXDeviceSectorRenderer extends DefaultListCellRenderer {
		/**
		 * Returned by getNoFocusBorder when a security manager is installed. It is a one-pixel
		 * empty border, so cells keep the same size whether or not they have focus.
		 */
		protected static final Border		SAFE_NO_FOCUS_BORDER		= new EmptyBorder(1, 1, 1, 1);
		protected static final Border		DEFAULT_NO_FOCUS_BORDER		= new EmptyBorder(1, 1, 1, 1);
		/**
		 * Two-pixel rounded blue line border, picked in getListCellRendererComponent for selected
		 * cells.
		 */
		protected static final Border		SELECTED_BORDER				= new LineBorder(Color.BLUE, 2, true);
		// Members
		// #######
		// PreferredSize
		protected static Dimension			s_PreferredDimension_NULL	= new Dimension(0, 0);
		/**
		 * Normal cell size of 20 by 25 pixels. It is set in the constructor and set again when a
		 * null entry is drawn as "---".
		 */
		protected Dimension					m_PreferredDimension;
		// ShowNULL
		protected boolean					m_ShowNUll;
		// JLabelBackground
		protected JLabelBackground			m_JLabel					= new JLabelBackground();

		// Methods
		// #######
		// Constructor
		public DMXDeviceSectorRenderer() {
			// The gradient start and end are both black, which gives a flat black fill.
			// getListCellRendererComponent overwrites these colours for each cell with the list or
			// selection colours.
			m_JLabel.setBackgroundStyle(1);
			m_JLabel.setBackgroundGradientColorFrom(Color.BLACK);
			m_JLabel.setBackgroundGradientColorTo(Color.BLACK);
			m_JLabel.setForeground(Color.WHITE);
			m_JLabel.setOpaque(true);
			m_JLabel.setBackgroundOpaque(true);
			// Null entries are hidden by default. setShowNULL(true) makes them show as "---"
			// instead.
			m_ShowNUll = false;
			m_PreferredDimension = new Dimension(20, 25);
			m_JLabel.setPreferredSize(m_PreferredDimension);
			m_JLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}

		/**
		 * Chooses between the two null paths in getListCellRendererComponent: a collapsed entry,
		 * or a "---" entry at full size.
		 */
		public void setShowNULL(boolean p_ShowNull) {
			m_ShowNUll = p_ShowNull;
		}

		/**
		 * One label is reused for every cell, so each call must set again every property that can
		 * vary: colours, icon, text, size, enabled state and font. Otherwise the values from the
		 * previously drawn cell would carry over.
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			//
			m_JLabel.setComponentOrientation(list.getComponentOrientation());
			//
			// Variables
			Color o_Background = null;
			Color o_Foreground = null;
			//
			// Set Selection
			o_Background = list.getBackground();
			o_Foreground = list.getForeground();
			// An unselected cell uses the list's own colours. A selected cell takes the active
			// selection colours from UIManager while the list has focus, and the inactive ones
			// otherwise.
			if (isSelected) {
				if (list.hasFocus()) {
					o_Background = UIManager.getColor("List.selectionBackground");
					o_Foreground = UIManager.getColor("List.selectionForeground");
				} else {
					o_Background = UIManager.getColor("List.selectionInactiveBackground");
					o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
				}
			}
			m_JLabel.setForeground(o_Foreground);
			m_JLabel.setBackground(o_Background);
			// Setting both gradient ends to the chosen background makes the label paint one solid
			// colour that matches the selection state.
			m_JLabel.setBackgroundGradientColorFrom(o_Background);
			m_JLabel.setBackgroundGradientColorTo(o_Background);
			//
			// Set the Label Text/Icon
			if (value instanceof Icon) {
				// An Icon value is shown alone, and the text is cleared so that text from an
				// earlier cell does not stay.
				m_JLabel.setIcon((Icon) value);
				m_JLabel.setText("");
			} else {
				m_JLabel.setIcon(null);
				//
				String stringbuilderName = "";
				// A null entry takes one of two paths, depending on m_ShowNUll.
				if (value == null) {
					if (!m_ShowNUll) {
						// For a hidden null, the shared label is shrunk to 0 by 0, its border is
						// cleared and it is disabled. The renderer component itself is returned
						// instead of the label.
						m_JLabel.setPreferredSize(s_PreferredDimension_NULL);
						m_JLabel.setIcon(null);
						m_JLabel.setBorder(null);
						m_JLabel.setEnabled(false);
						return this;
					}
					// Visible null placeholder. Its preferred size is set back to the normal cell
					// size because the hidden-null path may have shrunk it.
					stringbuilderName = "---";
					m_JLabel.setPreferredSize(m_PreferredDimension);
				} else {
					// Any value that is neither an Icon nor null is cast to String. In this panel
					// the sector combo only holds the names built in setDMXDeviceSectorCount, for
					// example SECTORNAME followed by " 2".
					stringbuilderName = (String) value;
					m_JLabel.setIcon(null);
				}
				m_JLabel.setText(stringbuilderName);
			}

			// The label follows the list's enabled state and font, so a disabled combo shows
			// greyed entries.
			m_JLabel.setEnabled(list.isEnabled());
			m_JLabel.setFont(list.getFont());
			Border border = null;
			if (isSelected) {
				border = SELECTED_BORDER;
			}
			if (border == null) {
				border = getNoFocusBorder();
			}
			return m_JLabel;
	    }

	    /**
	     * Returns SAFE_NO_FOCUS_BORDER when a security manager is present. Otherwise it returns
	     * the noFocusBorder field inherited from DefaultListCellRenderer.
	     */
	    private Border getNoFocusBorder() {
	        Border border = null;
	        if (System.getSecurityManager() != null) {
				if (border != null)
					return border;
				return SAFE_NO_FOCUS_BORDER;
			} else if (border != null
	                   && (noFocusBorder == null ||
	                       noFocusBorder == DEFAULT_NO_FOCUS_BORDER)) {
	            return border;
	        }
	        return noFocusBorder;
	    }
	}

	// Property Identifieers
	// #####################
	public static String		PROPERTY_DMXDEVICESECTORINDEX	= "dmxDeviceSectorIndex";
	/**
	 * PROPERTY_DMXUNIVERSE is fired by itemStateChanged when the universe combo changes. The
	 * sector-index name above is fired from the same method with the old and new index.
	 */
	public static String		PROPERTY_DMXUNIVERSE			= "dmxUniverse";
	/**
	 * Fired by the one-argument setDMXStartAddressVisible with the old and new 1-based address of
	 * the selected sector.
	 */
	public static String		PROPERTY_DMXADDRESS				= "dmxAddress";
	/**
	 * Fired by itemStateChanged with the power source held before the combo change and the newly
	 * chosen one.
	 */
	public static String		PROPERTY_DMXPOWERSOURCE			= "dmxPowerSource";

	// Members
	// #######
	// The unique DMX addresses of this DMX device, where each list item represents a distinct controlable sector of the device, one for each joint
	public ArrayList<DMXDevice.SectorAddress>				m_DMXAddresseSectors;
	private int									m_DMXDeviceSectorIndex;
	// List of possible DMX universes
	private TableAndListModel.ListModelWrapper<DMXUniverse>		m_DMXUniverseListModelWrapper;
	// The resulting address of the dip switches (lowest bit switch 0)
	private int									m_DMXStartAddress;
	// Icons DIP switches
	private Image								m_ImageIcon_DIPOn;
	/**
	 * The On and Off switch images are loaded once in initMembers. refreshLabelsDIP then picks one
	 * of them for each switch, according to the matching address bit.
	 */
	private Image								m_ImageIcon_DIPOff;
	// JTextField Border
	private Border								m_BorderNormal;
	/**
	 * m_BorderInvalid is the red two-pixel border that the checkAddressValid methods put on the
	 * whole panel when a check fails. m_BorderNormal is an empty border of the same two-pixel
	 * width, so toggling validity never changes the layout size.
	 */
	private Border								m_BorderInvalid;
	// Selection
	private DMXUniverse							m_SelectedDMXUniverse;
	/**
	 * Index into both per-sector lists and into the sector combo. It starts at 0 by Java default,
	 * and every getter that uses it first checks it against the size of the list.
	 */
	private int									m_SelectedSectorIndex;
	// DMXPowerSource per sector
	public ArrayList<DMXPowerSource> m_DMXPowerSources;
	// DMXPowerSource
	private TableAndListModel.ListModelWrapper<DMXPowerSource> m_DMXPowerSourceListModelWrapper;

	// Constructor
	// ###########
	/** Creates new LiveShowDMXAddressSetting */
	public LiveShowDMXAddressSetting() {

		// The order matters. initMembers creates the list-model wrappers and images that
		// initComponentsFurther installs. initComponents creates the widgets that
		// initComponentsFurther attaches listeners to. Only after that can setDMXDeviceSectorCount
		// add the first sector name to the combo. The language registration made here is undone in
		// close.
		initMembers();
		initComponents();
		initComponentsFurther();
		// Initial DMX device count at 1
		setDMXDeviceSectorCount(1);
		// Language support
		LiveLanguage.addLanguageListener(this, null);
	}

	// Mutators
	// ########
	private void initMembers()
	{
		//
		// The unique DMX addresses of this DMX device, where each list item represents a distinct controlable sector of the device, one for each joint
		m_DMXAddresseSectors = new ArrayList<DMXDevice.SectorAddress>();
		// List of possible DMX universes
		m_DMXUniverseListModelWrapper = DMXUniverse.getListModel().createListModelWrapper();
		// Icons DIP switches
		m_ImageIcon_DIPOn = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DIP_On.png")).getImage();
		// Both images come from classpath resources and are shared by all ten switch labels.
		m_ImageIcon_DIPOff = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DIP_Off.png")).getImage();
		// DMXPowerSources
		m_DMXPowerSources = new ArrayList<DMXPowerSource>();
		// DMXPowerSources
		m_DMXPowerSourceListModelWrapper = DMXPowerSource.getListModel().createListModelWrapper();
	}

	/**
	 * Removes the language listener and closes the universe list-model wrapper. The wrapper field
	 * is set to null, so a later call, for example from finalize after a frame-closed event, skips
	 * closing it again.
	 */
	public void close()
	{
		LiveLanguage.removeLanguageListener(this);
		if (m_DMXUniverseListModelWrapper != null) {
			m_DMXUniverseListModelWrapper.close();
			m_DMXUniverseListModelWrapper = null;
		}
		LiveLanguage.removeLanguageListener(this);
	}

	/**
	 * Runs close when the panel is collected without a window or frame closed event having reached
	 * it. Anything thrown by the superclass finalize is ignored.
	 */
	@Override
	protected void finalize()
	{
		close();
		try { super.finalize(); } catch (Throwable e) { }
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">                          
	private void initComponents() {
		// Lays the panel out on a GridBag grid. Row 0 holds the sector label and combo, row 1 the
		// universe label and combo, and row 2 the address label, text field and the up and down
		// buttons in columns 1 to 3. Row 3 holds the DIP panel across four columns, and row 4 the
		// power-source combo across the full width.
		java.awt.GridBagConstraints gridBagConstraints;

		jTextField_DMXAddress = new javax.swing.JTextField();
		jLabel_DMXAddress = new javax.swing.JLabel();
		jButton_Up = new javax.swing.JButton();
		jButton_Down = new javax.swing.JButton();
		jPanel_DIP = new javax.swing.JPanel();
		jLabel_DIPText1 = new javax.swing.JLabel();
		jLabel_DIPText2 = new javax.swing.JLabel();
		jLabel_DIPText3 = new javax.swing.JLabel();
		jLabel_DIPText4 = new javax.swing.JLabel();
		jLabel_DIPText5 = new javax.swing.JLabel();
		jLabel_DIPText6 = new javax.swing.JLabel();
		jLabel_DIPText7 = new javax.swing.JLabel();
		jLabel_DIPText8 = new javax.swing.JLabel();
		jLabel_DIPText9 = new javax.swing.JLabel();
		jLabel_DIPText10 = new javax.swing.JLabel();
		jLabel_DIP1 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP2 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP3 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP4 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP5 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP6 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP7 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP8 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP9 = new ToolsGraphics.JLabelBackground();
		jLabel_DIP10 = new ToolsGraphics.JLabelBackground();
		jLabel_DIPTextOff = new javax.swing.JLabel();
		jLabel_DIPTextOn = new javax.swing.JLabel();
		jLabel_DMXUniverse = new javax.swing.JLabel();
		jComboBox_DMXUniverse = new javax.swing.JComboBox<>();
		jLabel_DMXDeviceSector = new javax.swing.JLabel();
		jComboBox_DMXDeviceSector = new javax.swing.JComboBox<>();
		jComboBoxDMXPowerSource = new javax.swing.JComboBox<>();

		// Dark blue panel background. The labels below use white text so they stay readable on it.
		setBackground(new java.awt.Color(0, 0, 80));
		setMinimumSize(new java.awt.Dimension(250, 185));
		setPreferredSize(new java.awt.Dimension(250, 185));
		setLayout(new java.awt.GridBagLayout());

		jTextField_DMXAddress.setBackground(new java.awt.Color(0, 0, 0));
		jTextField_DMXAddress.setForeground(new java.awt.Color(255, 255, 255));
		jTextField_DMXAddress.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		// Starting text only. Once a sector is selected, setDMXStartAddressVisible overwrites it
		// with a value of at least 1.
		jTextField_DMXAddress.setText("0");
		jTextField_DMXAddress.setToolTipText("change DMXAddress");
		jTextField_DMXAddress.setMinimumSize(new java.awt.Dimension(20, 20));
		jTextField_DMXAddress.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jTextField_DMXAddress, gridBagConstraints);

		jLabel_DMXAddress.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DMXAddress.setText("DMXAddress");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jLabel_DMXAddress, gridBagConstraints);

		// The up and down buttons only forward to jButton_UpActionPerformed and
		// jButton_DownActionPerformed, which step the address by one.
		jButton_Up.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DIP_Up.png"))); // NOI18N
		jButton_Up.setToolTipText("increment DMXAddress");
		jButton_Up.setMargin(new java.awt.Insets(2, 2, 2, 2));
		jButton_Up.setMaximumSize(new java.awt.Dimension(20, 20));
		jButton_Up.setMinimumSize(new java.awt.Dimension(20, 20));
		jButton_Up.setOpaque(false);
		jButton_Up.setPreferredSize(new java.awt.Dimension(20, 20));
		jButton_Up.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_UpActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jButton_Up, gridBagConstraints);

		jButton_Down.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DIP_Down.png"))); // NOI18N
		jButton_Down.setToolTipText("decrement DMXAddress");
		jButton_Down.setIconTextGap(0);
		jButton_Down.setMargin(new java.awt.Insets(2, 2, 2, 2));
		jButton_Down.setMaximumSize(new java.awt.Dimension(20, 20));
		jButton_Down.setMinimumSize(new java.awt.Dimension(20, 20));
		jButton_Down.setPreferredSize(new java.awt.Dimension(20, 20));
		jButton_Down.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_DownActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jButton_Down, gridBagConstraints);

		// The DIP panel has its own GridBag grid. Row 0 holds the ten switch images in columns 1
		// to 10, and row 1 holds their captions. Column 0 holds the on and off legends.
		jPanel_DIP.setForeground(new java.awt.Color(255, 255, 255));
		jPanel_DIP.setOpaque(false);
		jPanel_DIP.setLayout(new java.awt.GridBagLayout());

		jLabel_DIPText1.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText1.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// Each caption shows the switch number above the value of its bit. For example, switch 5
		// carries the value 16, which is 1 shifted left by 4.
		jLabel_DIPText1.setText("<html><center>1<br>1</center></html>");
		jLabel_DIPText1.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText1.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText1, gridBagConstraints);

		jLabel_DIPText2.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText2.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText2.setText("<html><center>2<br>2</center></html>");
		jLabel_DIPText2.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText2.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText2, gridBagConstraints);

		jLabel_DIPText3.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText3.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText3.setText("<html><center>3<br>4</center></html>3");
		jLabel_DIPText3.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText3.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText3, gridBagConstraints);

		jLabel_DIPText4.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText4.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText4.setText("<html><center>4<br>8</center></html>");
		jLabel_DIPText4.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText4.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText4, gridBagConstraints);

		jLabel_DIPText5.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText5.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText5.setText("<html><center>5<br>16</center></html>");
		jLabel_DIPText5.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText5.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText5, gridBagConstraints);

		jLabel_DIPText6.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText6.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText6.setText("<html><center>6<br>32</center></html>");
		jLabel_DIPText6.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText6.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText6, gridBagConstraints);

		jLabel_DIPText7.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText7.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText7.setText("<html><center>7<br>64</center></html>");
		jLabel_DIPText7.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText7.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText7, gridBagConstraints);

		jLabel_DIPText8.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText8.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText8.setText("<html><center>8<br>128</center></html>");
		jLabel_DIPText8.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText8.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText8, gridBagConstraints);

		jLabel_DIPText9.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText9.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText9.setText("<html><center>9<br>256</center></html>");
		jLabel_DIPText9.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPText9.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 9;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText9, gridBagConstraints);

		jLabel_DIPText10.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPText10.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPText10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPText10.setText("<html><center>10<br>512</center></html>");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 10;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPText10, gridBagConstraints);

		// Each switch label gets a mouse listener that calls its own jLabel_DIPnMouseClicked
		// handler. Its background image is filled in later by refreshLabelsDIP.
		jLabel_DIP1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP1.setBackgroundOpaque(true);
		jLabel_DIP1.setBackgroundStyle(2);
		jLabel_DIP1.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP1MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP1, gridBagConstraints);

		jLabel_DIP2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP2.setBackgroundOpaque(true);
		jLabel_DIP2.setBackgroundStyle(2);
		jLabel_DIP2.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP2MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP2, gridBagConstraints);

		jLabel_DIP3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP3.setBackgroundOpaque(true);
		jLabel_DIP3.setBackgroundStyle(2);
		jLabel_DIP3.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP3.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP3MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP3, gridBagConstraints);

		jLabel_DIP4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP4.setBackgroundOpaque(true);
		jLabel_DIP4.setBackgroundStyle(2);
		jLabel_DIP4.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP4.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP4MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP4, gridBagConstraints);

		jLabel_DIP5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP5.setBackgroundOpaque(true);
		jLabel_DIP5.setBackgroundStyle(2);
		jLabel_DIP5.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP5.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP5MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP5, gridBagConstraints);

		jLabel_DIP6.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP6.setBackgroundOpaque(true);
		jLabel_DIP6.setBackgroundStyle(2);
		jLabel_DIP6.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP6.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP6MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP6, gridBagConstraints);

		jLabel_DIP7.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP7.setBackgroundOpaque(true);
		jLabel_DIP7.setBackgroundStyle(2);
		jLabel_DIP7.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP7.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP7MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP7, gridBagConstraints);

		jLabel_DIP8.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP8.setBackgroundOpaque(true);
		jLabel_DIP8.setBackgroundStyle(2);
		jLabel_DIP8.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP8.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP8MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP8, gridBagConstraints);

		jLabel_DIP9.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP9.setBackgroundImageFile("<Not Set>");
		jLabel_DIP9.setBackgroundOpaque(true);
		jLabel_DIP9.setBackgroundStyle(2);
		jLabel_DIP9.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP9.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP9MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 9;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP9, gridBagConstraints);

		jLabel_DIP10.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jLabel_DIP10.setBackgroundImageFile("<Not Set>");
		jLabel_DIP10.setBackgroundOpaque(true);
		jLabel_DIP10.setBackgroundStyle(2);
		jLabel_DIP10.setPreferredSize(new java.awt.Dimension(14, 10));
		jLabel_DIP10.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_DIP10MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 10;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIP10, gridBagConstraints);

		jLabel_DIPTextOff.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPTextOff.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPTextOff.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// "off" is anchored SOUTH and "on" is anchored NORTH in the same cell (0,0), so the two
		// legends sit at the bottom and top of the switch row.
		jLabel_DIPTextOff.setText("<html><center>off</center></html>");
		jLabel_DIPTextOff.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPTextOff.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPTextOff, gridBagConstraints);

		jLabel_DIPTextOn.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
		jLabel_DIPTextOn.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DIPTextOn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel_DIPTextOn.setText("<html><center>on</center></html>");
		jLabel_DIPTextOn.setMinimumSize(new java.awt.Dimension(14, 22));
		jLabel_DIPTextOn.setPreferredSize(new java.awt.Dimension(14, 22));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		jPanel_DIP.add(jLabel_DIPTextOn, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		// The DIP panel spans all four columns and is the only child of the outer panel with
		// vertical weight, so extra height goes to the switches.
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jPanel_DIP, gridBagConstraints);

		jLabel_DMXUniverse.setForeground(new java.awt.Color(255, 255, 255));
		jLabel_DMXUniverse.setText("DMXUniverse");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jLabel_DMXUniverse, gridBagConstraints);

		// The universe drop-down shows up to 12 entries before it scrolls.
		jComboBox_DMXUniverse.setMaximumRowCount(12);
		jComboBox_DMXUniverse.setMinimumSize(new java.awt.Dimension(51, 28));
		jComboBox_DMXUniverse.setPreferredSize(new java.awt.Dimension(51, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jComboBox_DMXUniverse, gridBagConstraints);

		jLabel_DMXDeviceSector.setForeground(new java.awt.Color(255, 255, 255));
		// Visible caption of the sector combo.
		jLabel_DMXDeviceSector.setText("DMX input");
		jLabel_DMXDeviceSector.setToolTipText("");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jLabel_DMXDeviceSector, gridBagConstraints);

		jComboBox_DMXDeviceSector.setMaximumRowCount(12);
		jComboBox_DMXDeviceSector.setMinimumSize(new java.awt.Dimension(51, 28));
		jComboBox_DMXDeviceSector.setPreferredSize(new java.awt.Dimension(51, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jComboBox_DMXDeviceSector, gridBagConstraints);

		jComboBoxDMXPowerSource.setMinimumSize(new java.awt.Dimension(51, 28));
		jComboBoxDMXPowerSource.setPreferredSize(new java.awt.Dimension(51, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		// The power-source combo has no label of its own and stretches across all four columns.
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(jComboBoxDMXPowerSource, gridBagConstraints);

	}// </editor-fold>                        

	/**
	 * Steps the address up by one. The clamp in setDMXStartAddressVisible keeps 512 at 512.
	 */
	private void jButton_UpActionPerformed(java.awt.event.ActionEvent evt) {
		setDMXStartAddressVisible(m_DMXStartAddress+1);
	}

	/**
	 * Steps the address down by one. The clamp turns 1 - 1 = 0 back into 1, so the address never
	 * drops below 1.
	 */
	private void jButton_DownActionPerformed(java.awt.event.ActionEvent evt) {
		setDMXStartAddressVisible(m_DMXStartAddress-1);
	}

	/**
	 * Each switch handler flips one bit by subtracting its value when the bit is set and adding it
	 * otherwise. For switch 1 the value is 1, so 6 becomes 7 and 7 becomes 6. At address 1,
	 * turning switch 1 off gives 0, which the clamp makes 1 again, so the switch stays on.
	 */
	private void jLabel_DIP1MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<0))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<0));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<0));
		}
	}

	/**
	 * Switch 2 has the value 2. For example, 5 becomes 7, and 7 becomes 5.
	 */
	private void jLabel_DIP2MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<1))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<1));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<1));
		}
	}

	/**
	 * Switch 3 has the value 4. For example, 1 becomes 5.
	 */
	private void jLabel_DIP3MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<2))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<2));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<2));
		}
	}

	/**
	 * Switch 4 has the value 8. For example, 12 (8 + 4) becomes 4.
	 */
	private void jLabel_DIP4MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<3))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<3));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<3));
		}
	}

	/**
	 * Switch 5 has the value 16. For example, 3 becomes 19.
	 */
	private void jLabel_DIP5MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<4))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<4));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<4));
		}
	}

	/**
	 * Switch 6 has the value 32. For example, 33 becomes 1.
	 */
	private void jLabel_DIP6MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<5))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<5));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<5));
		}
	}

	/**
	 * Switch 7 has the value 64. For example, 500 has this bit set and becomes 436.
	 */
	private void jLabel_DIP7MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<6))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<6));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<6));
		}
	}

	/**
	 * Switch 8 has the value 128. For example, 100 becomes 228.
	 */
	private void jLabel_DIP8MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<7))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<7));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<7));
		}
	}

	/**
	 * Switch 9 has the value 256. For example, 300 (256 + 32 + 8 + 4) becomes 44, and 44 becomes
	 * 300.
	 */
	private void jLabel_DIP9MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<8))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<8));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<8));
		}
	}

	/**
	 * Switch 10 has the value 512. From 1, adding 512 gives 513, which is clamped to 512. The
	 * result shows only switch 10 on, so the other bits are lost.
	 */
	private void jLabel_DIP10MouseClicked(java.awt.event.MouseEvent evt) {
		if((m_DMXStartAddress&(1<<9))>0){
			setDMXStartAddressVisible(m_DMXStartAddress-(1<<9));
		}else{
			setDMXStartAddressVisible(m_DMXStartAddress+(1<<9));
		}
	}

	/**
	 * Custom initializations which have to be designed by hand.
	 * Will be called directly from the constructor.
	 */
	private void initComponentsFurther()
	{
		// JTextField Border
		m_BorderNormal = new EmptyBorder(2,2,2,2);
		// Both borders are two pixels wide. They are swapped on the panel by the checkAddressValid
		// methods.
		m_BorderInvalid = new LineBorder(Color.RED,2);
		// JTextFieldListening
		Runnable o_Runnable_Change = new Runnable(){
			// Reads the whole text field and applies it as the visible address. Empty text returns
			// early, so clearing the field does not force the address to 1. A value that fails to
			// parse is dropped silently. Typing 0 becomes 1, and typing 600 becomes 512, and in
			// both cases the field is rewritten with the clamped number.
			@Override
			public void run() {
				try {
					// The runnable is queued through EventQueueHandler rather than run inside the
					// document callback. setDMXStartAddressVisible may call setText, and Swing
					// does not allow a document to be changed while it is notifying its listeners.
					if(jTextField_DMXAddress.getText().length()<=0){return;}
					setDMXStartAddressVisible(Integer.valueOf(jTextField_DMXAddress.getText()));
				} catch (Exception e) {}
			}
		};
		new DocumentFilter_Integer(jTextField_DMXAddress);
		// All three document callbacks end in the same queued runnable. The string passed to
		// change is ignored, because the runnable reads the field again when it runs. If getText
		// throws, nothing is queued.
		jTextField_DMXAddress.getDocument().addDocumentListener(new DocumentListener(){
			@Override
			public void insertUpdate(DocumentEvent e) {
				try {
					change(e.getDocument().getText(0,e.getDocument().getLength()-1));
				} catch (Exception e1) {}
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				try {
					// When the last character is deleted, nothing is queued, so the sector keeps
					// its previous address until new digits are typed.
					if(e.getDocument().getLength()<=0){return;}
					change(e.getDocument().getText(0,e.getDocument().getLength()-1));
				} catch (Exception e1) {}
			}
			@Override
			public void changedUpdate(DocumentEvent e) {
				try {
					change(e.getDocument().getText(0,e.getDocument().getLength()-1));
				} catch (Exception e1) {}
			}
			private void change(String p_String){EventQueueHandler.invokeLater(o_Runnable_Change);}
		});
		// DMXUniverse
		jComboBox_DMXUniverse.setModel(m_DMXUniverseListModelWrapper);
		// The universe combo shares the list model of all configured universes through the wrapper
		// made in initMembers, and uses DMXUniverse's own renderer.
		jComboBox_DMXUniverse.setRenderer(DMXUniverse.getCellRenderer());
		// All three combos report to itemStateChanged on this panel, which tells them apart by
		// event source.
		jComboBox_DMXUniverse.addItemListener(this);
		// DMXDeviceSector
		jComboBox_DMXDeviceSector.setRenderer(new DMXDeviceSectorRenderer());
		jComboBox_DMXDeviceSector.addItemListener(this);
		// The sector combo is emptied here, so that the items added by setDMXDeviceSectorCount
		// start at index 0 and match the indices of m_DMXAddresseSectors.
		jComboBox_DMXDeviceSector.removeAllItems();
		// DMXPowerSource
		jComboBoxDMXPowerSource.setModel(m_DMXPowerSourceListModelWrapper);
		jComboBoxDMXPowerSource.setRenderer(DMXPowerSource.getListCellRenderer());
		jComboBoxDMXPowerSource.addItemListener(this);
		// Pre-selects the first power source if there is one. This runs before any sector exists,
		// so the item event that follows finds an empty m_DMXPowerSources, and
		// setSelectedDMXPowerSource stores nothing.
		if(m_DMXPowerSourceListModelWrapper.getSize()>0){jComboBoxDMXPowerSource.setSelectedIndex(0);}

	}

	/**
	 * Grows or shrinks three parallel collections in step: the sector list, the combo items and
	 * the power-source slots. Index i means the same sector in all three. Going from 1 to 3
	 * sectors adds SectorAddress(1) and SectorAddress(2), named with numbers 2 and 3. Asking for
	 * the current count changes nothing and keeps the existing addresses.
	 */
	public void setDMXDeviceSectorCount (int p_DMXDeviceSectorCount)
	{
		if(p_DMXDeviceSectorCount>m_DMXAddresseSectors.size())
		{
			for(int intSector=m_DMXAddresseSectors.size();intSector<p_DMXDeviceSectorCount;intSector++)
			{
				// Each new sector is built with its own index and gets an empty power-source slot.
				DMXDevice.SectorAddress o_SectorDMXAddress = new DMXDevice.SectorAddress(intSector);
				m_DMXAddresseSectors.add(o_SectorDMXAddress);
				jComboBox_DMXDeviceSector.addItem(DMXDeviceType.SECTORNAME+" "+(intSector+1));
				// The slot is added after the combo item. A selection event raised by addItem
				// therefore sees one fewer power-source entry, and the bounds check in
				// getSelectedDMXPowerSource returns null for that moment.
				m_DMXPowerSources.add(null);
			}
		}
		else
		{
			if(p_DMXDeviceSectorCount<m_DMXAddresseSectors.size())
			{
				// Removes from the highest index downward, so removeItemAt always takes the last
				// combo item and the remaining indices stay aligned.
				for(int intSector=m_DMXAddresseSectors.size()-1;intSector>=p_DMXDeviceSectorCount;intSector--)
				{
					DMXDevice.SectorAddress o_SectorDMXAddress = m_DMXAddresseSectors.get(intSector);
					m_DMXAddresseSectors.remove(o_SectorDMXAddress);
					jComboBox_DMXDeviceSector.removeItemAt(intSector);
					// The removed sector is cleared after it has been taken out of the list and
					// the combo.
					o_SectorDMXAddress.clear();
					m_DMXPowerSources.remove(intSector);
				}
			}
		}
	}

	/**
	 * The sector count is the size of the address list, which setDMXDeviceSectorCount keeps equal
	 * to the number of combo items.
	 */
	public int getDMXDeviceSectorCount ()
	{
		return(m_DMXAddresseSectors.size());
	}

	/**
	 * Loads a device into the panel. A null device resets the panel to one sector with no
	 * universe, start address 0 and no power source. Otherwise the sector count follows
	 * getInternalSectorCount, and each sector copies universe, start address and power source from
	 * the matching internal sector. Afterwards the previously selected index is kept if it is
	 * still in range, otherwise sector 0 is selected, which refreshes all widgets.
	 */
	public void setDMXAddressSectors (DMXDevice p_DMXDevice)
	{
		if(p_DMXDevice==null)
		{
			setDMXDeviceSectorCount(1);
		}
		else
		{
			setDMXDeviceSectorCount(p_DMXDevice.getInternalSectorCount());
		}
		// DMX address
		for(int intSector=0;intSector<m_DMXAddresseSectors.size();intSector++)
		{
			DMXDevice.SectorAddress o_DMXAddressSector = m_DMXAddresseSectors.get(intSector);
			if(p_DMXDevice==null)
			{
				o_DMXAddressSector.setDMXUniverse(null);
				o_DMXAddressSector.setDMXStartAddress(0);
				m_DMXPowerSources.set(intSector,null);
			}
			else
			{
				// The loop bound was just set to the device's internal sector count, so each index
				// here asks the device for a sector it reports having.
				DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
				o_DMXAddressSector.setDMXUniverse(o_InternalSector.getDMXUniverse());
				o_DMXAddressSector.setDMXStartAddress(o_InternalSector.getDMXStartAddress());
				m_DMXPowerSources.set(intSector,o_InternalSector.getDMXPowerSource());
			}
		}
		// Select current index
		if(m_SelectedSectorIndex>=0 && m_SelectedSectorIndex<m_DMXAddresseSectors.size())
		{
			setSelectedDMXAddressSector(m_SelectedSectorIndex);
		}
		else
		{
			setSelectedDMXAddressSector(0);
		}
	}

	/**
	 * Writes the edited addressing back to a device. A null device is ignored. Indices for which
	 * either side has no sector are skipped. Otherwise each internal sector receives the universe,
	 * the internal start address and the power source stored for that index.
	 */
	public void setDMXDeviceToDMXAddress (DMXDevice p_DMXDevice)
	{
		if(p_DMXDevice==null){return;}
		// DMX address
		for(int intSector=0;intSector<m_DMXAddresseSectors.size();intSector++)
		{
			DMXDevice.InternalSector o_DMXDeviceInternalSector = p_DMXDevice.getInternalSector(intSector);
			if(o_DMXDeviceInternalSector==null){continue;}
			DMXDevice.SectorAddress o_SectorAddress = m_DMXAddresseSectors.get(intSector);
			if(o_SectorAddress==null){continue;}
			o_DMXDeviceInternalSector.setDMXAddress(o_SectorAddress.getDMXUniverse(),o_SectorAddress.getDMXStartAddress());
			o_DMXDeviceInternalSector.setDMXPowerSource(m_DMXPowerSources.get(intSector));
		}
	}

	/**
	 * Out-of-range indices are ignored. Changing the combo raises itemStateChanged, which calls
	 * back here with the same index; the nested call finds the combo already at that index and
	 * only refreshes. The widgets may therefore be refreshed twice. The sector-index property
	 * event is fired only from itemStateChanged.
	 */
	public void setSelectedDMXAddressSector (int p_SelectionIndex)
	{
		if(p_SelectionIndex<0){return;}
		if(p_SelectionIndex>=m_DMXAddresseSectors.size()){return;}
		if(jComboBox_DMXDeviceSector.getSelectedIndex()!=p_SelectionIndex)
		{jComboBox_DMXDeviceSector.setSelectedIndex(p_SelectionIndex);}
		m_SelectedSectorIndex=p_SelectionIndex;
		refreshSelectedDMXAddressSector();
	}

	/**
	 * Returns null when the index is outside the list, for example while no sector exists during
	 * construction.
	 */
	public DMXDevice.SectorAddress getSelectedDMXAddressSector ()
	{
		if(m_SelectedSectorIndex>=0 && m_SelectedSectorIndex<m_DMXAddresseSectors.size())
		{
			return(m_DMXAddresseSectors.get(m_SelectedSectorIndex));
		}
		return(null);
	}

	/**
	 * Power source stored for the selected sector, or null when the index is out of range or none
	 * was assigned.
	 */
	public DMXPowerSource getSelectedDMXPowerSource()
	{
		if(m_SelectedSectorIndex>=0 && m_SelectedSectorIndex<m_DMXPowerSources.size())
		{
			return(m_DMXPowerSources.get(m_SelectedSectorIndex));
		}
		return(null);
	}

	/**
	 * Stores the power source for the selected sector. Out of range, the call does nothing.
	 */
	public void setSelectedDMXPowerSource(DMXPowerSource p_DMXPowerSource)
	{
		if(m_SelectedSectorIndex>=0 && m_SelectedSectorIndex<m_DMXPowerSources.size())
		{
			m_DMXPowerSources.set(m_SelectedSectorIndex,p_DMXPowerSource);
		}
		else
		{
			return;
		}
	}

	/**
	 * Pushes the selected sector into the universe combo, the address field, the DIP switches and
	 * the power-source combo. With no sector selected, the panel shows address 1 and no power
	 * source.
	 */
	public void refreshSelectedDMXAddressSector ()
	{
		DMXDevice.SectorAddress o_DMXAddressSector = getSelectedDMXAddressSector();
		if(o_DMXAddressSector==null)
		{
			setSelectedDMXUniverse(null);
			setDMXStartAddressVisible(1);
			jComboBoxDMXPowerSource.setSelectedItem(null);
		}
		else
		{
			setSelectedDMXUniverse(o_DMXAddressSector.getDMXUniverse());
			setDMXStartAddressVisible(o_DMXAddressSector.getDMXStartAddressVisible());
			// Selecting a different power source in the combo raises itemStateChanged, which
			// stores the same value again and fires PROPERTY_DMXPOWERSOURCE.
			jComboBoxDMXPowerSource.setSelectedItem(getSelectedDMXPowerSource());
		}
	}

	private void refreshUI ()
	{
	}

	// Accessors
	// #########
	public int getDMXStartAddressVisible(){
		// Cached 1-based address of the selected sector, as last written by
		// setDMXStartAddressVisible. After any set it lies between 1 and 512.
		return(m_DMXStartAddress);
	}

	/**
	 * Clamps the request to 1 to 512, so 0 becomes 1 and 700 becomes 512. The value is stored in
	 * the selected sector and read back, so the cache holds what the sector accepted. The text is
	 * rewritten only when it differs, the switches are redrawn, and PROPERTY_DMXADDRESS is fired.
	 * JComponent drops that event when old and new values are equal.
	 */
	public void setDMXStartAddressVisible(int p_DMXStartAddress){
		// Validate target
		if(p_DMXStartAddress<1){p_DMXStartAddress=1;}
		else {if(p_DMXStartAddress>512){p_DMXStartAddress=512;}}
		// Change
		DMXDevice.SectorAddress o_DMXAddressSector = getSelectedDMXAddressSector();
		if(o_DMXAddressSector!=null)
		{
			if(o_DMXAddressSector.getDMXStartAddressVisible()==p_DMXStartAddress) {}
			// create event
			int oldValue = o_DMXAddressSector.getDMXStartAddressVisible();
			o_DMXAddressSector.setDMXStartAddressVisible(p_DMXStartAddress);
			// Refresh
			m_DMXStartAddress = o_DMXAddressSector.getDMXStartAddressVisible();
			String stringAddress = String.valueOf(m_DMXStartAddress);
			// This comparison ends the loop with the document listener. setText queues the
			// runnable, the runnable calls this method again with the same number, the text now
			// matches, and nothing further is queued.
			if(!stringAddress.equals(jTextField_DMXAddress.getText()))
			{
				jTextField_DMXAddress.setText(stringAddress);
			}
			refreshLabelsDIP();
			// Event
			firePropertyChange(PROPERTY_DMXADDRESS,oldValue,m_DMXStartAddress);
		}
		else
		{
			// With no selected sector, the display falls back to 1, nothing is stored and no event
			// is fired.
			m_DMXStartAddress=1;
			jTextField_DMXAddress.setText(String.valueOf(m_DMXStartAddress));
			refreshLabelsDIP();
		}
	}

	/**
	 * Sets the address of any sector. An index out of range is ignored, and the value is clamped
	 * to 1 to 512. For the selected sector the call goes through the one-argument version, so the
	 * widgets update and an event fires. Any other sector is updated silently.
	 */
	public void setDMXStartAddressVisible(int p_SectorIndex, int p_DMXStartAddress)
	{
		// Validate target
		if(p_SectorIndex<0){return;}
		if(p_SectorIndex>=m_DMXAddresseSectors.size()){return;}
		if(p_DMXStartAddress<1){p_DMXStartAddress=1;}
		else {if(p_DMXStartAddress>512){p_DMXStartAddress=512;}}
		// Get Sector
		DMXDevice.SectorAddress o_DMXAddressSector = m_DMXAddresseSectors.get(p_SectorIndex);
		if(o_DMXAddressSector!=null)
		{
			if(o_DMXAddressSector.getDMXStartAddressVisible()==p_DMXStartAddress) {}
			int oldValue = o_DMXAddressSector.getDMXStartAddressVisible();
			if(m_SelectedSectorIndex==p_SectorIndex)
			{
				setDMXStartAddressVisible(p_DMXStartAddress);
			}
			else
			{
				o_DMXAddressSector.setDMXStartAddressVisible(p_DMXStartAddress);
			}
		}
	}

	/**
	 * Returns 0 when the index is out of range or the slot holds no sector.
	 */
	public int getDMXStartAddressVisible(int p_SectorIndex)
	{
		// Validate target
		if(p_SectorIndex<0){return(0);}
		if(p_SectorIndex>=m_DMXAddresseSectors.size()){return(0);}
		// Get SectorAddress
		DMXDevice.SectorAddress o_SectorAddress = m_DMXAddresseSectors.get(p_SectorIndex);
		if(o_SectorAddress==null){return(0);}
		return(o_SectorAddress.getDMXStartAddressVisible());
	}

	/**
	 * The internal address is 0-based and the visible one is 1-based, so internal 0 shows as 1 and
	 * internal 511 as 512. The value passes through the same clamp, so internal -5 becomes visible
	 * 1.
	 */
	public void setDMXStartAddressInternal (int p_DMXStartAddress)
	{
		setDMXStartAddressVisible(p_DMXStartAddress + 1);
	}

	public void setDMXStartAddressInternal (int p_SectorIndex, int p_DMXStartAddress)
	{
		setDMXStartAddressVisible(p_SectorIndex, p_DMXStartAddress + 1);
	}

	/**
	 * Derived from the cache, so visible 1 gives internal 0.
	 */
	public int getDMXStartAddressInternal ()
	{
		return(m_DMXStartAddress - 1);
	}

	/**
	 * For an index out of range, the visible getter returns 0, so this returns -1.
	 */
	public int getDMXStartAddressInternal ( int p_SectorIndex )
	{
		return(getDMXStartAddressVisible(p_SectorIndex) - 1);
	}

	/**
	 * Fails when no sector is selected or the sector has no universe. Otherwise the universe
	 * decides, given the device's internal sector at the same index and the sector's start
	 * address. Either way the address text turns white or red and the panel border is swapped, so
	 * calling this also updates the display. The device must be non-null whenever a universe is
	 * set.
	 */
	public boolean checkAddressValid ( DMXDevice p_DMXDevice )
	{
		// Returns the validity of the address
		boolean boolAddressValid=true;
		// Get current sector
		DMXDevice.SectorAddress o_DMXAddressSector = getSelectedDMXAddressSector();
		if(o_DMXAddressSector==null)
		{
			boolAddressValid=false;
		}
		else
		{
			if(o_DMXAddressSector.getDMXUniverse()==null)
			{
				boolAddressValid=false;
			}
			else
			{
				boolAddressValid = o_DMXAddressSector.getDMXUniverse().checkAddressValid(p_DMXDevice.getInternalSector(o_DMXAddressSector.getDMXDeviceSectorIndex()),o_DMXAddressSector.getDMXStartAddress());
			}
		 }
		if(boolAddressValid)
		{
			jTextField_DMXAddress.setForeground(Color.WHITE);
			// super.setBorder changes the border of this panel, not of the text field.
			super.setBorder(m_BorderNormal);
			return(true);
		}
		else
		{
			jTextField_DMXAddress.setForeground(Color.RED);
			super.setBorder(m_BorderInvalid);
			return(false);
		}
	}

	/**
	 * Same check and display update as the device variant, but the universe is given the device
	 * type and the sector index instead of a device's internal sector.
	 */
	public boolean checkAddressValid ( DMXDeviceType p_DMXDeviceType )
	{
		// Returns the validity of the address
		boolean boolAddressValid=true;
		// Get current sector
		DMXDevice.SectorAddress o_DMXAddressSector = getSelectedDMXAddressSector();
		if(o_DMXAddressSector==null)
		{
			boolAddressValid=false;
		}
		else
		{
			if(o_DMXAddressSector.getDMXUniverse()==null)
			{
				boolAddressValid=false;
			}
			else
			{
				boolAddressValid = o_DMXAddressSector.getDMXUniverse().checkAddressValid(p_DMXDeviceType,o_DMXAddressSector.getDMXDeviceSectorIndex(),o_DMXAddressSector.getDMXStartAddress());
			}
		 }
		if(boolAddressValid)
		{
			jTextField_DMXAddress.setForeground(Color.WHITE);
			super.setBorder(m_BorderNormal);
			return(true);
		}
		else
		{
			jTextField_DMXAddress.setForeground(Color.RED);
			super.setBorder(m_BorderInvalid);
			return(false);
		}
	}

	/**
	 * Returns 0 when the type, the selected sector or its universe is missing. Otherwise it
	 * returns the universe's findAddressValid result for this type and sector index unchanged. The
	 * result is not applied to the panel.
	 */
	public int findNextFreeStartAddress ( DMXDeviceType p_DMXDeviceType )
	{
		// guard
		if(p_DMXDeviceType==null) {return(0);}
		// Get current sector
		DMXDevice.SectorAddress o_DMXAddressSector = getSelectedDMXAddressSector();
		// guard
		if(o_DMXAddressSector==null) {return(0);}
		// guard
		if(o_DMXAddressSector.getDMXUniverse()==null) {return(0);}
		// return required start address
		return(o_DMXAddressSector.getDMXUniverse().findAddressValid(p_DMXDeviceType,o_DMXAddressSector.getDMXDeviceSectorIndex()));
	}

	/**
	 * Searches by channel count in the universe of the given sector. Returns 0 for a negative or
	 * out-of-range index, for a count of zero or less, and for a missing sector or universe.
	 */
	public int findNextFreeStartAddress ( int p_SectorIndex, int p_ChannelsNeeded )
	{
		// guard
		if(p_SectorIndex<0) {return(0);}
		// guard
		if(p_ChannelsNeeded<=0) {return(0);}
		// guard
		if(p_SectorIndex>=m_DMXAddresseSectors.size()){return(0);}
		// Get SectorAddress
		DMXDevice.SectorAddress o_DMXAddressSector = m_DMXAddresseSectors.get(p_SectorIndex);
		// guard
		if(o_DMXAddressSector==null) {return(0);}
		// guard
		if(o_DMXAddressSector.getDMXUniverse()==null) {return(0);}
		// return required start address
		return(o_DMXAddressSector.getDMXUniverse().findAddressValid(p_ChannelsNeeded));
	}

	/**
	 * Reads the combo's current item directly, not the universe stored in the sector.
	 */
	public DMXUniverse getSelectedDMXUniverse(){
		DMXUniverse o_DMXUniverse=(DMXUniverse)jComboBox_DMXUniverse.getSelectedItem();
		return(o_DMXUniverse);
	}

	/**
	 * Moves the combo to the universe if it is not already shown (compared by identity). That
	 * raises itemStateChanged, which calls back here with the same universe. The sector is written
	 * only when its universe differs. With no sector selected, the combo is put on its first entry
	 * instead.
	 */
	public void setSelectedDMXUniverse(DMXUniverse p_DMXUniverse)
	{
		//
		DMXDevice.SectorAddress o_DMXAddressSector = getSelectedDMXAddressSector();
		if(o_DMXAddressSector!=null)
		{
			if(jComboBox_DMXUniverse.getSelectedItem()!=p_DMXUniverse)
			{
				jComboBox_DMXUniverse.setSelectedItem(p_DMXUniverse);
			}
			if(o_DMXAddressSector.getDMXUniverse()==p_DMXUniverse)
			{
				return;
			}
			o_DMXAddressSector.setDMXUniverse(p_DMXUniverse);
		}
		else
		{
			jComboBox_DMXUniverse.setSelectedIndex(0);
		}
	}

	// Update
	// ######
	private void refreshLabelsDIP ()
	{
		// Switch n shows the On image when bit n-1 of the cached address is set. For example, 37 =
		// 32 + 4 + 1 lights switches 1, 3 and 6, and 512 lights only switch 10.
		if((m_DMXStartAddress&(1<<0))>0){
			jLabel_DIP1.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP1.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		if((m_DMXStartAddress&(1<<1))>0){
			jLabel_DIP2.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP2.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		if((m_DMXStartAddress&(1<<2))>0){
			jLabel_DIP3.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP3.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		if((m_DMXStartAddress&(1<<3))>0){
			jLabel_DIP4.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP4.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		if((m_DMXStartAddress&(1<<4))>0){
			jLabel_DIP5.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP5.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		if((m_DMXStartAddress&(1<<5))>0){
			jLabel_DIP6.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP6.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		if((m_DMXStartAddress&(1<<6))>0){
			jLabel_DIP7.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP7.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		if((m_DMXStartAddress&(1<<7))>0){
			jLabel_DIP8.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP8.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		if((m_DMXStartAddress&(1<<8))>0){
			jLabel_DIP9.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP9.setBackgroundImage(m_ImageIcon_DIPOff);
		}
		// Within the clamped range of 1 to 512, bit 9 is set only at exactly 512.
		if((m_DMXStartAddress&(1<<9))>0){
			jLabel_DIP10.setBackgroundImage(m_ImageIcon_DIPOn);
		}else{
			jLabel_DIP10.setBackgroundImage(m_ImageIcon_DIPOff);
		}
	}

	// Events
	// ######
	public void internalFrameOpened(InternalFrameEvent e) {
	}
	public void internalFrameClosing(InternalFrameEvent e) {
	}
	/**
	 * Releases resources when the hosting internal frame closes, then unregisters from that frame.
	 * This happens only if the panel was added to the frame as a listener.
	 */
	public void internalFrameClosed(InternalFrameEvent e) {
		close();
		e.getInternalFrame().removeInternalFrameListener(this);
	}
	public void internalFrameIconified(InternalFrameEvent e) {
	}
	public void internalFrameDeiconified(InternalFrameEvent e) {
	}
	public void internalFrameActivated(InternalFrameEvent e) {
	}
	public void internalFrameDeactivated(InternalFrameEvent e) {
	}
	public void windowOpened(WindowEvent e) {
	}
	public void windowClosing(WindowEvent e) {
	}
	/**
	 * Same release as for internal frames, for a top-level window this panel was registered with.
	 */
	public void windowClosed(WindowEvent e) {
		close();
		e.getWindow().removeWindowListener(this);
	}
	public void windowIconified(WindowEvent e) {
	}
	public void windowDeiconified(WindowEvent e) {
	}
	public void windowActivated(WindowEvent e) {
	}
	public void windowDeactivated(WindowEvent e) {
	}
	/**
	 * List data events are received but cause no action.
	 */
	@Override
	public void intervalAdded(ListDataEvent e) {
	}
	@Override
	public void intervalRemoved(ListDataEvent e) {
	}
	@Override
	public void contentsChanged(ListDataEvent e) {
	}
	/**
	 * Dispatches by event source. JComboBox sends one item event for the old item and one for the
	 * new, so each change runs this twice; int property events with equal values are dropped. An
	 * empty sector combo reports index -1, which is ignored.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getSource()==jComboBox_DMXDeviceSector){
			int intOldValue = m_SelectedSectorIndex;
			Integer o_SectorIndex = jComboBox_DMXDeviceSector.getSelectedIndex();
			if(o_SectorIndex.intValue()<0){return;}
			setSelectedDMXAddressSector(o_SectorIndex);
			firePropertyChange(PROPERTY_DMXDEVICESECTORINDEX,intOldValue,m_SelectedSectorIndex);
		}
		else{if(e.getSource()==jComboBox_DMXUniverse){
			DMXUniverse oldValue = m_SelectedDMXUniverse;
			setSelectedDMXUniverse((DMXUniverse)jComboBox_DMXUniverse.getSelectedItem());
			firePropertyChange(PROPERTY_DMXUNIVERSE,oldValue,m_SelectedDMXUniverse);
		}
		else{ if (e.getSource()==jComboBoxDMXPowerSource) {
				// The previous power source is read before setSelectedDMXPowerSource overwrites
				// it, so the event carries both values.
				DMXPowerSource oldValue = getSelectedDMXPowerSource();
				DMXPowerSource o_DMXPowerSource = (DMXPowerSource)jComboBoxDMXPowerSource.getSelectedItem();
				setSelectedDMXPowerSource(o_DMXPowerSource);
				firePropertyChange(PROPERTY_DMXPOWERSOURCE, oldValue, o_DMXPowerSource);
		}}}
	}

	// Variables
	// #########
	private javax.swing.JButton jButton_Down;
	private javax.swing.JButton jButton_Up;
	/**
	 * The combos are raw JComboBox, so values read from them are cast to DMXUniverse or
	 * DMXPowerSource where they are used.
	 */
	private javax.swing.JComboBox jComboBoxDMXPowerSource;
	private javax.swing.JComboBox jComboBox_DMXDeviceSector;
	private javax.swing.JComboBox jComboBox_DMXUniverse;
	/**
	 * The switch labels are JLabelBackground so that refreshLabelsDIP can set their On or Off
	 * background image.
	 */
	private ToolsGraphics.JLabelBackground jLabel_DIP1;
	private ToolsGraphics.JLabelBackground jLabel_DIP10;
	private ToolsGraphics.JLabelBackground jLabel_DIP2;
	private ToolsGraphics.JLabelBackground jLabel_DIP3;
	private ToolsGraphics.JLabelBackground jLabel_DIP4;
	private ToolsGraphics.JLabelBackground jLabel_DIP5;
	private ToolsGraphics.JLabelBackground jLabel_DIP6;
	private ToolsGraphics.JLabelBackground jLabel_DIP7;
	private ToolsGraphics.JLabelBackground jLabel_DIP8;
	private ToolsGraphics.JLabelBackground jLabel_DIP9;
	/**
	 * Caption labels only hold fixed switch numbers and bit values and are not changed after
	 * initComponents.
	 */
	private javax.swing.JLabel jLabel_DIPText1;
	private javax.swing.JLabel jLabel_DIPText10;
	private javax.swing.JLabel jLabel_DIPText2;
	private javax.swing.JLabel jLabel_DIPText3;
	private javax.swing.JLabel jLabel_DIPText4;
	private javax.swing.JLabel jLabel_DIPText5;
	private javax.swing.JLabel jLabel_DIPText6;
	private javax.swing.JLabel jLabel_DIPText7;
	private javax.swing.JLabel jLabel_DIPText8;
	private javax.swing.JLabel jLabel_DIPText9;
	private javax.swing.JLabel jLabel_DIPTextOff;
	private javax.swing.JLabel jLabel_DIPTextOn;
	private javax.swing.JLabel jLabel_DMXAddress;
	private javax.swing.JLabel jLabel_DMXDeviceSector;
	private javax.swing.JLabel jLabel_DMXUniverse;
	private javax.swing.JPanel jPanel_DIP;
	private javax.swing.JTextField jTextField_DMXAddress;
	// End of variables declaration

}
