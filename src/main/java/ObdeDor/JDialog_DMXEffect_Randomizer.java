/*
 * Builds an always-on-top dialog whose content pane holds one randomizer panel filling all of it,
 * and passes on to that panel the function panel it should work with.
 */
package ObdeDor;

import StartPackage.LiveShowDMXSystem;

import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

public class JDialog_DMXEffect_Randomizer extends JDialog {
    
      
    // This dialog belongs to DMXEffect_FunctionPanel.  
    
    
    private DMXEffect_Randomizer_JPanel dMXEffect_Randomizer_JPanel1;
    
    
    
    /**
     * The panel is created inside initComponents, so setDMXEffect_FunctionPanel can be called any
     * time after the constructor returns.
     */
    public JDialog_DMXEffect_Randomizer(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initMembers();
        initComponents();
        initComponentsFurther();
    }

    
    private void initMembers(){
    }
    
    
    private void initComponents() {
        
        dMXEffect_Randomizer_JPanel1 = new DMXEffect_Randomizer_JPanel();
        GridBagConstraints gridBagConstraints;
                
        setTitle("Randomizer");
        setAlwaysOnTop(true);
        setMinimumSize(new java.awt.Dimension(300, 400));
        setPreferredSize(new java.awt.Dimension(400, 400));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        dMXEffect_Randomizer_JPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255)));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Fill BOTH with weights of 1.0 lets the single panel take all extra space whenever the
        // dialog is resized.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(dMXEffect_Randomizer_JPanel1, gridBagConstraints);
                
        // pack sizes the dialog from its 400x400 preferred size, and it never shrinks below the
        // 300x400 minimum.
        pack();
        
    }
    
    
    private void initComponentsFurther(){
        addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener()); // Add the help focus listener to the dialog.
    }
    
    
    /**
     * Forwards only: the dialog itself keeps no reference to the function panel.
     */
    public void setDMXEffect_FunctionPanel(DMXEffect_FunctionPanel p_DMXEffect_FunctionPanel){
        // Set some panel variables of called panel.
        dMXEffect_Randomizer_JPanel1.setDMXEffect_FunctionPanel(p_DMXEffect_FunctionPanel);
    }
   
          
      
    
}
