/*
 * All five fields are final and set once by the constructor; only the device and the signal
 * strength have getters.
 */
package com.pridalia.smart.ui.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by a classic Bluetooth scan.
 */
public class ScanDevice {
    private final String name;
    private final String address;
    private final int rssi;
    private final BluetoothDevice device;
    private final byte[] scanRecord;

    /**
     * The scan record array is stored as passed, not copied.
     */
    public ScanDevice(String name, String address, int rssi, BluetoothDevice device, byte[] scanRecord) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.device = device;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }
}
