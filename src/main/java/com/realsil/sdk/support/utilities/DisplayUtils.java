/*
 * Reads the default display's metrics; if the window service is unavailable it returns an empty
 * DisplayMetrics rather than null.
 */
package com.realsil.sdk.support.utilities;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }
}
