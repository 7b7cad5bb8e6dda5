package com.pridalia.smart.jl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.StandInGlasses;
import com.pridalia.smart.MyApplication;
import com.pridalia.smart.ui.services.CallListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlassesLinkTest {

    @Test
    public void callStatesReachGlassesAndLifecycleReachesProductManager() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        StandInGlasses glasses = new StandInGlasses("12:34:56:78:9A:BC");
        RCSPController.getInstance().connect(glasses);

        // J30: registering reports the idle state at once, then the phone rings and is hung up.
        CallListenerService.getInstance(app);
        for (int i = 0; i < 200 && glasses.getReceivedCommands().isEmpty(); i++) {
            Thread.sleep(10);
        }
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
        List<byte[]> sent = glasses.getReceivedCommands();
        assertEquals(3, sent.size());
        assertArrayEquals(new byte[]{0x0f, 0x03}, sent.get(0));
        assertArrayEquals(new byte[]{0x0f, 0x01}, sent.get(1));
        assertArrayEquals(new byte[]{0x0f, 0x03}, sent.get(2));

        // J01: MyApplication's activity counter switches the glasses bridge on the first start
        // and the last stop.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ProductManager.getInstance().isJLForeground());
        screen.stop();
        assertFalse(ProductManager.getInstance().isJLForeground());
        assertTrue(app.isBackground());
        screen.start();
        assertTrue(ProductManager.getInstance().isJLForeground());
    }
}
