package com.realsil.sdk.fastpair.keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.realsil.sdk.core.logger.ZLogger;

/**
 * Service kept alive by running in the foreground with its own notification (showNotification).
 * Subclasses name the notification channel and id, and set the binder returned to clients.
 */
public abstract class ForegroundService extends Service {

    protected Context mContext;
    /** Returned by onBind; null refuses binding. */
    protected IBinder binder;
    /** startId of the last onStartCommand the subclass acted on. */
    protected int state;

    public abstract String getChannelId();

    public abstract String getChannelName();

    public abstract int getNotificationId();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(getChannelId()) == null) {
                manager.createNotificationChannel(new NotificationChannel(getChannelId(), getChannelName(),
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Shows the service's ongoing notification and puts the service in the foreground with it; where
     * the system refuses a foreground start, the notification is only posted.
     */
    public void showNotification(String title, String text, PendingIntent intent, int smallIcon, int largeIcon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId())
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon))
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis());
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        Notification notification = builder.build();
        try {
            startForeground(getNotificationId(), notification);
        } catch (Exception e) {
            ZLogger.w("startForeground: " + e);
            try {
                NotificationManagerCompat.from(this).notify(getNotificationId(), notification);
            } catch (SecurityException se) {
                ZLogger.w(se.toString());
            }
        }
    }
}
