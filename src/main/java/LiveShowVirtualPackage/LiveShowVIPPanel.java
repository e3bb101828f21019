//  framework: the view of a VIP: a ruler with the play cursor, the scene bridges and the tracks with their objects
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.IdentityHashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class LiveShowVIPPanel extends JPanel
{
	private final static int RULER_HEIGHT = 20;
	private final static int ROW_HEIGHT = 40;
	//  frames per pixel: 10 ms
	private final static double FRAMES_PER_PIXEL = 10 / LiveShowVIP.FRAMETIME;
	//  action code of an add
	private final static int ACTION_ADD = 11;

	private final LiveShowVIP m_LiveShowVIP;
	private final JLabel m_JLabel_Time = new JLabel();
	private final IdentityHashMap<LiveShowObjectInterface, LiveShowObjectPanel> m_LiveShowObjectPanels = new IdentityHashMap<LiveShowObjectInterface, LiveShowObjectPanel>();
	private final JPanel m_JPanel_Timeline = new JPanel(null)
	{
		//  ##########################################################################
		/**
		*  paint component
		*  @param  p_Graphics graphics
		*  @return void
		*/
		@Override
		protected void paintComponent(Graphics p_Graphics)
		{
			super.paintComponent(p_Graphics);
			paintTimeline(p_Graphics);
		}

		//  ##########################################################################
		/**
		*  paint children
		*  @param  p_Graphics graphics
		*  @return void
		*/
		@Override
		protected void paintChildren(Graphics p_Graphics)
		{
			super.paintChildren(p_Graphics);
			int intX = LiveShowVIPPanel.this.getPixelX(getPlayCursor());
			p_Graphics.setColor(Color.RED);
			p_Graphics.drawLine(intX, 0, intX, getHeight());
		}
	};
	private boolean m_RefreshPending;
	private long m_PaintedPlayCursor = -1;

	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_LiveShowVIP the VIP shown
	*/
	public LiveShowVIPPanel(LiveShowVIP p_LiveShowVIP)
	{
		super(new BorderLayout());
		m_LiveShowVIP = p_LiveShowVIP;
		JToolBar o_JToolBar = new JToolBar();
		o_JToolBar.setFloatable(false);
		addButton(o_JToolBar, "Play", () -> getPlay().letsRun());
		addButton(o_JToolBar, "Pause", () -> getPlay().pause());
		addButton(o_JToolBar, "Stop", () -> getPlay().stop());
		addButton(o_JToolBar, "+ Scene bridge", () -> m_LiveShowVIP.addLiveShowSceneBridge(m_LiveShowVIP.createLiveShowSceneBridge(null), getPlayCursor()));
		addButton(o_JToolBar, "+ Track", () -> m_LiveShowVIP.createLiveShowVipTrack());
		addButton(o_JToolBar, "Delete", () -> deleteSelectedObjects());
		JToggleButton o_JToggleButton_Edit = new JToggleButton("Edit");
		o_JToggleButton_Edit.addActionListener(p_ActionEvent -> m_LiveShowVIP.setEditModeOn(o_JToggleButton_Edit.isSelected(), true));
		o_JToolBar.add(o_JToggleButton_Edit);
		o_JToolBar.addSeparator();
		o_JToolBar.add(m_JLabel_Time);
		add(o_JToolBar, BorderLayout.NORTH);
		m_JPanel_Timeline.setBackground(Color.GRAY);
		m_JPanel_Timeline.addMouseListener(new MouseAdapter()
		{
			//  ##########################################################################
			/**
			*  a press on the timeline sets the play cursor there and clears the selection
			*  @param  p_MouseEvent the press
			*  @return void
			*/
			@Override
			public void mousePressed(MouseEvent p_MouseEvent)
			{
				getPlay().setPlayCursor(getFrame(p_MouseEvent.getX()));
				m_LiveShowVIP.clearSelectedObjects(true);
			}
		});
		new DropTarget(m_JPanel_Timeline, DnDConstants.ACTION_COPY_OR_MOVE, new DropTargetAdapter()
		{
			//  ##########################################################################
			/**
			*  a description dropped onto the timeline becomes an object
			*  @param  p_DropTargetDropEvent the drop
			*  @return void
			*/
			public void drop(DropTargetDropEvent p_DropTargetDropEvent)
			{
				dropObject(p_DropTargetDropEvent);
			}
		}, true, m_LiveShowVIP.getDataFlavorMap());
		add(new JScrollPane(m_JPanel_Timeline), BorderLayout.CENTER);
		refresh();
	}

	//  ##########################################################################
	/**
	*  add a button to the tool bar
	*  @param  p_JToolBar the tool bar
	*  @param  p_Text its text
	*  @param  p_Action what it does
	*  @return void
	*/
	private void addButton(JToolBar p_JToolBar, String p_Text, Runnable p_Action)
	{
		JButton o_JButton = new JButton(p_Text);
		o_JButton.addActionListener(p_ActionEvent -> p_Action.run());
		p_JToolBar.add(o_JButton);
	}

	//  ##########################################################################
	/**
	*  the play of the VIP, which may be replaced when a project loads
	*  @param  void
	*  @return Play the play
	*/
	private Play getPlay()
	{
		return m_LiveShowVIP.getPlay();
	}

	//  ##########################################################################
	/**
	*  the play cursor
	*  @param  void
	*  @return long frame position
	*/
	private long getPlayCursor()
	{
		return (getPlay() == null) ? 0 : getPlay().getPlayCursor();
	}

	//  ##########################################################################
	/**
	*  get the pixel x
	*  @param  p_Frame frame
	*  @return int the pixel x
	*/
	private int getPixelX(long p_Frame)
	{
		return (int) (p_Frame / FRAMES_PER_PIXEL);
	}

	//  ##########################################################################
	/**
	*  get the frame
	*  @param  p_X x
	*  @return long the frame
	*/
	private long getFrame(int p_X)
	{
		return (long) (p_X * FRAMES_PER_PIXEL);
	}

	//  ##########################################################################
	/**
	*  lay the objects out anew, on the event thread, once for many calls
	*  @param  void
	*  @return void
	*/
	void refresh()
	{
		synchronized (this)
		{
			if (m_RefreshPending)
			{
				return;
			}
			m_RefreshPending = true;
		}
		SwingUtilities.invokeLater(() ->
		{
			synchronized (this)
			{
				m_RefreshPending = false;
			}
			layoutObjects();
		});
	}

	//  ##########################################################################
	/**
	*  panels for new objects, none for gone ones, and all placed by their frames and tracks
	*  @param  void
	*  @return void
	*/
	private void layoutObjects()
	{
		ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = m_LiveShowVIP.getLiveShowObjectInterfaces();
		for (LiveShowObjectInterface o_LiveShowObjectInterface : new ArrayList<LiveShowObjectInterface>(m_LiveShowObjectPanels.keySet()))
		{
			if (!o_LiveShowObjectInterfaces.contains(o_LiveShowObjectInterface))
			{
				LiveShowObjectPanel o_LiveShowObjectPanel = m_LiveShowObjectPanels.remove(o_LiveShowObjectInterface);
				m_JPanel_Timeline.remove(o_LiveShowObjectPanel);
				o_LiveShowObjectPanel.close();
			}
		}
		long longFrameEnd = Math.max(m_LiveShowVIP.getFramePositionMax(), getFrame(1000)) + getFrame(200);
		int intWidth = getPixelX(longFrameEnd);
		for (LiveShowObjectInterface o_LiveShowObjectInterface : o_LiveShowObjectInterfaces)
		{
			LiveShowObjectPanel o_LiveShowObjectPanel = m_LiveShowObjectPanels.get(o_LiveShowObjectInterface);
			if (o_LiveShowObjectPanel == null)
			{
				o_LiveShowObjectPanel = o_LiveShowObjectInterface.createLiveShowObjectPanel(true);
				m_LiveShowObjectPanels.put(o_LiveShowObjectInterface, o_LiveShowObjectPanel);
				m_JPanel_Timeline.add(o_LiveShowObjectPanel);
			}
			int intRow = (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) ? 0 : o_LiveShowObjectInterface.getVIPTrackNumber() + 1;
			AbsoluteConstraints o_AbsoluteConstraints = o_LiveShowObjectPanel.layoutInView(0, longFrameEnd, intWidth, ROW_HEIGHT - 4);
			o_LiveShowObjectPanel.setBounds(o_AbsoluteConstraints.x, RULER_HEIGHT + intRow * ROW_HEIGHT + 2, o_AbsoluteConstraints.width, o_AbsoluteConstraints.height);
			o_LiveShowObjectPanel.revalidate();
		}
		m_JPanel_Timeline.setPreferredSize(new java.awt.Dimension(intWidth, RULER_HEIGHT + (m_LiveShowVIP.getLiveShowVIPTracks().size() + 1) * ROW_HEIGHT));
		m_JPanel_Timeline.revalidate();
		m_JPanel_Timeline.repaint();
	}

	//  ##########################################################################
	/**
	*  paint the ruler (a mark each second, the time each 5 seconds) and the rows
	*  @param  p_Graphics the graphics
	*  @return void
	*/
	private void paintTimeline(Graphics p_Graphics)
	{
		Rectangle o_Rectangle = p_Graphics.getClipBounds();
		p_Graphics.setColor(Color.LIGHT_GRAY);
		p_Graphics.fillRect(o_Rectangle.x, 0, o_Rectangle.width, RULER_HEIGHT);
		p_Graphics.setColor(Color.BLACK);
		for (long longSecond = (long) (getFrame(o_Rectangle.x) * LiveShowVIP.FRAMETIME / 1000); getPixelX((long) (longSecond * 1000 / LiveShowVIP.FRAMETIME)) < o_Rectangle.x + o_Rectangle.width; longSecond++)
		{
			int intX = getPixelX((long) (longSecond * 1000 / LiveShowVIP.FRAMETIME));
			p_Graphics.drawLine(intX, RULER_HEIGHT - ((longSecond % 5 == 0) ? 8 : 4), intX, RULER_HEIGHT);
			if (longSecond % 5 == 0)
			{
				p_Graphics.drawString(LiveShowObject.getTimeStringFromMillis(longSecond * 1000).replaceAll("\\.000$", ""), intX + 2, 10);
			}
		}
		p_Graphics.setColor(Color.DARK_GRAY);
		for (int intY = RULER_HEIGHT + ROW_HEIGHT; intY < m_JPanel_Timeline.getHeight(); intY += ROW_HEIGHT)
		{
			p_Graphics.drawLine(o_Rectangle.x, intY, o_Rectangle.x + o_Rectangle.width, intY);
		}
	}

	//  ##########################################################################
	/**
	*  repaint the play cursor and the time if the cursor moved; called by the timer
	*  @param  void
	*  @return void
	*/
	void refreshCursor()
	{
		long longPlayCursor = getPlayCursor();
		if (longPlayCursor == m_PaintedPlayCursor)
		{
			return;
		}
		int intOldX = getPixelX(m_PaintedPlayCursor);
		m_PaintedPlayCursor = longPlayCursor;
		m_JLabel_Time.setText(LiveShowObject.getTimeStringFromMillis((long) (longPlayCursor * LiveShowVIP.FRAMETIME)));
		m_JPanel_Timeline.repaint(intOldX - 1, 0, 3, m_JPanel_Timeline.getHeight());
		m_JPanel_Timeline.repaint(getPixelX(longPlayCursor) - 1, 0, 3, m_JPanel_Timeline.getHeight());
	}

	//  ##########################################################################
	/**
	*  scroll to the first selected object and bring the window to the front
	*  @param  void
	*  @return void
	*/
	void showSelection()
	{
		SwingUtilities.invokeLater(() ->
		{
			LiveShowObjectPanel o_LiveShowObjectPanel = m_LiveShowObjectPanels.get(m_LiveShowVIP.getSelectedObjectInterface(0));
			if (o_LiveShowObjectPanel != null)
			{
				m_JPanel_Timeline.scrollRectToVisible(o_LiveShowObjectPanel.getBounds());
			}
			//  in a tabbed main window the front is the timeline's tab
			if (getParent() instanceof JTabbedPane)
			{
				((JTabbedPane) getParent()).setSelectedComponent(this);
			}
			Window o_Window = SwingUtilities.getWindowAncestor(this);
			if (o_Window != null)
			{
				o_Window.toFront();
			}
		});
	}

	//  ##########################################################################
	/**
	*  delete the selected objects and scene bridges
	*  @param  void
	*  @return void
	*/
	private void deleteSelectedObjects()
	{
		while (m_LiveShowVIP.getSelectedObjectsCount() > 0)
		{
			m_LiveShowVIP.deleteLiveShowObject(m_LiveShowVIP.getSelectedObjectInterface(0));
		}
	}

	//  ##########################################################################
	/**
	*  a description dropped onto a track becomes an object there
	*  @param  p_DropTargetDropEvent the drop, its place gives the track and the start
	*  @return void
	*/
	private void dropObject(DropTargetDropEvent p_DropTargetDropEvent)
	{
		LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowVIP.getLiveShowVIPTrack((p_DropTargetDropEvent.getLocation().y - RULER_HEIGHT) / ROW_HEIGHT - 1);
		if ((o_LiveShowVIPTrack == null) || !p_DropTargetDropEvent.isDataFlavorSupported(m_LiveShowVIP.getDataFlavor()))
		{
			p_DropTargetDropEvent.rejectDrop();
			return;
		}
		p_DropTargetDropEvent.acceptDrop(DnDConstants.ACTION_COPY);
		try
		{
			LiveShowObjectDescription o_LiveShowObjectDescription = (LiveShowObjectDescription) p_DropTargetDropEvent.getTransferable().getTransferData(m_LiveShowVIP.getDataFlavor());
			LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowVIP.createLiveShowObject(o_LiveShowObjectDescription);
			if (o_LiveShowObjectInterface != null)
			{
				LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
				m_LiveShowVIP.startUndoAction(ACTION_ADD, LiveShowUndo.ACTION_ADD_STRING, null);
				o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, getFrame(p_DropTargetDropEvent.getLocation().x));
				o_LiveShowVIPStatus.addLiveShowObjectDescription_ForAction(o_LiveShowObjectInterface.getDescription());
				m_LiveShowVIP.endUndoAction(ACTION_ADD, true, o_LiveShowVIPStatus);
			}
			o_LiveShowObjectDescription.close(true);
			p_DropTargetDropEvent.dropComplete(o_LiveShowObjectInterface != null);
		}
		catch (Exception e_Exception)
		{
			p_DropTargetDropEvent.dropComplete(false);
		}
		LiveShowDragDrop.notifyDropDone();
	}
}
