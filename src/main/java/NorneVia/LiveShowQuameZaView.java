/*
 * Shows a vertical stack of QuameZaPanel instances in a scroll pane, with a table beside it that
 * lists the same panels and a QuameZaPanelControl on the right that follows the selected panel.
 * The panel list itself is static state kept by QuameZaPanel. This view mirrors that list by
 * giving each panel GridBagConstraints whose gridy equals its index, and add, move and close keep
 * the two in step. Selection can come from a panel click, a table row or the view's own actions,
 * and every path ends in setSelectedQuameZaPanel, which moves the border, syncs the table and
 * control column, and rescrolls. The zoom labels change one shared panel height, which sizes every
 * panel and the scrolled container.
 */
package NorneVia;

import QuameZa.DMXControlComponent;
import QuameZa.QuameZaPanel;
import QuameZa.QuameZaPanelControl;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import StartPackage.LiveShowDMXSystem;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to its own panel container for resizes, to each added QuameZaPanel for selection and
 * close events, and to the table's selection model for row changes.
 */
public class LiveShowQuameZaView extends JPanel implements ComponentListener, QuameZaPanel.QuameZaPanelListener, ListSelectionListener
{
    /**
     * Panel that currently has the blue border and is handed to the control column; null when
     * nothing is selected, which disables the move and remove labels.
     */
    private QuameZaPanel m_SelectedQuameZaPanel;
    /**
     * Height in pixels given to every panel. It starts at 250, and the zoom labels change it in
     * steps of 50 without going below 50. The container's preferred height is recomputed as panel
     * count times this value on add, zoom and close.
     */
    private int m_QuameZaPanelHeight;
    /**
     * Created once in initComponentsFurther and moved from panel to panel as the selection
     * changes.
     */
    private Border m_SelectedPanelBorder;
    /**
     * Last container width and height handled by componentResized, so repeated events with an
     * unchanged size do not rescroll. It starts at 0 by 0, so the first real size counts as a
     * change.
     */
    private Dimension m_OldSize;
    /**
     * Right-hand control column; setSelectedQuameZaPanel hands it the current panel, possibly
     * null.
     */
    private QuameZaPanelControl quameZaPanelControl1;
    private JLabel jButton_NewQuameZaPanel;
    private JLabel jButton_PanelDown;
    private JLabel jButton_PanelUp;
    private JLabel jButton_RemoveQuameZaPanel;
    private JLabel jButton_ZoomMinus;
    private JLabel jButton_ZoomPlus;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    /**
     * Holds the panel rows in a GridBagLayout; its preferred size is set by hand so the scroll
     * pane knows the stacked height.
     */
    private JPanel jPanel_QuameZaPanels;
    private JPanel jPanel_QuameZaPanelsSelection;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane_MixerPanels;
    /**
     * Lists the same panels through the table model shared by QuameZaPanel.
     */
    private JTable jTable_MixerPanels;
            
    
    /**
     * Creates new form LiveShowQuameZaView
     */
    public LiveShowQuameZaView()
    {
        // initMembers sets the panel height and old size first. initComponentsFurther dereferences
        // the widgets that initComponents creates, so it must run after it.
        initMembers();
        initComponents();
        initComponentsFurther();
        // Registers for language changes; close removes this registration again.
        LiveLanguage.addLanguageListener(this, null);
    }
        
    
    private void initMembers()
    {
        m_QuameZaPanelHeight=250;
        m_OldSize = new Dimension(0,0);
    }
    
