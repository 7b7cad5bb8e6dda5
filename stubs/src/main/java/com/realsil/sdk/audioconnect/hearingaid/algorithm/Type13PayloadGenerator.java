// Stand-in for the Realtek hearing-aid SDK class Type13PayloadGenerator (not served by any registry):
// the 4-byte type 13 payload of a FeedbackCancellation: on, test mode, performance, 0.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type13PayloadGenerator {

    public static byte[] native_generate_type13_payload(FeedbackCancellation fbc) {
        return new byte[]{(byte) (fbc.mOn ? 1 : 0), (byte) (fbc.mFbcTest ? 1 : 0), (byte) fbc.mPerformance, 0};
    }
}
