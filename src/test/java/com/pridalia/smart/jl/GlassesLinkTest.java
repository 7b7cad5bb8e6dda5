/*
 * Drives the glasses link through the UI. A StandInGlasses is powered on, Home's glasses entry
 * opens the classic scan screen, and a tap on the found row connects. The test then checks the
 * saved device list, the Home panel, and the call-state commands the glasses receive, up to the
 * point they are unpaired. The finally block disconnects and powers the glasses off so their state
 * doesn't carry into other tests. A second test checks that MyApplication's activity counting
 * drives ProductManager's foreground flag and the app's background flag.
 */
package com.pridalia.smart.jl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.StandInGlasses;
import com.pridalia.smart.MainActivity;
import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.ui.home.ScanSppActivity;
import com.pridalia.smart.utils.SharePreferencesUtil;
import com.realsil.sdk.bbpro.StandInEarbud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlassesLinkTest {

    @Test
    public void glassesConnectedFromHomeReceiveTheCallStateUntilUnpaired() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        StandInGlasses glasses = new StandInGlasses("12:34:56:78:9A:BC");
        glasses.powerOn(app);
        // No earbud left connected by an earlier test.
        StandInEarbud.reset();
        try {
            // Home -> glasses -> the scan screen lists them as classic discovery finds them.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View none = main.findViewById(R.id.layout_none);
            View panel = main.findViewById(R.id.layout_device);
            // With no saved device, Home shows the empty panel that holds the glasses entry.
            assertEquals(View.VISIBLE, none.getVisibility());
            none.findViewById(R.id.ll_glass).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            ScanSppActivity scan = Robolectric.buildActivity(ScanSppActivity.class, next).setup().get();
            // Two seconds of looper time let discovery report the glasses and fill the list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            RecyclerView found = scan.findViewById(R.id.rv_scan);
            View row = found.getChildAt(0);
            assertEquals(StandInGlasses.NAME, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

            // A tap connects them; the screen closes, Home shows them, and the call state reaches them.
            row.findViewById(R.id.bt_connect).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(scan.isFinishing());
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(StandInGlasses.NAME, ((TextView) panel.findViewById(R.id.tv_glass_name)).getText().toString());
            // The saved device list must hold the glasses under both their address and their name.
            assertTrue(SharePreferencesUtil.getInstance().getDevicess().stream().anyMatch(bound ->
                    bound.getAddress().equals("12:34:56:78:9A:BC") && bound.getName().equals(StandInGlasses.NAME)));
            // Registering reports the idle state at once, then the phone rings and is hung up.
            for (int i = 0; i < 200 && glasses.getReceivedCommands().isEmpty(); i++) {
                Thread.sleep(10);
            }
            ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
            telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
            telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
            List<byte[]> sent = glasses.getReceivedCommands();
            // Three commands in order: idle on registration, then ringing, then idle again, which
            // is why the first and last are equal.
            assertEquals(3, sent.size());
            assertArrayEquals(new byte[]{0x0f, 0x03}, sent.get(0));
            assertArrayEquals(new byte[]{0x0f, 0x01}, sent.get(1));
            assertArrayEquals(new byte[]{0x0f, 0x03}, sent.get(2));

            // Unpair: disconnected, forgotten, back to the no-device panel, and calls no longer sent.
            panel.findViewById(R.id.ll_unpair).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(RCSPController.getInstance().isDeviceConnected());
            assertTrue(SharePreferencesUtil.getInstance().getDevicess().isEmpty());
            assertEquals(View.VISIBLE, none.getVisibility());
            // A new ringing state after unpair adds nothing, so the count stays at three.
            telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
            assertEquals(3, glasses.getReceivedCommands().size());
        } finally {
            // Runs even when an assertion fails, so the controller is disconnected and the glasses
            // are off for the next test.
            RCSPController.getInstance().disconnect();
            glasses.powerOff();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void lifecycleReachesProductManager() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // MyApplication's activity counter switches the glasses bridge on the first start
        // and the last stop.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // setup drives create, start and resume, so the first start has already switched the
        // bridge on.
        assertTrue(ProductManager.getInstance().isJLForeground());
        screen.stop();
        assertFalse(ProductManager.getInstance().isJLForeground());
        // Stopping the only started activity also leaves the app reporting itself as in the
        // background.
        assertTrue(app.isBackground());
        screen.start();
        assertTrue(ProductManager.getInstance().isJLForeground());
    }
}
