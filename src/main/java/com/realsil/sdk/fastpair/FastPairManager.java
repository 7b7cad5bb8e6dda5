/*
 * Tracks one Fast Pair headset found through Bluetooth advertisements and drives it through
 * bonding and profile connection, reporting progress through broadcasts, an ongoing notification
 * and callbacks. Advert data enters through processAdv, which tries the registered peripherals and
 * then a static parser; openCharge, pairNewDevice, closeCase and updateFastPairDeviceInfo then
 * decide whether the advert becomes the active device, and lastAdvTime throttles repeated adverts.
 * connect starts a worker thread that runs pairDevice, fetchUuids, connectHfp and connectA2dp in
 * that order. Each of those steps blocks on pairLock, uuidLock or connectionLock until the bond
 * callback, the UUID receiver, the profile callbacks or onPopupClosed wakes it, or until a timeout
 * passes. connectionState is shared by the worker thread and those callbacks, and
 * setConnectionState posts each value to the main thread for the ConnectionCallback.
 */
package com.realsil.sdk.fastpair;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.core.bluetooth.BluetoothProfileCallback;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.bluetooth.RtkBluetoothManager;
import com.realsil.sdk.core.bluetooth.RtkBluetoothManagerCallback;
import com.realsil.sdk.core.bluetooth.compat.BluetoothDeviceCompat;
import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.bluetooth.utils.BluetoothHelper;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.fastpair.keepalive.JobSchedulerManager;
import com.realsil.sdk.fastpair.profile.FastPairAdvProcessor;
import com.realsil.sdk.fastpair.profile.FastPairConstants;
import com.realsil.sdk.fastpair.profile.FastPairDeviceInfo;
import com.realsil.sdk.fastpair.profile.FastPairPeripheral;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Meant to be used as a process-wide singleton through getInstance; the constructor wires it to
 * the RTK Bluetooth and profile managers and to a UUID broadcast receiver, and destroy undoes that
 * wiring.
 */
public final class FastPairManager {
    /**
     * Channel id passed to showNotification for both the connected and the disconnected
     * notification, so the two share one channel.
     */
    public static final String CONNECTED_NOTIFICATION_CHANNEL_ID =
            "FastPairService";
    public static final String CONNECTED_NOTIFICATION_CHANNEL_NAME =
            "FastPairService";

    /**
     * Both notify and cancelConnectedNotification use this id, so each new connected or
     * disconnected notification replaces the previous one rather than stacking.
     */
    public static final int CONNECTED_NOTIFICATION_ID = 1113;
    /**
     * The 30 s duplicate throttle used in openCharge, closeCase and updateFastPairDeviceInfo.
     */
    public static final int MIN_ADV_INTERRUPT_TIME = 30000;

    /**
     * Values the worker thread and callbacks store in connectionState: BOND while pairDevice runs,
     * HFP or A2DP while a profile request is pending, then ERROR or COMPLETED.
     */
    public static final int CONNECTION_STATE_INIT = 0;
    public static final int CONNECTION_STATE_CONNECT_BOND = 1;
    public static final int CONNECTION_STATE_CONNECT_A2DP = 2;
    public static final int CONNECTION_STATE_CONNECT_HFP = 3;
    public static final int CONNECTION_STATE_CONNECT_ERROR = 4;
    public static final int CONNECTION_STATE_CONNECT_COMPLETED = 5;
    /**
     * Shares the value 0 with CONNECTION_STATE_INIT, so every comparison against DISCONNECTED,
     * such as the popup-closing checks in closeCase, also matches the initial state.
     */
    public static final int CONNECTION_STATE_DISCONNECTED = 0x00;

    public static final int STATE_IDLE_MASK = 0x00;

    /**
     * Service is in init.
     */
    public static final int STATE_INIT = 0x01;

    /**
     * Service is binding
     */
    public static final int STATE_INIT_BINDING_SERVICE = 0x02;

    /**
     * Service is connected
     */
    public static final int STATE_SERVICE_CONNECTED = 0x03;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    public static volatile FastPairManager instance;

    public NotificationManager notificationManager;
    public Context context;
    public FastPairManagerCallback callback;

    /**
     * Set to true by openCase, updateDurianDeviceInfo and updateFastPairDeviceInfo, and to false
     * by both closeCase methods; when case mode is enabled, isNeedShowPopup and isNeedClosePopup
     * depend on it.
     */
    public boolean caseOpened = false;
    /**
     * Set by onPopupClosed; while true, openCharge drops adverts that do not report the couple in
     * charging, and a couple-in-charging advert clears it.
     */
    public boolean cancelledByManual = false;
    /**
     * Also set by onPopupClosed; while true, openCharge drops duplicate adverts outright and
     * pairNewDevice widens its duplicate window from 5 s to 15 s. Any accepted advert clears it.
     */
    public boolean popupClosedByManual = false;

    /**
     * Wall-clock milliseconds of the last accepted advert; 0 means none yet, so the first
     * isAdvIntervalTimeout check always sees a very large gap.
     */
    public long lastAdvTime = 0;

    public InnerBroadcastReceiver receiver;

    public BluetoothAdapter bluetoothAdapter;
    public RtkBluetoothManager bluetoothManager;
    public BluetoothProfileManager profileManager;
    /**
     * activeDevice and primaryDeviceInfo describe the current headset; lastActiveDevice and
     * lastDeviceInfo hold the backup that reconnectOldDevice, getDeviceInfo and the duplicate
     * check in pairNewDevice fall back on.
     */
    public BluetoothDevice activeDevice;
    public BluetoothDevice lastActiveDevice;
    public FastPairDeviceInfo primaryDeviceInfo;
    public FastPairDeviceInfo lastDeviceInfo;
    public FastPairParams params;
    /**
     * Raw list of FastPairPeripheral objects, a CopyOnWriteArrayList so processAdv can iterate it
     * on a scan thread while registerPeripheral adds entries; order of registration is the order
     * processAdv tries them.
     */
    public List peripherals;
    /**
     * IDENTIFY adverts with their sender address filled in; processAdv accepts other adverts from
     * an identify-enabled peripheral only when their address appears here. initialize empties it.
     */
    public List identifyAdvList;
    /**
     * Woken by bluetoothManagerCallback on a bond result and by onPopupClosed; pairDevice waits on
     * it.
     */
    public final Object pairLock = new Object();
    /**
     * Woken by profileCallback while a profile request is pending and by onPopupClosed; connectHfp
     * and connectA2dp wait on it.
     */
    public final Object connectionLock = new Object();
    /**
     * Receives every state passed to setConnectionState, on the main thread; connect sets it and
     * onPopupClosed clears it.
     */
    public ConnectionCallback connectionCallback;
    public int connectionState = CONNECTION_STATE_INIT;
    /**
     * Woken by InnerBroadcastReceiver when the system reports fetched UUIDs; fetchUuids waits on
     * it for up to 5 s.
     */
    public Object uuidLock = new Object();

