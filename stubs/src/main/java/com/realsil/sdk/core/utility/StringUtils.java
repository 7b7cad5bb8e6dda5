// Stand-in for the Realtek core SDK class StringUtils (not served by any registry).
package com.realsil.sdk.core.utility;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
