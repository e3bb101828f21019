//  framework: plays a Playable in its own thread; a subclass reads and writes the frames against the clock
package LiveShowPlayPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import SynchronizationPackage.LiveCloseSemaphore;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * At most one play thread runs at a time, because letsRun joins the previous thread before it
 * starts a new one. The status moves between STOP, PAUSE, WAIT and PLAY.
 */
public abstract class Play implements Runnable
{
	public final static int STATUS_STOP = 0;
	public final static int STATUS_PAUSE = 1;
	public final static int STATUS_WAIT = 2;
	public final static int STATUS_PLAY = 3;

	protected Playable m_Playable;
	/**
	 * The caller's thread and the play thread both write this, so it is volatile.
	 */
	protected volatile int m_Status;
	//  true: the play thread ends after the running read
	protected volatile boolean m_StopFlag;
	/**
	 * The play thread writes this through setPlayCursorInternal while other threads read it.
	 */
	protected volatile long m_FramePlayCursor;
	protected long m_OldFramePlayCursor;
	protected long m_FrameEditCursor;
	//  frames read since the start of the clock, -1 before the first read
	protected long m_FramesRead;
	//  System.nanoTime of the first read
	protected long m_PlayStartTime;
	protected boolean m_HasOutputLine;
	protected boolean m_IsEditModeOn;
	protected boolean m_OverwriteManualValues;
	protected boolean m_PauseAfterFadeIn;
	protected boolean m_WaitForTrigger;
	protected Color m_Color;
	protected PlayJump m_ActualPlayJump;
	protected PlaySynchronizer m_PlaySynchronizer;
	protected volatile LiveShowSceneBridge m_WillStopAtSceneBridge;
	protected final LiveCloseSemaphore m_LiveCloseSemaphore;
	protected final ArrayList<PlayListener> m_PlayListeners = new ArrayList<PlayListener>();
	protected final Object m_SyncPlayListeners = new Object();
	protected final Object m_SyncJingles = new Object();
	//  jingles sorted by frame start, their play objects by object ID, and which of them sound
	protected final ArrayList<LiveShowObjectInterface> m_LiveShowObjects_Jingle = new ArrayList<LiveShowObjectInterface>();
	protected final HashMap<String, Playable.PlayObject> m_PlayObjects_Jingles = new HashMap<String, Playable.PlayObject>();
	protected final ArrayList<Playable.PlayObject> m_LiveShowObjects_JingleActive = new ArrayList<Playable.PlayObject>();
	protected final ArrayList<Playable.PlayObject> m_LiveShowObjects_JingleStopped = new ArrayList<Playable.PlayObject>();
	private Thread m_Thread;

	//  ##########################################################################
	/**
	*  constructor; a playable that is a PlayListener hears this play
	*  @param  p_Playable what is played
	*/
	public Play(Playable p_Playable)
	{
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
		// -1 marks that no read has happened yet. run turns it into 0 after the first read.
		m_FramesRead = -1;
		m_Playable = p_Playable;
		if (p_Playable instanceof PlayListener)
		{
			addPlayListener((PlayListener) p_Playable);
		}
	}

	//  ##########################################################################
	/**
	*  open the output
	*  @param  void
	*  @return boolean true if opened
	*/
	public abstract boolean createOutputLine();

	//  ##########################################################################
	/**
	*  read one buffer from the playable, write it out and wait for the clock; called by the play thread
	*  @param  void
	*  @return void
	*/
	protected abstract void fetchwriteData();

