/*
 * Checks the listening-mode cycle card of ListeningModeActivity, driving the earbud through
 * BeeProManager's vendor client. Cycle 2 is set directly first, and the test waits for DeviceInfo
 * to report it, so the screen opens on a known value. A VendorModelCallback then records each
 * cycle report while the choice dialog is opened and dismissed. A follow-up query makes the earbud
 * report its current cycle, and the first report must still be 2. A row picked in the dialog must
 * then move the earbud to cycle 3.
 */
package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.pridalia.smart.R;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;
import com.realsil.sdk.support.ui.SingleChoiceDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * With a cycle-capable earbud the listening-mode cycle card is shown; opening its choice dialog
 * and cancelling it leaves the earbud's cycle as it was, and a choice made there reaches the earbud.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningModeCycleTest {

    @After
    public void tearDown() {
        EarbudRig.disconnect();
    }

    @Test
    public void cycleCardIsShownAndACancelledChoiceKeepsTheEarbudsCycle() {
        EarbudRig.connect();
        BeeProManager manager = BeeProManager.getInstance(RuntimeEnvironment.getApplication());
        DeviceInfo info = manager.getDeviceInfo();
        assertTrue(info.isListeningModeCycleSupported());
        manager.getVendorClient().setListeningModeCycle((byte) 2);
        EarbudRig.await("cycle 2 reported", () -> info.getListeningModeCycle() == 2);
        ActivityController<ListeningModeActivity> screen = Robolectric.buildActivity(ListeningModeActivity.class).setup();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.cycleModeView).getVisibility());
        View button = screen.get().findViewById(R.id.btnSetListendingModeCycle);
        assertTrue(button.isShown());

        // Thread-safe list: the callback adds to it while the await loop reads it.
        List<Integer> reportedCycles = new CopyOnWriteArrayList<>();
        VendorModelCallback recorder = new VendorModelCallback() {
            @Override
            public void onDeviceInfoChanged(int indicator, DeviceInfo deviceInfo) {
                // Records only cycle reports and ignores other device info changes.
                if (indicator == DeviceInfo.INDICATOR_LISTENING_MODE_CYCLE) {
                    reportedCycles.add(deviceInfo.getListeningModeCycle());
                }
            }
        };
        manager.registerVendorModelCallback(recorder);
        button.performClick();
        // Runs the click's posted work so the dialog fragment exists before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("SingleChoiceDialogFragment")).dismiss();
        // the earbud answers in order, so whatever the tap sent is reported before this query
        manager.getVendorClient().getListeningModeCycle();
        EarbudRig.await("cycle reported", () -> !reportedCycles.isEmpty());
        // The first report is what the earbud held after the dismissal; any value other than 2
        // means the dialog sent a cycle.
        assertEquals(2, (int) reportedCycles.get(0));
        // Unregistered so the second part's reports do not go into the list.
        manager.unregisterVendorModelCallback(recorder);

        // a choice made in the dialog reaches the earbud
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SingleChoiceDialogFragment dialog = (SingleChoiceDialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag("SingleChoiceDialogFragment");
        // Taps the row at adapter position 3; the wait below shows this row sets cycle 3.
        dialog.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        EarbudRig.await("cycle 3 reported", () -> info.getListeningModeCycle() == 3);
        screen.pause().stop().destroy();
    }
}
