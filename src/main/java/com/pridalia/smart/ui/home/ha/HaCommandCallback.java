/*
 * Base for command result callbacks: every subclass must handle failure, reported as one of the
 * negative error codes below, while success methods come from the subclasses.
 */
package com.pridalia.smart.ui.home.ha;

public abstract class HaCommandCallback {

    /**
     * Static and non-final, so any assignment changes the value for all callbacks.
     */
    public static boolean DEBUG_MODE = true;
    public static String TAG = "ab.smith";

    public static final int ERROR_CODE_TIMEOUT = -1;
    public static final int ERROR_CODE_EXECUTE_FAILED = -2;

    public abstract void onExecuteFailed(int errorCode);
}
