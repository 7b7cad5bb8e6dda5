package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalia.smart.MainActivity;
import com.pridalia.smart.R;
import com.pridalia.smart.ui.bean.DeviceSettings;
import com.pridalia.smart.ui.view.EditNamePop;
import com.pridalia.smart.utils.SharePreferencesUtil;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.StandInEarbud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Home's device panel with the earbud: state and battery, its screens, rename and unpair. */
@RunWith(RobolectricTestRunner.class)
public class DevicePanelTest {

    @Test
    public void panelShowsTheEarbudOpensItsScreensRenamesItAndUnpairs() {
        // The activity is set up first; connect then runs the main looper until the bud status has
        // synced, and the panel updates from that.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EarbudRig.connect();
        View panel = main.findViewById(R.id.layout_device);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Left 80%", text(panel, R.id.tv_left_power));
        assertEquals("Right 76%", text(panel, R.id.tv_right_power));
        assertEquals(StandInEarbud.NAME, text(panel, R.id.tv_ha_state));
        List<DeviceSettings> bound = SharePreferencesUtil.getInstance().getDevicess();
        assertEquals(StandInEarbud.ADDRESS, bound.get(0).getAddress());

        panel.findViewById(R.id.ll_listen_test).performClick();
        assertEquals(NoiseDetectionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        panel.findViewById(R.id.ll_aid).performClick();
        assertEquals(EarbudVolumeAdjustActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        panel.findViewById(R.id.ll_edit_name).performClick();
        // The rename popup is the latest dialog shown and opens filled with the earbud's current
        // name.
        EditNamePop pop = (EditNamePop) ShadowDialog.getLatestDialog();
        assertEquals(StandInEarbud.NAME, ((EditText) pop.findViewById(R.id.et_name)).getText().toString());
        ((EditText) pop.findViewById(R.id.et_name)).setText("Kitchen buds");
        pop.findViewById(R.id.tv_confirm).performClick();
        // The rename is applied through the main looper, so it is run before the panel and the
        // stored device are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kitchen buds", text(panel, R.id.tv_ha_state));
        assertEquals("Kitchen buds", SharePreferencesUtil.getInstance().getDevicess().get(0).getName());

        panel.findViewById(R.id.ll_unpair).performClick();
        // Unpairing disconnects the earbud and empties the bound list; the panel is then hidden
        // and the empty layout shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BeeProManager.getInstance(main).isConnected());
        assertTrue(SharePreferencesUtil.getInstance().getDevicess().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_none).getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Reads a TextView's text inside the panel.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
