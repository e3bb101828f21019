/*
 * Declares per-value callbacks for copying a DMX scene: read a double for a device, scene, control
 * type, element and value index, write one back, and signal completion with a fade time.
 */
package MiveTor;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;

/**
 * Interface for copy signaling.
 * 
 *
 */
public interface DMXSceneCopyInterface 
{
    public double getValueCopyDMXScene( DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent.DMXControlType p_DMXControlType, int p_ElementIndex, int p_ValueIndex );
    public double setValueCopyDMXScene( double p_Value, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent.DMXControlType p_DMXControlType, int p_ElementIndex, int p_ValueIndex );
    public void setCopyDMXSceneDone( int p_FadeTimeMS, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent p_DMXControlComponent );
    
}
