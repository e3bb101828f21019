/*
 * Builds a show on the Swing event thread with two one-channel dimmers and one four-channel RGB
 * par in a new universe. It selects the second dimmer and the par on the stage and turns that
 * selection into a group through the group panel. A second event-thread block then checks that the
 * group holds those two devices in selection order and that selecting from the panel brings the
 * stage selection back. It also checks that an empty group is dropped by clearEmptyGroups. Last,
 * it sets controls by hand, saves dimmer and colour presets, changes the values and writes the
 * presets back to see the saved values return.
 */
package JalviDex;

import DMX512.DMXUniverse;

import LiveShowControlObjects.ControlObject;

import NorneVia.LiveShowDMXStageSetup;
import NorneVia.LiveShowDMXStageView;

import StartPackage.LiveShowDMXSystem;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class DMXDeviceGroupTest
{
	//  ##########################################################################
	/**
	*  the stage selection becomes a group and the group the selection again; empty groups go;
	*  dimmer and colour presets saved from the devices' values and written back restore them
	*  @param  void
	*  @return void
	*/
	@Test
	public void groupsAndPresets() throws Exception
	{
		// One-element array so the first event-thread lambda can hand the panel to the second one;
		// a local captured by a lambda must stay effectively final.
		DMXDeviceGroupPanel[] arrayPanel = new DMXDeviceGroupPanel[1];
		// Indices matter below: 0 and 1 are the dimmers (added first), 2 is the par.
		ArrayList<DMXDevice> o_Devices = new ArrayList<DMXDevice>();
		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			DMXUniverse o_DMXUniverse = LiveShowDMXStageSetup.createShow();
			LiveShowDMXStageView o_StageView = LiveShowDMXSystem.getLiveShowDMXStageView();
			o_Devices.addAll(LiveShowDMXStageSetup.addDMXDevices("Generic_Dimmer_1ch", 2, o_DMXUniverse));
			o_Devices.addAll(LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, o_DMXUniverse));
			arrayPanel[0] = new DMXDeviceGroupPanel();
			// Clearing first makes the group's content exactly the two devices selected next.
			LiveShowDMXStageView.clearSelectedDMXDevices();
			o_StageView.addSelectedDMXDevice(o_Devices.get(1));
			o_StageView.addSelectedDMXDevice(o_Devices.get(2));
			arrayPanel[0].newGroup();
		});
		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			LiveShowDMXStageView o_StageView = LiveShowDMXSystem.getLiveShowDMXStageView();
			DMXDeviceGroup o_Group = DMXDeviceGroup.getGroup(0);
			assertEquals(List.of(o_Devices.get(1), o_Devices.get(2)), List.of(o_Group.getObject(0), o_Group.getObject(1)));
			LiveShowDMXStageView.clearSelectedDMXDevices();
			assertEquals(0, o_StageView.getSelectedDMXDeviceCount());
			arrayPanel[0].selectDMXDevices();
			assertEquals(List.of(o_Devices.get(1), o_Devices.get(2)), o_StageView.getSelectedDMXDevices(null));
			LiveShowDMXStageView.clearSelectedDMXDevices();
			// With nothing selected, newGroup makes a second, empty group: the count goes to 2,
			// then clearEmptyGroups brings it back to 1 with the first group still at index 0.
			arrayPanel[0].newGroup();
			assertEquals(2, DMXDeviceGroup.getGroupCount());
			DMXDeviceGroup.clearEmptyGroups();
			assertEquals(1, DMXDeviceGroup.getGroupCount());
			assertSame(o_Group, DMXDeviceGroup.getGroup(0));

			//  presets: new (saving all devices), change the light, write back
			ControlObject o_Dimmer = o_Devices.get(0).getDMXControlComponent_Dimmer().getControlObject(0);
			ControlObject o_Colour = o_Devices.get(2).getDMXControlComponentByDescriptionFirst("rgbcmy").getControlObject(0);
			// 200 * 256 = 51200 puts 200 in the high byte, which is what the dimmer channel check
			// reads back as 200 after the preset is written.
			setValue(o_Dimmer, 200 * 256);
			setValue(o_Colour, 100 * 256);
			DMXPresets.DMXPreset o_DimmerPreset = new DMXPresetsPanel(DMXPresets.s_Presets_Dimmer).newDMXPreset();
			o_DimmerPreset.saveActualValues(true);
			DMXPresets.DMXPreset o_ColourPreset = new DMXPresetsPanel(DMXPresets.s_Presets_Color).newDMXPreset();
			o_ColourPreset.saveActualValues(true);
			setValue(o_Dimmer, 10 * 256);
			setValue(o_Colour, 0);
			o_DimmerPreset.writeValues(LiveShowDMXStageView.getDMXDevices(true, null), null);
			o_ColourPreset.writeValues(LiveShowDMXStageView.getDMXDevices(true, null), null);
			assertEquals(200, o_Devices.get(0).getInternalChannel(0, 0).getValueByte_ControlDimension());
			assertEquals(100 * 256, o_Colour.getControlDimension(0).getValue());
		});
	}

	//  ##########################################################################
	/**
	*  set a control's value as moving it by hand does
	*  @param  p_ControlObject the control
	*  @param  p_Value the value of its first dimension
	*  @return void
	*/
	private static void setValue(ControlObject p_ControlObject, double p_Value)
	{
		// The dimension gets the value first, then the control is told the manual change is
		// complete.
		p_ControlObject.getControlDimension(0).setValue(p_Value);
		p_ControlObject.setValueManuallyIsReady();
	}
}
