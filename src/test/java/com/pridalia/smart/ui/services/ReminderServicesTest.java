/*
 * Tests the reminder services and MyApplication's start and stop helpers. Most tests write
 * settings straight into the "pridalia_smart" preferences, start a service through MyApplication,
 * build it with runStartedService from the recorded start intent, then fire ACTION_TIME_TICK
 * through tickAt and read the notifications posted under fixed ids. idleFor on the main looper
 * moves simulated time forward to check the hourly repeat. The last test drives the Health tab's
 * reminder screen instead, shifting the default time zone so the local clock lines up with the
 * chosen minute, and restores the zone afterwards.
 */
package com.pridalia.smart.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pridalia.smart.MainActivity;

import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.ui.health.HealthReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * MyApplication starts and stops the reminder services; a running drink or task
 * service turns the minute tick into a notification when the saved time is now. The Health tab's
 * reminder screen saves the drink time and switches the services.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderServicesTest {

    /** The current minute in the receivers' form: month and day padded, hour and minute not. */
    private static String now() {
        // Calendar.MONTH counts from zero, hence + 1. The form is MM/DD/YYYY H:m, so 9:07 gives a
        // time part of 9:7.
        Calendar c = Calendar.getInstance();
        return String.format("%02d", c.get(Calendar.MONTH) + 1) + "/" + String.format("%02d", c.get(Calendar.DAY_OF_MONTH))
                + "/" + c.get(Calendar.YEAR) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    private static SharedPreferences prefs(MyApplication app) {
        // The tests write reminder settings here, and their outcomes depend on the services
        // reading this same file.
        return app.getSharedPreferences("pridalia_smart", Context.MODE_PRIVATE);
    }

    /** Saves the reminder for the current minute and ticks; ticks again if the minute rolled over. */
    private static void tickAt(MyApplication app, boolean task, String title) {
        // If the minute turned between saving and ticking, the saved time no longer matches now(),
        // so one more round saves the new minute and ticks again.
        for (int attempt = 0; attempt < 2; attempt++) {
            String minute = now();
            if (task) {
                String[] dateTime = minute.split(" ");
                // A JSON array whose first task is in the year 2000 and can never match, so only
                // the task saved for the current minute can fire. The date and time come from
                // now() split at the space.
                prefs(app).edit().putString("task_remind_list", "[{\"title\":\"Old task\",\"date\":\"01/02/2000\",\"time\":\"9:7\"},"
                        + "{\"title\":\"" + title + "\",\"date\":\"" + dateTime[0] + "\",\"time\":\"" + dateTime[1] + "\"}]").commit();
            } else {
                prefs(app).edit().putString("drink_reminder_date", minute).commit();
            }
            // The services act on the minute tick; idling delivers the broadcast to their
            // receivers before the caller checks.
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
            if (minute.equals(now())) {
                return;
            }
        }
    }

    private static ServiceController<?> runStartedService(MyApplication app, Class<? extends android.app.Service> cls) {
        // Consumes the start intent MyApplication recorded. create then startCommand(0, 1) run
        // onCreate and onStartCommand with flags 0 and start id 1, so the service is really
        // running.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(cls, started).create().startCommand(0, 1);
    }

    @Test
    public void startAndStopEachServiceAndStopWithoutStartDoesNothing() {
        MyApplication app = MyApplication.getInstance();
        ShadowApplication shadowApp = shadowOf(app);
        app.stopSedentaryService();
        app.stopDrinkService();
        app.stopTaskReminderService();
        // Stopping services that were never started records no stop at all.
        assertNull(shadowApp.getNextStoppedService());

        app.startSedentaryService();
        app.startDrinkService();
        app.startTaskReminderService();
        // Starts are queued in call order, so they are read back in the same order; stops likewise
        // below.
        assertEquals(SedentaryReminderService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(DrinkReminderService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(TaskReminderService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        app.stopSedentaryService();
        app.stopDrinkService();
        app.stopTaskReminderService();
        assertEquals(SedentaryReminderService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(DrinkReminderService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(TaskReminderService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void drinkReminderNotifiesAtTheSavedMinuteAndRepeatsHourlyUntilStopped() {
        MyApplication app = MyApplication.getInstance();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Switch on, sound on and interval 1; the checks below show interval 1 giving a repeat
        // after 60 minutes.
        prefs(app).edit().putBoolean("drink_reminder_switch", true).putBoolean("drink_voice_switch", true)
                .putInt("drink_time_interval", 1).commit();
        app.startDrinkService();
        ServiceController<?> service = runStartedService(app, DrinkReminderService.class);

        tickAt(app, false, null);
        Notification n = notifications.getNotification(0x11111);
        assertEquals(app.getString(R.string.water_clock), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.time_to_drink_water), n.extras.getString(Notification.EXTRA_TEXT));
        // The channel id is the notification id written in decimal.
        assertEquals(String.valueOf(0x11111), n.getChannelId());
        assertEquals(HealthReminderActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Cancelling first means a later notification under this id must be a new post. After 59
        // simulated minutes there is none; at 60 it is back.
        app.getSystemService(NotificationManager.class).cancel(0x11111);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertNull(notifications.getNotification(0x11111));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNotNull(notifications.getNotification(0x11111));

        app.stopDrinkService();
        assertEquals(DrinkReminderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After stopping and destroying, two hours of simulated time and a fresh tick at the saved
        // minute post nothing, so neither the repeat nor the tick handling outlives the service.
        service.destroy();
        app.getSystemService(NotificationManager.class).cancel(0x11111);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        tickAt(app, false, null);
        assertNull(notifications.getNotification(0x11111));
    }

    @Test
    public void drinkReminderSwitchedOffStaysSilent() {
        MyApplication app = MyApplication.getInstance();
        prefs(app).edit().putBoolean("drink_reminder_switch", false).commit();
        app.startDrinkService();
        runStartedService(app, DrinkReminderService.class);
        tickAt(app, false, null);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertNull(notifications.getNotification(0x11111));
        // With the switch off, the running service posts under neither id that drink notifications
        // use in these tests.
        assertNull(notifications.getNotification(0x22222));
    }

    @Test
    public void taskReminderShowsTheMatchingTaskOnceWithTheDrinkSoundSetting() {
        MyApplication app = MyApplication.getInstance();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The drink switch is off, yet task reminders still fire. Sound off gives the task channel
        // IMPORTANCE_LOW, and with interval 0 nothing comes back after the cancel.
        prefs(app).edit().putBoolean("drink_reminder_switch", false).putBoolean("drink_voice_switch", false)
                .putInt("drink_time_interval", 0).commit();
        app.startTaskReminderService();
        runStartedService(app, TaskReminderService.class);

        tickAt(app, true, "Call Ann");
        // Only the matching task is shown, under 0x666666, and nothing is posted under 0x55555.
        assertNull(notifications.getNotification(0x55555));
        Notification n = notifications.getNotification(0x666666);
        assertEquals(app.getString(R.string.task_reminders), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Call Ann", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationManager.IMPORTANCE_LOW, app.getSystemService(NotificationManager.class).getNotificationChannel(String.valueOf(0x666666)).getImportance());

        app.getSystemService(NotificationManager.class).cancel(0x666666);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertNull(notifications.getNotification(0x666666));
    }

    @Test
    public void aLaterMatchingTaskRestartsTheHourlyRepeatInsteadOfAddingOne() {
        MyApplication app = MyApplication.getInstance();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        prefs(app).edit().putBoolean("drink_voice_switch", false).putInt("drink_time_interval", 1).commit();
        app.startTaskReminderService();
        runStartedService(app, TaskReminderService.class);

        tickAt(app, true, "First");
        // Timeline: First matches at minute 0 and Second at minute 30. After the cancel, minute 61
        // passes 60 minutes from First with nothing posted, and minute 91, 61 minutes after
        // Second, shows "Second".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        tickAt(app, true, "Second");
        // The hourly repeat now counts from the second match only.
        app.getSystemService(NotificationManager.class).cancel(0x666666);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertNull(notifications.getNotification(0x666666));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("Second", notifications.getNotification(0x666666).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void reminderScreenFromTheHealthTabSavesTheTimeTheReceiverMatchesAndSwitchesTheService() throws Exception {
        MyApplication app = MyApplication.getInstance();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // TimeZone.setDefault affects the whole JVM, so the zone is saved here and restored in the
        // finally block.
        TimeZone zone = TimeZone.getDefault();
        try {
            // The local clock is put at 09:06, so the time one minute ahead has one-digit parts (9:7).
            long minute = System.currentTimeMillis() / 60000;
            // minute % 1440 is the UTC minute of the day, and the offset is 546 minus it, in
            // milliseconds. For example, UTC 14:30 is 870, giving an offset of -324 minutes, which
            // puts the local clock at 9:06.
            TimeZone.setDefault(new SimpleTimeZone((int) (9 * 60 + 6 - minute % 1440) * 60000, "09:06"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(1).select();
            // Tab index 1 is the Health tab; the idle attaches its fragment so ll_set_now can be
            // found.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.ll_set_now).performClick();
            HealthReminderActivity screen = Robolectric.buildActivity(HealthReminderActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Clears the services MainActivity started, so later checks see only what the save
            // starts.
            shadowOf(app).clearStartedServices();

            screen.findViewById(R.id.asv_off_on_drink).performClick();
            screen.findViewById(R.id.btn_health_save).performClick();
            // Turning the drink reminder on and saving without a time gives a toast, starts no
            // service, and leaves the screen open.
            assertEquals(app.getString(R.string.health_choose_time_first), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedService());
            assertFalse(screen.isFinishing());

            // The chosen minute is one ahead of the local clock, 9:07 with the zone set above.
            Calendar at = Calendar.getInstance();
            at.add(Calendar.MINUTE, 1);
            screen.findViewById(R.id.ll_set_data).performClick();
            DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            datePicker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
            datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            screen.findViewById(R.id.ll_set_time).performClick();
            TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            timePicker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
            timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ((SeekBar) screen.findViewById(R.id.sb_reminders_time)).setProgress(1);
            // With date, time and seek bar progress 1 set, saving finishes the screen and starts
            // DrinkReminderService.
            screen.findViewById(R.id.btn_health_save).performClick();
            assertTrue(screen.isFinishing());
            ServiceController<?> service = runStartedService(app, DrinkReminderService.class);

            // The next minute's tick: the local clock is moved on to the chosen minute through the
            // zone offset (by nothing if the real minute has turned meanwhile).
            long behind = at.getTimeInMillis() / 60000 - System.currentTimeMillis() / 60000;
            // behind is 1 while the real minute is unchanged and 0 if it has already turned;
            // adding it to the raw offset makes the local clock read the chosen minute.
            TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getRawOffset() + (int) behind * 60000, "next minute"));
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
            // The saved time matches on this tick, so a notification is posted under 0x22222.
            Notification n = notifications.getNotification(0x22222);
            assertNotNull(n);
            // Sending the content intent records the activity it starts on the application's
            // shadow.
            n.contentIntent.send();
            Intent tap = shadowOf(app).getNextStartedActivity();
            assertEquals(HealthReminderActivity.class.getName(), tap.getComponent().getClassName());

            HealthReminderActivity reopened = Robolectric.buildActivity(HealthReminderActivity.class, tap).setup().get();
            // The reopened screen reads the saved time back, shown zero-padded as 09:07, while the
            // receivers' form is 9:7.
            assertEquals(String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)),
                    ((TextView) reopened.findViewById(R.id.tv_set_time)).getText().toString());
            assertEquals(1, ((SeekBar) reopened.findViewById(R.id.sb_reminders_time)).getProgress());
            reopened.findViewById(R.id.asv_off_on_drink).performClick();
            reopened.findViewById(R.id.rb_health_sedentary).performClick();
            reopened.findViewById(R.id.asv_off_on_sedentary).performClick();
            // Turning drink off and sedentary on, then saving, stops DrinkReminderService and
            // starts SedentaryReminderService.
            reopened.findViewById(R.id.btn_health_save).performClick();
            assertEquals(DrinkReminderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            assertEquals(SedentaryReminderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            // Destroys the service built earlier so it takes no later ticks.
            service.destroy();
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
