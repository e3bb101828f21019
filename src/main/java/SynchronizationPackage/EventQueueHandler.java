//  framework: runs tasks on the Swing event thread; a task already waiting there is not queued twice
package SynchronizationPackage;

import java.util.HashSet;
import javax.swing.SwingUtilities;

public class EventQueueHandler
{
	//  tasks queued but not yet started
	private final static HashSet<Runnable> s_Waiting = new HashSet<Runnable>();

	//  ##########################################################################
	/**
	*  run a task later on the Swing event thread, unless it waits there already (e.g. a repeated refresh)
	*  @param  p_Runnable the task
	*  @return void
	*/
	public static void invokeLater(Runnable p_Runnable)
	{
		JobHandler.addJob(p_Runnable, s_Waiting, SwingUtilities::invokeLater);
	}
}
