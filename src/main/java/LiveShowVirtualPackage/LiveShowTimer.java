//  framework: the one timer of the VIPs: knows them and refreshes their views
package LiveShowVirtualPackage;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;

import javax.swing.Timer;

public class LiveShowTimer
{
	private static LiveShowTimer s_SelfReference;

	private final ArrayList<LiveShowVIP> m_LiveShowVIPs = new ArrayList<LiveShowVIP>();
	//  repaints the play cursors 20 times a second
	private final Timer m_Timer = new Timer(50, e -> refreshCursors());

	//  ##########################################################################
	/**
	*  the timer
	*  @param  void
	*  @return LiveShowTimer the one instance
	*/
	public static synchronized LiveShowTimer selfReference()
	{
		if (s_SelfReference == null)
		{
			s_SelfReference = new LiveShowTimer();
		}
		return s_SelfReference;
	}

	//  ##########################################################################
	/**
	*  add a VIP; the timer runs while it knows one and there is a screen
	*  @param  p_LiveShowVIP the VIP
	*  @return void
	*/
	public synchronized void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		if (!m_LiveShowVIPs.contains(p_LiveShowVIP))
		{
			m_LiveShowVIPs.add(p_LiveShowVIP);
		}
		if (!GraphicsEnvironment.isHeadless())
		{
			m_Timer.start();
		}
	}

	//  ##########################################################################
	/**
	*  remove a VIP
	*  @param  p_LiveShowVIP the VIP
	*  @return void
	*/
	public synchronized void removeLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		m_LiveShowVIPs.remove(p_LiveShowVIP);
		if (m_LiveShowVIPs.isEmpty())
		{
			m_Timer.stop();
		}
	}

	//  ##########################################################################
	/**
	*  copy of the VIPs
	*  @param  void
	*  @return ArrayList<LiveShowVIP> the VIPs
	*/
	public synchronized ArrayList<LiveShowVIP> getLiveShowVIPs()
	{
		return new ArrayList<LiveShowVIP>(m_LiveShowVIPs);
	}

	//  ##########################################################################
	/**
	*  repaint the play cursors of the VIPs
	*  @param  void
	*  @return void
	*/
	private void refreshCursors()
	{
		for (LiveShowVIP o_LiveShowVIP : getLiveShowVIPs())
		{
			o_LiveShowVIP.refreshCursor();
		}
	}
}
