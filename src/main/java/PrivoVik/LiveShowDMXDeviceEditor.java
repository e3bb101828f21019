package PrivoVik;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;

import MiveTor.DMXScene;

/**
*  Editor of device types: holds the test device (ID "TEST", found by DMXDevice.getDMXDevice)
*  whose controls are edited on the mixer panel named DEVICE_DEFAULTNAME, and its scene values.
*/
public class LiveShowDMXDeviceEditor
{
	public static final String DEVICE_DEFAULTNAME = "Default Device";

	public static LiveShowDMXDeviceEditor s_SelfReference = null;

	private DMXDevice m_DMXDeviceTest;
	private DMXScene.DMXSceneDeviceValues m_DMXSceneDeviceValues;

	//  ##########################################################################
	/**
	*  creates the editor with its test device and the scene values of it
	*/
	public LiveShowDMXDeviceEditor()
	{
		s_SelfReference = this;

		m_DMXDeviceTest = new DMXDevice(DEVICE_DEFAULTNAME);
		m_DMXDeviceTest.setID("TEST");
		//  the test device is no device of the stage: no filter for it
		DMXDeviceFilter.removeDMXDeviceFilter(m_DMXDeviceTest);

		m_DMXSceneDeviceValues = new DMXScene.DMXSceneDeviceValues(null);
		m_DMXSceneDeviceValues.setDMXDevice(m_DMXDeviceTest);
	}

	//  ##########################################################################
	/**
	*  gets the test device
	*  @return DMXDevice test device
	*/
	public DMXDevice getDMXDeviceTest()
	{
		return m_DMXDeviceTest;
	}

	//  ##########################################################################
	/**
	*  gets the scene values of the test device
	*  @return DMXScene.DMXSceneDeviceValues scene values
	*/
	public DMXScene.DMXSceneDeviceValues getDMXSceneDeviceValues()
	{
		return m_DMXSceneDeviceValues;
	}
}
