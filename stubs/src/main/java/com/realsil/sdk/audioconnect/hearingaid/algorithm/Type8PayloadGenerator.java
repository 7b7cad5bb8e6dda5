// Stand-in for the Realtek hearing-aid SDK class Type8PayloadGenerator (not served by any registry):
// the 4-byte type 8 payload of an AlgorithmConfig: haTest (1 turns every hearing-aid algorithm on), 0, 0, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type8PayloadGenerator {

    public static byte[] native_generate_type8_payload(AlgorithmConfig config) {
        return new byte[]{(byte) (config.mHaTest ? 1 : 0), 0, 0, 0};
    }
}
