package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;

import com.pridalia.smart.ui.home.ha.entity.MuteStateInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mute set through the view model is read back from the earbud; with the earbud gone, init reports failure. */
@RunWith(RobolectricTestRunner.class)
public class HearingAidCommandApiTest {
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
        assertEquals(0, MuteStateInfoLiveData.INSTANCE.getValue().getLeftMuteState());

        viewModel.setAptVolumeMuteUnMuteState(0, 1);
        EarbudRig.await("left muted", () -> MuteStateInfoLiveData.INSTANCE.getValue().getLeftMuteState() == 1);

        // read back from the earbud
        init(1);
        MuteStateInfo mute = MuteStateInfoLiveData.INSTANCE.getValue();
        assertEquals(1, mute.getLeftMuteState());
        assertEquals(0, mute.getRightMuteState());
        assertEquals(1, HearingAidDeviceInfo.getInstance().getLeftMuteState());

        EarbudRig.disconnect();
        init(0);
    }

    private void init(int expected) {
        InitStateLiveData.INSTANCE.setValue(null);
        MuteStateInfoLiveData.INSTANCE.setValue(null);
        viewModel.initHearingAidParam();
        // on success the mute state is posted after the init state
        EarbudRig.await("init result", () -> InitStateLiveData.INSTANCE.getValue() != null
                && (expected == 0 || MuteStateInfoLiveData.INSTANCE.getValue() != null));
        assertEquals(expected, InitStateLiveData.INSTANCE.getValue().intValue());
    }
}
