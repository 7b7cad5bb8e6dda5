// Stand-in for the Realtek hearing-aid SDK class Type5PayloadGenerator (not served by any registry):
// converts an OwnVoiceReduction to and from the 4-byte type 5 payload: on, level, 0, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type5PayloadGenerator {

    public static byte[] native_generate_type5_payload(OwnVoiceReduction ovp) {
        return new byte[]{(byte) (ovp.isOn() ? 1 : 0), (byte) ovp.getLevel(), 0, 0};
    }

    public static OwnVoiceReduction native_parse_type5_payload(byte[] payload) {
        OwnVoiceReduction ovp = new OwnVoiceReduction();
        ovp.setOn(payload[0] != 0);
        ovp.setLevel(payload[1] & 0xff);
        return ovp;
    }
}
