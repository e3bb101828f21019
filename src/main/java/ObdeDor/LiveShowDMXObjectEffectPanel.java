/*
 * Draws a translucent strip over a DMX object's panel that shows the object's effect timing and
 * lets the user drag four handles to change the effect delay and the step duration. The parent
 * LiveShowDMXObjectPanel converts between frames and pixels in both directions: getPositionFrame
 * turns a drag point into a frame, and getInsidePositionX turns frames back into handle positions
 * and separator lines. Each drag event calls startUndoAction and then a setter on the object, and
 * mouse release calls endUndoAction and then setConstraintsParent to reposition the handles.
 * refresh keeps the property listener attached to the object's current effect, and each change
 * event from that effect leads back to refresh and a repaint. The flag m_EffectLastLoopDragging is
 * shared between the drag handler and setConstraintsParent, and it freezes the loop index of the
 * last handle while that handle is dragged.
 */
package ObdeDor;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXObjectPanel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowVirtualPackage.LiveShowVIP;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.GraphicsTools;
import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel for showing and editing the DMX effect of a DMX object
 */
@SuppressWarnings("serial")
public class LiveShowDMXObjectEffectPanel extends JPanel implements PropertyChangeListener
{
// <editor-fold desc="values">
	public static int s_Height = 16;
	/**
	 * Loop index where the middle handle sits. It multiplies the duration when the handle is
	 * placed and divides the pointer movement while it is dragged, so the handle moves eight
	 * frames for each frame of duration change.
	 */
	public static int s_MiddleLoopPosition = 8;

	/* background */
	public Color m_ColorBackground_Transparent;
// </editor-fold>
	
// <editor-fold desc="members">
	/** related objects */
	private LiveShowDMXObject m_LiveShowDMXObject;
	/**
	 * Supplies the frame/pixel conversions that every position in this panel goes through.
	 */
	private LiveShowDMXObjectPanel m_LiveShowDMXObjectPanel;
	/**
	 * The effect this panel is currently registered on. refresh compares it by identity with the
	 * object's effect to decide whether to move the listener.
	 */
	private DMXEffect m_DMXEffect;
	
	/** constraints */
	private AbsoluteConstraints m_AbsoluteConstraints;
	/** Components */
	private JLabelBackground m_JLabel_EffectDelay;
	private JLabelBackground m_JLabel_EffectFirstLoop;
	private JLabelBackground m_JLabel_EffectMiddleLoop;
	private JLabelBackground m_JLabel_EffectLastLoop;

	/**
	 * Loop index N that the last handle is drawn at. setConstraintsParent recomputes it unless a
	 * drag of that handle is in progress, and the last-loop drag divides by it.
	 */
	private long m_EffectLastLoopPosition;
	/**
	 * True from the first drag event on the last handle until any handle is released. It keeps N
	 * fixed, because a change of N mid-drag would change both the handle's anchor and the drag
	 * divisor.
	 */
	private boolean m_EffectLastLoopDragging;
	/**
	 * Per-handle constraints, each s_Height square. Only their x fields change after construction,
	 * and AbsoluteLayout reads them on revalidate.
	 */
	private AbsoluteConstraints m_Delay_AbsoluteConstraints;
	private AbsoluteConstraints m_FirstLoop_AbsoluteConstraints;
	private AbsoluteConstraints m_MiddleLoop_AbsoluteConstraints;
	private AbsoluteConstraints m_LastLoop_AbsoluteConstraints;
	
	/** mouse events */
	private MouseAdapter_Delayed m_MouseAdapter_Delayed;

	/** repaint */
	private Runnable m_RunnableRepaint;
// </editor-fold>

// <editor-fold desc="init">
// <editor-fold desc="general">
	public LiveShowDMXObjectEffectPanel(LiveShowDMXObjectPanel p_LiveShowDMXObject)
	{
		/* Initialize members */
		initMembers();

		/* Set related object */
		m_LiveShowDMXObjectPanel = p_LiveShowDMXObject;
		// The cast expects the parent panel's object to be a LiveShowDMXObject, and any other type
		// throws ClassCastException here.
		m_LiveShowDMXObject = (LiveShowDMXObject) p_LiveShowDMXObject.getLiveShowObjectInterface();

		/* Initialize and add components */
		initComponents();

		/* Register language listener */
		LiveLanguage.addLanguageListener(this, null);

		/* refresh */
		refresh();
	}

