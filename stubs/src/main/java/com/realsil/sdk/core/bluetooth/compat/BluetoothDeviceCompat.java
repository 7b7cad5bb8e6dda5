// Stand-in for the Realtek core SDK class BluetoothDeviceCompat (not served by any registry):
// BluetoothDevice helpers over the Android Bluetooth API.
package com.realsil.sdk.core.bluetooth.compat;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.realsil.sdk.core.logger.ZLogger;

@SuppressLint("MissingPermission")
public final class BluetoothDeviceCompat {
    private BluetoothDeviceCompat() {
    }

    public static boolean createBond(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        try {
            return device.createBond();
        } catch (SecurityException e) {
            ZLogger.w(e.toString());
            return false;
        }
    }

    public static boolean isConnected(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        try {
            return device.isConnected();
        } catch (RuntimeException e) {
            ZLogger.w(e.toString());
            return false;
        }
    }

    public static void dumpSupportedUuids(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        ParcelUuid[] uuids = device.getUuids();
        if (uuids == null) {
            ZLogger.v(device.getAddress() + " has no uuids");
            return;
        }
        StringBuilder sb = new StringBuilder(device.getAddress()).append(" uuids:");
        for (ParcelUuid uuid : uuids) {
            sb.append("\n\t").append(uuid);
        }
        ZLogger.v(sb.toString());
    }

    /** Text for a BluetoothDevice.DEVICE_TYPE_* value. */
    public static String parseDeviceType(int type) {
        switch (type) {
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                return "CLASSIC";
            case BluetoothDevice.DEVICE_TYPE_LE:
                return "LE";
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                return "DUAL";
            default:
                return "UNKNOWN";
        }
    }
}
