package JalviDex;

import ObdeDor.DMXEffect;

import NorneVia.LiveShowDMXCrossTable_DMXDeviceDMXObject;
import NorneVia.LiveShowDMXCrossTable_DMXDeviceDMXScene;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControl_GridPanTilt;

import MiveTor.DMXScene;
import MiveTor.DMXSceneCopyInterface;

import ElreBex.DMXFadeDescription;
import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXObjectCopyInterface;
import ElreBex.LiveShowDMXVIP;
import ElreBex.LiveShowDMXVIPAdjustment;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * this panel replaces one device with another
 * 
 * @see DMXDevice
 */
public class DMXDeviceReplacePanel extends javax.swing.JPanel 
    implements DMXSceneCopyInterface, LiveShowDMXObjectCopyInterface
{
    
    /** 'Scenes' */
    @LiveLanguageString
    public static String TAB_SCENES_HEADER = "Scenes";
 
    /** 'Objects' */
    @LiveLanguageString
    public static String TAB_OBJECTS_HEADER = "Objects";
    
    /** 'Amount of affected scenes:' */
    @LiveLanguageString
    public static String TEXT_AFFECTED_SCENES = "Amount of affected scenes:";
    
    /** the replace device */
    private DMXDevice m_DMXDevice;
                
    /** replacer DMX Device */
    private DMXDevice m_DMXDeviceReplacer;
    
    /** copy answer flag */
    private int m_CopyAnswerFlag;
    
    /** creates the panel */
    public DMXDeviceReplacePanel()
    {
        // init the gui
        initComponents();

        // set language texts and tooltips for gui
        LiveLanguage.addLanguageListener(this, null);
        
        // init gui further
        initComponentsFurther();
    }
    
    /** (auto generated) initializes this form's components */
    private void initComponents()
    {
        jLabel_DMXDeviceReplacerImage = new JLabelBackground();
        jLabel_DMXDeviceImage = new JLabelBackground();
        jLabel_DMXDeviceName = new JLabel();
        jComboBox_DMXDeviceReplacerSelect = new JComboBox<>();
        jLabel_ReplaceText = new JLabel();
        jPanel_Replace = new JPanel();
        jButton_Replace = new JButton();
        jLabel_ReplaceWarning = new JLabel();
        jTabbedPane_CrossTables = new JTabbedPane();
        liveShowDMXCrossTable_DMXDeviceDMXScene1 = new LiveShowDMXCrossTable_DMXDeviceDMXScene();
        liveShowDMXCrossTable_DMXDeviceDMXObject1 = new LiveShowDMXCrossTable_DMXDeviceDMXObject();
        jTextField_FindFilter = new JTextField();
        jLabel_ReplaceStatistic = new JLabel();

        // Grid columns: 0 shows the device to be replaced, 1 the arrow text, 2 the replacer and 3
        // the filter field. Rows 3 to 5 span all four columns for the statistic, the tables and
        // the replace panel.
        setLayout(new GridBagLayout());

        jLabel_DMXDeviceReplacerImage.setMaximumSize(new Dimension(
            Integer.MAX_VALUE, Integer.MAX_VALUE));
        jLabel_DMXDeviceReplacerImage.setMinimumSize(new Dimension(64, 64));
        jLabel_DMXDeviceReplacerImage.setPreferredSize(new Dimension(100, 100));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_DMXDeviceReplacerImage, gridBagConstraints);

        jLabel_DMXDeviceImage.setToolTipText("");
        jLabel_DMXDeviceImage.setMaximumSize(new Dimension(Integer.MAX_VALUE,
            Integer.MAX_VALUE));
        jLabel_DMXDeviceImage.setMinimumSize(new Dimension(64, 64));
        jLabel_DMXDeviceImage.setName("");
        jLabel_DMXDeviceImage.setPreferredSize(new Dimension(100, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_DMXDeviceImage, gridBagConstraints);

        jLabel_DMXDeviceName.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_DMXDeviceName.setText("jLabel1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 3, 3);
        add(jLabel_DMXDeviceName, gridBagConstraints);

        // These are placeholder strings only. initComponentsFurther replaces this model with the
        // device list wrapper, and the filter handlers cast the model to that wrapper type.
        jComboBox_DMXDeviceReplacerSelect.setModel(new DefaultComboBoxModel<>(
            new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox_DMXDeviceReplacerSelect.setMinimumSize(new Dimension(56, 28));
        jComboBox_DMXDeviceReplacerSelect.setPreferredSize(new Dimension(56, 28));
        jComboBox_DMXDeviceReplacerSelect.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jComboBox_DMXDeviceReplacerSelectActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 3, 3);
        add(jComboBox_DMXDeviceReplacerSelect, gridBagConstraints);

        jLabel_ReplaceText.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_ReplaceText.setText("Replace with ->");
        jLabel_ReplaceText.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 3, 10);
        add(jLabel_ReplaceText, gridBagConstraints);

        jPanel_Replace.setMinimumSize(new Dimension(100, 80));
        jPanel_Replace.setPreferredSize(new Dimension(100, 80));
        jPanel_Replace.setLayout(new GridBagLayout());

        jButton_Replace.setIcon(new ImageIcon(getClass().getResource(
            "/IconsPackage/Device_Replace.png"))); // NOI18N
        jButton_Replace.setToolTipText("replace the device");
        // Negative margins shrink the button's border space so the icon fills more of the fixed
        // 36x36 size.
        jButton_Replace.setMargin(new Insets(-1, -1, -1, -1));
        jButton_Replace.setMaximumSize(new Dimension(36, 36));
        jButton_Replace.setMinimumSize(new Dimension(36, 36));
        jButton_Replace.setPreferredSize(new Dimension(36, 36));
        jButton_Replace.setPressedIcon(new ImageIcon(getClass().getResource(
            "/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Replace.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jButton_ReplaceActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 10, 3, 3);
        jPanel_Replace.add(jButton_Replace, gridBagConstraints);

        jLabel_ReplaceWarning.setForeground(new Color(255, 150, 50));
        jLabel_ReplaceWarning
            .setText("<html>CAUTION:<br>The replacemant is not reverseble</html>");
        jLabel_ReplaceWarning.setToolTipText("");
        jLabel_ReplaceWarning.setMinimumSize(new Dimension(300, 40));
        jLabel_ReplaceWarning.setPreferredSize(new Dimension(300, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 20, 3, 3);
        jPanel_Replace.add(jLabel_ReplaceWarning, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jPanel_Replace, gridBagConstraints);

        // Tab order matters: index 0 is the scene table and index 1 the object table, and
        // initComponentsFurther sets their titles by these indexes.
        jTabbedPane_CrossTables.addTab("tab1", liveShowDMXCrossTable_DMXDeviceDMXScene1);
        jTabbedPane_CrossTables.addTab("tab2", liveShowDMXCrossTable_DMXDeviceDMXObject1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Only the tabbed tables carry vertical weight, so extra height goes to them while the
        // statistic row and the replace panel keep their size.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTabbedPane_CrossTables, gridBagConstraints);

        jTextField_FindFilter.setHorizontalAlignment(JTextField.CENTER);
        jTextField_FindFilter.setToolTipText("");
        jTextField_FindFilter.setMinimumSize(new Dimension(70, 28));
        jTextField_FindFilter.setPreferredSize(new Dimension(100, 28));
        jTextField_FindFilter.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent evt)
            {
                jTextField_FindFilterKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTextField_FindFilter, gridBagConstraints);

        jLabel_ReplaceStatistic.setHorizontalAlignment(SwingConstants.CENTER);
        // A zero width keeps the statistic text from widening the layout; the horizontal fill
        // across four columns gives the label its actual width.
        jLabel_ReplaceStatistic.setMaximumSize(new Dimension(0, 24));
        jLabel_ReplaceStatistic.setMinimumSize(new Dimension(0, 24));
        jLabel_ReplaceStatistic.setPreferredSize(new Dimension(0, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_ReplaceStatistic, gridBagConstraints);
    }

    /** initializes this form's subComponents */
    private void initComponentsFurther()
    {
        // set background style for the image label
        jLabel_DMXDeviceImage.setBackgroundStyle(3);
        jLabel_DMXDeviceImage.setBackgroundOpaque(true);
        jLabel_DMXDeviceImage.setVisible(true);
        jLabel_DMXDeviceName.setVisible(true);
        
        // set background style for the image label
        jLabel_DMXDeviceReplacerImage.setBackgroundStyle(3);
        jLabel_DMXDeviceReplacerImage.setBackgroundOpaque(true);
        jLabel_DMXDeviceReplacerImage.setVisible(true);
        
        // combo
        jComboBox_DMXDeviceReplacerSelect.setModel(DMXDevice.getDMXDeviceListModel().
                createListModelWrapper());
        jComboBox_DMXDeviceReplacerSelect.setRenderer(DMXDevice.getDMXDeviceListRenderer());
                
        // set titles for tabs
        jTabbedPane_CrossTables.setTitleAt(0, TAB_SCENES_HEADER);
        jTabbedPane_CrossTables.setTitleAt(1, TAB_OBJECTS_HEADER);

        // define reaktion on changing the filter parameter
        jTextField_FindFilter.getDocument().addDocumentListener(new DocumentListener()
        {
            // Every insert, removal or attribute change of the filter text refilters the combo
            // list at once, not only on Enter.
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                jTextField_FindFilter_DocumentChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                jTextField_FindFilter_DocumentChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
                jTextField_FindFilter_DocumentChanged();
            }
        });

        // set popup menus for textField
        jTextField_FindFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Replace.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
    
    /** fires when the filter string changes */
    private void jTextField_FindFilter_DocumentChanged()
    {
        // get string from filter text field
        String stringFilter = jTextField_FindFilter.getText();

        // get access to the comboBox list
        TableAndListModel.ListModelWrapper<DMXDevice> o_LiveShowListModel_DMXDevice
            = (TableAndListModel.ListModelWrapper) jComboBox_DMXDeviceReplacerSelect.getModel();

        // filter the model
        o_LiveShowListModel_DMXDevice.filterByName(stringFilter);

        // possibly a device set the active
        DMXDevice o_DMXDevice;

        // skip to the first entry
        if(o_LiveShowListModel_DMXDevice.size() == 1)
        {
            // Only a filter that leaves exactly one device selects it automatically. For example,
            // typing until just one name matches picks that device, and the combo's action
            // listener then makes it the replacer.
            o_DMXDevice = (DMXDevice)o_LiveShowListModel_DMXDevice.get(0);
        }
        else
        {
            // when nothing is filtered...
            if(stringFilter.length() <= 0)
            {
                // An empty filter and a filter with several or no matches both leave the current
                // combo selection untouched; only the list contents change.
                o_DMXDevice = null;
            }
            // possibly in list no element is available
            else
            {
                o_DMXDevice = null;
            }
        }

        // when a device is set active
        if(o_DMXDevice != null)
        {
            // set the device active in the combo
            jComboBox_DMXDeviceReplacerSelect.setSelectedItem(o_DMXDevice);
        }

        // paint repaint the combo box
        jComboBox_DMXDeviceReplacerSelect.repaint();
    }
    
    /** set the LiveShowDMXVIP, and below the scene and object in tables */
    public void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP)
    {
        // Both cross tables get the same LiveShowDMXVIP, so the getter can read it back from the
        // object table alone.
        liveShowDMXCrossTable_DMXDeviceDMXScene1.setLiveShowDMXVIP(p_LiveShowDMXVIP);
        liveShowDMXCrossTable_DMXDeviceDMXObject1.setLiveShowDMXVIP(p_LiveShowDMXVIP);
    }
    
    /** get the LiveShowDMXVIP */
    public LiveShowDMXVIP getLiveShowDMXVIP()
    {
        return liveShowDMXCrossTable_DMXDeviceDMXObject1.getLiveShowDMXVIP();
    }
    
    /** (auto generated) device selected */
    private void jComboBox_DMXDeviceReplacerSelectActionPerformed(ActionEvent evt)
    {
        // A cleared combo selection also clears the replacer. setDMXDeviceReplacer may still
        // reject the chosen device and reset the combo.
        if(jComboBox_DMXDeviceReplacerSelect.getSelectedItem() != null)
        {
            DMXDevice o_DMXDevice
                = (DMXDevice)jComboBox_DMXDeviceReplacerSelect.getSelectedItem();
            
            setDMXDeviceReplacer(o_DMXDevice);
        }
        else
        {
            setDMXDeviceReplacer(null);
        }
    }//GEN-LAST:event_jComboBox_DMXDeviceReplacerSelectActionPerformed

    /** (auto generated) replace the devices */
    private void jButton_ReplaceActionPerformed(ActionEvent evt)
    {
        // replace the device
        replace();
    }//GEN-LAST:event_jButton_ReplaceActionPerformed

    /** (auto generated) filter the devices */
    private void jTextField_FindFilterKeyPressed(KeyEvent evt)
    {
        // enter key pressed
        if(evt.getKeyCode() == 10)
        {
            // get the string
            String stringFilterSubString = jTextField_FindFilter.getText();
            
            // get access to the comboBox list
            TableAndListModel.ListModelWrapper<DMXDevice> o_LiveShowListModel_DMXDevice 
                    = (TableAndListModel.ListModelWrapper)jComboBox_DMXDeviceReplacerSelect.getModel();

            // possibly a device set the active
            DMXDevice o_DMXDevice;

            // filter string not empty
            if(stringFilterSubString != null && stringFilterSubString.length() > 0)
            {
                // Enter (key code 10 is KeyEvent.VK_ENTER) looks the full typed text up by name,
                // so a device can be chosen here even while the filter still lists several. An
                // empty text selects nothing and keeps the current choice.
                o_DMXDevice = (DMXDevice) o_LiveShowListModel_DMXDevice.
                        findByName(jTextField_FindFilter.getText());
            }
            // new filter string
            else
            {
                o_DMXDevice = null;
            }

            // when a device is set active
            if(o_DMXDevice != null)
            {
                // set the device active in the combo
                jComboBox_DMXDeviceReplacerSelect.setSelectedItem(o_DMXDevice);

                // paint repaint the combo box
                jComboBox_DMXDeviceReplacerSelect.repaint();
            }
        }
    }//GEN-LAST:event_jTextField_FindFilterKeyPressed
    
    /**
     * refreshes the gui
     *
     * updates all components on this panel
     */
    public void refreshGUI()
    {
        // set image, tool tip, and text
        if (m_DMXDevice == null)
        {
            jLabel_DMXDeviceImage.setIcon(null);
            jLabel_DMXDeviceImage.setBackgroundImage(null);
            jLabel_DMXDeviceImage.setToolTipText(null);
            jLabel_DMXDeviceName.setText("");
            jLabel_DMXDeviceName.setIcon(null);
        }
        else
        {
            jLabel_DMXDeviceImage.setBackgroundImage(m_DMXDevice.getDeviceImage());
            jLabel_DMXDeviceImage.setToolTipText(m_DMXDevice.getToolTipText());
            jLabel_DMXDeviceName.setText(m_DMXDevice.getName());
            jLabel_DMXDeviceName.setIcon(DMXDevice.s_Icon);
        }
        
        // set image, tool tip for replace device
        if (m_DMXDeviceReplacer == null)
        {
            jLabel_DMXDeviceReplacerImage.setIcon(null);
            jLabel_DMXDeviceReplacerImage.setBackgroundImage(null);
            jLabel_DMXDeviceReplacerImage.setToolTipText(null);
        }
        else
        {
            jLabel_DMXDeviceReplacerImage.setBackgroundImage(m_DMXDeviceReplacer.getDeviceImage());
            jLabel_DMXDeviceReplacerImage.setToolTipText(m_DMXDeviceReplacer.getToolTipText());
        }
        
        // The replace button is only enabled when both devices are set and at least one scene
        // would change.
        if(m_DMXDevice != null && m_DMXDeviceReplacer != null)
        {
            // check how many scenes are affected
            int intSceneCount = getReplaceSceneCount();
            
            // check if the replace button can be enabled
            if(intSceneCount <= 0)
            {
                // Example: of five scenes, the replace device is on in three, and the replacer is
                // already on in one of those three. The count is then 2 and the button is enabled;
                // a count of 0 disables it.
                jButton_Replace.setEnabled(false);
            }
            else
            {
                jButton_Replace.setEnabled(true);
            }
            
            // set text
            jLabel_ReplaceStatistic.setText(TEXT_AFFECTED_SCENES + " " + intSceneCount);
        }
        else
        {
            // no replace device selected
            jButton_Replace.setEnabled(false);
            
            // set no data text
            jLabel_ReplaceStatistic.setText("-");
        }
    }
    
    /** set the DMX device to be replaced */
    public void setDMXDevice(DMXDevice p_DMXDevice)
    {
        // nothing has changed
        if(m_DMXDevice == p_DMXDevice)
        {
            // Setting the same device again is a no-op, so the current replacer survives. Any
            // other value, including null, clears the replacer below.
            return;
        }
        
        // define the columns of the cross tables where the lables need to be set
        int intColumn_CrossScene = 1;
        // These are column indexes in the cross tables. The replace device goes into column 1 of
        // the scene table and column 2 of the object table. The replacer uses the next column to
        // the right (2 and 3, set in setDMXDeviceReplacer).
        int intColumn_CrossObject = 2;
        
        // remove from tabels
        if(m_DMXDevice != null)
        {
            liveShowDMXCrossTable_DMXDeviceDMXScene1.removeDMXDevice(m_DMXDevice);
            liveShowDMXCrossTable_DMXDeviceDMXObject1.removeDMXDevice(m_DMXDevice);
        }
        
        // possibly set to null also before
        liveShowDMXCrossTable_DMXDeviceDMXScene1.removeDMXDevice(m_DMXDeviceReplacer);
        // The replacer is taken out of both tables here because the field is cleared next; a new
        // replace device always starts without a replacer.
        liveShowDMXCrossTable_DMXDeviceDMXObject1.removeDMXDevice(m_DMXDeviceReplacer);
        
        // reset the replacer
        m_DMXDeviceReplacer = null;
        
        // set the replace device
        m_DMXDevice = p_DMXDevice;
        
        // defined
        if(m_DMXDevice != null)
        {
            // add the set device to tables
            liveShowDMXCrossTable_DMXDeviceDMXScene1.addDMXDevice(intColumn_CrossScene, 
                    p_DMXDevice);
            liveShowDMXCrossTable_DMXDeviceDMXObject1.addDMXDevice(intColumn_CrossObject, 
                    p_DMXDevice);
            
            // replacer differs from the replace device
            if(m_DMXDeviceReplacer != m_DMXDevice)
            {
                // replace the replace device
                setDMXDeviceReplacer(m_DMXDeviceReplacer);
            }
        }
        // not defined
        else
        {
            // null also the replace device
            setDMXDeviceReplacer(null);
        }
                       
        // update gui
        refreshGUI();
    }
    
    /** set the DMX device to replace */
    public void setDMXDeviceReplacer(DMXDevice p_DMXDevice)
    {
        // nothing to replace if not also set the replace device
        if(m_DMXDevice == null)
        {
            // set combo to null also
            jComboBox_DMXDeviceReplacerSelect.setSelectedItem(null);
            
            // set device to null
            p_DMXDevice = null;
        }
        
        // device can not replace itself
        if(m_DMXDevice != null && p_DMXDevice == m_DMXDevice)
        {
            // set combo to null also
            jComboBox_DMXDeviceReplacerSelect.setSelectedItem(null);
            
            // set device to null
            p_DMXDevice = null;
        }
        
        // nothing has changed
        if(m_DMXDeviceReplacer == p_DMXDevice)
        {
            // By here the replacer has already been forced to null when there is no replace device
            // or when it equals the replace device, so a device can never be its own replacer.
            // Clearing the combo above can re-enter this method with null through the combo's
            // action listener. An unchanged value returns without touching the tables or the GUI.
            return;
        }
        
        // define the columns of the cross tables where the lables need to be set
        int intColumn_CrossScene = 2;
        // One column right of the replace device in each table, matching the columns used in
        // setDMXDevice.
        int intColumn_CrossObject = 3;
        
        // remove from tabels
        if(m_DMXDeviceReplacer != null)
        {
            // The previous replacer is removed from both tables before the new one is added, so
            // only the current replacer is added to them.
            liveShowDMXCrossTable_DMXDeviceDMXScene1.removeDMXDevice(m_DMXDeviceReplacer);
            liveShowDMXCrossTable_DMXDeviceDMXObject1.removeDMXDevice(m_DMXDeviceReplacer);
        }
        
        // set the replace device
        m_DMXDeviceReplacer = p_DMXDevice;
        
        // defined
        if(m_DMXDeviceReplacer != null)
        {
            // add the set device to tables
            liveShowDMXCrossTable_DMXDeviceDMXScene1.addDMXDevice(intColumn_CrossScene, 
                    m_DMXDeviceReplacer);
            liveShowDMXCrossTable_DMXDeviceDMXObject1.addDMXDevice(intColumn_CrossObject, 
                    m_DMXDeviceReplacer);
        }
                                       
        // update gui
        refreshGUI();
    }
    
    /** 
     * count scenes to be replaced
     *
     * @return  count of scenes in which the replace device is on and the replacer is not
     */
    public int getReplaceSceneCount()
    {
        // both devices not defined
        if(m_DMXDevice == null || m_DMXDeviceReplacer == null)
        {
            // Both devices are needed; with either missing the count is 0, which keeps the replace
            // button disabled. A scene counts when the replace device is on and the replacer is
            // not, which is the same test replace() uses.
            return 0;
        }
        
        // amount of scenes
        int intSceneCount = 0;
        
        // get LiveShowDMXVIP
        LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
        
        // safetycheck
        if(o_LiveShowDMXVIP == null)
        {
            // Without a LiveShowDMXVIP no scene is counted, matching replace(), which then changes
            // nothing.
            return 0;
        }
        
        // reset copy answer flag
        m_CopyAnswerFlag = 0;
        
        // iterate over scenes      
        for (int intDMXScene = 0; intDMXScene < DMXScene.getDMXSceneCount(); intDMXScene++)
        {
            // get the scene
            DMXScene o_DMXScene = DMXScene.getDMXScene(intDMXScene);

            // safetycheck
            if(o_DMXScene == null)
            {
                // Null entries in the scene list are skipped rather than ending the count.
                continue;
            }
            
            // if replace device is part of dimmers in this scene
            if(o_DMXScene.isDimmerOn(m_DMXDevice) &&
                    !o_DMXScene.isDimmerOn(m_DMXDeviceReplacer))
            {
                // count this scene
                intSceneCount++;
            }
        }
        
        // get count
        return intSceneCount;
    }
    
    /** replace the devices */
    public void replace()
    {
        // Only scenes where the replace device is on and the replacer is not are copied;
        // boolReplaceAll stays false here, so its alternative never applies. After the loop the
        // replace device is set inactive and all adjustments are recalculated, even when no scene
        // was copied. The panel's warning says this cannot be reversed.
        if(m_DMXDevice == null || m_DMXDeviceReplacer == null)
        {
            return;
        }
        
        // get LiveShowDMXVIP
        LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
        // Without a LiveShowDMXVIP this returns before anything is changed, so the replace device
        // also stays active.
        if(o_LiveShowDMXVIP == null)
        {
            return;
        }
        
        // set for true, that the replace is forced also when to device values are in 
        // there scenes
        boolean boolReplaceAll = false;
        
        // reset copy answer flag
        m_CopyAnswerFlag = 0;
        
        // iterate over scenes       
        for (int intDMXScene = 0; intDMXScene < DMXScene.getDMXSceneCount(); intDMXScene++)
        {
            // get the scene
            DMXScene o_DMXScene = DMXScene.getDMXScene(intDMXScene);

            // safetycheck is one entry null
            if(o_DMXScene == null)
            {
                // Null entries are skipped; the remaining scenes are still processed.
                continue;
            }
            

            // if replace device is part of dimmers in this scene
            if(o_DMXScene.isDimmerOn(m_DMXDevice) || boolReplaceAll)
            {
                // if replacer is not part of dimmers in this scene
                if(!o_DMXScene.isDimmerOn(m_DMXDeviceReplacer) || boolReplaceAll)
                {
                    // reset copy flag for dialog
                    m_CopyAnswerFlag = 0;
                    
                    // copy the values from replace to replacer
                    DMXScene.copyFrom(this, m_DMXDeviceReplacer, o_DMXScene,
                            m_DMXDevice, o_DMXScene);
                    
                    // copy was done
                    if(m_CopyAnswerFlag == 1 || m_CopyAnswerFlag == 2)
                    {
                        // this scene was edited
                        o_DMXScene.externalChanged();
            
                        // iterate over VIPs   
                        o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount();
                        // Reached only when the scene copy reported 1 or 2 through
                        // setCopyDMXSceneDone. The flag is reset before each scene, so an earlier
                        // scene's answer cannot count for this one. Each LiveShowDMXObject using
                        // this scene then gets the device values copied with the object as both
                        // target and source, from the replace device to the replacer.
                        for (int intObject = 0; intObject < 
                                o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount(); intObject++)
                        {
                            // get the LiveShowObjectInterface
                            LiveShowObjectInterface o_LiveShowObjectInterface
                                = o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);

                            // get the object 
                            LiveShowDMXObject o_LiveShowDMXObject = null;
                            // Entries that are not a LiveShowDMXObject stay null and are skipped
                            // below.
                            if(o_LiveShowObjectInterface instanceof LiveShowDMXObject)
                            {
                                o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObjectInterface;
                            }

                            // safetycheck is one entry null
                            if(o_LiveShowDMXObject == null)
                            {
                                continue;
                            }

                            // if object has modified scene
                            if(o_LiveShowDMXObject.getDMXScene() == o_DMXScene)
                            {
                                // replace between instances
                                LiveShowDMXObject.copyFrom(this, 
                                        o_LiveShowDMXObject,
                                        m_DMXDeviceReplacer,
                                        o_LiveShowDMXObject,
                                        m_DMXDevice);
                            }
                        }

                        // iterate over jingle
                        for (int intJingleObject = 0; intJingleObject < 
                                LiveShowDMXSystem.getJingleObjectCount();
                                intJingleObject++)
                        {
                            // get the object 
                            LiveShowDMXObject o_LiveShowDMXObject
                                = LiveShowDMXSystem.getJingleObject(intJingleObject);

                            // safetycheck is one entry null
                            if(o_LiveShowDMXObject == null)
                            {
                                // Jingle objects come from LiveShowDMXSystem rather than the
                                // LiveShowDMXVIP, so they get the same per-scene copy in their own
                                // loop.
                                continue;
                            }

                            // if object has modified scene
                            if(o_LiveShowDMXObject.getDMXScene() == o_DMXScene)
                            {
                                // replace between instances
                                LiveShowDMXObject.copyFrom(this, 
                                        o_LiveShowDMXObject,
                                        m_DMXDeviceReplacer,
                                        o_LiveShowDMXObject,
                                        m_DMXDevice);
                            }
                        }
                        
                        // iterate over effects
                        for (int intDMXEffect = 0; intDMXEffect < 
                                DMXEffect.getDMXEffectCount(); intDMXEffect++)
                        {
                            // get the object
                            DMXEffect o_DMXEffect = DMXEffect.getDMXEffect(intDMXEffect);

                            // safetycheck is one entry null
                            if(o_DMXEffect == null)
                            {
                                // Effect replacement does not depend on the scene. It runs over
                                // all effects once for every scene whose copy was done, and not at
                                // all when no scene was copied.
                                continue;
                            }

                            // replace in effect
                            o_DMXEffect.replaceDMXDevice(m_DMXDevice, m_DMXDeviceReplacer);
                        }
                    }
                }
            }
        }
        
        // set replace device inactive
        m_DMXDevice.setActive(false);
        
        // recalc adjustments
        LiveShowDMXVIPAdjustment.calculateAdjustmentAll();
    }
    
    /** get value of scene */
    @Override
    public double getValueCopyDMXScene(DMXDevice p_DMXDevice, DMXScene p_DMXScene, 
                DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex,
                int p_DimensionIndex)
    {
        // safetycheck
        if(p_DMXDevice == null)
        {
            // Integer.MIN_VALUE, widened to double, marks a missing device, scene or control type
            // to the copy process. Each of the three checks returns it.
            return Integer.MIN_VALUE;
        }
        
        // safetycheck
        if(p_DMXScene == null)
        {
            return Integer.MIN_VALUE;
        }
        
        // safetycheck
        if(p_DMXControlType == null)
        {
            return Integer.MIN_VALUE;
        }
        
        // return the value of the scene
        return p_DMXScene.getValue(p_DMXDevice, p_DMXControlType, p_ControlIndex,
                p_DimensionIndex);
    }

    /** set value of scene */
    @Override
    public double setValueCopyDMXScene(double p_Value, DMXDevice p_DMXDevice, 
                DMXScene p_DMXScene, 
                DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex,
                int p_DimensionIndex)
    {
        // safetycheck
        if(p_DMXDevice == null)
        {
            // The same marker as in getValueCopyDMXScene; nothing is written then. On success the
            // value is read back after setValue, so the caller gets what the scene holds rather
            // than p_Value.
            return Integer.MIN_VALUE;
        }
        
        // safetycheck
        if(p_DMXScene == null)
        {
            return Integer.MIN_VALUE;
        }
        
        // safetycheck
        if(p_DMXControlType == null)
        {
            return Integer.MIN_VALUE;
        }

        // set the value of the scene
        p_DMXScene.setValue(p_Value, p_DMXDevice, p_DMXControlType, p_ControlIndex,
                p_DimensionIndex);
        
        // return the value of the scene
        return p_DMXScene.getValue(p_DMXDevice, p_DMXControlType, p_ControlIndex,
                p_DimensionIndex);
    }

    /** set answer for copy scene process */
    @Override
    public void setCopyDMXSceneDone(int p_CopyFlag, DMXDevice p_DMXDevice, 
                DMXScene p_DMXScene, DMXControlComponent p_DMXControlComponent)
    {
        // device not known
        if(p_DMXDevice != m_DMXDeviceReplacer)
        {
            // Only answers about the replacer count; callbacks about any other device leave the
            // flag and the pan/tilt points alone.
            return;
        }
        
        // keep the highest copy flag
        if(p_CopyFlag > m_CopyAnswerFlag)
        {
            // The highest answer wins, so a later lower answer for another control cannot hide one
            // that reported a copy; replace() treats 1 and 2 as done. For a pan/tilt grid control
            // the virtual points are then recomputed from the copied angles.
            m_CopyAnswerFlag = p_CopyFlag; 
        }
        
        // pan tilt grid control
        if(p_DMXControlComponent instanceof DMXControl_GridPanTilt)
        {
            // update virtual points
            DMXScene.setPanTilt_VirtualPointFromAngles(p_DMXScene, p_DMXDevice);
        }
    }

    
    /** return DMXControlTypeFadeDescription for connection */
    @Override
    public DMXFadeDescription.DMXControlTypeFadeDescription getValue(LiveShowObject p_LiveShowObject,
                DMXDevice p_DMXDevice, DMXScene p_DMXScene, 
                DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex,
                int p_DimensionIndex)
    {
        // is a LiveShowDMX object
        if(p_LiveShowObject instanceof LiveShowDMXObject)
        {
            // get the LiveShowDMXObject
            LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)p_LiveShowObject;
            
            // get DMXFadeDescription from object
            DMXFadeDescription o_DMXFadeDescription 
                    = o_LiveShowDMXObject.getDMXFadeDescription();
            
            // safetycheck
            if(o_DMXFadeDescription == null)
            {
                // Null means the object has no fade description; objects that are not a
                // LiveShowDMXObject also get null.
                return null;
            }   
                       
            // get DMXControlFadeDescription
            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription
                = o_DMXFadeDescription.getDMXControlTypeFadeDescription(p_DMXDevice.getID(),
                            p_DMXControlType.getID());            
                    
            // return the DMXControlTypeFadeDescription
            return o_DMXControlTypeFadeDescription;
        }
        
        // no instruction was returned
        return null;
    }

    /** set new DMXControlTypeFadeDescription for connection */
    @Override
    public DMXFadeDescription.DMXControlTypeFadeDescription setValue
            (DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription,
                LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice, DMXScene p_DMXScene, 
                DMXControlComponent.DMXControlType p_DMXControlType)
    {
        // set nothing
        if(p_DMXControlTypeFadeDescription == null)
        {
            // A null description leaves the object unchanged. Otherwise the given description is
            // copied into the object's existing entry rather than replacing it, and that entry is
            // returned.
            return null;
        }

        // is a LiveShowDMX object
        if(p_LiveShowObject instanceof LiveShowDMXObject)
        {
            // get the LiveShowDMXObject
            LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)p_LiveShowObject;
            
            // get DMXFadeDescription from object
            DMXFadeDescription o_DMXFadeDescription 
                    = o_LiveShowDMXObject.getDMXFadeDescription();
            
            // safetycheck
            if(o_DMXFadeDescription == null)
            {
                // Without a fade description on the object nothing is copied and null is returned.
                return null;
            }   
                       
            // get DMXControlFadeDescription
            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription
                = o_DMXFadeDescription.getDMXControlTypeFadeDescription(p_DMXDevice.getID(),
                            p_DMXControlType.getID());            
                    
            // change the entry by copy given one to internal
            p_DMXControlTypeFadeDescription.copyTo(o_DMXControlTypeFadeDescription);
            
            // return the DMXControlTypeFadeDescription
            return o_DMXControlTypeFadeDescription;
        }
        
        // no instruction was returned
        return null;
    }

    /** set answer for copy object process */
    @Override
    public void setCopyDone(int p_CopyFlag, DMXDevice p_DMXDevice, DMXScene p_DMXScene, 
                DMXControlComponent p_DMXControlComponent)
    {
        // device not known
        if(m_DMXDeviceReplacer != p_DMXDevice)
        {
            // This uses the same filter as setCopyDMXSceneDone: only the replacer's answers raise
            // m_CopyAnswerFlag, and the highest value is kept.
            return;
        }
        
        // keep the highest copy flag
        if(p_CopyFlag > m_CopyAnswerFlag)
        {
            m_CopyAnswerFlag = p_CopyFlag; 
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_Replace;
    /**
     * This is a raw type; the filter handlers cast its model to
     * TableAndListModel.ListModelWrapper.
     */
    private javax.swing.JComboBox jComboBox_DMXDeviceReplacerSelect;
    private JLabelBackground jLabel_DMXDeviceImage;
    private javax.swing.JLabel jLabel_DMXDeviceName;
    private JLabelBackground jLabel_DMXDeviceReplacerImage;
    private javax.swing.JLabel jLabel_ReplaceStatistic;
    private javax.swing.JLabel jLabel_ReplaceText;
    private javax.swing.JLabel jLabel_ReplaceWarning;
    private javax.swing.JPanel jPanel_Replace;
    private javax.swing.JTabbedPane jTabbedPane_CrossTables;
    private javax.swing.JTextField jTextField_FindFilter;
    private LiveShowDMXCrossTable_DMXDeviceDMXObject liveShowDMXCrossTable_DMXDeviceDMXObject1;
    private LiveShowDMXCrossTable_DMXDeviceDMXScene liveShowDMXCrossTable_DMXDeviceDMXScene1;
    // End of variables declaration//GEN-END:variables
}
