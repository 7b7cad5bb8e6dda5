// Stand-in for the Realtek BeePro SDK class AudioEq (not served by any registry): only the flat
// 10-band gain table the app falls back to.
package com.realsil.sdk.bbpro.equalizer;

public class AudioEq {
    public static final double[] GAIN_FLAT = new double[10];
}
