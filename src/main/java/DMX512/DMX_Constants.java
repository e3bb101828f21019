/*
 * Shared DMX limits: size 512 and the 0–255 clamping range.
 */
package DMX512;

public class DMX_Constants {
    public static final int DMX_CHANNELSIZE = 512;
    public static final int DMX_MINVALUE = 0;
    public static final int DMX_MAXVALUE = 255;
}
