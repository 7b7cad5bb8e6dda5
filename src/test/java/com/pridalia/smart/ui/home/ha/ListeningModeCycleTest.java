package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pridalia.smart.R;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The product hides the listening-mode cycle card (refresh() sets it GONE whether or not the
 * earbud supports cycles), so its button is out of reach even with a cycle-capable earbud and after
 * the earbud reports a new cycle.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningModeCycleTest {

    @After
    public void tearDown() {
        EarbudRig.disconnect();
    }

    @Test
    public void cycleSettingStaysOutOfReachWhenTheEarbudSupportsCycles() {
        EarbudRig.connect();
        DeviceInfo info = BeeProManager.getInstance(RuntimeEnvironment.getApplication()).getDeviceInfo();
        assertTrue(info.isListeningModeCycleSupported());
        ActivityController<ListeningModeActivity> screen = Robolectric.buildActivity(ListeningModeActivity.class).setup();
        View card = screen.get().findViewById(R.id.cycleModeView);
        View button = screen.get().findViewById(R.id.btnSetListendingModeCycle);
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(button.isShown());

        // a cycle change reported by the earbud (indicator 41) redraws the screen: still hidden
        BeeProManager.getInstance(RuntimeEnvironment.getApplication()).getVendorClient().setListeningModeCycle((byte) 2);
        EarbudRig.await("cycle 2 reported", () -> info.getListeningModeCycle() == 2);
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(button.isShown());
        screen.pause().stop().destroy();
    }
}
