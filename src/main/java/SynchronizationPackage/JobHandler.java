//  framework: runs jobs one after the other on a background thread; a job already waiting is not queued twice
package SynchronizationPackage;

import java.util.HashSet;
import java.util.concurrent.Executor;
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
		addJob(p_Runnable, s_Waiting, s_Executor);
	}

	//  ##########################################################################
	/**
	*  run a job by an executor, unless it is among the jobs waiting there already; it leaves them when it starts
	*  @param  p_Runnable the job
	*  @param  p_Waiting the jobs queued at this executor but not yet started
	*  @param  p_Executor runs the job (background thread, Swing event thread)
	*  @return void
	*/
	static void addJob(Runnable p_Runnable, HashSet<Runnable> p_Waiting, Executor p_Executor)
	{
		synchronized (p_Waiting)
		{
			if (p_Waiting.add(p_Runnable) == false)
			{
				return;
			}
		}
		p_Executor.execute(() ->
		{
			synchronized (p_Waiting)
			{
				p_Waiting.remove(p_Runnable);
			}
			p_Runnable.run();
		});
	}
}
