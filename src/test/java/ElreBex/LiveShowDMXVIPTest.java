package ElreBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.LiveShowUndo;

import LiveShowVirtualPackage.LiveShowVIP;

import MiveTor.DMXScene;

import StartPackage.LiveShowDMXSystem;

import WelvoLor.PlayDMX;

import java.awt.EventQueue;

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
		s_DMXUniverse = new DMXUniverse(null);
		LiveShowDMXSystem.addDMXUniverse(s_DMXUniverse);
		DMXDeviceType o_DMXDeviceType = DMXDeviceType.getDMXDeviceTypeByName("Generic", "Dimmer");
		assertNotNull(o_DMXDeviceType);
		s_DMXDevice = new DMXDevice("Dimmer");
		s_DMXDevice.setDMXDeviceType(o_DMXDeviceType);
		s_DMXDevice.getInternalSector(0).setDMXAddress(s_DMXUniverse, 0);
		EventQueue.invokeAndWait(() ->
		{
			LiveShowDMXSystem.getLiveShowDMXStageView().addDMXDevice(s_DMXDevice, 0);
			setDimmerPercent(80);
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
			s_DMXSceneOn = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			setDimmerPercent(0);
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
			s_DMXSceneOff = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
		});
	}

	//  ##########################################################################
	/**
	*  move the dimmer control of the device as a mixer fader does
	*  @param  p_Percent value in percent
	*  @return void
	*/
	private static void setDimmerPercent(int p_Percent)
	{
		ControlObject o_ControlObject = s_DMXDevice.getDMXControlComponent_Dimmer().getControlObject(0);
		o_ControlObject.getControlDimension(0).setValuePercent(p_Percent, 2);
		o_ControlObject.setValueManuallyIsReady();
	}

	//  ##########################################################################
	/**
	*  a new timeline as the main frame makes it, the light off (scene to light), and the "on" scene dropped onto track 0 at frame 0
	*  @param  void
	*  @return LiveShowDMXVIP the timeline
	*/
	private static LiveShowDMXVIP createTimelineWithSceneObject()
	{
		LiveShowDMXVIP o_LiveShowDMXVIP = new LiveShowDMXVIP(true);
		LiveShowDMXSystem.setLiveShowDMXVIP(o_LiveShowDMXVIP);
		s_DMXSceneOff.writeDMXSceneLight();
		assertEquals(0, getDimmerValue());

		//  the description the scene view drags, with a fade in and out
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
		o_LiveShowDMXObjectDescription.setObjectType(11);
		o_LiveShowDMXObjectDescription.setSourceName(s_DMXSceneOn.getName());
		o_LiveShowDMXObjectDescription.setSourceString(s_DMXSceneOn.getID());
		o_LiveShowDMXObjectDescription.setFrameLength(LiveShowDMXObjectDescription.DEFAULTFRAMELENGTH);
		o_LiveShowDMXObjectDescription.setFrameFadeInLength(FADE_FRAMES);
		o_LiveShowDMXObjectDescription.setFrameFadeOutLength(FADE_FRAMES);
		o_LiveShowDMXObjectDescription.setName("");

		//  what the drop onto track 0 of the VIP panel does
		LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) o_LiveShowDMXVIP.createLiveShowObject(o_LiveShowDMXObjectDescription);
		assertNotNull(o_LiveShowDMXObject);
		LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
		o_LiveShowDMXVIP.startUndoAction(11, LiveShowUndo.ACTION_ADD_STRING, null);
		o_LiveShowDMXVIP.getLiveShowVIPTrack(0).addLiveShowObjectInterface(o_LiveShowDMXObject, 0);
		o_LiveShowVIPStatus.addLiveShowObjectDescription_ForAction(o_LiveShowDMXObject.getDescription());
		o_LiveShowDMXVIP.endUndoAction(11, true, o_LiveShowVIPStatus);
		o_LiveShowDMXObjectDescription.close(true);
		assertEquals(s_DMXSceneOn, o_LiveShowDMXObject.getDMXScene());
		assertEquals(1, o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount());
		return o_LiveShowDMXVIP;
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
		while ((getDimmerValue() != 204) && (System.currentTimeMillis() < longEnd))
		{
			Thread.sleep(20);
		}
		o_LiveShowDMXVIP.getPlay().stop();
		assertEquals(204, getDimmerValue());
		assertEquals(204, s_DMXUniverse.getDMXChannel(0).getValueNew());
		o_LiveShowDMXVIP.close();
	}

	//  ##########################################################################
	/**
	*  half way through the fade in, and through the fade out, the device is between off and the scene
	*  @param  void
	*  @return void
	*/
	@Test
	public void testFadeHalfWayGivesValueBetween()
	{
		LiveShowDMXVIP o_LiveShowDMXVIP = createTimelineWithSceneObject();
		PlayDMX o_PlayDMX = (PlayDMX) o_LiveShowDMXVIP.getPlay();

		o_PlayDMX.playFramePositionOnce(FADE_FRAMES / 2);
		int intValue = getDimmerValue();
		assertTrue((intValue > 80) && (intValue < 124), "fade in half way: " + intValue);

		o_PlayDMX.playFramePositionOnce(FADE_FRAMES * 2);
		assertEquals(204, getDimmerValue());

		o_PlayDMX.playFramePositionOnce(LiveShowDMXObjectDescription.DEFAULTFRAMELENGTH - FADE_FRAMES / 2);
		intValue = getDimmerValue();
		assertTrue((intValue > 80) && (intValue < 124), "fade out half way: " + intValue);
		o_LiveShowDMXVIP.close();
	}
}
