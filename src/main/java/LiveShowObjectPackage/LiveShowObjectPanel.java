//  framework: an object shown on its track: placed by frames, selected, moved, resized and its fades set with the mouse
package LiveShowObjectPackage;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The constructor adds the panel to its object's listeners, and only close() removes it again. The
 * owner of the panel has to call close() when the panel goes away.
 */
public class LiveShowObjectPanel extends JPanel implements LiveShowObjectListener
{
	//  action code of a move or resize
	private final static int ACTION_MOVE = 14;

	protected final LiveShowObjectInterface m_LiveShowObjectInterface;
	protected Color m_ColorOutline = Color.BLACK;
	//  part of the panel inside the visible view
	protected int m_VisibleStartX;
	protected int m_VisibleEndX;
	private final boolean m_Resizable;
	/**
	 * This is one instance that calculatePaint changes in place. getAbsoluteConstraints and
	 * layoutInView both hand out this same object, so a caller holding it sees later layouts too.
	 */
	private final AbsoluteConstraints m_AbsoluteConstraints = new AbsoluteConstraints(0, 0, 0, 0);
	private long m_ViewVisibleFrameStart;
	private long m_ViewVisibleFrameEnd;
	/**
	 * It starts at 1 so that, before the first calculatePaint, one frame maps to one pixel and
	 * nothing divides by zero.
	 */
	private double m_FramesPerPixel = 1;
	//  mouse x at the press, and start, length or fade length then
	private int m_DragX;
	private long m_DragFrames;
	//  what the drag changes: 0 the start, 1 the length, 2 the fade in, 3 the fade out
	private int m_DragMode;

	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_Resizable true: the length can be changed at the right edge
	*/
	public LiveShowObjectPanel(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_Resizable)
	{
		m_LiveShowObjectInterface = p_LiveShowObjectInterface;
		m_Resizable = p_Resizable;
		setLayout(new AbsoluteLayout());
		setBackground(new Color(120, 160, 200));
		p_LiveShowObjectInterface.addLiveShowObjectListener(this);
		createToolTipText();
		MouseAdapter o_MouseAdapter = new MouseAdapter()
		{
			//  ##########################################################################
			/**
			*  a press on the object selects it and starts a drag
			*  @param  p_MouseEvent the press
			*  @return void
			*/
			@Override
			public void mousePressed(MouseEvent p_MouseEvent)
			{
				pressed(p_MouseEvent);
			}

			//  ##########################################################################
			/**
			*  a drag moves or resizes the object or sets a fade length
			*  @param  p_MouseEvent the drag
			*  @return void
			*/
			@Override
			public void mouseDragged(MouseEvent p_MouseEvent)
			{
				dragged(p_MouseEvent);
			}

			//  ##########################################################################
			/**
			*  the release ends the undo action the press started
			*  @param  p_MouseEvent the release
			*  @return void
			*/
			@Override
			public void mouseReleased(MouseEvent p_MouseEvent)
			{
				LiveShowVIP o_LiveShowVIP = m_LiveShowObjectInterface.getLiveShowVIP();
				LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
				// This clones the object after the drag, while pressed cloned it before the drag.
				// Both go to the same undo action.
				o_LiveShowVIPStatus.addLiveShowObject_Cloned(m_LiveShowObjectInterface);
				o_LiveShowVIP.endUndoAction(ACTION_MOVE, true, o_LiveShowVIPStatus);
			}
		};
		addMouseListener(o_MouseAdapter);
		addMouseMotionListener(o_MouseAdapter);
	}

