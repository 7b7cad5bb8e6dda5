// Stand-in for the Realtek hearing-aid SDK class HaEqMode (not served by any registry):
// the EQ modes and bandwidth modes a type 26 payload (Type26PayloadGenerator) can select.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class HaEqMode {
    public static final int[] SUPPORT_EQ_MODE_LIST = {0, 1, 2};
    public static final int[] SUPPORT_BAND_WITH_MODE_LIST = {0, 1};

    public static String[] getEqModeSelectStrArr() {
        return toModeNames(SUPPORT_EQ_MODE_LIST);
    }

    public static String[] getBandWithModeSelectStrArr() {
        return toModeNames(SUPPORT_BAND_WITH_MODE_LIST);
    }

    // The screen starts both labels at "Mode-0".
    private static String[] toModeNames(int[] modes) {
        String[] names = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            names[i] = "Mode-" + modes[i];
        }
        return names;
    }
}
