package RalvaVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DMX512.DMXUniverse;
import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;
import LiveShowControlObjects.ControlObject;
import MiveTor.DMXSceneTest;
import NorneVia.LiveShowDMXStageSetup;
import QuameZa.DMXControlComponent;
import QuameZa.DMXControlValuesPanel;
import QuameZa.DMXControl_RGB;
import QuameZa.QuameZaPanel;
import QuameZa.QuameZaPanelControl;
import StartPackage.LiveShowDMXMainFrame;
import StartPackage.LiveShowDMXSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/**
*  the output path: virtual driver, universe on an output port, dimmer device, mixer dimmer control
*/
public class DMXVirtualHardwareTest
{
	private DMXUniverse m_Universe;
	private DMXHardwarePluginInterface m_Port;
	private DMXControlComponent m_Control;

	//  ##########################################################################
	/**
	*  as the views do: hardware from the driver jar, connected; a universe on output port 2;
	*  a dimmer device on it; a new mixer panel with a dimmer control linked to the device
	*  @param  p_Address internal DMX address of the device
	*  @return void
	*/
	private void buildOutputPath(int p_Address)
	{
		DMXHardwareType.refreshDMXHardwareTypes();
		DMXHardware o_Hardware = new DMXHardware(DMXHardwareType.getDMXHardwareType("RalvaVex.DMXVirtualInterface"));
		LiveShowDMXSystem.addDMXHardware(o_Hardware);
		o_Hardware.connect();
		m_Universe = new DMXUniverse(null);
		LiveShowDMXSystem.addDMXUniverse(m_Universe);
		m_Port = o_Hardware.getDMXHardwareInterface().getDMXHardwarePlugin_Output(1);
		m_Universe.pluginDMXHardware_Output(m_Port);

		DMXDevice o_Device = new DMXDevice("Dimmer");
		o_Device.setDMXDeviceType(DMXDeviceType.getDMXDeviceTypeByName("Generic", "Dimmer"));
		o_Device.getInternalSector(0).setDMXAddress(m_Universe, p_Address);
		LiveShowDMXSystem.getLiveShowDMXStageView().addDMXDevice(o_Device, 0);

		LiveShowDMXSystem.getLiveShowQuameZaView().newQuameZaPanel();
		QuameZaPanel o_Panel = LiveShowDMXSystem.getLiveShowQuameZaView().getSelectedQuameZaPanel();
		DMXControlComponent.DMXControlType o_Listed = (DMXControlComponent.DMXControlType)LiveShowDMXSystem.getDMXControlTypeListModel().getElementAt(0);
		DMXControlComponent.DMXControlType o_ControlType = new DMXControlComponent.DMXControlType(o_Listed.getClassName(), o_Listed.getName(), o_Listed.getRemark());
		o_ControlType.setMixerPanelOwner(o_Panel.getOwner());
		m_Control = o_Panel.loadDMXControlComponent(o_ControlType);
		//  the control settings: dimension chosen, then the device clicked in the channel tree
		DMXDevice.DMXDeviceTreeSelectionModel_Channel o_Selection = new DMXDevice.DMXDeviceTreeSelectionModel_Channel(DMXDevice.getTreeModel_Device_Channels());
		o_Selection.setControlDimensionType(m_Control.getControlType(0).getControlDimensionType(0), 0);
		o_Selection.eventMouse(DMXDevice.getTreeModel_Device_Channels().getTreePathToRoot(o_Device), new MouseEvent(new JLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false));
		o_Selection.save();
	}

