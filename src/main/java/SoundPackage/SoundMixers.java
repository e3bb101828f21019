//  framework: sound settings shared by the players
package SoundPackage;

import javax.sound.sampled.AudioFormat;

public class SoundMixers
{
	//  audio format of the show: 44.1 kHz, 16 bit, stereo, signed, little endian; its frame rate is the show's frame rate
	public final static AudioFormat DEFAULT_AUDIOFORMAT = new AudioFormat(44100f, 16, 2, true, false);
}
