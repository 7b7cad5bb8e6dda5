// Stand-in for the Realtek hearing-aid SDK class Type9PayloadGenerator (not served by any registry):
// the 4-byte type 9 payload of a DeHowling: on, level, 0, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type9PayloadGenerator {

    public static byte[] native_generate_type9_payload(DeHowling deHowling) {
        return new byte[]{(byte) (deHowling.mOn ? 1 : 0), (byte) deHowling.mLevel, 0, 0};
    }
}
