//  framework: clock of the DMX player: a fine-grained sleep
package TimerPackage;

public class JavaTimer
{
	//  thread that sleeps for ever while the timer is open: keeps the system timer at its fine resolution (Windows)
	private Thread m_ResolutionThread;

	//  ##########################################################################
	/**
	*  constructor: start the resolution thread
	*  @param  void
	*  @return void
	*/
	public JavaTimer()
	{
		m_ResolutionThread = new Thread(() ->
		{
			try
			{
				Thread.sleep(Long.MAX_VALUE);
			}
			catch (InterruptedException e_Exception)
			{
			}
		}, "JavaTimer");
		m_ResolutionThread.setDaemon(true);
		m_ResolutionThread.start();
	}

	//  ##########################################################################
	/**
	*  wait for some milliseconds; returns at once for a time <= 0
	*  @param  p_Milliseconds the time to wait
	*  @return void
	*/
	public void sleep(long p_Milliseconds)
	{
		if (p_Milliseconds <= 0)
		{
			return;
		}
		try
		{
			Thread.sleep(p_Milliseconds);
		}
		catch (InterruptedException e_Exception)
		{
			Thread.currentThread().interrupt();
		}
	}

	//  ##########################################################################
	/**
	*  stop the timer: end the resolution thread
	*  @param  void
	*  @return void
	*/
	public void close()
	{
		m_ResolutionThread.interrupt();
	}
}
