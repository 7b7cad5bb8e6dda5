// Stand-in for the Realtek core SDK class RtkBluetoothManager (not served by any registry): a
// singleton that follows the adapter state and bond broadcasts of the Android Bluetooth API and
// passes them to its callbacks.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RtkBluetoothManager {
    public static final int STATE_OFF = 0;
    public static final int STATE_TURNING_ON = 1;
    public static final int STATE_ON = 2;
    public static final int STATE_TURNING_OFF = 3;

    private static volatile RtkBluetoothManager sInstance;

    private final List<RtkBluetoothManagerCallback> callbacks = new CopyOnWriteArrayList<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = toState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
                ZLogger.v("bluetooth state: " + state);
                for (RtkBluetoothManagerCallback callback : callbacks) {
                    callback.onBluetoothStateChanged(state);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                for (RtkBluetoothManagerCallback callback : callbacks) {
                    callback.onBondStateChanged(device, bondState);
                }
            }
        }
    };

    private RtkBluetoothManager(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public static void initial(Context context) {
        if (sInstance == null) {
            synchronized (RtkBluetoothManager.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    sInstance = new RtkBluetoothManager(app != null ? app : context);
                }
            }
        }
    }

    /** Null until initial(Context) has run. */
    public static RtkBluetoothManager getInstance() {
        return sInstance;
    }

    public void addManagerCallback(RtkBluetoothManagerCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeManagerCallback(RtkBluetoothManagerCallback callback) {
        callbacks.remove(callback);
    }

    static int toState(int adapterState) {
        switch (adapterState) {
            case BluetoothAdapter.STATE_TURNING_ON:
                return STATE_TURNING_ON;
            case BluetoothAdapter.STATE_ON:
                return STATE_ON;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return STATE_TURNING_OFF;
            default:
                return STATE_OFF;
        }
    }
}
