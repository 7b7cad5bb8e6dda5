package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pridalia.smart.R;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidStandInEarbud;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.StandInEarbud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Sound-processing switches and output limiter, reset, on the hearing adjust screen with the earbud in listening mode 1. */
@RunWith(RobolectricTestRunner.class)
public class EarbudSoundProcessingTest {
    /**
     * The application is the context for the preference checks and the screen's intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HearingAidStandInEarbud earbud;

    @Before
    public void setUp() {
        earbud = EarbudRig.connect();
        BeeProManager manager = BeeProManager.getInstance(app);
        // Setting the listening mode is answered asynchronously, so the next line waits for device
        // info to report mode 1.
        manager.getVendorClient().setListeningMode((byte) 1);
        EarbudRig.await("listening mode 1", () -> manager.getDeviceInfo().getListeningModeState() == 1);
    }

    @After
    public void tearDown() {
        // Takes the pair out of range, so the next test starts with no earbud connected.
        EarbudRig.disconnect();
    }

    @Test
    public void switchesReachTheEarbudAndFbcIsKeptInPrefs() {
        ActivityController<EarbudVolumeAdjustActivity> screen = open();
        EarbudVolumeAdjustActivity activity = screen.get();
        // showing the device's state sends nothing and stores nothing
        assertFalse(SharePreferManager.isOpenHaByPassAlgorithm(app));
        // The noise-reduction detail settings start hidden because the earbud starts with NR off.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nr_detail_settings).getVisibility());

        // Turning NR on shows its details at once; the wait below covers the earbud's
        // acknowledgement.
        activity.findViewById(R.id.sv_noise_reduction).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nr_detail_settings).getVisibility());
        EarbudRig.await("NR on acked", () -> HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getNrEffect().isOn());

        activity.findViewById(R.id.sv_occ).performClick();
        // Switching OCC on moves the earbud into listening mode 4.
        EarbudRig.await("earbud in listening mode 4", () -> StandInEarbud.getInstance().getListeningMode() == 4);

        activity.findViewById(R.id.sv_de_howling).performClick();
        EarbudRig.await("de-howling on acked", () -> soundEffect().isDeHowlingOnOff());

        activity.findViewById(R.id.sv_fbc).performClick();
        // FBC is stored in preferences straight away, so no wait is needed.
        assertTrue(SharePreferManager.isOpenHaFeedbackCancellation(app));
        // The first screen is destroyed before reopening, so the reopened one shows the state it
        // loads during init.
        screen.pause().stop().destroy();

        // reopened: NR, FBC and de-howling are shown as the earbud holds them (a tap now turns each off)
        HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getNrEffect().setOn(false);
        // The local NR flag was cleared just above, yet the details are still shown, so the
        // reopened screen takes NR from what init reads back from the earbud.
        ActivityController<EarbudVolumeAdjustActivity> reopened = open();
        assertEquals(View.VISIBLE, reopened.get().findViewById(R.id.ll_nr_detail_settings).getVisibility());
        // FBC is shown on, so this tap turns it off and clears the preference.
        reopened.get().findViewById(R.id.sv_fbc).performClick();
        assertFalse(SharePreferManager.isOpenHaFeedbackCancellation(app));
        reopened.get().findViewById(R.id.sv_de_howling).performClick();
        EarbudRig.await("de-howling off acked", () -> !soundEffect().isDeHowlingOnOff());

        // an earbud that refuses a setting: red snackbar with the command's text
        StandInEarbud.getInstance().setH2dPayloadHandler((bud, direction, payload) ->
                bud.ack(StandInEarbud.OP_H2D_SEGMENT, StandInEarbud.STATUS_DISALLOW));
        // From now on the earbud answers every host-to-device payload with a disallow status, so
        // the WNR switch fails.
        reopened.get().findViewById(R.id.sv_wnr).performClick();
        // A refused command shows a Snackbar with that command's failure text.
        EarbudRig.await("failure shown", () -> snackbarShows(reopened.get(), "set wnr failed"));
        reopened.pause().stop().destroy();
    }

    @Test
    public void resetBringsTheProgramBackToItsDefaults() {
        ActivityController<EarbudVolumeAdjustActivity> screen = open();
        EarbudVolumeAdjustActivity activity = screen.get();
        activity.findViewById(R.id.sv_noise_reduction).performClick();
        EarbudRig.await("NR on acked", () -> HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getNrEffect().isOn());
        SeekBar leftVolume = activity.findViewById(R.id.sb_left_ear_volume);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(leftVolume).getOnSeekBarChangeListener();
        // Same sequence as the shared drag helper: the listener sees the touch start, the new
        // progress and the release.
        listener.onStartTrackingTouch(leftVolume);
        leftVolume.setProgress(80);
        listener.onStopTrackingTouch(leftVolume);
        // Left volume of program 0 on the earbud.
        EarbudRig.await("left volume 80", () -> earbud.getLeftVolume(0) == 80);

        activity.findViewById(R.id.btn_reset).performClick();
        // Reset asks for confirmation first; clicking the dialog's confirm button starts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();

        EarbudRig.await("reset shown", () -> snackbarShows(activity, "reset success"));
        // After reset the earbud's left volume and the bar both read DEFAULT_VOLUME, and NR is
        // back off.
        assertEquals(HearingAidStandInEarbud.DEFAULT_VOLUME, earbud.getLeftVolume(0));
        assertEquals(HearingAidStandInEarbud.DEFAULT_VOLUME, leftVolume.getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nr_detail_settings).getVisibility());
        // The confirmation dialog is closed once the reset finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.pause().stop().destroy();
    }

    @Test
    public void outputLimiterThresholdsAndAttackTimeAreHeldByTheEarbud() {
        ActivityController<EarbudVolumeAdjustActivity> screen = open();
        EarbudVolumeAdjustActivity activity = screen.get();
        SeekBar balance = activity.findViewById(R.id.sb_balance_settings);
        // The balance bar starts centred: its progress is half its max.
        assertEquals(balance.getMax(), 2 * balance.getProgress());
        // factory limiter: thresholds -40 / -10 dB on bars offset by 150
        SeekBar threshold0 = activity.findViewById(R.id.sb_output_drc_threshold_0);
        // Bars are offset by 150: a threshold of -40 dB is progress 110 and -10 dB is progress
        // 140.
        assertEquals(110, threshold0.getProgress());
        assertEquals(140, ((SeekBar) activity.findViewById(R.id.sb_output_drc_threshold_1)).getProgress());

        // Progress 100 minus the 150 offset gives a threshold of -50 dB on the earbud.
        EarbudVolumeAdjustActivityTest.drag(threshold0, 100);
        EarbudRig.await("threshold -50 acked", () -> limiter().getThreshold_0() == -50);
        activity.findViewById(R.id.tv_output_drc_attack_time).performClick();
        ListView times = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the third entry of the attack-time list, which sets 10 ms.
        times.performItemClick(null, 2, 2);
        EarbudRig.await("attack 10 ms acked", () -> limiter().getAttackTime() == 10);
        screen.pause().stop().destroy();

        // The local attack time is changed to 5 before reopening; the reopened screen still shows
        // 10ms, so it takes the value from the earbud.
        limiter().setAttackTime(5);
        ActivityController<EarbudVolumeAdjustActivity> reopened = open();
        // The -50 dB threshold comes back as progress 100, while the untouched second threshold
        // stays at 140.
        assertEquals(100, ((SeekBar) reopened.get().findViewById(R.id.sb_output_drc_threshold_0)).getProgress());
        assertEquals(140, ((SeekBar) reopened.get().findViewById(R.id.sb_output_drc_threshold_1)).getProgress());
        assertEquals("10ms", ((TextView) reopened.get().findViewById(R.id.tv_output_drc_attack_time)).getText().toString());
        reopened.pause().stop().destroy();
    }

    /**
     * Sound effects of the current program, as held in the shared hearing-aid device info.
     */
    private static SoundEffect soundEffect() {
        return HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getSoundEffect();
    }

