// Stand-in for the Realtek hearing-aid SDK class Type14PayloadGenerator (not served by any registry):
// converts a RealNaturalSound to and from the 4-byte type 14 payload: enable, 0, 0, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type14PayloadGenerator {

    public static byte[] native_generate_type14_payload(RealNaturalSound rns) {
        return new byte[]{(byte) (rns.isEnable() ? 1 : 0), 0, 0, 0};
    }

    public static RealNaturalSound native_parse_type14_payload(byte[] payload) {
        RealNaturalSound rns = new RealNaturalSound();
        rns.setEnable(payload[0] != 0);
        return rns;
    }
}
