package com.realsil.sdk.fastpair;

import android.bluetooth.BluetoothDevice;

/**
 * Events of FastPairManager for the app (registerCallback).
 */
public class FastPairManagerCallback {
    /** The device was dropped from the manager (unpaired or forgotten). */
    public void onDeviceRemoved(BluetoothDevice device) {
    }
}
