/*
 * Checks that the connected-device monitor follows a StandInEarbud and reconfigures Fast Pair once
 * the earbud is ready. The test first initialises Fast Pair with empty builder params, so the
 * single CustomizePeripheral, manufacturer id 93 and MainActivity notification class seen later
 * can only come from the monitor's reconfiguration. It then connects the earbud, polls until the
 * reconfiguration shows, and takes the earbud out of range to see the active device cleared.
 */
package com.pridalia.smart.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pridalia.smart.MainActivity;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.StandInEarbud;
import com.realsil.sdk.fastpair.FastPairManager;
import com.realsil.sdk.fastpair.FastPairParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The connected-device monitor MyApplication starts follows the earbud and re-initialises Fast Pair once its data is prepared. */
@RunWith(RobolectricTestRunner.class)
public class PeripheralManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Leaves the shared StandInEarbud out of range, so a later test doesn't find an earbud
        // still connected.
        StandInEarbud.getInstance().setInRange(false);
    }

    @Test
    public void activeDeviceFollowsTheEarbudAndDataPreparedReconfiguresFastPair() {
        PeripheralManager monitor = PeripheralManager.getInstance();
        // The monitor wraps the same BeeProManager the application context returns.
        assertEquals(BeeProManager.getInstance(app), monitor.getBeeProManager());
        FastPairManager fastPair = FastPairManager.getInstance(app);
        // Empty params and no peripherals form the baseline that the reconfiguration has to
        // change.
        fastPair.initialize(new FastPairParams.Builder().build());
        assertTrue(fastPair.peripherals.isEmpty());
        // reset returns the earbud object this test drives; no device is active right after it.
        StandInEarbud earbud = StandInEarbud.reset();
        assertNull(monitor.getActiveDevice());

        StandInEarbud.connect(app);
        // Polled, because the reconfiguration follows connect asynchronously.
        await("fast pair re-initialised", () -> fastPair.peripherals.size() == 1);
        assertTrue(fastPair.peripherals.get(0) instanceof CustomizePeripheral);
        FastPairParams params = fastPair.getParams();
        assertEquals(93, params.getManufacturerId());
        assertEquals(MainActivity.class, params.getNotificationCls());
        assertEquals(StandInEarbud.ADDRESS, monitor.getActiveDevice().getAddress());

        earbud.setInRange(false);
        await("earbud gone", () -> monitor.getActiveDevice() == null);
    }

    /**
     * Same polling as the Fast Pair test's helper, but it fails through assertTrue and does no
     * final looper idle once the condition holds.
     */
    private static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out waiting for: " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
