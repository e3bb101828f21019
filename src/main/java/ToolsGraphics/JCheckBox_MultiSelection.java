//  framework: check box with a third state "partly selected" (for a selection of several objects)
package ToolsGraphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JCheckBox_MultiSelection extends JCheckBox
{
	private int m_Selection;

	//  ##########################################################################
	/**
	*  creates it without text
	*/
	public JCheckBox_MultiSelection()
	{
		super();
	}

	//  ##########################################################################
	/**
	*  creates it with a text
	*  @param  p_Text the text
	*/
	public JCheckBox_MultiSelection(String p_Text)
	{
		super(p_Text);
	}

	//  ##########################################################################
	/**
	*  sets the state
	*  @param  p_Selection 0 not selected, 1 selected, 2 partly selected
	*/
	public void setSelection(int p_Selection)
	{
		m_Selection = p_Selection;
		setSelected(p_Selection == 1);
		repaint();
	}

	//  ##########################################################################
	/**
	*  paints the check box, and a dash in its box when partly selected
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		super.paintComponent(p_Graphics);
		Icon o_Icon = getIcon() != null ? getIcon() : UIManager.getIcon("CheckBox.icon");
		if (m_Selection != 2 || o_Icon == null)
		{
			return;
		}
		Rectangle o_Rectangle_Icon = new Rectangle();
		SwingUtilities.layoutCompoundLabel(this, getFontMetrics(getFont()), getText(), o_Icon, getVerticalAlignment(), getHorizontalAlignment(), getVerticalTextPosition(), getHorizontalTextPosition(), SwingUtilities.calculateInnerArea(this, null), o_Rectangle_Icon, new Rectangle(), getIconTextGap());
		p_Graphics.setColor(Color.DARK_GRAY);
		p_Graphics.fillRect(o_Rectangle_Icon.x + o_Rectangle_Icon.width / 4, o_Rectangle_Icon.y + o_Rectangle_Icon.height / 2 - 1, o_Rectangle_Icon.width / 2, 3);
	}
}
