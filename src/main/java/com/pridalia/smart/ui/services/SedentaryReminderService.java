package com.pridalia.smart.ui.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pridalia.smart.log.LogUtils;

/**
 * Started and stopped by MyApplication.start/stopSedentaryService. The app has no sedentary
 * receiver or settings, so the service only runs until it is stopped.
 */
public class SedentaryReminderService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("SedentaryReminderService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.i("SedentaryReminderService onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
