// Stand-in for the JieLi Bluetooth SDK event callback taken by RCSPController.addBTRcspEventCallback
// (not served by any registry): connection changes and the glasses' replies to custom commands.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

public abstract class BTRcspEventCallback {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;

    public void onConnection(BluetoothDevice device, int status) {
    }

    /** The glasses answered a custom command with these bytes. */
    public void onCustomDataReceived(BluetoothDevice device, byte[] data) {
    }

    /** A custom command could not be delivered to the given device. */
    public void onCustomCommandFailed(BluetoothDevice device, byte[] data) {
    }
}
