/*
 * Checks that goals chosen on the Health tab's calorie and distance screens are saved to
 * SharePreferencesUtil with the reminder switch on, and that they show as checked when the screen
 * is built again. chooseSaveAndReopen does the whole round trip for one entry; each test then
 * reads the stored goal and switch.
 */
package com.pridalia.smart.ui.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;

import com.google.android.material.tabs.TabLayout;
import com.pridalia.smart.MainActivity;
import com.pridalia.smart.R;
import com.pridalia.smart.utils.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Health tab's calorie and distance entries: a goal and its reminder switch chosen and saved
 * are shown again when the screen is reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthGoalsTest {

    /** Health tab -> entry -> choice and switch on -> Save; then reopens it, checks the choice and saves it unchanged. */
    private static void chooseSaveAndReopen(int entry, Class<? extends Activity> screenClass, int choice) {
        // Tab index 1 is the Health tab, whose entries are clicked below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        // The screen is built from the intent the click started on main, so any extras reach it.
        Activity screen = Robolectric.buildActivity(screenClass, shadowOf(main).getNextStartedActivity()).setup().get();
        screen.findViewById(choice).performClick();
        // One click must leave the reminder switch on, as the tests' switch assertions require.
        screen.findViewById(R.id.asv_off_on).performClick();
        screen.findViewById(R.id.btn_reminder_save).performClick();
        assertTrue(screen.isFinishing());

        main.findViewById(entry).performClick();
        Activity reopened = Robolectric.buildActivity(screenClass, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(choice)).isChecked());
        // Saving the reopened screen unchanged checks that reading the goal back and saving it
        // again keeps the stored values.
        reopened.findViewById(R.id.btn_reminder_save).performClick();
    }

    @Test
    public void calorieGoalSurvivesReopening() {
        // Choosing rb_cal_2000 must store a calorie goal of 2000.
        chooseSaveAndReopen(R.id.rl_set_cal, HealthSetCalorieActivity.class, R.id.rb_cal_2000);
        assertEquals(2000, SharePreferencesUtil.getInstance().getCalorieGoal());
        assertTrue(SharePreferencesUtil.getInstance().getCalorieRemindSwitch());
    }

    @Test
    public void distanceGoalSurvivesReopening() {
        // Choosing rb_km_8 must store a distance goal of 8.
        chooseSaveAndReopen(R.id.rl_set_distance, HealthSetKmActivity.class, R.id.rb_km_8);
        assertEquals(8, SharePreferencesUtil.getInstance().getKmGoal());
        assertTrue(SharePreferencesUtil.getInstance().getKmRemindSwitch());
    }
}
