/*
 * Builds the header row above a function's value grid: two fixed-width labels for device and
 * control, then one numbered label for each step of the function's values matrix. refresh adds or
 * removes step labels to match the matrix's step count and changes a running preferred width to
 * match. A click on a step label asks the owning function panel to select that whole step. close
 * clears the step labels and unregisters the language listener added by the constructor.
 */
package ObdeDor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DMXEffect_FunctionHeaderPanel extends JPanel implements PropertyChangeListener
{
	// Im System häufiger benutzte Konstanten
	public static           Dimension       s_DisplaySize = DMXEffect_FunctionRowPanel.s_DisplaySize;
	public static           Insets          s_DisplayInsets = DMXEffect_FunctionRowPanel.s_DisplayInsets;
	@LiveLanguageString
	public static           String          s_StepHeaderToolTip = "<html>Step<br>Click to select all values of this step.</html>";
	
	// Specific Members
	private                 DMXEffect_FunctionPanel                 m_DMXEffect_FunctionPanel;
	/**
	 * The function whose step count drives the labels; null clears the header.
	 */
	private                 DMXEffect_Function                      m_DMXEffect_Function;
	
	private                 int                                     m_StepCount;

	/**
	 * Step labels in step order; a label's position here is its step index, which the click
	 * handler passes on and which sets its grid column.
	 */
	private                 ArrayList<JLabel>	                    m_StepPanels;
	private                 MouseAdapter                            m_MouseAdapter;
	/**
	 * Running preferred size: the two fixed labels plus one cell width for each step label.
	 */
	private                 Dimension                               m_PreferredSize;

	
	
    /** Creates new form DMXEffect_FunctionHeaderPanel */
    public DMXEffect_FunctionHeaderPanel(DMXEffect_FunctionPanel p_DMXEffect_FunctionPanel)
	{
		// The list and size must exist before setDMXEffect_Function below calls refresh.
		initMembers();		// PLEASE STUDY ATTENTION: Don't call any jLabel directly

		m_DMXEffect_FunctionPanel = p_DMXEffect_FunctionPanel;

        initComponents();
		initComponentsFurther();

		setDMXEffect_Function(p_DMXEffect_FunctionPanel.getDMXEffect_Function());
		
		LiveLanguage.addLanguageListener(this,null);
    }
	
	private void initMembers()
	{
		// General Members
		m_StepPanels = new ArrayList<>();
		m_PreferredSize = new Dimension();
	}
	
    /**
     * This method is called from within the constructor to initialize the form.
     */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel_DMXDevice = new JLabel();
        jLabel_DMXControl = new JLabel();

        setForeground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(50, 20));
        setPreferredSize(new Dimension(400, 20));
        setLayout(new GridBagLayout());

        jLabel_DMXDevice.setFont(new Font("Tahoma", 0, 12));
        jLabel_DMXDevice.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_DMXDevice.setText("jLabel1");
        jLabel_DMXDevice.setMaximumSize(new Dimension(100, 15));
        jLabel_DMXDevice.setMinimumSize(new Dimension(100, 15));
        jLabel_DMXDevice.setPreferredSize(new Dimension(100, 15));
        GridBagConstraints   gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 3);
        add(jLabel_DMXDevice, gridBagConstraints);

        jLabel_DMXControl.setFont(new Font("Tahoma", 0, 12));
        jLabel_DMXControl.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_DMXControl.setText("jLabel1");
        jLabel_DMXControl.setMaximumSize(new Dimension(100, 15));
        jLabel_DMXControl.setMinimumSize(new Dimension(100, 15));
        jLabel_DMXControl.setName(""); // NOI18N
        jLabel_DMXControl.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 5);
        add(jLabel_DMXControl, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

	private void initComponentsFurther()
	{
		// Starting width is 100 + 100 + 10 = 210 for the two fixed labels and their insets; height
		// is the display cell height plus 4.
		m_PreferredSize.setSize(jLabel_DMXDevice.getPreferredSize().width
								+ jLabel_DMXControl.getPreferredSize().width
								+ 10,
								s_DisplaySize.height + 4);
		
        // One adapter is shared by every step label so the same instance can later be removed from
        // each.
        m_MouseAdapter = new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
				if(e.getSource() instanceof JLabel)
				{
					// The clicked label's position in the list gives the step; a label no longer
					// in the list gives -1 and is ignored.
					int intStepIndex = m_StepPanels.indexOf((JLabel)e.getSource());
					if(intStepIndex < 0)
					{
						return;
					}
					if(m_DMXEffect_FunctionPanel == null)
					{
						return;
					}
					m_DMXEffect_FunctionPanel.selectedStepPanels_SetStep(intStepIndex);
				}
            }
        };
	}

	public void     close()
	{
		clear();
		
		LiveLanguage.removeLanguageListener(this);
	}
	
	

	// Getters, Setters, Initializers
	
	
	public void                 setDMXEffect_Function(DMXEffect_Function p_DMXEffect_Function)
	{
		m_DMXEffect_Function = p_DMXEffect_Function;
		
		refresh();
	}
	
	
	public DMXEffect_FunctionPanel	getDMXEffect_FunctionPanel()
	{
		return m_DMXEffect_FunctionPanel;
	}
	
	public DMXEffect_Function		getDMXEffect_Function()
	{
		return m_DMXEffect_Function;
	}

	
	public void			refresh()
	{
		DMXEffect_Function  o_DMXEffect_Function = m_DMXEffect_Function;
		if(o_DMXEffect_Function == null)
		{
			clear();
			return;
		}
		
		DMXEffect_Function.DMXEffect_ValuesMatrix   o_DMXEffect_ValuesMatrix = o_DMXEffect_Function.getDMXEffect_ValuesMatrix();
		
		int intStepCount;
		if(o_DMXEffect_ValuesMatrix == null)
		{
			// A missing matrix counts as zero steps, so every existing step label is removed
			// below.
			intStepCount = 0;
		}
		else
		{
			intStepCount = o_DMXEffect_ValuesMatrix.getStepCount();
		}
			
		if(intStepCount > m_StepPanels.size())
		{
			JLabel                      o_StepLabel;
			GridBagConstraints          o_GridBagConstraints = new GridBagConstraints();
			
			o_GridBagConstraints.gridy = 0;
			// All step labels share the same Insets object from the row panel.
			o_GridBagConstraints.insets = s_DisplayInsets;

			for(int intStep = m_StepPanels.size() ; intStep < intStepCount ; intStep++)
			{
				o_StepLabel = new JLabel();
				o_StepLabel.setToolTipText(s_StepHeaderToolTip);
				
				o_StepLabel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
				
				o_StepLabel.setForeground(Color.WHITE);
				// Labels show 1-based numbers: step index 0 shows "1".
				o_StepLabel.setText(String.valueOf(intStep+1));
				o_StepLabel.setHorizontalAlignment(JLabel.CENTER);

				o_StepLabel.setMaximumSize(s_DisplaySize);
				o_StepLabel.setMinimumSize(s_DisplaySize);
				o_StepLabel.setPreferredSize(s_DisplaySize);

				m_StepPanels.add(o_StepLabel);

				o_StepLabel.addMouseListener(m_MouseAdapter);
				
				// Step columns start at 2, after the device label in column 0 and the control
				// label in column 1.
				o_GridBagConstraints.gridx = 2 + intStep;
				add(o_StepLabel,o_GridBagConstraints);

				// Each added step widens the header by one cell plus its left and right insets;
				// for example, three new steps on a base of 210 add three such widths.
				m_PreferredSize.width += s_DisplaySize.width + s_DisplayInsets.left + s_DisplayInsets.right;
			}

			setPreferredSize(m_PreferredSize);
		}
		else if(intStepCount < m_StepPanels.size())
		{
			JLabel   o_StepLabel;

			// Removes from the end so the indices of the labels still to be removed stay valid.
			for(int intStep = m_StepPanels.size() - 1 ; intStep >= intStepCount ; intStep--)
			{
				o_StepLabel =  m_StepPanels.get(intStep);
				if(o_StepLabel != null)
				{
					o_StepLabel.removeMouseListener(m_MouseAdapter);
					this.remove(o_StepLabel);
					o_StepLabel.setComponentPopupMenu(null);
				}

				m_StepPanels.remove(intStep);

				// Narrows the running width by the same amount that adding a step widened it.
				m_PreferredSize.width -= s_DisplaySize.width + s_DisplayInsets.left + s_DisplayInsets.right;
			}

			setPreferredSize(m_PreferredSize);
		}
		
		if(m_StepPanels.size() <= 0)
		{
			return;
		}

		JLabel   o_StepLabel;
		for(int intStep = 0 ; intStep < m_StepPanels.size() ; intStep++)
		{
			o_StepLabel =  m_StepPanels.get(intStep);
		}
	}

	

	// Clear
	
	private void                 clear()
	{
		// Blanks the two fixed labels and removes every step label from the panel.
		jLabel_DMXDevice.setText("");
		jLabel_DMXControl.setText("");	
		
		JLabel      o_StepPanel;

		// Walks backwards over the list, detaching the shared mouse listener from each label
		// before removing it.
		for(int intStep = m_StepPanels.size() - 1 ; intStep >= 0 ; intStep--)
		{
			o_StepPanel = m_StepPanels.get(intStep);
			if(o_StepPanel != null)
			{
				o_StepPanel.removeMouseListener(m_MouseAdapter);
				remove(o_StepPanel);
			}
		}

		m_StepPanels.clear();
	}
	
	
	
	// Handle Events
	
	@Override
	public void 		propertyChange(PropertyChangeEvent evt)
	{
	}
	
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel_DMXControl;
    private JLabel jLabel_DMXDevice;
    // End of variables declaration//GEN-END:variables
}