	/**
	 * Must run before refresh in the constructor, because refresh may hand m_RunnableRepaint to
	 * the event queue.
	 */
	private void initMembers()
	{
		// Starting at null makes the first refresh see a difference and register the listener if
		// the object already has an effect.
		m_DMXEffect = null;
		m_EffectLastLoopDragging = false;

		// A single runnable is reused so that refreshes from other threads can queue a repaint on
		// the event thread.
		m_RunnableRepaint = new Runnable()
		{
			@Override
			public void run()
			{
				/* repaint */
				repaint();
			}
		};
	}

	private void initComponents()
	{
		/* set panel */
		setBackground(Color.YELLOW);
		// With opaque false, super.paintComponent leaves the background unpainted, and
		// paintComponent fills it with the translucent colour instead.
		setOpaque(false);
		// AbsoluteLayout keeps a reference to each constraints object passed to add, so
		// setConstraintsParent can move a handle by editing x and calling revalidate.
		setLayout(new AbsoluteLayout());

	// <editor-fold desc="constraints">
		m_AbsoluteConstraints = new AbsoluteConstraints(0, 0, 0, 0);
		// Width stays 0 until setConstraintsParent copies it from the parent, and until then
		// paintComponent fills nothing.
		m_AbsoluteConstraints.height = s_Height;
		
		m_Delay_AbsoluteConstraints = new AbsoluteConstraints(0, 0, 0, 0);
		m_Delay_AbsoluteConstraints.height = s_Height;
		m_Delay_AbsoluteConstraints.width = s_Height;
		
		m_FirstLoop_AbsoluteConstraints = new AbsoluteConstraints(0, 0, 0, 0);
		m_FirstLoop_AbsoluteConstraints.height = s_Height;
		m_FirstLoop_AbsoluteConstraints.width = s_Height;

		m_MiddleLoop_AbsoluteConstraints = new AbsoluteConstraints(0, 0, 0, 0);
		m_MiddleLoop_AbsoluteConstraints.height = s_Height;
		m_MiddleLoop_AbsoluteConstraints.width = s_Height;

		m_LastLoop_AbsoluteConstraints = new AbsoluteConstraints(0, 0, 0, 0);
		m_LastLoop_AbsoluteConstraints.height = s_Height;
		m_LastLoop_AbsoluteConstraints.width = s_Height;
	// </editor-fold>

	// <editor-fold desc="labels">
		m_JLabel_EffectDelay = new JLabelBackground();

		m_JLabel_EffectDelay.setBackgroundOpaque(true);
		m_JLabel_EffectDelay.setBackgroundStyle(3);
		m_JLabel_EffectDelay.setBackgroundImage(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Resize_Horizontal_Green_32.png")).getImage());
		m_JLabel_EffectDelay.setBackground(Color.RED);
		// The delay handle shows a west-resize cursor, while the three loop handles use
		// east-resize.
		m_JLabel_EffectDelay.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));

		add(m_JLabel_EffectDelay, m_Delay_AbsoluteConstraints);

		m_JLabel_EffectFirstLoop = new JLabelBackground();

