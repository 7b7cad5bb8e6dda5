// Stand-in for the Realtek core SDK class RtkCore (not served by any registry): the SDK entry point
// that takes the app's RtkConfigure, sets the debug flags and configures ZLogger.
package com.realsil.sdk.core;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

public final class RtkCore {
    public static boolean DEBUG = false;
    /** Verbose debugging: debug output with developer mode on. */
    public static boolean VDBG = false;

    private static Context sContext;

    private RtkCore() {
    }

    public static void initialize(Context context, RtkConfigure configure) {
        sContext = context == null ? null : context.getApplicationContext();
        if (configure == null) {
            configure = new RtkConfigure.Builder().build();
        }
        DEBUG = configure.isDebugEnabled();
        VDBG = configure.isDebugEnabled() && configure.isDevModeEnabled();
        ZLogger.initialize(configure.getLogTag(), configure.isPrintLog(), configure.getGlobalLogLevel());
        ZLogger.d(String.format("RtkCore initialized: debug=%b, vdbg=%b", DEBUG, VDBG));
    }

    public static Context getContext() {
        return sContext;
    }
}
