// Stand-in for the Realtek core SDK class BluetoothProfileCallback (not served by any registry):
// the BluetoothProfileManager listener; states are BluetoothProfile.STATE_* values.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;

public abstract class BluetoothProfileCallback {
    public void onA2dpStateChanged(BluetoothDevice device, int state) {
    }

    public void onHfpConnectionStateChanged(BluetoothDevice device, int state) {
    }
}
