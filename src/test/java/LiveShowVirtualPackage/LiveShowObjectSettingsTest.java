//  test: the object settings dialog gives a timeline object an effect and fades
package LiveShowVirtualPackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ElreBex.DMXFadeDescription;
import ElreBex.DMXFadeDescriptionPanel;
import ElreBex.DMXFadeSettingsPanel;
import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXVIP;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import NorneVia.LiveShowDMXStageSetup;

import ObdeDor.DMXEffect;

import QuameZa.DMXControlDescription;

import StartPackage.LiveShowDMXSystem;

import WelvoLor.PlayDMX;

import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

public class LiveShowObjectSettingsTest
{
	//  ##########################################################################
	/**
	*  a scene object on the timeline, its settings opened by the VIP's notification: an effect chosen and a fade moved, OK;
	*  the object holds both and playing it plays the effect
	*  @param  void
	*  @return void
	*/
	@Test
	public void testSettingsGiveObjectEffectAndFade() throws Exception
	{
		//  a dimmer on the stage, a scene of it and an effect with a dimmer function
		DMXDevice[] arrayDMXDevice = new DMXDevice[1];
		// The effect is made here so it can be compared after the event-thread run.
		DMXEffect o_DMXEffect = new DMXEffect();
		EventQueue.invokeAndWait(() ->
		{
			arrayDMXDevice[0] = LiveShowDMXStageSetup.addDMXDevices("Generic_Dimmer_1ch", 1, LiveShowDMXStageSetup.createShow()).get(0);
			DMXDevice o_DMXDevice = arrayDMXDevice[0];
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
			DMXEffect.addDMXEffect(o_DMXEffect);
			o_DMXEffect.addDMXDevice(o_DMXDevice);
			o_DMXEffect.createDMXEffectFunction(DMXControlDescription.getDMXControlDescription("dimmer")).addStep();
		});
		// Read after invokeAndWait has returned. The last scene is the one just made.
		DMXScene o_DMXScene = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);

		//  the scene dropped onto track 0 of a new timeline
		LiveShowDMXVIP o_LiveShowDMXVIP = new LiveShowDMXVIP(true);
		LiveShowDMXSystem.setLiveShowDMXVIP(o_LiveShowDMXVIP);
		LiveShowDMXObject o_LiveShowDMXObject = LiveShowDMXStageSetup.dropDMXScene(o_LiveShowDMXVIP, o_DMXScene);

		// The control type ID is carried out of the lambda in a one-element array.
		String[] o_ControlTypeID = new String[1];
		EventQueue.invokeAndWait(() ->
		{
			//  what a double-click on the object does
			o_LiveShowDMXVIP.notifyLiveShowVIPListeners_ShowObjectSettings(o_LiveShowDMXObject);
			LiveShowObjectSettings o_LiveShowObjectSettings = null;
			// All open windows are searched for the dialog. If more than one is visible, the last
			// one wins.
			for (Window o_Window : Window.getWindows())
			{
				if ((o_Window instanceof LiveShowObjectSettings) && o_Window.isVisible())
				{
					o_LiveShowObjectSettings = (LiveShowObjectSettings) o_Window;
				}
			}
			assertNotNull(o_LiveShowObjectSettings);
			// The predicate takes the first combo box found as the effect selection.
			LiveShowDMXStageSetup.findComponent(o_LiveShowObjectSettings, JComboBox.class, o_Found -> true).setSelectedItem(o_DMXEffect);

			//  all controls selected in the fade tab, the end of their fade in moved to the middle
			LiveShowDMXStageSetup.findComponent(o_LiveShowObjectSettings, DMXFadeSettingsPanel.class, o_Found -> true).selectAll();
			DMXFadeDescriptionPanel o_DMXFadeDescriptionPanel = LiveShowDMXStageSetup.findComponent(o_LiveShowObjectSettings, DMXFadeDescriptionPanel.class, o_Found -> true);
			o_ControlTypeID[0] = o_DMXFadeDescriptionPanel.getDMXControlTypeFadeDescription(0).getDMXControlType().getID();
			// The fade set at (0, 1) to 0.5 is read back by getFade(0, 1) below.
			o_DMXFadeDescriptionPanel.setFade(0.5f, 0, 1);
			LiveShowDMXStageSetup.findComponent(o_LiveShowObjectSettings, AbstractButton.class, o_Found -> "OK".equals(o_Found.getText())).doClick();
			// OK closes the dialog.
			assertTrue(!o_LiveShowObjectSettings.isVisible());
		});
		assertSame(o_DMXEffect, o_LiveShowDMXObject.getDMXEffect());
		DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = o_LiveShowDMXObject.getDMXFadeDescription().getDMXControlTypeFadeDescription(arrayDMXDevice[0].getID(), o_ControlTypeID[0]);
		assertEquals(0.5f, o_DMXControlTypeFadeDescription.getFade(0, 1));

		//  played, the object hands its effect to the play
		PlayDMX o_PlayDMX = (PlayDMX) o_LiveShowDMXVIP.getPlay();
		// Playing one frame fills the effect play container with the object's effect.
		o_PlayDMX.playFramePositionOnce(10);
		assertNotNull(o_PlayDMX.getDMXEffect_PlayContainer().getDMXEffectObject(o_LiveShowDMXObject));
		assertSame(o_DMXEffect, o_PlayDMX.getDMXEffect_PlayContainer().getDMXEffectObject(o_LiveShowDMXObject).getDMXEffect());
		o_LiveShowDMXVIP.close();
	}
}
