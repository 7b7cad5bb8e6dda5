/*
 * Defines a comparator function over two devices for sorting device lists by RSSI.
 */
package com.realsil.sdk.support.scanner

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice

/**
 * Orders devices by signal strength, strongest first.
 */
internal object RssiDescendingOrder : (ExtendedBluetoothDevice, ExtendedBluetoothDevice) -> Int {
    override fun invoke(device1: ExtendedBluetoothDevice, device2: ExtendedBluetoothDevice): Int {
        // If device1 is -70 and device2 is -40, the result is 30, so device2 sorts ahead of
        // device1.
        return device2.rssi - device1.rssi
    }
}
