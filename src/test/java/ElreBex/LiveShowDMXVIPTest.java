package ElreBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;

import LiveShowObjectPackage.LiveShowObjectPanel;

import MiveTor.DMXScene;
import MiveTor.DMXSceneTest;

import NorneVia.LiveShowDMXStageSetup;

import StartPackage.LiveShowDMXSystem;

import WelvoLor.PlayDMX;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class LiveShowDMXVIPTest
{
	//  fade in and fade out of the objects: one second
	private static final long FADE_FRAMES = (long) (1000 / LiveShowDMXVIP.FRAMETIME);

	private static DMXUniverse s_DMXUniverse;
	private static DMXDevice s_DMXDevice;
	//  dimmer at 80 % (204)
	private static DMXScene s_DMXSceneOn;
	//  dimmer at 0
	private static DMXScene s_DMXSceneOff;

	//  ##########################################################################
	/**
	*  a universe, a dimmer added as the device type selection adds it, and two scenes made from the light as the scene view makes them
	*  @param  void
	*  @return void
	*/
	@BeforeAll
	public static void setUpDevicesAndScenes() throws Exception
	{
		EventQueue.invokeAndWait(() ->
		{
			s_DMXUniverse = LiveShowDMXStageSetup.createShow();
			s_DMXDevice = LiveShowDMXStageSetup.addDMXDevices("Generic_Dimmer_1ch", 1, s_DMXUniverse).get(0);
			// 80 % of 255 is 204.
			DMXSceneTest.setPercent(s_DMXDevice, 0, 0, 80);
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
			// A new scene is appended, so the newest one is at the last index.
			s_DMXSceneOn = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			DMXSceneTest.setPercent(s_DMXDevice, 0, 0, 0);
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
			s_DMXSceneOff = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
		});
	}

	//  ##########################################################################
	/**
	*  a new timeline as the main frame makes it, the light off (scene to light), the "on" scene dropped onto track 0 at frame 0,
	*  and in the timeline's view its fade in and fade out dragged from the object's upper corners
	*  @param  void
	*  @return LiveShowDMXVIP the timeline
	*/
	private static LiveShowDMXVIP createTimelineWithSceneObject() throws Exception
	{
		LiveShowDMXVIP o_LiveShowDMXVIP = new LiveShowDMXVIP(true);
		LiveShowDMXSystem.setLiveShowDMXVIP(o_LiveShowDMXVIP);
		// The light is switched off first, so the fade in starts from 0.
		s_DMXSceneOff.writeDMXSceneLight();
		assertEquals(0, getDimmerValue());

		//  the "on" scene dragged from the scene view onto track 0
		LiveShowDMXObject o_LiveShowDMXObject = LiveShowDMXStageSetup.dropDMXScene(o_LiveShowDMXVIP, s_DMXSceneOn);
		assertEquals(s_DMXSceneOn, o_LiveShowDMXObject.getDMXScene());
		assertEquals(1, o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount());

		//  the view lays its object panels out on the event thread; its scroll pane shows the timeline with them
		EventQueue.invokeAndWait(() -> o_LiveShowDMXVIP.getLiveShowVIPPanel());
		EventQueue.invokeAndWait(() ->
		{
			// Component 1 of the view is the scroll pane; component 0 of what it shows is the one
			// object panel.
			Container o_Container = (Container) ((JScrollPane) o_LiveShowDMXVIP.getLiveShowVIPPanel().getComponent(1)).getViewport().getView();
			LiveShowObjectPanel o_LiveShowObjectPanel = (LiveShowObjectPanel) o_Container.getComponent(0);
			int intFadeX = o_LiveShowObjectPanel.getInsidePositionX(FADE_FRAMES);
			// The fade in is dragged right from the left corner, and the fade out left from the
			// right corner, each by the width of FADE_FRAMES.
			drag(o_LiveShowObjectPanel, 0, intFadeX);
			drag(o_LiveShowObjectPanel, o_LiveShowObjectPanel.getWidth() - 1, -intFadeX);
		});
		return o_LiveShowDMXVIP;
	}

	//  ##########################################################################
	/**
	*  press the mouse at the top of an object's panel, drag it sideways and release it, as the user does
	*  @param  p_LiveShowObjectPanel the panel
	*  @param  p_X x of the press inside the panel
	*  @param  p_DragX pixels dragged, negative to the left
	*  @return void
	*/
	private static void drag(LiveShowObjectPanel p_LiveShowObjectPanel, int p_X, int p_DragX)
	{
		// y 1 is the top edge of the panel. Press and release have a click count of 1; the drag
		// has 0 and no button.
		p_LiveShowObjectPanel.dispatchEvent(new MouseEvent(p_LiveShowObjectPanel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, p_X, 1, p_X, 1, 1, false, MouseEvent.BUTTON1));
		p_LiveShowObjectPanel.dispatchEvent(new MouseEvent(p_LiveShowObjectPanel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, p_X + p_DragX, 1, p_X + p_DragX, 1, 0, false, MouseEvent.NOBUTTON));
		p_LiveShowObjectPanel.dispatchEvent(new MouseEvent(p_LiveShowObjectPanel, MouseEvent.MOUSE_RELEASED, 0, 0, p_X + p_DragX, 1, p_X + p_DragX, 1, 1, false, MouseEvent.BUTTON1));
	}

	//  ##########################################################################
	/**
	*  the dimmer channel value of the device
	*  @param  void
	*  @return int value 0..255
	*/
	private static int getDimmerValue()
	{
		return s_DMXDevice.getInternalChannel(0, 0).getValue();
	}

	//  ##########################################################################
	/**
	*  a scene object on the timeline, played, fades the scene's value onto the device and out through the universe
	*  @param  void
	*  @return void
	*/
	@Test
	public void testPlayedSceneObjectSetsDeviceValues() throws Exception
	{
		LiveShowDMXVIP o_LiveShowDMXVIP = createTimelineWithSceneObject();

		o_LiveShowDMXVIP.getPlay().letsRun();
		long longEnd = System.currentTimeMillis() + 5000;
		// Waits up to 5 s. Play is stopped before asserting, so it stops even when the value never
		// arrived.
		while ((getDimmerValue() != 204) && (System.currentTimeMillis() < longEnd))
		{
			Thread.sleep(20);
		}
		o_LiveShowDMXVIP.getPlay().stop();
		assertEquals(204, getDimmerValue());
		// The universe's channel 0 must carry the same 204 that the device holds.
		assertEquals(204, s_DMXUniverse.getDMXChannel(0).getValueNew());
		o_LiveShowDMXVIP.close();
	}

	//  ##########################################################################
	/**
	*  half way through the fade in, and through the fade out, both dragged in the view, the universe value is between off and the scene
	*  @param  void
	*  @return void
	*/
	@Test
	public void testFadeHalfWayGivesValueBetween() throws Exception
	{
		LiveShowDMXVIP o_LiveShowDMXVIP = createTimelineWithSceneObject();
		PlayDMX o_PlayDMX = (PlayDMX) o_LiveShowDMXVIP.getPlay();

		o_PlayDMX.playFramePositionOnce(FADE_FRAMES / 2);
		int intValue = s_DMXUniverse.getDMXChannel(0).getValueNew();
		// 102, the middle of 0 and 204, lies inside the accepted range of 80 to 124.
		assertTrue((intValue > 80) && (intValue < 124), "fade in half way: " + intValue);

		// Past the fade in the scene is at its full value. This holds only while the default
		// object length keeps this frame out of the fade out.
		o_PlayDMX.playFramePositionOnce(FADE_FRAMES * 2);
		assertEquals(204, s_DMXUniverse.getDMXChannel(0).getValueNew());

		// The object starts at frame 0, so it ends at DEFAULTFRAMELENGTH; this frame is half a
		// fade before that end.
		o_PlayDMX.playFramePositionOnce(LiveShowDMXObjectDescription.DEFAULTFRAMELENGTH - FADE_FRAMES / 2);
		intValue = s_DMXUniverse.getDMXChannel(0).getValueNew();
		assertTrue((intValue > 80) && (intValue < 124), "fade out half way: " + intValue);
		o_LiveShowDMXVIP.close();
	}
}
