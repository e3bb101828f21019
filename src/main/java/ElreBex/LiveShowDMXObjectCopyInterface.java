/*
 * Declares the callbacks a DMX object copy works through: read the fade description for one
 * control type of a device in a scene at an element and value index, store one back, and signal
 * completion with a fade time in milliseconds.
 */
package ElreBex;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;

import MiveTor.DMXScene;

import LiveShowObjectPackage.LiveShowObject;

/**
 * Interface for copy signaling.
 * 
 *
 */
public interface LiveShowDMXObjectCopyInterface 
{
    public DMXFadeDescription.DMXControlTypeFadeDescription getValue( LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent.DMXControlType p_DMXControlType, int p_ElementIndex, int p_ValueIndex );
    public DMXFadeDescription.DMXControlTypeFadeDescription setValue( DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription, LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent.DMXControlType p_DMXControlType );
    public void setCopyDone( int p_FadeTimeMS, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent p_DMXControlComponent );
    
}
