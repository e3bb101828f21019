/*
 * Replaces one RGB par by another through the replace panel of the device settings. Two pars are
 * added, and a first scene is stored while the first par is unset. Then the first par gets 60 %
 * and 50 % and a second scene is stored. The replacer is picked in the panel's combo box, reached
 * by its private field name, and the replace button is clicked. Afterwards the second scene must
 * hold the same values for both pars, the first scene zero for the replacer, and the replaced par
 * must be inactive.
 */
package JalviDex;

import MiveTor.DMXScene;
import MiveTor.DMXSceneTest;

import NorneVia.LiveShowDMXDeviceSettings;
import NorneVia.LiveShowDMXStageSetup;

import StartPackage.LiveShowDMXSystem;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class DMXDeviceReplacePanelTest
{
	//  ##########################################################################
	/**
	*  replacing device A by B in the device settings: every scene with A on holds A's values for B, A is deactivated
	*/
	@Test
	public void testReplaceCopiesSceneValues() throws Throwable
	{
		DMXSceneTest.setUp();
		DMXSceneTest.onEDT(() ->
		{
			DMXDevice o_DMXDevice = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, DMXSceneTest.s_DMXUniverse).get(0);
			DMXDevice o_DMXDeviceReplacer = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, DMXSceneTest.s_DMXUniverse).get(0);
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
			DMXScene o_DMXSceneOff = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			DMXSceneTest.setPercent(o_DMXDevice, 0, 0, 60);
			DMXSceneTest.setPercent(o_DMXDevice, 1, 0, 50);
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
			DMXScene o_DMXSceneOn = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);

			LiveShowDMXDeviceSettings o_LiveShowDMXDeviceSettings = LiveShowDMXSystem.getLiveShowDMXDeviceSettings();
			o_LiveShowDMXDeviceSettings.setDMXDevice(o_DMXDevice);
			DMXDeviceReplacePanel o_DMXDeviceReplacePanel = (DMXDeviceReplacePanel)DMXSceneTest.getField(o_LiveShowDMXDeviceSettings, "dMXDeviceReplacePanel1");
			((JComboBox<?>)DMXSceneTest.getField(o_DMXDeviceReplacePanel, "jComboBox_DMXDeviceReplacerSelect")).setSelectedItem(o_DMXDeviceReplacer);
			// Only the scene stored after the values were set counts, giving 1.
			assertEquals(1, o_DMXDeviceReplacePanel.getReplaceSceneCount());
			DMXSceneTest.click(o_DMXDeviceReplacePanel, "jButton_Replace");

			assertEquals(DMXSceneTest.getSceneValues(o_DMXSceneOn, o_DMXDevice), DMXSceneTest.getSceneValues(o_DMXSceneOn, o_DMXDeviceReplacer));
			// 50 % of 255 is 127.5, held as 127.0.
			assertEquals(127.0, DMXSceneTest.getSceneValue(o_DMXSceneOn, o_DMXDeviceReplacer, 1));
			assertEquals(0.0, DMXSceneTest.getSceneValue(o_DMXSceneOff, o_DMXDeviceReplacer, 0));
			assertFalse(o_DMXDevice.getActive());
		});
	}
}
