//  framework: grip label that resizes its window by dragging
package ToolsGraphics;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class JLabel_ResizeFrame extends JLabel
{
	private Component	m_Container;
	private Component	m_Container_Dragged;
	private Point		m_Point_DragStart;
	private Dimension	m_Dimension_DragStart;

	//  ##########################################################################
	/**
	*  creates the grip with the resize cursor
	*/
	public JLabel_ResizeFrame()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
		MouseAdapter o_MouseAdapter = new MouseAdapter()
		{
			//  ##########################################################################
			/**
			*  keeps the window, its size and the mouse position where the drag starts
			*  @param  p_MouseEvent the event
			*/
			@Override
			public void mousePressed(MouseEvent p_MouseEvent)
			{
				m_Container_Dragged = m_Container != null ? m_Container : SwingUtilities.getWindowAncestor(JLabel_ResizeFrame.this);
				m_Point_DragStart = p_MouseEvent.getLocationOnScreen();
				m_Dimension_DragStart = m_Container_Dragged == null ? null : m_Container_Dragged.getSize();
			}

			//  ##########################################################################
			/**
			*  sets the window size to the start size plus the way the mouse went (not below its minimum)
			*  @param  p_MouseEvent the event
			*/
			@Override
			public void mouseDragged(MouseEvent p_MouseEvent)
			{
				if (m_Dimension_DragStart == null)
				{
					return;
				}
				Dimension o_Dimension_Minimum = m_Container_Dragged.getMinimumSize();
				m_Container_Dragged.setSize(Math.max(o_Dimension_Minimum.width, m_Dimension_DragStart.width + p_MouseEvent.getXOnScreen() - m_Point_DragStart.x), Math.max(o_Dimension_Minimum.height, m_Dimension_DragStart.height + p_MouseEvent.getYOnScreen() - m_Point_DragStart.y));
				m_Container_Dragged.validate();
			}
		};
		addMouseListener(o_MouseAdapter);
		addMouseMotionListener(o_MouseAdapter);
	}

	//  ##########################################################################
	/**
	*  sets the window (or component) the grip resizes
	*  @param  p_Container the window, null for the window the grip is in
	*/
	public void setContainer(Component p_Container)
	{
		m_Container = p_Container;
	}
}
