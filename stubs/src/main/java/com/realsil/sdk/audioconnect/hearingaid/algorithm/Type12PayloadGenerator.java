// Stand-in for the Realtek hearing-aid SDK class Type12PayloadGenerator (not served by any registry):
// converts an ImpulseNoiseReduction to and from the 4-byte type 12 payload: on, intensity, sensitivity, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type12PayloadGenerator {

    public static byte[] native_generate_type12_payload(ImpulseNoiseReduction inr) {
        return new byte[]{(byte) (inr.isOn() ? 1 : 0), (byte) inr.getIntensity(), (byte) inr.getSensitivity(), 0};
    }

    public static ImpulseNoiseReduction native_parse_type12_payload(byte[] payload) {
        ImpulseNoiseReduction inr = new ImpulseNoiseReduction();
        inr.setOn(payload[0] != 0);
        inr.setIntensity(payload[1] & 0xff);
        inr.setSensitivity(payload[2] & 0xff);
        return inr;
    }
}
