//  framework: a small window that shows the progress of a long action (loading, calculating)
package LiveShowNotificationPackage;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class LiveShowNotification
{
	private final JLabel m_JLabel_Action = new JLabel(" ");
	private final JProgressBar m_JProgressBar = new JProgressBar();
	//  the window, null without a screen
	private JWindow m_JWindow;

	//  ##########################################################################
	/**
	*  constructor: shows the window at once
	*  @param  p_Title what is done
	*  @param  p_Maximum progress when done
	*  @param  p_Value progress now
	*  @param  p_Indeterminate true: no progress is known
	*/
	public LiveShowNotification(String p_Title, int p_Maximum, int p_Value, boolean p_Indeterminate)
	{
		m_JProgressBar.setMaximum(p_Maximum);
		m_JProgressBar.setValue(p_Value);
		m_JProgressBar.setIndeterminate(p_Indeterminate);
		if (GraphicsEnvironment.isHeadless())
		{
			return;
		}
		SwingUtilities.invokeLater(() ->
		{
			m_JWindow = new JWindow();
			m_JWindow.getRootPane().setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
			m_JWindow.add(new JLabel(p_Title), BorderLayout.NORTH);
			m_JWindow.add(m_JLabel_Action, BorderLayout.CENTER);
			m_JWindow.add(m_JProgressBar, BorderLayout.SOUTH);
			m_JWindow.setSize(360, 90);
			m_JWindow.setLocationRelativeTo(null);
			m_JWindow.setVisible(true);
		});
	}

	//  ##########################################################################
	/**
	*  show what is done now
	*  @param  p_ActionText the text
	*  @return void
	*/
	public void setActionText(String p_ActionText)
	{
		SwingUtilities.invokeLater(() -> m_JLabel_Action.setText(p_ActionText));
	}

	//  ##########################################################################
	/**
	*  show the progress
	*  @param  p_Value progress now
	*  @return void
	*/
	public void setProgress(int p_Value)
	{
		SwingUtilities.invokeLater(() -> m_JProgressBar.setValue(p_Value));
	}

	//  ##########################################################################
	/**
	*  close the window
	*  @param  void
	*  @return void
	*/
	public void close()
	{
		SwingUtilities.invokeLater(() ->
		{
			if (m_JWindow != null)
			{
				m_JWindow.dispose();
			}
		});
	}
}
