//  framework: lets workers use an object until it is closed; closing waits until the workers have left
package SynchronizationPackage;

public class LiveCloseSemaphore
{
	//  name of the guarded object, for messages
	private String m_Name;

	//  workers inside their section
	private int m_Workers;

	//  true from enterCloseSection until refresh
	private boolean m_Closed;

	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_Name the name of the guarded object
	*  @return void
	*/
	public LiveCloseSemaphore(String p_Name)
	{
		m_Name = p_Name;
	}

	//  ##########################################################################
	/**
	*  enter a worker section; each successful enter needs one leaveWorkerSection
	*  @param  void
	*  @return boolean false if the object is closing or closed: the worker must not go on
	*/
	public synchronized boolean enterWorkerSection()
	{
		if (m_Closed)
		{
			return false;
		}
		m_Workers++;
		return true;
	}

	//  ##########################################################################
	/**
	*  leave a worker section
	*  @param  void
	*  @return void
	*/
	public synchronized void leaveWorkerSection()
	{
		m_Workers--;
		notifyAll();
	}

	//  ##########################################################################
	/**
	*  enter the close section: no new workers get in, and this waits until the workers inside have left
	*  @param  void
	*  @return boolean false if the object is closing or closed already: do not close again
	*/
	public synchronized boolean enterCloseSection()
	{
		if (m_Closed)
		{
			return false;
		}
		m_Closed = true;
		while (m_Workers > 0)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e_Exception)
			{
				System.err.println("LiveCloseSemaphore " + m_Name + ": closed while " + m_Workers + " workers are inside");
				Thread.currentThread().interrupt();
				break;
			}
		}
		return true;
	}

	//  ##########################################################################
	/**
	*  leave the close section: nothing to release, the object stays closed until refresh
	*  @param  void
	*  @return void
	*/
	public void leaveCloseSection()
	{
	}

	//  ##########################################################################
	/**
	*  open a closed object again (an object reused from a pool)
	*  @param  void
	*  @return void
	*/
	public synchronized void refresh()
	{
		m_Closed = false;
		m_Workers = 0;
	}
}
