/*
 * Runs one scenario against HearingAidViewModel with the earbud returned by EarbudRig.connect():
 * init, rename program 1, switch to program 2, try program 9, then init again. Before each step
 * the test clears or watches a LiveData singleton and waits for the earbud's reply. It then checks
 * the view model's data and, where it can, the earbud's own getCurrentProgram(). The last step
 * empties the program names held in HearingAidDeviceInfo, so the name seen after the second init
 * must have been read from the earbud.
 */
package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidStandInEarbud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Program commands of the view model against the stand-in earbud, including one the earbud rejects. */
@RunWith(RobolectricTestRunner.class)
public class HearingAidViewModelEarbudTest {

    @After
    public void tearDown() {
        EarbudRig.disconnect();
    }

    @Test
    public void programSwitchAndNameAreKeptByTheEarbudAndARejectedSwitchIsReported() {
        HearingAidStandInEarbud earbud = EarbudRig.connect();
        HearingAidViewModel viewModel = new HearingAidViewModel();
        InitStateLiveData.INSTANCE.setValue(null);
        viewModel.initHearingAidParam();
        EarbudRig.await("init", () -> InitStateLiveData.INSTANCE.getValue() != null);

        viewModel.setProgramName((byte) 1, "Home");
        EarbudRig.await("name shown", () -> "Home".equals(
                ProgramExtraInfoLiveData.INSTANCE.getValue().getAllProgramName().get(1)));

        // Cleared so the wait ends only on the graphic EQ read that follows the switch to program
        // 2.
        GraphicEqInfoLiveData.INSTANCE.setValue(null);
        viewModel.setCurrentProgramId((byte) 2);
        EarbudRig.await("program 2 read", () -> GraphicEqInfoLiveData.INSTANCE.getValue() != null);
        assertEquals(2, ProgramIndexLiveData.INSTANCE.getValue().intValue());
        assertEquals(2, earbud.getCurrentProgram());

        // Cleared first so the wait picks up only the failure from this switch.
        viewModel.getFailedLiveData().setValue(null);
        viewModel.setCurrentProgramId((byte) 9);
        EarbudRig.await("failure shown", () -> viewModel.getFailedLiveData().getValue() != null);
        assertEquals("set program id failed", viewModel.getFailedLiveData().getValue());
        // The rejected switch leaves the earbud on program 2.
        assertEquals(2, earbud.getCurrentProgram());

        HearingAidDeviceInfo.getInstance().getProgramExtraInfo().setAllProgramName(new android.util.SparseArray<>());
        InitStateLiveData.INSTANCE.setValue(null);
        // The second init must refill the emptied names from the earbud.
        viewModel.initHearingAidParam();
        EarbudRig.await("init again", () -> InitStateLiveData.INSTANCE.getValue() != null);
        assertEquals("Home", ProgramExtraInfoLiveData.INSTANCE.getValue().getAllProgramName().get(1));
        viewModel.destroy();
    }
}
