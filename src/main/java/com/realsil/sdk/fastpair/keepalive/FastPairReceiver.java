package com.realsil.sdk.fastpair.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.fastpair.FastPairManager;

/**
 * Starts FastPairService when asked to (FastPairManager.startFastPairService, the service's
 * 15-minute alarm, a tap on its notification). Only the notification tap, a user action, forces
 * a start the system would otherwise refuse from the background.
 */
public class FastPairReceiver extends BroadcastReceiver {
    public static final String ACTION_START_FAST_PAIR = "rtk_ACTION_START_FAST_PAIR";
    public static final String ACTION_START_FROM_ALARM = "rtk_ACTION_START_FAST_PAIR_FROM_ALARM";
    public static final String ACTION_START_FROM_NOTIFICATION = "rtk_ACTION_START_FAST_PAIR_FROM_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ZLogger.v("FastPairReceiver: " + action);
        if (ACTION_START_FAST_PAIR.equals(action) || ACTION_START_FROM_ALARM.equals(action)) {
            FastPairManager.startService(context, false);
        } else if (ACTION_START_FROM_NOTIFICATION.equals(action)) {
            FastPairManager.startService(context, true);
        }
    }
}
