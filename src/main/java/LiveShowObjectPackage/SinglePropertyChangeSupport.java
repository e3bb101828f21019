//  framework: a PropertyChangeSupport that holds each listener once and can drop all listeners
package LiveShowObjectPackage;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;

public class SinglePropertyChangeSupport extends PropertyChangeSupport
{
	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_SourceBean the source of the events
	*/
	public SinglePropertyChangeSupport(Object p_SourceBean)
	{
		super(p_SourceBean);
	}

	//  ##########################################################################
	/**
	*  add a listener of all properties, unless it listens already
	*  @param  p_PropertyChangeListener the listener
	*  @return void
	*/
	@Override
	public synchronized void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		if ((p_PropertyChangeListener != null) && !Arrays.asList(getPropertyChangeListeners()).contains(p_PropertyChangeListener))
		{
			super.addPropertyChangeListener(p_PropertyChangeListener);
		}
	}

	//  ##########################################################################
	/**
	*  add a listener of one property, unless it listens to it already
	*  @param  p_PropertyName the property
	*  @param  p_PropertyChangeListener the listener
	*  @return void
	*/
	@Override
	public synchronized void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
	{
		if ((p_PropertyChangeListener != null) && !Arrays.asList(getPropertyChangeListeners(p_PropertyName)).contains(p_PropertyChangeListener))
		{
			super.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
		}
	}

	//  ##########################################################################
	/**
	*  remove all listeners
	*  @param  void
	*  @return void
	*/
	public synchronized void clear()
	{
		//  listeners of one property come as proxies, which remove themselves from their property
		for (PropertyChangeListener o_PropertyChangeListener : getPropertyChangeListeners())
		{
			removePropertyChangeListener(o_PropertyChangeListener);
		}
	}
}
