package ObdeDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ElreBex.LiveShowDMXObject;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;
import MiveTor.DMXSceneTest;

import NorneVia.LiveShowDMXStageSetup;
import NorneVia.LiveShowDMXStageView;

import QuameZa.DMXControlDescription;

import StartPackage.LiveShowDMXSystem;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class DMXEffectTest
{
	/**
	 * These statics are shared by every test in the class. Each test adds its own effects to the
	 * same show.
	 */
	private static DMXDevice s_DMXDevice;
	//  the dimmer off
	private static DMXScene s_DMXSceneOff;

	//  ##########################################################################
	/**
	*  a universe, a dimmer added and selected on the stage as the device type selection does, and a scene of the dark light
	*  @param  void
	*  @return void
	*/
	@BeforeAll
	public static void setUpDevice() throws Exception
	{
		// Unlike runInEventThread, a failure here reaches JUnit wrapped in
		// InvocationTargetException.
		EventQueue.invokeAndWait(() ->
		{
			s_DMXDevice = LiveShowDMXStageSetup.addDMXDevices("Generic_Dimmer_1ch", 1, LiveShowDMXStageSetup.createShow()).get(0);
			LiveShowDMXSystem.getLiveShowDMXStageView().addSelectedDMXDevice(s_DMXDevice);
			// The dimmer is set to 0 percent before the scene is made, so the new scene records it
			// off.
			DMXSceneTest.setPercent(s_DMXDevice, 0, 0, 0);
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
		});
		// The last scene in the list is the one just made.
		s_DMXSceneOff = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
	}

	//  ##########################################################################
	/**
	*  in the effects view: a new effect with the selected stage devices and a dimmer function of p_Steps steps (the add buttons); on the event thread
	*  @param  p_Steps step count
	*  @return DMXEffect_FunctionPanel the panel the view shows for the function
	*/
	private static DMXEffect_FunctionPanel addEffectWithDimmerFunction(int p_Steps)
	{
		LiveShowDMXEffectsView o_LiveShowDMXEffectsView = LiveShowDMXSystem.getLiveShowDMXEffectsView();
		DMXEffect o_DMXEffect = new DMXEffect();
		DMXEffect.addDMXEffect(o_DMXEffect);
		o_LiveShowDMXEffectsView.setSelectedDMXEffect(o_DMXEffect);
		// Only the devices selected on the stage join the effect.
		for (int intDevice = 0; intDevice < LiveShowDMXSystem.getLiveShowDMXStageView().getSelectedDMXDeviceCount(); intDevice++)
		{
			o_DMXEffect.addDMXDevice(LiveShowDMXSystem.getLiveShowDMXStageView().getSelectedDMXDevice(intDevice));
		}
		DMXEffect_Function o_DMXEffect_Function = o_DMXEffect.createDMXEffectFunction(DMXControlDescription.getDMXControlDescription("dimmer"));
		for (int intStep = 0; intStep < p_Steps; intStep++)
		{
			o_DMXEffect_Function.addStep();
		}
		// The first function panel in the view must be the new function's; the assert checks this.
		DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = LiveShowDMXStageSetup.findComponent(o_LiveShowDMXEffectsView, DMXEffect_FunctionPanel.class, o_Found -> true);
		assertSame(o_DMXEffect_Function, o_DMXEffect_FunctionPanel.getDMXEffect_Function());
		return o_DMXEffect_FunctionPanel;
	}

	//  ##########################################################################
	/**
	*  an effect whose dimmer row has the steps off and full (fetched from the device), played as the effects view's jingle, changes the device's value over time
	*  @param  void
	*  @return void
	*/
	@Test
	public void testEffectPlayedAsJingleChangesDeviceValue() throws Exception
	{
		EventQueue.invokeAndWait(() ->
		{
			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = addEffectWithDimmerFunction(2);
			// Step 0 is fetched with the dimmer at 0 percent, and step 1 after it is set to 100.
			// Writing the off scene then makes play start from 0, as asserted below.
			o_DMXEffect_FunctionPanel.selectedStepPanels_SetStep(0);
			o_DMXEffect_FunctionPanel.selectedStepPanels_FetchValues();
			DMXSceneTest.setPercent(s_DMXDevice, 0, 0, 100);
			o_DMXEffect_FunctionPanel.selectedStepPanels_SetStep(1);
			o_DMXEffect_FunctionPanel.selectedStepPanels_FetchValues();
			s_DMXSceneOff.writeDMXSceneLight();
		});
		assertEquals(0, s_DMXDevice.getInternalChannel(0, 0).getValue());

		//  the scene chosen, the speed slider at 400 ms, the play button
		DMXEffect_Jingle o_DMXEffect_Jingle = LiveShowDMXSystem.getLiveShowDMXEffectsView().m_DMXEffect_Jingle;
		o_DMXEffect_Jingle.setDMXScene(s_DMXSceneOff);
		// Each of the 400 ms passes spans many 10 ms samples.
		o_DMXEffect_Jingle.setDuration(400);
		o_DMXEffect_Jingle.getPlaySynchronizer().actionPlay();
		ArrayList<Integer> o_Values = new ArrayList<Integer>();
		long longEnd = System.currentTimeMillis() + 5000;
		// Sampling stops once 255 is seen with a 0 after it. For example, [0, 255, 255, 0] passes
		// because lastIndexOf(0) = 3 > indexOf(255) = 1. The loop stops after 5 s in any case.
		while (!(o_Values.contains(255) && (o_Values.lastIndexOf(0) > o_Values.indexOf(255))) && (System.currentTimeMillis() < longEnd))
		{
			o_Values.add(s_DMXDevice.getInternalChannel(0, 0).getValue());
			Thread.sleep(10);
		}
		// Playback is stopped before the assert, so a failure does not leave the jingle playing.
		o_DMXEffect_Jingle.getPlaySynchronizer().actionPlayStop();
		assertTrue(o_Values.contains(255) && (o_Values.lastIndexOf(0) > o_Values.indexOf(255)), "full, then off again: " + o_Values);
	}

	//  ##########################################################################
	/**
	*  the randomizer, opened from the function of a second effect, fills the selected steps of that function with values between its start and end
	*  @param  void
	*  @return void
	*/
	@Test
	public void testRandomizerFillsStepsBetweenStartAndEnd() throws Exception
	{
		EventQueue.invokeAndWait(() ->
		{
			// The randomizer dialog is static and first opened from another effect's function.
			// Opening it again below must make it act on the second function.
			addEffectWithDimmerFunction(1).showRandomizer();
			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = addEffectWithDimmerFunction(3);
			// The start and end are a quarter and a half of the dimmer's maximum; every filled
			// step must fall between them.
			double doubleMax = s_DMXDevice.getDMXControlComponent_Dimmer().getValueMaximum(0, 0);
			o_DMXEffect_FunctionPanel.setRandomizerValues_Start(new ArrayList<Double>(Arrays.asList(doubleMax / 4)));
			o_DMXEffect_FunctionPanel.setRandomizerValues_End(new ArrayList<Double>(Arrays.asList(doubleMax / 2)));
			o_DMXEffect_FunctionPanel.showRandomizer();
			// All three steps are selected, so all three are randomized and checked.
			o_DMXEffect_FunctionPanel.selectedStepPanels_AddAll();
			LiveShowDMXStageSetup.findComponent(DMXEffect_FunctionPanel.s_JDialog_DMXEffect_Randomizer, AbstractButton.class, o_Found -> "Randomize".equals(o_Found.getText())).doClick();

			DMXEffect_Function.DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = o_DMXEffect_FunctionPanel.getDMXEffect_Function().getDMXEffect_ValuesMatrix();
			for (int intStep = 0; intStep < 3; intStep++)
			{
				double doubleValue = o_DMXEffect_ValuesMatrix.getValue(0, intStep, 0, 0);
				assertTrue((doubleValue >= doubleMax / 4) && (doubleValue <= doubleMax / 2), "step " + intStep + ": " + doubleValue);
			}
		});
	}

	//  ##########################################################################
	/**
	*  an effect of an RGB par and the dimmer, the dimmer full in its step: the par changed to the dimmer's type gets a dimmer row, and the dimmer's value stays on the dimmer's row
	*  @param  void
	*  @return void
	*/
	@Test
	public void testDeviceTypeChangeKeepsValuesOnTheirRows() throws Exception
	{
		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
			// The par goes into the same universe as the shared dimmer.
			DMXDevice o_DMXDevice_Par = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_3ch", 1, s_DMXDevice.getDMXUniverse(0)).get(0);
			o_LiveShowDMXStageView.addSelectedDMXDevice(s_DMXDevice);
			DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = addEffectWithDimmerFunction(1);
			DMXEffect_Function o_DMXEffect_Function = o_DMXEffect_FunctionPanel.getDMXEffect_Function();
			// The dimmer's element is looked up again by index after the type change, because the
			// par may gain rows around it.
			DMXEffect_Function.DMXEffectElement o_DMXEffectElement = o_DMXEffect_Function.getDMXEffectElements(o_DMXEffect_Function.getDMXEffect().getDMXDeviceElement(s_DMXDevice)).get(0);
			DMXSceneTest.setPercent(s_DMXDevice, 0, 0, 100);
			o_DMXEffect_FunctionPanel.selectedStepPanels_SetStep(0);
			o_DMXEffect_FunctionPanel.selectedStepPanels_FetchValues();
			// Writing the off scene after the fetch shows that the matrix keeps the fetched value.
			s_DMXSceneOff.writeDMXSceneLight();
			DMXEffect_Function.DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = o_DMXEffect_Function.getDMXEffect_ValuesMatrix();
			double doubleValue = o_DMXEffect_ValuesMatrix.getValue(o_DMXEffect_Function.getIndexOf(o_DMXEffectElement), 0, 0, 0);
			assertTrue(doubleValue > 0);
			// The selection is reset to the dimmer alone, so only the par's type change differs.
			o_LiveShowDMXStageView.clearSelectedDMXDevices();
			o_LiveShowDMXStageView.addSelectedDMXDevice(s_DMXDevice);

			//  as the device type library does for the devices of a type it renews
			o_DMXDevice_Par.setDMXDeviceType(s_DMXDevice.getDMXDeviceType());
			// The value is read at the element's index after the change; equal means it was not
			// moved onto the par's new row.
			assertEquals(doubleValue, o_DMXEffect_ValuesMatrix.getValue(o_DMXEffect_Function.getIndexOf(o_DMXEffectElement), 0, 0, 0));
		});
	}

	//  ##########################################################################
	/**
	*  closing the project's effects deselects the effect the view showed, and the view's jingle lets it go
	*  @param  void
	*  @return void
	*/
	@Test
	public void testClosedEffectIsDeselected() throws Exception
	{
		EventQueue.invokeAndWait(() ->
		{
			addEffectWithDimmerFunction(1);
			LiveShowDMXSystem.closeDMXEffects();
		});
		// A count of 0 shows that closing removes every effect, including those left by other
		// tests.
		assertEquals(0, DMXEffect.getDMXEffectCount());
		assertNull(LiveShowDMXSystem.getLiveShowDMXEffectsView().getSelectedDMXEffect());
		// The view's jingle object no longer holds the closed effect.
		assertNull(((LiveShowDMXObject) LiveShowDMXSystem.getLiveShowDMXEffectsView().m_DMXEffect_Jingle.getLiveShowObject()).getDMXEffect());
	}
}
