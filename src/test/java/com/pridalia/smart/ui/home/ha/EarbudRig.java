package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidStandInEarbud;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.StandInEarbud;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Connects a factory-fresh stand-in earbud pair to the BeeProManager MyApplication set up. */
final class EarbudRig {

    private EarbudRig() {
    }

    static HearingAidStandInEarbud connect() {
        Application app = RuntimeEnvironment.getApplication();
        StandInEarbud earbud = StandInEarbud.reset();
        HearingAidStandInEarbud hearingAid = HearingAidStandInEarbud.install(earbud);
        BeeProManager manager = BeeProManager.getInstance(app);
        StandInEarbud.connect(app);
        await("bud status synced", () -> manager.getDeviceInfo().wrapperRwsInfo().leftConnected);
        return hearingAid;
    }

    /** Takes the pair out of range, so the next test starts with no earbud connected. */
    static void disconnect() {
        StandInEarbud.getInstance().setInRange(false);
        await("link down", () -> !BeeProManager.getInstance(RuntimeEnvironment.getApplication()).isConnected());
    }

    /** Runs the main looper until the condition holds; the earbud answers on its own thread. */
    static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