	//  ##########################################################################
	/**
	*  mouse pressed: select the object (add with ctrl), a double click asks for its settings
	*  @param  p_MouseEvent the press
	*  @return void
	*/
	private void pressed(MouseEvent p_MouseEvent)
	{
		LiveShowVIP o_LiveShowVIP = m_LiveShowObjectInterface.getLiveShowVIP();
		// Without ctrl the selection is cleared first, so a plain press leaves this object alone
		// selected. With ctrl it joins the selection.
		if (!p_MouseEvent.isControlDown())
		{
			o_LiveShowVIP.clearSelectedObjects(true);
		}
		o_LiveShowVIP.addSelectedObject(m_LiveShowObjectInterface);
		// The settings event takes a LiveShowObject, so other implementations of the interface are
		// selected but open no settings.
		if ((p_MouseEvent.getClickCount() == 2) && (m_LiveShowObjectInterface instanceof LiveShowObject))
		{
			o_LiveShowVIP.notifyLiveShowVIPListeners_ShowObjectSettings((LiveShowObject) m_LiveShowObjectInterface);
		}
		LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
		o_LiveShowVIPStatus.addLiveShowObject_Cloned(m_LiveShowObjectInterface);
		// Every press starts an undo action, even a double click or a press without any motion.
		// The release always ends it.
		o_LiveShowVIP.startUndoAction(ACTION_MOVE, LiveShowUndo.ACTION_PARAMCHANGE_STRING, o_LiveShowVIPStatus);
		// Screen x is taken here and in dragged, so the distance is measured against the screen
		// even if the panel is laid out anew during the drag.
		m_DragX = p_MouseEvent.getXOnScreen();
		LiveShowObjectDescription o_LiveShowObjectDescription = m_LiveShowObjectInterface.getDescription();
		//  the tops of the fade ramps, at the upper corners while the fades are 0; scene bridges keep the fades they are made with
		boolean boolTop = (p_MouseEvent.getY() < 6) && !(m_LiveShowObjectInterface instanceof LiveShowSceneBridge);
		// The fade-in handle is caught within 6 px of its ramp top. Example: at 100 frames per
		// pixel, a fade in of 1000 frames puts the top at x 10, which is caught from x 5 to x 15.
		if (boolTop && (Math.abs(p_MouseEvent.getX() - getInsidePositionX(o_LiveShowObjectDescription.getFrameFadeInLength())) < 6))
		{
			m_DragMode = 2;
			m_DragFrames = o_LiveShowObjectDescription.getFrameFadeInLength();
		}
		else if (boolTop && (Math.abs(getWidth() - getInsidePositionX(o_LiveShowObjectDescription.getFrameFadeOutLength()) - p_MouseEvent.getX()) < 6))
		{
			m_DragMode = 3;
			m_DragFrames = o_LiveShowObjectDescription.getFrameFadeOutLength();
		}
		else
		{
			// The right 6 px resize, but only if the panel is resizable; anywhere else the press
			// moves the object. Example: at width 200, x 195 resizes and x 194 moves.
			m_DragMode = (m_Resizable && (p_MouseEvent.getX() > getWidth() - 6)) ? 1 : 0;
			m_DragFrames = (m_DragMode == 1) ? m_LiveShowObjectInterface.getFrameLength() : m_LiveShowObjectInterface.getFrameStart();
		}
	}

	//  ##########################################################################
	/**
	*  mouse dragged: move the object, resize it at its right edge, or set a fade length (at most the object's length) at the top of its ramp
	*  @param  p_MouseEvent the drag
	*  @return void
	*/
	private void dragged(MouseEvent p_MouseEvent)
	{
		// The distance is taken from the press, not from the last event, so truncation never
		// builds up over many drag events. Example: 7 px at 2.5 frames per pixel gives 17 frames.
		long longDragFrames = (long) ((p_MouseEvent.getXOnScreen() - m_DragX) * m_FramesPerPixel);
		long longFrames = m_DragFrames + longDragFrames;
		if (m_DragMode == 2)
		{
			// The fade in is capped at the object's length. Example: with a length of 500, a drag
			// to 700 sets 500.
			m_LiveShowObjectInterface.getDescription().setFrameFadeInLength(Math.min(longFrames, m_LiveShowObjectInterface.getFrameLength()));
			// Fade lengths are written straight into the description, so the panel repaints itself
			// here.
			repaint();
		}
		else if (m_DragMode == 3)
		{
			//  the fade out grows to the left
			m_LiveShowObjectInterface.getDescription().setFrameFadeOutLength(Math.min(m_DragFrames - longDragFrames, m_LiveShowObjectInterface.getFrameLength()));
			repaint();
		}
		else if (m_DragMode == 1)
		{
			// The panel is not moved here. Its place changes only when calculatePaint runs again.
			m_LiveShowObjectInterface.setFrameLength(longFrames);
		}
		else
		{
			m_LiveShowObjectInterface.setFrameStart(longFrames);
		}
	}

