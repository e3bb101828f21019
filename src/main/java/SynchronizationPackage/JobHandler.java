//  framework: runs jobs one after the other on a background thread; a job already waiting is not queued twice
package SynchronizationPackage;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobHandler
{
	//  the background thread
	private final static ExecutorService s_Executor = Executors.newSingleThreadExecutor(p_Runnable ->
	{
		Thread o_Thread = new Thread(p_Runnable, "JobHandler");
		o_Thread.setDaemon(true);
		return o_Thread;
	});

	//  jobs queued but not yet started
	private final static HashSet<Runnable> s_Waiting = new HashSet<Runnable>();

	//  ##########################################################################
	/**
	*  run a job on the background thread, unless it waits there already (e.g. a repeated calculation)
	*  @param  p_Runnable the job
	*  @return void
	*/
	public static void addJob(Runnable p_Runnable)
	{
		synchronized (s_Waiting)
		{
			if (s_Waiting.add(p_Runnable) == false)
			{
				return;
			}
		}
		s_Executor.execute(() ->
		{
			synchronized (s_Waiting)
			{
				s_Waiting.remove(p_Runnable);
			}
			p_Runnable.run();
		});
	}
}
