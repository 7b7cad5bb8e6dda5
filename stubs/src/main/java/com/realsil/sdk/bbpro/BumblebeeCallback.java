// Stand-in for the Realtek BeePro SDK class BumblebeeCallback (not served by any registry): the
// BeeProManager listener. States are BeeProManager.STATE_*; connection states are
// BluetoothProfile.STATE_* values.
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.model.DeviceInfo;

public abstract class BumblebeeCallback {
    public void onStateChanged(int state) {
    }

    public void onConnectionStateChanged(BluetoothDevice device, int connectType, int state) {
    }

    public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
    }
}