	//  ##########################################################################
	/**
	*  get the live show object interface
	*  @param  void
	*  @return LiveShowObjectInterface the live show object interface
	*/
	public LiveShowObjectInterface getLiveShowObjectInterface()
	{
		return m_LiveShowObjectInterface;
	}

	//  ##########################################################################
	/**
	*  place of the panel in its view, as calculated by calculatePaint
	*  @param  void
	*  @return AbsoluteConstraints x, y, width, height
	*/
	public AbsoluteConstraints getAbsoluteConstraints()
	{
		return m_AbsoluteConstraints;
	}

	//  ##########################################################################
	/**
	*  place the panel in a view that shows a range of frames
	*  @param  p_ViewVisibleFrameStart first frame shown
	*  @param  p_ViewVisibleFrameEnd last frame shown
	*  @param  p_ViewWidth view width
	*  @param  p_ViewHeight view height
	*  @return AbsoluteConstraints the place
	*/
	public AbsoluteConstraints layoutInView(long p_ViewVisibleFrameStart, long p_ViewVisibleFrameEnd, int p_ViewWidth, int p_ViewHeight)
	{
		calculatePaint(p_ViewVisibleFrameStart, p_ViewVisibleFrameEnd, p_ViewWidth, p_ViewHeight);
		return m_AbsoluteConstraints;
	}

	//  ##########################################################################
	/**
	*  calculate the place of the panel and its visible part
	*  @param  p_ViewVisibleFrameStart first frame shown
	*  @param  p_ViewVisibleFrameEnd last frame shown
	*  @param  p_ViewWidth view width
	*  @param  p_ViewHeight view height
	*  @return void
	*/
	protected void calculatePaint(long p_ViewVisibleFrameStart, long p_ViewVisibleFrameEnd, int p_ViewWidth, int p_ViewHeight)
	{
		m_ViewVisibleFrameStart = p_ViewVisibleFrameStart;
		m_ViewVisibleFrameEnd = p_ViewVisibleFrameEnd;
		// Math.max keeps a zero view width from dividing by zero. Example: frames 0 to 48000 over
		// 480 px give 100 frames per pixel.
		m_FramesPerPixel = (double) (p_ViewVisibleFrameEnd - p_ViewVisibleFrameStart) / Math.max(1, p_ViewWidth);
		// x is negative when the object starts before the shown range. Example: start 12000, view
		// from 10000 at 100 frames per pixel gives x 20.
		m_AbsoluteConstraints.x = (int) ((m_LiveShowObjectInterface.getFrameStart() - p_ViewVisibleFrameStart) / m_FramesPerPixel);
		m_AbsoluteConstraints.y = 0;
		// The width is at least 4 px, so even a very short object keeps an area that can be
		// clicked.
		m_AbsoluteConstraints.width = Math.max(4, getInsidePositionX(m_LiveShowObjectInterface.getFrameLength()));
		m_AbsoluteConstraints.height = p_ViewHeight;
		// The visible part is in panel coordinates. Example: x -30, width 100 and view width 480
		// give a visible part from 30 to 100.
		m_VisibleStartX = Math.max(0, -m_AbsoluteConstraints.x);
		m_VisibleEndX = Math.min(m_AbsoluteConstraints.width, p_ViewWidth - m_AbsoluteConstraints.x);
	}

	//  ##########################################################################
	/**
	*  x inside the panel of a frame counted from the object's start
	*  @param  p_Frames the frames
	*  @return int the x
	*/
	public int getInsidePositionX(long p_Frames)
	{
		// The result is truncated, so this is not an exact inverse of getPositionFrame. Example:
		// 150 frames at 100 frames per pixel give x 1, which maps back to 100 frames.
		return (int) (p_Frames / m_FramesPerPixel);
	}

	//  ##########################################################################
	/**
	*  frame counted from the object's start at an x inside the panel
	*  @param  p_X the x
	*  @return long the frames
	*/
	public long getPositionFrame(int p_X)
	{
		return (long) (p_X * m_FramesPerPixel);
	}

