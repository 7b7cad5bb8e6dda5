/*
 * Holds the codes stored in FastPairDeviceInfo: ProtocolType is its first constructor argument and
 * AdvType its third.
 */
package com.realsil.sdk.fastpair.profile;

public final class FastPairConstants {

    /**
     * The Product and HeadsetType fields are instance fields, not static, so reading them needs an
     * instance.
     */
    public static final class Product {
        public int valueZero = 0;
        public int valueOne = 1;
        public int valueTwo = 2;
        public int valueThree = 3;
        public int valueFour = 4;
    }

    public static final class HeadsetType {
        public int valueOne = 1;
        public int valueTwo = 2;
    }

    public static final class AdvType {
        public static final byte NA = 0;
        public static final byte PAIR = 1;
        public static final byte CONNECT = 2;
        public static final byte IDENTIFY = 3;
    }

    public static class ProtocolType {
        public static final int RTK_VENDOR = 0;
        public static final int DURIAN = 1;
    }
}
