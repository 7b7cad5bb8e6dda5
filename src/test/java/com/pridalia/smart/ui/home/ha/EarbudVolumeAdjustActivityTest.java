package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.EqualizerBar;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidStandInEarbud;
import com.realsil.sdk.bbpro.BeeProManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The hearing adjust screen with the stand-in earbud connected in listening mode 1. */
@RunWith(RobolectricTestRunner.class)
public class EarbudVolumeAdjustActivityTest {

    @After
    public void tearDown() {
        // Takes the pair out of range after each test, so the next one starts disconnected.
        EarbudRig.disconnect();
    }

    @Test
    public void leftVolumeAndEqBandGoToTheEarbudAndShowAgainAfterReopening() {
        HearingAidStandInEarbud earbud = EarbudRig.connect();
        BeeProManager manager = BeeProManager.getInstance(RuntimeEnvironment.getApplication());
        manager.getVendorClient().setListeningMode((byte) 1);
        EarbudRig.await("listening mode 1", () -> manager.getDeviceInfo().getListeningModeState() == 1);

        // The hub screen is built only to capture the intent its hearing-adjust button starts.
        ActivityController<ListeningModeActivity> hub = Robolectric.buildActivity(ListeningModeActivity.class).setup();
        hub.get().findViewById(R.id.btnHearingAdjust).performClick();
        // The same intent opens the adjust screen both times in this test.
        Intent intent = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(EarbudVolumeAdjustActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EarbudVolumeAdjustActivity> screen = openAndInit(intent);
        EarbudVolumeAdjustActivity activity = screen.get();
        // One tab per program of the earbud
        assertEquals(HearingAidStandInEarbud.PROGRAM_NUM,
                ((TabLayout) activity.findViewById(R.id.tl_scenes_type)).getTabCount());

        // Dragging the left volume bar sets the left volume of the current program
        SeekBar leftVolume = activity.findViewById(R.id.sb_left_ear_volume);
        // Only the left bar is dragged, so the right volume must stay at its default.
        drag(leftVolume, 70);
        EarbudRig.await("left volume 70 on the earbud", () -> earbud.getLeftVolume(0) == 70);
        assertEquals(HearingAidStandInEarbud.DEFAULT_VOLUME, earbud.getRightVolume(0));

        // Left bar of band 2 (position 4) to 60
        activity.findViewById(R.id.cb_eq_type_left).performClick();
        // With the left-ear EQ selected, child 4 of the container is band 2's bar.
        EqualizerBar band2Left = (EqualizerBar) ((LinearLayout) activity.findViewById(R.id.ll_eq_container)).getChildAt(4);
        drag(band2Left.findViewById(R.id.sb_seekbar), 60);
        EarbudRig.await("band 2 left gain 60 on the earbud", () -> earbud.getGain(0, 0, 2) == 60);
        // The screen is destroyed before reopening, so the values shown next come from the earbud.
        screen.pause().stop().destroy();

        ActivityController<EarbudVolumeAdjustActivity> reopened = openAndInit(intent);
        LinearLayout bars = reopened.get().findViewById(R.id.ll_eq_container);
        // The EQ bars are filled after init from the earbud, so the test waits for band 2; band 3
        // staying at DEFAULT_GAIN shows only band 2 changed.
        EarbudRig.await("band 2 shown from the earbud", () -> ((EqualizerBar) bars.getChildAt(4)).getProgress() == 60);
        assertEquals(HearingAidStandInEarbud.DEFAULT_GAIN, ((EqualizerBar) bars.getChildAt(5)).getProgress());
        // The left volume of 70 is shown again after reopening.
        assertEquals(70, ((SeekBar) reopened.get().findViewById(R.id.sb_left_ear_volume)).getProgress());
        reopened.pause().stop().destroy();
        hub.pause().stop().destroy();
    }

    @Test
    public void secondProgramRenamedAloneShowsItsNameOnItsTab() {
        EarbudRig.connect();
        BeeProManager manager = BeeProManager.getInstance(RuntimeEnvironment.getApplication());
        manager.getVendorClient().setListeningMode((byte) 1);
        EarbudRig.await("listening mode 1", () -> manager.getDeviceInfo().getListeningModeState() == 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarbudVolumeAdjustActivity.class);
        ActivityController<EarbudVolumeAdjustActivity> screen = openAndInit(intent);
        TabLayout programs = screen.get().findViewById(R.id.tl_scenes_type);

        // A long click on a program tab opens the rename dialog fragment; the looper has to run
        // before the fragment can be found.
        programs.getTabAt(1).view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment edit = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("CustomProgramNameFragment");
        ((EditText) edit.requireView().findViewById(R.id.et_scenario_name)).setText("Garden");
        edit.requireView().findViewById(R.id.btn_confirm).performClick();
        // The tab updates once the earbud has taken the new name, so the test waits for it; the
        // first program keeps P1.
        EarbudRig.await("P2 tab renamed", () -> "Garden".contentEquals(programs.getTabAt(1).getText()));
        assertEquals("P1", programs.getTabAt(0).getText().toString());
        screen.pause().stop().destroy();

        // A new screen still shows Garden, so the name is read back from the earbud.
        ActivityController<EarbudVolumeAdjustActivity> reopened = openAndInit(intent);
        TabLayout shown = reopened.get().findViewById(R.id.tl_scenes_type);
        assertEquals("Garden", shown.getTabAt(1).getText().toString());
        reopened.pause().stop().destroy();
    }

    /**
     * Every open resets InitStateLiveData, so the wait only ends on the init result of the screen
     * built here.
     */
    private static ActivityController<EarbudVolumeAdjustActivity> openAndInit(Intent intent) {
        InitStateLiveData.INSTANCE.setValue(null);
        ActivityController<EarbudVolumeAdjustActivity> controller =
                Robolectric.buildActivity(EarbudVolumeAdjustActivity.class, intent).setup();
        EarbudVolumeAdjustActivity activity = controller.get();
        // Right after setup the progress dialog shows the init message, before the earbud has
        // answered.
        assertEquals("Init Device Params ...", shadowOf(activity.getProgressDialog()).getMessage().toString());
        EarbudRig.await("init", () -> InitStateLiveData.INSTANCE.getValue() != null);
        assertEquals(1, InitStateLiveData.INSTANCE.getValue().intValue());
        // After a successful init the progress dialog is dismissed.
        assertFalse(activity.getProgressDialog().isShowing());
        return controller;
    }

    /** A user drag: the bar's listener sees the touch start, the new progress and the release. */
    static void drag(SeekBar bar, int progress) {
        // setProgress alone would report the change with fromUser false and skip the touch
        // callbacks, so the screen's own listener, taken from the shadow, is called by hand around
        // it.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }
}