    /**
     *  Make some UI modifications
     */
    private void initComponentsFurther()
    {
        jScrollPane1.getViewport().setBackground(Color.BLACK);
        jScrollPane_MixerPanels.getViewport().setBackground(Color.BLACK);
        // Binds the control column to the shared DMX control description list model.
        quameZaPanelControl1.setModel(LiveShowDMXSystem.s_DMXControlDescriptionListModel);
        m_SelectedPanelBorder = new LineBorder(Color.blue,2);
        // Replaces the 4x4 placeholder model from initComponents with the shared panel table
        // model, then lets that model finish the table's setup.
        jTable_MixerPanels.setModel(QuameZaPanel.getQuameZaPanelTableModel());
        // Row changes in the table reach valueChanged, which turns them into panel selections.
        jTable_MixerPanels.getSelectionModel().addListSelectionListener(this);
        QuameZaPanel.getQuameZaPanelTableModel().finishJTable( jTable_MixerPanels );
        // Resize events of the panel container reach componentResized, which recomputes the scroll
        // position of the selection.
        jPanel_QuameZaPanels.addComponentListener(this);
        jPanel_QuameZaPanels.setBackground(Color.BLACK);
        
        // Each action label gets the popup menu returned by PopUpToolTip.getSelfReference; close
        // sets these back to null.
        jButton_NewQuameZaPanel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PanelDown.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PanelUp.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveQuameZaPanel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    } 
    
    /**
     * Undoes the registrations made at construction: the language listener, the popup menus on the
     * six action labels, and the resize frame's container link.
     */
    public void close()
    {
        LiveLanguage.removeLanguageListener(this);
        jButton_NewQuameZaPanel.setComponentPopupMenu(null);
        jButton_PanelDown.setComponentPopupMenu(null);
        jButton_PanelUp.setComponentPopupMenu(null);
        jButton_RemoveQuameZaPanel.setComponentPopupMenu(null);
        jButton_ZoomMinus.setComponentPopupMenu(null);
        jButton_ZoomPlus.setComponentPopupMenu(null);
        // Skips the container reset when no resize frame exists.
        if (jLabel_ResizeFrame1!=null)
        {
            jLabel_ResizeFrame1.setContainer(null);
        }
        LiveLanguage.removeLanguageListener(this);
    }
 
    /**
     * Exposes the bottom-right resize label so a caller can configure it, for example its
     * container, which close clears again.
     */
    public JLabel_ResizeFrame getLabel_ResizeFrame()
    {
        return jLabel_ResizeFrame1;
    }
    
