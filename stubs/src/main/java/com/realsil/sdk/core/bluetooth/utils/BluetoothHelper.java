// Stand-in for the Realtek core SDK class BluetoothHelper (not served by any registry): address
// formatting and a one-line dump of a BluetoothDevice.
package com.realsil.sdk.core.bluetooth.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import java.util.Locale;

public final class BluetoothHelper {
    private BluetoothHelper() {
    }

    /** Six bytes in the order given as "AA:BB:CC:DD:EE:FF"; null for a shorter array. */
    public static String convertMac(byte[] addr) {
        if (addr == null || addr.length < 6) {
            return null;
        }
        return String.format(Locale.US, "%02X:%02X:%02X:%02X:%02X:%02X",
                addr[0], addr[1], addr[2], addr[3], addr[4], addr[5]);
    }

    /** With mask, the middle two bytes are hidden: "AA:BB:**:**:EE:FF". */
    public static String formatAddress(String address, boolean mask) {
        if (address == null || !mask || address.length() != 17) {
            return address;
        }
        return address.substring(0, 6) + "**:**" + address.substring(11);
    }

    @SuppressLint("MissingPermission")
    public static String dumpBluetoothDevice(BluetoothDevice device) {
        if (device == null) {
            return "device is null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(formatAddress(device.getAddress(), true));
        try {
            sb.append(String.format(Locale.US, ", name=%s, type=%d, bondState=%d",
                    device.getName(), device.getType(), device.getBondState()));
            if (device.getBluetoothClass() != null) {
                sb.append(", class=").append(device.getBluetoothClass());
            }
        } catch (SecurityException e) {
            sb.append(", ").append(e.getMessage());
        }
        return sb.toString();
    }
}
