/*
 * Drives HearingAidViewModel and HearingAidModelAdapter against the earbud that EarbudRig
 * connects. Each reply arrives asynchronously, so the tests wait on LiveData singletons or on an
 * Answer callback before asserting. Each test connects first and then builds its own view model.
 * tearDown calls viewModel.destroy(), so every test has to assign viewModel. The init helper
 * clears InitStateLiveData and MuteStateInfoLiveData before asking, so a value left by an earlier
 * call cannot satisfy its wait.
 */
package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;

import com.pridalia.smart.ui.home.ha.entity.MuteStateInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.bbpro.StandInEarbud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A mute set through the view model is read back from the earbud; with the earbud gone, init reports
 * failure. Calibration with one bud connected applies that bud's gain; an EQ index set is read back.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingAidCommandApiTest {
    /**
     * Assigned by each test and destroyed in tearDown.
     */
    private HearingAidViewModel viewModel;

    @After
    public void tearDown() {
        viewModel.destroy();
        EarbudRig.disconnect();
    }

    @Test
    public void muteIsReadBackAfterSettingItAndInitFailsWithoutTheEarbud() {
        EarbudRig.connect();
        viewModel = new HearingAidViewModel();
        init(1);
        // A fresh connection starts with the left side unmuted, so the later 1 can only come from
        // the mute command.
        assertEquals(0, MuteStateInfoLiveData.INSTANCE.getValue().getLeftMuteState());

        // Sends (0, 1); the wait below shows that this pair leaves the left side muted.
        viewModel.setAptVolumeMuteUnMuteState(0, 1);
        EarbudRig.await("left muted", () -> MuteStateInfoLiveData.INSTANCE.getValue().getLeftMuteState() == 1);

        // read back from the earbud
        init(1);
        MuteStateInfo mute = MuteStateInfoLiveData.INSTANCE.getValue();
        assertEquals(1, mute.getLeftMuteState());
        assertEquals(0, mute.getRightMuteState());
        assertEquals(1, HearingAidDeviceInfo.getInstance().getLeftMuteState());

        // With the earbud gone, init must report 0. The helper then waits on the init state alone,
        // because no mute state follows a failure.
        EarbudRig.disconnect();
        init(0);
    }

    @Test
    public void calibrationWithOneBudAppliesThatBudsGain() {
        EarbudRig.connect();
        // Leaves only the left bud connected. Waiting until the vendor info shows the right bud
        // gone makes sure calibration sees a single bud.
        StandInEarbud.getInstance().setBudConnected(true, false);
        EarbudRig.await("right bud gone", () -> !HearingAidModelClient.getInstance().getVendorDeviceInfo().wrapperRwsInfo().rightConnected);
        viewModel = new HearingAidViewModel();
        Answer<Integer> gain = new Answer<>();
        // the stand-in plays 85 dB at DAC gain 0, so a 90 dB target needs +5
        HearingAidModelAdapter.getInstance().startVolumeCalibration(gain, -20, 90);
        // The value stays null until a callback fires. A failure stores a string, which the assert
        // against 5 rejects.
        EarbudRig.await("calibration done", () -> gain.value.get() != null);
        assertEquals(5, gain.value.get());
    }

    @Test
    public void eqIndexSetIsAcknowledgedAndReadBack() {
        EarbudRig.connect();
        viewModel = new HearingAidViewModel();
        AtomicReference<String> ack = new AtomicReference<>();
        // Both callbacks write ack, so the wait ends on either outcome and the assert tells them
        // apart.
        HearingAidModelAdapter.getInstance().setAudioEqIndex(new HaAckMessageCallback() {
            @Override
            public void onExecuteSuccess() {
                ack.set("ok");
            }

            @Override
            public void onExecuteFailed(int errorCode) {
                ack.set("failed " + errorCode);
            }
        }, 3);
        EarbudRig.await("set acknowledged", () -> ack.get() != null);
        assertEquals("ok", ack.get());

        Answer<Integer> index = new Answer<>();
        // A separate read shows that the earbud stored index 3, not only that it acknowledged the
        // set.
        HearingAidModelAdapter.getInstance().getAudioEqIndex(index);
        EarbudRig.await("index read", () -> index.value.get() != null);
        assertEquals(3, index.value.get());
    }

    /**
     * Asserts the init state equals expected, which is 1 on success and 0 with the earbud gone in
     * these tests. Both values are cleared first, so the wait sees only this call's results.
     */
    private void init(int expected) {
        InitStateLiveData.INSTANCE.setValue(null);
        MuteStateInfoLiveData.INSTANCE.setValue(null);
        viewModel.initHearingAidParam();
        // on success the mute state is posted after the init state
        EarbudRig.await("init result", () -> InitStateLiveData.INSTANCE.getValue() != null
                && (expected == 0 || MuteStateInfoLiveData.INSTANCE.getValue() != null));
        assertEquals(expected, InitStateLiveData.INSTANCE.getValue().intValue());
    }

    /** Keeps the value of a successful answer, or "failed" and the code. */
    private static class Answer<T> extends HaEventMessageCallback<T> {
        /**
         * Typed Object so it can hold either the result or the failure string; null means no
         * answer yet.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onExecuteSuccess(T result) {
            value.set(result);
        }

        @Override
        public void onExecuteFailed(int errorCode) {
            value.set("failed " + errorCode);
        }
    }
}