	//  ##########################################################################
	/**
	*  add an object played as a jingle beside the playable
	*  @param  p_LiveShowObjectInterface the jingle
	*  @return void
	*/
	public abstract void addLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface);

	//  ##########################################################################
	/**
	*  remove a jingle
	*  @param  p_LiveShowObjectInterface the jingle
	*  @return void
	*/
	public abstract void removeLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface);

	//  ##########################################################################
	/**
	*  the play thread: reads until stopped, paused or at the end of the playable
	*  @param  void
	*  @return void
	*/
	public void run()
	{
		// pause and stop set both the status and the flag, so the loop ends after the read that is
		// running.
		while ((m_StopFlag == false) && (m_Status == STATUS_PLAY))
		{
			fetchwriteData();
			if (m_FramesRead < 0)
			{
				//  the first read set the start time: from now on the clock counts
				m_FramesRead = 0;
			}
			// The loop also ends when setPlayable has set a null playable during play.
			if ((m_Playable == null) || (m_FramePlayCursor >= m_Playable.getFrameEndToPlay()))
			{
				break;
			}
		}
		// The status is still PLAY only when the loop ended by itself. pause and stop change the
		// status and fire their own events, so no event is fired twice.
		if (m_Status == STATUS_PLAY)
		{
			//  ended by itself
			m_Status = STATUS_STOP;
			reworkStop();
			fireEvent(STATUS_STOP);
		}
	}

	//  ##########################################################################
	/**
	*  start playing from the play cursor, or arm the play if it waits for a trigger
	*  @param  void
	*  @return void
	*/
	public void letsRun()
	{
		// Waiting for the previous thread first means two play threads never run together.
		waitForThread();
		if ((m_Status == STATUS_PLAY) || (m_Playable == null))
		{
			return;
		}
		// An armed play gets no thread. setWaitForTrigger(false) starts it later.
		if (m_WaitForTrigger)
		{
			m_Status = STATUS_WAIT;
			return;
		}
		// The clock is reset before the thread starts, so its first read sets the start time
		// again.
		clearPlaying();
		m_StopFlag = false;
		// The status is PLAY before start, so the loop condition in run holds on its first check.
		// Listeners hear of the start before the thread runs.
		m_Status = STATUS_PLAY;
		fireEvent(STATUS_PLAY);
		m_Thread = new Thread(this, getClass().getSimpleName());
		m_Thread.start();
	}

	//  ##########################################################################
	/**
	*  wait for a trigger before playing; releasing the wait starts an armed play
	*  @param  p_Wait true: wait
	*  @return void
	*/
	public void setWaitForTrigger(boolean p_Wait)
	{
		m_WaitForTrigger = p_Wait;
		// Only an armed play starts here. In any other status, switching the wait off just clears
		// the flag.
		if ((p_Wait == false) && (m_Status == STATUS_WAIT))
		{
			m_Status = STATUS_PAUSE;
			letsRun();
		}
	}

	//  ##########################################################################
	/**
	*  pause at the play cursor
	*  @param  void
	*  @return void
	*/
	public void pause()
	{
		// Pausing a play in WAIT disarms it. It has no running thread, so the join below returns
		// at once.
		if ((m_Status != STATUS_PLAY) && (m_Status != STATUS_WAIT))
		{
			return;
		}
		// Status and flag are set before the join, so the thread leaves after its running read.
		// Rework and events come only once it has ended.
		m_Status = STATUS_PAUSE;
		m_StopFlag = true;
		waitForThread();
		reworkPause();
		fireEvent(STATUS_PAUSE);
	}

	//  ##########################################################################
	/**
	*  stop and set the play cursor to the start
	*  @param  void
	*  @return void
	*/
	public void stop()
	{
		// Stopping a play that is already stopped still resets the cursor, but it fires no event.
		boolean boolWasStopped = (m_Status == STATUS_STOP);
		m_Status = STATUS_STOP;
		m_StopFlag = true;
		waitForThread();
		// The cursor is set after the join, so the thread's last setPlayCursorInternal cannot
		// overwrite the reset.
		setPlayCursor(0);
		if (!boolWasStopped)
		{
			reworkStop();
			fireEvent(STATUS_STOP);
		}
	}

	//  ##########################################################################
	/**
	*  stop and wait until the play thread has ended
	*  @param  void
	*  @return void
	*/
	public void stopAndWaitFor()
	{
		stop();
	}

	//  ##########################################################################
	/**
	*  wait until the play thread has ended, unless it is the calling thread
	*  @param  void
	*  @return void
	*/
	private void waitForThread()
	{
		Thread o_Thread = m_Thread;
		// When a listener calls pause or stop on the play thread itself, a join would wait forever
		// on its own thread.
		if ((o_Thread == null) || (o_Thread == Thread.currentThread()))
		{
			return;
		}
		try
		{
			o_Thread.join();
		}
		catch (InterruptedException e_Exception)
		{
			// The interrupt flag is restored. The wait is given up, and the caller goes on while
			// the thread may still be running.
			Thread.currentThread().interrupt();
		}
	}

	//  ##########################################################################
	/**
	*  tell the listeners about a new status
	*  @param  p_Status STATUS_PLAY, STATUS_PAUSE or STATUS_STOP
	*  @return void
	*/
	private void fireEvent(int p_Status)
	{
		// Listeners run on the thread that changed the status: the caller's thread, or the play
		// thread when play ends by itself. They get a copy, so they may add or remove listeners
		// during the call.
		for (PlayListener o_PlayListener : getPlayListeners())
		{
			if (p_Status == STATUS_PLAY)
			{
				o_PlayListener.eventPlayStart(this);
			}
			else if (p_Status == STATUS_PAUSE)
			{
				o_PlayListener.eventPlayPause(this);
			}
			else
			{
				o_PlayListener.eventPlayStop(this);
			}
		}
	}

	//  ##########################################################################
	/**
	*  copy of the listeners, to call them outside the lock
	*  @param  void
	*  @return ArrayList<PlayListener> the listeners
	*/
	private ArrayList<PlayListener> getPlayListeners()
	{
		synchronized (m_SyncPlayListeners)
		{
			return new ArrayList<PlayListener>(m_PlayListeners);
		}
	}

	//  ##########################################################################
	/**
	*  reset the clock: the next read is a first read
	*  @param  void
	*  @return void
	*/
	protected void clearPlaying()
	{
		m_FramesRead = -1;
	}

	//  ##########################################################################
	/**
	*  hook after a pause
	*  @param  void
	*  @return void
	*/
	public void reworkPause()
	{
	}

	//  ##########################################################################
	/**
	*  hook after a stop
	*  @param  void
	*  @return void
	*/
	public void reworkStop()
	{
	}

	//  ##########################################################################
	/**
	*  stop, and let no worker in any more
	*  @param  void
	*  @return void
	*/
	public void close()
	{
		stop();
		if (m_LiveCloseSemaphore.enterCloseSection())
		{
			m_LiveCloseSemaphore.leaveCloseSection();
		}
		// The field is read once, so the null test and the lock use the same synchronizer.
		PlaySynchronizer o_PlaySynchronizer = m_PlaySynchronizer;
		if (o_PlaySynchronizer != null)
		{
			// This is the lock that the synchronizer's own synchronized methods use.
			synchronized (o_PlaySynchronizer)
			{
				o_PlaySynchronizer.m_Plays.remove(this);
			}
		}
	}

	//  ##########################################################################
	/**
	*  set what is played; a playable that is a PlayListener hears this play
	*  @param  p_Playable what is played
	*  @param  p_FlagMixSource how a subclass mixes it in, unused here
	*  @return void
	*/
	public void setPlayable(Playable p_Playable, Object p_FlagMixSource)
	{
		// The old playable is removed first, so it no longer hears this play.
		if (m_Playable instanceof PlayListener)
		{
			removePlayListener((PlayListener) m_Playable);
		}
		m_Playable = p_Playable;
		if (p_Playable instanceof PlayListener)
		{
			addPlayListener((PlayListener) p_Playable);
		}
	}

	//  ##########################################################################
	/**
	*  what is played
	*  @param  void
	*  @return Playable the playable
	*/
	public Playable getPlayable()
	{
		return m_Playable;
	}

	//  ##########################################################################
	/**
	*  set the play cursor
	*  @param  p_FramePosition new position, at least 0
	*  @return void
	*/
	public void setPlayCursor(long p_FramePosition)
	{
		m_OldFramePlayCursor = m_FramePlayCursor;
		// A negative position becomes 0. The previous cursor is kept for getOldPlayCursor.
		m_FramePlayCursor = Math.max(0, p_FramePosition);
	}

	//  ##########################################################################
	/**
	*  set the play cursor after a read and tell the listeners
	*  @param  p_OldFramePosition position before
	*  @param  p_FramePosition new position
	*  @return void
	*/
	public void setPlayCursorInternal(long p_OldFramePosition, long p_FramePosition)
	{
		// Unlike setPlayCursor, this does not clamp. Called from the play thread, it also runs the
		// listeners on that thread.
		m_OldFramePlayCursor = p_OldFramePosition;
		m_FramePlayCursor = p_FramePosition;
		for (PlayListener o_PlayListener : getPlayListeners())
		{
			o_PlayListener.eventPlayCursor(this, p_OldFramePosition, p_FramePosition);
		}
	}

	//  ##########################################################################
	/**
	*  the play cursor
	*  @param  void
	*  @return long frame position
	*/
	public long getPlayCursor()
	{
		return m_FramePlayCursor;
	}

	//  ##########################################################################
	/**
	*  the play cursor before the last change
	*  @param  void
	*  @return long frame position
	*/
	public long getOldPlayCursor()
	{
		return m_OldFramePlayCursor;
	}

	//  ##########################################################################
	/**
	*  the status
	*  @param  void
	*  @return int STATUS_STOP, STATUS_PAUSE, STATUS_WAIT or STATUS_PLAY
	*/
	public int getStatus()
	{
		return m_Status;
	}

	//  ##########################################################################
	/**
	*  is the play thread playing
	*  @param  void
	*  @return boolean true if playing
	*/
	public boolean isRunning()
	{
		return m_Status == STATUS_PLAY;
	}

	//  ##########################################################################
	/**
	*  set the color that shows this play
	*  @param  p_Color the color
	*  @return void
	*/
	public void setColor(Color p_Color)
	{
		m_Color = p_Color;
	}

	//  ##########################################################################
	/**
	*  the scene bridge the play will stop at after the running read
	*  @param  p_LiveShowSceneBridge the bridge or null
	*  @return void
	*/
	public void setWillStopAtSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		m_WillStopAtSceneBridge = p_LiveShowSceneBridge;
	}

	//  ##########################################################################
	/**
	*  the scene bridge the play will stop at after the running read
	*  @param  void
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getWillStopAtSceneBridge()
	{
		return m_WillStopAtSceneBridge;
	}

	//  ##########################################################################
	/**
	*  join a synchronizer that plays, pauses and stops its plays together
	*  @param  p_PlaySynchronizer the synchronizer
	*  @return void
	*/
	public void setPlaySynchronizer(PlaySynchronizer p_PlaySynchronizer)
	{
		m_PlaySynchronizer = p_PlaySynchronizer;
		// Adding the same play again is ignored.
		synchronized (p_PlaySynchronizer)
		{
			if (!p_PlaySynchronizer.m_Plays.contains(this))
			{
				p_PlaySynchronizer.m_Plays.add(this);
			}
		}
	}

	//  ##########################################################################
	/**
	*  the synchronizer
	*  @param  void
	*  @return PlaySynchronizer the synchronizer or null
	*/
	public PlaySynchronizer getPlaySynchronizer()
	{
		return m_PlaySynchronizer;
	}

	//  ##########################################################################
	/**
	*  add a listener
	*  @param  p_PlayListener the listener
	*  @return void
	*/
	public void addPlayListener(PlayListener p_PlayListener)
	{
		synchronized (m_SyncPlayListeners)
		{
			if (!m_PlayListeners.contains(p_PlayListener))
			{
				m_PlayListeners.add(p_PlayListener);
			}
		}
	}

	//  ##########################################################################
	/**
	*  remove a listener
	*  @param  p_PlayListener the listener
	*  @return void
	*/
	public void removePlayListener(PlayListener p_PlayListener)
	{
		synchronized (m_SyncPlayListeners)
		{
			m_PlayListeners.remove(p_PlayListener);
		}
	}

	//  ##########################################################################
	/**
	*  switch the edit mode: edits are shown at the edit cursor
	*  @param  p_EditModeOn true: on
	*  @return void
	*/
	public void setEditModeOn(boolean p_EditModeOn)
	{
		m_IsEditModeOn = p_EditModeOn;
	}

	//  ##########################################################################
	/**
	*  overwrite values set by hand while playing
	*  @param  p_Overwrite true: overwrite
	*  @return void
	*/
	public void setOverwriteManualValues(boolean p_Overwrite)
	{
		m_OverwriteManualValues = p_Overwrite;
	}

	//  a jump of the play cursor from one frame to another
	public static class PlayJump
	{
		private long m_JumpFrameFrom;
		private long m_JumpFrameTo;
		private boolean m_JumpIsActive;

		//  ##########################################################################
		/**
		*  first frame not read before the jump
		*  @param  void
		*  @return long frame position
		*/
		public long getJumpFrameFrom()
		{
			return m_JumpFrameFrom;
		}

		//  ##########################################################################
		/**
		*  frame the cursor jumps to
		*  @param  void
		*  @return long frame position
		*/
		public long getJumpFrameTo()
		{
			return m_JumpFrameTo;
		}

		//  ##########################################################################
		/**
		*  is the jump done while playing
		*  @param  void
		*  @return boolean true if active
		*/
		public boolean getJumpIsActive()
		{
			return m_JumpIsActive;
		}
	}

	//  plays, pauses and stops several plays together
	public static class PlaySynchronizer
	{
		/**
		 * This is package-visible, so a Play adds and removes itself here under this object's
		 * lock.
		 */
		final ArrayList<Play> m_Plays = new ArrayList<Play>();

		//  ##########################################################################
		/**
		*  copy of the plays
		*  @param  void
		*  @return ArrayList<Play> the plays
		*/
		private synchronized ArrayList<Play> getPlays()
		{
			return new ArrayList<Play>(m_Plays);
		}

		//  ##########################################################################
		/**
		*  start all plays
		*  @param  void
		*  @return void
		*/
		public void actionPlay()
		{
			// The loop runs over a copy, so a play may close, and leave the list, during the loop.
			// No lock is held while a play joins its thread.
			for (Play o_Play : getPlays())
			{
				o_Play.letsRun();
			}
		}

		//  ##########################################################################
		/**
		*  pause all plays
		*  @param  void
		*  @return void
		*/
		public void actionPlayPause()
		{
			for (Play o_Play : getPlays())
			{
				// Each pause waits for that play's thread, so the plays pause one after another.
				o_Play.pause();
			}
		}

		//  ##########################################################################
		/**
		*  stop all plays
		*  @param  void
		*  @return void
		*/
		public void actionPlayStop()
		{
			for (Play o_Play : getPlays())
			{
				o_Play.stop();
			}
		}

		//  ##########################################################################
		/**
		*  set the play cursor of all plays to the start
		*  @param  void
		*  @return void
		*/
		public void actionPlayRewind()
		{
			for (Play o_Play : getPlays())
			{
				// Only the cursor is set here. The status of each play stays as it was.
				o_Play.setPlayCursor(0);
			}
		}

		//  ##########################################################################
		/**
		*  trigger the stop of a play
		*  @param  p_Play the play
		*  @return void
		*/
		public void addPlayTriggerStop(Play p_Play)
		{
			// This stops the play at once. Nothing about the trigger is kept.
			p_Play.stop();
		}

		//  ##########################################################################
		/**
		*  forget all plays
		*  @param  void
		*  @return void
		*/
		public synchronized void close()
		{
			// This only empties the list. The plays keep their reference to this synchronizer.
			m_Plays.clear();
		}
	}
}
