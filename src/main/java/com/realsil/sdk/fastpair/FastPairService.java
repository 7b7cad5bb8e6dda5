/*
 * Runs a sticky foreground service that keeps a BLE scan going for Fast Pair style advertisements
 * and turns what it sees into popup activities, notifications and case or charge updates. onCreate
 * registers an inner receiver for screen, unlock and in-app toggle and param broadcasts, builds
 * the scanner presenter around LeScannerCallback, hooks Bluetooth state and A2DP profile
 * callbacks, and arms a wakeup alarm. Each new device from the scanner goes to
 * handleAdvertisement, which asks the shared FastPairManager to parse it and then dispatches to
 * the identify, charge, pair or vendor handler; most of these end in showPopupWithMode. The
 * receiver, the callbacks and the handlers share the static fastPairParams and its
 * needScannerParamsUpdate flag, plus scanEnabled, connectNotifyEnable and lastNotifyTime.
 * startScan, handleAdvertisement and the popup methods synchronize on the service instance.
 * onDestroy and onTaskRemoved both ask FastPairManager to start the service again.
 */
package com.realsil.sdk.fastpair;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.realsil.sdk.core.base.BaseThread;
import com.realsil.sdk.core.bluetooth.BluetoothProfileCallback;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.bluetooth.RtkBluetoothManager;
import com.realsil.sdk.core.bluetooth.RtkBluetoothManagerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.fastpair.keepalive.FastPairReceiver;
import com.realsil.sdk.fastpair.keepalive.ForegroundService;
import com.realsil.sdk.fastpair.profile.Case;
import com.realsil.sdk.fastpair.profile.FastPairConstants;
import com.realsil.sdk.fastpair.profile.FastPairDeviceInfo;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The notification channel id and name both come from TAG, and the notification id comes from
 * getNotificationId. The base ForegroundService uses these for the foreground notification.
 */
public class FastPairService extends ForegroundService {
    public static final String ACTION_FAST_PAIR_PARAMS_UPDATED = "rtk_ACTION_FAST_PAIR_PARAMS_UPDATED";
    public static final String ACTION_FAST_PAIR_POPUP_CLOSED = "rtk_ACTION_FAST_PAIR_POPUP_CLOSED";
    public static final String ACTION_FAST_PAIR_TOGGLE = "rtk_ACTION_FAST_PAIR_TOGGLE";
    public static final String ACTION_TOGGLE_SCAN = "rtk_ACTION_TOGGLE_SCAN";
    public static final String ACTION_FAST_PAIR_DEVICE_FOUND = "rtk_ACTION_FAST_PAIR_DEVICE_FOUND";
    public static final String ACTION_FAST_PAIR_REFRESH_CONNECT_INFO = "rtk_ACTION_FAST_PAIR_REFRESH_CONNECT_INFO";
    public static final String ACTION_FAST_PAIR_REFRESH_CONNECTION_INFO = "rtk_ACTION_FAST_PAIR_REFRESH_CONNECTION_INFO";
    public static final String ACTION_FAST_PAIR_CLOSE_CONNECT_WIN = "rtk_ACTION_FAST_PAIR_CLOSE_CONNECT_WIN";
    public static final String ACTION_FAST_PAIR_CONNECTION_DISCONNECTED = "ACTION_FAST_PAIR_CONNECTION_DISCONNECTED";
    public static final String ACTION_FAST_PAIR_CONNECTION_ESTABLISHED = "ACTION_FAST_PAIR_CONNECTION_ESTABLISHED";
    public static final String ACTION_FAST_PAIR_CONNECTION_STATE_CHANGED = "ACTION_FAST_PAIR_CONNECTION_STATE_CHANGED";

    public static final String SERVICE_NAME = "com.realsil.sdk.fastpair.FastPairService";
    public static final int MIN_NOTIFY_INTERRUPT_TIME = 3000;//3s
    public static final int MIN_NOTIFY_INTERRUPT_TIME_WITH_CASE = 10000;//10s
    public static final String EXTRA_START_FORCE = "forceStart";
    public static final String EXTRA_SCAN_ENABLED = "scanEnabled";
    public FastPairManager fastPairManager;
    public static final String TAG = "FastPairService";
    public ScannerParams scannerParams;
    /**
     * Follows the EXTRA_SCAN_ENABLED extra of the toggle and popup-closed broadcasts. When the
     * extra is missing it falls back to true, so a bare broadcast turns scanning on.
     */
    public boolean scanEnabled = true;
    /**
     * Static, so every instance and caller shares one parameter set. Read it through
     * getFastPairParams, which replaces null with defaults.
     */
    public static FastPairParams fastPairParams;
    /**
     * One-shot gate for the "connected" popup. It is cleared each time that popup is shown, or
     * when a popup closes while the primary device is connected. It is re-armed when the active
     * headset drops A2DP or when no active headset exists, so one connection yields at most one
     * automatic popup.
     */
    public boolean connectNotifyEnable = true;
    public BluetoothAdapter bluetoothAdapter;
    public InnerBroadcastReceiver broadcastReceiver;
    /**
     * Wall-clock milliseconds of the last popup launch or popup close. Screen and unlock events
     * (when the app's active activity is not running), the Bluetooth state callback, A2DP connects
     * and case-close advertisements reset it to 0.
     */
    public long lastNotifyTime = 0;
    /**
     * Set by setFastPairParams and consumed by startScan or the params-updated broadcast.
     * Whichever runs first clears it and rebuilds scannerParams from the new params.
     */
    public static boolean needScannerParamsUpdate = false;
    public CaseAdvProcessor caseAdvProcessor;