	//  ##########################################################################
	/**
	*  moves the control's fader as a drag does
	*  @param  p_Value new fader value
	*  @return void
	*/
	private void drag(double p_Value) throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			ControlObject o_Slider = m_Control.getControlObject(0);
			ControlObject.ControlDimension o_Dimension = o_Slider.getControlDimension();
			o_Dimension.setValue(p_Value, p_Value - o_Dimension.getValue(), ControlObject.CHANGESOURCE_MOUSE);
			o_Slider.setValueManuallyIsReady();
		});
	}

	//  ##########################################################################
	/**
	*  the port's frame value at an address, polled up to 5 s until it is the expected one
	*  @param  p_Address internal DMX address
	*  @param  p_Expected expected value
	*  @return int the last value read
	*/
	private int frameValue(int p_Address, int p_Expected) throws Exception
	{
		long longEnd = System.currentTimeMillis() + 5000;
		while (m_Port.getDMXPluginValues()[p_Address] != p_Expected && System.currentTimeMillis() < longEnd)
		{
			Thread.sleep(20);
		}
		return m_Port.getDMXPluginValues()[p_Address];
	}

	//  ##########################################################################
	/**
	*  the texts of the visible value fields of a control, after the queued refreshes
	*  @param  p_Container control or part of it
	*  @return String texts, each followed by a blank
	*/
	private static String shownValues(Container p_Container) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {});
		StringBuilder o_StringBuilder = new StringBuilder();
		for (Component o_Component : p_Container.getComponents())
		{
			if (o_Component instanceof DMXControlValuesPanel)
			{
				for (Component o_Field : ((Container)o_Component).getComponents())
				{
					if (o_Field instanceof JTextField && o_Field.isVisible())
					{
						o_StringBuilder.append(((JTextField)o_Field).getText()).append(' ');
					}
				}
			}
		}
		return o_StringBuilder.toString();
	}

	//  ##########################################################################
	/**
	*  with the program's main window made: moving the mixer fader reaches the port's frame at the
	*  device's address and the percent or byte display; a scene written to the light is read back into the
	*  fader's display; plugged off, the frame no longer changes
	*  @param  void
	*  @return void
	*/
	@Test
	public void testMixerControlReachesOutputPort() throws Throwable
	{
		final int intAddress = 9;
		SwingUtilities.invokeAndWait(() -> new LiveShowDMXMainFrame());
		SwingUtilities.invokeAndWait(() -> buildOutputPath(intAddress));
		assertEquals(5, m_Universe.getConnectionStatus_Output());

		drag(65535.0);
		assertEquals(255, frameValue(intAddress, 255));
		assertEquals("100 ", shownValues(m_Control));
		SwingUtilities.invokeAndWait(() -> LiveShowDMXSystem.setUnitMixer(false, true));
		assertEquals("255 ", shownValues(m_Control));
		//  light to scene, the fader down, scene to light: the fader shows the value read back from the device
		DMXSceneTest.onEDT(() -> DMXSceneTest.click(LiveShowDMXSystem.getLiveShowDMXSceneView(), "jButton_NewScene"));
		drag(0.0);
		assertEquals(0, frameValue(intAddress, 0));
		DMXSceneTest.onEDT(() -> DMXSceneTest.click(LiveShowDMXSystem.getLiveShowDMXSceneView(), "jButton_SceneToLight"));
		assertEquals(255, frameValue(intAddress, 255));
		assertEquals("255 ", shownValues(m_Control));

		SwingUtilities.invokeAndWait(() -> m_Universe.pluginDMXHardware_Output(null));
		drag(0.0);
		Thread.sleep(300);
		assertTrue(m_Universe.getDMXHardwarePlugin_Output() == null && m_Port.getDMXPluginValues()[intAddress] == 255);
	}

	//  ##########################################################################
	/**
	*  in the shown main window's Mixers tab, an RGB control added to a new mixer panel with the control list and add button, switched to CMY:
	*  its value fields, in percent, show the colour it starts with, cyan, magenta and yellow full, and the Up arrow key
	*  in the Cyan field keeps cyan full; selected in a focused list of controls, as the control settings list it, it is drawn on the selection colour
	*  @param  void
	*  @return void
	*/
	@Test
	public void testRGBControlValueFieldsShowStartColour() throws Throwable
	{
		LiveShowDMXMainFrame[] o_MainFrame = new LiveShowDMXMainFrame[1];
		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			o_MainFrame[0] = new LiveShowDMXMainFrame();
			o_MainFrame[0].setVisible(true);
			((JTabbedPane)o_MainFrame[0].getContentPane()).setSelectedComponent(LiveShowDMXSystem.getLiveShowQuameZaView());
			//  the mixer unit back to percent, whatever the other test left set
			LiveShowDMXSystem.setUnitMixer(true, false);
			LiveShowDMXSystem.getLiveShowQuameZaView().newQuameZaPanel();
			QuameZaPanelControl o_PanelControl = LiveShowDMXStageSetup.findComponent(LiveShowDMXSystem.getLiveShowQuameZaView(), QuameZaPanelControl.class, o_Found -> true);
			LiveShowDMXStageSetup.findComponent(o_PanelControl, JList.class, o_Found -> true).setSelectedValue(DMXControl_RGB.s_DMXControlType, false);
			LiveShowDMXStageSetup.findComponent(o_PanelControl, JButton.class, o_Found -> String.valueOf(o_Found.getIcon()).endsWith("/Edit_Plus.png")).doClick();
			m_Control = LiveShowDMXStageSetup.findComponent(LiveShowDMXSystem.getLiveShowQuameZaView(), DMXControl_RGB.class, o_Found -> true);
			JLabel o_Switch = LiveShowDMXStageSetup.findComponent(m_Control, JLabel.class, o_Found -> String.valueOf(o_Found.getIcon()).endsWith("/Color_RGB_CMY.png"));
			o_Switch.dispatchEvent(new MouseEvent(o_Switch, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals("0 0 0 100 100 100 ", shownValues(m_Control));

		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			DMXControlValuesPanel o_Cyan = LiveShowDMXStageSetup.findComponent(m_Control, DMXControlValuesPanel.class, o_Found -> o_Found.isVisible());
			JTextField o_Field = LiveShowDMXStageSetup.findComponent(o_Cyan, JTextField.class, o_Found -> o_Found.isVisible());
			o_Field.dispatchEvent(new KeyEvent(o_Field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
		});
		assertTrue(m_Control.getControlObject(DMXControl_RGB.CONTROLINDEX_CYAN).getControlDimension().getValue() >= 65534.0);
		assertEquals("0 0 0 100 100 100 ", shownValues(m_Control));

		BufferedImage o_Image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() ->
		{
			JList<Object> o_List = new JList<Object>() { public boolean hasFocus() { return true; } };
			Component o_Cell = DMXControlComponent.getDMXControlComponentCellRenderer().getListCellRendererComponent(o_List, m_Control, 0, true, true);
			o_Cell.setSize(200, 20);
			o_Cell.paint(o_Image.getGraphics());
		});
		assertEquals(UIManager.getColor("List.selectionBackground").getRGB(), o_Image.getRGB(199, 0));
		SwingUtilities.invokeAndWait(() -> o_MainFrame[0].dispose());
	}
}
