/*
 * Runs the Fast Pair flow end to end under Robolectric, with shadowed Bluetooth, job scheduler and
 * notification services. setUp grants permissions, enables the adapter, installs headset and A2DP
 * proxies, clears the static singletons and reruns the app-start Fast Pair configuration over this
 * test's application, so every test starts from that boot state. The helpers chain together:
 * startServiceFromKeepaliveJob runs the scheduled job and creates FastPairService;
 * openCaseOfNewEarbuds feeds two adverts to that service's LE scan callback; connectFromPopup
 * opens the popup from the activity intent the service started and answers the bond and HFP
 * requests while the manager's connect thread waits for them.
 */
package com.pridalia.smart.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.pridalia.smart.MainActivity;
import com.pridalia.smart.R;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.bluetooth.RtkBluetoothManager;
import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat;
import com.realsil.sdk.fastpair.FastPairManager;
import com.realsil.sdk.fastpair.FastPairParams;
import com.realsil.sdk.fastpair.FastPairService;
import com.realsil.sdk.fastpair.keepalive.FastPairJobService;
import com.realsil.sdk.fastpair.keepalive.JobSchedulerManager;
import com.realsil.sdk.fastpair.popup.BasePopupDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Fast Pair: configuration at app start, scanning service, pairing API, popup. */
@RunWith(RobolectricTestRunner.class)
public class FastPairJobsTest {
    /**
     * Name set on the shadow device and written into each advert's name field; the popup's name
     * view and the pairing notification title are expected to show it.
     */
    private static final String BUDS = "Realtek Buds";

