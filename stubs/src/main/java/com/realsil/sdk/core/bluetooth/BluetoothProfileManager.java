// Stand-in for the Realtek core SDK class BluetoothProfileManager (not served by any registry): a
// singleton over the Android A2DP and headset (HFP) profile proxies. It reports their connection
// broadcasts to its callbacks, answers connection states and asks the proxies to connect.
package com.realsil.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("MissingPermission")
public final class BluetoothProfileManager {
    private static volatile BluetoothProfileManager sInstance;

    private final BluetoothAdapter adapter;
    private final List<BluetoothProfileCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile BluetoothA2dp a2dp;
    private volatile BluetoothHeadset headset;
    /** Last state broadcast per profile and address, read when a proxy is not bound. */
    private final Map<String, Integer> lastStates = new ConcurrentHashMap<>();

    private final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP) {
                a2dp = (BluetoothA2dp) proxy;
            } else if (profile == BluetoothProfile.HEADSET) {
                headset = (BluetoothHeadset) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.A2DP) {
                a2dp = null;
            } else if (profile == BluetoothProfile.HEADSET) {
                headset = null;
            }
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                remember(BluetoothProfile.A2DP, device, state);
                for (BluetoothProfileCallback callback : callbacks) {
                    callback.onA2dpStateChanged(device, state);
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                remember(BluetoothProfile.HEADSET, device, state);
                for (BluetoothProfileCallback callback : callbacks) {
                    callback.onHfpConnectionStateChanged(device, state);
                }
            }
        }
    };

    private BluetoothProfileManager(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP);
            adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public static void initial(Context context) {
        if (sInstance == null) {
            synchronized (BluetoothProfileManager.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    sInstance = new BluetoothProfileManager(app != null ? app : context);
                }
            }
        }
    }

    /** Null until initial(Context) has run. */
    public static BluetoothProfileManager getInstance() {
        return sInstance;
    }

    public void addManagerCallback(BluetoothProfileCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeManagerCallback(BluetoothProfileCallback callback) {
        callbacks.remove(callback);
    }

    /** A BluetoothProfile.STATE_* value for profile HEADSET (1) or A2DP (2). */
    public int getConnectionState(int profile, BluetoothDevice device) {
        if (device == null) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        BluetoothProfile proxy = profile == BluetoothProfile.A2DP ? a2dp
                : profile == BluetoothProfile.HEADSET ? headset : null;
        if (proxy != null) {
            try {
                return proxy.getConnectionState(device);
            } catch (RuntimeException e) {
                ZLogger.w(e.toString());
            }
        }
        Integer state = lastStates.get(profile + "/" + device.getAddress());
        return state != null ? state : BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean connectA2dpSource(BluetoothDevice device) {
        BluetoothA2dp proxy = a2dp;
        if (device == null || proxy == null) {
            ZLogger.w("A2DP profile not ready");
            return false;
        }
        try {
            return proxy.connect(device);
        } catch (RuntimeException e) {
            ZLogger.w(e.toString());
            return false;
        }
    }

    public boolean connectHfpAg(String address) {
        BluetoothHeadset proxy = headset;
        if (address == null || adapter == null || proxy == null) {
            ZLogger.w("HFP profile not ready");
            return false;
        }
        try {
            return proxy.connect(adapter.getRemoteDevice(address));
        } catch (RuntimeException e) {
            ZLogger.w(e.toString());
            return false;
        }
    }

    private void remember(int profile, BluetoothDevice device, int state) {
        if (device != null) {
            lastStates.put(profile + "/" + device.getAddress(), state);
        }
    }
}
