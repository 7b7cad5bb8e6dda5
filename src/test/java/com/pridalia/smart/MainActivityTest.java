/*
 * Robolectric test of the home screen. It checks the empty-state panel before any device is
 * present, then connects through StandInEarbud and waits for PeripheralManager to report an active
 * device. It then checks that the device panel is shown and that tapping the hearing-aid row
 * starts ListeningModeActivity.
 */
package com.pridalia.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pridalia.smart.ha.PeripheralManager;
import com.pridalia.smart.ui.home.ha.ListeningModeActivity;
import com.realsil.sdk.bbpro.StandInEarbud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTheEarbudOnceConnectedAndOpensTheListeningModeHub() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View none = activity.findViewById(R.id.layout_none);
        View device = activity.findViewById(R.id.layout_device);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(View.GONE, device.getVisibility());

        StandInEarbud.reset();
        StandInEarbud.connect(activity);
        // Polls up to 50 times at 20 ms, about one second, because the connection completes off
        // the test thread. The asserts below fail if it never completes.
        for (int i = 0; i < 50 && PeripheralManager.getInstance().getActiveDevice() == null; i++) {
            Thread.sleep(20);
        }
        // Idling runs the UI work queued on the main looper before the panels' visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(View.VISIBLE, device.getVisibility());

        activity.findViewById(R.id.ll_hearing_aid).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListeningModeActivity.class.getName(), next.getComponent().getClassName());
    }
}
