package ObdeDor;

import JalviDex.DMXDevice;

import QuameZa.DMXControlDescription;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * DMXEffect_Panel represents a DMXEffect (all control functions of a device) it consists of . . . <br>
 * a label displaying the name of the DMXEffect <br>
 * a ComoboBox in which all control functions of the device can be selected <br>
 * a toolbar button to add a DMXEffect_FunctionPanel to control the selected DMX-function of the device <br>
 * . . . and as many DMXEffect_FunctionPanels as there were added from the ComboBox <br>
 * 
 * 
 * @See DMXEffect and DMXEffect_FunctionPanel and DMXEffect_Function
 * 
 *
 */
@SuppressWarnings("serial")
public class DMXEffect_Panel extends javax.swing.JPanel 
implements PropertyChangeListener, ChangeListener{

	/** The DMXEffect for which this GUI control functionality is displayed. */	
	private DMXEffect m_DMXEffect;
	
	private DMXEffect_DMXDevicePanel m_DMXDevicePanel;
	
	/**
	 * This is null while the device tab or no tab is selected. The Remove button is enabled only
	 * while it is non-null.
	 */
	private DMXEffect_FunctionPanel m_SelectedDMXEffect_FunctionPanel;
	
	/**
	 * This is built once so stateChanged can queue the combo repaint from outside the event
	 * thread.
	 */
	private Runnable m_RunnableRepaint_JCombobox;
    
    /** Creates new form DMXEffect_Panel */
    public DMXEffect_Panel() {
    	initMembers();
        initComponents();
        initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
    }
    
    /** Initializes the members of this panel . . . . */
    private void initMembers(){
    	m_DMXEffect = null;
    	m_SelectedDMXEffect_FunctionPanel = null;
    	m_RunnableRepaint_JCombobox = new Runnable() {

			public void run() {
				jComboBox_DMXControlDescriptions.repaint();
			}
		};
    }

    /** This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. */
    private void initComponents(){//GEN-BEGIN:initComponents
        jLabel_DMXEffectName = new javax.swing.JLabel();
        jPanel_DMXEffectFunctions = new javax.swing.JPanel();
        jPanel_AddDMXEffect = new javax.swing.JPanel();
        jComboBox_DMXControlDescriptions = new javax.swing.JComboBox<String>();
        jButton_AddFunction = new javax.swing.JButton();
        jButton_RemoveFunction = new javax.swing.JButton();
        jTabbedPane_DMXEffectFunctions = new javax.swing.JTabbedPane();
        jPanel_Parameters = new javax.swing.JPanel();

        setLayout(new java.awt.GridBagLayout());

        jLabel_DMXEffectName.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel_DMXEffectName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_DMXEffectName.setText("jLabel1");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_DMXEffectName, gridBagConstraints);

        jPanel_DMXEffectFunctions.setLayout(new java.awt.GridBagLayout());

        jPanel_AddDMXEffect.setLayout(new java.awt.GridBagLayout());

        jComboBox_DMXControlDescriptions.setForeground(new java.awt.Color(255, 255, 255));
        jComboBox_DMXControlDescriptions.setToolTipText("Select DMXDevice function");
        jComboBox_DMXControlDescriptions.setMinimumSize(new java.awt.Dimension(150, 24));
        jComboBox_DMXControlDescriptions.setPreferredSize(new java.awt.Dimension(150, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_AddDMXEffect.add(jComboBox_DMXControlDescriptions, gridBagConstraints);

        jButton_AddFunction.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
        jButton_AddFunction.setToolTipText("Add DMXFunction");
        jButton_AddFunction.setContentAreaFilled(false);
        jButton_AddFunction.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_AddFunction.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_AddFunction.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_AddFunction.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_AddFunction.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_AddFunction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddFunctionActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_AddDMXEffect.add(jButton_AddFunction, gridBagConstraints);

        jButton_RemoveFunction.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png")));
        jButton_RemoveFunction.setToolTipText("Remove DMXFunction");
        jButton_RemoveFunction.setContentAreaFilled(false);
        jButton_RemoveFunction.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_RemoveFunction.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_RemoveFunction.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_RemoveFunction.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_RemoveFunction.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_RemoveFunction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveFunctionActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_AddDMXEffect.add(jButton_RemoveFunction, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_DMXEffectFunctions.add(jPanel_AddDMXEffect, gridBagConstraints);

        jTabbedPane_DMXEffectFunctions.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jTabbedPane_DMXEffectFunctions.setMinimumSize(new java.awt.Dimension(100, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_DMXEffectFunctions.add(jTabbedPane_DMXEffectFunctions, gridBagConstraints);

        jPanel_Parameters.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel_DMXEffectFunctions.add(jPanel_Parameters, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel_DMXEffectFunctions, gridBagConstraints);

    }//GEN-END:initComponents

    /** Adds another DMXEffect_FunctionPanel to control one single DMX-function of the device. */
    private void jButton_AddFunctionActionPerformed(java.awt.event.ActionEvent evt){//GEN-FIRST:event_jButton_AddFunctionActionPerformed
    	DMXEffect o_DMXEffect = m_DMXEffect;
    	if (o_DMXEffect == null){
    		return;
    	}
    	DMXControlDescription o_DMXControlDescription = (DMXControlDescription)jComboBox_DMXControlDescriptions.getSelectedItem();
    	if (o_DMXControlDescription == null){
    		return;
    	}
    	// A description already in use is not added twice; its existing tab is selected instead.
    	DMXEffect_Function o_DMXEffect_Function = o_DMXEffect.getDMXEffect_Function(o_DMXControlDescription.getID());
    	if (o_DMXEffect_Function != null){
    		setSelectedDMXEffect_Function(o_DMXEffect_Function);
    		return;
    	}
    	o_DMXEffect_Function = o_DMXEffect.createDMXEffectFunction(o_DMXControlDescription);
    	// Tabs are inserted only by setDMXEffect and by the "dmxeffectFunctionAdded" event. The
    	// new function's tab is found here only if that event arrived during
    	// createDMXEffectFunction; otherwise the selection is cleared.
    	setSelectedDMXEffect_Function(o_DMXEffect_Function);
    }//GEN-LAST:event_jButton_AddFunctionActionPerformed

    /** 
     * Removes the currently selected DMXEffect_FunctionPanel to not control
     * the selected DMX-channel of the device anymore.
     */
    private void jButton_RemoveFunctionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveFunctionActionPerformed
    	DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = m_SelectedDMXEffect_FunctionPanel;
    	if (o_DMXEffect_FunctionPanel == null){
    		return;
    	}
    	DMXEffect o_DMXEffect = m_DMXEffect;
    	if (o_DMXEffect == null){
    		return;
    	}
    	DMXEffect_Function o_DMXEffect_Function = o_DMXEffect_FunctionPanel.getDMXEffect_Function();
    	// No tab is removed here. The tab disappears when the effect sends
    	// "dmxeffectFunctionRemoved", which is handled in propertyChange.
    	o_DMXEffect.removeDMXEffectFunction(o_DMXEffect_Function);
    }//GEN-LAST:event_jButton_RemoveFunctionActionPerformed

    /**
     * Sets up the ComboBox to have CellRenderers to display the control descriptions.
     * Adds Listeners to update the gui when need be.
     */
    private void initComponentsFurther(){
    	jComboBox_DMXControlDescriptions.setRenderer(
    			DMXEffect.getDMXControlDescriptionCellRenderer());
    	jTabbedPane_DMXEffectFunctions.addChangeListener(this);
    	// m_DMXEffect is still null at this point because initMembers ran first. refresh hands the
    	// real effect to this panel later.
    	m_DMXDevicePanel = new DMXEffect_DMXDevicePanel(m_DMXEffect);
    	jTabbedPane_DMXEffectFunctions.addTab(null,
    			DMXDevice.s_Icon, m_DMXDevicePanel);
    	// Tab 0 gets a black background; function tabs get the same at insertion.
    	jTabbedPane_DMXEffectFunctions.setBackgroundAt(0, Color.BLACK);
		jPanel_AddDMXEffect.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_AddFunction.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_RemoveFunction.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jComboBox_DMXControlDescriptions.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
    
    /**
     * Sets the DMXEffect represented by this DMXEffect_Panel...
     * 
     * @param p_DMXEffect the DMXEffect represented by this DMXEffect_Panel...
     */
    public void setDMXEffect(DMXEffect p_DMXEffect){
    	// p_DMXEffect may be null!
    	if (m_DMXEffect == p_DMXEffect)
    		return;
    	
    	// The listener is taken off the old effect before its tabs are cleared, so its events can
    	// no longer add or remove tabs here.
    	if (m_DMXEffect != null){
    		m_DMXEffect.removePropertyChangeListener(this);
    	}
    	
    	// During resetting of the DMXEffect there may be several GUI-updates.
    	// Thus Listeners should be removed...
    	clearDMXEffect_Functions();

    	m_DMXEffect = p_DMXEffect;
    	
    	if (m_DMXEffect != null){
    		m_DMXEffect.addPropertyChangeListener(this);
    		// The IDs are cast to String. IDs that have no function are skipped.
    		Object[] o_DMXEffectControlDescriptionIDs = m_DMXEffect.getDMXEffectFunctionControlIDs();
    		for (int intID=0; intID<o_DMXEffectControlDescriptionIDs.length; intID++){
    			String stringID = (String)o_DMXEffectControlDescriptionIDs[intID];
    			DMXEffect_Function o_DMXEffect_Function = m_DMXEffect.getDMXEffect_Function(stringID);
    			if (o_DMXEffect_Function != null){
    				addDMXEffect_Function(o_DMXEffect_Function);
    			}
    		}
    	}
    	// Index 0 is the device tab, so this clears the function selection after a rebuild.
    	setSelectedDMXEffect_Function(0);
    	refresh();
    }

    /**
     * Refreshes/ reloads all gui elements displayed in this panel:
     * <pre>
     * jLabel_DMXEffectName
     * jComboBox_DMXControlDescriptions
     * jButton_AddFunction
     * jTabbedPane_DMXEffectFunctions
     * </pre>
     */
    public void refresh(){
    	if (m_DMXEffect == null){
        	m_DMXDevicePanel.setDMXEffect(null);
    		jLabel_DMXEffectName.setText("");
    		jComboBox_DMXControlDescriptions.setEnabled(false);
    		jButton_AddFunction.setEnabled(false);
    		// Tabs are removed from last down to 1. Each panel is cleared only after its tab is
    		// gone.
    		for (int intTab=jTabbedPane_DMXEffectFunctions.getTabCount()-1; 
    			intTab>=1; intTab--){
    			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = 
    				(DMXEffect_FunctionPanel)jTabbedPane_DMXEffectFunctions.getComponentAt(intTab);
    			jTabbedPane_DMXEffectFunctions.remove(intTab);
    			if (o_DMXEffect_FunctionPanel != null){
        			o_DMXEffect_FunctionPanel.clear();
    			}
    		}
    	} else {
        	m_DMXDevicePanel.setDMXEffect(m_DMXEffect);
    		jLabel_DMXEffectName.setText(m_DMXEffect.getName());
    		jComboBox_DMXControlDescriptions.setModel(
    				m_DMXEffect.getDMXControlDescriptionsWrapper());
    		jComboBox_DMXControlDescriptions.setEnabled(true);
    		jButton_AddFunction.setEnabled(true);
    		for (int intTab=jTabbedPane_DMXEffectFunctions.getTabCount()-1; 
    				intTab>=1; intTab--){
    			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = 
    				(DMXEffect_FunctionPanel)jTabbedPane_DMXEffectFunctions.getComponentAt(intTab);
    			o_DMXEffect_FunctionPanel.refresh();
    		}
    		// When no function tabs are left, the combo falls back to its first description.
    		if (jTabbedPane_DMXEffectFunctions.getTabCount() <= 1){
    			jComboBox_DMXControlDescriptions.setSelectedIndex(0);
    		}
    	}
		refreshButtons();
    }
    
    private void refreshButtons(){
    	// The label text is reset here as well, so a name change needs only this method.
    	if (m_DMXEffect == null){
    		jLabel_DMXEffectName.setText("");
    		jButton_AddFunction.setEnabled(false);
    		jButton_RemoveFunction.setEnabled(false);
    	} else {
    		jLabel_DMXEffectName.setText(m_DMXEffect.getName());
    		jButton_AddFunction.setEnabled(true);
    		if (m_SelectedDMXEffect_FunctionPanel != null){
        		jButton_RemoveFunction.setEnabled(true);
    		} else {
        		jButton_RemoveFunction.setEnabled(false);
    		}
    	}
    }
    
    /**
     * Adds another tab to jTabbedPane_DMXEffectFunctions
     * and adds the passed DMXEffect_Function as DMXEffect_FunctionPanel to it.
     * The tab displays the DMXControlDescription`s name and is placed
     * in the order of the DMXControlDescriptions.
     * 
     * @param p_DMXEffect_Function the DMXEffect_Function to be added...
     */
    private void addDMXEffect_Function(DMXEffect_Function p_DMXEffect_Function){
    	if (p_DMXEffect_Function == null){
    		return;
    	}
    	DMXControlDescription o_DMXControlDescription = 
    		p_DMXEffect_Function.getDMXControlDescription();
    	
		DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel =
			new DMXEffect_FunctionPanel(this, p_DMXEffect_Function);

		int intIndexNew = DMXEffect.getIndexOf(o_DMXControlDescription);
		// Tab 0 always holds the DMXDevicePanel, so function tabs are counted from 1 here and in
		// every loop of this class.
		int intTab = 1;
		// This finds the first tab whose description index is greater than the new one. Tabs with
		// an equal index keep their place ahead of the new tab, and tabs without a function or
		// with a negative index are passed over. Example: existing indices 2 and 5 on tabs 1 and
		// 2; a new index 4 stops at tab 2, while a new index 7 runs to the tab count and is
		// appended.
		for (; intTab<jTabbedPane_DMXEffectFunctions.getTabCount(); intTab++){
			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanelExists =
				(DMXEffect_FunctionPanel)jTabbedPane_DMXEffectFunctions.getComponentAt(intTab);
			DMXEffect_Function o_DMXEffect_FunctionExists = 
				o_DMXEffect_FunctionPanelExists.getDMXEffect_Function();
			if (o_DMXEffect_FunctionExists == null){
				continue;
			}
			int intIndexExists = DMXEffect.getIndexOf(
					o_DMXEffect_FunctionExists.getDMXControlDescription());
			if (intIndexExists < 0){
				continue;
			}
			if (intIndexNew < intIndexExists){
				break;
			}
    	}
		if (intTab > jTabbedPane_DMXEffectFunctions.getTabCount()){
			intTab = jTabbedPane_DMXEffectFunctions.getTabCount();
		}
		jTabbedPane_DMXEffectFunctions.insertTab(o_DMXControlDescription.getName(),
    			null, o_DMXEffect_FunctionPanel, null, intTab);
		jTabbedPane_DMXEffectFunctions.setBackgroundAt(intTab, Color.BLACK);
    }
    
    /**
     * Removes the ctForm of the passed DMXEffect_Function from this DMXEffect_Panel.
     * 
     * @param p_DMXEffect_Function the DMXEffect_Function to be removed...
     */
    private void removeDMXEffect_Function(DMXEffect_Function p_DMXEffect_Function){
    	if (p_DMXEffect_Function == null){
    		return;
    	}
    	for (int intTab=1; intTab<jTabbedPane_DMXEffectFunctions.getTabCount(); intTab++){
    		DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel =
    			(DMXEffect_FunctionPanel)jTabbedPane_DMXEffectFunctions.getComponentAt(intTab);
    		if (p_DMXEffect_Function != o_DMXEffect_FunctionPanel.getDMXEffect_Function()){
    			continue;
    		}
    		// The panel is detached from its function before its tab goes away.
    		o_DMXEffect_FunctionPanel.setDMXEffect_Function(null);
    		// Removing a tab shifts the following tabs one index down, so intTab now points at the
    		// next tab. Removing the selected tab can also fire stateChanged before the lines
    		// below run.
    		jTabbedPane_DMXEffectFunctions.remove(intTab);
    		if (m_SelectedDMXEffect_FunctionPanel == o_DMXEffect_FunctionPanel){
    			// The selection moves to the tab that followed the removed one, or to the new last
    			// tab. Example: with tabs 0..3, removing tab 3 gives a count of 3, so tab 2 is
    			// selected. With tabs 0 and 1, removing tab 1 gives 0, which clears the selection.
    			if (intTab >= jTabbedPane_DMXEffectFunctions.getTabCount()){
    				intTab = jTabbedPane_DMXEffectFunctions.getTabCount()-1;
    			}
    			if (intTab < 1){
    				setSelectedDMXEffect_Function(0);
    			} else {
    				setSelectedDMXEffect_Function(intTab);
    			}
    		}
    		break;
    	}
    }
    
    /**
     * This method removes the ctForm of all DMXEffect_Functions
     * from this DMXEffect_Panel.
     */
    public void clearDMXEffect_Functions(){
		// Tabs are walked from last down to 1 so removing one does not shift the indices still to
		// visit.
		for (int intTab=jTabbedPane_DMXEffectFunctions.getTabCount()-1; intTab>=1; intTab--){
			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel =
		    	(DMXEffect_FunctionPanel)jTabbedPane_DMXEffectFunctions.getComponentAt(intTab);
			o_DMXEffect_FunctionPanel.setDMXEffect_Function(null);
			jTabbedPane_DMXEffectFunctions.remove(intTab);
		}
    }
    
    /**
     * Sets the DMXEffectFunctionPanel (with this DMXEffect_Function) as selected DMXEffect_FunctionPanel...
     * 
     * @param p_DMXEffect_Function the DMXEffect_Function whose control panel to select...
     * @return the DMXEffect_FunctionPanel (with this DMXEffect_Function) which has been selected.
     */
    public DMXEffect_FunctionPanel setSelectedDMXEffect_Function(DMXEffect_Function p_DMXEffect_Function){
    	if (p_DMXEffect_Function == null){
    		m_SelectedDMXEffect_FunctionPanel = null;
    		refreshButtons();
    		return null;
    	}
    	for (int intTab=1; intTab<jTabbedPane_DMXEffectFunctions.getTabCount(); intTab++){
    		DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel =
    			(DMXEffect_FunctionPanel)jTabbedPane_DMXEffectFunctions.getComponentAt(intTab);
    		DMXEffect_Function o_DMXEffect_Function = o_DMXEffect_FunctionPanel.getDMXEffect_Function();
    		if ( o_DMXEffect_Function == null){
    			continue;
    		}
    		if (o_DMXEffect_Function == p_DMXEffect_Function){
    			return setSelectedDMXEffect_Function(intTab);
    		}
    	}
		m_SelectedDMXEffect_FunctionPanel = null;
		refreshButtons();
		return null;
    }
    
    /**
     * Sets the jTabbedPane_DMXEffectFunctions on the specified tabIndex
     * and sets the selected DMXEffect_FunctionPanel to the control
     * panel of this tab-Index.
     * @param p_TabIndex
     */
    public DMXEffect_FunctionPanel setSelectedDMXEffect_Function(int p_TabIndex){
    	// Index 0 (the device tab) and indices past the last tab clear the selection without
    	// changing the selected tab.
    	if (p_TabIndex < 1){
			m_SelectedDMXEffect_FunctionPanel = null;
    	} else if (p_TabIndex >= jTabbedPane_DMXEffectFunctions.getTabCount()){
    		m_SelectedDMXEffect_FunctionPanel = null;
    	} else {
        	// setSelectedIndex fires stateChanged before m_SelectedDMXEffect_FunctionPanel is
        	// updated, so stateChanged re-enters once through
        	// setSelectedDMXEffect_Function(DMXEffect_Function). That nested call selects the same
        	// index again, which fires no further event, so the recursion ends there.
        	jTabbedPane_DMXEffectFunctions.setSelectedIndex(p_TabIndex);
			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel =
				(DMXEffect_FunctionPanel)jTabbedPane_DMXEffectFunctions.getComponentAt(p_TabIndex);
			m_SelectedDMXEffect_FunctionPanel = o_DMXEffect_FunctionPanel;
    	}
		refreshButtons();
		// The shared randomizer dialog always follows the selected function panel, and receives
		// null when no function tab is selected.
		if (DMXEffect_FunctionPanel.s_JDialog_DMXEffect_Randomizer != null){
			DMXEffect_FunctionPanel.s_JDialog_DMXEffect_Randomizer.setDMXEffect_FunctionPanel(
					m_SelectedDMXEffect_FunctionPanel);
		}
		if (m_SelectedDMXEffect_FunctionPanel != null){
			m_SelectedDMXEffect_FunctionPanel.selectedStepPanels_SelectDMXDevices();
		}
    	return m_SelectedDMXEffect_FunctionPanel;
    }
    
	/**
	 * This method is important to react on any change of the DMXEffect
	 * represented by this DMXEffect_Panel.
	 * <pre>
	 * <b>The possible PropertyChanges are:</b>
	 * "dmxeffectName" 			   changed name of DMXEffect
	 * "dmxeffectFunctionAdded"    DMXEffect_Function added (mapped to one DMXControlDescription)
	 * "dmxeffectFunctionRemoved"  DMXEffect_Function removed (mapped to one DMXControlDescription)
	 * "dmxeffectDMXDeviceAdded"   DMXDevice has been added to the DMXEffect
	 * "dmxeffectDMXDeviceRemoved" DMXDevice has been removed from the DMXEffect
	 * "dmxeffectDMXDeviceMoved" DMXDevice has been moved to another column (for symmetries)
	 * "dmxeffectDMXDeviceInverted" DMXDevice has been inverted (except controls that have been set to never invert...)
	 * "dmxeffectParamChanged" a parameter of the DMXEffect has been altered.
	 * 
	 * <b>PropertyEvent Values to check:<b>
	 * source    = the DMXEffect whose parameter has changed; same as m_DMXEffect
	 * oldValue  = the old value of the parameter
	 * newValue  = the new value of the parameter
	 * </pre>
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Events from any source other than a DMXEffect are ignored.
		if ( evt.getSource() instanceof DMXEffect){
			// This is a separate if, not part of the chain below: refreshButtons also sets the
			// label to the current name.
			if ( "dmxeffectName".equals(evt.getPropertyName())){
				refreshButtons();
			}
			if ( "dmxeffectFunctionAdded".equals(evt.getPropertyName())){
				// The added function arrives as the new value and is placed among the tabs in
				// description order.
				addDMXEffect_Function((DMXEffect_Function)evt.getNewValue());
			} else if ( "dmxeffectFunctionRemoved".equals(evt.getPropertyName())){
				// The removed function arrives as the old value. Tabs that do not hold it stay
				// untouched.
				removeDMXEffect_Function((DMXEffect_Function)evt.getOldValue());
			} else if ( "dmxeffectDMXDeviceAdded".equals(evt.getPropertyName())){
				refresh();
			} else if ( "dmxeffectDMXDeviceRemoved".equals(evt.getPropertyName())){
        		// A DMXDevice has been removed from the DMXEffect ...
				refresh();
			} else if ( "dmxeffectDMXDeviceMoved".equals(evt.getPropertyName())){
        		// A DMXDevice has been moved to other column(for symmetrical unpack)...
				refresh();
			} else if ( "dmxeffectDMXDeviceInverted".equals(evt.getPropertyName())){
        		// A DMXDevice has been inverted (except for DMXControlDescription`s set to never invert)
				refresh();
			} else if ( "dmxeffectParamChanged".equals(evt.getPropertyName())){
        		// A parameter of the DMXEffect has been altered...
				refresh();
			}
		}
	}

	/**
	 * Event handling method that is called when the tab of the JTabbedPane has been changed!
	 * Not for Tab 0, for any of the other tabs,
	 * set this tab as selected jTabbedPane_DMXEffectFunctions.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == jTabbedPane_DMXEffectFunctions){
			int intTabIndex = jTabbedPane_DMXEffectFunctions.getSelectedIndex();
			// Tab 0 or no selected tab leaves no function selected, which disables the Remove
			// button.
			if (intTabIndex < 1){
				// This is the DMXDevicePanel vizualizing the channels of the DMXDevice
				setSelectedDMXEffect_Function(null);
				return;
			}
			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = 
				(DMXEffect_FunctionPanel)jTabbedPane_DMXEffectFunctions.getComponentAt(intTabIndex);
			if (o_DMXEffect_FunctionPanel == null){
				// This should not happen...
				return;
			}
			DMXEffect_Function o_DMXEffect_Function = o_DMXEffect_FunctionPanel.getDMXEffect_Function();
			if (o_DMXEffect_Function == null){
				setSelectedDMXEffect_Function(null);
				return;
			}
			// This guard stops the loop between stateChanged and setSelectedDMXEffect_Function. A
			// tab selected by this panel itself already holds m_SelectedDMXEffect_FunctionPanel,
			// except during the single re-entry from setSelectedDMXEffect_Function(int).
			if (m_SelectedDMXEffect_FunctionPanel != o_DMXEffect_FunctionPanel){
				setSelectedDMXEffect_Function(o_DMXEffect_Function);
			}
			DMXControlDescription o_DMXControlDescription = 
				o_DMXEffect_Function.getDMXControlDescription();
			// The combo is kept on the description of the selected tab. This relies on getIndexOf
			// counting in the same order as the combo model. A description without an index clears
			// the selection.
			int intIndex = DMXEffect.getIndexOf(o_DMXControlDescription);
			if (intIndex < 0){
				setSelectedDMXEffect_Function(null);
				return;
			}
			jComboBox_DMXControlDescriptions.setSelectedIndex(intIndex);
			// Off the event thread the repaint is queued via EventQueueHandler; on it, the combo
			// is repainted at once.
			if (!SwingUtilities.isEventDispatchThread()){
				EventQueueHandler.invokeLater(m_RunnableRepaint_JCombobox);
			} else {
				jComboBox_DMXControlDescriptions.repaint();
			}
		}
	}
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_AddFunction;
    private javax.swing.JButton jButton_RemoveFunction;
    private javax.swing.JComboBox jComboBox_DMXControlDescriptions;
    private javax.swing.JLabel jLabel_DMXEffectName;
    private javax.swing.JPanel jPanel_AddDMXEffect;
    private javax.swing.JPanel jPanel_DMXEffectFunctions;
    private javax.swing.JPanel jPanel_Parameters;
    private javax.swing.JTabbedPane jTabbedPane_DMXEffectFunctions;
    // End of variables declaration//GEN-END:variables

}
