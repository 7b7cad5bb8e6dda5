// Stand-in for the Realtek core SDK class DataConverter (not served by any registry): byte/hex
// conversion used for logs and for the scenario bytes the app stores as text.
package com.realsil.sdk.core.utility;

public final class DataConverter {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private DataConverter() {
    }

    /** Upper-case hex, two digits a byte, no separator; "" for null or empty. */
    public static String bytes2Hex(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }
}
