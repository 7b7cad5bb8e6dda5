package com.pridalia.smart.ui.test;

/**
 * Health Connect helper held by FragmentHealthConnect; the fragment calls none of its members.
 */
public class HealthConnectKtUtils {
}