    /**
     * Creates the instance once under the class lock; the application context is stored so the
     * singleton never holds an activity, and the context passed on later calls is ignored.
     */
    public static FastPairManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FastPairManager.class) {
                if (instance == null) {
                    instance = new FastPairManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Builds default params, creates the lists and an empty primaryDeviceInfo, registers this
     * object with the RTK Bluetooth and profile managers, registers the UUID receiver and starts
     * the keep-alive job. profileCallback and bluetoothManagerCallback are field initializers,
     * which Java runs before this body even though they are declared later, so they are non-null
     * when registered here.
     */
    public FastPairManager(Context context) {
        this.context = context;
        params = new FastPairParams.Builder().build();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getDefaultAdapter returns null on hardware without Bluetooth; getRemoteDevice checks for
        // that and returns null instead of throwing.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        peripherals = new CopyOnWriteArrayList();

        identifyAdvList = new CopyOnWriteArrayList();

        primaryDeviceInfo = new FastPairDeviceInfo();

        if (bluetoothManager == null) {
            // The RTK manager must be initialised with a context before getInstance can return it.
            RtkBluetoothManager.initial(this.context);
            bluetoothManager = RtkBluetoothManager.getInstance();
        }

        if (bluetoothManager != null) {
            bluetoothManager.addManagerCallback(bluetoothManagerCallback);
        }

        if (profileManager == null) {
            BluetoothProfileManager.initial(this.context);
            profileManager = BluetoothProfileManager.getInstance();
        }

        if (profileManager != null) {
            profileManager.addManagerCallback(profileCallback);
        }

        registerReceiver();
        startJobScheduler();
    }

    /**
     * Sends an explicit broadcast, with the component set to the receiver class in this app's own
     * package, so the start request reaches that receiver instead of being an implicit broadcast.
     */
    public static synchronized void startFastPairService(Context context) {
        ZLogger.v("startFastPairService ...");
        Intent intent = new Intent();
        intent.setAction("rtk_ACTION_START_FAST_PAIR");
        intent.setComponent(new ComponentName(context.getPackageName(),
                "com.realsil.sdk.fastpair.keepalive.FastPairReceiver"));
        context.sendBroadcast(intent);
    }

    /**
     * Starts FastPairService in the foreground unless there is nothing to do. A running service is
     * restarted only when forceStart is true; a stopped service is not started on Android 12 or
     * later unless forceStart is true, because those versions refuse foreground starts from the
     * background. Example: not running, SDK 31, forceStart false means the method returns without
     * starting anything.
     */
    public static void startService(Context context, boolean forceStart) {
        if (Utils.isServiceRunning(context, "com.realsil.sdk.fastpair.FastPairService")) {
            ZLogger.v(String.format("%s is already running", "com.realsil.sdk.fastpair.FastPairService"));
            if (!forceStart) {
                return;
            }
        } else if (!forceStart && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
            ZLogger.d("Android 12 or higher can't start foreground services while running in the background");
            return;
        }
        ZLogger.v("start Foreground FastPair Service:" + forceStart);
        Intent intent = new Intent(context, FastPairService.class);
        // The service reads this extra to tell a forced start from a normal one.
        intent.putExtra("forceStart", forceStart);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Keeps at most one entry per equals value: an advert equal to a cached one is logged and
     * dropped, and a new one is appended.
     */
    public final void cacheIdentifyAdv(FastPairDeviceInfo deviceInfo) {
        if (!identifyAdvList.contains(deviceInfo)) {
            identifyAdvList.add(deviceInfo);
            ZLogger.v("accept new identify adv 1:" + deviceInfo.toString());
        } else {
            Iterator iterator = identifyAdvList.iterator();

            while (iterator.hasNext()) {
                FastPairDeviceInfo cachedInfo = (FastPairDeviceInfo) iterator.next();
                if (cachedInfo.equals(deviceInfo)) {
                    ZLogger.v("ignore duplicate identify adv:" + deviceInfo.toString());
                    return;
                }
            }
            ZLogger.v("accept new identify adv 2:" + deviceInfo.toString());
            identifyAdvList.add(deviceInfo);
        }
    }

    /**
     * Builds one line per cached identify advert, with the manufacturer id as four hex digits, the
     * protocol type, advert type and customer id as two hex digits, and the address bytes in hex;
     * for example, manufacturer id 93 prints as MI005D. Used only for logging.
     */
    public final String describeIdentifyAdvs() {
        StringBuilder builder = new StringBuilder();
        Iterator<FastPairDeviceInfo> iterator = identifyAdvList.iterator();
        while (iterator.hasNext()) {
            FastPairDeviceInfo deviceInfo = iterator.next();
            builder.append(String.format("\n\tMI%04XPT%02XAT%02XCI%02XBA%s", deviceInfo.getManufacturerId(),
                    deviceInfo.getProtocolType(), deviceInfo.getAdvType(), deviceInfo.getCustomerId(),
                    DataConverter.bytes2Hex(deviceInfo.getBdAddr())));
        }
        return builder.toString();
    }

    /**
     * Copies the references, not the objects, so after this the last-* fields point to the same
     * device and info objects as the active ones and see any later battery updates made through
     * primaryDeviceInfo.
     */
    public void backupHeadsetInfo() {
        this.lastDeviceInfo = this.primaryDeviceInfo;
        this.lastActiveDevice = this.activeDevice;
    }

    /**
     * Runs the whole connection sequence on a new thread because pairDevice, fetchUuids,
     * connectHfp and connectA2dp each block for seconds. A bond failure ends in ERROR; otherwise
     * HFP is tried first, then A2DP after a 500 ms pause, and the first success ends in COMPLETED.
     * setConnectionState passes each outcome to the ConnectionCallback and, on COMPLETED,
     * broadcasts the established action.
     */
    public final void connectInBackground(final BluetoothDevice device) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZLogger.v("connect to "+device.getAddress());
                if (!pairDevice(device)) {
                    ZLogger.w("create bond failed");
                    showDisconnectedNofication();
                    setConnectionState(CONNECTION_STATE_CONNECT_ERROR);
                    return;
                }
                // UUIDs are logged and refreshed by SDP after bonding so that the profile requests
                // below see the profiles the headset really offers.
                BluetoothDeviceCompat.dumpSupportedUuids(device);
                fetchUuids(device);
                if (connectHfp(device)) {
                    showConnectedNofication();
                    setConnectionState(CONNECTION_STATE_CONNECT_COMPLETED);
                    return;
                }
                // An interrupted sleep is only logged, and the A2DP attempt still goes ahead.
                try {
                    ZLogger.d(true, "create hfp failed, wait 500ms to create a2dp");
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    ZLogger.w(e.toString());
                }
                if (connectA2dp(device)) {
                    showConnectedNofication();
                    setConnectionState(CONNECTION_STATE_CONNECT_COMPLETED);
                } else {
                    ZLogger.w("connectA2dp failed");
                    showDisconnectedNofication();
                    setConnectionState(CONNECTION_STATE_CONNECT_ERROR);
                }
            }
        }).start();
    }

    /**
     * Removes whichever connected or disconnected notification is showing, since both use the same
     * id.
     */
    public void cancelConnectedNotification() {
        if (this.notificationManager != null) {
            this.notificationManager.cancel(CONNECTED_NOTIFICATION_ID);
        }
    }

    /**
     * Drops only the active device and its info; the last-* backup survives, so reconnectOldDevice
     * can still restore it. setConnectionState calls this on DISCONNECTED.
     */
    public boolean clearCache() {
        ZLogger.d("clear cache ...");
        this.activeDevice = null;
        this.primaryDeviceInfo = null;
        return true;
    }

    /**
     * Acts only while caseOpened is true. It records the case battery and charging flag, where
     * only the byte value 1 counts as charging, then clears caseOpened. The popup is closed only
     * in COMPLETED, DISCONNECTED (same value as INIT) or ERROR, so a close-case advert never
     * closes it while bonding or a profile request is in progress.
     */
    public void closeCase(byte rightBattery, byte leftBattery, byte caseBattery, byte charging) {
        if (!this.caseOpened) {
            return;
        }
        ZLogger.d(String.format(Locale.US, "close case: mConnectionState=0x%04X", this.connectionState));
        if (this.primaryDeviceInfo != null) {
            this.primaryDeviceInfo.setChargingBoxBattery(caseBattery);
            this.primaryDeviceInfo.setChargingBoxCharging(charging == (byte) 1);
            ZLogger.d(getDeviceInfo());
        }
        this.caseOpened = false;
        if (this.connectionState == CONNECTION_STATE_CONNECT_COMPLETED || this.connectionState == CONNECTION_STATE_DISCONNECTED || this.connectionState == CONNECTION_STATE_CONNECT_ERROR) {
            dispatchClosePopup();
        }
    }

    /**
     * Returns as soon as the worker thread starts; the outcome arrives later through the callback.
     * The callback is stored before the thread starts so that the first state change is delivered
     * to it. Returns false only when no active device is set.
     */
    public boolean connect(ConnectionCallback callback) {
        if (this.activeDevice == null) {
            ZLogger.w("No mBluetoothDevice exist");
            return false;
        }
        this.connectionCallback = callback;
        connectInBackground(this.activeDevice);
        return true;
    }

    /**
     * This blocks for up to 30 s and must run off the main thread. When the device is already
     * bonding, no new bond is created, but the method still waits for the result.
     */
    public final boolean pairDevice(BluetoothDevice device) {
        try {
            int bondState = device.getBondState();
            // An already bonded device returns at once without touching connectionState.
            if (bondState == BluetoothDevice.BOND_BONDED) {
                ZLogger.d("device already bonded");
                return true;
            } else if (bondState == BluetoothDevice.BOND_BONDING) {
                ZLogger.d("device already is bonding...");
                setConnectionState(CONNECTION_STATE_CONNECT_BOND);
            } else {
                ZLogger.d("pairing ..." + BluetoothHelper.dumpBluetoothDevice(device));
                setConnectionState(CONNECTION_STATE_CONNECT_BOND);
                if (!BluetoothDeviceCompat.createBond(device)) {
                    ZLogger.w("create bond failed");
                    return false;
                }
            }
            ZLogger.v(true, "wait pair result");
            // The wait ends when bluetoothManagerCallback reports BONDED or NONE while
            // connectionState is BOND, when onPopupClosed notifies, or after 30000 ms; the bond
            // state is then read again rather than trusted from the wake-up.
            synchronized (this.pairLock) {
                try {
                    this.pairLock.wait(30000);
                } catch (InterruptedException e) {
                    ZLogger.w(e.toString());
                }
            }
            bondState = device.getBondState();
            if (bondState == BluetoothDevice.BOND_BONDED) {
                ZLogger.d("bond success");
                return true;
            } else if (bondState == BluetoothDevice.BOND_NONE) {
                ZLogger.v("bond failed");
                return false;
            } else {
                ZLogger.w("create bond timeout, bondState=" + bondState);
                return true;
            }
        } catch (Exception e) {
            ZLogger.w(e.toString());
        }
        return false;
    }

    /**
     * Resets connectionState to INIT before calling onPopupClosed(false), so that method does not
     * see a connecting state: any blocked worker is woken, and if the headset is not connected the
     * primary cache is cleared. The popup-closed broadcast goes out before the manager callbacks
     * and the receiver are removed.
     */
    public void destroy() {
        this.callback = null;
        this.connectionState = CONNECTION_STATE_INIT;
        onPopupClosed(false);
        if (this.bluetoothManager != null) {
            this.bluetoothManager.removeManagerCallback(this.bluetoothManagerCallback);
        }
        if (this.profileManager != null) {
            this.profileManager.removeManagerCallback(this.profileCallback);
        }
        unregisterReceiver();
    }

    /**
     * Sends an implicit broadcast with no extras; whatever listens for the device-found action
     * decides how to react.
     */
    public void dispatchNewDeviceFound() {
        ZLogger.v("dispatchNewDeviceFound...");
        Intent intent = new Intent("rtk_ACTION_FAST_PAIR_DEVICE_FOUND");
        this.context.sendBroadcast(intent);
    }

    /**
     * Does nothing when the device is null or no FastPairManagerCallback is registered.
     */
    public final void dispatchDeviceRemoved(BluetoothDevice device) {
        if (device != null && this.callback != null) {
            ZLogger.d(String.format("dispatchDeviceRemoved:%s", device.getAddress()));
            this.callback.onDeviceRemoved(device);
        }
    }

    /**
     * Unlike clearCache, also drops the last-* backup, so nothing is left for reconnectOldDevice
     * to restore.
     */
    public boolean forget() {
        clearCache();
        this.lastDeviceInfo = null;
        this.lastActiveDevice = null;
        return true;
    }

    /**
     * Requests an SDP refresh when the cached UUIDs list an A2DP source profile but not all A2DP
     * sink UUIDs, or list no headset profile at all. After a successful request it waits up to
     * 5000 ms on uuidLock for InnerBroadcastReceiver, then logs the refreshed UUIDs. If the
     * request cannot be started, only a warning is logged and the connection goes on with the old
     * UUIDs.
     */
    public final void fetchUuids(BluetoothDevice device) {
        boolean needFetch;
        ParcelUuid[] uuids = device.getUuids();
        if (BluetoothUuidCompat.containsAnyUuid(uuids, BluetoothUuidCompat.A2DP_SRC_PROFILE_UUIDS) && !BluetoothUuidCompat.containsAllUuids(uuids, BluetoothUuidCompat.A2DP_SINK_PROFILE_UUIDS)) {
            ZLogger.w("Remote does not have A2dp Sink UUID");
            needFetch = true;
        } else {
            needFetch = false;
        }
        if (!BluetoothUuidCompat.containsAnyUuid(uuids, BluetoothUuidCompat.HEADSET_PROFILE_UUIDS)) {
            ZLogger.w("Remote does not have Headset UUID");
            needFetch = true;
        }
        if (!needFetch) {
            return;
        }
        ZLogger.d("fetchUuidsWithSdp...");
        if (device.fetchUuidsWithSdp()) {
            synchronized (this.uuidLock) {
                try {
                    this.uuidLock.wait(5000);
                } catch (InterruptedException e) {
                    ZLogger.w(e.toString());
                }
            }
            BluetoothDeviceCompat.dumpSupportedUuids(device);
            return;
        }
        ZLogger.w("fetchUuidsWithSdp failed");
    }

    public BluetoothDevice getActiveBluetoothDevice() {
        return this.activeDevice;
    }

    /**
     * Builds a multi-line diagnostic string for the logs. The backup info is included only when
     * primaryDeviceInfo is null, so at most one of the two info lines appears.
     */
    public String getDeviceInfo() {
        String string = String.format("isActiveHeadsetExisted=%b, isPrimaryHeadsetPaired=%b, isPrimaryConnected=%b\n", isActiveHeadsetExisted(), isActiveHeadsetPaired(), isActiveDeviceConnected()) + String.format(Locale.US, "case:%b\n", this.caseOpened);
        if (this.activeDevice != null) {
            string = string + String.format(Locale.US, "activeBluetoothDevice:%s, bondState=%d\n", this.activeDevice.getAddress(), this.activeDevice.getBondState());
        }
        if (this.primaryDeviceInfo != null) {
            string = string + String.format("fastPairDeviceInfo:%s\n", this.primaryDeviceInfo.toString());
        } else if (this.lastDeviceInfo != null) {
            string = string + String.format("lastFastPairDeviceInfo:%s\n", this.lastDeviceInfo.toString());
        }
        return string;
    }

    public FastPairDeviceInfo getFastPairDeviceInfo() {
        return this.primaryDeviceInfo;
    }

    /**
     * Lazily restores default params if they were set to null, so the many getParams callers never
     * see null.
     */
    public FastPairParams getParams() {
        if (this.params == null) {
            this.params = new FastPairParams.Builder().build();
        }
        return this.params;
    }

    /**
     * Returns an empty string rather than null when no active device exists; getName itself can
     * still return null.
     */
    public String getPrimaryHeadsetName() {
        if (this.activeDevice == null) {
            ZLogger.w("no mBluetoothDevice exist");
            return "";
        }
        return this.activeDevice.getName();
    }

    /**
     * Copies the debug flags into FastPairPeripheral, hands the params to FastPairService, and
     * empties both the identify cache and the peripheral list, so peripherals have to be
     * registered again after every call. The broadcast tells listeners that the params changed and
     * that scanning is enabled.
     */
    public boolean initialize(FastPairParams params) {
        this.params = params;
        FastPairPeripheral.DBG = params.isDebugEnabled();
        FastPairPeripheral.VDBG = RtkCore.VDBG;
        FastPairService.setFastPairParams(params);
        this.identifyAdvList.clear();
        this.peripherals.clear();

        Intent intent = new Intent("rtk_ACTION_FAST_PAIR_PARAMS_UPDATED");
        intent.putExtra("scanEnabled", true);
        this.context.sendBroadcast(intent);
        return true;
    }

    public boolean isActiveDeviceConnected() {
        return isDeviceConnected(this.activeDevice);
    }

    public boolean isActiveHeadset(BluetoothDevice device) {
        return this.activeDevice != null && this.activeDevice.equals(device);
    }

    public boolean isActiveHeadsetExisted() {
        return this.activeDevice != null;
    }

    public boolean isActiveHeadsetPaired() {
        return isDevicePaired(this.activeDevice);
    }

    /**
     * Uses the BluetoothProfileManager singleton directly rather than the profileManager field,
     * and logs the address in the formatted form that BluetoothHelper.formatAddress produces.
     */
    public boolean isDeviceConnected(BluetoothDevice device) {
        if (device == null) {
            ZLogger.d("no activeBluetoothDevice exist");
            return false;
        }
        // Any connected signal counts.
        int hfpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.HEADSET, device);
        int a2dpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, device);
        boolean connected = BluetoothDeviceCompat.isConnected(device);
        ZLogger.v(String.format(Locale.US, "%s, connected=%b, hfpState= %d,a2dpState= %d",
                BluetoothHelper.formatAddress(device.getAddress(), true), connected, hfpState, a2dpState));
        return connected || BluetoothProfile.STATE_CONNECTED == hfpState || BluetoothProfile.STATE_CONNECTED == a2dpState;
    }

    /**
     * Only BOND_BONDED counts; a device that is still bonding is reported as not paired.
     */
    public boolean isDevicePaired(BluetoothDevice device) {
        if (device == null) {
            ZLogger.d("no device exist");
            return false;
        }
        ZLogger.v("bond state: " + device.getBondState());
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * Compares the raw address bytes stored in primaryDeviceInfo with the device address converted
     * by Utils.convertAddress; true means this device is already the primary.
     */
    public boolean isDurianDeviceExist(BluetoothDevice device) {
        if (this.primaryDeviceInfo == null) {
            return false;
        }
        if (Arrays.equals(this.primaryDeviceInfo.getBdAddr(), Utils.convertAddress(device.getAddress()))) {
            ZLogger.d("duplicate device");
            return true;
        }
        return false;
    }

    public boolean isHeadsetPaired() {
        return Utils.isInPairedList(this.activeDevice);
    }

    public boolean isLastActiveHeadset(BluetoothDevice device) {
        return this.lastActiveDevice != null && this.lastActiveDevice.equals(device);
    }

    /**
     * In case mode the popup should close only when there is no active device and the case is
     * closed; otherwise only when there is no active device. Example: case mode on, active device
     * present, case closed gives false here and also false from isNeedShowPopup.
     */
    public boolean isNeedClosePopup() {
        if (getParams().isCaseEnabled()) {
            return !isActiveHeadsetExisted() && !this.caseOpened;
        }
        return !isActiveHeadsetExisted();
    }

    /**
     * In case mode the popup should show only when both an active device exists and the case is
     * open; otherwise an active device alone is enough.
     */
    public boolean isNeedShowPopup() {
        if (getParams().isCaseEnabled()) {
            return isActiveHeadsetExisted() && this.caseOpened;
        } else {
            return isActiveHeadsetExisted();
        }
    }

    public boolean isPrimaryPairedAndConnected() {
        return isPrimaryPairedAndConnected(this.activeDevice);
    }

    public boolean ismCaseOpened() {
        return this.caseOpened;
    }

    /**
     * Clears the connection callback first, so later state changes from the worker are not
     * reported, and records whether the user closed the popup. Waking pairLock and connectionLock
     * makes a blocked worker stop waiting and go straight to its state checks. When the headset is
     * not connected, the cache is kept while bonding or connecting; otherwise it is cleared only
     * for a non-manual close. The broadcast re-enables scanning.
     */
    public synchronized void onPopupClosed(boolean executeDisconnect) {
        ZLogger.v(String.format("onPopupClosed:canceledByManual=%b", executeDisconnect));
        this.connectionCallback = null;
        this.popupClosedByManual = executeDisconnect;
        this.cancelledByManual = executeDisconnect;
        synchronized (this.pairLock) {
            this.pairLock.notifyAll();
        }
        synchronized (this.connectionLock) {
            this.connectionLock.notifyAll();
        }
        if (!isActiveDeviceConnected()) {
            if (this.connectionState == CONNECTION_STATE_CONNECT_BOND || this.connectionState == CONNECTION_STATE_CONNECT_A2DP || this.connectionState == CONNECTION_STATE_CONNECT_HFP) {
                ZLogger.d("connecting... , should not clean primary or secondary cache device ");
            } else if (!executeDisconnect) {
                ZLogger.d("clean active primary and secondary cache info");
                // setPrimaryDevice with null clears activeDevice and primaryDeviceInfo;
                // setSecondaryDevice with null info changes nothing.
                setPrimaryDevice(null, null);
                setSecondaryDevice(null, null);
            }
        }
        if (this.context != null) {
            ZLogger.d("popup closed");
            Intent intent = new Intent("rtk_ACTION_FAST_PAIR_POPUP_CLOSED");
            intent.putExtra("scanEnabled", true);
            this.context.sendBroadcast(intent);
        }
    }

    /**
     * Requires an active device, whose info receives all three battery bytes and a charging flag
     * true only for byte 1. Returns false and leaves caseOpened unchanged when no device is
     * active.
     */
    public boolean openCase(byte rightBattery, byte leftBattery, byte caseBattery, byte charging) {
        if (isActiveHeadsetExisted()) {
            ZLogger.d("open case");
            this.caseOpened = true;
            this.primaryDeviceInfo.setLeftBudBattery(leftBattery);
            this.primaryDeviceInfo.setRightBudBattery(rightBattery);
            this.primaryDeviceInfo.setChargingBoxBattery(caseBattery);
            this.primaryDeviceInfo.setChargingBoxCharging(charging == (byte) 1);
            ZLogger.d(getDeviceInfo());
            return true;
        }
        ZLogger.d("ignore open case adv, no primary headset exist");
        return false;
    }

    /**
     * Decides whether a DURIAN advert becomes the active device. With no active device, a CONNECT
     * advert from a paired but disconnected device is dropped. With a different active device, the
     * advert is dropped if that device is connected, or if the sender is unpaired while the popup
     * activity runs. Duplicates of primaryDeviceInfo are dropped after a manual close or within 30
     * s; example: a duplicate 10000 ms after the last accept fails the 30000 ms check, and one at
     * 31000 ms passes.
     */
    public boolean openCharge(BluetoothDevice device, FastPairDeviceInfo deviceInfo) {
        if (deviceInfo.getProtocolType() != FastPairConstants.ProtocolType.DURIAN) {
            return false;
        }
        if (this.activeDevice == null) {
            if (deviceInfo.getAdvType() == FastPairConstants.AdvType.CONNECT) {
                if (isDevicePaired(device)) {
                    if (isDeviceConnected(device)) {
                        ZLogger.v("new device connected, pending to refresh");
                    } else {
                        ZLogger.v("ignore new connect adv when disconnected");
                        return false;
                    }
                } else {
                    ZLogger.v("new device not paired, pending to pair");
                }
            }
        } else if (!this.activeDevice.equals(device)) {
            if (isActiveDeviceConnected()) {
                ZLogger.d(String.format("conflict with connected device : %s", this.activeDevice.getAddress()));
                return false;
            } else if (!isDevicePaired(device)) {
                if (Utils.isActivityRunning(this.context, getParams().getActiveClassName())) {
                    ZLogger.d(String.format("popup already started, ignore non-paired adv : %s, conflict with %s\n%s", device.getAddress(), this.activeDevice.getAddress(), deviceInfo.toString()));
                    return false;
                }
            }
        }
        if (this.primaryDeviceInfo != null) {
            if (this.primaryDeviceInfo.isDuplicate(deviceInfo)) {
                if (this.popupClosedByManual) {
                    ZLogger.w("ignore duplicate adv when popupClosedByManual is true");
                    return false;
                } else if (!isAdvIntervalTimeout(MIN_ADV_INTERRUPT_TIME)) {
                    return false;
                } else {
                    ZLogger.v("connect adv interval timeout");
                }
            }
            // A couple-in-charging advert lifts a manual cancel; any other advert is dropped while
            // cancelledByManual is set.
            if (deviceInfo.isCoupleInCharging()) {
                this.cancelledByManual = false;
            } else if (this.cancelledByManual) {
                ZLogger.d("ignore solo couple adv after cancel by manual: " + deviceInfo.toString());
                return false;
            }
        } else {
            ZLogger.v("accept new connect adv");
        }
        // Accepting an advert also marks the case as open and clears popupClosedByManual; the
        // timestamp then starts the throttle window for the next duplicate.
        updateDurianDeviceInfo(device, deviceInfo);
        this.popupClosedByManual = false;
        this.lastAdvTime = Calendar.getInstance().getTimeInMillis();
        ZLogger.v("update lastAdvTime = " + this.lastAdvTime);
        return true;
    }

    /**
     * With no active device the advert is accepted at once, without any duplicate check. Otherwise
     * it is dropped when the same device is already connected, when a different active device is
     * connected, or when the popup activity is running. Duplicates of primaryDeviceInfo, or of
     * lastDeviceInfo when there is no primary, are dropped within 5000 ms, or within 15000 ms
     * after a manual close; example: manual close and a duplicate 10000 ms later gives 10000 not
     * greater than 15000, so the advert is dropped.
     */
    public boolean pairNewDevice(BluetoothDevice device, FastPairDeviceInfo deviceInfo) {
        if (deviceInfo.getProtocolType() != FastPairConstants.ProtocolType.DURIAN) {
            return false;
        }
        if (this.activeDevice == null) {
            this.popupClosedByManual = false;
            this.lastAdvTime = Calendar.getInstance().getTimeInMillis();
            ZLogger.v("accept a new pair adv, update lastAdvTime = " + this.lastAdvTime);
            return updateDurianDeviceInfo(device, deviceInfo);
        } else if (this.activeDevice.equals(device)) {
            if (isActiveDeviceConnected()) {
                ZLogger.v(String.format("device %s already connected, ignore pair adv:%s", this.activeDevice.getAddress(), deviceInfo.toString()));
                return false;
            }
        } else if (isActiveDeviceConnected()) {
            ZLogger.v(String.format("conflict with %s, ignore new device adv:%s", this.activeDevice.getAddress(), deviceInfo.toString()));
            return false;
        } else if (Utils.isActivityRunning(this.context, getParams().getActiveClassName())) {
            ZLogger.v(String.format("%s popup already started, ignore new device adv:%s", this.activeDevice.getAddress(), deviceInfo.toString()));
            return false;
        }
        if (this.primaryDeviceInfo != null) {
            if (this.primaryDeviceInfo.isDuplicate(deviceInfo)) {
                if (!isAdvIntervalTimeout(this.popupClosedByManual ? 15000 : 5000)) {
                    ZLogger.d(String.format(Locale.US, "ignore duplicate active adv: %s", deviceInfo.toString()));
                    return false;
                } else {
                    ZLogger.v("new device, adv interval timeout");
                }
            } else {
                ZLogger.v("new device");
            }
        } else if (this.lastDeviceInfo != null) {
            if (this.lastDeviceInfo.isDuplicate(deviceInfo)) {
                if (!isAdvIntervalTimeout(this.popupClosedByManual ? 15000 : 5000)) {
                    ZLogger.d(String.format(Locale.US, "ignore duplicate previous adv: %s", deviceInfo.toString()));
                    return false;
                } else {
                    ZLogger.v("new device, adv interval timeout");
                }
            } else {
                ZLogger.v("new device");
            }
        } else {
            ZLogger.v("no cache device info exist");
        }
        this.popupClosedByManual = false;
        this.lastAdvTime = Calendar.getInstance().getTimeInMillis();
        ZLogger.v("update lastAdvTime = " + this.lastAdvTime);
        return updateDurianDeviceInfo(device, deviceInfo);
    }

    /**
     * Registered peripherals are tried in order and the first non-null result wins; only when none
     * matches does the static FastPairAdvProcessor parse the record with scanType. For DURIAN
     * adverts, IDENTIFY results get the sender address and are cached, and other types from an
     * identify-enabled peripheral pass only when a cached identify advert has the same address;
     * otherwise null is returned without trying the static parser. Example: after an IDENTIFY from
     * one address, a CONNECT advert from that address is returned, and one from another address
     * gives null.
     */
    public FastPairDeviceInfo processAdv(BluetoothDevice device, SpecScanRecord scanRecord, int scanType) {
        if (this.peripherals != null) {
            Iterator iterator = this.peripherals.iterator();
            while (iterator.hasNext()) {
                FastPairPeripheral peripheral = (FastPairPeripheral) iterator.next();
                FastPairDeviceInfo fastPairDeviceInfo = peripheral.processAdv(scanRecord);
                if (fastPairDeviceInfo != null) {
                    ZLogger.v("peripheral matched:" + peripheral.toString());
                    if (fastPairDeviceInfo.getProtocolType() == FastPairConstants.ProtocolType.DURIAN) {
                        if (fastPairDeviceInfo.getAdvType() == FastPairConstants.AdvType.IDENTIFY) {
                            fastPairDeviceInfo.setBdAddr(Utils.convertAddress(device.getAddress()));
                            cacheIdentifyAdv(fastPairDeviceInfo);
                        } else if (peripheral.isIdentifyAdvEnabled()) {
                            if (this.identifyAdvList.size() > 0) {
                                boolean accepted = false;
                                Iterator iterator2 = this.identifyAdvList.iterator();
                                while (iterator2.hasNext()) {
                                    FastPairDeviceInfo identifyAdv = (FastPairDeviceInfo) iterator2.next();
                                    // True only when the cached address is non-null and
                                    // byte-for-byte equal to the sender's converted address.
                                    if (!(identifyAdv.getBdAddr() == null || !Arrays.equals(identifyAdv.getBdAddr(), Utils.convertAddress(device.getAddress())))) {
                                        accepted = true;
                                        break;
                                    }
                                }
                                if (accepted) {
                                    ZLogger.d("find expected adv");
                                    return fastPairDeviceInfo;
                                }
                                ZLogger.v("conflict with identify adv: " + describeIdentifyAdvs());
                            } else {
                                ZLogger.v("no identify adv found");
                            }
                            return null;
                        }
                    }
                    return fastPairDeviceInfo;
                }
            }
        }
        FastPairDeviceInfo deviceInfo = FastPairAdvProcessor.processAdv(scanRecord, scanType);
        if (deviceInfo != null) {
            ZLogger.v("peripheral matched:" + scanType);
        }
        return deviceInfo;
    }

    /**
     * Restores the backup info as the primary; setPrimaryDevice resolves activeDevice from the
     * address stored in that info, not from the device argument, and a null backup clears the
     * active device.
     */
    public void reconnectOldDevice(BluetoothDevice device) {
        setPrimaryDevice(device, this.lastDeviceInfo);
        setSecondaryDevice(device, this.lastDeviceInfo);
    }

    /**
     * This broadcast and the one in refreshConnectionInfo use different actions, so each reaches a
     * different listener.
     */
    public void refreshConnectInfo() {
        ZLogger.v("refreshConnectInfo...");
        Intent intent = new Intent("rtk_ACTION_FAST_PAIR_REFRESH_CONNECT_INFO");
        this.context.sendBroadcast(intent);
    }

    public void refreshConnectionInfo() {
        ZLogger.v("refreshConnectionInfo...");
        Intent intent = new Intent("rtk_ACTION_FAST_PAIR_REFRESH_CONNECTION_INFO");
        this.context.sendBroadcast(intent);
    }

    /**
     * Holds one callback; registering another replaces the first.
     */
    public void registerCallback(FastPairManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * The contains check uses equals, so registering the same peripheral twice leaves one entry.
     */
    public void registerPeripheral(FastPairPeripheral peripheral) {
        if (!this.peripherals.contains(peripheral)) {
            this.peripherals.add(peripheral);
        }
    }

    /**
     * The previous primary moves into lastDeviceInfo, and activeDevice is looked up from the
     * info's address, so it becomes null when the address is invalid or no adapter exists. A null
     * info clears the active device.
     */
    public void setPrimaryDevice(BluetoothDevice device, FastPairDeviceInfo deviceInfo) {
        this.lastDeviceInfo = this.primaryDeviceInfo;
        this.primaryDeviceInfo = deviceInfo;
        if (this.primaryDeviceInfo == null) {
            ZLogger.v("clean primary device");
            this.activeDevice = null;
        } else {
            ZLogger.d("update primary device, " + this.primaryDeviceInfo.toString());
            backupHeadsetInfo();
            this.activeDevice = getRemoteDevice(this.primaryDeviceInfo.getBdAddr());
        }
        ZLogger.v(getDeviceInfo());
    }

    /**
     * Copies only the right bud battery into primaryDeviceInfo, which must be non-null whenever
     * deviceInfo is non-null.
     */
    public void setSecondaryDevice(BluetoothDevice device, FastPairDeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            ZLogger.i("update secondary device, " + deviceInfo.toString());
            this.primaryDeviceInfo.setRightBudBattery(deviceInfo.getRightBudBattery());
        }
    }

    /**
     * Does nothing unless connected notifications are enabled in params. Chip type 2 uses the
     * stereo format with the left bud battery only; every other type shows left and right
     * batteries. Missing info shows 0.
     */
    public void showConnectedNofication() {
        if (getParams().isConnectedNotification()) {
            ZLogger.d("show connection notification");
            int type = getParams().getChipType();
            String title;
            if (type == 2) {
                title = this.context.getString(R.string.rtk_fastpair_notification_text_connected);
                showNotification(CONNECTED_NOTIFICATION_CHANNEL_ID, CONNECTED_NOTIFICATION_CHANNEL_NAME, title,
                        this.context.getString(R.string.rtk_fastpair_notification_stereo_battery_format,
                                this.primaryDeviceInfo != null ? this.primaryDeviceInfo.getLeftBudBattery() : 0));
                return;
            } else {
                title = this.context.getString(R.string.rtk_fastpair_notification_text_connected);
                showNotification(CONNECTED_NOTIFICATION_CHANNEL_ID, CONNECTED_NOTIFICATION_CHANNEL_NAME, title,
                        this.context.getString(R.string.rtk_fastpair_notification_battery_format,
                                this.primaryDeviceInfo != null ? this.primaryDeviceInfo.getLeftBudBattery() : 0,
                                this.primaryDeviceInfo != null ? this.primaryDeviceInfo.getRightBudBattery() : 0));
                return;
            }
        }
    }

    /**
     * The hint line asks the user to open the case in case mode and to open the headset otherwise.
     */
    public void showDisconnectedNofication() {
        if (getParams().isConnectedNotification()) {
            ZLogger.v("show disconnection notification");
            if (getParams().isCaseEnabled()) {
                showNotification(CONNECTED_NOTIFICATION_CHANNEL_ID, CONNECTED_NOTIFICATION_CHANNEL_NAME, this.context.getString(R.string.rtk_fastpair_notification_text_disconnected), this.context.getString(R.string.rtk_fastpair_tip_open_case));
                return;
            } else {
                showNotification(CONNECTED_NOTIFICATION_CHANNEL_ID, CONNECTED_NOTIFICATION_CHANNEL_NAME, this.context.getString(R.string.rtk_fastpair_notification_text_disconnected), this.context.getString(R.string.rtk_fastpair_tip_open_headset));
                return;
            }
        }
    }

    public void unRegisterCallback() {
        this.callback = null;
    }

    /**
     * Marks the case as open and takes the caller's device as active without checking it against
     * the address inside deviceInfo. It returns true every time, so callers return that true to
     * report an accepted advert.
     */
    public boolean updateDurianDeviceInfo(BluetoothDevice device, FastPairDeviceInfo deviceInfo) {
        this.caseOpened = true;
        this.lastDeviceInfo = this.primaryDeviceInfo;
        this.primaryDeviceInfo = deviceInfo;
        this.activeDevice = device;
        backupHeadsetInfo();
        ZLogger.d(String.format("updateDurianDeviceInfo %s", this.primaryDeviceInfo.toString()));
        return true;
    }

    /**
     * Rejects adverts whose address the adapter cannot resolve and adverts from the secondary bud,
     * and throttles duplicates of the primary to one per 30000 ms. Unlike updateDurianDeviceInfo,
     * it does not first move the old primary into lastDeviceInfo; backupHeadsetInfo then points
     * the backup at the new values.
     */
    public boolean updateFastPairDeviceInfo(BluetoothDevice device, FastPairDeviceInfo deviceInfo) {
        if (getRemoteDevice(deviceInfo.getBdAddr()) == null) {
            ZLogger.d("invalid bluetooth device:" + DataConverter.bytes2Hex(deviceInfo.getBdAddr()));
            return false;
        } else if (deviceInfo.getRole() == FastPairDeviceInfo.BUD_ROLE_SECONDARY) {
            ZLogger.d("ignore secondary advertising: \n" + deviceInfo.toString());
            return false;
        } else {
            if (this.primaryDeviceInfo != null) {
                if (this.primaryDeviceInfo.isDuplicate(deviceInfo)) {
                    if (!isAdvIntervalTimeout(MIN_ADV_INTERRUPT_TIME)) {
                        return false;
                    }
                    ZLogger.v("adv interval timeout");
                }
            }
        }
        this.lastAdvTime = Calendar.getInstance().getTimeInMillis();
        ZLogger.v("update lastAdvTime = " + this.lastAdvTime);
        this.caseOpened = true;
        this.primaryDeviceInfo = deviceInfo;
        this.activeDevice = device;
        backupHeadsetInfo();
        ZLogger.d(String.format("updateFastPairDeviceInfo %s", this.primaryDeviceInfo.toString()));
        return true;
    }

    /**
     * Called after each profile wait, so an HFP attempt also counts as a success when A2DP
     * connected in the meantime, and the reverse for an A2DP attempt.
     */
    public boolean isPrimaryPairedAndConnected(BluetoothDevice device) {
        if (device == null) {
            ZLogger.d("no activeBluetoothDevice exist");
            return false;
        }
        int bondState = device.getBondState();
        int hfpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.HEADSET, device);
        int a2dpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, device);
        ZLogger.d(String.format(Locale.US, "%s bondState=%d, hfpState= %d,a2dpState= %d",
                device.getAddress(), bondState, hfpState, a2dpState));
        // The device must be bonded and have at least one profile connected.
        return BluetoothDevice.BOND_BONDED == bondState && (BluetoothProfile.STATE_CONNECTED == hfpState || BluetoothProfile.STATE_CONNECTED == a2dpState);
    }

    /**
     * Delegates to JobSchedulerManager, which is created from the stored context.
     */
    public void startJobScheduler() {
        JobSchedulerManager.getInstance(this.context).startJobScheduler();
    }

    /**
     * Behaves exactly like forget(): it clears both the active and the backup device.
     */
    public boolean forget(BluetoothDevice device) {
        clearCache();
        this.lastDeviceInfo = null;
        this.lastActiveDevice = null;
        return true;
    }

    /**
     * This blocks for up to 30 s. An HFP attempt already in progress is not restarted; this method
     * only waits for it.
     */
    public final boolean connectHfp(BluetoothDevice device) {
        int hfpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.HEADSET, device);
        ZLogger.d("hfpState = " + hfpState);
        if (BluetoothProfile.STATE_CONNECTED == hfpState) {
            ZLogger.d("HFP already connected");
            return true;
        }
        if (BluetoothProfile.STATE_CONNECTING == hfpState) {
            ZLogger.d("HFP already connecting...");
        } else {
            // The state is set before the request so that profileCallback treats the coming HFP
            // events as wake-ups for this wait instead of as final results.
            setConnectionState(CONNECTION_STATE_CONNECT_HFP);
            // The HFP request takes the address string, while connectA2dp passes the device
            // object.
            if (!BluetoothProfileManager.getInstance().connectHfpAg(device.getAddress())) {
                ZLogger.w("connectHfp failed");
                return false;
            }
        }
        // The wait does not loop; a single notify from profileCallback or onPopupClosed, or 30000
        // ms passing, leads straight to the checks below.
        synchronized (this.connectionLock) {
            try {
                this.connectionLock.wait(30000);
            } catch (InterruptedException e) {
                ZLogger.w(e.toString());
            }
        }
        if (isPrimaryPairedAndConnected(device)) {
            return true;
        }
        // Reached only when neither profile counts as connected, so success here needs HFP
        // connected on a device that is not bonded.
        hfpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.HEADSET, device);
        if (BluetoothProfile.STATE_CONNECTED != hfpState) {
            ZLogger.w("connectHfp timeout, hfpState=" + hfpState);
            return false;
        }
        ZLogger.d("connect Hfp success");
        return true;
    }

    /**
     * Returns true when strictly more than time ms have passed since lastAdvTime, and then moves
     * lastAdvTime to now. A clock set backwards resets lastAdvTime to 0, which makes the gap
     * large. Example: last 100000, now 135000, time 30000 gives 35000 > 30000, true, and last
     * becomes 135000; exactly 30000 ms gives false.
     */
    public final boolean isAdvIntervalTimeout(long time) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime < this.lastAdvTime) {
            this.lastAdvTime = 0;
            ZLogger.v("reset lastAdvTime = " + this.lastAdvTime);
        }
        long timeout = currentTime - this.lastAdvTime;
        boolean isTimeout = timeout > time;
        if (isTimeout) {
            this.lastAdvTime = currentTime;
            ZLogger.d(String.format(Locale.US, "adv timeout=%d, update lastAdvTime =%d ", timeout, this.lastAdvTime));
        } else {
            ZLogger.v(true, "adv interval =" + timeout);
        }
        return isTimeout;
    }

    /**
     * Non-DURIAN adverts close the case with no other checks and no timestamp. With no active
     * device the case closes and lastAdvTime is stamped. For the active device, a duplicate of the
     * primary within 30000 ms is ignored. Adverts from any other device are ignored. In every
     * closing path the popup is dismissed only in COMPLETED, DISCONNECTED/INIT or ERROR.
     */
    public void closeCase(BluetoothDevice device, FastPairDeviceInfo deviceInfo) {
        if (deviceInfo.getProtocolType() != FastPairConstants.ProtocolType.DURIAN) {
            ZLogger.d(String.format(Locale.US, "close case: mConnectionState=0x%04X", this.connectionState));
            this.caseOpened = false;
            if (this.connectionState == CONNECTION_STATE_CONNECT_COMPLETED || this.connectionState == CONNECTION_STATE_DISCONNECTED || this.connectionState == CONNECTION_STATE_CONNECT_ERROR) {
                dispatchClosePopup();
            }
        } else if (this.activeDevice == null) {
            ZLogger.d(String.format(Locale.US, "close case: mConnectionState=0x%04X", this.connectionState));
            this.caseOpened = false;
            if (this.connectionState == CONNECTION_STATE_CONNECT_COMPLETED || this.connectionState == CONNECTION_STATE_DISCONNECTED || this.connectionState == CONNECTION_STATE_CONNECT_ERROR) {
                dispatchClosePopup();
            }
            this.popupClosedByManual = false;
            this.lastAdvTime = Calendar.getInstance().getTimeInMillis();
            ZLogger.v("update lastAdvTime = " + this.lastAdvTime);
        } else if (this.activeDevice.equals(device)) {
            if (this.primaryDeviceInfo != null && this.primaryDeviceInfo.isDuplicate(deviceInfo)) {
                if (!isAdvIntervalTimeout(MIN_ADV_INTERRUPT_TIME)) {
                    return;
                }
                ZLogger.v("adv interval timeout");
            }
            this.caseOpened = false;
            if (this.connectionState == CONNECTION_STATE_CONNECT_COMPLETED || this.connectionState == CONNECTION_STATE_DISCONNECTED || this.connectionState == CONNECTION_STATE_CONNECT_ERROR) {
                dispatchClosePopup();
            }
            this.popupClosedByManual = false;
            this.lastAdvTime = Calendar.getInstance().getTimeInMillis();
            ZLogger.v("update lastAdvTime = " + this.lastAdvTime);
        } else {
            ZLogger.v("conflict with active device, ignore close case adv");
        }
    }

    /**
     * The popup window listens for this action and closes itself.
     */
    public final void dispatchClosePopup() {
        ZLogger.v("dispatch2ClosePopup");
        Intent intent = new Intent("rtk_ACTION_FAST_PAIR_CLOSE_CONNECT_WIN");
        this.context.sendBroadcast(intent);
    }

    /**
     * Any exception from the adapter, including the IllegalArgumentException it throws for an
     * invalid address, is logged and turned into null, so callers treat null as an invalid
     * address.
     */
    public final BluetoothDevice getRemoteDevice(byte[] address) {
        if (this.bluetoothAdapter == null) {
            return null;
        }
        try {
            ZLogger.v("getRemoteDevice:" + DataConverter.bytes2Hex(address));
            return this.bluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            ZLogger.e(e.toString());
            return null;
        }
    }

    /**
     * Listens only for the UUID action that completes fetchUuidsWithSdp. From API 33 the export
     * flag is passed, and RECEIVER_NOT_EXPORTED limits delivery to the system and this app.
     */
    public final void registerReceiver() {
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction("android.bluetooth.device.action.UUID");
        this.receiver = new InnerBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this.receiver, receiverFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this.receiver, receiverFilter);
        }
    }

    /**
     * Mirrors connectHfp for A2DP: returns at once if already connected, waits on a connection
     * already in progress, and otherwise sets the A2DP state and requests the connection before
     * waiting up to 30000 ms on connectionLock.
     */
    public final boolean connectA2dp(BluetoothDevice device) {
        int a2dpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, device);
        ZLogger.d("a2dpState = " + a2dpState);
        if (BluetoothProfile.STATE_CONNECTED == a2dpState) {
            ZLogger.d("A2DP already connected");
            return true;
        }
        if (BluetoothProfile.STATE_CONNECTING == a2dpState) {
            ZLogger.d("A2DP already connecting...");
        } else {
            // The state must be A2DP before the request so that profileCallback only wakes this
            // wait for the coming events.
            setConnectionState(CONNECTION_STATE_CONNECT_A2DP);
            if (!BluetoothProfileManager.getInstance().connectA2dpSource(device)) {
                ZLogger.w("connectA2dpSource failed");
                return false;
            }
        }
        synchronized (this.connectionLock) {
            try {
                this.connectionLock.wait(30000);
            } catch (InterruptedException e) {
                ZLogger.w(e.toString());
            }
        }
        if (isPrimaryPairedAndConnected(device)) {
            return true;
        }
        a2dpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, device);
        if (BluetoothProfile.STATE_CONNECTED != a2dpState) {
            ZLogger.w("connectA2dpSource timeout, a2dpState=" + a2dpState);
            return false;
        }
        ZLogger.d("connect a2dp success");
        return true;
    }

    /**
     * Broadcasts and side effects happen only on a real change. Moving to DISCONNECTED clears the
     * active cache and also closes the popup when the old state was COMPLETED, so that check has
     * to run before the new value is stored. The callback is posted on every call, even without a
     * change, and is read when the post runs, so a callback cleared by onPopupClosed in between
     * receives nothing.
     */
    public final void setConnectionState(int state) {
        if (this.connectionState != state) {
            ZLogger.d(String.format("connection state: 0x%02X->0x%02X", this.connectionState, state));
            if (state == CONNECTION_STATE_CONNECT_COMPLETED) {
                this.context.sendBroadcast(new Intent("ACTION_FAST_PAIR_CONNECTION_ESTABLISHED"));
            } else if (state == CONNECTION_STATE_DISCONNECTED) {
                this.context.sendBroadcast(new Intent("ACTION_FAST_PAIR_CONNECTION_DISCONNECTED"));
                clearCache();
                if (this.connectionState == CONNECTION_STATE_CONNECT_COMPLETED) {
                    dispatchClosePopup();
                }
            }
        }
        this.connectionState = state;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectionCallback callback = FastPairManager.this.connectionCallback;
                if (callback != null) {
                    callback.onConnectionStateChange(state);
                }
            }
        });
    }

    /**
     * Exceptions, such as the IllegalArgumentException thrown for a receiver that is not
     * registered, are logged so that repeated destroy calls do not throw.
     */
    public final void unregisterReceiver() {
        try {
            this.context.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            ZLogger.w(e.getMessage());
        }
    }

    /**
     * Creates the channel through Utils before building, so the channel exists before notify on
     * Android 8 and later.
     */
    public final void showNotification(String channelId, String channelName, String title, String content) {
        Utils.createNotificationChannel(notificationManager, channelId, channelName);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId);
        // The call category plus the full-screen intent below let the notification pop up over
        // other apps.
        builder.setPriority(NotificationCompat.PRIORITY_MAX).setCategory(NotificationCompat.CATEGORY_CALL).setSmallIcon(getParams().getNotificationIcon()).setContentTitle(title).setContentText(content).setWhen(System.currentTimeMillis());
        // A tap intent and a full-screen intent are attached only when params name an activity
        // class; if building them fails, the error is logged and the notification is still shown
        // without them.
        if (getParams().getNotificationCls() != null) {
            try {
                Intent intent = new Intent(this.context, getParams().getNotificationCls());
                // Android 12+ needs an explicit mutability flag.
                PendingIntent pendingActivity = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                if (pendingActivity != null) {
                    builder.setContentIntent(pendingActivity).setFullScreenIntent(pendingActivity, true);
                }
            } catch (Exception e) {
                ZLogger.w(e.toString());
            }
        }
        Notification notification = builder.build();
        // Ongoing and no-clear, so the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(this.context);
        if (notificationCompat != null) {
            // Uses the shared id, so this replaces any notification already shown by this class.
            notificationCompat.notify(CONNECTED_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Sets only primaryDeviceInfo; the context, lists, managers and receiver stay null and no
     * callbacks are registered.
     */
    public FastPairManager(FastPairDeviceInfo deviceInfo) {
        this.primaryDeviceInfo = deviceInfo;
    }

    /**
     * Reacts only to events for activeDevice. A2DP events are handled only when params enable
     * A2DP. While a profile request is pending, connected and disconnected events only wake the
     * waiting worker. Otherwise they set the final connection state and update the notification.
     */
    public BluetoothProfileCallback profileCallback = new BluetoothProfileCallback() {
        @Override
        public void onA2dpStateChanged(BluetoothDevice device, int profileState) {
            super.onA2dpStateChanged(device, profileState);
            if (FastPairManager.this.getParams().isA2dpEnabled()) {
                if (FastPairManager.this.activeDevice == null || !FastPairManager.this.activeDevice.equals(device)) {
                    ZLogger.w("no device to observe");
                    return;
                }
                ZLogger.d(String.format(Locale.US, "device %s, bond state=%d, mConnectionState=0x%02X, state=0x%02X", FastPairManager.this.activeDevice.getAddress(), FastPairManager.this.activeDevice.getBondState(), FastPairManager.this.connectionState, profileState));
                if (FastPairManager.this.connectionState == FastPairManager.CONNECTION_STATE_CONNECT_A2DP) {
                    if (profileState == BluetoothProfile.STATE_DISCONNECTED) {
                        synchronized (FastPairManager.this.connectionLock) {
                            FastPairManager.this.connectionLock.notifyAll();
                        }
                    } else if (profileState == BluetoothProfile.STATE_CONNECTED) {
                        synchronized (FastPairManager.this.connectionLock) {
                            FastPairManager.this.connectionLock.notifyAll();
                        }
                    }
                } else if (profileState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A2DP dropping while another link still reports the device as connected is
                    // treated as connected, so the state stays COMPLETED.
                    if (FastPairManager.this.isActiveDeviceConnected()) {
                        ZLogger.v("ignore a2dp disconnect info");
                        FastPairManager.this.showConnectedNofication();
                        FastPairManager.this.setConnectionState(FastPairManager.CONNECTION_STATE_CONNECT_COMPLETED);
                        return;
                    }
                    // Clears the active device before moving to DISCONNECTED; setConnectionState
                    // then clears the cache again and broadcasts the disconnect.
                    FastPairManager.this.setPrimaryDevice(null, null);
                    FastPairManager.this.showDisconnectedNofication();
                    FastPairManager.this.setConnectionState(FastPairManager.CONNECTION_STATE_DISCONNECTED);
                } else if (profileState == BluetoothProfile.STATE_CONNECTED) {
                    FastPairManager.this.showConnectedNofication();
                    FastPairManager.this.setConnectionState(FastPairManager.CONNECTION_STATE_CONNECT_COMPLETED);
                }
            }
        }

        @Override
        public void onHfpConnectionStateChanged(BluetoothDevice device, int profileState) {
            super.onHfpConnectionStateChanged(device, profileState);
            // HFP events for other devices, or any HFP event when HFP is disabled and A2DP
            // enabled, are only passed on as a generic state-changed broadcast.
            if (!FastPairManager.this.isActiveHeadset(device) || (!FastPairManager.this.getParams().isHfpEnabled() && FastPairManager.this.getParams().isA2dpEnabled())) {
                FastPairManager.this.context.sendBroadcast(new Intent("ACTION_FAST_PAIR_CONNECTION_STATE_CHANGED"));
                return;
            }
            ZLogger.d(String.format(Locale.US, "device %s, bond state=%d, mConnectionState=0x%02X, state=0x%02X", FastPairManager.this.activeDevice.getAddress(), FastPairManager.this.activeDevice.getBondState(), FastPairManager.this.connectionState, profileState));
            // In CONNECT_HFP the event only wakes connectHfp.
            if (FastPairManager.this.connectionState == FastPairManager.CONNECTION_STATE_CONNECT_HFP) {
                if (profileState == BluetoothProfile.STATE_DISCONNECTED) {
                    synchronized (FastPairManager.this.connectionLock) {
                        FastPairManager.this.connectionLock.notifyAll();
                    }
                } else if (profileState == BluetoothProfile.STATE_CONNECTED) {
                    synchronized (FastPairManager.this.connectionLock) {
                        FastPairManager.this.connectionLock.notifyAll();
                    }
                }
            } else if (profileState == BluetoothProfile.STATE_DISCONNECTED) {
                if (FastPairManager.this.isActiveHeadset(device)) {
                    // HFP dropping while A2DP is still connected counts as connected.
                    if (FastPairManager.this.getParams().isA2dpEnabled()
                            && BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, device) == BluetoothProfile.STATE_CONNECTED) {
                        ZLogger.v("ignore hfp disconnect info");
                        FastPairManager.this.showConnectedNofication();
                        FastPairManager.this.setConnectionState(FastPairManager.CONNECTION_STATE_CONNECT_COMPLETED);
                        return;
                    }
                    // An unpaired headset loses its cached device; a paired one keeps it, although
                    // setConnectionState(DISCONNECTED) below still clears the active cache.
                    if (!FastPairManager.this.isActiveHeadsetPaired()) {
                        FastPairManager.this.setPrimaryDevice(null, null);
                    }
                    FastPairManager.this.showDisconnectedNofication();
                    FastPairManager.this.setConnectionState(FastPairManager.CONNECTION_STATE_DISCONNECTED);
                    return;
                }
                FastPairManager.this.context.sendBroadcast(new Intent("ACTION_FAST_PAIR_CONNECTION_STATE_CHANGED"));
            } else if (profileState == BluetoothProfile.STATE_CONNECTED) {
                FastPairManager.this.showConnectedNofication();
                FastPairManager.this.setConnectionState(FastPairManager.CONNECTION_STATE_CONNECT_COMPLETED);
            }
        }
    };

    /**
     * Outside bonding, or for a device other than the active one, only BOND_NONE matters and is
     * reported as a removed device. While pairDevice waits for the active device, BONDED or NONE
     * wakes it, and NONE is also reported as removed; BONDING events are ignored.
     */
    public final RtkBluetoothManagerCallback bluetoothManagerCallback = new RtkBluetoothManagerCallback() {
        @Override
        public void onBondStateChanged(BluetoothDevice bluetoothDevice, int bondState) {
            super.onBondStateChanged(bluetoothDevice, bondState);
            if (FastPairManager.this.activeDevice == null || !FastPairManager.this.activeDevice.equals(bluetoothDevice)) {
                if (bondState == BluetoothDevice.BOND_NONE) {
                    FastPairManager.this.dispatchDeviceRemoved(bluetoothDevice);
                }
            } else if (FastPairManager.this.connectionState != FastPairManager.CONNECTION_STATE_CONNECT_BOND) {
                if (bondState == BluetoothDevice.BOND_NONE) {
                    FastPairManager.this.dispatchDeviceRemoved(bluetoothDevice);
                }
            } else {
                ZLogger.d(String.format(Locale.US, "device %s, bond state=%d", FastPairManager.this.activeDevice.getAddress(), FastPairManager.this.activeDevice.getBondState()));
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    synchronized (FastPairManager.this.pairLock) {
                        FastPairManager.this.pairLock.notifyAll();
                    }
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    synchronized (FastPairManager.this.pairLock) {
                        FastPairManager.this.pairLock.notifyAll();
                    }
                    FastPairManager.this.dispatchDeviceRemoved(bluetoothDevice);
                }
            }
        }
    };

    /**
     * Wakes fetchUuids as soon as the system reports the result of fetchUuidsWithSdp; the intent's
     * UUID extras are not read here.
     */
    public class InnerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.bluetooth.device.action.UUID".equals(intent.getAction())) {
                ZLogger.v(true,"uuid update.");
                synchronized (FastPairManager.this.uuidLock) {
                    FastPairManager.this.uuidLock.notifyAll();
                }
            }
        }
    }
}
