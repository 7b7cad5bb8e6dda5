// Stand-in for the Realtek hearing-aid SDK class Type10PayloadGenerator (not served by any registry):
// converts an OutputLimiter to and from the 16-byte type 10 payload: number of sets, then threshold 0,
// slope 0, threshold 1, slope 1, attack and release as little-endian shorts (slopes in 1/10000), zero padded.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Type10PayloadGenerator {

    private static final float SLOPE_SCALE = 10000f;

    public static byte[] native_generate_type10_payload(OutputLimiter limiter) {
        ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) limiter.getNumberOfSet());
        buffer.putShort((short) limiter.getThreshold_0());
        buffer.putShort((short) Math.round(limiter.getSlope_0() * SLOPE_SCALE));
        buffer.putShort((short) limiter.getThreshold_1());
        buffer.putShort((short) Math.round(limiter.getSlope_1() * SLOPE_SCALE));
        buffer.putShort((short) limiter.getAttackTime());
        buffer.putShort((short) limiter.getReleaseTime());
        return buffer.array();
    }

    public static OutputLimiter native_parse_type10_payload(byte[] payload) {
        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        OutputLimiter limiter = new OutputLimiter();
        limiter.setNumberOfSet(buffer.get() & 0xff);
        limiter.setThreshold_0(buffer.getShort());
        limiter.setSlope_0(buffer.getShort() / SLOPE_SCALE);
        limiter.setThreshold_1(buffer.getShort());
        limiter.setSlope_1(buffer.getShort() / SLOPE_SCALE);
        limiter.setAttackTime(buffer.getShort());
        limiter.setReleaseTime(buffer.getShort());
        return limiter;
    }
}
