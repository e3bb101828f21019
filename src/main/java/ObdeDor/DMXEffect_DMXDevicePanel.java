/*
 * Shows the DMX devices of one DMXEffect in a single-selection list and edits them through a
 * vertical toolbar of add, remove, move up, move down and invert buttons, plus a button that
 * brings the stage view to the front. The list's model is the effect's own list model wrapper, so
 * every edit is made on the effect rather than on the list model. Selection changes arrive in
 * valueChanged, which copies the chosen element into the wrapper and updates the buttons. refresh
 * must run after the effect is replaced so the list is bound to the new effect's model.
 */
package ObdeDor;

import JalviDex.DMXDevice;

import NorneVia.LiveShowDMXStageView;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DMXEffect_DMXDevicePanel extends JPanel implements ListSelectionListener
{
	
	// Some Members
	private         DMXEffect                                         m_DMXEffect;
	/**
	 * Cached from the effect by refresh and used by valueChanged to pass the selection on; it is
	 * null whenever there is no effect.
	 */
	private         TableAndListModel.ListModelWrapper<DMXEffect.DMXDeviceElement>  m_ListModelWrapper_DMXDevices;
	private final   Object                                            m_SyncObject = new Object();
	
	
	// Constructor, Init
	
    /** Creates new form DMXEffect_DMXDevicePanel */
    public DMXEffect_DMXDevicePanel(DMXEffect p_DMXEffect)
	{
		initMembers();
		
		m_DMXEffect = p_DMXEffect;
		
        // The effect is stored before the components exist, but refresh below reads jList_Devices
        // and the buttons, so it must come after both init steps.
        initComponents();
		
		initComponentsFurther();
		
		refresh();
		
		// Registers this panel for language changes.
		LiveLanguage.addLanguageListener(this,null);
    }

    private void initMembers()
    {
    }
	
    /**
     * This method is called from within the constructor to initialize the form.
     */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jList_Devices = new JList<DMXEffect.DMXDeviceElement>();
        jToolBar1 = new JToolBar();
        jButton_AddDMXDevices = new JButton();
        jButton_RemoveDMXDevice = new JButton();
        jButton_MoveUp = new JButton();
        jButton_MoveDown = new JButton();
        jButton_InvertDMXDevice = new JButton();
        jButton_ShowDMXStageView = new JButton();

        setLayout(new GridBagLayout());

        jList_Devices.setFont(new Font("Tahoma", 0, 12));
        jScrollPane1.setViewportView(jList_Devices);

        // The list sits in column 0 across two rows and takes all extra space in both directions.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jScrollPane1, gridBagConstraints);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        // 1 is SwingConstants.VERTICAL, which stacks the buttons top to bottom beside the list.
        jToolBar1.setOrientation(1);
        jToolBar1.setRollover(true);

        jButton_AddDMXDevices.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
        jButton_AddDMXDevices.setToolTipText("Add DMXDevices as selected in DMXStageView");
        jButton_AddDMXDevices.setContentAreaFilled(false);
        jButton_AddDMXDevices.setFocusable(false);
        jButton_AddDMXDevices.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddDMXDevices.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_AddDMXDevices.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_AddDMXDevicesActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_AddDMXDevices);

        jButton_RemoveDMXDevice.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png")));
        jButton_RemoveDMXDevice.setToolTipText("Remove selected DMXDevice");
        jButton_RemoveDMXDevice.setContentAreaFilled(false);
        jButton_RemoveDMXDevice.setFocusable(false);
        jButton_RemoveDMXDevice.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_RemoveDMXDevice.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_RemoveDMXDevice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_RemoveDMXDeviceActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_RemoveDMXDevice);

        jButton_MoveUp.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Arrow_Up.png")));
        jButton_MoveUp.setToolTipText("Move up selected device");
        jButton_MoveUp.setContentAreaFilled(false);
        jButton_MoveUp.setFocusable(false);
        jButton_MoveUp.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_MoveUp.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_MoveUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_MoveUpActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_MoveUp);

        jButton_MoveDown.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Arrow_Down.png")));
        jButton_MoveDown.setToolTipText("Move down selected device");
        jButton_MoveDown.setContentAreaFilled(false);
        jButton_MoveDown.setFocusable(false);
        jButton_MoveDown.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_MoveDown.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_MoveDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_MoveDownActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_MoveDown);

        jButton_InvertDMXDevice.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Invert.png")));
        jButton_InvertDMXDevice.setToolTipText("Invert the controls of the selected device");
        jButton_InvertDMXDevice.setContentAreaFilled(false);
        jButton_InvertDMXDevice.setFocusable(false);
        jButton_InvertDMXDevice.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_InvertDMXDevice.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_InvertDMXDevice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_InvertDMXDeviceActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_InvertDMXDevice);

        // The toolbar sits in column 1, row 0, stretched only vertically.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jToolBar1, gridBagConstraints);

        jButton_ShowDMXStageView.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Menu_DMXStageView.png")));
        jButton_ShowDMXStageView.setToolTipText("Invert the controls of the selected device");
        jButton_ShowDMXStageView.setContentAreaFilled(false);
        jButton_ShowDMXStageView.setFocusable(false);
        jButton_ShowDMXStageView.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_ShowDMXStageView.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_ShowDMXStageView.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ShowDMXStageViewActionPerformed(evt);
            }
        });
        // The stage view button goes below the toolbar in column 1, row 1, anchored to the top of
        // its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jButton_ShowDMXStageView, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

	private void initComponentsFurther()
	{
		// A black viewport background also shows while the list is hidden or has only a few rows.
		this.jScrollPane1.getViewport().setBackground(Color.BLACK);
		this.jList_Devices.setCellRenderer(DMXEffect.getDMXDeviceElementListRenderer());
		
		// Single selection lets every handler below work on one index from getSelectedIndex.
		this.jList_Devices.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel  o_ListSelectionModel = this.jList_Devices.getSelectionModel();
		if(o_ListSelectionModel != null)
		{
			o_ListSelectionModel.addListSelectionListener(this);
		}
		
		// Every component gets the same shared popup instance.
		this.jList_Devices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		this.jButton_AddDMXDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		this.jButton_RemoveDMXDevice.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		this.jButton_MoveUp.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		this.jButton_MoveDown.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		this.jButton_InvertDMXDevice.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		this.jButton_ShowDMXStageView.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	}


	
	// Getters Setters
	
	public void     setDMXEffect(DMXEffect p_DMXEffect)
	{
		if(m_DMXEffect != null)
		{
		}
		
		// The new effect replaces the old one, and refresh rebinds the list and buttons to it.
		m_DMXEffect = p_DMXEffect;
		
		if(m_DMXEffect != null)
		{
		}
		
		refresh();
	}
	
	
	// Refresh, Update

	public void  refresh()
	{
		
		// With no effect, the wrapper is dropped and the list hidden, so valueChanged passes
		// nothing on.
		if(m_DMXEffect == null)
		{
			m_ListModelWrapper_DMXDevices = null;
			this.jList_Devices.setVisible(false);
			
			this.jButton_AddDMXDevices.setEnabled(false);

			this.refreshButtons();

			return;
		}

		// The list is rebound to the current effect's wrapper on every refresh.
		m_ListModelWrapper_DMXDevices = m_DMXEffect.getDMXDeviceListModelWrapper();
		this.jList_Devices.setModel(m_ListModelWrapper_DMXDevices);
		this.jList_Devices.setVisible(true);
		
		this.jButton_AddDMXDevices.setEnabled(true);

		this.refreshButtons();
	}
	
	/**
	 * The add button follows whether an effect exists; the four per-item buttons are enabled only
	 * while a row is selected, since getSelectedIndex returns -1 when none is.
	 */
	private void   refreshButtons()
	{
		if(m_DMXEffect == null)
		{
			this.jButton_AddDMXDevices.setEnabled(false);
		}
		else
		{
			this.jButton_AddDMXDevices.setEnabled(true);
		}
		
		int   intSelectedIndex = this.jList_Devices.getSelectedIndex();
		
		if(intSelectedIndex < 0)
		{
			this.jButton_RemoveDMXDevice.setEnabled(false);
			this.jButton_MoveUp.setEnabled(false);
			this.jButton_MoveDown.setEnabled(false);
			this.jButton_InvertDMXDevice.setEnabled(false);
		}
		else
		{
			this.jButton_RemoveDMXDevice.setEnabled(true);
			this.jButton_MoveUp.setEnabled(true);
			this.jButton_MoveDown.setEnabled(true);
			this.jButton_InvertDMXDevice.setEnabled(true);
		}
	}

	
	// Handle Events
	
	private void jButton_AddDMXDevicesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_AddDMXDevicesActionPerformed
		// Declared outside the loop so it still holds the last added device after the loop ends.
		DMXDevice   o_DMXDevice = null;

		DMXEffect   o_DMXEffect = m_DMXEffect;
		if(o_DMXEffect == null)
		{
			return;
		}
		
		LiveShowDMXStageView    o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();

		int     intDMXDeviceCount =  o_LiveShowDMXStageView.getSelectedDMXDeviceCount();
		for(int intDevice = 0 ; intDevice < intDMXDeviceCount ; intDevice++)
		{
			o_DMXDevice = o_LiveShowDMXStageView.getSelectedDMXDevice(intDevice);
			// A null device ends the whole handler: devices before it stay added and the rest are
			// skipped. For example, with three devices selected and the second null, only the
			// first is added.
			if(o_DMXDevice == null)
			{
				return;
			}

			// Hinzufügen
			o_DMXEffect.addDMXDevice(o_DMXDevice);
		}

		DMXEffect.DMXDeviceElement  o_DMXDeviceElement = o_DMXEffect.getDMXDeviceElement(o_DMXDevice);
	}//GEN-LAST:event_jButton_AddDMXDevicesActionPerformed

	private void jButton_RemoveDMXDeviceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveDMXDeviceActionPerformed

		// The field is copied into a local so the checks and the calls below use the same effect.
		DMXEffect   o_DMXEffect = m_DMXEffect;
		if(o_DMXEffect == null)
		{
			return;
		}
		
		// -1 when nothing is selected; the handler stops if the effect returns no element for the
		// index.
		int intIndex = this.jList_Devices.getSelectedIndex();

		DMXEffect.DMXDeviceElement  o_DMXDeviceElement = o_DMXEffect.getDMXDeviceElement(intIndex);
		if(o_DMXDeviceElement == null)
		{
			return;
		}

		o_DMXEffect.removeDMXDeviceElement(o_DMXDeviceElement);


		// Auswahl nach oben ziehen
		if(intIndex >= o_DMXEffect.getDMXDeviceCount())
		{
			intIndex = o_DMXEffect.getDMXDeviceCount() - 1;
		}
		if(intIndex < 0)
		{
			return;
		}
		// Any exception from reselecting is discarded so the removal itself stands.
		try
		{
			this.jList_Devices.setSelectedIndex(intIndex);
		}
		catch(Exception e)
		{
		}
		
	}//GEN-LAST:event_jButton_RemoveDMXDeviceActionPerformed

	private void jButton_MoveUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_MoveUpActionPerformed
		DMXEffect   o_DMXEffect = m_DMXEffect;
		if(o_DMXEffect == null)
		{
			return;
		}
		
		int intSelectedIndex = this.jList_Devices.getSelectedIndex();
		
		DMXEffect.DMXDeviceElement  o_DMXDeviceElement = o_DMXEffect.getDMXDeviceElement(intSelectedIndex);
		if(o_DMXDeviceElement == null)
		{
			return;
		}
		
		// moveUpDMXDevice returns true when the element moved; the selection then follows it one
		// row up, for example from index 2 to 1. The >= 0 check keeps index 0 from selecting -1.
		if(o_DMXEffect.moveUpDMXDevice(o_DMXDeviceElement) == true)
		{
			intSelectedIndex--;
			if(intSelectedIndex >= 0)
			{
				this.jList_Devices.setSelectedIndex(intSelectedIndex);
			}
		}
	}//GEN-LAST:event_jButton_MoveUpActionPerformed

	private void jButton_MoveDownActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_MoveDownActionPerformed
		DMXEffect   o_DMXEffect = m_DMXEffect;
		if(o_DMXEffect == null)
		{
			return;
		}

		int intSelectedIndex = this.jList_Devices.getSelectedIndex();
		
		DMXEffect.DMXDeviceElement  o_DMXDeviceElement = o_DMXEffect.getDMXDeviceElement(intSelectedIndex);
		if(o_DMXDeviceElement == null)
		{
			return;
		}
		
		// When the effect reports a move, the selection follows the element one row down, for
		// example from index 2 to 3.
		if(o_DMXEffect.moveDownDMXDevice(o_DMXDeviceElement) == true)
		{
			intSelectedIndex++;
			this.jList_Devices.setSelectedIndex(intSelectedIndex);
		}
	}//GEN-LAST:event_jButton_MoveDownActionPerformed

	private void jButton_InvertDMXDeviceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_InvertDMXDeviceActionPerformed
		DMXEffect   o_DMXEffect = m_DMXEffect;
		if(o_DMXEffect == null)
		{
			return;
		}

		
		int intSelectedIndex = this.jList_Devices.getSelectedIndex();
		
		DMXEffect.DMXDeviceElement  o_DMXDeviceElement = o_DMXEffect.getDMXDeviceElement(intSelectedIndex);
		if(o_DMXDeviceElement == null)
		{
			return;
		}
		
		o_DMXEffect.invertDMXDeviceElement(o_DMXDeviceElement);
		
		// Reselects the same index after inverting, so the selection stays on the element.
		this.jList_Devices.setSelectedIndex(intSelectedIndex);
	}//GEN-LAST:event_jButton_InvertDMXDeviceActionPerformed

	private void jButton_ShowDMXStageViewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_ShowDMXStageViewActionPerformed
		LiveShowDMXStageView    o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
		// The stage view is brought to the front only when the system returns one.
		if(o_LiveShowDMXStageView != null)
		{
			LiveShowDMXStageView.toFront();
		}
	}//GEN-LAST:event_jButton_ShowDMXStageViewActionPerformed

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Intermediate events fired while the user is still dragging the selection are skipped;
		// only the final selection is handled.
		if(e.getValueIsAdjusting() == true)
		{
			return;
		}
		
		if(m_ListModelWrapper_DMXDevices != null)
		{
			// getSelectedValue is null when nothing is selected, so the wrapper's selected item is
			// cleared too.
			m_ListModelWrapper_DMXDevices.setSelectedItem(this.jList_Devices.getSelectedValue());
		}

		// Enables or disables the per-item buttons to match the new selection.
		this.refreshButtons();
	}
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton_AddDMXDevices;
    private JButton jButton_InvertDMXDevice;
    private JButton jButton_MoveDown;
    private JButton jButton_MoveUp;
    private JButton jButton_RemoveDMXDevice;
    private JButton jButton_ShowDMXStageView;
    private JList<DMXEffect.DMXDeviceElement> jList_Devices;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables
}
