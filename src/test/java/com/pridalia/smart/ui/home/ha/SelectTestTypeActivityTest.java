/*
 * Checks that SelectTestTypeActivity enables its ear buttons according to which earbuds are
 * connected, and that each enabled button starts HearingTestActivity with a test type extra. The
 * test connects both buds through EarbudRig and clicks every button through started. It then drops
 * the right bud, waits until the manager's device info shows that, and builds a fresh screen to
 * check which buttons are enabled. tearDown disconnects after each test.
 */
package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridalia.smart.R;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.StandInEarbud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Choosing the ear to test starts the hearing test with extra_type 0 (left), 1 (right) or 2 (both). */
@RunWith(RobolectricTestRunner.class)
public class SelectTestTypeActivityTest {

    @After
    public void tearDown() {
        // BeeProManager is reached through getInstance, so the connection would otherwise carry
        // into the next test.
        EarbudRig.disconnect();
    }

    @Test
    public void bothBudsOfferEveryTestAndOneBudOnlyItsOwn() {
        EarbudRig.connect();
        // setup() runs create, start and resume, so the buttons exist and already reflect the
        // connection state.
        ActivityController<SelectTestTypeActivity> screen = Robolectric.buildActivity(SelectTestTypeActivity.class).setup();
        SelectTestTypeActivity activity = screen.get();
        // Each started call consumes one started intent, so the three checks never read each
        // other's intents.
        assertEquals(2, started(activity, R.id.btn_next_step));
        assertEquals(0, started(activity, R.id.btn_test_left));
        assertEquals(1, started(activity, R.id.btn_test_right));
        // The first screen is torn down before the connection changes, so the second screen reads
        // the new state from its creation.
        screen.pause().stop().destroy();

        StandInEarbud.getInstance().setBudConnected(true, false);
        BeeProManager manager = BeeProManager.getInstance(RuntimeEnvironment.getApplication());
        // Polls until the manager reports the right bud gone, so the next screen is built only
        // once that state is visible.
        EarbudRig.await("right bud gone", () -> !manager.getDeviceInfo().wrapperRwsInfo().rightConnected);
        ActivityController<SelectTestTypeActivity> leftOnly = Robolectric.buildActivity(SelectTestTypeActivity.class).setup();
        assertTrue(leftOnly.get().findViewById(R.id.btn_test_left).isEnabled());
        assertFalse(leftOnly.get().findViewById(R.id.btn_test_right).isEnabled());
        // With one bud, the both-ears button is disabled along with the missing side.
        assertFalse(leftOnly.get().findViewById(R.id.btn_next_step).isEnabled());
        leftOnly.pause().stop().destroy();
    }

    /**
     * Returns -1 when the extra is absent, which never matches the expected 0, 1 or 2.
     */
    private static int started(SelectTestTypeActivity activity, int buttonId) {
        assertTrue(activity.findViewById(buttonId).isEnabled());
        activity.findViewById(buttonId).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so this sees only the
        // intent from this click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HearingTestActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra(HearingTestActivity.EXTRA_TEST_TYPE, -1);
    }
}
