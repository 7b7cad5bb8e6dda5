/*
 * Walks through the task reminder flow on the real screens. Saving with an empty title is refused
 * with a toast. A title, remarks, and a date and time one minute ahead are then set through the
 * pickers and saved, which stores the task and starts TaskReminderService. The service is built
 * from the started intent, and ACTION_TIME_TICK broadcasts drive its receiver; swapping in a
 * default zone one minute ahead makes the receiver see the task's minute. The list screen is
 * resumed to pick up the edit and then the delete, which empties storage and stops the service.
 */
package com.pridalia.smart.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.ui.bean.TaskRemindBean;
import com.pridalia.smart.ui.services.TaskReminderService;
import com.pridalia.smart.utils.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * From the app's start: AI tab -> task reminders -> new task a minute ahead, saved
 * through the date and time pickers; the started task service's receiver notifies with its title on
 * the tick of that minute (the clock is moved on by a zone one minute ahead); edit renames it and
 * delete removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRemindScreensTest {

    @Test
    public void taskAMinuteAheadNotifiesWithItsTitleOnTheNextTickThenIsEditedAndDeleted() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // Waiting out the last five seconds of a minute keeps the minute computed for next and the
        // minute read on the first tick from drifting apart.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 55) {
            Thread.sleep(500); // keep the test's minute from rolling over under it
        }
        ActivityController<TaskRemindActivity> listScreen =
                SpeechScreensTest.openFromAiTab(R.id.rl_task_remind, TaskRemindActivity.class);
        CreatItemsActivity create = SpeechScreensTest.openFrom(
                listScreen.get().findViewById(R.id.ll_create_items), CreatItemsActivity.class).get();

        // The first save has no title, so the screen must show the empty-title toast and stay
        // open.
        create.findViewById(R.id.tv_ci_save).performClick();
        assertEquals(create.getString(R.string.task_title_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // next is now plus one minute, and the date rolls with it, so at 23:59 the task falls on
        // the next day; that is why the date picker takes next's date and not today's.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MINUTE, 1);
        ((EditText) create.findViewById(R.id.et_ci_title)).setText("Call Ann");
        ((EditText) create.findViewById(R.id.et_ci_remarks)).setText("About lunch");
        create.findViewById(R.id.ll_ci_set_data).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and updateDate both count months from zero, so the month passes through
        // unchanged.
        date.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        create.findViewById(R.id.ll_ci_set_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing services started earlier makes the next started service read after save the one
        // that save started.
        shadowOf(app).clearStartedServices(); // MainActivity's Fast Pair service
        create.findViewById(R.id.tv_ci_save).performClick();
        // A valid save finishes the screen.
        assertTrue(create.isFinishing());

        List<TaskRemindBean> saved = SharePreferencesUtil.getInstance().getTaskRemindList();
        assertEquals(1, saved.size());
        // The stored date is MM/dd/yyyy, with the zero-based month plus one.
        assertEquals(String.format("%02d/%02d/%d", next.get(Calendar.MONTH) + 1, next.get(Calendar.DAY_OF_MONTH),
                next.get(Calendar.YEAR)), saved.get(0).getDate());
        // The stored time joins hour and minute without padding, so 09:05 is stored as 9:5.
        assertEquals(next.get(Calendar.HOUR_OF_DAY) + ":" + next.get(Calendar.MINUTE), saved.get(0).getTime());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TaskReminderService.class.getName(), started.getComponent().getClassName());
        // The service is built with the intent the save sent and runs onStartCommand with start id
        // 1, before any tick is broadcast.
        Robolectric.buildService(TaskReminderService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        TimeZone zone = TimeZone.getDefault();
        try {
            // The first tick falls in the current minute, one minute before the task, so no
            // notification may be posted.
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(notifications).getNotification(0x666666));

            // The zone's raw offset is the current zone's offset at this instant, daylight saving
            // included, plus one minute. Calendar therefore reads the task's minute without the
            // clock being moved.
            TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 60_000, "a minute on"));
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored even on failure so the shifted zone does not leak into other tests.
            TimeZone.setDefault(zone);
        }
        // The second tick posted the reminder under the same id that the first check found empty.
        Notification n = shadowOf(notifications).getNotification(0x666666);
        assertEquals(app.getString(R.string.task_reminders), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Call Ann", n.extras.getString(Notification.EXTRA_TEXT));

        // Pausing and resuming the list screen makes it show the saved task.
        listScreen.pause().resume();
        RecyclerView list = listScreen.get().findViewById(R.id.srv_task);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Call Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_itr_title)).getText().toString());
        CreatItemsActivity edit = SpeechScreensTest.openFrom(
                list.getChildAt(0).findViewById(R.id.rl_itr_edit), CreatItemsActivity.class).get();
        // The edit screen opens with the task's stored time text.
        assertEquals(saved.get(0).getTime(), ((TextView) edit.findViewById(R.id.tv_set_time)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_ci_title)).setText("Call Bob");
        edit.findViewById(R.id.tv_ci_save).performClick();
        listScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the edit there is still one item, renamed and not duplicated.
        assertEquals("Call Bob", ((TextView) list.getChildAt(0).findViewById(R.id.tv_itr_title)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.rl_itr_delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting removes the task from both the adapter and storage, and the service is then
        // stopped.
        assertTrue(SharePreferencesUtil.getInstance().getTaskRemindList().isEmpty());
        assertEquals(TaskReminderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
