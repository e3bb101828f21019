//  framework: the GO button of a VIP: plays on to the next scene bridge; its tooltip names that bridge
package LiveShowPlayPackage;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PlaySceneBridgePanel extends JPanel
{
	private LiveShowVIP m_LiveShowVIP;

	//  ##########################################################################
	/**
	*  constructor
	*/
	public PlaySceneBridgePanel()
	{
		super(new BorderLayout());
		JButton o_JButton = new JButton("GO")
		{
			//  ##########################################################################
			/**
			*  get the tool tip text
			*  @param  void
			*  @return String the tool tip text
			*/
			@Override
			public String getToolTipText()
			{
				LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
				LiveShowSceneBridge o_LiveShowSceneBridge = (o_LiveShowVIP == null) ? null : o_LiveShowVIP.getLiveShowSceneBridge_NextToPlay(o_LiveShowVIP.getPlay().getPlayCursor(), false);
				return (o_LiveShowSceneBridge == null) ? "GO" : "GO: " + o_LiveShowSceneBridge.getName();
			}
		};
		o_JButton.setToolTipText("GO");
		o_JButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
		o_JButton.addActionListener(e ->
		{
			if (m_LiveShowVIP != null)
			{
				m_LiveShowVIP.getPlay().letsRun();
			}
		});
		add(o_JButton, BorderLayout.CENTER);
	}

	//  ##########################################################################
	/**
	*  the VIP the button plays
	*  @param  p_LiveShowVIP the VIP
	*  @return void
	*/
	public void setLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		m_LiveShowVIP = p_LiveShowVIP;
	}
}
