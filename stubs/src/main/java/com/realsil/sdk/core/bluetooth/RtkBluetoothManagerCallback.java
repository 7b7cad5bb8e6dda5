// Stand-in for the Realtek core SDK class RtkBluetoothManagerCallback (not served by any registry):
// the RtkBluetoothManager listener. Adapter states come as 0 off, 1 turning on, 2 on, 3 turning off;
// bond states as BluetoothDevice.BOND_* values.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;

public abstract class RtkBluetoothManagerCallback {
    public void onBluetoothStateChanged(int state) {
    }

    public void onBondStateChanged(BluetoothDevice device, int bondState) {
    }
}
