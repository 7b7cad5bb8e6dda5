/*
 * Converts dp to pixels rounded to nearest: 10 dp at density 2.625 gives 26.
 */
package com.pridalia.smart.utils;

import android.content.Context;

public class DrawUtil {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
