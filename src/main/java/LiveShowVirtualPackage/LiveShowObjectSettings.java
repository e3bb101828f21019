//  framework: settings dialog of a timeline object (its effect and fade panels), not modal
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class LiveShowObjectSettings extends JDialog implements LiveShowObjectInterface.EffectPanelContainer
{
	//  the one dialog, made when first shown
	private static LiveShowObjectSettings s_LiveShowObjectSettings;

	//  the object shown
	private LiveShowObject m_LiveShowObject;

	//  the panels of the object shown
	private final ArrayList<LiveShowObjectInterface.EffectPanel> m_EffectPanels = new ArrayList<LiveShowObjectInterface.EffectPanel>();

	private final JLabel m_JLabel_Name = new JLabel();

	private final JTabbedPane m_JTabbedPane = new JTabbedPane();

	//  ##########################################################################
	/**
	*  constructor: the name, a tab for each panel, OK and Cancel; closing the window cancels
	*  @param  void
	*  @return void
	*/
	private LiveShowObjectSettings()
	{
		super((Frame) null, "Object Settings", false);
		getContentPane().setBackground(Color.DARK_GRAY);
		m_JLabel_Name.setForeground(Color.WHITE);
		JPanel o_JPanel_Buttons = new JPanel();
		o_JPanel_Buttons.setOpaque(false);
		for (String stringButton : new String[] {"OK", "Cancel"})
		{
			JButton o_JButton = new JButton(stringButton);
			o_JButton.addActionListener(evt -> close(stringButton.equals("OK")));
			o_JPanel_Buttons.add(o_JButton);
		}
		add(m_JLabel_Name, BorderLayout.NORTH);
		add(m_JTabbedPane, BorderLayout.CENTER);
		add(o_JPanel_Buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			//  ##########################################################################
			/**
			*  the window is closed: cancel
			*  @param  p_WindowEvent the event
			*  @return void
			*/
			@Override
			public void windowClosing(WindowEvent p_WindowEvent)
			{
				close(false);
			}
		});
	}

	//  ##########################################################################
	/**
	*  show the settings of an object; changes not saved of the object shown before are dropped
	*  @param  p_LiveShowObject the object
	*  @return void
	*/
	public static void showSettings(LiveShowObject p_LiveShowObject)
	{
		if (s_LiveShowObjectSettings == null)
		{
			s_LiveShowObjectSettings = new LiveShowObjectSettings();
		}
		s_LiveShowObjectSettings.close(false);
		s_LiveShowObjectSettings.m_LiveShowObject = p_LiveShowObject;
		s_LiveShowObjectSettings.m_JLabel_Name.setText(" " + p_LiveShowObject.getName());
		s_LiveShowObjectSettings.m_JTabbedPane.removeAll();
		s_LiveShowObjectSettings.m_EffectPanels.clear();
		for (LiveShowObjectInterface.EffectPanel o_EffectPanel : new LiveShowObjectInterface.EffectPanel[] {p_LiveShowObject.getEffectPanel(), p_LiveShowObject.getFadePanel()})
		{
			if (o_EffectPanel != null)
			{
				o_EffectPanel.setEffectPanelContainer(s_LiveShowObjectSettings);
				o_EffectPanel.setLiveShowObject(p_LiveShowObject);
				//  the panels are made for a dark background
				JPanel o_JPanel = new JPanel(new BorderLayout());
				o_JPanel.setBackground(Color.DARK_GRAY);
				o_JPanel.add(o_EffectPanel);
				s_LiveShowObjectSettings.m_JTabbedPane.addTab(o_EffectPanel.getHeader(), o_JPanel);
				s_LiveShowObjectSettings.m_EffectPanels.add(o_EffectPanel);
			}
		}
		s_LiveShowObjectSettings.pack();
		s_LiveShowObjectSettings.setVisible(true);
		s_LiveShowObjectSettings.toFront();
	}

	//  ##########################################################################
	/**
	*  save (OK) or drop (Cancel) the settings of all panels and hide the dialog
	*  @param  p_Save true to save
	*  @return void
	*/
	public void close(boolean p_Save)
	{
		for (LiveShowObjectInterface.EffectPanel o_EffectPanel : m_EffectPanels)
		{
			if (p_Save)
			{
				o_EffectPanel.save();
			}
			else
			{
				o_EffectPanel.cancel();
			}
		}
		setVisible(false);
	}

	//  ##########################################################################
	/**
	*  unit of times shown: time
	*  @param  void
	*  @return int 0
	*/
	@Override
	public int getSelectedUnit()
	{
		return 0;
	}

	//  ##########################################################################
	/**
	*  set the length of the object shown
	*  @param  p_FrameLength new length
	*  @return void
	*/
	@Override
	public void setObjectLengthToEffectLength(long p_FrameLength)
	{
		m_LiveShowObject.setFrameLength(p_FrameLength);
	}

	//  ##########################################################################
	/**
	*  the effect settings changed: marks the title
	*  @param  p_Changed true if they differ from the saved ones
	*  @return void
	*/
	@Override
	public void eventEffectChanged(boolean p_Changed)
	{
		setTitle(p_Changed ? "Object Settings *" : "Object Settings");
	}
}
