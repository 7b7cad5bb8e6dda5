/*
 * Exercises the LE scanner screen end to end with Robolectric's Bluetooth shadows and the
 * StandInEarbud object. The first test follows add-device from MainActivity, feeds a synthetic
 * advertisement to the registered scan callbacks, taps the listed row, returns the result to
 * MainActivity and polls with await until PeripheralManager reports the active device. tearDown
 * takes the earbud out of range and waits for the link to drop. The second test seeds a filter
 * name in RtkBtSettings preferences and follows the filter menu into ScannerSettingsActivity.
 */
package com.realsil.sdk.support.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.smart.MainActivity;
import com.pridalia.smart.R;
import com.pridalia.smart.ha.PeripheralManager;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.StandInEarbud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Home's add-device entry opens the LE scanner; the stand-in earbud's advertisement is
 * listed, tapping it returns it to MainActivity, which connects it through the BeeProManager.
 */
@RunWith(RobolectricTestRunner.class)
public class LeScannerActivityTest {

    @After
    public void tearDown() {
        // The earbud and the connection manager come from getInstance and outlive one test, so the
        // earbud leaves range and the link is awaited down first.
        StandInEarbud.getInstance().setInRange(false);
        await("link down", () -> !BeeProManager.getInstance(RuntimeEnvironment.getApplication()).isConnected());
    }

    @Test
    public void addDeviceScansPicksTheEarbudAndConnectsIt() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The shadow adapter is switched on before MainActivity starts so the scanner can begin
        // scanning.
        shadowOf(adapter).setEnabled(true);
        StandInEarbud.reset();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_add_device).performClick();
        // The add-device click must start the scanner for a result; the captured intent is reused
        // both to build the scanner and to deliver its result back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LeScannerActivity.class.getName(), request.intent.getComponent().getClassName());

        ActivityController<LeScannerActivity> controller =
                Robolectric.buildActivity(LeScannerActivity.class, request.intent);
        controller.setup();
        LeScannerActivity scanner = controller.get();
        assertTrue(scanner.isScanning());

        // The radio reports the earbud's advertisement to the running scan.
        ScanResult advertisement = advertisement(adapter);
        // Each callback registered with the shadow LE scanner gets the result; the idle that
        // follows runs whatever the callbacks posted to the main thread.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = scanner.findViewById(com.realsil.sdk.support.R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates row views only during layout, so without this measure and layout
        // pass getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(StandInEarbud.NAME, result.getStringExtra("localName"));

        // Delivers the scanner's result to MainActivity; connecting then happens asynchronously,
        // hence the await.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        await("earbud connected", () -> PeripheralManager.getInstance().getActiveDevice() != null);
        assertNotNull(PeripheralManager.getInstance().getActiveDevice());
        assertEquals(StandInEarbud.ADDRESS, PeripheralManager.getInstance().getActiveDevice().getAddress());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_device).getVisibility());
        controller.pause().stop().destroy();
    }

    /** With filtering on, the filter menu opens the LE filter settings, which show and check the values. */
    @Test
    public void filterMenuOpensLeFilterSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // MyApplication initialised the settings for the first test's Application; each test has its own.
        ReflectionHelpers.setStaticField(RtkBtSettings.class, "instance", null);
        RtkBtSettings.initialize(app);
        app.getSharedPreferences(RtkBtSettings.PREF_FILE, Context.MODE_PRIVATE).edit()
                .putString(RtkBtSettings.KEY_NAME, "RTK").commit();
        Intent intent = new Intent(app, LeScannerActivity.class)
                .putExtra(BluetoothScannerActivity.EXTRA_KEY_SCAN_FILTER_ENABLED, true);
        ActivityController<LeScannerActivity> controller = Robolectric.buildActivity(LeScannerActivity.class, intent);
        LeScannerActivity scanner = controller.setup().get();
        assertEquals("RTK", scanner.getScannerParams().getNameFilter());

        assertTrue(shadowOf(scanner).clickMenuItem(com.realsil.sdk.support.R.id.menu_scan_filter));
        Intent settingsIntent = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals("rtk.action.settings.BT_LE_SCAN_FILTER", settingsIntent.getAction());
        ActivityController<ScannerSettingsActivity> settingsController =
                Robolectric.buildActivity(ScannerSettingsActivity.class, settingsIntent);
        ScannerSettingsActivity settings = settingsController.setup().get();
        LeScannerFilterPreferenceFragment fragment = (LeScannerFilterPreferenceFragment)
                settings.getSupportFragmentManager().findFragmentByTag("LeScannerFilterPreferenceFragment");
        EditTextPreference name = fragment.findPreference(RtkBtSettings.KEY_NAME);
        assertEquals("RTK", name.getSummary().toString());
        EditTextPreference address = fragment.findPreference(RtkBtSettings.KEY_ADDRESS);
        // The five-group value is refused and the full six-group address accepted; on acceptance
        // the summary shows the new value.
        assertFalse(address.callChangeListener("00:E0:4C:68:A2"));
        assertTrue(address.callChangeListener("00:e0:4c:68:a2:17"));
        assertEquals("00:e0:4c:68:a2:17", address.getSummary().toString());
        settingsController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** A connectable LE advertisement carrying the earbud's flags and complete local name. */
    private static ScanResult advertisement(BluetoothAdapter adapter) {
        byte[] name = StandInEarbud.NAME.getBytes(StandardCharsets.UTF_8);
        // Two advertising data structures, each led by a length byte that counts its type byte
        // plus data: three bytes for flags, then two header bytes before the name. A 6-byte name
        // gives an 11-byte record with bytes[3] = 7.
        byte[] bytes = new byte[3 + 2 + name.length];
        bytes[0] = 2;
        bytes[1] = 0x01;
        bytes[2] = 0x06;
        bytes[3] = (byte) (name.length + 1);
        bytes[4] = 0x09;
        System.arraycopy(name, 0, bytes, 5, name.length);
        // parseFromBytes is hidden from the public SDK, so it is reached by reflection to get a
        // ScanRecord carrying the flags and name.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, bytes));
        return new ScanResult(adapter.getRemoteDevice(StandInEarbud.ADDRESS), 0x11, 1, 0, 0xff, 127,
                -50, 0, record, SystemClock.elapsedRealtimeNanos());
    }

    private static void await(String what, BooleanSupplier condition) {
        // Polls for at most ten seconds: each round idles the main looper so posted callbacks run,
        // checks the condition, and only after a failed check compares the clock, so a condition
        // met at the last moment still passes. fail throws, ending the loop; an interrupt during
        // the 5 ms sleep is rethrown as an AssertionError.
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
