// Stand-in for the Realtek hearing-aid SDK class Type4PayloadGenerator (not served by any registry):
// converts a NoiseReductionEffect to and from the 4-byte type 4 payload: on, mode, level, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type4PayloadGenerator {

    public static byte[] native_generate_type4_payload(NoiseReductionEffect effect) {
        return new byte[]{(byte) (effect.isOn() ? 1 : 0), (byte) effect.getMode(), (byte) effect.getLevel(), 0};
    }

    public static NoiseReductionEffect native_parse_type4_payload(byte[] payload) {
        NoiseReductionEffect effect = new NoiseReductionEffect();
        effect.setOn(payload[0] != 0);
        effect.setMode(payload[1] & 0xff);
        effect.setLevel(payload[2] & 0xff);
        return effect;
    }
}
