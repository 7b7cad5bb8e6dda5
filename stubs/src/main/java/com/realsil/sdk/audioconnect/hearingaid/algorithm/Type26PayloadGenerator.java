// Stand-in for the Realtek hearing-aid SDK class Type26PayloadGenerator (not served by any registry):
// the 4-byte type 26 payload selecting the hearing-aid EQ mode: mode, bandwidth mode, 0, 0 (values from HaEqMode).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type26PayloadGenerator {

    public static byte[] native_generate_type26_payload(int mode, int num) {
        return new byte[]{(byte) mode, (byte) num, 0, 0};
    }
}
