//  framework: mouse adapter that hands a click on only after the double click time, with its final click count
package SwingComponents;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.Timer;

public class MouseAdapter_Delayed extends MouseAdapter
{
	private final Timer		m_Timer_Clicked;
	private MouseEvent		m_MouseEvent_Clicked;

	//  ##########################################################################
	/**
	*  creates the adapter; the delay is the system's double click time
	*/
	public MouseAdapter_Delayed()
	{
		Object o_Interval = Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
		m_Timer_Clicked = new Timer(o_Interval instanceof Integer ? (Integer) o_Interval : 300, o_ActionEvent -> mouseClicked_Delayed(m_MouseEvent_Clicked));
		m_Timer_Clicked.setRepeats(false);
	}

	//  ##########################################################################
	/**
	*  keeps the click and waits whether another follows: only the last one is handed on
	*  @param  p_MouseEvent the click
	*/
	@Override
	public void mouseClicked(MouseEvent p_MouseEvent)
	{
		m_MouseEvent_Clicked = p_MouseEvent;
		m_Timer_Clicked.restart();
	}

	//  ##########################################################################
	/**
	*  hands the event on
	*  @param  p_MouseEvent the event
	*/
	@Override
	public void mousePressed(MouseEvent p_MouseEvent)
	{
		mousePressed_Delayed(p_MouseEvent);
	}

	//  ##########################################################################
	/**
	*  hands the event on
	*  @param  p_MouseEvent the event
	*/
	@Override
	public void mouseReleased(MouseEvent p_MouseEvent)
	{
		mouseReleased_Delayed(p_MouseEvent);
	}

	//  ##########################################################################
	/**
	*  hands the event on
	*  @param  p_MouseEvent the event
	*/
	@Override
	public void mouseEntered(MouseEvent p_MouseEvent)
	{
		mouseEntered_Delayed(p_MouseEvent);
	}

	//  ##########################################################################
	/**
	*  hands the event on
	*  @param  p_MouseEvent the event
	*/
	@Override
	public void mouseExited(MouseEvent p_MouseEvent)
	{
		mouseExited_Delayed(p_MouseEvent);
	}

	//  ##########################################################################
	/**
	*  hands the event on
	*  @param  p_MouseEvent the event
	*/
	@Override
	public void mouseDragged(MouseEvent p_MouseEvent)
	{
		mouseDragged_Delayed(p_MouseEvent);
	}

	//  ##########################################################################
	/**
	*  hands the event on
	*  @param  p_MouseEvent the event
	*/
	@Override
	public void mouseMoved(MouseEvent p_MouseEvent)
	{
		mouseMoved_Delayed(p_MouseEvent);
	}

	//  ##########################################################################
	/**
	*  the last click of a series, after the double click time; for subclasses
	*  @param  p_MouseEvent the click with the final click count
	*/
	public void mouseClicked_Delayed(MouseEvent p_MouseEvent)
	{
	}

	//  ##########################################################################
	/**
	*  mouse pressed; for subclasses
	*  @param  p_MouseEvent the event
	*/
	public void mousePressed_Delayed(MouseEvent p_MouseEvent)
	{
	}

	//  ##########################################################################
	/**
	*  mouse released; for subclasses
	*  @param  p_MouseEvent the event
	*/
	public void mouseReleased_Delayed(MouseEvent p_MouseEvent)
	{
	}

	//  ##########################################################################
	/**
	*  mouse entered; for subclasses
	*  @param  p_MouseEvent the event
	*/
	public void mouseEntered_Delayed(MouseEvent p_MouseEvent)
	{
	}

	//  ##########################################################################
	/**
	*  mouse exited; for subclasses
	*  @param  p_MouseEvent the event
	*/
	public void mouseExited_Delayed(MouseEvent p_MouseEvent)
	{
	}

	//  ##########################################################################
	/**
	*  mouse dragged; for subclasses
	*  @param  p_MouseEvent the event
	*/
	public void mouseDragged_Delayed(MouseEvent p_MouseEvent)
	{
	}

	//  ##########################################################################
	/**
	*  mouse moved; for subclasses
	*  @param  p_MouseEvent the event
	*/
	public void mouseMoved_Delayed(MouseEvent p_MouseEvent)
	{
	}

	//  ##########################################################################
	/**
	*  waits a while (e.g. to thin out drag events)
	*  @param  p_Milliseconds the time to wait
	*/
	protected void sleep(int p_Milliseconds)
	{
		try
		{
			Thread.sleep(p_Milliseconds);
		}
		catch (InterruptedException o_Exception)
		{
			Thread.currentThread().interrupt();
		}
	}

	//  ##########################################################################
	/**
	*  a copy of a mouse event to hand on to other listeners
	*  @param  p_Component the source
	*  @param  p_ID the event id
	*  @param  p_When the time
	*  @param  p_Modifiers the modifiers
	*  @param  p_X the x position
	*  @param  p_Y the y position
	*  @param  p_XOnScreen the x position on the screen
	*  @param  p_YOnScreen the y position on the screen
	*  @param  p_ClickCount the click count
	*  @param  p_PopupTrigger whether it opens a popup
	*  @param  p_Button the button
	*  @return MouseEvent the event
	*/
	public static MouseEvent createMouseEvent(Component p_Component, int p_ID, long p_When, int p_Modifiers, int p_X, int p_Y, int p_XOnScreen, int p_YOnScreen, int p_ClickCount, boolean p_PopupTrigger, int p_Button)
	{
		return new MouseEvent(p_Component, p_ID, p_When, p_Modifiers, p_X, p_Y, p_XOnScreen, p_YOnScreen, p_ClickCount, p_PopupTrigger, p_Button);
	}
}
