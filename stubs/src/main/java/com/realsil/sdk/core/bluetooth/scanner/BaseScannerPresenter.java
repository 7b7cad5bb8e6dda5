// Stand-in for the common part of the Realtek core SDK scanner presenters (not served by any
// registry; LeScannerPresenter and LegacyScannerPresenter extend it): scan periods, auto rescan,
// the ScannerParams filters and the paired-device list, over the Android BluetoothAdapter.
package com.realsil.sdk.core.bluetooth.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressLint("MissingPermission")
public abstract class BaseScannerPresenter {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 2;

    protected final Context mContext;
    protected final BluetoothAdapter mBluetoothAdapter;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private ScannerParams scannerParams;
    private ScannerCallback scannerCallback;
    private volatile int scanState = STATE_IDLE;

    private final Runnable periodEnd = new Runnable() {
        @Override
        public void run() {
            ZLogger.v("scan period end");
            stopRadio();
            setScanState(STATE_IDLE);
            if (scannerParams.isAutoDiscovery()) {
                mHandler.postDelayed(autoScan, Math.max(0, scannerParams.getAutoScanDelay()));
            }
        }
    };

    private final Runnable autoScan = new Runnable() {
        @Override
        public void run() {
            ScannerCallback callback = scannerCallback;
            if (callback != null) {
                callback.onAutoScanTrigger();
            }
            startScan();
        }
    };

    protected BaseScannerPresenter(Context context, ScannerParams params, ScannerCallback callback) {
        mContext = context;
        BluetoothManager manager = context == null ? null
                : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        scannerParams = params != null ? params : new ScannerParams();
        scannerCallback = callback;
    }

    protected abstract boolean startRadio();

    protected abstract void stopRadio();

    public ScannerParams getScannerParams() {
        return scannerParams;
    }

    public void setScannerParams(ScannerParams params) {
        scannerParams = params != null ? params : new ScannerParams();
    }

    public boolean isBluetoothEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public boolean isScanning() {
        return scanState == STATE_SCANNING;
    }

    public boolean scanDevice(boolean enable) {
        return enable ? startScan() : stopScan();
    }

    /** Starts (or restarts) a scan period; false when Bluetooth is off or the scan can't start. */
    public synchronized boolean startScan() {
        mHandler.removeCallbacks(periodEnd);
        mHandler.removeCallbacks(autoScan);
        if (!isBluetoothEnabled()) {
            ZLogger.w("bluetooth is not enabled");
            setScanState(STATE_IDLE);
            return false;
        }
        if (isScanning()) {
            stopRadio();
        }
        ZLogger.v("startScan: " + scannerParams);
        if (!startRadio()) {
            setScanState(STATE_IDLE);
            return false;
        }
        setScanState(STATE_SCANNING);
        if (scannerParams.getScanPeriod() > 0) {
            mHandler.postDelayed(periodEnd, scannerParams.getScanPeriod());
        }
        return true;
    }

    public synchronized boolean stopScan() {
        mHandler.removeCallbacks(periodEnd);
        mHandler.removeCallbacks(autoScan);
        if (isScanning()) {
            stopRadio();
        }
        setScanState(STATE_IDLE);
        return true;
    }

    public void onDestroy() {
        stopScan();
        scannerCallback = null;
    }

    /** Bonded devices that pass the name and address filters, with no RSSI. */
    public List<ExtendedBluetoothDevice> getPairedDevices() {
        List<ExtendedBluetoothDevice> devices = new ArrayList<>();
        if (!isBluetoothEnabled()) {
            return devices;
        }
        Set<BluetoothDevice> bonded = mBluetoothAdapter.getBondedDevices();
        if (bonded == null) {
            return devices;
        }
        for (BluetoothDevice device : bonded) {
            ExtendedBluetoothDevice entity = new ExtendedBluetoothDevice(device, device.getName(),
                    ExtendedBluetoothDevice.NO_RSSI, true, null);
            if (matchesNameAndAddress(entity)) {
                devices.add(entity);
            }
        }
        return devices;
    }

    protected void setScanState(int state) {
        if (scanState == state) {
            return;
        }
        scanState = state;
        ScannerCallback callback = scannerCallback;
        if (callback != null) {
            callback.onScanStateChanged(state);
        }
    }

    /** Reports a found device when it passes every filter of the current ScannerParams. */
    protected void onDeviceFound(BluetoothDevice device, String name, int rssi, byte[] scanRecord, boolean connectable) {
        if (device == null || !isScanning()) {
            return;
        }
        ExtendedBluetoothDevice entity = new ExtendedBluetoothDevice(device,
                name != null ? name : device.getName(), rssi,
                device.getBondState() == BluetoothDevice.BOND_BONDED, scanRecord);
        ScannerParams params = scannerParams;
        if (rssi < params.getRssiFilter()) {
            return;
        }
        if (params.isConnectable() && !connectable) {
            return;
        }
        if (!matchesNameAndAddress(entity)) {
            return;
        }
        List<CompatScanFilter> filters = params.getScanFilters();
        if (filters != null && !filters.isEmpty()) {
            boolean matched = false;
            for (CompatScanFilter filter : filters) {
                if (filter.matches(device, entity.specScanRecord)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return;
            }
        }
        ScannerCallback callback = scannerCallback;
        if (callback != null) {
            callback.onNewDevice(entity);
        }
    }

    private boolean matchesNameAndAddress(ExtendedBluetoothDevice entity) {
        ScannerParams params = scannerParams;
        String name = entity.getName();
        if (TextUtils.isEmpty(name) && !params.isNameNullable()) {
            return false;
        }
        String nameFilter = params.getNameFilter();
        if (!TextUtils.isEmpty(nameFilter)) {
            if (name == null) {
                return false;
            }
            if (params.isNameFuzzyMatchEnable()) {
                if (!name.toLowerCase(Locale.US).contains(nameFilter.toLowerCase(Locale.US))) {
                    return false;
                }
            } else if (!name.equals(nameFilter)) {
                return false;
            }
        }
        String addressFilter = params.getAddressFilter();
        return TextUtils.isEmpty(addressFilter)
                || addressFilter.equalsIgnoreCase(entity.getDevice().getAddress());
    }
}