    public LeScannerCallback scannerCallback;

    /**
     * Lazily builds a default set from an empty builder, so callers never get null. For example,
     * after setFastPairParams(null), the next call here builds and stores a fresh default set.
     */
    public static FastPairParams getFastPairParams() {
        if (fastPairParams == null) {
            fastPairParams = new FastPairParams.Builder().build();
        }
        return fastPairParams;
    }

    /**
     * Only stores the params and raises the flag. The running scan keeps its old ScannerParams
     * until startScan or the params-updated broadcast rebuilds them. A null here is allowed,
     * because the next getFastPairParams substitutes defaults.
     */
    public static void setFastPairParams(FastPairParams params) {
        fastPairParams = params;
        needScannerParamsUpdate = true;
        if (params != null) {
            ZLogger.v(params.toString());
        }
    }

    public class InnerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ZLogger.d(true, action);

            // Enabling goes through startScan, which checks the enabled flag and the adapter and
            // applies any pending params rebuild. Disabling hands scanEnabled=false to scanDevice
            // with the current scannerParams.
            if (ACTION_FAST_PAIR_TOGGLE.equals(action)) {
                scanEnabled = intent.getBooleanExtra(EXTRA_SCAN_ENABLED, true);
                ZLogger.d("EXTRA_SCAN_ENABLED: " + scanEnabled);
                if (scanEnabled) {
                    startScan();
                } else {
                    scannerPresenter.setScannerParams(scannerParams);
                    scannerPresenter.scanDevice(scanEnabled);
                }
            } else if (ACTION_FAST_PAIR_POPUP_CLOSED.equals(action)) {
                // Closing the popup while the primary device is already connected suppresses
                // further automatic connected popups until connectNotifyEnable is re-armed. The
                // close time is stored in lastNotifyTime.
                if (getFastPairManager().isPrimaryPairedAndConnected()) {
                    connectNotifyEnable = false;
                }
                scanEnabled = intent.getBooleanExtra(EXTRA_SCAN_ENABLED, true);
                lastNotifyTime = Calendar.getInstance().getTimeInMillis();
                ZLogger.d(String.format(Locale.US, "lastNotifyTime=%d,scanEnabled: %b, connectNotifyEnable=%b", lastNotifyTime, scanEnabled, connectNotifyEnable));
                if (scanEnabled) {
                    // Scanning resumes through the presenter directly, so startScan's enabled,
                    // adapter and params-rebuild checks are not applied on this path.
                    scannerPresenter.setScannerParams(scannerParams);
                    scannerPresenter.scanDevice(scanEnabled);
                } else {
                    stopScan();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // The reset of lastNotifyTime applies only when the configured active activity is
                // not in front. Unlock then always restarts scanning through startScan.
                if (!Utils.isActivityRunning(mContext, getFastPairParams().getActiveClassName())) {
                    lastNotifyTime = 0;
                    ZLogger.v("screen on, lastNotifyTime =" + lastNotifyTime);
                }
                startScan();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (!Utils.isActivityRunning(mContext, getFastPairParams().getActiveClassName())) {
                    lastNotifyTime = 0;
                    ZLogger.v("screen on, lastNotifyTime =" + lastNotifyTime);
                }
                // Screen-on re-posts the foreground notification before scanning, so its connected
                // or disconnected overlay matches the current link state.
                refreshForegroundNotification();
                startScan();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (!Utils.isActivityRunning(mContext, getFastPairParams().getActiveClassName())) {
                    lastNotifyTime = 0;
                    ZLogger.v("screen off, lastNotifyTime =" + lastNotifyTime);
                }
                refreshForegroundNotification();
            } else if (ACTION_FAST_PAIR_PARAMS_UPDATED.equals(action)) {
                // The flag is cleared because the params are rebuilt right here. The presenter may
                // not exist yet, because startScan or onCreate create it lazily.
                needScannerParamsUpdate = false;
                scannerParams = createScannerParams();
                if (scannerPresenter != null) {
                    scannerPresenter.setScannerParams(scannerParams);
                }
                if (getFastPairParams().isFastpairEnabled()) {
                    if (!getFastPairManager().isPrimaryPairedAndConnected()) {

                        // When not connected, the disconnected notification is shown at once and
                        // the scan is delayed 3000 ms. The Handler binds to the looper of the
                        // thread running onReceive.
                        getFastPairManager().showDisconnectedNofication();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startScan();
                            }
                        }, 3000);
                    } else {
                        getFastPairManager().showConnectedNofication();
                    }
                } else {
                    stopScan();
                }
            }
        }
    }

    /**
     * Built fresh on every call from the current fastPairParams: a 60 s scan period,
     * non-connectable, auto discovery with a 2000 ms delay, plus the name-nullable setting, RSSI
     * filter and scan filters from the params. Changes to the params reach the scanner only when
     * this is called again.
     */
    public final ScannerParams createScannerParams() {
        ScannerParams params = new ScannerParams(17);
        params.setNameNullable(getFastPairParams().isDeviceNameNullable());
        params.setScanPeriod(60 * 1000);
        params.setConnectable(false);
        params.setAutoDiscovery(true);
        params.setAutoScanDelay(2000);
        params.setRssiFilter(getFastPairParams().getRssiFilter());
        params.setScanFilters(getFastPairParams().getScanFilters());

        return params;
    }

    /**
     * Guards run in order: Fast Pair disabled returns before anything else; the presenter is
     * created if missing; a null or disabled adapter only logs. Only when all pass are the params
     * rebuilt (if flagged) and applied before the scan starts.
     */
    public final synchronized void startScan() {
        if (!getFastPairParams().isFastpairEnabled()) {
            ZLogger.v("fastpair has been disabled");
            return;
        }
        if (scannerPresenter == null) {
            initScannerPresenter();
        }
        if (scannerPresenter == null) {
            ZLogger.w("mLeScannerPresenter is null");
        } else if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {

            ZLogger.d("start LE scan...");
            if (needScannerParamsUpdate) {
                needScannerParamsUpdate = false;
                scannerParams = createScannerParams();
            }
            scannerPresenter.setScannerParams(scannerParams);
            scannerPresenter.startScan();
        } else {
            ZLogger.d("bt not enabled");
        }
    }

    /**
     * Uses a temporary params object with auto discovery turned off and no RSSI or scan filters,
     * applied just before stopping. The scannerParams field is untouched, so the next startScan
     * reapplies the full filtered set.
     */
    public final void stopScan() {
        if (scannerPresenter != null) {
            ScannerParams params = new ScannerParams(17);
            params.setNameNullable(getFastPairParams().isDeviceNameNullable());
            params.setScanPeriod(60 * 1000);
            params.setConnectable(false);
            params.setAutoDiscovery(false);
            params.setAutoScanDelay(2000);
            scannerPresenter.setScannerParams(params);
            scannerPresenter.stopScan();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZLogger.v(true, "onCreate");
        // Null on hardware without Bluetooth; startScan checks for that before scanning.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TOGGLE_SCAN);
        filter.addAction(ACTION_FAST_PAIR_TOGGLE);
        filter.addAction(ACTION_FAST_PAIR_POPUP_CLOSED);
        filter.addAction(ACTION_FAST_PAIR_PARAMS_UPDATED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        broadcastReceiver = new InnerBroadcastReceiver();
        // From API 33 the receiver is registered as not exported: system broadcasts such as screen
        // on and off still arrive, but the custom actions are accepted only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
        binder = new FastPairBinder(this);
        // Must exist before initScannerPresenter, because the presenter is constructed with this
        // callback.
        scannerCallback = new LeScannerCallback();
        initScannerPresenter();
        // Each manager singleton is initialised with the context the first time it is needed, then
        // this service's callback is added to it.
        if (rtkBluetoothManager == null) {
            RtkBluetoothManager.initial(mContext);
            rtkBluetoothManager = RtkBluetoothManager.getInstance();
        }
        if (rtkBluetoothManager != null) {
            rtkBluetoothManager.addManagerCallback(bluetoothManagerCallback);
        }
        if (profileManager == null) {
            BluetoothProfileManager.initial(mContext);
            profileManager = BluetoothProfileManager.getInstance();
        }
        if (profileManager != null) {
            profileManager.addManagerCallback(profileCallback);
        }

        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmMgr != null) {
            // One-shot alarm 15 minutes of elapsed realtime after creation. It can wake the device
            // and may fire in idle mode, and it is re-armed on each onCreate.
            long time = SystemClock.elapsedRealtime() + 15 * 60 * 1000;
            Intent intent = new Intent(this, FastPairReceiver.class);
            intent.setAction("rtk_ACTION_START_FAST_PAIR_FROM_ALARM");
            PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            // An identical PendingIntent (same receiver, action and request code 0) matches the
            // earlier one, so cancelling first keeps repeated onCreate calls from leaving several
            // alarms pending.
            alarmMgr.cancel(alarmIntent);
            alarmMgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, alarmIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLogger.d(true, "onDestroy()");
        // Teardown runs before the restart request: presenter, case thread, receiver, then the
        // manager callbacks.
        if (scannerPresenter != null) {
            scannerPresenter.onDestroy();
        }

        if (caseAdvProcessor != null) {
            caseAdvProcessor.interrupt();
            caseAdvProcessor = null;
        }

        try {
            // unregisterReceiver throws if the receiver was never registered; the exception is
            // logged so teardown continues.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            ZLogger.w(e.toString());
        }

        if (rtkBluetoothManager != null) {
            rtkBluetoothManager.removeManagerCallback(bluetoothManagerCallback);
        }
        if (profileManager != null) {
            profileManager.removeManagerCallback(profileCallback);
        }

        ZLogger.d("prepare to restart FastPairService");
        // Each destroy immediately asks for a new start, so the service keeps coming back.
        FastPairManager.startFastPairService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // state holds the last startId handled; a start whose startId equals it is only logged.
        // Otherwise the params are rebuilt and the foreground notification is refreshed on every
        // new start request.
        if (startId != state) {
            ZLogger.v(true, String.format(Locale.US, "onStartCommand, falgs=%d, startId=%d->%d", flags, state, startId));
            state = startId;
            scannerParams = createScannerParams();
            refreshForegroundNotification();
            ZLogger.v("check show popup");
            // When the primary device is already connected, at most one connected popup is shown,
            // gated by connectNotifyEnable. Otherwise the service drops to background (removing
            // its notification) unless the params ask it to stay foreground.
            if (getFastPairManager().isPrimaryPairedAndConnected()) {
                if (connectNotifyEnable) {
                    connectNotifyEnable = false;
                    showPopup(true, false, true);
                }
            } else {
                if (!getFastPairParams().isForeground()) {
                    ZLogger.v("stopForeground");
                    stopForeground(true);
                }
                ZLogger.d("pending to scan");
                // The scan is started through the toggle broadcast. InnerBroadcastReceiver then
                // sets scanEnabled and calls startScan, which applies scannerParams.
                Intent intentToggle = new Intent(ACTION_FAST_PAIR_TOGGLE);
                intentToggle.putExtra(EXTRA_SCAN_ENABLED, true);
                sendBroadcast(intentToggle);
            }
        } else {
            ZLogger.v(true, String.format(Locale.US, "ignore, onStartCommand, flags=%d, startId=%d->%d", flags, state, startId));
        }
        // START_STICKY lets the system recreate the service after it is killed; it then calls this
        // method again with a null intent.
        return START_STICKY;
    }

    @Override
    public String getChannelId() {
        return TAG;
    }

    @Override
    public String getChannelName() {
        return TAG;
    }

    /**
     * Hands each newly reported device to handleAdvertisement; the scanner's own handling runs
     * first via super.
     */
    public class LeScannerCallback extends ScannerCallback {
        @Override
        public void onNewDevice(ExtendedBluetoothDevice device) {
            super.onNewDevice(device);
            handleAdvertisement(device);
        }
    }

    /**
     * Swiping the app from recents also requests a restart, as onDestroy does.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        ZLogger.d(true, "onTaskRemoved()");
        ZLogger.d("prepare to restart FastPairService");
        FastPairManager.startFastPairService(this);
    }

    /**
     * Builds a max-priority, call-category notification. A full-screen intent is attached only
     * when pendingIntent is non-null, so a null intent gives a plain notification. It posts under
     * getNotificationId(), the id this class reports to its base class.
     */
    public void showPairNotification(String title, String desc, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, getChannelId());
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), this.getFastPairParams().getNotificationIcon()))
                .setSmallIcon(this.getFastPairParams().getNotificationIcon())
                .setContentTitle(title)
                .setContentText(desc)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setFullScreenIntent(pendingIntent, true);
        }
        Notification notification = builder.build();

        // Plain assignment, so any flags the builder set are replaced by exactly these two.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(getNotificationId(), notification);
    }

    public final RtkBluetoothManagerCallback bluetoothManagerCallback = new RtkBluetoothManagerCallback() {

        @Override
        public void onBluetoothStateChanged(int state) {
            super.onBluetoothStateChanged(state);
            // State value 2 clears lastNotifyTime and starts scanning. State value 0 broadcasts
            // the close-connect-window action; other values do nothing beyond super.
            if (state == 2) {
                lastNotifyTime = 0;
                ZLogger.v("bt on, lastNotifyTime =" + lastNotifyTime);
                startScan();
            } else if (state == 0) {
                Intent intent = new Intent(ACTION_FAST_PAIR_CLOSE_CONNECT_WIN);
                mContext.sendBroadcast(intent);
            }
        }
    };

    /**
     * Classifies every A2DP change into three cases: an event of the known active headset, a
     * connect of the last active headset when no active one exists, and everything else.
     */
    public final BluetoothProfileCallback profileCallback = new BluetoothProfileCallback() {
        @Override
        public void onA2dpStateChanged(BluetoothDevice bluetoothDevice, int state) {
            super.onA2dpStateChanged(bluetoothDevice, state);
            if (bluetoothDevice == null) {
                ZLogger.d("bluetoothDevice == null");
                return;
            }
            // While an active headset exists, events from any other device are only logged.
            if (getFastPairManager().isActiveHeadsetExisted()) {
                if (getFastPairManager().isActiveHeadset(bluetoothDevice)) {
                    // Disconnect re-arms the connected popup, closes any open popup and resumes
                    // scanning.
                    if (state == BluetoothProfile.STATE_DISCONNECTED) {
                        connectNotifyEnable = true;
                        closePopup();
                        startScan();

                    } else if (state == BluetoothProfile.STATE_CONNECTED) {
                        lastNotifyTime = 0;
                        ZLogger.v("connectNotifyEnable=" + connectNotifyEnable + ", lastNotifyTime = " + lastNotifyTime);
                        FastPairManager.getInstance(mContext).showConnectedNofication();
                        if (connectNotifyEnable) {
                            connectNotifyEnable = false;
                            // Mode 1 makes showPopupWithMode call refreshConnectionInfo when the
                            // popup activity is already running.
                            showPopupWithMode(true, false, true, 1);
                        }
                    }
                } else {
                    ZLogger.v(true, String.format(Locale.US, "ignore: device %s, bond state=%d, state=%d", bluetoothDevice.getAddress(), bluetoothDevice.getBondState(), state));
                }
            } else if (getFastPairManager().isLastActiveHeadset(bluetoothDevice)
                    && state == BluetoothProfile.STATE_CONNECTED) {
                lastNotifyTime = 0;
                ZLogger.v("connect last active device, connectNotifyEnable=" + connectNotifyEnable + ", lastNotifyTime = " + lastNotifyTime);
                // Reconnect of the previous headset: the manager first restores it as the old
                // device, then the same notification and one-shot popup as a normal connect
                // follow.
                FastPairManager.getInstance(mContext).reconnectOldDevice(bluetoothDevice);
                FastPairManager.getInstance(mContext).showConnectedNofication();
                if (connectNotifyEnable) {
                    connectNotifyEnable = false;
                    showPopupWithMode(true, false, true, 1);
                }
            } else {
                // Reached for any A2DP change not covered above, including other devices and
                // disconnects of the last active headset. It re-arms the popup and scans.
                ZLogger.d("no active headset exist, start to scan ...");
                connectNotifyEnable = true;
                startScan();
            }
        }

        @Override
        public void onHfpConnectionStateChanged(BluetoothDevice device, int connectionState) {
            super.onHfpConnectionStateChanged(device, connectionState);
        }
    };


    /**
     * handle new advertisement data;
     */
    public final synchronized void handleAdvertisement(ExtendedBluetoothDevice device) {
        // Synchronized, so advertisements are parsed and dispatched one at a time even if
        // callbacks overlap.
        if (device == null) {
            ZLogger.w("ignore, device == null");
            return;
        }
        BluetoothDevice bluetoothDevice = device.getDevice();
        SpecScanRecord scanRecord = device.specScanRecord;
        if (scanRecord == null) {
            ZLogger.d("ignore , specScanRecord is null");
            return;
        }

        // The manager parses the scan record against the manufacturer id from the params. A null
        // result means no Fast Pair data, and the advertisement is dropped.
        FastPairDeviceInfo mFastPairDeviceInfo = getFastPairManager().processAdv(bluetoothDevice, scanRecord, getFastPairParams().getManufacturerId());
        if (mFastPairDeviceInfo != null) {
            // DURIAN advertisements split by type: IDENTIFY records the address, CONNECT goes to
            // charge handling, any other type is treated as a pairing advertisement. Every other
            // protocol goes to the vendor handler.
            if (mFastPairDeviceInfo.getProtocolType() == FastPairConstants.ProtocolType.DURIAN) {
                if (mFastPairDeviceInfo.getAdvType() == FastPairConstants.AdvType.IDENTIFY) {
                    applyBdAddress(bluetoothDevice, mFastPairDeviceInfo);
                } else if (mFastPairDeviceInfo.getAdvType() == FastPairConstants.AdvType.CONNECT) {
                    processChargeAdv(bluetoothDevice, mFastPairDeviceInfo);
                } else {
                    processPairAdv(bluetoothDevice, mFastPairDeviceInfo);
                }
            } else {
                processRtkVendorAdv(bluetoothDevice, mFastPairDeviceInfo);
            }
        }
    }

    /**
     * Stores the scanner-reported MAC address in the info, in the form produced by
     * Utils.convertAddress.
     */
    public final void applyBdAddress(BluetoothDevice bluetoothDevice, FastPairDeviceInfo fastPairDeviceInfo) {
        //mark the bd address
        fastPairDeviceInfo.setBdAddr(Utils.convertAddress(bluetoothDevice.getAddress()));
    }

    /**
     * Handles an advertisement from a new device in pairing mode.
     */
    public final void processPairAdv(BluetoothDevice bluetoothDevice, FastPairDeviceInfo fastPairDeviceInfo) {
        // Nothing is shown unless the manager accepts the device for pairing. On success, the
        // device-found flag makes an open popup refresh through dispatchNewDeviceFound.
        if (!getFastPairManager().pairNewDevice(bluetoothDevice, fastPairDeviceInfo)) {
            ZLogger.d("processDurianPairAdv failed");
            return;
        }
        ZLogger.v(String.format("processDurianPairAdv %s\n%s", bluetoothDevice.toString(), fastPairDeviceInfo.toString()));
        showPopup(true, true, false);
    }

    public final void processRtkVendorAdv(BluetoothDevice bluetoothDevice, FastPairDeviceInfo fastPairDeviceInfo) {
        ZLogger.v(String.format("processRtkVendorHeadset %s\n%s", bluetoothDevice.toString(), fastPairDeviceInfo.toString()));

        // The popup is requested only when the manager reports the device info as updated, with
        // the refresh-connection flag.
        if (!getFastPairManager().updateFastPairDeviceInfo(bluetoothDevice, fastPairDeviceInfo)) {
            ZLogger.d("updateFastPairDeviceInfo failed");
            return;
        }

        ZLogger.v(String.format("processRtkVendorHeadset, %s", bluetoothDevice.toString()));
        showPopup(true, false, true);
    }

    /**
     * Tells the popup window to close by broadcast; no branch of this class's receiver handles
     * this action.
     */
    public final void closePopup() {
        ZLogger.v("dispatch2ClosePopup");
        Intent intent = new Intent(ACTION_FAST_PAIR_CLOSE_CONNECT_WIN);
        mContext.sendBroadcast(intent);
    }

    /**
     * The tap target is either the configured notification activity or, when none is set, a
     * broadcast to FastPairReceiver. Both use request code 0 and are immutable. After the base
     * notification is posted, the manager's connected or disconnected notification is applied
     * according to the active device state.
     */
    public final void refreshForegroundNotification() {
        Class<?> cl = getFastPairParams().getNotificationCls();
        Intent notificationIntent = null;
        if (cl != null) {
            ZLogger.v(true, "frontService:" + cl.getName());
            notificationIntent = new Intent(this, cl);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            notificationIntent = new Intent(this, FastPairReceiver.class);
            notificationIntent.setAction("rtk_ACTION_START_FAST_PAIR_FROM_NOTIFICATION");
        }

        PendingIntent pendingIntent = cl != null ? PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        ZLogger.v("showNotification");

        showNotification(getFastPairParams().getNotificationContentTitle(),
                getFastPairParams().getNotificationContentText(),
                pendingIntent,
                getFastPairParams().getNotificationIcon(),
                getFastPairParams().getNotificationIcon());

        if (getFastPairManager().isActiveDeviceConnected()) {
            getFastPairManager().showConnectedNofication();
        } else {
            getFastPairManager().showDisconnectedNofication();
        }
    }

    /**
     * Caches the manager singleton on first use; mContext comes from the base service.
     */
    public final FastPairManager getFastPairManager() {
        if (fastPairManager == null) {
            fastPairManager = FastPairManager.getInstance(mContext);
        }
        return fastPairManager;
    }

    public LeScannerPresenter scannerPresenter;
    public RtkBluetoothManager rtkBluetoothManager;

    public BluetoothProfileManager profileManager;

    /**
     * Always rebuilds scannerParams and creates a new presenter bound to scannerCallback. Called
     * from onCreate, and from startScan when no presenter exists.
     */
    public final void initScannerPresenter() {
        ZLogger.d("init mScannerPresenter: " + getFastPairParams().toString());
        scannerParams = createScannerParams();
        scannerPresenter = new LeScannerPresenter(mContext, scannerParams, scannerCallback);
    }

    /**
     * Runs after a case opens. Nothing happens if the primary device is connected; otherwise a
     * missing device info closes the popup window, and an existing one only logs its connect
     * state.
     */
    public final void checkPrimaryDevice() {
        if (getFastPairManager().isPrimaryPairedAndConnected()) {
            ZLogger.d("headset already connected");
            return;
        }

        FastPairDeviceInfo fastPairDeviceInfo;
        FastPairManager.getInstance(this).getActiveBluetoothDevice();
        fastPairDeviceInfo = FastPairManager.getInstance(this).getFastPairDeviceInfo();
        if (fastPairDeviceInfo == null) {
            //need close headset connect win
            ZLogger.d("no primary device exist");
            closePopup();
        } else {
            ZLogger.v("connect state: " + fastPairDeviceInfo.getConnectState());
        }
    }

    public final void processChargeAdv(BluetoothDevice bluetoothDevice, FastPairDeviceInfo mFastPairDeviceInfo) {
        //filter case adv
        boolean chargeChanged = false;
        // A closed-charge advertisement only informs the manager and returns before the address is
        // marked.
        if (!mFastPairDeviceInfo.isChargeOpened()) {
            ZLogger.v(String.format("charge closed, %s\n%s", bluetoothDevice.toString(), mFastPairDeviceInfo.toString()));
            getFastPairManager().closeCase(bluetoothDevice, mFastPairDeviceInfo);
            return;
        }
        //mark the bd address
        mFastPairDeviceInfo.setBdAddr(Utils.convertAddress(bluetoothDevice.getAddress()));
        // openCharge returns whether the charge state changed. Repeated identical advertisements
        // therefore return here without touching the popup.
        chargeChanged = getFastPairManager().openCharge(bluetoothDevice, mFastPairDeviceInfo);

        if (!chargeChanged) {
            return;
        }

        // In strict mode a full popup needs both buds charging. With one bud out, showPopup(false,
        // ...) still refreshes a running popup, or, if none runs, stamps lastNotifyTime and posts
        // the notification without starting the activity.
        if (getFastPairParams().isPopupStrictEnabled()) {
            //only charging will trigger
            if (mFastPairDeviceInfo.isLeftBudCharging() && mFastPairDeviceInfo.isRightBudCharging()) {
                showPopup(true, false, true);
            } else {
                //only update
                showPopup(false, false, true);
            }
        } else {
            showPopup(true, false, true);
        }
    }

    /**
     * Handles the manufacturer data of a battery case advertisement.
     */
    public final void handleCaseAdv(byte[] value) {
        // Two payload layouts are told apart by length: 27 bytes (first filter, close flag in bit
        // 0x08 of byte 8) and 17 bytes (second filter, close flag in bit 0x08 of byte 15). For
        // both, the case values come from bytes 12 and 13 masked to 7 bits, plus byte 14 split
        // into its low 7 bits and its top bit.
        ZLogger.v(String.format(Locale.US, "[ADV] Case, manufacturer: 0x%04X >> (%d)%s",
                Case.MANUFACTURER_ID_BATTERY_CASE,
                value.length, DataConverter.bytes2Hex(value)));
        if (value.length == 27) {
            if (Utils.matchesPartialData(Case.MANUFACTURER_DATA_CASE_FILTER, null, value)) {
                if ((value[8] & 8) == 8) {
                    lastNotifyTime = 0;
                    ZLogger.v("close old case, lastNotifyTime = " + lastNotifyTime);
                    // Worked split: value[14] = (byte) 0xE4 gives 0xE4 & 0x7F = 100. Because the
                    // byte is -28 and sign-extends, -28 >> 7 = -1 and & 1 = 1. For 0x32 the
                    // results are 50 and 0.
                    FastPairManager.getInstance(this).closeCase(
                            (byte) (value[12] & 0x7F),
                            (byte) (value[13] & 0x7F),
                            (byte) (value[14] & 0x7F),
                            (byte) (value[14] >> 7 & 1));
                } else {
                    ZLogger.v("open new case, ");
                    // Only an open that the manager reports as accepted leads to
                    // checkPrimaryDevice.
                    if (FastPairManager.getInstance(this).openCase((byte) (value[12] & 0x7F),
                            (byte) (value[13] & 0x7F),
                            (byte) (value[14] & 0x7F),
                            (byte) (value[14] >> 7 & 1))) {
                        checkPrimaryDevice();
                    }
                }
            } else {
                ZLogger.v("ignore adv");
            }
        } else if (value.length == 17) {
            if (Utils.matchesPartialData(Case.MANUFACTURER_DATA_CASE_FILTER_2, null, value)) {
                // The 17-byte layout acts only on close; an open in this layout is ignored.
                if ((value[15] & 8) == 8) {
                    lastNotifyTime = 0;
                    ZLogger.v("close new case, lastNotifyTime = " + lastNotifyTime);

                    FastPairManager.getInstance(this).closeCase(
                            (byte) (value[12] & 0x7F),
                            (byte) (value[13] & 0x7F),
                            (byte) (value[14] & 0x7F),
                            (byte) (value[14] >> 7 & 1));
                }
            } else {
                ZLogger.v("ignore adv");
            }
        } else {
            ZLogger.v("not expect battery case adv");
        }
    }

    /**
     * Mode 0 means no connection-state refresh; the boolean flags pick the action.
     */
    public final synchronized void showPopup(boolean showPopup, boolean showDeviceFound, boolean refreshConnection) {
        showPopupWithMode(showPopup, showDeviceFound, refreshConnection, 0);
    }

    public final synchronized void showPopupWithMode(boolean showPopup, boolean showDeviceFound, boolean refreshConnection, int connectionStateChanged) {
        // With chip type 2 the scan is stopped before any popup work, and startScan must later run
        // again to resume it.
        if (getFastPairParams().getChipType() == 2) {
            stopScan();
        }
        ZLogger.v(String.format(Locale.US, "showPopup : popup=%b, deviceNotify=%b,refresh=%b ", showPopup, showDeviceFound, refreshConnection));
        // If the popup activity is already running, at most one refresh is sent, with priority
        // connection state (mode 1), then device found, then connect info; with all false nothing
        // is done.
        if (Utils.isActivityRunning(mContext, getFastPairParams().getActiveClassName())) {
            if (connectionStateChanged == 1) {
                ZLogger.v("connection changed, refresh popup");
                getFastPairManager().refreshConnectionInfo();
            } else if (showDeviceFound) {
                ZLogger.v("popup already started, refresh popup");
                getFastPairManager().dispatchNewDeviceFound();
            } else if (refreshConnection) {
                ZLogger.v("popup already started, refresh popup");
                getFastPairManager().refreshConnectInfo();
            }
        } else {

            lastNotifyTime = Calendar.getInstance().getTimeInMillis();
            ZLogger.v(String.format(Locale.US, "showPopup : %b, nt=%d(%d:%d:%d)",
                    showPopup, lastNotifyTime,
                    TimeUnit.MILLISECONDS.toHours(lastNotifyTime),
                    TimeUnit.MICROSECONDS.toMinutes(lastNotifyTime),
                    TimeUnit.MICROSECONDS.toSeconds(lastNotifyTime)));

            // NEW_TASK is required to start an activity from a service context. CLEAR_TOP brings
            // back an existing popup instead of stacking another one.
            Intent intent = new Intent(mContext, getFastPairParams().getPopupDialogClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //show activity on the front
            if (showPopup) {
                //move the app to front;
                Utils.moveToFront(mContext, getFastPairParams().getActiveClassName());
                ZLogger.v("show popup activity");
                startActivity(intent);
            }
            // The same popup intent becomes the full-screen intent of the pair notification when
            // no active device is connected. Otherwise the connected notification is shown, even
            // when the popup itself was suppressed.
            if (getFastPairManager().isActiveDeviceConnected()) {
                getFastPairManager().showConnectedNofication();
            } else {
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                showPairNotification(getFastPairManager().getPrimaryHeadsetName(), "Tap to pair with the device", pendingIntent);
            }

            // Every launch path posts its own check, so several checks can be pending at once;
            // each one re-evaluates when it runs.
            new Handler().postDelayed(popupDismissCheck, 3 * 1000);
        }
    }

    /**
     * Three seconds after a popup request, resumes scanning only if the popup activity is gone and
     * no active device is connected.
     */
    public final Runnable popupDismissCheck = new Runnable() {
        @Override
        public void run() {
            if (!Utils.isActivityRunning(mContext, getFastPairParams().getActiveClassName()) && !getFastPairManager().isActiveDeviceConnected()) {
                ZLogger.w("popup dismissed, start to scan");
                startScan();
            }
        }
    };

    /**
     * Binder returned to clients; it keeps a reference to the service that created it in onCreate.
     */
    public class FastPairBinder extends IFastPair.Stub implements IBinder {
        public FastPairService service;

        public FastPairBinder(FastPairService service) {
            this.service = service;
        }

        @Override
        public void showConnectedNotification() {
        }
    }

    @Override
    public int getNotificationId() {
        return 1114;
    }

    /**
     * Consumer loop over the values queued in its BaseThread. Each non-null value goes to
     * service.handleCaseAdv, then the loop pauses 100 ms. It ends on interrupt or cancel;
     * onDestroy interrupts it and clears the field.
     */
    public class CaseAdvProcessor extends BaseThread<byte[]> {
        public FastPairService service;

        @Override
        public void run() {
            ZLogger.v(true, "TxThread is running");
            while (!Thread.currentThread().isInterrupted() && !isCanceled()) {
                byte[] value = take();
                if (value != null) {
                    service.handleCaseAdv(value);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        ZLogger.w(e.toString());
                    }
                }
            }
            ZLogger.d(true, "TxThread stopped");
        }
    }
}
