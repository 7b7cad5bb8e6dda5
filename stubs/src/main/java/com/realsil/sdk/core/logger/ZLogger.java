// Stand-in for the Realtek core SDK class ZLogger (not served by any registry): a static logger over
// android.util.Log with the tag, on/off switch and lowest level set through RtkCore.initialize.
package com.realsil.sdk.core.logger;

import android.util.Log;

public final class ZLogger {
    private static volatile String sTag = "RtkCore";
    private static volatile boolean sPrintLog = true;
    private static volatile int sLevel = Log.VERBOSE;

    private ZLogger() {
    }

    public static void initialize(String tag, boolean printLog, int level) {
        if (tag != null && !tag.isEmpty()) {
            sTag = tag;
        }
        sPrintLog = printLog;
        sLevel = level;
    }

    private static void print(int priority, String msg) {
        if (!sPrintLog || priority < sLevel) {
            return;
        }
        Log.println(priority, sTag, String.valueOf(msg));
    }

    public static void v(String msg) {
        print(Log.VERBOSE, msg);
    }

    public static void v(boolean enabled, String msg) {
        if (enabled) {
            print(Log.VERBOSE, msg);
        }
    }

    public static void d(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void d(boolean enabled, String msg) {
        if (enabled) {
            print(Log.DEBUG, msg);
        }
    }

    public static void i(String msg) {
        print(Log.INFO, msg);
    }

    public static void w(String msg) {
        print(Log.WARN, msg);
    }

    public static void w(boolean enabled, String msg) {
        if (enabled) {
            print(Log.WARN, msg);
        }
    }

    public static void e(String msg) {
        print(Log.ERROR, msg);
    }
}
