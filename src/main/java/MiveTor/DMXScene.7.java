package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;

import ElreBex.DMXFadeDescription;
import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXSceneBridge;

import LiveShowObjectPackage.LiveShowObject;

import java.awt.geom.Point2D;
import java.io.Externalizable;

public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface
{

	public static class DMXSceneDeviceValues implements java.io.Externalizable
	{
		// Device
		private DMXDevice m_DMXDevice;

		// Copy the values of all sectors from another device values object
		public void copyValuesFrom(DMXSceneDeviceValues p_DMXSceneDeviceValues)
		{
			// all sectors
			for(int intSector=0; intSector<p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValuesCount(); intSector++)
			{
				DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = this.getDMXSceneDeviceSectorValues(intSector);

				if(o_DMXSceneDeviceSectorValues != null)
				{
					DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues_From = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues(intSector);

					if(o_DMXSceneDeviceSectorValues_From != null)
					{
						o_DMXSceneDeviceSectorValues.copyValuesFrom(o_DMXSceneDeviceSectorValues_From);
					}

				}

			}

		}

		// Pan Tilt
		private DMXControl_GridPanTilt_DeviceSettings.VirtualPoint m_VirtualPoint_PanTilt;

		// Virtual Point Path
		private DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice m_VirtualPoint_Path_DMXDevice;
		private Point2D m_Point2D_Angles_Filled;


		// Prepare values from another scene (Write values)
			public void fillPlayObject(
					boolean p_MixIn,
					DMXSceneDeviceValues p_DMXSceneDeviceValues_From,
					LiveShowObject p_LiveShowObject,
					float p_VolumeFactor,
					DMXFadeDescription p_DMXFadeDescription,
					double p_FadeProgress,
					boolean p_FadeIn,
					boolean p_FadeOut
			)
			{

				if(m_DMXDevice == null) { return; }
				if(p_DMXSceneDeviceValues_From == null) { return; }
				if(p_DMXFadeDescription == null) { return; }

				boolean boolFillOnlyDisabled = false;

				if(p_LiveShowObject instanceof LiveShowDMXObject)
				{

					if(p_DMXSceneDeviceValues_From.getAdjustmentDimmerOff((LiveShowDMXObject) p_LiveShowObject))
					{
						if(p_DMXSceneDeviceValues_From.getDisabledCancelled((LiveShowDMXObject) p_LiveShowObject))
						{
							boolFillOnlyDisabled = true;
						}
						else
						{
							return;
						}

					}

				}

				boolean boolDisabled = false;

				DMXDevice o_DMXDevice = m_DMXDevice;
				if(o_DMXDevice == null) { return; }

				// DMX Device Type
				DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
				if(o_DMXDeviceType == null) { return; }

				// DMXDeviceFadeDescription
				DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = p_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
				if(o_DMXDeviceFadeDescription == null) { return; }

				this.m_FadeIn = p_FadeIn;
				this.m_FadeOut = p_FadeOut;

				// all DMX Control types
				for(int intDMXControlType=0; intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++)				
				{
					DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
					if(o_DMXControlType == null) { continue; }

					// fade description
					DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
					if(o_DMXControlTypeFadeDescription == null) { continue; }

					DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription_Default = o_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlType);

					if(o_DMXControlTypeFadeDescription_Default != null)
					{

						if((boolFillOnlyDisabled == false) || (o_DMXControlTypeFadeDescription_Default.getDisabled() == true))
						{

							// Disabled
							if((p_LiveShowObject == null) || (p_LiveShowObject instanceof LiveShowDMXSceneBridge))
							{
								boolDisabled = o_DMXControlTypeFadeDescription_Default.getDisabled();
							}
							else
							{
								boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
							}

							double doubleFadeFactor = 0.0;

							if(boolDisabled)
							{
								doubleFadeFactor = 1.0;
							}
							else
							{
								doubleFadeFactor = this.calculateFadeFactor(o_DMXControlTypeFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);
							}

							// Save Virtual Point
							// Replay/Mix
							if(
								p_MixIn
								&& (boolDisabled == false)
								&&
									(
										// PanTilt
										(o_DMXControlType.getDMXControlDescription().getID() == "pantilt")
									)
								)
							{
								DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirutalPoint_Filled = p_DMXSceneDeviceValues_From.getVirtualPoint_PanTilt();

								if(o_VirutalPoint_Filled != null)
								{
									this.m_VirtualPoint_PanTilt = o_VirutalPoint_Filled;

									DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = this.m_VirtualPoint_Path_DMXDevice;
									if(o_VirtualPoint_Path_DMXDevice != null)
									{
										o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirutalPoint_Filled, p_FadeProgress, -1);
									}

								}

							}

							// all control types
							for(int intControlType=0; intControlType<o_DMXControlType.getControlTypeCount(); intControlType++)
							{
								DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
								if(o_ControlType == null) { continue; }

								// all dimensions
								for(int intDimensionType=0; intDimensionType<o_ControlType.getControlDimensionTypeCount(); intDimensionType++)
								{
									DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
									if(o_ControlDimensionType == null) { continue; }

									// all features / all links
									for(int intDeviceControlLinks=0; intDeviceControlLinks<o_ControlDimensionType.getDeviceControlLinkCount(); intDeviceControlLinks++)
									{
										DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intDeviceControlLinks);
										// DeviceControlLink
										if(o_DeviceControlLink == null) { continue; }

										double doubleValueScene = 0.0;
										double doubleValueNew = 0.0;
										double doubleValueOld = 0.0;

										if(p_MixIn == true)
										{
											doubleValueOld = o_DeviceControlLink.getValueScene(this);

											if(boolDisabled)
											{
												doubleValueNew = doubleValueOld;
											}
											else
											{
												// Get Values
												doubleValueScene = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues_From);

												// calculate new value
												doubleValueNew = this.calculateNewValue(
														o_DeviceControlLink,
														doubleValueScene,
														p_VolumeFactor,
														o_DMXControlTypeFadeDescription,
														doubleFadeFactor,
														p_FadeIn,
														p_FadeOut
												);

												// Add old value if it is not negative
												if(doubleValueOld >= 0.0)
												{
													doubleValueNew += doubleValueOld;
												}

											}

										}
										else
										{
											if(boolDisabled)
											{
												// Mark value as not set
												doubleValueNew = -2.147483648E09;
											}
											else
											{
												// Get Values
												doubleValueScene = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues_From);

												// calculate new value
												doubleValueNew = this.calculateNewValue(
														o_DeviceControlLink,
														doubleValueScene,
														p_VolumeFactor,
														o_DMXControlTypeFadeDescription,
														doubleFadeFactor,
														p_FadeIn,
														p_FadeOut
												);

											}

										}

										// Write Value
										o_DeviceControlLink.setValueScene(doubleValueNew, this);


									}

								}

							}


						}

					}

				}

			}

		// Fade options of scene
		private boolean m_FadeIn;
		public void setFadeIn(boolean p_FadeIn) { this.m_FadeIn = p_FadeIn; }
		public boolean getFadeIn() { return this.m_FadeIn; }

		private boolean m_FadeOut;
		public void setFadeOut(boolean p_FadeOut) { this.m_FadeOut = p_FadeOut; }
		public boolean getFadeOut() { return this.m_FadeOut; }

		// Prepare values from another scene (Write values)
		public void fillPlayObject(
		DMXControlComponent p_DMXControlComponent,
		boolean p_MixIn,
		DMXSceneDeviceValues p_DMXSceneDeviceValues_From,
		LiveShowObject p_LiveShowObject,
		float p_VolumeFactor,
		DMXFadeDescription p_DMXFadeDescription,
		double p_FadeProgress,
		boolean p_FadeIn,
		boolean p_FadeOut
		)
		{

			if(m_DMXDevice == null) { return; }
			if(p_DMXControlComponent == null) { return; }
			if(p_DMXSceneDeviceValues_From == null) { return; }
			if(p_DMXFadeDescription == null) { return; }

			if(p_DMXSceneDeviceValues_From.getAdjustmentDimmerOff((LiveShowDMXObject) p_LiveShowObject))
			{
				return;
			}

			boolean boolDisabled = false;

			DMXDevice o_DMXDevice = m_DMXDevice;
			if(o_DMXDevice == null) { return; }

			// DMX Device Type
			DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType == null) { return; }

			// DMXDeviceFadeDescription
			DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = p_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
			if(o_DMXDeviceFadeDescription == null) { return; }

			// DMX Control Type
			DMXControlComponent.DMXControlType o_DMXControlType = p_DMXControlComponent.getDMXControlType();
			if(o_DMXControlType == null) { return; }

			// fade description
			DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
			if(o_DMXControlTypeFadeDescription == null) { return; }

			this.m_FadeIn = p_FadeIn;
			this.m_FadeOut = p_FadeOut;

			DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription_Default = o_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlType);

			// Disabled
			if((p_LiveShowObject == null) || (p_LiveShowObject instanceof LiveShowDMXSceneBridge))
			{
				if(o_DMXControlTypeFadeDescription_Default != null)
				{
					boolDisabled = o_DMXControlTypeFadeDescription_Default.getDisabled();
				}
				else
				{
					boolDisabled = true;
				}

			}
			else
			{
				boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
			}

			// Save Virtual Point
			// Replay/Mix
			if(
				p_MixIn 
				&& (boolDisabled == false)
				&&
					(
						// PanTilt
						(o_DMXControlType.getDMXControlDescription().getID() == "pantilt")
					)
			)
			{
				DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirutalPoint_Filled = p_DMXSceneDeviceValues_From.getVirtualPoint_PanTilt();

				if(o_VirutalPoint_Filled != null)
				{
					DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = this.m_VirtualPoint_Path_DMXDevice;
					if(o_VirtualPoint_Path_DMXDevice != null)
					{
						o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirutalPoint_Filled, p_FadeProgress, -1);
					}

				}

			}

			double doubleFadeFactor = 0.0;

			if(boolDisabled)
			{
				doubleFadeFactor = 1.0;
			}
			else
			{
				doubleFadeFactor = this.calculateFadeFactor(o_DMXControlTypeFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);
			}

			// all control types
			for(int intControlType=0; intControlType<o_DMXControlType.getControlTypeCount(); intControlType++)
			{
				DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
				if(o_ControlType == null) { continue; }

				// all dimensions
				for(int intDimensionType=0; intDimensionType<o_ControlType.getControlDimensionTypeCount(); intDimensionType++)
				{
					DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
					if(o_ControlDimensionType == null) { continue; }

					// all features / all links
					for(int intDeviceControlLinks=0; intDeviceControlLinks<o_ControlDimensionType.getDeviceControlLinkCount(); intDeviceControlLinks++)
					{
						DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intDeviceControlLinks);
						// DeviceControlLink
						if(o_DeviceControlLink == null) { continue; }

						double doubleValueScene = 0.0;
						double doubleValueNew = 0.0;

						if(p_MixIn == true)
						{
							double doubleValueOld = o_DeviceControlLink.getValueScene(this);

							if(boolDisabled)
							{
								doubleValueNew = doubleValueOld;
							}
							else
							{
								// Get Values
								doubleValueScene = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues_From);

								// calculate new value
								doubleValueNew = this.calculateNewValue(
										o_DeviceControlLink,
										doubleValueScene,
										p_VolumeFactor,
										o_DMXControlTypeFadeDescription,
										doubleFadeFactor,
										p_FadeIn,
										p_FadeOut
								);

								// Add old value if it is not negative
								if(doubleValueOld >= 0.0)
								{
									doubleValueNew += doubleValueOld;
								}

							}

						}
						else
						{
							if(boolDisabled)
							{
								// Mark value as not set
								doubleValueNew = -2.147483648E09;
							}
							else
							{
								// Get Values
								doubleValueScene = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues_From);

								// calculate new value
								doubleValueNew = this.calculateNewValue(
										o_DeviceControlLink,
										doubleValueScene,
										p_VolumeFactor,
										o_DMXControlTypeFadeDescription,
										doubleFadeFactor,
										p_FadeIn,
										p_FadeOut
								);

							}

						}

						// Write Values
						o_DeviceControlLink.setValueScene(doubleValueNew, this);

					}

				}

			}

		}

		// Virtual Point Path (Device)
		public DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice getVirtualPoint_Path_DMXDevice()
		{
			return this.m_VirtualPoint_Path_DMXDevice;
		}

		// Virtual Point Path, if pantilt is filled
		public Point2D calculateVirtualPointPath(boolean p_WriteValues)
		{
			DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = this.m_VirtualPoint_Path_DMXDevice;

			if(o_VirtualPoint_Path_DMXDevice != null)
			{

				// Calculate Device Angles
				if(o_VirtualPoint_Path_DMXDevice.calculate_VirtualPointPath(this.m_Point2D_Angles_Filled) == null)
				{
					return null;
				}

				DMXDevice o_DMXDevice = this.m_DMXDevice;
				if(o_DMXDevice == null) { return null; }

				// DMX Control Component
				DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");

				if(o_DMXControl_GridPanTilt == null)
				{
					return null;
				}

				// DMX Control Type
				DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControl_GridPanTilt.getDMXControlType();
				if(o_DMXControlType == null)
				{
					return null;
				}

				if(p_WriteValues == false)
				{
					// return angles only
					return this.m_Point2D_Angles_Filled;
				}
				else
				{
					// all control types
					for(int intControlType=0; intControlType<o_DMXControlType.getControlTypeCount(); intControlType++)
					{
						DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
						if(o_ControlType == null) { continue; }

						// all dimensions
						for(int intDimensionType=0; intDimensionType<o_ControlType.getControlDimensionTypeCount(); intDimensionType++)
						{
							DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
							if(o_ControlDimensionType == null) { continue; }

							// all features / all links
							for(int intDeviceControlLinks=0; intDeviceControlLinks<o_ControlDimensionType.getDeviceControlLinkCount(); intDeviceControlLinks++)
							{
								DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intDeviceControlLinks);
								// DeviceControlLink
								if(o_DeviceControlLink == null) { continue; }

								// Pan
								if(intDimensionType == 0)
								{
									o_DeviceControlLink.setValueScene(this.m_Point2D_Angles_Filled.getX(), this);
								}

								// Tilt
								if(intDimensionType == 1)
								{
									o_DeviceControlLink.setValueScene(this.m_Point2D_Angles_Filled.getY(), this);
								}

							}

						}

					}


					// return written angles
					return this.m_Point2D_Angles_Filled;
				}

			}
			else
			{
				return null;
			}

		}

		// calculate current fade factor
		public double calculateFadeFactor(
				DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription,
				double p_FadeProgress, // 0-1
				boolean p_FadeIn,
				boolean p_FadeOut
		)
		{
			double doubleFadeFactor = 1.0;

			double doubleFadeProgress_Start = 0f;
			double doubleFadeProgress_End = 1f;
			double doubleFadeLength = 0f;

			if(p_FadeIn)
			{
				doubleFadeProgress_Start = p_DMXControlTypeFadeDescription.getFadeIn_Start();
				doubleFadeProgress_End = p_DMXControlTypeFadeDescription.getFadeIn_End();
			}
			else if(p_FadeOut)
			{
				doubleFadeProgress_Start = 1f - p_DMXControlTypeFadeDescription.getFadeOut_End(); // from end - 1-2-3 > 98-99-100
				doubleFadeProgress_End = 1f - p_DMXControlTypeFadeDescription.getFadeOut_Start(); // from start - 1-2-3 > 0-1-2
			}

			if(doubleFadeProgress_Start == doubleFadeProgress_End)
			{
				// no fade length
				if(p_FadeProgress == doubleFadeProgress_Start)
				{
					// scene start: unsteady
					if(p_FadeIn)
					{
						// stay 0
						doubleFadeFactor = 0.0;
					}
					else
					{
						// stay 100
						doubleFadeFactor = 1.0;
					}

				}
				else if(p_FadeProgress < doubleFadeProgress_Start)
				{
					// less than start: scene not begun yet, stay 0
					doubleFadeFactor = 0.0;
				}
				else // more than start, end: total scene overlapped by a preceeding and following scene
				{
					// stay 100
					doubleFadeFactor = 1.0;
				}

			}
			else // fade values not equal
			{
				doubleFadeLength = doubleFadeProgress_End - doubleFadeProgress_Start;

				if(p_FadeProgress <= doubleFadeProgress_Start)
				{
					doubleFadeFactor = 0.0;
				}
				else if(p_FadeProgress >= doubleFadeProgress_End)
				{
					doubleFadeFactor = 1.0;
				}
				else
				{
					// in fadelength
					doubleFadeFactor = (p_FadeProgress - doubleFadeProgress_Start) / doubleFadeLength;
				}

			}

			return doubleFadeFactor;
		}

		// calculate value
		public double calculateNewValue(
				DMXControlComponent.DeviceControlLink p_DeviceControlLink,
				double p_ValueScene,
				double p_VolumeFactor, // 1 for none
				DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription,
				double p_FadeFactor, // 0-1
				boolean p_FadeIn,
				boolean p_FadeOut
		)
		{
			double doubleVolumeFactor = 1.0;

			double doubleFadeValue = 0.0;
			double doubleFadeValue_Start = 0.0;
			double doubleFadeValue_End = 0.0;

			// get volume, if dimmer
			DMXControlComponent.DMXControlType o_DMXControlType = p_DMXControlTypeFadeDescription.getDMXControlType();

			if(
				o_DMXControlType.getIsDimmer() == true
				|| o_DMXControlType.getIsDimmerSubstitute() == true
			)
			{
				doubleVolumeFactor = p_VolumeFactor;
			}

			if(doubleVolumeFactor == 0.0)
			{
				return 0.0;
			}

			if(p_FadeFactor == 0.0)
			{
				return 0.0;
			}

			if(p_FadeFactor == 1.0)
			{
				return (long) (p_ValueScene * doubleVolumeFactor);
			}

			int intControlIndex = p_DeviceControlLink.getControlTypeIndex();
			int intDimensionIndex = p_DeviceControlLink.getControlDimensionTypeIndex();

			// fade index: 0 = fade in, 1 = fade out; value index: 0 = start, 1 = end
			if(p_FadeIn)
			{
				doubleFadeValue_Start = p_DMXControlTypeFadeDescription.getFadeValue(0, 0, intControlIndex, intDimensionIndex);
				doubleFadeValue_End = p_DMXControlTypeFadeDescription.getFadeValue(0, 1, intControlIndex, intDimensionIndex);
			}
			else
			{
				doubleFadeValue_Start = p_DMXControlTypeFadeDescription.getFadeValue(1, 0, intControlIndex, intDimensionIndex);
				doubleFadeValue_End = p_DMXControlTypeFadeDescription.getFadeValue(1, 1, intControlIndex, intDimensionIndex);
			}

			if(p_FadeIn)
			{
				// do not go higher than scene value
				if(doubleFadeValue_End > p_ValueScene)
				{
					doubleFadeValue_End = p_ValueScene;
				}

				if(doubleFadeValue_Start > p_ValueScene)
				{
					doubleFadeValue_Start = p_ValueScene;
				}

				doubleFadeValue = doubleFadeValue_Start + ((doubleFadeValue_End - doubleFadeValue_Start) * p_FadeFactor);
			}
			else
			{
				// do not start higher than scene value
				if(doubleFadeValue_Start > p_ValueScene)
				{
					doubleFadeValue_Start = p_ValueScene;
				}

				if(doubleFadeValue_End > p_ValueScene)
				{
					doubleFadeValue_End = p_ValueScene;
				}

				p_FadeFactor = 1.0 - p_FadeFactor; // fade out should go from high to low value

				doubleFadeValue = doubleFadeValue_Start + ((doubleFadeValue_End - doubleFadeValue_Start) * p_FadeFactor);
			}

			return (doubleFadeValue * doubleVolumeFactor);

		}

	}

}
