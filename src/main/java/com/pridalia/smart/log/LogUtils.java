package com.pridalia.smart.log;

import android.content.Context;
import android.util.Log;

/**
 * App logger over android.util.Log, tagged with the package name once setContext has run. d and i
 * are written only while DEBUG is on; e always is.
 */
public class LogUtils {
    private static String TAG = "PridaliaSmart";
    private static boolean DEBUG = true;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static void setContext(Context context) {
        TAG = context.getPackageName();
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
