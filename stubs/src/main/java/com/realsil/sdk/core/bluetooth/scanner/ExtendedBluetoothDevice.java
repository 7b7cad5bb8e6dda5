// Stand-in for the Realtek core SDK class ExtendedBluetoothDevice (not served by any registry): one
// scan result or paired device as the scanner presenters report it. Two results for the same
// BluetoothDevice are equal.
package com.realsil.sdk.core.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

public class ExtendedBluetoothDevice {
    /** RSSI of a paired device that was not seen in a scan. */
    public static final int NO_RSSI = -1000;

    private final BluetoothDevice device;
    private final String name;
    private final int rssi;
    private final boolean bonded;
    private final byte[] scanRecord;
    public SpecScanRecord specScanRecord;

    public ExtendedBluetoothDevice(BluetoothDevice device, String name, int rssi, boolean bonded, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.bonded = bonded;
        this.scanRecord = scanRecord;
        this.specScanRecord = SpecScanRecord.parseFromBytes(scanRecord);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isBonded() {
        return bonded;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtendedBluetoothDevice)) {
            return false;
        }
        BluetoothDevice other = ((ExtendedBluetoothDevice) o).device;
        return device == null ? other == null : device.equals(other);
    }

    @Override
    public int hashCode() {
        return device == null ? 0 : device.hashCode();
    }

    @Override
    public String toString() {
        return "ExtendedBluetoothDevice{" + (device == null ? null : device.getAddress())
                + ", name=" + name + ", rssi=" + rssi + ", bonded=" + bonded + "}";
    }
}