    /**
     * Output limiter of the current program from the same shared device info.
     */
    private static OutputLimiter limiter() {
        return HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getOutputLimiter();
    }

    private ActivityController<EarbudVolumeAdjustActivity> open() {
        // Cleared so that the wait below sees only the result of this screen's own init.
        InitStateLiveData.INSTANCE.setValue(null);
        ActivityController<EarbudVolumeAdjustActivity> controller = Robolectric.buildActivity(
                EarbudVolumeAdjustActivity.class, new Intent(app, EarbudVolumeAdjustActivity.class)).setup();
        // Init posts its result through InitStateLiveData; the screen is used only when that
        // result is 1.
        EarbudRig.await("init", () -> InitStateLiveData.INSTANCE.getValue() != null);
        assertEquals(1, InitStateLiveData.INSTANCE.getValue().intValue());
        return controller;
    }

    private static boolean snackbarShows(EarbudVolumeAdjustActivity activity, String text) {
        // Searches from the activity's content root, where the screen's Snackbars are shown.
        return contains(activity.findViewById(android.R.id.content), text);
    }

    private static boolean contains(View view, String text) {
        // A Snackbar's message view is recognised by its id; contentEquals compares the styled
        // text by its characters.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return text.contentEquals(((TextView) view).getText());
        }
        // Searches child views depth first and stops at the first match; a view that is neither a
        // match nor a group gives false.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
