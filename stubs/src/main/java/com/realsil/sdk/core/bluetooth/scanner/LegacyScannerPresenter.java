// Stand-in for the Realtek core SDK class LegacyScannerPresenter (not served by any registry): a
// classic (BR/EDR) scanner over BluetoothAdapter discovery that reports each found device passing
// the ScannerParams filters.
package com.realsil.sdk.core.bluetooth.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.logger.ZLogger;

@SuppressLint("MissingPermission")
public class LegacyScannerPresenter extends BaseScannerPresenter {
    private boolean receiverRegistered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) ExtendedBluetoothDevice.NO_RSSI);
                onDeviceFound(device, intent.getStringExtra(BluetoothDevice.EXTRA_NAME), rssi, null, true);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Discovery ends on its own after about 12 s; it runs again until the scan period ends.
                if (isScanning()) {
                    startRadio();
                }
            }
        }
    };

    public LegacyScannerPresenter(Context context, ScannerParams params, ScannerCallback callback) {
        super(context, params, callback);
        if (context != null) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    protected boolean startRadio() {
        try {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            return mBluetoothAdapter.startDiscovery();
        } catch (RuntimeException e) {
            ZLogger.w(e.toString());
            return false;
        }
    }

    @Override
    protected void stopRadio() {
        try {
            mBluetoothAdapter.cancelDiscovery();
        } catch (RuntimeException e) {
            ZLogger.w(e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            receiverRegistered = false;
            try {
                mContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                ZLogger.w(e.toString());
            }
        }
    }
}
