// Stand-in for the Realtek core SDK class LeScannerPresenter (not served by any registry): an LE
// scanner over the Android BluetoothLeScanner that reports each advertisement passing the
// ScannerParams filters.
package com.realsil.sdk.core.bluetooth.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.List;

@SuppressLint("MissingPermission")
public class LeScannerPresenter extends BaseScannerPresenter {
    /** The scan mode the app picks (0 dual, 17/18 GATT, 32/33 SPP); kept for the caller. */
    private int scanMode;
    private BluetoothLeScanner leScanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handleResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                handleResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            ZLogger.w("LE scan failed: " + errorCode);
            setScanState(STATE_IDLE);
        }
    };

    public LeScannerPresenter(Context context, ScannerParams params, ScannerCallback callback) {
        super(context, params, callback);
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    private void handleResult(ScanResult result) {
        if (result == null) {
            return;
        }
        byte[] bytes = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        onDeviceFound(result.getDevice(), name, result.getRssi(), bytes, result.isConnectable());
    }

    @Override
    protected boolean startRadio() {
        leScanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (leScanner == null) {
            ZLogger.w("no LE scanner");
            return false;
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        try {
            leScanner.startScan(null, settings, scanCallback);
            return true;
        } catch (RuntimeException e) {
            ZLogger.w(e.toString());
            return false;
        }
    }

    @Override
    protected void stopRadio() {
        if (leScanner == null) {
            return;
        }
        try {
            leScanner.stopScan(scanCallback);
        } catch (RuntimeException e) {
            ZLogger.w(e.toString());
        }
    }
}
