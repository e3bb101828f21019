/*
 * Plays DMX lighting data from a Playable in timed chunks and keeps the static ini settings for
 * that playback. Each fetchwriteData call clamps the write position to the end of the playable and
 * sizes a read from the frames buffered. It then shortens the read for a pending jump and for
 * PlayListener vetoes, reads the jingles and the main Playable over the same frame range, and
 * mixes the scene. Finally it sleeps to hold wall-clock pace. The nested DMXPlayObject carries
 * each read request: frame position, frame count and a DMXSceneValueContainer that Playable.read
 * fills. readIni and writeIni share the static buffer, adjustment and jingle-blackout settings,
 * and s_ReadIniActive keeps a write from overlapping a read.
 */
package WelvoLor;

import JalviDex.DMXDevice;

import ObdeDor.DMXEffect_PlayContainer;

import MiveTor.DMXScene;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXVIPAdjustment;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;
import LiveShowPlayPackage.Playable;

import OS.OSChecker;

import TimerPackage.JavaTimer;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class PlayDMX extends Play implements Runnable
{
	// ####################
	// from PlayDMX.ini
	// ####################
	public static final String INIFILE_NAME = OSChecker.getPathUserHomeConfigDirectory() + "/PlayDMX.ini";
	/**
	 * Used both to split a line into key and value and, when writing, to add a trailing
	 * description, so written lines have three fields of which readIni uses only the first two.
	 */
	public static final String INIFILE_FIELDSEPERATOR = "=";
	/**
	 * Playback buffer length in milliseconds, from which initPlayObject derives the number of
	 * frames read per cycle; readIni only accepts 11 to 1000.
	 */
	public static int BUFFER_MILLISECONDS = 40;
	/**
	 * Pending buffer length: the setter changes only this copy, and writeIni saves it, so
	 * BUFFER_MILLISECONDS used by playback stays the same until the next readIni.
	 */
	public static int NEW_BUFFER_MILLISECONDS = BUFFER_MILLISECONDS;
	public static int getNewBufferMilliseconds()
	{
		return NEW_BUFFER_MILLISECONDS;
	}
	public static void setNewBufferMilliseconds(int p_Milliseconds)
	{
		NEW_BUFFER_MILLISECONDS = p_Milliseconds;
	}

	/**
	 * Runs readIni during class initialization and is true only if at least one known key with a
	 * non-empty value was found; the two static fields declared below are initialized after this
	 * call, so s_ReadIniActive ends as false either way.
	 */
	public static boolean USESINIFILE = readIni();
	
	/**
	 * Set while readIni parses the file; writeIni gives up and returns false while it is set.
	 */
	protected static boolean s_ReadIniActive = false;
	/**
	 * Lock that serializes writeIni, so two writers never delete and recreate the file at the same
	 * time.
	 */
	public static final Object s_SyncWriteIni = new Object();
	
	/**
	 * Parses key=value lines into the static settings and returns true if any known key had a
	 * non-empty value, even one rejected by the range checks; a missing file returns false and
	 * leaves every setting but the adjustment frames untouched.
	 */
	public static boolean readIni()
	{
		// as already readed from other classes, let's use the values in next block
		LiveShowDMXVIPAdjustment.setAdjustmentCrossoverCorrectionFrames(LiveShowDMXVIPAdjustment.getAdjustmentCrossoverCorrectionFrames());
		
		File			o_FileIni = new File(INIFILE_NAME);
		if (o_FileIni.exists() == false)
		{
			return false;
		}
		
		s_ReadIniActive = true;
				
		boolean						boolIni = false;
		FileReader					o_FileReaderIni = null;
		BufferedReader				o_BufferedReader = null;

		try
		{
			String					stringLine;
			String[]				stringValuePair;
			int						intValue;
			long					longValue;
			String					stringPropertyName;
			String					stringPropertyValue;
			boolean					booleanFadeBlackout;
			
			o_FileReaderIni = new FileReader(o_FileIni);
			o_BufferedReader = new BufferedReader(o_FileReaderIni); 
			stringLine = o_BufferedReader.readLine();
			while (stringLine != null)
			{
				// For example "DMXPlayBuffer_ms=80=time in milliseconds..." splits into three
				// parts, giving key "DMXPlayBuffer_ms" and value "80"; a line without "=" yields
				// one part and is skipped.
				stringValuePair = stringLine.split(PlayDMX.INIFILE_FIELDSEPERATOR);
				if (stringValuePair != null)
				{
					if (stringValuePair.length >= 2)
					{
						// Keys with an empty value are skipped entirely and do not make the result
						// true.
						if (stringValuePair[1].trim().length() > 0)
						{
							stringPropertyName = stringValuePair[0].trim();
							stringPropertyValue = stringValuePair[1].trim();
							if (stringPropertyName.trim().equals("DMXPlayBuffer_ms"))
							{
								// A non-numeric value throws NumberFormatException, which is
								// caught outside the loop, so the lines after it are not read and
								// the result keeps what was found so far.
								intValue = Integer.valueOf(stringPropertyValue.trim());
								// BEWARE: only use legal values
								if ((intValue > 10) && (intValue <= 1000))
								{
									// A value of 80 sets both the active and the pending buffer; 5
									// or 2000 leaves both unchanged.
									BUFFER_MILLISECONDS = intValue;
									NEW_BUFFER_MILLISECONDS = intValue;
								}
								// Set even when the value was out of range, since the key itself
								// was present.
								boolIni = true;
							}
							else if (stringPropertyName.trim().equals("DMXAdjustmentLength_ms"))
							{
								longValue = Long.valueOf(stringPropertyValue.trim());
								// BEWARE: only use legal values
								if (longValue >= 0)
								{
									// Negative lengths are ignored and the current adjustment time
									// stays.
									LiveShowDMXVIPAdjustment.setAdjustmentTime(longValue);
								}
								boolIni = true;
							}
							else if (stringPropertyName.trim().equals("DMXAdjustmentDelay_ms"))
							{
								longValue = Long.valueOf(stringPropertyValue.trim());
								// BEWARE: only use legal values
								if (longValue >= 0)
								{
									LiveShowDMXVIPAdjustment.setAdjustmentDelay(longValue);
								}
								boolIni = true;
							}
							else if (stringPropertyName.trim().equals("JingleFadeInBlackout"))
							{
								// Boolean.valueOf yields true only for "true" in any letter case;
								// any other text sets false.
								booleanFadeBlackout = Boolean.valueOf(stringPropertyValue);
								DMXScene.s_JingleFadeInBlackout = booleanFadeBlackout;
								boolIni = true;
							}
						}
					}
				}
	        	stringLine = o_BufferedReader.readLine();
			}
		}
		catch (IOException e_Exeception)
		{
		}
		catch (NumberFormatException e_NumberFormatException)
		{
		}

		// Closing sits in its own try after the parse, so the streams are closed even after a
		// caught IOException or NumberFormatException.
		try
		{
			if (o_BufferedReader != null)
			{
				o_BufferedReader.close();
			}
			if (o_FileReaderIni != null)
			{
				o_FileReaderIni.close();
			}
		}
		catch (IOException e_IOException)
		{
		}

		// Cleared only after the streams are closed, so a writer cannot delete the file while it
		// is still open for reading.
		s_ReadIniActive = false;		
				
		return boolIni;
	}

	/**
	 * Rewrites the ini file from the current settings and returns true only when all four lines
	 * were appended; it returns false at once while readIni is active or when the old file cannot
	 * be deleted.
	 */
	public static boolean writeIni()
	{
		if (s_ReadIniActive)
		{
			return false;
		}
			
		synchronized (s_SyncWriteIni)
		{
			
			boolean						boolOK = true;
			// Checked again inside the lock, since a read may have started while this thread
			// waited for s_SyncWriteIni.
			if (s_ReadIniActive)
			{
				return false;
			}
			
			File						o_FileIni;
			try
			{
				o_FileIni = new File(INIFILE_NAME);
				if (o_FileIni.exists() == true)
				{
					// The old file is deleted first; if the delete fails nothing is written and
					// the method returns false.
					boolOK = o_FileIni.delete();
				}
				if (boolOK == false)
				{
					return false;
				}
			}
			catch (Exception e_Exception)
			{
				System.err.println("ERROR PlayDMX writeIni() - delete ini file:");
				e_Exception.printStackTrace();
				return false;
			}
			
			boolean						boolIni = false;
			FileWriter					o_FileWriterIni = null;
			BufferedWriter				o_BufferedWriter = null;

			try
			{
				StringBuilder			stringBuilder;
				long					longAdjustmentDelay;
				
				// FileWriter creates the file anew, so the result holds only the four lines below.
				o_FileWriterIni = new FileWriter(o_FileIni);
				o_BufferedWriter = new BufferedWriter(o_FileWriterIni);

				stringBuilder = new StringBuilder();
				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append("DMXPlayBuffer_ms");
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				// Writes the pending value, so a buffer change made by setNewBufferMilliseconds
				// reaches playback only after the next readIni.
				stringBuilder.append(NEW_BUFFER_MILLISECONDS);
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append("time in milliseconds dmx values will be sended (default 40, for older hardware try 80)");
				o_BufferedWriter.append(stringBuilder.toString());
				o_BufferedWriter.newLine();

				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append("DMXAdjustmentLength_ms");
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append(LiveShowDMXVIPAdjustment.getAdjustmentLength());
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append("time (ms) duration the adjustent uses to arrange the DMXDevices as it will be used in the next scene");
				o_BufferedWriter.append(stringBuilder.toString());
				o_BufferedWriter.newLine();

				longAdjustmentDelay = LiveShowDMXVIPAdjustment.getAdjustmentDelay();
				// A delay at or below the crossover correction is saved as 0; for example a delay
				// of 20 with a correction of 40 writes "DMXAdjustmentDelay_ms=0=...".
				if (longAdjustmentDelay <= LiveShowDMXVIPAdjustment.getAdjustmentCrossoverCorrection())
				{
					// none = 0
					longAdjustmentDelay = 0;
				}
				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append("DMXAdjustmentDelay_ms");
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append(longAdjustmentDelay);
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append("delay (ms) the adjustment starts to arrange the DMXDevice after a scene and will be ready in front of a it's new scene");
				o_BufferedWriter.append(stringBuilder.toString());
				o_BufferedWriter.newLine();
				
				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append("JingleFadeInBlackout");
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append(DMXScene.s_JingleFadeInBlackout);
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append("Fade movingheads in DMXJingle with lamp on (true) or lamp off (false)");
				o_BufferedWriter.append(stringBuilder.toString());
				o_BufferedWriter.newLine();
				
				// Reached only when every append succeeded; an IOException on any line leaves the
				// result false.
				boolIni = true;
			}
			catch (IOException e_IOException)
			{
				System.err.println("ERROR PlayDMX writeIni():");
				e_IOException.printStackTrace();
			}
			
			try
			{
				if (o_BufferedWriter != null)
				{
					// The buffer is flushed before closing; errors while closing are printed but
					// do not change the returned result.
					o_BufferedWriter.flush();
					o_BufferedWriter.close();
				}
				if (o_FileWriterIni != null)
				{
					o_FileWriterIni.close();
				}
			}
			catch (IOException e_IOException)
			{
				System.err.println("ERROR PlayDMX writeIni() - close ini file:");
				e_IOException.printStackTrace();
			}

			return boolIni;
		}
	}
	
	protected final Object m_SyncPlayWait = new Object();

	/**
	 * Milliseconds covered by the last paced read; it starts as BUFFER_MILLISECONDS and
	 * fetchwriteData recomputes it from the frames actually read.
	 */
	protected long m_FramesToReadTime;
	/**
	 * Frames per buffer, computed in initPlayObject from BUFFER_MILLISECONDS and the playable's
	 * frame time.
	 */
	protected long m_FramesToReadDefault;

	/**
	 * Main read object, replaced whenever setPlayable accepts a new playable.
	 */
	protected DMXPlayObject m_DMXPlayObject;
	/**
	 * Separate read object for edit mode, created on first use in playFramePositionOnce.
	 */
	protected DMXPlayObject m_DMXPlayObject_EditMode;
	
	protected DMXEffect_PlayContainer m_DMXEffect_PlayContainer;

	/**
	 * Next frame fetchwriteData reads from; setPlayCursor resets it and each read advances it by
	 * the frames read.
	 */
	protected long m_FramePositionToWrite;
	
	protected JavaTimer m_JavaTimer;

	/**
	 * super stores the playable, which initMembers needs for the frame time; the flag is set only
	 * after initMembers has created the play object, and setPlayCursor then aligns the write
	 * position with the current play cursor.
	 */
	public PlayDMX(Playable p_Playable, int p_FlagMixSource)
	{
		super(p_Playable);
		
		initMembers();
		
		m_DMXPlayObject.getDMXSceneValueContainer().setFlagMixSource(p_FlagMixSource);
		
		setPlayCursor(m_FramePlayCursor);

	}

	/**
	 * initPlayObject comes first because it divides by m_Playable.getFrameTime(), so a null
	 * playable fails here.
	 */
	private void initMembers()
	{
		
		initPlayObject();
		
		setColor(Color.YELLOW);
		
		m_FramesToReadTime = BUFFER_MILLISECONDS;

		m_DMXEffect_PlayContainer = new DMXEffect_PlayContainer(this);
		
		m_JavaTimer = new JavaTimer();
	}
	
	@Override
	public boolean createOutputLine()
	{
		// Only sets the flag; no DMX output is opened by this class.
		m_HasOutputLine = true;
		return true;
	}

	public boolean closeOutputLine()
	{
		m_HasOutputLine = false;
		return true;
	}

	@Override
	public void close()
	{
		// Closes the scene containers of both play objects after the base class, then stops the
		// timer.
		super.close();

		if (m_DMXPlayObject != null)
		{
			m_DMXPlayObject.close();
		}
		if (m_DMXPlayObject_EditMode != null)
		{
			m_DMXPlayObject_EditMode.close();
		}

		m_JavaTimer.close();
	}
	
	/**
	 * @return the DMXEffect_PlayContainer for this Playdevice
	 */
	public DMXEffect_PlayContainer getDMXEffect_PlayContainer()
	{
		return m_DMXEffect_PlayContainer;
	}

	/**
	 * Ignores the same playable, a null playable and a mix flag that is null or not an Integer;
	 * otherwise the old main play object is closed and a new one is built for the new playable and
	 * flagged with the given source.
	 */
	@Override
	public void setPlayable(Playable p_Playable, Object p_FlagMixSource)
	{

		if (m_Playable == p_Playable)
		{
			return;
		}
		if (p_Playable == null)
		{
			return;
		}
		if (p_FlagMixSource == null)
		{
			return;
		}
		if ((p_FlagMixSource instanceof Integer) == false)
		{
			return;
		}

		super.setPlayable(p_Playable, p_FlagMixSource);

		if (m_DMXPlayObject != null)
		{
			m_DMXPlayObject.close();
		}

		initPlayObject();

		m_DMXPlayObject.getDMXSceneValueContainer().setFlagMixSource((Integer)p_FlagMixSource);
		
	}

	/**
	 * Frames per buffer are rounded to the nearest whole frame: with 40 ms and a 10 ms frame time,
	 * 4.0 + 0.5 = 4.5 gives 4; with 25 ms frames, 1.6 + 0.5 = 2.1 gives 2; frame times above 80 ms
	 * give 0.
	 */
	protected void initPlayObject()
	{
		m_DMXPlayObject = new DMXPlayObject(m_Playable);
		m_DMXPlayObject.setFramesBuffered(1);
		m_FramesToReadDefault = (long) ((double) BUFFER_MILLISECONDS / m_Playable.getFrameTime() + 0.5);
		m_DMXPlayObject.setFramesBuffered((int) m_FramesToReadDefault);
	}
	
	public Playable.PlayObject getPlayObject()
	{
		return m_DMXPlayObject;
	}
	
	/**
	 * @return the buffer time in milliseconds
	 */
	public long getBufferDelayFrames()
	{
		return BUFFER_MILLISECONDS;
	}
	
	/**
	 * @return time (original frames) jumped by playdevice after the current buffer will be finished
	 */
	public long getPlayCursorJumpPerReadCycle()
	{
		return m_FramesToReadDefault;
	}
	
	@Override
	public void setPlayCursor(long p_FramePosition)
	{
		// If the live-close semaphore refuses entry, the call returns without moving either
		// cursor, so nothing changes while the player is closing.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false)
		{
			return;
		}
		super.setPlayCursor(p_FramePosition);
		super.setPlayCursorInternal(super.getOldPlayCursor(), super.getPlayCursor());

		// we don't adjust now, it will be adjusted in method fetchwriteData
		m_FramePositionToWrite = super.getPlayCursor();
		m_LiveCloseSemaphore.leaveWorkerSection();
	}

	@Override
	public void letsRun()
	{
		super.letsRun();
		
	}

	@Override
	public void setWaitForTrigger(boolean p_Wait)
	{
		super.setWaitForTrigger(p_Wait);
		
	}

	protected void clearPlaying()
	{
		// -1 marks the next paced cycle as a first run: fetchwriteData then records the start time
		// and returns without sleeping.
		m_FramesRead = -1;
		
	}
	
	public void reworkPause()
	{
	}
	
	public void reworkStop()
	{
	}

	/**
	 * Reads and writes exactly one frame at once, with no listener checks and no pacing; normal
	 * mode also refreshes jingles for that frame, and edit mode reads into its own object flagged
	 * as edit mode.
	 */
	public void playFramePositionOnce(long p_FramePosition)
	{

		if (m_Playable == null)
		{
			return;
		}
		
		if (m_IsEditModeOn == false)
		{

			if (m_DMXPlayObject == null) 
			{
				return;
			}
			m_DMXPlayObject.clear();
			m_DMXPlayObject.setFramePosition(p_FramePosition);
			m_DMXPlayObject.setFramesToRead(1);
			m_Playable.read(this, m_DMXPlayObject);
			DMXScene.DMXSceneValueContainer	o_DMXSceneValueContainer = m_DMXPlayObject.getDMXSceneValueContainer();
			if (o_DMXSceneValueContainer == null)
			{
				return;
			}
	    	fetchWriteLiveShowObjectInterfaces_Jingle(m_DMXPlayObject.getFramePosition(), m_DMXPlayObject.getFramesToRead());
			o_DMXSceneValueContainer.writeDMXSceneLight();
		}
		else
		{
			if (m_DMXPlayObject_EditMode == null)
			{
				// Created with the same buffer formula as initPlayObject, so both objects report
				// the same frames buffered.
				m_DMXPlayObject_EditMode = new DMXPlayObject(m_Playable, true);
				m_DMXPlayObject_EditMode.setFramesBuffered(1);
				long longFramesToReadDefault = (long) ((double) BUFFER_MILLISECONDS / m_Playable.getFrameTime() + 0.5);
				m_DMXPlayObject_EditMode.setFramesBuffered((int) longFramesToReadDefault);
			}
			m_DMXPlayObject_EditMode.clear();
			m_DMXPlayObject_EditMode.setFramePosition(p_FramePosition);
			m_DMXPlayObject_EditMode.setFramesToRead(1);
			m_Playable.read(this, m_DMXPlayObject_EditMode);
			DMXScene.DMXSceneValueContainer	o_DMXSceneValueContainer = m_DMXPlayObject_EditMode.getDMXSceneValueContainer();
			if (o_DMXSceneValueContainer == null)
			{
				return;
			}
			o_DMXSceneValueContainer.writeDMXSceneLight();
		}
		
	}

	public void playFramePositionOnce()
	{
		if (m_IsEditModeOn == false)
		{
			// Outside edit mode the play cursor is shown; in edit mode the edit cursor is.
			playFramePositionOnce(m_FramePlayCursor);
		}
		else
		{
			playFramePositionOnce(m_FrameEditCursor);
		}
	}

	
	/**
	 * Handles one playback step: reads a chunk, mixes jingles and the main scene, moves the
	 * display cursor and sleeps to keep pace. A pending jump is taken in the same call, so the
	 * next call reads from the jump target.
	 */
	protected void fetchwriteData()
	{
		if (m_PlayListeners == null)
		{
			return;
		}
		// Local flag, set when this chunk ends exactly at the fade-in point, so the fade progress
		// is forced to full after the read.
		boolean													m_FadedInAtEndPosition = false;
		long													longFrames;
		long													longFramesToRead;
		long													longOldFramePositionToWrite;
		boolean													boolReady;
		long													longVetoFramesToRead;
		// The step works on these local copies, so it keeps using the objects seen at its start
		// even if setPlayable replaces the fields meanwhile.
		DMXPlayObject											o_DMXPlayObject = m_DMXPlayObject;
		Playable												o_Playable = m_Playable;
		long													longTimeDiff;
		long													longActualTimeCalculated;
		long													longTimeToWait;
		DMXScene.DMXSceneValueContainer							o_DMXSceneValueContainer;
		boolean													boolReadFromSceneBridge;
		boolean													boolJumpNow;
		PlayListener											o_PlayListener;
		long													longActualTime;


		// Without a play object or playable the step cannot read, so playback is paused through
		// the synchronizer when there is one, and otherwise stopped.
		if (o_DMXPlayObject == null)
		{
			if (m_PlaySynchronizer != null)
			{
				m_PlaySynchronizer.actionPlayPause();
			}
			else
			{
				m_StopFlag = true;
			}
			return;
		}
		if (o_Playable == null)
		{
			if (m_PlaySynchronizer != null)
			{
				m_PlaySynchronizer.actionPlayPause();
			}
			else
			{
				m_StopFlag = true;
			}
			return;
		}
		o_DMXPlayObject.clear();
		
		o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
		
		// At or past the end nothing is read: the position is clamped, the shown cursor is set to
		// the end and all fade progress is reset to 0.
		if (m_FramePositionToWrite >= o_Playable.getFrameEndToPlay())
		{
			// we are already at end
			m_FramePositionToWrite = o_Playable.getFrameEndToPlay();
			
			// adjust play cursor position for display
			super.setPlayCursorInternal(
					o_Playable.getFrameEndToPlay(),
					o_Playable.getFrameEndToPlay()
					);
			
			if (o_DMXSceneValueContainer != null)
			{
				o_DMXSceneValueContainer.setFadeInProgress(0.0d);
				o_DMXSceneValueContainer.setFadeOutProgress(0.0d);
				o_DMXSceneValueContainer.setFadeProgress(0.0d);
			}
			
			return;
		}
		// Kept so the display cursor can later span from this position to the new one.
		longOldFramePositionToWrite = m_FramePositionToWrite;
		
		longFrames = o_DMXPlayObject.getFramesBuffered();
		// In pause-after-fade-in mode the chunk is cut at the frame just before the full fade-in.
		// For example, with an end of 1000, a fade-in at 1001, a position of 998 and a previous
		// read of 4 frames: the target is clamped to 1000, and 998 + 4 >= 1000, so one frame is
		// read from 999.
		if (m_PauseAfterFadeIn == true)
		{
			
			// READ PLAYABLE
			
			// because the end of fade has it's last procent at next lower frameposition to write
			// we will have a buffering problem to realize
			long										longFadedInPos;
			
			// preset will be the complete buffer
			longFramesToRead = longFrames;

			// we want to stop playing when frameendtoplayFadeIn will be player
			// because of the semantics the fadeinframe frame ist alread in the next read position
			longFadedInPos = o_Playable.findFramePosition_FadeIn(1.0d) - 1;
			if (longFadedInPos >= o_Playable.getFrameEndToPlay())
			{
				// stay inside playable boundaries
				if (longFadedInPos > o_Playable.getFrameEndToPlay())
				{
					longFadedInPos = o_Playable.getFrameEndToPlay();
				}
				// decide if we want to overwrite buffered data,
				// alternative would be to set to false once
				if ((m_FramePositionToWrite + o_DMXPlayObject.getFramesToRead()) >= longFadedInPos)
				{
					// fadein mode
					m_FramePositionToWrite = longFadedInPos - 1;
					// build buffer for stop
					longFramesToRead = 1;
					m_FadedInAtEndPosition = true;
				}
			}
			else
			{
				// When the fade-in point lies inside the playable and the next read would pass it,
				// the position jumps to that point and zero frames are read, holding the scene
				// there.
				if ((m_FramePositionToWrite + o_DMXPlayObject.getFramesToRead()) > longFadedInPos)
				{
					m_FramePositionToWrite = longFadedInPos;
					longFramesToRead = 0;
					m_FadedInAtEndPosition = true;
				}
			}
		}
		else
		{
			// Normal play is clipped to the end: with an end of 1000, a position of 998 and 4
			// buffered frames, only 2 are read.
			if ((m_FramePositionToWrite + longFrames) > o_Playable.getFrameEndToPlay())
			{
				longFramesToRead = o_Playable.getFrameEndToPlay() - m_FramePositionToWrite; 
			}
			else
			{
				longFramesToRead = longFrames;
			}
		}
		
		
		
		boolReady = false;
		boolJumpNow = false;
		boolReadFromSceneBridge = false;

		// The loop runs more than once only when a read was shortened to stop at a jump; the
		// second pass performs the jump and ends the loop.
		while (boolReady == false)
		{
			boolReady = true;
			
			
			
			// #################
			
			if ((m_ActualPlayJump != null) && (m_ActualPlayJump.getJumpIsActive() == true))
			{
				
				// BEWARE: don't read over a jump
				if (boolJumpNow == true)
				{
				
					// #################
					// DO THE JUMP
					
					setPlayCursor(m_ActualPlayJump.getJumpFrameTo());
					
					// #################
					
					boolReady = true;
					// boolReady is true, so this continue leaves the loop; the frames after the
					// jump target are read by the next call.
					continue;
				}
				else if ((m_FramePositionToWrite < m_ActualPlayJump.getJumpFrameFrom()) && 
						 ((m_FramePositionToWrite + longFramesToRead) > m_ActualPlayJump.getJumpFrameFrom())
						)
				{
					// BEWARE: function read can read longer than needed,
					// as Playable is responsible for doing it's reads on it's one time grid using framesBuffered
					// so we don't try to read too much here, but shorten the read to read only up to the JumpFrom
					// and set it's sign to do the jump next while() cycle
					
					longFramesToRead = m_ActualPlayJump.getJumpFrameFrom() - m_FramePositionToWrite;
					// For example, a position of 100, a chunk of 4 and a jump from 102 shorten the
					// read to 2 frames, then jump on the following pass.
					boolJumpNow = true;
					// catch a 0 value situation to avoid misinterpretation with regard to 
					// the valid values returned by PlayListener.eventPlayCheckRead
					boolReady = false;
					
					// nothing left to read before the jump, so do the jump right away
					if (longFramesToRead <= 0)
					{
						// boolReady is false here, so the loop repeats at once with boolJumpNow
						// set and jumps without reading.
						continue;
					}

				}
				else
				{
				
					boolReady = true;
				}
			}
			else
			{
				boolReady = true;
			}

			// ##########################################################
			
			
			

			// #########################
			// ASK PLAYLISTENER
			
			setWillStopAtSceneBridge(null);

			
			// Each listener may only shorten the read, and negative answers count as 0; with a
			// chunk of 4 where one listener returns 3 and another returns -1, nothing is read.
			synchronized (m_SyncPlayListeners)
			{
				for (int intListener = 0; (m_PlayListeners != null) && (intListener < m_PlayListeners.size()); intListener++)
				{
					o_PlayListener = (PlayListener) m_PlayListeners.get(intListener); 

					if (o_PlayListener != null)
					{
						// each listener may shorten the number of frames to read
						longVetoFramesToRead = o_PlayListener.eventPlayCheckRead(this, m_FramePositionToWrite, longFramesToRead);
						if (longVetoFramesToRead <= 0)
						{
							longVetoFramesToRead = 0;
						}
						if (longVetoFramesToRead < longFramesToRead)
						{
							longFramesToRead = longVetoFramesToRead;
						}
					}
					
				}
			}
			if (longFramesToRead <= 0)
			{
				longFramesToRead = 0;
			}
		
			
			// ##########################################################

				
			// ##########################################################
	        // #################
	        // JINGLE
	        fetchWriteLiveShowObjectInterfaces_Jingle(m_FramePositionToWrite, longFramesToRead);
	        // ##########################################################
			
			// ##########################################################
			// READ DATA
			
			// #################
			// READ PLAYABLE

			o_DMXPlayObject.setFramePosition(m_FramePositionToWrite);
			// ask PlayListeners done, so we can set the number of frames we want to read
			o_DMXPlayObject.setFramesToRead(longFramesToRead);

			// Recorded before the read, because it later decides whether manual values are
			// overwritten.
			if (o_Playable.getLiveShowSceneBridge_Actual() != null)
			{
				boolReadFromSceneBridge = true;
			}
			else
			{
				boolReadFromSceneBridge = false;
			}

			o_Playable.read(this, o_DMXPlayObject);
			// The chunk that ends at the fade-in point must show the fade as complete, so both
			// progress values are set to 1 after the read.
			if (m_FadedInAtEndPosition == true)
			{
				if (o_DMXSceneValueContainer != null)
				{
					o_DMXSceneValueContainer.setFadeInProgress(1.0d);
					o_DMXSceneValueContainer.setFadeProgress(1.0d);
				}
			}

			// The position moves even when zero frames were read, which then leaves it where it
			// was.
			m_FramePositionToWrite += longFramesToRead;



			// ##########################################################
			
			if (o_DMXSceneValueContainer == null)
			{
				// Without a container there is nothing to mix or write, so the step ends after
				// moving the position.
				return;
			}
			
			// manual values are overwritten when requested or when reading from a scene bridge
			o_DMXSceneValueContainer.setOverwriteManualValues(m_OverwriteManualValues || boolReadFromSceneBridge);
			
			
			
			// ##########################################################
			// MIX MAIN SCENE/EFFECT
			
			DMXScene.mixMain(o_DMXSceneValueContainer);
			
			// ##########################################################

			if (m_Status != 3)
			{
				// let the thread do a check and run
				return;
			}
			
			
			// ##########################################################
			// WRITE DATA
			
			// start writeData while the wait is done
			super.setPlayCursorInternal(longOldFramePositionToWrite, m_FramePositionToWrite);
			// Reached only when m_Status is 3; the display cursor has just been moved across the
			// range read in this step.
			setWillStopAtSceneBridge(null);

			
			// ##########################################################
			// WAIT
			
			if (m_FramesRead < 0)
			{
				// Start of Play: it's the first run
				m_PlayStartTime = System.nanoTime();
				// first run restart
				return;
			}
			else
			{
				// proceed
				{
					// Elapsed wall time since the first chunk, in milliseconds.
					longActualTime = (long)((System.nanoTime() - m_PlayStartTime) / 1000000);
					// Time the frames read so far should have taken; for example 100 frames at 10
					// ms each give 1000 ms.
					longActualTimeCalculated = (long) ((double) m_FramesRead * o_Playable.getFrameTime());
					// How far playback is behind schedule; 1012 ms elapsed against 1000 ms
					// expected gives 12.
					longTimeDiff = longActualTime - longActualTimeCalculated;
					
					m_FramesToReadTime = (long) ((double) longFramesToRead * o_Playable.getFrameTime() + 0.5);
					// The lateness is subtracted from this chunk's duration, so reading 4 frames
					// of 10 ms with 12 ms lateness sleeps 28 ms.
					longTimeToWait = m_FramesToReadTime - longTimeDiff;
					if (m_FramesToReadTime > 0)
					{
						
						// wait for spillover of schedule-time
						m_JavaTimer.sleep(longTimeToWait);
						
					}				
				}
				// Counts frames played since the start time; the first-run chunk is not counted
				// because that cycle returns before this line.
				m_FramesRead += longFramesToRead;
			}
			
			// ##########################################################

		}
		
	}
	
	// ####################
	// Jingle
	
	@Override
	public void addLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// Keeps the jingle list sorted by frame start and creates one DMXPlayObject with mix
		// source 2 per jingle ID; non-jingles and null are ignored, and an object that is already
		// listed is moved to its sorted place while keeping its existing play object.
		if (p_LiveShowObjectInterface == null)
		{
			return;
		}
		if (p_LiveShowObjectInterface.getIsJingle() == false)
		{
			return;
		}
		
		DMXPlayObject					o_DMXPlayObject = null;
		boolean							boolFirstAdded;
		LiveShowDMXObject				o_LiveShowDMXObject;
		int								intJingle;

		boolFirstAdded = false;

		synchronized (m_SyncJingles)
		{
			if (m_LiveShowObjects_Jingle.size() == 0)
			{
				boolFirstAdded = true; 
			}
			
			if (m_LiveShowObjects_Jingle.contains(p_LiveShowObjectInterface) == true)
			{
				// we behave IDEMPOTENT onto object to be added
				m_LiveShowObjects_Jingle.remove(p_LiveShowObjectInterface);
				o_DMXPlayObject = (DMXPlayObject) getPlayObject_Jingle(p_LiveShowObjectInterface);
			}
			
			// Finds the first entry that starts later, so equal starts keep their order of
			// addition; with starts 0, 100 and 200, a new start of 100 is inserted at index 2.
			for (intJingle = 0; intJingle < m_LiveShowObjects_Jingle.size(); intJingle++) 
			{
				o_LiveShowDMXObject = (LiveShowDMXObject) m_LiveShowObjects_Jingle.get(intJingle);
				if (o_LiveShowDMXObject != null)
				{
					// sorted from most early to most later
					if (o_LiveShowDMXObject.getFrameStart() > p_LiveShowObjectInterface.getFrameStart())
					{
						break;
					}
				}
			}

			// The cast requires a LiveShowDMXObject; any other jingle type throws
			// ClassCastException here.
			o_LiveShowDMXObject = (LiveShowDMXObject) p_LiveShowObjectInterface;
			m_LiveShowObjects_Jingle.add(intJingle, o_LiveShowDMXObject);

			if (o_DMXPlayObject == null)
			{
				o_DMXPlayObject = new DMXPlayObject(o_LiveShowDMXObject);
				o_DMXPlayObject.getDMXSceneValueContainer().setFlagMixSource(2);
				m_PlayObjects_Jingles.put(p_LiveShowObjectInterface.getID(), o_DMXPlayObject);						
			}
			
		}
	}
	
	@Override
	public void removeLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// Removes the jingle from the list, drops its cached play object, takes its container out
		// of the DMXScene jingle mix if it was active, and closes it; unknown objects leave
		// everything unchanged.
		if (p_LiveShowObjectInterface == null)
		{
			return;
		}
		
		DMXPlayObject						o_DMXPlayObject;
		boolean								boolChangedActiveDMXPlayObjects;
		boolean								boolAllRemoved;
	
		boolChangedActiveDMXPlayObjects = false;
		boolAllRemoved = false;
		
		synchronized (m_SyncJingles)
		{
			if (m_LiveShowObjects_Jingle.remove(p_LiveShowObjectInterface) == false)
			{
				// nothing to do, the object was not added
				return;
			}
			if (m_LiveShowObjects_Jingle.size() == 0)
			{
				boolAllRemoved = true; 
			}
			
			o_DMXPlayObject = (DMXPlayObject) getPlayObject_Jingle(p_LiveShowObjectInterface);
			if (o_DMXPlayObject == null)
			{
				// If the list held the object but no play object was cached, only the list entry
				// is removed.
				return;
			}
			m_PlayObjects_Jingles.remove(p_LiveShowObjectInterface.getID());

			// Only an active jingle has its container registered with DMXScene, so only then is it
			// removed there.
			if (m_LiveShowObjects_JingleActive.remove(o_DMXPlayObject) == true)
			{
				DMXScene.removeJingleDMXSceneValueContainer(o_DMXPlayObject.getDMXSceneValueContainer());
				boolChangedActiveDMXPlayObjects = true;
			}
			m_LiveShowObjects_JingleStopped.remove(o_DMXPlayObject);

			o_DMXPlayObject.close();
		}
		
	}
	
	/**
	 * get PlayObject for Jingle
	 * @param p_LiveShowDMXObject
	 * @return the cached DMXPlayObject for the LiveShowObject
	 */
	public Playable.PlayObject getPlayObject_Jingle(LiveShowObjectInterface p_LiveShowDMXObject)
	{
		if (p_LiveShowDMXObject == null)
		{
			return null;
		}
		
		Playable.PlayObject			returnPlayObject;
		
		
		synchronized (m_SyncJingles)
		{
			// The cache is keyed by ID, so objects that share an ID share one play object.
			returnPlayObject = (Playable.PlayObject) m_PlayObjects_Jingles.get(p_LiveShowDMXObject.getID());
		}
		
		return returnPlayObject;
	}
	
	/**
	 * @return number of LiveShowObjectInterfaces
	 */
	public int getLiveShowObjectInterfaces_JingleCount()
	{
		return m_LiveShowObjects_Jingle.size();
	}

	/**
	 * 
	 * @param p_Index
	 * @return the LiveShowObjectInterface in order of frame start
	 */
	public LiveShowObjectInterface getLiveShowObjectInterface_Jingle(int p_Index)
	{
		if (p_Index < 0)
		{
			return null;
		}
		synchronized (m_SyncJingles)
		{
			if (p_Index >= m_LiveShowObjects_Jingle.size())
			{
				return null;
			}
			else
			{
				return (LiveShowObjectInterface)m_LiveShowObjects_Jingle.get(p_Index);
			}
		}
	}
	
	/**
	 * Reads every jingle over the same range as the main read and sorts its play object into the
	 * active or stopped set, depending on whether read returned null. DMXScene is told only when a
	 * set changed, and jingles are mixed while any is active.
	 */
	public void fetchWriteLiveShowObjectInterfaces_Jingle(long p_FramePositionToWrite, long p_FramesToRead)
	{
        LiveShowDMXObject				o_LiveShowDMXJingle;
        DMXPlayObject					o_DMXPlayObject;
        boolean							boolActiveObjectsChanged;
        
        
        boolActiveObjectsChanged = false;

        // The count is read again on each pass and every lookup takes the lock on its own, so a
        // jingle added or removed meanwhile can shift the indexes.
        for (int intJingle = 0; intJingle < getLiveShowObjectInterfaces_JingleCount(); intJingle++)
        {
        	o_LiveShowDMXJingle = (LiveShowDMXObject) getLiveShowObjectInterface_Jingle(intJingle);
        	if (o_LiveShowDMXJingle != null)
        	{
        		o_DMXPlayObject = (DMXPlayObject) getPlayObject_Jingle(o_LiveShowDMXJingle);
        		if (o_DMXPlayObject != null)
        		{
        			o_DMXPlayObject.clear();
                    o_DMXPlayObject.setFramePosition(p_FramePositionToWrite);
                    o_DMXPlayObject.setFramesToRead(p_FramesToRead);
                    // A null result means the jingle has no data at this position, so an active
                    // object moves to the stopped set.
                    if (o_LiveShowDMXJingle.read(this, o_DMXPlayObject) == null)
                    {
                    	// jingle has done playing at current framePosition
            			synchronized (m_SyncJingles)
            			{
            				if (m_LiveShowObjects_JingleActive.remove(o_DMXPlayObject) == true)
            				{
	        					m_LiveShowObjects_JingleStopped.add(o_DMXPlayObject);
	        					boolActiveObjectsChanged = true;
            				}
            			}

                    }
                    else
                    {
                    	// jingle is playing at current framePosition
            			synchronized (m_SyncJingles)
            			{
	        				// Adding happens only once per start, so the change flag is set only
	        				// on a real transition from stopped or new to active.
	        				if (m_LiveShowObjects_JingleActive.contains(o_DMXPlayObject) == false)
	        				{
	        					if (m_LiveShowObjects_JingleActive.add(o_DMXPlayObject) == true)
	        					{
	        						m_LiveShowObjects_JingleStopped.remove(o_DMXPlayObject);
	        						boolActiveObjectsChanged = true;
	        					}
	        				}
            			}
                    	
                    }
        		}
        	}
        }
        
        if (boolActiveObjectsChanged == true)
        {
        	DMXScene.changedJingleDMXSceneValueContainer(m_LiveShowObjects_JingleActive, m_LiveShowObjects_JingleStopped);
        }

        if (m_LiveShowObjects_JingleActive.size() > 0)
        {
        	DMXScene.mixJingles();
        }
        
	}

	/**
	 * 
	 * @param p_PlayObjectLine the actual line
	 * @param p_PlayObject the old line
	 * @param p_FadeOutProgress progress of the fade from PlayObjectLine to the PlayObject
	 */
	public static Playable.PlayObject mixDMXSceneBridgePlayObjects(Playable.PlayObject p_PlayObjectLine, Playable.PlayObject p_PlayObject, double p_FadeOutProgress)
	{

		// #################
		// ERRORHANDLING
		
		if (p_PlayObjectLine == null)
		{
			// Returns null if either input is null; if the line has no container it is returned
			// unchanged.
			return null;
		}
		if (p_PlayObject == null)
		{
			return null;
		}
		
		// #######
		
		DMXPlayObject										o_DMXPlayObjectLine;
		DMXPlayObject										o_DMXPlayObject;
		DMXScene.DMXSceneValueContainer						o_DMXSceneValueContainerLine;
		DMXScene.DMXSceneValueContainer						o_DMXSceneValueContainer;
		
		
		// Both casts require DMXPlayObject; other PlayObject types throw ClassCastException.
		o_DMXPlayObjectLine = (DMXPlayObject) p_PlayObjectLine;
		o_DMXPlayObject = (DMXPlayObject) p_PlayObject;
		
		o_DMXSceneValueContainerLine = o_DMXPlayObjectLine.getDMXSceneValueContainer();
		if (o_DMXSceneValueContainerLine == null)
		{
			return p_PlayObjectLine;
		}
		o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
		
		
		// #######################
		// MIX temporarily in
		
		o_DMXSceneValueContainerLine.mixDMXSceneBridgePlayObjects(o_DMXSceneValueContainer, p_FadeOutProgress);
		
		
		// The mix changes the line's container in place, and the same object is returned.
		return p_PlayObjectLine;
	}

	// ####################
	// AUDIO tools
	
	// ###############
	// Loudness
	
	/**
	 * 
	 * @param p_Loudness [0.0; 1.0]
	 * @return with an factor for multiply with an volume byte value, satisfaction of human 
	 * 
	 */
	public static double calculateVolumeFactor(double p_Loudness)
	{
		// Maps loudness L to 10^(0.5 * log2 L): 0.5 gives 10^-0.5 ≈ 0.316 and 0.25 gives 0.1, so
		// each halving divides the factor by √10; 0 or below gives 0 and exactly 1 gives 1.
		double											d;
		double											doubleFactor;
		
		if (p_Loudness <= 0.0d)
		{
			doubleFactor = 0.0d;
		}
		else if (p_Loudness == 1.0d)
		{
			doubleFactor = 1.0d;
		}
		else
		{
			d = 0.5d * Math.log10(p_Loudness) / Math.log10(2.0d);
			doubleFactor = Math.pow(10.0d, d);			
		}
		
		return doubleFactor;
	}


	
	/**
	 * Carries one read request, a start frame and a frame count, together with the scene container
	 * that Playable.read and jingle reads fill.
	 */
	public static class DMXPlayObject implements Playable.PlayObject
	{
		
		// ##################################
		// methods
		
		// #################
		// initialize
		
		public DMXPlayObject(Playable p_Playable)
		{
			this(p_Playable, false);
		}
		/**
		 * initMembers resets edit mode to false, so the given flag is stored afterwards.
		 */
		public DMXPlayObject(Playable p_Playable, boolean p_EditMode)
		{

			// #################
			// set params
			
			m_Playable = p_Playable;
			
			// #################
			// init members
			
			initMembers();
			
			
			m_EditMode = p_EditMode;
			
		}
		private void initMembers()
		{
			
			// Created before setFramesBuffered below, which queries its device count.
			m_DMXSceneValueContainer = new DMXScene.DMXSceneValueContainer(null);
			
			m_FramePosition = 0;
			m_FramesToRead = 0;
			setFramesBuffered(1);
			
			m_ValueFactor = 1.0f;
			m_ValueFactorMax = 1.0f;
			
			m_EditMode = false;
			
		}

		public void close()
		{
			if (m_DMXSceneValueContainer != null)
			{
				m_DMXSceneValueContainer.close();
			}
		}

		public boolean getEditMode()
		{
			return m_EditMode;
		}

		public Playable getPlayable()
		{
			return m_Playable;
		}
		
		/**
		 * set framePositionToRead
		 * @param p_FramePosition
		 */
		public void setFramePosition(long p_FramePosition)
		{
			m_FramePosition = p_FramePosition;
		}

		
		
		/**
		 * @return framePositionToRead
		 */
		@Override
		public long getFramePosition()
		{
			return m_FramePosition;
		}
		

		
		/**
		 * set frameLengthToRead
		 * @param p_FrameLength
		 */
		public void setFramesToRead(long p_FrameLength)
		{
			m_FramesToRead = p_FrameLength;
		}
		

		
		/**
		 * @return frameLengthToRead
		 */
		@Override
		public long getFramesToRead()
		{
			return m_FramesToRead;
		}
		
		
		
		/**
		 * set framesBuffered
		 */ 
		public void setFramesBuffered(int p_FramesBuffered)
		{
			m_FramesBuffered = p_FramesBuffered;
			// Devices are added only when the container's device count differs from the global
			// DMXDevice count, so a changed device list is picked up on the next buffer setting.
			if (m_DMXSceneValueContainer.getDeviceCount() != DMXDevice.getDMXDeviceCount())
			{
				refreshDMXDevices();
			}
		}
		
		public void refreshDMXDevices()
		{
			DMXDevice			o_DMXDevice;
			
			// Adds every non-null global device in index order to this container.
			for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
			{
				o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
				if (o_DMXDevice != null)
				{
					m_DMXSceneValueContainer.addDMXDevice(o_DMXDevice);
				}
			}
		}

		/**
		 * @return framesBuffered
		 */
		public int getFramesBuffered()
		{
			return m_FramesBuffered;
		}
		
		/**
		 * @return data buffered
		 */
		@Override
		public Object getData()
		{
			return m_DMXSceneValueContainer;
		}

		/**
		 * clears the buffered data
		 */
		@Override
		public void clear()
		{
			// Clears the scene values and resets the value factors; the frame position and count
			// stay, which fetchwriteData relies on when it checks the previous read length.
			if (m_DMXSceneValueContainer != null)
			{
				m_DMXSceneValueContainer.clearDMXSceneLight(m_Playable);
			}
			
			m_ValueFactor = 1.0f;
			m_ValueFactorMax = 1.0f;
		}
		
		
		/**
		 * @return DMXSceneValueContainer
		 */
		public DMXScene.DMXSceneValueContainer getDMXSceneValueContainer()
		{
			return m_DMXSceneValueContainer;
		}
		public double getFadeProgress()
		{
			if (m_DMXSceneValueContainer == null)
			{
				return 0.0;
			}
			return m_DMXSceneValueContainer.getFadeProgress();
		}
		public double getFadeInProgress()
		{
			if (m_DMXSceneValueContainer == null)
			{
				return 0.0;
			}
			return m_DMXSceneValueContainer.getFadeInProgress();
		}
		public double getFadeOutProgress()
		{
			if (m_DMXSceneValueContainer == null)
			{
				return 0.0;
			}
			return m_DMXSceneValueContainer.getFadeOutProgress();
		}

		// DMXSceneValueContainer have their own DeviceCount
		public int getDMXDeviceCount()
		{
			// May differ from DMXDevice.getDMXDeviceCount() until setFramesBuffered refreshes the
			// devices.
			return m_DMXSceneValueContainer.getDeviceCount();
		}
		
		
		// #################
		// members
		
		private Playable m_Playable;
		/**
		 * Start frame of the next read, set by the caller before each Playable.read.
		 */
		private long m_FramePosition;
		/**
		 * Frames requested by the last setFramesToRead; clear keeps it.
		 */
		private long m_FramesToRead;
		/**
		 * Frames per buffer, set from the buffer length in milliseconds divided by the frame time.
		 */
		private int m_FramesBuffered;
		
		private float m_ValueFactor;
		private float m_ValueFactorMax;
		
		
		/**
		 * True only for the object that playFramePositionOnce uses while edit mode is on.
		 */
		private boolean m_EditMode;
		
		// ##############
		// param
		
		protected DMXScene.DMXSceneValueContainer m_DMXSceneValueContainer;

		
	}

}
