package DMX512;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ElreBex.LiveShowDMXVIP;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import LiveShowControlObjects.ControlObject;

import LiveShowPlayPackage.PlayRemoteActions;

import NorneVia.LiveShowDMXInputSettings;

import QuameZa.DMXControlComponent;

import RalvaVex.DMXHardware;
import RalvaVex.DMXHardwareInterface;
import RalvaVex.DMXHardwareType;

import StartPackage.LiveShowDMXMainFrame;
import StartPackage.LiveShowDMXSystem;

import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
*  DMX input: a frame sent on an output port of the virtual interface comes back on the input port of the
*  same index into a universe, whose input patch hands it to device channels or remote actions
*/
public class DMXUniverseInputPatchTest
{
	//  ##########################################################################
	/**
	*  reads the universes again and again, as an input interface sends frames, until a condition holds (up to 5 s)
	*  @param  p_Condition the condition
	*  @return boolean true if it came true in time
	*/
	private static boolean readUntil(BooleanSupplier p_Condition) throws Exception
	{
		// The deadline is 5 s. The condition is checked before each read, so a condition that
		// already holds returns without reading, and there is one last check after the deadline.
		long longEnd = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < longEnd)
		{
			if (p_Condition.getAsBoolean())
			{
				return true;
			}
			// Input reaches the universes only through this read, polled every 20 ms.
			LiveShowDMXSystem.readAllDMXUniverses();
			Thread.sleep(20);
		}
		return p_Condition.getAsBoolean();
	}

	//  ##########################################################################
	/**
	*  adds a universe as the hardware settings screen does
	*  @param  void
	*  @return DMXUniverse the new universe
	*/
	private static DMXUniverse addUniverse() throws Exception
	{
		DMXUniverse[] o_DMXUniverse = new DMXUniverse[1];
		// The universe is made and added on the event thread; the one-element array carries it out
		// of the lambda.
		SwingUtilities.invokeAndWait(() ->
		{
			o_DMXUniverse[0] = new DMXUniverse(null);
			LiveShowDMXSystem.addDMXUniverse(o_DMXUniverse[0]);
		});
		return o_DMXUniverse[0];
	}

	//  ##########################################################################
	/**
	*  the main window (once), a virtual interface from HardwareInterfaces connected, a universe on
	*  output port 0 and one on input port 0
	*  @param  void
	*  @return DMXUniverse[] the output and the input universe
	*/
	private static DMXUniverse[] plugLoop() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			// The main frame is built only once per run; both tests share it, and an existing
			// timeline in LiveShowDMXSystem shows it is already there.
			if (LiveShowDMXSystem.getLiveShowDMXVIP() == null)
			{
				new LiveShowDMXMainFrame();
			}
		});
		// The hardware types are refreshed before the virtual interface is looked up by class
		// name.
		DMXHardwareType.refreshDMXHardwareTypes();
		DMXHardware o_DMXHardware = new DMXHardware(DMXHardwareType.getDMXHardwareType("RalvaVex.DMXVirtualInterface"));
		LiveShowDMXSystem.addDMXHardware(o_DMXHardware);
		assertTrue(o_DMXHardware.connect());
		DMXHardwareInterface o_Interface = o_DMXHardware.getDMXHardwareInterface();
		DMXUniverse[] o_Loop = {addUniverse(), addUniverse()};
		// Output port 0 and input port 0 of the same interface form the loop: what o_Loop[0]
		// sends, o_Loop[1] receives.
		o_Loop[0].pluginDMXHardware_Output(o_Interface.getDMXHardwarePlugin_Output(0));
		o_Loop[1].pluginDMXHardware_Input(o_Interface.getDMXHardwarePlugin_Input(0));
		return o_Loop;
	}

	//  ##########################################################################
	/**
	*  adds a Generic Dimmer as the device type selection does
	*  @param  p_DMXUniverse universe of the device
	*  @param  p_Address DMX address (0 to 511)
	*  @return DMXDevice the new device
	*/
	private static DMXDevice addDimmer(DMXUniverse p_DMXUniverse, int p_Address) throws Exception
	{
		DMXDeviceType o_DMXDeviceType = DMXDeviceType.getDMXDeviceTypeByName("Generic", "Dimmer");
		assertNotNull(o_DMXDeviceType);
		DMXDevice o_DMXDevice = new DMXDevice("Dimmer");
		o_DMXDevice.setDMXDeviceType(o_DMXDeviceType);
		// Addresses count from 0.
		o_DMXDevice.getInternalSector(0).setDMXAddress(p_DMXUniverse, p_Address);
		SwingUtilities.invokeAndWait(() -> LiveShowDMXSystem.getLiveShowDMXStageView().addDMXDevice(o_DMXDevice, 0));
		return o_DMXDevice;
	}

	//  ##########################################################################
	/**
	*  sends a value out on a channel of the output universe
	*  @param  p_DMXUniverse output universe
	*  @param  p_Address DMX address
	*  @param  p_Value value 0..255
	*  @return void
	*/
	private static void send(DMXUniverse p_DMXUniverse, int p_Address, int p_Value)
	{
		p_DMXUniverse.getDMXChannel(p_Address).setValueChannel(p_Value, p_Value);
		// The channel is set first, then the universe writes it out to the interface.
		p_DMXUniverse.callDMXOutput_WriteChannels();
	}

	//  ##########################################################################
	/**
	*  input settings opened as the hardware settings do: input universe, output universe of another dimmer, all values: the value sent on
	*  port 0 reaches that dimmer's channel and its dimmer control; a limitation to colours unpatches it, one to dimmers patches it
	*  @param  void
	*  @return void
	*/
	@Test
	public void testInputReachesPatchedDevice() throws Exception
	{
		DMXUniverse[] o_Loop = plugLoop();
		DMXUniverse o_Universe_Device = addUniverse();
		// The sending dimmer and the receiver both sit at address 4, on different universes; the
		// patch maps input address 4 to the receiver.
		addDimmer(o_Loop[0], 4);
		DMXDevice o_Receiver = addDimmer(o_Universe_Device, 4);

		LiveShowDMXInputSettings o_InputSettings = LiveShowDMXSystem.getLiveShowDMXInputSettings();
		SwingUtilities.invokeAndWait(() ->
		{
			LiveShowDMXInputSettings.showFrame();
			o_InputSettings.setSelectedInputDMXUniverse(o_Loop[1]);
			o_InputSettings.setSelectedOutputDMXUniverse(o_Universe_Device);
		});
		assertTrue(o_InputSettings.isShowing());
		DMXUniverseInputPatch o_Patch = o_Loop[1].getDMXUniverseInputPatch();
		o_Patch.setInputMode(DMXUniverseInputPatch.INPUTMODE_ALLVALUES);
		assertEquals(o_Receiver, o_Patch.getInputPatchTableModel().getInputPatch_InputAddress(4).getDMXDevice());

		send(o_Loop[0], 4, 200);
		//  the dimmer's one channel is the high byte of its dimmer control
		DMXControlComponent.ControlDimensionType o_DimensionType = o_Receiver.getDMXControlComponent(0).getControlType(0).getControlDimensionType(0);
		ControlObject.ControlDimension o_Dimension = o_DimensionType.getControlDimension();
		// Example: with a byte resolution of 2 the expected value is 200 << 8 = 51200; with 1 it
		// stays 200.
		long longExpected = 200L << (8 * (o_DimensionType.getDeviceControlLink(o_Receiver).getByteResolution() - 1));
		assertTrue(readUntil(() -> o_Dimension.getValue_InputExternal() == longExpected), "control input " + o_Dimension.getValue_InputExternal());
		assertEquals(200, o_Receiver.getInternalChannel(0, 0).getValueDMXInterface_Input());

		// A colour limitation drops the dimmer from the patch, and a dimmer limitation brings it
		// back.
		o_Patch.addLimitation("rgbcmy");
		assertNull(o_Patch.getInputPatchTableModel().getInputPatch_InputAddress(4));
		o_Patch.addLimitation("dimmer");
		assertEquals(o_Receiver, o_Patch.getInputPatchTableModel().getInputPatch_InputAddress(4).getDMXDevice());
	}

	//  ##########################################################################
	/**
	*  remote mode: the Stop action set to input channel 8 is listed by the patch and stops the timeline
	*  when the channel rises over half
	*  @param  void
	*  @return void
	*/
	@Test
	public void testRemoteActionFiresOnRise() throws Exception
	{
		DMXUniverse[] o_Loop = plugLoop();
		addDimmer(o_Loop[0], 7);
		DMXUniverseInputPatch o_Patch = o_Loop[1].getDMXUniverseInputPatch();
		o_Patch.setInputMode(DMXUniverseInputPatch.INPUTMODE_REMOTE);
		// Remote action index 2 is Stop, as the next assert checks.
		PlayRemoteActions.RemoteAction o_Stop = PlayRemoteActions.getRemoteAction(2);
		assertEquals("Stop", o_Stop.getActionName());
		// Address 7 is the eighth channel counted from 1.
		o_Stop.setDMXSource(o_Loop[1], 7);
		DMXUniverseInputPatch.InputPatch o_InputPatch = o_Patch.getInputPatchTableModel().getInputPatch(0);
		assertEquals(o_Stop, o_InputPatch.getRemoteAction());
		assertEquals(7, o_InputPatch.getDMXInputChannel());

		LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
		// The cursor is moved off 0, so a return to 0 shows that Stop acted.
		o_LiveShowDMXVIP.getPlay().setPlayCursor(100);
		// 200 is over half of 255, so the channel counts as risen.
		send(o_Loop[0], 7, 200);
		assertTrue(readUntil(() -> o_LiveShowDMXVIP.getPlay().getPlayCursor() == 0));
	}
}
