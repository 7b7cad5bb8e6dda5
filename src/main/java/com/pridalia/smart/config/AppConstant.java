/*
 * Holds one app-wide scan-time constant, which is copied into callers at compile time.
 */
package com.pridalia.smart.config;

public class AppConstant {
    public static final int SCAN_TIME = 30000;
}