		m_JLabel_EffectFirstLoop.setBackgroundOpaque(true);
		m_JLabel_EffectFirstLoop.setBackgroundStyle(3);
		m_JLabel_EffectFirstLoop.setBackgroundImage(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Resize_Horizontal_Blue_32.png")).getImage());
		m_JLabel_EffectFirstLoop.setBackground(Color.RED);
		m_JLabel_EffectFirstLoop.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

		add(m_JLabel_EffectFirstLoop, m_FirstLoop_AbsoluteConstraints);

		m_JLabel_EffectMiddleLoop = new JLabelBackground();

		m_JLabel_EffectMiddleLoop.setBackgroundOpaque(true);
		m_JLabel_EffectMiddleLoop.setBackgroundStyle(3);
		m_JLabel_EffectMiddleLoop.setBackgroundImage(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Resize_Horizontal_Blue_32.png")).getImage());
		m_JLabel_EffectMiddleLoop.setBackground(Color.RED);
		m_JLabel_EffectMiddleLoop.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

		add(m_JLabel_EffectMiddleLoop, m_MiddleLoop_AbsoluteConstraints);

		m_JLabel_EffectLastLoop = new JLabelBackground();

		m_JLabel_EffectLastLoop.setBackgroundOpaque(true);
		m_JLabel_EffectLastLoop.setBackgroundStyle(3);
		m_JLabel_EffectLastLoop.setBackgroundImage(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Resize_Horizontal_Blue_32.png")).getImage());
		m_JLabel_EffectLastLoop.setBackground(Color.RED);
		m_JLabel_EffectLastLoop.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

		add(m_JLabel_EffectLastLoop, m_LastLoop_AbsoluteConstraints);
	// </editor-fold>

	// <editor-fold desc="mouse events">
		m_MouseAdapter_Delayed = new MouseAdapter_Delayed()
		{

			// One handler serves all four labels. Each branch tests e.getSource(), so only the
			// branch for the dragged label changes a value.
			@Override
			public void mouseDragged_Delayed(MouseEvent e)
			{
				/* check */
				LiveShowDMXObject o_LiveShowObjectDMXObject = m_LiveShowDMXObject;
				// These checks return before any undo action is started, so a drag without an
				// object, effect or VIP records nothing.
				if (o_LiveShowObjectDMXObject == null)
					return;
				DMXEffect o_DMXEffect = o_LiveShowObjectDMXObject.getDMXEffect();
				if (o_DMXEffect == null)
					return;
				
				LiveShowVIP o_LiveShowVIP = o_LiveShowObjectDMXObject.getLiveShowVIP();
				if(o_LiveShowVIP == null)
					return;

				/* start undo action before the first change */
				startUndoAction(14, LiveShowUndo.ACTION_PARAMCHANGE_STRING);

				/* Delay */
				sleep(20);

				/* check point sync */
				int intX = e.getPoint().x;
				
				/* check Do effect sync */
				if (e.getSource() == m_JLabel_EffectDelay)
				{
					/*
					 * calculate new effect delay
					 */
					int intTransferredX = intX + m_Delay_AbsoluteConstraints.x;
					
					// The event x is relative to the label, so adding the label's x gives a panel
					// coordinate. This is turned into a frame, then made relative to the object's
					// start by subtracting the start offset.
					long longFrames = m_LiveShowDMXObjectPanel.getPositionFrame(intTransferredX) - o_LiveShowObjectDMXObject.getFrameStartOffset();

					long longDelay = o_LiveShowObjectDMXObject.getDMXEffectDelay();
					long longFramesOld = longDelay;

					// Adding (pointer − old) to old leaves the delay at the pointer frame. For
					// example, delay 100 and pointer frame 130 give 130. The result is capped at
					// the object's frame length.
					longDelay += (longFrames - longFramesOld);
					
					if(longDelay > o_LiveShowObjectDMXObject.getFrameLength())
						longDelay = o_LiveShowObjectDMXObject.getFrameLength();

					/* set new delay */
					o_LiveShowObjectDMXObject.setDMXEffectDelay(longDelay);
				}

				if (e.getSource() == m_JLabel_EffectFirstLoop)
				{
					/*
					 * calculate new effect first loop
					 */
					int intTransferredX = intX + m_FirstLoop_AbsoluteConstraints.x;
					
					long longFrames = m_LiveShowDMXObjectPanel.getPositionFrame(intTransferredX) - o_LiveShowObjectDMXObject.getFrameStartOffset();

					long longDelay = o_LiveShowObjectDMXObject.getDMXEffectDelay();
					long longDuration = o_LiveShowObjectDMXObject.getDMXEffectDuration();
					// The first handle marks delay + duration, so the new duration is pointer −
					// delay. For example, delay 100, duration 50 and pointer 180 give old = 150
					// and a duration of 80. The cap keeps delay + duration within the frame
					// length.
					long longFramesOld = longDelay + longDuration;

					longDuration += (longFrames - longFramesOld);

					if(longDuration + longDelay > o_LiveShowObjectDMXObject.getFrameLength())
						longDuration = o_LiveShowObjectDMXObject.getFrameLength() - longDelay;

					/* set new duration */
					o_LiveShowObjectDMXObject.setDMXEffectDuration(longDuration);
				}

				if (e.getSource() == m_JLabel_EffectMiddleLoop)
				{
					/*
					 * calculate new effect middle loop
					 */
					int intTransferredX = intX + m_MiddleLoop_AbsoluteConstraints.x;
					
					long longFrames = m_LiveShowDMXObjectPanel.getPositionFrame(intTransferredX) - o_LiveShowObjectDMXObject.getFrameStartOffset();

					long longDelay = o_LiveShowObjectDMXObject.getDMXEffectDelay();
					long longDuration = o_LiveShowObjectDMXObject.getDMXEffectDuration();
					// The handle marks delay + duration × 8, so the pointer movement is split
					// across eight loops. For example, delay 0, duration 10 and pointer 96 give
					// old = 80, 16 / 8 = 2, and a duration of 12. Integer division drops
					// remainders, so pointer 87 leaves the duration at 10.
					long longFramesOld = longDelay + (longDuration * s_MiddleLoopPosition);

					longDuration += (longFrames - longFramesOld) / s_MiddleLoopPosition;

					if(longDuration + longDelay > o_LiveShowObjectDMXObject.getFrameLength())
						longDuration = o_LiveShowObjectDMXObject.getFrameLength() - longDelay;

					/* set new duration */
					o_LiveShowObjectDMXObject.setDMXEffectDuration(longDuration);
				}

				// The last handle marks delay + duration × N. Math.max avoids dividing by zero
				// when N is 0, and in that case the whole movement is added to the duration. For
				// example, N 4, delay 0, duration 25 and pointer 120 give old = 100, 20 / 4 = 5,
				// and a duration of 30.
				if (e.getSource() == m_JLabel_EffectLastLoop)
				{
					/* keep the last loop position fixed while dragging */
					m_EffectLastLoopDragging = true;

					/*
					 * calculate new effect last loop
					 */
					int intTransferredX = intX + m_LastLoop_AbsoluteConstraints.x;
					
					long longFrames = m_LiveShowDMXObjectPanel.getPositionFrame(intTransferredX) - o_LiveShowObjectDMXObject.getFrameStartOffset();

					long longDelay = o_LiveShowObjectDMXObject.getDMXEffectDelay();
					long longDuration = o_LiveShowObjectDMXObject.getDMXEffectDuration();
					long longFramesOld = longDelay + (longDuration * m_EffectLastLoopPosition);

					// N is read from the field, which setConstraintsParent leaves unchanged while
					// m_EffectLastLoopDragging is set.
					longDuration += (longFrames - longFramesOld) / Math.max(1, m_EffectLastLoopPosition);

					if(longDuration + longDelay > o_LiveShowObjectDMXObject.getFrameLength())
						longDuration = o_LiveShowObjectDMXObject.getFrameLength() - longDelay;

					/* set new duration */
					o_LiveShowObjectDMXObject.setDMXEffectDuration(longDuration);
				}
				
			}

			@Override
			public void mouseReleased_Delayed(MouseEvent e)
			{
				// A release on any handle ends the gesture, even a click without a drag.
				// checkEndAction in the undo object decides whether anything is actually recorded.
				if (e.getSource() == m_JLabel_EffectDelay
						|| e.getSource() == m_JLabel_EffectFirstLoop
						|| e.getSource() == m_JLabel_EffectMiddleLoop
						|| e.getSource() == m_JLabel_EffectLastLoop)
				{
					m_EffectLastLoopDragging = false;

					// Uses the same action code 14 as the drag handler, so the end matches the
					// action started there. A release always reports success.
					endUndoAction(14, true);

					/* set constraints again */
					setConstraintsParent(m_AbsoluteConstraints);
				}
			}

		};

		// Both mouse and motion listeners are needed, because drag events come through the motion
		// listener and release events through the mouse listener.
		m_JLabel_EffectDelay.addMouseListener(m_MouseAdapter_Delayed);
		m_JLabel_EffectDelay.addMouseMotionListener(m_MouseAdapter_Delayed);
		
		m_JLabel_EffectFirstLoop.addMouseListener(m_MouseAdapter_Delayed);
		m_JLabel_EffectFirstLoop.addMouseMotionListener(m_MouseAdapter_Delayed);

		m_JLabel_EffectMiddleLoop.addMouseListener(m_MouseAdapter_Delayed);
		m_JLabel_EffectMiddleLoop.addMouseMotionListener(m_MouseAdapter_Delayed);

		m_JLabel_EffectLastLoop.addMouseListener(m_MouseAdapter_Delayed);
		m_JLabel_EffectLastLoop.addMouseMotionListener(m_MouseAdapter_Delayed);
	// </editor-fold>

		/* Popup */
		m_JLabel_EffectDelay.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		m_JLabel_EffectFirstLoop.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		m_JLabel_EffectMiddleLoop.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		m_JLabel_EffectLastLoop.setComponentPopupMenu(PopUpToolTip.getSelfReference());

	}
// </editor-fold>
	
	public void close()
	{
		// Undoes the constructor's registrations. Without this, the effect and the language
		// listener list keep references to this panel.
		m_JLabel_EffectDelay.setComponentPopupMenu(null);
		m_JLabel_EffectFirstLoop.setComponentPopupMenu(null);
		m_JLabel_EffectMiddleLoop.setComponentPopupMenu(null);
		m_JLabel_EffectLastLoop.setComponentPopupMenu(null);
		
		DMXEffect o_DMXEffect = m_DMXEffect;
		if(o_DMXEffect != null)
			o_DMXEffect.removePropertyChangeListener(this);
		
		LiveLanguage.removeLanguageListener(this);
	}
// </editor-fold>

	@Override
	public void setBackground(Color p_BackgroundColor)
	{
		super.setBackground(p_BackgroundColor);
		// Keeps the RGB of the new colour with alpha 100 of 255, which gives the translucent fill
		// painted in paintComponent.
		m_ColorBackground_Transparent = GraphicsTools.newColorSafe(p_BackgroundColor.getRed(), p_BackgroundColor.getGreen(), p_BackgroundColor.getBlue(), 100);
	}

// <editor-fold desc="getter & setter">
	public AbsoluteConstraints getConstraints()
	{
		// Returns the live constraints object that setConstraintsParent changes in place, not a
		// copy.
		return m_AbsoluteConstraints;
	}

	/**
	 * Only the width is taken from the argument, and height stays s_Height. Each handle is centred
	 * on its frame by subtracting s_Height / 2 = 8 pixels. Without an object or effect, only the
	 * width is updated.
	 */
	public void setConstraintsParent(AbsoluteConstraints p_AbsoluteConstraints)
	{
		if (p_AbsoluteConstraints == null)
			return;

		/* resize complete panel */
		m_AbsoluteConstraints.x = 0;
		m_AbsoluteConstraints.y = 0;
		m_AbsoluteConstraints.width = p_AbsoluteConstraints.width;

		LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
		if (o_LiveShowDMXObject == null)
			return;

		/* check */
		DMXEffect o_DMXEffect = o_LiveShowDMXObject.getDMXEffect();
		if (o_DMXEffect == null)
			return;

		/*
		 * resize delay (=Delaytime)
		 */
		long longDelay = o_LiveShowDMXObject.getDMXEffectDelay();
		// Delay frames are relative to the object, so the start offset is added. For example,
		// delay 100 and offset 1000 give frame 1100, and if that maps to pixel 220 the handle x
		// becomes 212.
		long longFramePos = longDelay + o_LiveShowDMXObject.getFrameStartOffset();
		int intPosX = m_LiveShowDMXObjectPanel.getInsidePositionX(longFramePos) - s_Height / 2;
		m_Delay_AbsoluteConstraints.x = intPosX;

		/*
		 * resize first loop (= first step)
		 */
		long longDuration = o_LiveShowDMXObject.getDMXEffectDuration();
		// The end of the first loop, where the first-loop drag anchors.
		longFramePos = longDelay + longDuration + o_LiveShowDMXObject.getFrameStartOffset();
		intPosX = m_LiveShowDMXObjectPanel.getInsidePositionX(longFramePos) - s_Height / 2;
		m_FirstLoop_AbsoluteConstraints.x = intPosX;

		/*
		 * resize middle loop
		 */
		if(s_MiddleLoopPosition > o_LiveShowDMXObject.getDMXEffectLoops() && o_LiveShowDMXObject.getDMXEffectLoops() > 0)
			m_JLabel_EffectMiddleLoop.setVisible(false);
		else
		{
			// Reached when the loop count is 0 or less, or at least s_MiddleLoopPosition. A count
			// of 1 to 7 hides the handle, because that count has no eighth loop.
			longFramePos = longDelay + o_LiveShowDMXObject.getDMXEffectDuration() * s_MiddleLoopPosition + o_LiveShowDMXObject.getFrameStartOffset();
			intPosX = m_LiveShowDMXObjectPanel.getInsidePositionX(longFramePos) - s_Height / 2;
			m_MiddleLoop_AbsoluteConstraints.x = intPosX;

			/* set visible */
			m_JLabel_EffectMiddleLoop.setVisible(true);
		}
		
		/*
		 * resize last loop
		 */
		if(!m_EffectLastLoopDragging)
		{
			// N is the number of durations that fit after the delay, rounded half up. For example,
			// length 1000, delay 100 and duration 200 give 4.5 + 0.5, so N is 5. A duration of 0
			// gives 0. A positive loop count caps N, so 3 loops give 3.
			m_EffectLastLoopPosition = longDuration > 0 ? (long)((double)(o_LiveShowDMXObject.getFrameLength() - longDelay) / longDuration + 0.5) : 0;
			if(m_EffectLastLoopPosition > o_LiveShowDMXObject.getDMXEffectLoops() && o_LiveShowDMXObject.getDMXEffectLoops() > 0)
				m_EffectLastLoopPosition = o_LiveShowDMXObject.getDMXEffectLoops();
		}

		// The last handle's anchor uses the same formula the last-loop drag inverts.
		long longLastLoop = o_LiveShowDMXObject.getDMXEffectDuration() * m_EffectLastLoopPosition;
		longFramePos = longDelay + longLastLoop + o_LiveShowDMXObject.getFrameStartOffset();
		intPosX = m_LiveShowDMXObjectPanel.getInsidePositionX(longFramePos) - s_Height / 2;
		m_LastLoop_AbsoluteConstraints.x = intPosX;

		// Makes AbsoluteLayout re-read the changed x fields.
		revalidate();
	}
// </editor-fold>
	
// <editor-fold desc="undo">
	public void startUndoAction(int p_Action, String p_ActionString)
	{
		/* objects */
		LiveShowUndo o_LiveShowUndo = null;
		
		/* check undo option */
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowDMXObject;
		// Any missing link in the chain from object to VIP to undo object skips undo recording
		// silently.
		if(o_LiveShowObjectInterface == null)
			return;

		/* get LiveshowVIP object */
		LiveShowVIP o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
		if(o_LiveShowVIP == null)
			return;
		
		/* Get undo object */
		o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
		if(o_LiveShowUndo == null)
			return;
		
		/* check */
		if(o_LiveShowUndo.checkStartAction(p_Action))
		{
			/* create new status */
			LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
			// This status is built before the drag handler's first setter call, so it holds the
			// object as it was before that change.
			o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObjectInterface);
			
			/* start action */
			o_LiveShowUndo.startAction(p_Action, p_ActionString, o_LiveShowVIP, o_LiveShowVIPStatus);
		}
	}
	
	/**
	 * Mirrors startUndoAction. checkEndAction decides whether to close the action, and the status
	 * here is built after the drag's changes.
	 */
	public void endUndoAction(int p_Action, boolean p_Success)
	{
		/* objects */
		LiveShowUndo o_LiveShowUndo = null;
		
		/* check undo option */
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowDMXObject;
		if(o_LiveShowObjectInterface == null)
			return;

		/* get LiveshowVIP object */
		LiveShowVIP o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
		if(o_LiveShowVIP == null)
			return;
		
		/* Get undo object */
		o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
		if(o_LiveShowUndo == null)
			return;
		
		/* check */
		if(o_LiveShowUndo.checkEndAction(p_Action))
		{
			/* create new status */
			LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
			// Built from the object after the drag, so it holds the changed values.
			o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObjectInterface);
			
			/* end action */
			o_LiveShowUndo.endAction(p_Success, p_Action, o_LiveShowVIP, o_LiveShowVIPStatus);
		}
	}
// </editor-fold>

// <editor-fold desc="refresh">
	/**
	 * Update the effect listener and visibility and repaint
	 */
	public void refresh()
	{
		/* check DMXEffect */
		if(m_DMXEffect != m_LiveShowDMXObject.getDMXEffect())
		{
			// A replaced effect is detached first, so the panel listens only to the effect the
			// object holds now. The panel is hidden whenever that effect is null.
			if(m_DMXEffect != null)
				m_DMXEffect.removePropertyChangeListener(this);
			
			m_DMXEffect = m_LiveShowDMXObject.getDMXEffect();
			if(m_DMXEffect != null)
				m_DMXEffect.addPropertyChangeListener(this);
		}
		
		/* set visible */
		if(m_DMXEffect == null)
			setVisible(false);
		else
			setVisible(true);
		
		/* repaint */
		if (!SwingUtilities.isEventDispatchThread())
			EventQueueHandler.invokeLater(m_RunnableRepaint);
		else
			repaint();
	}

