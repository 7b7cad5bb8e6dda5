// Stand-in for the JieLi Bluetooth SDK class RCSPController (not served by any registry): the link to the
// glasses. Keeps whether init ran, the registered event callbacks and the connected glasses; a
// StandInGlasses given to connect(), or switched on at the address given to connectDevice(), takes the
// place of a real pair and receives the custom commands.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCSPController {
    private static volatile RCSPController instance;
    private static boolean isInit;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BTRcspEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private Context context;
    private BluetoothOption option;
    private volatile StandInGlasses glasses;

    public static synchronized boolean isInit() {
        return isInit;
    }

    public static synchronized void init(Context context, BluetoothOption option) {
        RCSPController controller = getInstance();
        controller.context = context.getApplicationContext();
        controller.option = option;
        isInit = true;
    }

    public static RCSPController getInstance() {
        if (instance == null) {
            synchronized (RCSPController.class) {
                if (instance == null) {
                    instance = new RCSPController();
                }
            }
        }
        return instance;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isDeviceConnected() {
        return glasses != null;
    }

    /** The connected glasses, or null. */
    public BluetoothDevice getUsingDevice() {
        StandInGlasses current = glasses;
        return current == null ? null : current.getDevice();
    }

    /** Sends the bytes to the device; the reply or failure reaches the event callbacks on the main thread. */
    public void sendCustomCommand(BluetoothDevice device, byte[] data) {
        StandInGlasses current = glasses;
        if (current == null || device == null || !device.getAddress().equals(current.getDevice().getAddress())) {
            mainHandler.post(() -> {
                for (BTRcspEventCallback callback : callbacks) {
                    callback.onCustomCommandFailed(device, data);
                }
            });
            return;
        }
        byte[] reply = current.receive(data);
        mainHandler.post(() -> {
            for (BTRcspEventCallback callback : callbacks) {
                callback.onCustomDataReceived(device, reply);
            }
        });
    }

    /** Connects the stand-in glasses, replacing any connected before. */
    public void connect(StandInGlasses standInGlasses) {
        glasses = standInGlasses;
        notifyConnection(standInGlasses.getDevice(), BTRcspEventCallback.STATE_CONNECTED);
    }

    /** Connects the glasses switched on at the device's address; without any the connection fails. */
    public void connectDevice(BluetoothDevice device) {
        StandInGlasses standInGlasses = StandInGlasses.poweredOn(device.getAddress());
        if (standInGlasses == null) {
            notifyConnection(device, BTRcspEventCallback.STATE_DISCONNECTED);
            return;
        }
        connect(standInGlasses);
    }

    public void disconnect() {
        StandInGlasses current = glasses;
        glasses = null;
        if (current != null) {
            notifyConnection(current.getDevice(), BTRcspEventCallback.STATE_DISCONNECTED);
        }
    }

    private void notifyConnection(BluetoothDevice device, int status) {
        mainHandler.post(() -> {
            for (BTRcspEventCallback callback : callbacks) {
                callback.onConnection(device, status);
            }
        });
    }
}