    /**
     * Builds a three-column grid. Column 0 holds the selection panel with the table and action
     * labels. Column 1 holds the scrolling panel stack, which spans both rows and takes all spare
     * width. Column 2 holds the control column on row 0 and the resize label under it.
     */
    private void initComponents()//GEN-BEGIN:initComponents
   {
	java.awt.GridBagConstraints gridBagConstraints;

	jLabel_ResizeFrame1 = new ToolsGraphics.JLabel_ResizeFrame();
	jPanel_QuameZaPanelsSelection = new javax.swing.JPanel();
	jButton_NewQuameZaPanel = new javax.swing.JLabel();
	jButton_RemoveQuameZaPanel = new javax.swing.JLabel();
	jScrollPane1 = new javax.swing.JScrollPane();
	jTable_MixerPanels = new javax.swing.JTable();
	jButton_ZoomPlus = new javax.swing.JLabel();
	jButton_ZoomMinus = new javax.swing.JLabel();
	jButton_PanelUp = new javax.swing.JLabel();
	jButton_PanelDown = new javax.swing.JLabel();
	jScrollPane_MixerPanels = new javax.swing.JScrollPane();
	jPanel_QuameZaPanels = new javax.swing.JPanel();
	quameZaPanelControl1 = new QuameZa.QuameZaPanelControl();

	setPreferredSize(new java.awt.Dimension(600, 300));
	setLayout(new java.awt.GridBagLayout());

	jLabel_ResizeFrame1.setToolTipText("");
	jLabel_ResizeFrame1.setName("");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
	add(jLabel_ResizeFrame1, gridBagConstraints);

	// Selection panel rows are: 0 the table across both columns, 1 new/remove, 2 up/down, 3 zoom
	// plus/minus. In each pair the left label is in column 0 and the right one is anchored east in
	// column 1.
	jPanel_QuameZaPanelsSelection.setMinimumSize(new java.awt.Dimension(150, 150));
	jPanel_QuameZaPanelsSelection.setPreferredSize(new java.awt.Dimension(150, 300));
	jPanel_QuameZaPanelsSelection.setRequestFocusEnabled(false);
	jPanel_QuameZaPanelsSelection.setLayout(new java.awt.GridBagLayout());

	jButton_NewQuameZaPanel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
	jButton_NewQuameZaPanel.setToolTipText("New MixerPanel");
	jButton_NewQuameZaPanel.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jButton_NewQuameZaPanelMouseClicked(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_QuameZaPanelsSelection.add(jButton_NewQuameZaPanel, gridBagConstraints);

	jButton_RemoveQuameZaPanel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png")));
	jButton_RemoveQuameZaPanel.setToolTipText("Delete MixerPanel");
	jButton_RemoveQuameZaPanel.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jButton_RemoveQuameZaPanelMouseClicked(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_QuameZaPanelsSelection.add(jButton_RemoveQuameZaPanel, gridBagConstraints);

	jScrollPane1.setBorder(null);
	jScrollPane1.setMinimumSize(new java.awt.Dimension(100, 80));
	jScrollPane1.setPreferredSize(new java.awt.Dimension(100, 80));

	jTable_MixerPanels.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	// Placeholder model only; initComponentsFurther swaps in the shared panel table model.
	jTable_MixerPanels.setModel(new javax.swing.table.DefaultTableModel(
		new Object [][] {
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null}
		},
		new String [] {
		    "Title 1", "Title 2", "Title 3", "Title 4"
		}
	));
	jTable_MixerPanels.setRowHeight(20);
	// Single selection keeps getSelectedRow meaningful in valueChanged.
	jTable_MixerPanels.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	jScrollPane1.setViewportView(jTable_MixerPanels);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	jPanel_QuameZaPanelsSelection.add(jScrollPane1, gridBagConstraints);

	jButton_ZoomPlus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ZoomPlus.png")));
	jButton_ZoomPlus.setToolTipText("Zoom Plus");
	jButton_ZoomPlus.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jButton_ZoomPlusMouseClicked(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_QuameZaPanelsSelection.add(jButton_ZoomPlus, gridBagConstraints);

	jButton_ZoomMinus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ZoomMinus.png")));
	jButton_ZoomMinus.setToolTipText("Zoom Minus");
	jButton_ZoomMinus.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jButton_ZoomMinusMouseClicked(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_QuameZaPanelsSelection.add(jButton_ZoomMinus, gridBagConstraints);

	jButton_PanelUp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Arrow_Up.png")));
	jButton_PanelUp.setToolTipText("Move MixerPanel Up");
	jButton_PanelUp.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jButton_PanelUpMouseClicked(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_QuameZaPanelsSelection.add(jButton_PanelUp, gridBagConstraints);

	jButton_PanelDown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Arrow_Down.png")));
	jButton_PanelDown.setToolTipText("Move MixerPanel Down");
	jButton_PanelDown.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jButton_PanelDownMouseClicked(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_QuameZaPanelsSelection.add(jButton_PanelDown, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	add(jPanel_QuameZaPanelsSelection, gridBagConstraints);

	jScrollPane_MixerPanels.setBorder(null);
	// With the vertical scrollbar always present, the viewport width stays the same whether or not
	// the stack overflows.
	jScrollPane_MixerPanels.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

	// Initial size only; addQuameZaPanel, the zoom handlers and eventQuameZaPanelClose replace it
	// with count times panel height.
	jPanel_QuameZaPanels.setPreferredSize(new java.awt.Dimension(100, 100));
	jPanel_QuameZaPanels.setLayout(new java.awt.GridBagLayout());
	jScrollPane_MixerPanels.setViewportView(jPanel_QuameZaPanels);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridheight = 2;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	add(jScrollPane_MixerPanels, gridBagConstraints);

	quameZaPanelControl1.setMinimumSize(new java.awt.Dimension(120, 100));
	quameZaPanelControl1.setPreferredSize(new java.awt.Dimension(120, 200));
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
	gridBagConstraints.weighty = 1.0;
	add(quameZaPanelControl1, gridBagConstraints);
   }//GEN-END:initComponents
 
   
    /**
     *  creates a new mixer panel and adds it to the view
     */
    public void newQuameZaPanel()
    {
        QuameZaPanel o_QuameZaPanel = new QuameZaPanel();
        o_QuameZaPanel.setOwner(2);
        
        // Registration, layout and selection of the new panel all happen in addQuameZaPanel.
        addQuameZaPanel(o_QuameZaPanel);
    }
    
    /**
     * Appends a panel as the bottom row. Its gridy is the shared count read before
     * QuameZaPanel.addQuameZaPanel registers it. With 2 panels present, it lands at gridy 2 and
     * the container becomes 3 × 250 = 750 pixels high at the default height.
     */
    public void addQuameZaPanel(QuameZaPanel p_QuameZaPanel)
    {
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = QuameZaPanel.getQuameZaPanelCount();
        o_GridBagConstraints.weighty = 0.0;
        // Full width through weightx and HORIZONTAL fill; weighty 0 keeps each row at its own
        // height instead of spreading rows over spare space.
        o_GridBagConstraints.weightx = 1.0;
        o_GridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            
        // Width 0 leaves the width to the horizontal fill; only the height is fixed.
        p_QuameZaPanel.setPreferredSize(new Dimension(0,m_QuameZaPanelHeight));
        p_QuameZaPanel.setMinimumSize(new Dimension(0,m_QuameZaPanelHeight));
        // The panel keeps this constraints object; moves and closes later edit its gridy and push
        // it back to the layout.
        p_QuameZaPanel.setGridBagConstraints(o_GridBagConstraints);
        // From here on, selection and close events from the panel reach eventQuameZaPanelSelected
        // and eventQuameZaPanelClose.
        p_QuameZaPanel.addSelectionListener(this);
        // Must come after gridy is read from the count above and before the container height
        // below, which uses the new count.
        QuameZaPanel.addQuameZaPanel(p_QuameZaPanel);
        jPanel_QuameZaPanels.add(p_QuameZaPanel,p_QuameZaPanel.getGridBagConstraints());
        
        jPanel_QuameZaPanels.setPreferredSize(new Dimension(0,QuameZaPanel.getQuameZaPanelCount()*m_QuameZaPanelHeight));
        jPanel_QuameZaPanels.revalidate();
        // The new panel becomes selected, which also scrolls to its row and enables the move and
        // remove labels.
        setSelectedQuameZaPanel(p_QuameZaPanel);
    }    
    
    /**
     * Null is ignored. Only the shared list is told here; hiding the panel, re-indexing rows and
     * choosing a new selection are done in eventQuameZaPanelClose.
     */
    public void removeQuameZaPanel(QuameZaPanel p_QuameZaPanel)
    {
        if (p_QuameZaPanel==null)
        {
            return;
        }
        
        QuameZaPanel.removeQuameZaPanel(p_QuameZaPanel);
    }
    
    /**
     * Returns null instead of failing for an index outside 0 to count-1.
     */
    public QuameZaPanel getQuameZaPanel(int p_Index)
    {
        if (p_Index<0 || p_Index>=QuameZaPanel.getQuameZaPanelCount())
        {
            return null;
        }
        
        return QuameZaPanel.getQuameZaPanel(p_Index);
    }
    
    public int getQuameZaCount()
    {
        return QuameZaPanel.getQuameZaPanelCount();
    }
    
    /**
     * Accepts null to clear the selection. It removes the old border first, then syncs the table
     * row through the shared table model, borders the new panel, hands it to the control column
     * and finally rescrolls and updates the labels through refreshUI.
     */
    public void setSelectedQuameZaPanel(QuameZaPanel p_QuameZaPanel)
    { 
        if (m_SelectedQuameZaPanel!=null)
        {
            m_SelectedQuameZaPanel.setBorder(null);
        }
        
        QuameZaPanel.QuameZaPanelTableModel o_QuameZaPanelTableModel = QuameZaPanel.getQuameZaPanelTableModel();
        // Keeps the table highlight in step when the selection starts from a panel click or a
        // label rather than from the table.
        o_QuameZaPanelTableModel.setSelectedElement(jTable_MixerPanels, p_QuameZaPanel);
        
        m_SelectedQuameZaPanel = p_QuameZaPanel;
        if (m_SelectedQuameZaPanel!=null)
        {
            m_SelectedQuameZaPanel.setBorder(m_SelectedPanelBorder);
        }
        quameZaPanelControl1.setQuameZaPanel(p_QuameZaPanel);
        refreshUI();
    }
    public QuameZaPanel getSelectedQuameZaPanel()
    {
        return m_SelectedQuameZaPanel;
    } 
    
    /**
     * Scrolls to the selected panel and updates the button states
     */
    private void refreshUI()
    {
        // Without a selection there is nothing to move or remove; the new and zoom labels are left
        // as they are.
        if (m_SelectedQuameZaPanel==null)
        {
            jButton_PanelDown.setEnabled(false);
            jButton_PanelUp.setEnabled(false);
            jButton_RemoveQuameZaPanel.setEnabled(false);
        }
        else
        {
            // scroll Bar
            GridBagConstraints o_GridBagConstraints = m_SelectedQuameZaPanel.getGridBagConstraints();
            JScrollBar o_JScrollBar = jScrollPane_MixerPanels.getVerticalScrollBar();
            // Treats all rows as equally tall: the scroll range is split evenly by count, and the
            // selected gridy picks its slice. For example, range 750 with 3 panels and gridy 2
            // gives 750/3*2 = 500. The division happens first, so range 1000 gives 333*2 = 666.
            int intExtend = o_JScrollBar.getMaximum()-o_JScrollBar.getMinimum();
            // Guards the division when the shared list is empty.
            if (QuameZaPanel.getQuameZaPanelCount()!=0)
            {
                o_JScrollBar.setValue(intExtend/QuameZaPanel.getQuameZaPanelCount()*o_GridBagConstraints.gridy);
            }
            // Enabled whenever something is selected; the move handlers check for the first and
            // last row themselves.
            jButton_PanelDown.setEnabled(true);
            jButton_PanelUp.setEnabled(true);
            jButton_RemoveQuameZaPanel.setEnabled(true);
        }
    }    
    
    private void jButton_NewQuameZaPanelMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButton_NewQuameZaPanelMouseClicked
    {//GEN-HEADEREND:event_jButton_NewQuameZaPanelMouseClicked
        newQuameZaPanel();
    }//GEN-LAST:event_jButton_NewQuameZaPanelMouseClicked

    /**
     * Removes the selected panel; a click with nothing selected does nothing.
     */
    private void jButton_RemoveQuameZaPanelMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButton_RemoveQuameZaPanelMouseClicked
    {//GEN-HEADEREND:event_jButton_RemoveQuameZaPanelMouseClicked
        if (m_SelectedQuameZaPanel==null)
        {
            return;
        }
        removeQuameZaPanel(m_SelectedQuameZaPanel);
    }//GEN-LAST:event_jButton_RemoveQuameZaPanelMouseClicked

    /**
     * Swaps the selected panel with the one below by exchanging both gridy values, pushing them to
     * the layout, then reordering the shared list to match. With 3 panels and the selection at
     * gridy 1, it goes to 2 and the former row 2 goes to 1. At gridy 2 it is already last, and
     * nothing changes.
     */
    private void jButton_PanelDownMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButton_PanelDownMouseClicked
    {//GEN-HEADEREND:event_jButton_PanelDownMouseClicked
        if (QuameZaPanel.getQuameZaPanelCount()<=1)
        {
            return;
        }
        if (m_SelectedQuameZaPanel==null)
        {
            return;
        }
        QuameZaPanel o_SelectedQuameZaPanel = m_SelectedQuameZaPanel;
        
        GridBagConstraints o_GridBagConstraints = o_SelectedQuameZaPanel.getGridBagConstraints();
        int intPositionY = o_GridBagConstraints.gridy;
        if (intPositionY>=QuameZaPanel.getQuameZaPanelCount()-1)
        {
            return;
        }
        // GridBagLayout keeps its own copy of a component's constraints, so editing gridy on the
        // panel's object alone would not move it; setConstraints pushes the change.
        o_GridBagConstraints.gridy = intPositionY+1;
        ((GridBagLayout)jPanel_QuameZaPanels.getLayout()).setConstraints(o_SelectedQuameZaPanel, o_GridBagConstraints);

        // The neighbour must be looked up by index before moveQuameZaPanel reorders the shared
        // list.
        QuameZaPanel o_QuameZaPanel = QuameZaPanel.getQuameZaPanel(intPositionY+1);
        o_GridBagConstraints = o_QuameZaPanel.getGridBagConstraints();
        o_GridBagConstraints.gridy = intPositionY;
        ((GridBagLayout)jPanel_QuameZaPanels.getLayout()).setConstraints(o_QuameZaPanel, o_GridBagConstraints);

        // Brings the shared list order in line with the new gridy values, so index and row agree
        // again.
        QuameZaPanel.moveQuameZaPanel(o_SelectedQuameZaPanel, intPositionY+1);
        jPanel_QuameZaPanels.revalidate();
        // Reselecting syncs the table row and scrolls to the panel's new position.
        setSelectedQuameZaPanel(o_SelectedQuameZaPanel);
    }//GEN-LAST:event_jButton_PanelDownMouseClicked

    /**
     * Mirror of the down handler: swaps with the panel above, and a panel at gridy 0 stays put.
     */
    private void jButton_PanelUpMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButton_PanelUpMouseClicked
    {//GEN-HEADEREND:event_jButton_PanelUpMouseClicked
        if (QuameZaPanel.getQuameZaPanelCount()<=1)
        {
            return;
        }
        if (m_SelectedQuameZaPanel==null)
        {
            return;
        }
        
        QuameZaPanel o_SelectedQuameZaPanel = m_SelectedQuameZaPanel;
                
        GridBagConstraints o_GridBagConstraints = m_SelectedQuameZaPanel.getGridBagConstraints();
        int intPositionY = o_GridBagConstraints.gridy;
        if (intPositionY<=0)
        {
            return;
        }
        o_GridBagConstraints.gridy = intPositionY-1;
        ((GridBagLayout)jPanel_QuameZaPanels.getLayout()).setConstraints(o_SelectedQuameZaPanel, o_GridBagConstraints);

        // As in the down handler, the neighbour is read by index before the shared list is
        // reordered.
        QuameZaPanel o_QuameZaPanel = QuameZaPanel.getQuameZaPanel(intPositionY-1);
        o_GridBagConstraints = o_QuameZaPanel.getGridBagConstraints();
        o_GridBagConstraints.gridy = intPositionY;
        ((GridBagLayout)jPanel_QuameZaPanels.getLayout()).setConstraints(o_QuameZaPanel, o_GridBagConstraints);

        QuameZaPanel.moveQuameZaPanel(o_SelectedQuameZaPanel, intPositionY-1);
        jPanel_QuameZaPanels.revalidate();
        setSelectedQuameZaPanel(o_SelectedQuameZaPanel);
    }//GEN-LAST:event_jButton_PanelUpMouseClicked

    /**
     * Grows every panel by 50 pixels and recomputes the stack height. For example, 3 panels at 250
     * become 300 each in a 900-pixel container.
     */
    private void jButton_ZoomPlusMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButton_ZoomPlusMouseClicked
    {//GEN-HEADEREND:event_jButton_ZoomPlusMouseClicked
        m_QuameZaPanelHeight+=50;
        // Same lower bound of 50 as zoom minus.
        if (m_QuameZaPanelHeight<50)
        {
            m_QuameZaPanelHeight = 50;
        }
        Dimension o_Dimension = new Dimension(0,m_QuameZaPanelHeight);
        for (int intQuameZaPanel=0;intQuameZaPanel<QuameZaPanel.getQuameZaPanelCount();intQuameZaPanel++)
        {
            QuameZaPanel o_QuameZaPanel = QuameZaPanel.getQuameZaPanel(intQuameZaPanel);
            o_QuameZaPanel.setPreferredSize(o_Dimension);
            o_QuameZaPanel.setMinimumSize(o_Dimension);
        }
        
        o_Dimension = new Dimension(0,QuameZaPanel.getQuameZaPanelCount()*m_QuameZaPanelHeight);
        jPanel_QuameZaPanels.setPreferredSize(o_Dimension);
        jPanel_QuameZaPanels.revalidate();
    }//GEN-LAST:event_jButton_ZoomPlusMouseClicked

    /**
     * Shrinks every panel by 50 pixels, but never below 50. From the default 250, four clicks
     * reach 50, and further clicks keep it there.
     */
    private void jButton_ZoomMinusMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButton_ZoomMinusMouseClicked
    {//GEN-HEADEREND:event_jButton_ZoomMinusMouseClicked
        m_QuameZaPanelHeight-=50;
        if (m_QuameZaPanelHeight<50)
        {
            m_QuameZaPanelHeight = 50;
        }
        Dimension o_Dimension = new Dimension(0,m_QuameZaPanelHeight);
        for (int intQuameZaPanel=0;intQuameZaPanel<QuameZaPanel.getQuameZaPanelCount();intQuameZaPanel++)
        {
            QuameZaPanel o_QuameZaPanel = QuameZaPanel.getQuameZaPanel(intQuameZaPanel);
            o_QuameZaPanel.setPreferredSize(o_Dimension);
            o_QuameZaPanel.setMinimumSize(o_Dimension);
        }
        
        o_Dimension = new Dimension(0,QuameZaPanel.getQuameZaPanelCount()*m_QuameZaPanelHeight);
        jPanel_QuameZaPanels.setPreferredSize(o_Dimension);
        jPanel_QuameZaPanels.setMinimumSize(o_Dimension);
        jPanel_QuameZaPanels.revalidate();
    }//GEN-LAST:event_jButton_ZoomMinusMouseClicked

    
    
    
    
    /**
     * the panel container has been resized
     * @param e the component event
     */
    public void componentResized(ComponentEvent e)
    {
        if (jPanel_QuameZaPanels.getWidth()==m_OldSize.width && jPanel_QuameZaPanels.getHeight()==m_OldSize.height)
        {
            return;
        }
        
        // Remembers the new size, then recomputes the scroll value, which depends on a scroll
        // range that the resize may have changed.
        m_OldSize.setSize(jPanel_QuameZaPanels.getWidth(), jPanel_QuameZaPanels.getHeight());
        refreshUI();
    }
    
    /**
     * Moves, shows and hides need no handling; only size changes affect the scroll position.
     */
    public void componentMoved(ComponentEvent e)
    {
        
    }

    public void componentShown(ComponentEvent e)
    {
        
    }

    public void componentHidden(ComponentEvent e)
    {
        
    }
    
    
    /**
     * This function is called from the QuameZaPanel if
     * the panel has been selected to become the current panel
     * @param p_QuameZaPanel the panel selected 
     */
    public void eventQuameZaPanelSelected(QuameZaPanel p_QuameZaPanel)
    {
        // A click inside a panel takes the same path as table and label selections.
        setSelectedQuameZaPanel(p_QuameZaPanel);
    }
    
    /**
     * This event is called from the QuameZaPanel if the Mixer is about
     * to be removed from the list
     * @param p_QuameZaPanel the panel that will be removed 
     */
    public void eventQuameZaPanelClose(QuameZaPanel p_QuameZaPanel)
    {
        // Null is ignored.
        if (p_QuameZaPanel==null)
        {
            return;
        }
        
        // Row index of the closing panel; it is used both to close the gap and to choose the next
        // selection.
        GridBagConstraints o_GridBagConstraints = p_QuameZaPanel.getGridBagConstraints();
        int intPositionY = o_GridBagConstraints.gridy;

        // first reindex the elements from the removed position on
        for (int intPanel=intPositionY;intPanel<QuameZaPanel.getQuameZaPanelCount();intPanel++)
        {
            // Each panel the shared list holds at this index or later moves up one row, and the
            // layout's own copy of its constraints is updated to match.
            QuameZaPanel o_QuameZaPanel = QuameZaPanel.getQuameZaPanel(intPanel);
            o_GridBagConstraints = o_QuameZaPanel.getGridBagConstraints();
            o_GridBagConstraints.gridy--;
            ((GridBagLayout)jPanel_QuameZaPanels.getLayout()).setConstraints(o_QuameZaPanel, o_GridBagConstraints);
        }
        // The panel is hidden, unhooked from this listener and taken out of the container, then
        // the stack height is recomputed from the current shared count.
        p_QuameZaPanel.setVisible(false);
        p_QuameZaPanel.removeSelectionListener(this);
        jPanel_QuameZaPanels.remove(p_QuameZaPanel);
        jPanel_QuameZaPanels.setPreferredSize(new Dimension(0,QuameZaPanel.getQuameZaPanelCount()*m_QuameZaPanelHeight));
        jPanel_QuameZaPanels.revalidate();
        // A negative index is raised to 0 so the lookup below stays in range.
        if (intPositionY<0)
        {
            intPositionY=0;
        }

        QuameZaPanel o_QuameZaPanel;
        // The next selection keeps the same row if a panel now occupies it, otherwise the new last
        // row, or null when none are left. For example, closing gridy 2 while the count is now 2
        // selects gridy 1.
        if (intPositionY<QuameZaPanel.getQuameZaPanelCount())
        {
            o_QuameZaPanel = QuameZaPanel.getQuameZaPanel(intPositionY);
        }
        else
        {
            intPositionY = QuameZaPanel.getQuameZaPanelCount()-1;
            if (intPositionY<0)
            {
                o_QuameZaPanel = null;
            }
            else
            {
                o_QuameZaPanel = QuameZaPanel.getQuameZaPanel(intPositionY);
            }
        }
        setSelectedQuameZaPanel(o_QuameZaPanel);
    }    
    
    
    /**
     * New Component has been added
     * @param p_DMXMixerpanel Panel that is changing
     * @param p_DMXControlComponent component that has been added
     */
    public void eventQuameZaPanelDMXControlAdded(QuameZaPanel p_DMXMixerpanel, DMXControlComponent p_DMXControlComponent)
    {
        
    }
    
    /**
     * Component is about to be removed
     * @param p_QuameZaPanel Panel that is changing
     * @param p_DMXControlComponent component that will be removed
     */
    public void eventQuameZaPanelDMXControlRemoved(QuameZaPanel p_QuameZaPanel, DMXControlComponent p_DMXControlComponent)
    {
        
    }    

    /**
     * DMX Control has been moved
     * @param p_QuameZaPanel Panel that is changing
     * @param p_DMXControlComponent component that has been moved
     * @param p_NewPosition the new Position
     */
    public void eventQuameZaPanelDMXControlMoved(QuameZaPanel p_QuameZaPanel, DMXControlComponent p_DMXControlComponent, int p_NewPosition)
    {
        
    }
    
    /**
     * Turns a table row selection into a panel selection; a cleared selection, row -1, is ignored.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        int intSelectedRow = jTable_MixerPanels.getSelectedRow();
        if (intSelectedRow<0)
        {
            return;
        }
        QuameZaPanel.QuameZaPanelTableModel o_QuameZaPanelTableModel = QuameZaPanel.getQuameZaPanelTableModel();
        try
        {
            // The view row is converted to a model row, so a sorted or filtered table still maps
            // to the right panel.
            QuameZaPanel o_QuameZaPanel = o_QuameZaPanelTableModel.getQuameZaPanel(jTable_MixerPanels.convertRowIndexToModel(intSelectedRow));
            setSelectedQuameZaPanel(o_QuameZaPanel);
        }
        catch (Exception error)
        {
            // A failed lookup is printed, and the current selection is left unchanged.
            System.out.println(error.getMessage());
        }
    }    

}