    private Application app;
    private BluetoothAdapter adapter;
    /**
     * Headset proxy the shadow adapter hands out for HEADSET; tests add devices to it to set the
     * HFP state the code under test reads back.
     */
    private BluetoothHeadset headset;
    /**
     * A2DP proxy handed out the same way; only the HFP-drop test puts a device in it.
     */
    private BluetoothA2dp a2dp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the Fast Pair setup below, so that any permission check made by that
        // setup or by the service passes.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.POST_NOTIFICATIONS");
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        resetSingletons();
        // What MyApplication.initRTK does for Fast Pair, again over this test's application: the
        // singletons of an earlier test's boot hold that test's context.
        FastPairSettingsHelper.Companion.initialize(app);
        // Passes MainActivity and true; the first test then finds MainActivity as the notification
        // class and three scan filters in the resulting params.
        FastPairConfigure.INSTANCE.updateFilter(app, MainActivity.class, true);
    }

    @After
    public void tearDown() {
        // Clearing again after each test keeps the statics this test filled from reaching whatever
        // test runs next.
        resetSingletons();
    }

    @Test
    public void appStartBuildsTheParamsFromThePrefsAndRegistersThePeripheral() {
        // Robolectric starts each test with empty preferences, so these values were written by
        // setUp's configuration and are read back here.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("3", prefs.getString(FastPairSettingsHelper.KEY_FASTPAIR_CHIP_TYPE, null));
        assertTrue(prefs.getBoolean(FastPairSettingsHelper.KEY_CASE, false));

        FastPairManager manager = FastPairManager.getInstance(app);
        FastPairParams params = manager.getParams();
        // The manager's params equal the service's static params, so the service started later
        // runs with the configuration the manager holds.
        assertEquals(params, FastPairService.getFastPairParams());
        assertEquals(3, params.getChipType());
        assertEquals(-1000, params.getRssiFilter());
        assertTrue(params.isCaseEnabled());
        assertEquals(93, params.getManufacturerId());
        assertEquals(app.getString(R.string.app_getd_name) + " is running", params.getNotificationContentText());
        assertEquals(MainActivity.class, params.getNotificationCls());
        assertEquals(FastPairPopupDialog.class, params.getPopupDialogClass());
        assertEquals(3, params.getScanFilters().size());
        assertEquals(1, manager.peripherals.size());
        assertTrue(manager.peripherals.get(0) instanceof CustomizePeripheral);
    }

    @Test
    public void keepaliveJobStartsTheServiceWhichScansAndFoundEarbudsOpenThePopup() {
        // The notification id is taken from the service, because the running notification and the
        // later pairing prompt share it.
        FastPairService service = startServiceFromKeepaliveJob();
        // Before any advert is seen, the foreground notification carries the running text, which
        // is built from the app name.
        Notification running = notification(service.getNotificationId());
        assertEquals(app.getString(R.string.app_getd_name) + " is running",
                running.extras.getString(Notification.EXTRA_TEXT));
        // A tap on it opens the app (it was a broadcast PendingIntent, which can't start an activity).
        assertTrue(shadowOf(running.contentIntent).isActivity());
        assertEquals(MainActivity.class.getName(),
                shadowOf(running.contentIntent).getSavedIntent().getComponent().getClassName());

        // After the two adverts, the service starts the popup activity and posts the pairing
        // prompt under the same id, with the device name as title.
        BluetoothDevice buds = openCaseOfNewEarbuds();

        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(FastPairPopupDialog.class.getName(), popup.getComponent().getClassName());
        // The manager keeps the advertising device as its active one; the popup's connect acts on
        // this device in connectFromPopup.
        assertEquals(buds, FastPairManager.getInstance(app).getActiveBluetoothDevice());
        Notification pair = notification(service.getNotificationId());
        assertEquals("Tap to pair with the device", pair.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(BUDS, pair.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void popupConnectBondsAndConnectsTheEarbudsAndReportsAManualClose() {
        ActivityController<FastPairPopupDialog> controller = connectFromPopup();
        FastPairPopupDialog popup = controller.get();
        FastPairManager manager = FastPairManager.getInstance(app);

        // getBroadcastIntents keeps every intent sent since the test began, so the established
        // broadcast only has to appear somewhere in that list.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> FastPairService.ACTION_FAST_PAIR_CONNECTION_ESTABLISHED.equals(i.getAction())));
        // Once the popup is connected, its connect button is hidden.
        assertEquals(View.GONE, popup.findViewById(R.id.btn_fastpair_connect).getVisibility());
        // The connected state gets its own notification id, separate from the service's
        // notification.
        Notification connected = notification(FastPairManager.CONNECTED_NOTIFICATION_ID);
        assertEquals(app.getString(R.string.rtk_fastpair_notification_text_connected),
                connected.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.rtk_fastpair_notification_battery_format, 75, 80),
                connected.extras.getString(Notification.EXTRA_TEXT));

        // The manual-close flag and the popup-closed broadcast are checked only after destroy, so
        // the test accepts them being set at any point from the click through onDestroy.
        popup.findViewById(R.id.btn_fastpair_close).performClick();
        assertTrue(popup.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(manager.popupClosedByManual);
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> FastPairService.ACTION_FAST_PAIR_POPUP_CLOSED.equals(i.getAction())));
    }

    @Test
    public void hfpDroppingWhileA2dpStaysConnectedKeepsThePopupConnected() {
        FastPairPopupDialog popup = connectFromPopup().get();
        BluetoothDevice buds = FastPairManager.getInstance(app).getActiveBluetoothDevice();
        // The phone has joined A2DP too; then HFP alone drops.
        shadowOf(a2dp).addDevice(buds, BluetoothProfile.STATE_CONNECTED);
        shadowOf(headset).addDevice(buds, BluetoothProfile.STATE_DISCONNECTED);
        // Only the headset profile's change is broadcast; the A2DP connection is visible only
        // through the proxy's device list.
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, buds)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        // The popup stays connected and no disconnection broadcast goes out, because another audio
        // profile still reports the buds as connected.
        assertEquals(BasePopupDialog.STATE_CONNECTED, popup.state);
        assertFalse(popup.isFinishing());
        assertFalse(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> FastPairService.ACTION_FAST_PAIR_CONNECTION_DISCONNECTED.equals(i.getAction())));
    }

    @Test
    public void connectWithNoEarbudsFoundIsAnErrorAndAnUnansweredPromptClosesAfterAMinute() {
        // Built without the service's intent and with no advert seen since setUp cleared the
        // manager, so there is no active device and connect returns false.
        FastPairPopupDialog popup = Robolectric.buildActivity(FastPairPopupDialog.class).setup().get();
        assertEquals(BasePopupDialog.STATE_PENDING_CONNECT, popup.state);
        assertFalse(FastPairManager.getInstance(app).connect(popup.connectionCallback));

        // The same no-device case, reached through the button, puts the popup into the
        // connect-error state.
        popup.findViewById(R.id.btn_fastpair_connect).performClick();
        assertEquals(BasePopupDialog.STATE_CONNECT_ERROR, popup.state);

        // A second popup left pending closes on its own: still open after 59 s of looper time and
        // finished by 61 s, so its timeout falls between the two.
        FastPairPopupDialog waiting = Robolectric.buildActivity(FastPairPopupDialog.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS);
        assertFalse(waiting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(waiting.isFinishing());
    }

    /** Opens the popup for found earbuds and connects them from it: bond, then HFP. */
    private ActivityController<FastPairPopupDialog> connectFromPopup() {
        startServiceFromKeepaliveJob();
        BluetoothDevice buds = openCaseOfNewEarbuds();
        // The popup is built from the exact intent the service started, so it carries whatever
        // extras the service put there.
        ActivityController<FastPairPopupDialog> controller =
                Robolectric.buildActivity(FastPairPopupDialog.class, shadowOf(app).getNextStartedActivity()).setup();
        FastPairPopupDialog popup = controller.get();
        assertEquals(BasePopupDialog.STATE_PENDING_CONNECT, popup.state);
        // The name view shows the advertised device name.
        assertEquals(BUDS, ((TextView) popup.findViewById(R.id.tv_fastpair_name)).getText().toString());

        // The earbuds accept the bond and then the HFP link, as the manager asks for them.
        shadowOf(buds).setCreatedBond(true);
        // Hands-free and audio-sink UUIDs give the manager the profiles the earbuds offer.
        shadowOf(buds).setUuids(new ParcelUuid[]{BluetoothUuidCompat.HANDSFREE, BluetoothUuidCompat.AUDIO_SINK});
        popup.findViewById(R.id.btn_fastpair_connect).performClick();
        // The connect thread must already be blocked in pairDevice before the bond broadcast goes
        // out; sent earlier, the answer would come before the request it answers.
        await("bond requested", () -> waitingIn("pairDevice"));
        assertEquals(BasePopupDialog.STATE_CONNECTING, popup.state);
        // The shadow's bond state is set before the broadcast, so a getBondState call made while
        // handling it reads BONDED.
        shadowOf(buds).setBondState(BluetoothDevice.BOND_BONDED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, buds)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        // The same ordering applies to HFP: wait for connectHfp to block, update the proxy, then
        // broadcast the change.
        await("HFP requested", () -> waitingIn("connectHfp"));
        shadowOf(headset).addDevice(buds, BluetoothProfile.STATE_CONNECTED);
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, buds)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        await("popup connected", () -> popup.state == BasePopupDialog.STATE_CONNECTED);
        return controller;
    }

    /**
     * Runs the keepalive job the app schedules at start, as the system does, and starts the service
     * it asks for. The job's start is unforced, which FastPairManager.startService allows only
     * below Android 12, so the job runs as on an Android 11 phone.
     */
    private FastPairService startServiceFromKeepaliveJob() {
        // This is the job scheduled during setUp's configuration, looked up by its fixed id; it
        // must target FastPairJobService.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(JobSchedulerManager.JOB_ID);
        assertNotNull("keepalive job scheduled at app start", job);
        assertEquals(FastPairJobService.class.getName(), job.getService().getClassName());
        // SDK_INT is lowered to 30 only around onStartJob and restored in finally, so the rest of
        // this test and later tests run at the real level even if the job throws.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            // The job is called directly with null parameters rather than through the scheduler.
            Robolectric.setupService(FastPairJobService.class).onStartJob(null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Robolectric records the service start instead of running it; the recorded intent is
        // replayed to build the service.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("FastPairService started by the job", start);
        // create and then startCommand with flags 0 and start id 1, the calls the system would
        // make to start it.
        FastPairService service = Robolectric.buildService(FastPairService.class, start).create().startCommand(0, 1).get();
        // Runs the work the service posted to the main looper before the caller inspects the
        // service.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** The earbuds' case opens: an identify advert, then a pairing advert with the battery levels. */
    private BluetoothDevice openCaseOfNewEarbuds() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Every advert is delivered to all registered callbacks, so exactly one must exist or each
        // result would be handled more than once.
        assertEquals("one LE scan running", 1, shadowOf(scanner).getScanCallbacks().size());
        BluetoothDevice buds = adapter.getRemoteDevice("00:E0:4C:12:34:56");
        shadowOf(buds).setName(BUDS);
        // First advert: a one-byte payload under manufacturer id 93, the id the params carry.
        advertise(scanner, buds, 93, new byte[]{7});
        // The second payload is 17 bytes: the first 11 come from the literal, indices 12 to 14 are
        // set next, and indices 11, 15 and 16 stay zero.
        byte[] pair = new byte[17];
        System.arraycopy(new byte[]{7, 0x0F, 0, 1, 0, 0x00, (byte) 0xE0, 0x4C, 0x12, 0x34, 0x56}, 0, pair, 0, 11);
        pair[12] = (byte) 0xD0;
        pair[13] = (byte) 0xCB;
        pair[14] = 100;
        advertise(scanner, buds, 76, pair);
        // Runs the main-thread handling of both results, which starts the popup and updates the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();
        return buds;
    }

    /**
     * Builds raw advertising bytes as two AD structures, each a length byte counting its type byte
     * and payload, then parses them with ScanRecord.parseFromBytes. For the 12-byte name the first
     * structure is 13, 0x09, name; for the one-byte identify payload the second is 4, 0xFF, 93, 0,
     * 7.
     */
    private void advertise(BluetoothLeScanner scanner, BluetoothDevice device, int manufacturerId, byte[] data) {
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        byte[] name = BUDS.getBytes(StandardCharsets.UTF_8);
        adv.write(name.length + 1);
        adv.write(0x09);
        adv.write(name, 0, name.length);
        adv.write(data.length + 3);
        adv.write(0xFF);
        adv.write(manufacturerId & 0xFF);
        // write(int) keeps only the low 8 bits, so this writes the id's high byte; the id goes out
        // low byte first, which gives 0 for 93 and for 76.
        adv.write(manufacturerId >> 8);
        adv.write(data, 0, data.length);
        ScanRecord record = ScanRecord.parseFromBytes(adv.toByteArray());
        ScanResult result = new ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos());
        // Results go straight to every registered callback, so no filter set when the scan started
        // is applied.
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private Notification notification(int id) {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(nm).getNotification(id);
        assertNotNull("notification " + id, notification);
        return notification;
    }

    /**
     * Clears each static instance the Fast Pair stack keeps, along with the service's params, so
     * the next getInstance builds a fresh one; the reflective field names must match the library's
     * fields.
     */
    private static void resetSingletons() {
        FastPairManager.instance = null;
        ReflectionHelpers.setStaticField(JobSchedulerManager.class, "instance", null);
        ReflectionHelpers.setStaticField(RtkBluetoothManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(BluetoothProfileManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(FastPairSettingsHelper.class, "instance", null);
        FastPairService.setFastPairParams(null);
    }

    /** Whether the manager's connect thread waits in the given step for the earbuds' answer. */
    private static boolean waitingIn(String method) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(FastPairManager.class.getName()) && frame.getMethodName().equals(method)) {
                    return stack.length > 0 && stack[0].getMethodName().startsWith("wait");
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds; the pairing runs on its own thread. */
    private static void await(String what, BooleanSupplier condition) {
        // Ten-second wall-clock limit. Each pass idles the main looper so broadcasts and posted
        // callbacks get delivered, then sleeps 5 ms to let the pairing thread run.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle delivers what the other thread posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
