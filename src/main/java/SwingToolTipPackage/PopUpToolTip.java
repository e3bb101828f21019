//  framework: shared popup menu showing the tooltip of the component it is opened on (right click)
package SwingToolTipPackage;

import java.awt.Component;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

public class PopUpToolTip extends JPopupMenu
{
	private static PopUpToolTip	s_SelfReference;

	private final JLabel		m_JLabel = new JLabel();

	//  ##########################################################################
	/**
	*  creates the popup with a label coloured like a tooltip
	*/
	private PopUpToolTip()
	{
		m_JLabel.setOpaque(true);
		m_JLabel.setBackground(UIManager.getColor("ToolTip.background"));
		m_JLabel.setForeground(UIManager.getColor("ToolTip.foreground"));
		m_JLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		add(m_JLabel);
	}

	//  ##########################################################################
	/**
	*  the popup all components share
	*  @return PopUpToolTip the popup
	*/
	public static synchronized PopUpToolTip getSelfReference()
	{
		if (s_SelfReference == null)
		{
			s_SelfReference = new PopUpToolTip();
		}
		return s_SelfReference;
	}

	//  ##########################################################################
	/**
	*  shows the tooltip of the component at the point; nothing if it has none there
	*  @param  p_Invoker the component
	*  @param  p_X the x position in the component
	*  @param  p_Y the y position in the component
	*/
	@Override
	public void show(Component p_Invoker, int p_X, int p_Y)
	{
		String stringToolTip = null;
		if (p_Invoker instanceof JComponent)
		{
			stringToolTip = ((JComponent) p_Invoker).getToolTipText(new MouseEvent(p_Invoker, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, p_X, p_Y, 0, false));
		}
		if (stringToolTip == null || stringToolTip.isEmpty())
		{
			return;
		}
		m_JLabel.setText(stringToolTip);
		pack();
		super.show(p_Invoker, p_X, p_Y);
	}
}
