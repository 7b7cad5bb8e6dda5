/*
 * Robolectric test that turns the manual hearing test's knob with synthetic touch events, then
 * reads the 1000 Hz volume label and the level bar. setUp initialises the hearing-aid SDK, with
 * Bluetooth permissions granted, before the Activity is built. touch places each event on a circle
 * at 80% of the knob's smaller half-size. A gesture is a down at one angle followed by moves and
 * an up at other angles, and the knob is expected to turn by the angle swept between them.
 */
package com.pridalia.smart.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.home.ha.ManualHearingTestActivity;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BeeProParams;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * Turning the manual test's knob sets the volume of the selected frequency (1000 Hz), 30
 * knob units a 2 dB step; back at 750 it shows -70.
 */
@RunWith(RobolectricTestRunner.class)
public class KnobVolumeTest {

    @Before
    public void setUp() {
        // The hearing-aid part of MyApplication.initRTK.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        RtkCore.initialize(app, new RtkConfigure.Builder().debugEnabled(true).printLog(true)
                .globalLogLevel(android.util.Log.DEBUG).logTag("AudioConnect").devModeEnabled(true).build());
        BeeProManager.getInstance(app).initialize(new BeeProParams.Builder().syncDataWhenConnected(true)
                .connectA2dp(true).listenHfp(true)
                .uuid(UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F")).transport(1).build());
        HearingAidModelClient.initialize(app);
        HearingAidModelClient.getInstance().setup(BeeProManager.getInstance(app));
    }

    /** Touch point on the knob's rim at a canvas angle (0 = 3 o'clock, clockwise). */
    private static MotionEvent touch(View knob, int action, double degrees) {
        // The centre and radius come from the knob's laid-out size, so the knob must be laid out
        // before the first call.
        float cx = knob.getWidth() / 2f;
        float cy = knob.getHeight() / 2f;
        // Using 80% of the smaller half keeps the point inside the knob: with a 400x400 knob r =
        // 160, so -90 degrees lands at (200, 40).
        float r = Math.min(cx, cy) * 0.8f;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action,
                (float) (cx + r * Math.cos(Math.toRadians(degrees))),
                (float) (cy + r * Math.sin(Math.toRadians(degrees))), 0);
    }

    @Test
    public void knobAt750ShowsMinus70() {
        ManualHearingTestActivity activity = Robolectric.buildActivity(ManualHearingTestActivity.class).setup().get();
        View knob = activity.findViewById(R.id.view_knob);
        // If the Activity's layout left the knob with zero width, it is laid out by hand at
        // 400x400 so that touch() has a centre and radius.
        if (knob.getWidth() == 0) {
            knob.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            knob.layout(0, 0, 400, 400);
        }
        TextView vol1000 = activity.findViewById(R.id.tv_vol_1000);
        ProgressBar level = activity.findViewById(R.id.pb_vol_level);

        // The knob rests at 750; a quarter turn of the 270-degree sweep is 1800 / 270 * 22.5 = 150
        // units more: 900 -> 900 / 30 * 2 - 120 = -60.
        knob.dispatchTouchEvent(touch(knob, MotionEvent.ACTION_DOWN, -90));
        // Moving from -90 to -67.5 degrees is a 22.5-degree clockwise turn.
        knob.dispatchTouchEvent(touch(knob, MotionEvent.ACTION_MOVE, -67.5));
        assertEquals("-60", vol1000.getText().toString());
        // The bar follows the label: 50 at -70 and 60 at -60, so it rises by 10 for the 10 dB
        // step.
        assertEquals(60, level.getProgress());

        // and back to 750
        knob.dispatchTouchEvent(touch(knob, MotionEvent.ACTION_MOVE, -90));
        // Lifting at the same angle as the last move leaves the value where that move set it.
        knob.dispatchTouchEvent(touch(knob, MotionEvent.ACTION_UP, -90));
        assertEquals("-70", vol1000.getText().toString());
        assertEquals(50, level.getProgress());
    }
}