	/**
	 * Fills the strip, then draws a vertical line per step or per loop. Lines are green at the
	 * effect start, blue at loop boundaries, red at the last counted loop, and black otherwise.
	 */
	@Override
	public void paintComponent(Graphics p_Graphics)
	{
		/* check Graphics object */
		if (p_Graphics == null)
			return;

		// Because the panel is not opaque, this does not clear the area.
		super.paintComponent(p_Graphics);
		Graphics2D o_Graphics2D = (Graphics2D) p_Graphics;

		/* paint whole panel with transparent background */
		o_Graphics2D.setColor(m_ColorBackground_Transparent);
		// Uses the width stored by setConstraintsParent rather than the component's size.
		o_Graphics2D.fillRect(0, 0, m_AbsoluteConstraints.width, m_AbsoluteConstraints.height);

		LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
		if (o_LiveShowDMXObject == null)
			return;
		DMXEffect o_DMXEffect = m_DMXEffect;
		if(o_DMXEffect == null)
			return;

		/*
		 * --- Paint loop and step separation ---
		 */
		
		/* Check Ratio for jump steps or loops*/
		long longStepJump = 1;
		long longDelay = o_LiveShowDMXObject.getDMXEffectDelay();
		long longDuration = o_LiveShowDMXObject.getDMXEffectDuration();
		long longLoopCount = o_LiveShowDMXObject.getDMXEffectLoops();
		int intEffectMaxSteps = o_DMXEffect.getMaxStepCount();
		// Also guards the divisions by the step count that follow.
		if(intEffectMaxSteps <= 0)
			return;
		
		/* duration frames */
		long longDurationFrames = longDuration;

		/* start position frame */
		/* step take the delay time as offset */
		long longStartFrame = longDelay + o_LiveShowDMXObject.getFrameStartOffset();

		/* check if jump series will be needed cause of minimal distance */
		long longPixelDiff;
		long longStepFrames;
		
		/* step distance in frames */
		longStepFrames = (long)((double)longDurationFrames / (double)intEffectMaxSteps + 0.5d);
		
		/* get difference in pixels for two steps */
		longPixelDiff = m_LiveShowDMXObjectPanel.getInsidePositionX(longStepFrames * 2) - m_LiveShowDMXObjectPanel.getInsidePositionX(longStepFrames);
		// The step length in frames is duration / steps rounded half up. For example, 100 / 8 =
		// 12.5 becomes 13. If two steps are 4 pixels apart or less, only loop boundaries are drawn
		// by jumping a whole loop's steps at once. If loops are that close too, nothing is drawn.
		if(longPixelDiff <= 4)
		{
			/* correct jump value for steps */
			longStepJump = intEffectMaxSteps;
			
			/* loop distance in frames */
			long longCorrectedStepFrames = (long)((double)longDurationFrames / (double)intEffectMaxSteps * intEffectMaxSteps + 0.5d);
		
			/* get difference in pixels for two loops */
			longPixelDiff = m_LiveShowDMXObjectPanel.getInsidePositionX(longCorrectedStepFrames * 2) - m_LiveShowDMXObjectPanel.getInsidePositionX(longCorrectedStepFrames);
			// longCorrectedStepFrames is one loop's length, roughly the duration.
			if(longPixelDiff <= 4)
				return;
		}
		
		/* Max Steps */
		long longStep = 0;
		long longStepsMax;
		// A positive loop count limits the steps to loops × steps. Otherwise −1 means the line
		// count is bounded only by the object's end.
		if(longLoopCount > 0)
			longStepsMax = longLoopCount * intEffectMaxSteps;
		else
			longStepsMax = -1;

		/* loop trough */
		long longStepFrame = longStartFrame;
		long longLoop = 1;
		o_Graphics2D.setColor(Color.BLACK);
		// The limit uses <=, so the boundary after the final loop is drawn too. For example, 2
		// loops of 4 steps give steps 0 to 8.
		while(((longStepsMax < 0 || longStep <= longStepsMax) && longStepFrame < o_LiveShowDMXObject.getFrameStartOffset() + o_LiveShowDMXObject.getFrameLength()))
		{
			/* set position */
			longStepFrame = longStartFrame + longStep * longStepFrames;

			/* color for loops and step */
			if(longStep == 0)
				o_Graphics2D.setColor(Color.GREEN);
			else
			{
				// A step equal to steps × current loop is a loop boundary. Each boundary raises
				// longLoop, so the next expected boundary moves one loop further.
				if(longStep == intEffectMaxSteps * longLoop)
				{
					if(longLoopCount != 0 && longLoop == longLoopCount)
						o_Graphics2D.setColor(Color.RED);
					else
						o_Graphics2D.setColor(Color.BLUE);
					longLoop++;
				}
			}

			/* paint line */
			int intPosX = m_LiveShowDMXObjectPanel.getInsidePositionX(longStepFrame);
			// Each line spans the full strip height.
			o_Graphics2D.drawLine(intPosX, 0, intPosX, s_Height);
			
			/* reset color */
			o_Graphics2D.setColor(Color.BLACK);
			
			/* increase step */
			longStep += longStepJump;
		}
	}
// </editor-fold>

// <editor-fold desc="events">
	/**
	 * Object was changed outside and must be refresh
	 *
	 * @param p_LiveShowObjectInterface
	 * @param p_LiveShowObjectDescription
	 */
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		/* check for object */
		if(p_LiveShowObjectInterface != m_LiveShowDMXObject)
			return;
		
		/* refresh */
		refresh();
	}
// </editor-fold>

// <editor-fold desc="event listener">
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Events from an effect this panel no longer tracks are ignored. refresh may run here off
		// the event thread, and it queues the repaint in that case.
		if(evt.getSource() == m_DMXEffect)
			refresh();
	}
// </editor-fold>
}
