/*
 * Checks the step, calorie, distance and average-step figures on MainActivity's Health tab. cached
 * builds a StepData that is saved through SharePreferencesUtil before the activity opens, and
 * openHealthTab selects tab 1 and runs the main looper's pending work. The first test registers a
 * step counter with ShadowSensorManager, checks the cached figures, feeds a raw sensor value and
 * verifies that the listener is removed when another tab is selected. The second shows that a
 * cache from two days earlier is not displayed.
 */
package com.pridalia.smart.ui.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pridalia.smart.MainActivity;
import com.pridalia.smart.R;
import com.pridalia.smart.ui.bean.StepData;
import com.pridalia.smart.utils.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The Health tab of MainActivity. Play services are absent under Robolectric, so the fragment
 * never asks Health Connect: it shows today's cached totals and then the step counter's raw count.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthStatsTest {

    /**
     * The time decides whether the fragment treats the cache as today's. The figures are chosen so
     * each shows a different formatting rule.
     */
    private static StepData cached(long time) {
        StepData data = new StepData();
        data.setTime(time);
        data.setTotalSteps(9000);
        data.setTotalCalories(321.7);
        data.setTotalDistance(1235.0);
        data.setAvgMonSteps(3000);
        return data;
    }

    private static MainActivity openHealthTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_main_tabs);
        tabs.getTabAt(1).select();
        // Runs every task already due on the main looper, so the fragment is shown and has read
        // the cache.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysCacheThenTheStepCounterAndUnregistersOnLeaving() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensorManager);
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowSensors.addSensor(stepCounter);
        // Saved before the activity is built, because the fragment reads the cache when it is
        // shown.
        SharePreferencesUtil.getInstance().saveGoogleStepData(cached(System.currentTimeMillis()));

        MainActivity activity = openHealthTab();
        assertEquals("9000", text(activity, R.id.tv_step_value));
        // 321.7 is displayed as 321: the fraction is dropped, not rounded.
        assertEquals("321", text(activity, R.id.tv_cal_value));
        // 1235.0 is displayed as 1.24: the value is shown divided by 1000 to two decimals, and
        // 1.235 rounds up.
        assertEquals("1.24", text(activity, R.id.tv_distance_value));
        assertEquals("3000", text(activity, R.id.tv_avg_step_value));

        // Exactly one listener is registered while the tab is visible, and it listens to the step
        // counter added above.
        assertEquals(1, shadowSensors.getListeners().size());
        SensorEventListener listener = shadowSensors.getListeners().get(0);
        assertTrue(shadowSensors.hasListener(listener, stepCounter));
        shadowSensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(stepCounter, new float[]{1234f}).build());
        // The sensor value replaces the cached steps and is shown as the raw float, 1234.0, not as
        // a whole number.
        assertEquals("1234.0", text(activity, R.id.tv_step_value));

        ((TabLayout) activity.findViewById(R.id.tl_main_tabs)).getTabAt(2).select();
        // Selecting tab 2 takes effect only after the looper runs; after that the step counter
        // must have no listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowSensors.hasListener(listener));
    }

    @Test
    public void aCacheFromAnEarlierDayIsNotShown() {
        SharePreferencesUtil.getInstance().saveGoogleStepData(
                cached(System.currentTimeMillis() - 2L * 24 * 3600 * 1000));
        MainActivity activity = openHealthTab();
        assertNotEquals("9000", text(activity, R.id.tv_step_value));
        assertNotEquals("1.24", text(activity, R.id.tv_distance_value));
    }
}
