// Stand-in for the Realtek hearing-aid SDK class Type6PayloadGenerator (not served by any registry):
// converts a BeamformingEffect to and from the 4-byte type 6 payload: on, 0, 0, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type6PayloadGenerator {

    public static byte[] native_generate_type6_payload(BeamformingEffect effect) {
        return new byte[]{(byte) (effect.isOn() ? 1 : 0), 0, 0, 0};
    }

    public static BeamformingEffect native_parse_type6_payload(byte[] payload) {
        BeamformingEffect effect = new BeamformingEffect();
        effect.setOn(payload[0] != 0);
        return effect;
    }
}
