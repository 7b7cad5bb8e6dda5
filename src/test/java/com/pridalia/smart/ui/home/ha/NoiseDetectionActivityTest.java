/*
 * Feeds NoiseDetectionActivity's microphone through ShadowAudioRecord with a square wave whose
 * amplitude the test sets, then presses the start button at two noise levels. The amplitude and a
 * read counter are shared with the audio source. measured() waits on the counter so the meter has
 * used the new amplitude before the press. A quiet reading goes straight to
 * SelectTestTypeActivity. A loud one shows a prompt first, and its confirm button still goes on.
 */
package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pridalia.smart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** The ambient-noise check before a hearing test, with the microphone fed by the test. */
@RunWith(RobolectricTestRunner.class)
public class NoiseDetectionActivityTest {
    /**
     * Set by the test thread and read by the audio source on every read.
     */
    private final AtomicInteger amplitude = new AtomicInteger();
    /**
     * Counts source reads, for measured().
     */
    private final AtomicInteger reads = new AtomicInteger();

    @After
    public void tearDown() {
        // Clears the source so later tests do not read this square wave.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void quietRoomGoesStraightOnAndLoudRoomWarnsFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the activity can open the microphone without asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a square wave of the set amplitude: 20 * log10(amplitude) dB on the meter
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                reads.incrementAndGet();
                for (int i = 0; i < sizeInShorts; i++) {
                    // Samples alternate between +amplitude and -amplitude, so every sample has the
                    // same magnitude.
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? amplitude.get() : -amplitude.get());
                }
                return sizeInShorts;
            }
        });
        ActivityController<NoiseDetectionActivity> controller = Robolectric.buildActivity(NoiseDetectionActivity.class).setup();
        NoiseDetectionActivity activity = controller.get();

        amplitude.set(1000); // 60 dB: not above the limit
        measured();
        activity.findViewById(R.id.btn_start_test).performClick();
        // The quiet path shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SelectTestTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        amplitude.set(10000); // 80 dB
        measured();
        activity.findViewById(R.id.btn_start_test).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        // With the loud reading, nothing starts until the prompt is answered.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.hearing_test_ambient_noise_tips_3),
                ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
        // confirming still goes on to the test
        pop.findViewById(R.id.tv_confirm).performClick();
        assertFalse(pop.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTestTypeActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** Waits until the meter has read the current amplitude (the read after next starts after it is stored). */
    private void measured() {
        // If reads was 7 when the amplitude changed, read 8 may already be running with the old
        // value; waiting for 9 ensures a read that began after the change.
        int mark = reads.get();
        EarbudRig.await("meter reading", () -> reads.get() >= mark + 2);
    }
}
