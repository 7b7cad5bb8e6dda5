package com.pridalia.smart.ui.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.pridalia.smart.log.LogUtils;

/**
 * Keeps a TaskReminderReceiver registered for the minute tick while the service runs
 * (ACTION_TIME_TICK reaches only receivers registered at runtime). MyApplication starts and stops
 * it.
 */
public class TaskReminderService extends Service {
    private TaskReminderReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("TaskReminderService onCreate");
        receiver = new TaskReminderReceiver();
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(Intent.ACTION_TIME_TICK), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.i("TaskReminderService onDestroy");
        unregisterReceiver(receiver);
        receiver.closeReceiver();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
