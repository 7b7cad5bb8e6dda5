/*
 * Runs ListeningModeActivity under MyApplication with a StandInEarbud that is reset before each
 * test. A BumblebeeCallback collects manager states, so connectEarbud can wait for
 * STATE_DATA_PREPARED before any screen opens. The j07 tests tap mode buttons and check both the
 * earbud's mode and which hearing-aid controls the screen shows, including a tap after the earbud
 * leaves range. The j09 test empties the APT and ANC tables, opens the screen and waits for rows
 * stored for the earbud, reading Room only on a worker thread. The last test builds its own
 * in-memory database and calls the DAO implementations directly.
 */
package com.pridalia.smart.ui.home.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.room.Room;

import com.google.android.material.button.MaterialButton;
import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.database.AppDataBase;
import com.realsil.sample.audioconnect.hearing.listeningmode.ListeningModeSyncManager;
import com.realsil.sdk.audioconnect.repository.database.anc.AncInfoDao;
import com.realsil.sdk.audioconnect.repository.database.anc.AncInfoDao_Impl;
import com.realsil.sdk.audioconnect.repository.database.anc.AncInfoEntity;
import com.realsil.sdk.audioconnect.repository.database.apt.AptInfoDao;
import com.realsil.sdk.audioconnect.repository.database.apt.AptInfoDao_Impl;
import com.realsil.sdk.audioconnect.repository.database.apt.AptInfoEntity;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.StandInEarbud;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.core.utility.DataConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * With the stand-in earbud connected: MyApplication sets up BeeProManager, the pair
 * is connected the way the README says, and ListeningModeActivity is opened as its caller would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ListeningModeJobsTest {
    private Application app;
    private StandInEarbud earbud;
    private ActivityController<ListeningModeActivity> screen;
    /**
     * Each manager state in arrival order. The list is thread-safe because await reads it while
     * callbacks append.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private final BumblebeeCallback stateRecorder = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh earbud per test, so modes and toggleable lists set by one test do not carry
        // over.
        earbud = StandInEarbud.reset();
        BeeProManager.getInstance(app).addManagerCallback(stateRecorder);
    }

    @After
    public void tearDown() {
        // Null when a test never opens the screen or fails before it.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The recorder is removed so it does not add to later tests' lists. Taking the earbud out
        // of range then ends this test's connection.
        BeeProManager.getInstance(app).removeManagerCallback(stateRecorder);
        earbud.setInRange(false);
    }

    private void connectEarbud() {
        StandInEarbud.connect(app);
        await("data prepared", () -> states.contains(BeeProManager.STATE_DATA_PREPARED));
    }

    /** Waits for work the earbud does on its own thread, running what it posts to the UI thread. */
    private static void await(String what, BooleanSupplier condition) {
        // Waits at most 8 s of wall time, running the main looper and sleeping 10 ms each round.
        // It idles once more before the final check, so UI work posted just before the deadline is
        // still run.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Room refuses the main thread; the app reads these rows on its IO dispatcher. */
    private static <T> T io(Callable<T> call) {
        try {
            // A new single-thread executor runs each call; get() blocks until the query ends and
            // rethrows its failure wrapped.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private View view(int id) {
        return screen.get().findViewById(id);
    }

    @Test
    public void j07_dspAptSwitchesTheEarbudAndShowsHearingAidButtons() {
        // Only modes 0 and 1 are toggleable, so the LL-APT button must stay hidden.
        earbud.setToggleableListeningModes((byte) 0, (byte) 1);
        connectEarbud();
        screen = Robolectric.buildActivity(ListeningModeActivity.class).setup();

        // only the modes the earbud lists are offered; in mode 0 the panel offers the tests
        assertEquals(View.VISIBLE, view(R.id.btnListeningModeOff).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btnListeningModeDspApt).getVisibility());
        assertEquals(View.GONE, view(R.id.btnListeningModeLLApt).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btnHearingTest).getVisibility());
        assertEquals(View.GONE, view(R.id.btnHearingAdjust).getVisibility());

        view(R.id.btnListeningModeDspApt).performClick();
        // The earbud's mode and the screen's buttons are awaited separately, each with its own
        // deadline.
        await("earbud in DSP APT", () -> earbud.getListeningMode() == 1);
        await("hearing-aid buttons", () -> view(R.id.btnHearingAdjust).getVisibility() == View.VISIBLE);

        assertTrue(((MaterialButton) view(R.id.btnListeningModeDspApt)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.rhaView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btnHearingCompensation).getVisibility());
        assertEquals(View.GONE, view(R.id.btnHearingTest).getVisibility());
        assertEquals(View.GONE, view(R.id.btnManualHearingTest).getVisibility());
    }

    @Test
    public void theUpArrowLeavesTheScreen() {
        connectEarbud();
        screen = Robolectric.buildActivity(ListeningModeActivity.class).setup();
        shadowOf(screen.get()).clickMenuItem(android.R.id.home);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void j07_threeSwitchesInARowEachReachTheEarbudAndOneButtonShowsChecked() {
        connectEarbud();
        screen = Robolectric.buildActivity(ListeningModeActivity.class).setup();
        // {button, mode the earbud takes, hearing-aid panel the screen shows in that mode}
        int[][] taps = {{R.id.btnListeningModeDspApt, 1, View.VISIBLE}, {R.id.btnListeningModeLLApt, 3, View.GONE},
                {R.id.btnListeningModeDspApt, 1, View.VISIBLE}};
        for (int[] tap : taps) {
            view(tap[0]).performClick();
            await("earbud in mode " + tap[1], () -> earbud.getListeningMode() == tap[1]
                    && view(R.id.rhaView).getVisibility() == tap[2]);
            assertTrue(((MaterialButton) view(tap[0])).isChecked());
            // Whichever of the two mode buttons was not tapped must be unchecked.
            int other = tap[0] == R.id.btnListeningModeDspApt ? R.id.btnListeningModeLLApt : R.id.btnListeningModeDspApt;
            assertFalse(((MaterialButton) view(other)).isChecked());
        }
    }

    @Test
    public void j07_aTapAfterTheEarbudIsGoneShowsTheErrorAndKeepsThePanel() {
        connectEarbud();
        screen = Robolectric.buildActivity(ListeningModeActivity.class).setup();
        // Out of range before the tap, so the mode command cannot reach the earbud.
        earbud.setInRange(false);

        view(R.id.btnListeningModeDspApt).performClick();
        // A single idle is enough: the error is reported without any reply from the earbud.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new BeeError(BeeError.NOT_CONNECTED).message, ShadowToast.getTextOfLatestToast());
        // The failed tap changes neither the earbud's mode nor the panel, which still offers the
        // tests.
        assertEquals(0, earbud.getListeningMode());
        assertEquals(View.GONE, view(R.id.btnHearingAdjust).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btnHearingTest).getVisibility());
    }

    @Test
    public void j09_openingTheScreenStoresAptAndAncRowsForTheEarbud() {
        AppDataBase db = AppDataBase.getInstance();
        // Both tables are emptied first, so the wait below passes only on rows written during this
        // visit.
        io(() -> {
            db.getAptDao().deleteAll();
            db.getAncDao().deleteAll();
            return null;
        });
        connectEarbud();
        screen = Robolectric.buildActivity(ListeningModeActivity.class).setup();

        await("APT and ANC rows", () -> io(() -> db.getAptDao().getAptInfo(StandInEarbud.ADDRESS) != null
                && db.getAncDao().getAncInfo(StandInEarbud.ADDRESS) != null));
        // the pair's factory scenario groups: LL-APT {1, 2}, ANC {1, 2, 3}
        AptInfoEntity apt = io(() -> db.getAptDao().getAptInfo(StandInEarbud.ADDRESS));
        AncInfoEntity anc = io(() -> db.getAncDao().getAncInfo(StandInEarbud.ADDRESS));
        assertEquals(2, apt.getScenarioGroupNum());
        assertEquals(DataConverter.bytes2Hex(new byte[]{1, 2}), apt.getScenarioGroupInfo());
        assertEquals(3, anc.getScenarioGroupNum());
        assertEquals(DataConverter.bytes2Hex(new byte[]{1, 2, 3}), anc.getScenarioGroupInfo());
        // a second visit does not sync again
        ListeningModeSyncManager sync = ListeningModeSyncManager.Companion.getInstance(app);
        // isNeedSync also reads Room, so it runs through io as well.
        assertFalse(io(sync::isNeedSync));
    }

    @Test
    public void theWrittenOutDaosUseTheEntityTablesAndInsertKeepsAStoredRow() {
        // allowMainThreadQueries lets this test call the DAOs directly, unlike the app database
        // used above.
        AppDataBase db = Room.inMemoryDatabaseBuilder(app, AppDataBase.class).allowMainThreadQueries().build();
        AptInfoDao apt = new AptInfoDao_Impl(db);
        // Two inserts with the same key: the first row's data, "0102", must survive the second
        // insert.
        apt.insert(new AptInfoEntity("00:11:22:33:44:55", 2, "0102", 0, 0, ""));
        apt.insert(new AptInfoEntity("00:11:22:33:44:55", 3, "010203", 0, 0, ""));
        assertEquals("0102", apt.getAptInfo("00:11:22:33:44:55").getScenarioGroupInfo());
        AncInfoDao anc = new AncInfoDao_Impl(db);
        anc.insert(new AncInfoEntity("00:11:22:33:44:55", 2, "0102", 0, 0, ""));
        anc.insert(new AncInfoEntity("00:11:22:33:44:55", 3, "010203", 0, 0, ""));
        assertEquals("0102", anc.getAncInfo("00:11:22:33:44:55").getScenarioGroupInfo());
        db.close();
    }
}
