/*
 * Checks the drink reminder on every system minute tick while the reminder switch is on. It builds
 * the current time as text and compares it with the saved reminder time. On a match it posts a
 * notification at once through a Handler runnable that reposts itself every configured number of
 * hours. The handler and runnable belong to this receiver instance, so repeats continue only while
 * that instance is kept, and closeReceiver cancels the pending repeat and drops the references.
 * postNotification picks a sounding or silent channel from the voice switch, and tapping the
 * notification opens HealthReminderActivity.
 */
package com.pridalia.smart.ui.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.health.HealthReminderActivity;
import com.pridalia.smart.utils.SharePreferencesUtil;

import java.util.Calendar;
import java.util.Date;

public class DrinkReminderReceiver extends BroadcastReceiver {
    /**
     * Created on the first match and then reused, so later removeCallbacks calls can find the
     * runnable posted earlier.
     */
    private Handler handler;
    private Runnable runnable;
    private NotificationCompat.Builder mBuilder = null;
    private NotificationManager mManager = null;
    NotificationChannel mChannel = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_TIME_TICK arrives once a minute, so a saved time can match during one tick at
        // most.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            //1.获取系统当前时间
            if (SharePreferencesUtil.getInstance().getDrinkReminderSwitch()) {
                String currentTime;
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                String time = SharePreferencesUtil.getInstance().getDrinkReminderDate();
                // Month and day are zero-padded but hour and minute are not, so month 3, day 5,
                // hour 9 and minute 7 give "03/05/<year> 9:7". The saved time must use exactly
                // this layout to match.
                currentTime = String.format("%02d", month) + "/" + String.format("%02d", day) + "/" + year + " " + hour + ":" + minute;
                LogUtils.i("当前时间：" + currentTime);
                LogUtils.i("设置时间时间：" + time);
                //2.传入获取到的时间
                if (time.equals(currentTime)) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    if (runnable == null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                //推送通知
                                postNotification(MyApplication.getInstance(), SharePreferencesUtil.getInstance().getDrinkVoiceSwitch());
                                Log.i("DrinkReminderReceiver", "onStartCommand");

                                //循环定时，间隔以小时为单位
                                if (SharePreferencesUtil.getInstance().getDrinkTimeInterval() > 0) {
                                    // The interval is in hours; 2 gives 2 × 3,600,000 = 7,200,000
                                    // ms. The long literal keeps the product in long arithmetic.
                                    // With zero or a negative interval the notification is posted
                                    // only once.
                                    handler.postDelayed(this, SharePreferencesUtil.getInstance().getDrinkTimeInterval() * 3600000L);
                                }
                            }
                        };
                    }
                    // Dropping any pending repeat before posting keeps a single cycle running and
                    // restarts it from this minute.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                }
            }
        }
    }

    /**
     * Removes the pending repeat so no further notifications are posted, then releases the handler
     * and notification objects.
     */
    public void closeReceiver() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
        handler = null;
        mBuilder = null;
        mManager = null;
        mChannel = null;
    }

    public void postNotification(Context context, boolean playSound) {

        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Sound and silent notifications get separate channel ids because Android fixes a
        // channel's sound and importance once the channel has been created.
        if (playSound) {
            //警示响声
            mChannel = new NotificationChannel(String.valueOf(0x11111), "chanel_name", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
            mBuilder = new NotificationCompat.Builder(context, String.valueOf(0x11111));
        } else {
            //静默
            mChannel = new NotificationChannel(String.valueOf(0x22222), "chanel_name", NotificationManager.IMPORTANCE_LOW);
            mChannel.setSound(null, null);
            mBuilder = new NotificationCompat.Builder(context, String.valueOf(0x22222));
        }
        mManager.createNotificationChannel(mChannel);


        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.enableLights(true);
        mChannel.setShowBadge(true);
        mChannel.enableVibration(true);


        //点击通知栏通知触发的事件
        Intent notificationIntent = new Intent(context, HealthReminderActivity.class);
        // Request code 0 with FLAG_IMMUTABLE; tapping the notification opens
        // HealthReminderActivity.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        mBuilder
                .setTicker("new message")
                .setSmallIcon(R.drawable.ic_language)
                .setContentTitle(context.getString(R.string.water_clock))
                .setContentText(context.getString(R.string.time_to_drink_water))
                .setAutoCancel(true) //自动取消
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) //优先级
                .setContentIntent(resultPendingIntent);
        // The notification id equals the channel's number, so a new reminder of the same kind
        // replaces the earlier one instead of stacking.
        if (playSound) {
            Notification notify = mBuilder.build();
            mManager.notify(0x11111, notify);
        } else {
            Notification notify = mBuilder.build();
            mManager.notify(0x22222, notify);
        }
    }
}
