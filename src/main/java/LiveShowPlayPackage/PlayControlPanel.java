//  framework: buttons that play, pause, stop and rewind the plays of a synchronizer, and the time of its plays
package LiveShowPlayPackage;

import LiveShowObjectPackage.LiveShowObject;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * One label shows the time of whichever added play last moved its cursor. The background shows the
 * last start, pause or stop event heard from any of them.
 */
public class PlayControlPanel extends JPanel implements PlayListener
{
	private final static String[] s_ButtonTexts = { "Play", "Pause", "Stop", "Rewind" };

	private final JLabel m_JLabel_Time = new JLabel("0:00:00.000");

	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_PlaySynchronizer the synchronizer the buttons act on
	*  @param  p_Axis BoxLayout axis: 0 in a row, 1 in a column
	*  @param  p_ShowButtons show play, pause, stop, rewind; further flags are for buttons this panel does not offer
	*/
	public PlayControlPanel(Play.PlaySynchronizer p_PlaySynchronizer, int p_Axis, boolean... p_ShowButtons)
	{
		setLayout(new BoxLayout(this, p_Axis));
		Runnable[] o_Actions = { p_PlaySynchronizer::actionPlay, p_PlaySynchronizer::actionPlayPause, p_PlaySynchronizer::actionPlayStop, p_PlaySynchronizer::actionPlayRewind };
		for (int intButton = 0; intButton < s_ButtonTexts.length; intButton++)
		{
			// Flags map to Play, Pause, Stop and Rewind in that order. A missing flag hides its
			// button, so (true, false) shows only Play.
			if ((intButton < p_ShowButtons.length) && p_ShowButtons[intButton])
			{
				// The loop index is not effectively final, so the action is taken into a local for
				// the lambda to capture.
				Runnable o_Action = o_Actions[intButton];
				JButton o_JButton = new JButton(s_ButtonTexts[intButton]);
				o_JButton.addActionListener(e -> o_Action.run());
				add(o_JButton);
			}
		}
		add(m_JLabel_Time);
	}

	//  ##########################################################################
	/**
	*  show the time of a play, in its color
	*  @param  p_Play the play
	*  @return void
	*/
	public void addPlay(Play p_Play)
	{
		p_Play.addPlayListener(this);
		if (p_Play.m_Color != null)
		{
			// Each added play with a color recolors the label, so the last one wins. A null color
			// keeps the current one.
			m_JLabel_Time.setForeground(p_Play.m_Color.darker());
		}
	}

	//  ##########################################################################
	/**
	*  show the time of the play cursor
	*  @param  p_Play the play
	*  @param  p_OldPlayCursor old position
	*  @param  p_PlayCursor new position
	*  @return void
	*/
	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
	{
		// Frames times milliseconds per frame: 96000 frames at 1000/48000 ms give 2000 ms.
		long longMilliseconds = (long) (p_PlayCursor * p_Play.getPlayable().getFrameTime());
		// Cursor events may come from the play's thread, so the label is set on the Swing event
		// thread. The time is computed first, so the label shows the cursor of this event.
		SwingUtilities.invokeLater(() -> m_JLabel_Time.setText(LiveShowObject.getTimeStringFromMillis(longMilliseconds)));
	}

	//  ##########################################################################
	/**
	*  show that the play plays
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayStart(Play p_Play)
	{
		SwingUtilities.invokeLater(() -> setBackground(Color.GREEN.darker()));
	}

	//  ##########################################################################
	/**
	*  show that the play stopped
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayStop(Play p_Play)
	{
		// A null background makes the panel take its parent's background again.
		SwingUtilities.invokeLater(() -> setBackground(null));
	}

	//  ##########################################################################
	/**
	*  show that the play paused
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayPause(Play p_Play)
	{
		SwingUtilities.invokeLater(() -> setBackground(Color.ORANGE));
	}

	//  ##########################################################################
	/**
	*  the panel lets every read happen
	*  @param  p_Play the play
	*  @param  p_FrameStart first frame
	*  @param  p_FramesToRead frames to read
	*  @return long p_FramesToRead
	*/
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
	{
		return p_FramesToRead;
	}
}
