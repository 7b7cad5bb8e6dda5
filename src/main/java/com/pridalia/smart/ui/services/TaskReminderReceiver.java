/*
 * Checks a list of saved tasks on every system minute tick and posts a reminder when a task falls
 * due. Each task's date and time are joined and compared with the current time, built as text the
 * same way as in the drink reminder. On a match, a Handler runnable posts a notification titled
 * with the task and reposts itself every configured number of hours. The sound switch and the
 * interval are read from the drink reminder settings, and there is no on/off check here.
 * closeReceiver cancels the pending repeat, and postNotification uses its own channel ids and
 * opens HealthReminderActivity.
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
import com.pridalia.smart.ui.bean.TaskRemindBean;
import com.pridalia.smart.ui.health.HealthReminderActivity;
import com.pridalia.smart.utils.SharePreferencesUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskReminderReceiver extends BroadcastReceiver {
    private Handler handler;
    private Runnable runnable;
    /**
     * Holds the title of the last matching task; the runnable reads it each time it runs,
     * including on hourly repeats.
     */
    String taskTitle = "";
    private NotificationCompat.Builder mBuilder = null;
    private NotificationManager mManager = null;
    NotificationChannel mChannel = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            //1.获取系统当前时间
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
            List<TaskRemindBean> taskRemindBeans = SharePreferencesUtil.getInstance().getTaskRemindList();
            // Month and day are zero-padded while hour and minute are not, so a task's date and
            // time must be stored as "03/05/<year>" and "9:7" to match at 09:07.
            currentTime = String.format("%02d", month) + "/" + String.format("%02d", day) + "/" + year + " " + hour + ":" + minute;
            String time = "";
            boolean isSet = false;
            // Every task is checked. If several match in the same minute, the last one's title
            // wins and only one notification is posted. time keeps the last task's text, which is
            // what gets logged.
            for (int i = 0; i < taskRemindBeans.size(); i++) {
                time = taskRemindBeans.get(i).getDate() + " " + taskRemindBeans.get(i).getTime();
                if (time.equals(currentTime)) {
                    isSet = true;
                    taskTitle = taskRemindBeans.get(i).getTitle();
                }
            }

            LogUtils.i("当前时间：" + currentTime);
            LogUtils.i("设置时间时间：" + time);
            //2.传入获取到的时间
            if (isSet) {
                if (handler == null) {
                    handler = new Handler();
                }
                if (runnable == null) {
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            //推送通知
                            postNotification(MyApplication.getInstance(), SharePreferencesUtil.getInstance().getDrinkVoiceSwitch(), taskTitle);
                            Log.i("DrinkReminderReceiver", "onStartCommand");

                            //循环定时，间隔以小时为单位
                            if (SharePreferencesUtil.getInstance().getDrinkTimeInterval() > 0) {
                                // The interval in hours is converted to milliseconds in long
                                // arithmetic, so 3 gives 10,800,000 ms; zero or less means the
                                // notification is posted once.
                                handler.postDelayed(this, SharePreferencesUtil.getInstance().getDrinkTimeInterval() * 3600000L);
                            }
                        }
                    };
                }
                // Cancelling any pending repeat first means a new matching task restarts the cycle
                // with its own title instead of running two cycles.
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
        }
    }

    /**
     * Stops further repeats and releases the handler and notification objects; taskTitle keeps its
     * last value.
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

    public void postNotification(Context context, boolean playSound, String taskTitle) {

        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Uses channel ids separate from the drink reminder, one for sound and one silent, since a
        // channel's sound and importance cannot change after creation.
        if (playSound) {
            //警示响声
            mChannel = new NotificationChannel(String.valueOf(0x55555), "chanel_name", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
            mBuilder = new NotificationCompat.Builder(context, String.valueOf(0x55555));
        } else {
            //静默
            mChannel = new NotificationChannel(String.valueOf(0x666666), "chanel_name", NotificationManager.IMPORTANCE_LOW);
            mChannel.setSound(null, null);
            mBuilder = new NotificationCompat.Builder(context, String.valueOf(0x666666));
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
                .setContentTitle(context.getString(R.string.task_reminders))
                .setContentText(taskTitle)
                .setAutoCancel(true) //自动取消
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) //优先级
                .setContentIntent(resultPendingIntent);
        // Each kind uses its channel's number as the notification id, so a newer task reminder
        // replaces an earlier one rather than adding a second entry.
        if (playSound) {
            Notification notify = mBuilder.build();
            mManager.notify(0x55555, notify);
        } else {
            Notification notify = mBuilder.build();
            mManager.notify(0x666666, notify);
        }
    }
}
