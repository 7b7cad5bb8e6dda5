// Stand-in for the Realtek hearing-aid SDK class Type11PayloadGenerator (not served by any registry):
// converts a WindNoiseReduction to and from the 4-byte type 11 payload: on, 0, 0, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type11PayloadGenerator {

    public static byte[] native_generate_type11_payload(WindNoiseReduction wnr) {
        return new byte[]{(byte) (wnr.isOn() ? 1 : 0), 0, 0, 0};
    }

    public static WindNoiseReduction native_parse_type11_payload(byte[] payload) {
        WindNoiseReduction wnr = new WindNoiseReduction();
        wnr.setOn(payload[0] != 0);
        return wnr;
    }
}