	//  ##########################################################################
	/**
	*  take the tooltip of the object
	*  @param  void
	*  @return void
	*/
	public void createToolTipText()
	{
		setToolTipText(m_LiveShowObjectInterface.getToolTipText());
	}

	//  ##########################################################################
	/**
	*  paint the background, the fades, the name and the data
	*  @param  p_Graphics the graphics
	*  @return void
	*/
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		super.paintComponent(p_Graphics);
		int intWidth = getWidth();
		int intHeight = getHeight();
		p_Graphics.setColor(Color.DARK_GRAY);
		int intFadeIn = getInsidePositionX(m_LiveShowObjectInterface.getDescription().getFrameFadeInLength());
		int intFadeOut = getInsidePositionX(m_LiveShowObjectInterface.getDescription().getFrameFadeOutLength());
		// The ramps run from the bottom corners to the top at the fade length. A fade of 0 draws a
		// vertical line on the edge.
		p_Graphics.drawLine(0, intHeight, intFadeIn, 0);
		p_Graphics.drawLine(intWidth - intFadeOut, 0, intWidth, intHeight);
		// The text starts at the visible start, so it stays on screen when the left part of the
		// panel lies outside the view.
		p_Graphics.drawString(m_LiveShowObjectInterface.getName() + " " + m_LiveShowObjectInterface.getDescription().getSourceName(), m_VisibleStartX + 4, 12);
		paintData((Graphics2D) p_Graphics, intWidth, intHeight, m_VisibleStartX, m_VisibleEndX, m_ViewVisibleFrameStart, m_ViewVisibleFrameEnd, false, false);
		if (m_LiveShowObjectInterface.getSelected())
		{
			p_Graphics.setColor(Color.WHITE);
			// The rectangle is inset 1 px, inside the outline that paintData draws.
			p_Graphics.drawRect(1, 1, intWidth - 3, intHeight - 3);
		}
	}

	//  ##########################################################################
	/**
	*  paint what the object holds: here its outline
	*  @param  p_Graphics2D graphics
	*  @param  p_ContainerViewWidth panel width
	*  @param  p_Height height
	*  @param  p_VisibleStartX visible start x
	*  @param  p_VisibleEndX visible end x
	*  @param  p_VisibleStartFrame first frame of the view
	*  @param  p_VisibleEndFrame last frame of the view
	*  @param  p_RedrawWidth true: the width is new
	*  @param  p_RedrawHeight true: the height is new
	*  @return void
	*/
	public void paintData(Graphics2D p_Graphics2D, int p_ContainerViewWidth, int p_Height, int p_VisibleStartX, int p_VisibleEndX, long p_VisibleStartFrame, long p_VisibleEndFrame, boolean p_RedrawWidth, boolean p_RedrawHeight)
	{
		p_Graphics2D.setColor(m_ColorOutline);
		p_Graphics2D.drawRect(p_VisibleStartX, 0, p_VisibleEndX - p_VisibleStartX - 1, p_Height - 1);
	}

	//  ##########################################################################
	/**
	*  stop listening to the object
	*  @param  void
	*  @return void
	*/
	public void close()
	{
		m_LiveShowObjectInterface.removeLiveShowObjectListener(this);
	}

	//  ##########################################################################
	/**
	*  a setting changed: new tooltip and painting
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_LiveShowObjectDescription its description
	*  @return void
	*/
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		createToolTipText();
		repaint();
	}

	//  ##########################################################################
	/**
	*  event object volume changed
	*  @param  p_LiveShowObjectInterface live show object interface
	*  @param  p_Volume volume
	*  @return void
	*/
	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
	{
		repaint();
	}

	//  ##########################################################################
	/**
	*  event object additional changed
	*  @param  p_LiveShowObjectInterface live show object interface
	*  @param  p_LiveShowObjectDescription live show object description
	*  @return void
	*/
	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		repaint();
	}

	//  ##########################################################################
	/**
	*  the object closed; the view takes the panel away
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}

	//  ##########################################################################
	/**
	*  event object selection
	*  @param  p_LiveShowObjectInterface live show object interface
	*  @param  p_IsSelected is selected
	*  @param  p_Added added
	*  @return void
	*/
	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
	{
		repaint();
	}
}
