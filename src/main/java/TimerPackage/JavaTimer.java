//  framework: clock of the DMX player: a fine-grained sleep
package TimerPackage;

public class JavaTimer
{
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
	*  stop the timer: it holds nothing to release
	*  @param  void
	*  @return void
	*/
	public void close()
	{
	}
}
