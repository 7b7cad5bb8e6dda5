/*
 * Exercises HearingTestActivity and ManualHearingTestActivity against the earbud connected by
 * EarbudRig, using Robolectric's paused main looper as the clock. advance() runs main-thread work
 * due within a span of virtual time, so the test decides when tone steps and long-press timers
 * fire. touch() sends raw MotionEvents to HearingTestButton, and hold() is a touch-down followed
 * by the long-press time. The tests read track 0 of the earbud as the left bud's tone and wait on
 * its playing, frequency, gain and created fields. Each test closes its own activities, and
 * tearDown disconnects.
 */
package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.AppPromptDialog;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidStandInEarbud;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestExecutor;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A scripted automatic left-ear test ends on the result screen with the loss of those
 * presses, and a press the system cancels is not taken as heard; the manual test with both buds
 * connected.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingTestActivityTest {

    @After
    public void tearDown() {
        EarbudRig.disconnect();
    }

    @Test
    public void leftEarTestShowsTheLossOfThePresses() {
        HearingAidStandInEarbud earbud = EarbudRig.connect();
        ActivityController<HearingTestActivity> controller = startLeftEarTest();
        HearingTestActivity activity = controller.get();
        HearingTestButton button = activity.findViewById(R.id.btn_hearing_btn);
        ProgressBar progress = activity.findViewById(R.id.pb_test_progress);
        // One progress step per test frequency listed below.
        assertEquals(6, progress.getMax());
        EarbudRig.await("1 kHz tone on the left bud", () -> earbud.getTrack(0).playing
                && earbud.getTrack(0).frequency == 1000 && earbud.getTrack(0).gain == -70);

        // Test frequencies 1000, 2000, 4000, 8000, 500, 250 Hz. The tone starts at -70 dBFS and
        // rises 5 dB a second until the button is held; held it falls. Per frequency: wait n
        // steps, hold (heard at -70 + 5n), release after the next step, hold again two steps
        // later (heard at -65 + 5n): threshold -67.5 + 5n, rounded up.
        int[] stepsBeforeHold = {2, 3, 4, 6, 1, 2};
        // Worked case for 1000 Hz with n = 2: heard at -60, then at -55, giving a threshold of
        // -57.5. Rounded up that is -57, which is the 13 dB HL asserted below. For 8000 Hz, n = 6
        // gives -37.5, rounded to -37, which is 33.
        for (int steps : stepsBeforeHold) {
            advance(steps * 1000L);
            hold(button);
            advance(400);
            release(button);
            advance(2000);
            hold(button);
            // Releasing at once ends the second heard press; the loop then starts waiting for the
            // next frequency.
            release(button);
        }
        assertEquals(6, progress.getProgress());
        // After the sixth frequency the executor is no longer testing and the tone's track is
        // released.
        assertFalse(HearingTestExecutor.getInstance().isTesting());
        EarbudRig.await("tone stopped", () -> !earbud.getTrack(0).created);

        // Robolectric only records the start of the result screen; the screen is built below from
        // this intent.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(HearingResultActivity.class.getName(), result.getComponent().getClassName());
        // thresholds in dB HL (level + 70)
        assertEquals(13, HearingResultActivity.sLeftThreshold.get(1000));
        assertEquals(33, HearingResultActivity.sLeftThreshold.get(8000));
        assertEquals(13, HearingResultActivity.sLeftThreshold.get(250));

        // The recorded intent is passed on, so the result screen gets what the test screen sent.
        ActivityController<HearingResultActivity> resultScreen = Robolectric.buildActivity(HearingResultActivity.class, result).setup();
        // average of 500, 1000, 2000, 4000 Hz: (-62 - 57 - 52 - 47) / 4 = -54.5 -> -54, shown + 70
        assertEquals(activity.getString(R.string.hearing_test_left_ear) + ": 16dB",
                ((TextView) resultScreen.get().findViewById(R.id.tv_left_hearing_loss)).getText().toString());
        // The shown date must match the executor's last test date, which the next line requires to
        // be set after a finished test.
        assertEquals(HearingTestExecutor.getInstance().getLastTestDate(),
                ((TextView) resultScreen.get().findViewById(R.id.tv_test_date)).getText().toString());
        assertFalse(HearingTestExecutor.getInstance().getLastTestDate().isEmpty());
        resultScreen.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void cancelledPressIsNotTakenAsHeard() {
        HearingAidStandInEarbud earbud = EarbudRig.connect();
        ActivityController<HearingTestActivity> controller = startLeftEarTest();
        HearingTestButton button = controller.get().findViewById(R.id.btn_hearing_btn);
        EarbudRig.await("1 kHz tone on the left bud", () -> earbud.getTrack(0).playing && earbud.getTrack(0).gain == -70);

        // The system takes the touch away (ACTION_CANCEL) before the long-press time: a release,
        // so at the next step the unheard tone rises by 5 dB.
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_CANCEL);
        advance(1000);
        EarbudRig.await("next step", () -> earbud.getTrack(0).gain != -70);
        // -70 + 5 = -65: exactly one unheard step.
        assertEquals(-65, earbud.getTrack(0).gain);
        controller.pause().stop().destroy();
    }

    @Test
    public void destroyingTheScreenMidTestStopsTheTone() {
        HearingAidStandInEarbud earbud = EarbudRig.connect();
        ActivityController<HearingTestActivity> controller = startLeftEarTest();
        EarbudRig.await("1 kHz tone on the left bud", () -> earbud.getTrack(0).playing);

        // Destroying the screen while the tone plays must stop the executor and release the track.
        controller.pause().stop().destroy();
        assertFalse(HearingTestExecutor.getInstance().isTesting());
        EarbudRig.await("tone stopped", () -> !earbud.getTrack(0).created);
    }

    @Test
    public void manualTestReadsTheRightEarsLossWithTheRightBudsResponse() {
        EarbudRig.connect();
        ActivityController<ManualHearingTestActivity> controller = Robolectric.buildActivity(ManualHearingTestActivity.class).setup();
        View audiogram = controller.get().findViewById(R.id.tv_audiogram);

        // Untouched thresholds stay at -70 dBFS; the stand-in's right bud gives 109 dB SPL at
        // 1 kHz (the left one 110): -70 + 109 - zero level.
        int expected = -70 + 109 - HearingTestOptions.DEFAULT_HEARING_ZERO_LEVEL.get(1000);
        // Each poll clicks the audiogram again and checks the right-ear loss at 1 kHz, so the wait
        // passes once the value built from the right bud's response shows up.
        EarbudRig.await("right ear's 1 kHz loss from the right bud's response", () -> {
            audiogram.performClick();
            return InputConfirmActivity.mRightHearingLoss.get(1000) == expected;
        });
        controller.pause().stop().destroy();
    }

    @Test
    public void manualTestStopsTheLeftToneAfterACancelledSwitchToTheRightEar() {
        HearingAidStandInEarbud earbud = EarbudRig.connect();
        ActivityController<ManualHearingTestActivity> controller = Robolectric.buildActivity(ManualHearingTestActivity.class).setup();
        ManualHearingTestActivity activity = controller.get();
        activity.findViewById(R.id.btn_start_track).performClick();
        EarbudRig.await("tone on the left bud", () -> earbud.getTrack(0).playing
                && activity.findViewById(R.id.btn_stop_track).isEnabled());

        // Asking for the right ear opens a prompt; cancelling it is the case under test.
        activity.findViewById(R.id.tv_right).performClick();
        ((AppPromptDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bt_cancel).performClick();
        // Runs the work the cancel posted before the stop button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_stop_track).performClick();
        // Stopping shows a dialog that closes when the earbud answers; the track is checked only
        // after that.
        Dialog stopping = ShadowDialog.getLatestDialog();
        EarbudRig.await("stop answered", () -> !stopping.isShowing());
        assertFalse("left tone stopped", earbud.getTrack(0).playing);
        controller.pause().stop().destroy();
    }

    /**
     * Starts HearingTestActivity with test type 0, the type these tests use for the left-ear test.
     */
    private static ActivityController<HearingTestActivity> startLeftEarTest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HearingTestActivity.class)
                .putExtra(HearingTestActivity.EXTRA_TEST_TYPE, 0);
        return Robolectric.buildActivity(HearingTestActivity.class, intent).setup();
    }

    private static void advance(long millis) {
        // Moves the looper's virtual clock by millis and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Press and keep holding past the long-press time: "I hear it". */
    private static void hold(HearingTestButton button) {
        touch(button, MotionEvent.ACTION_DOWN);
        advance(HearingTestButton.LONG_PRESS_TRIGGER_TIME);
    }

    private static void release(HearingTestButton button) {
        touch(button, MotionEvent.ACTION_UP);
    }

    private static void touch(HearingTestButton button, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the point (10, 10) lies inside the button.
        // MotionEvent.obtain takes the event from a pool, so it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }
}
