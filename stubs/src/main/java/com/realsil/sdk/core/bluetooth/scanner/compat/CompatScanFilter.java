// Stand-in for the Realtek core SDK class CompatScanFilter (not served by any registry): one scan
// filter (name, address, service UUID, manufacturer data with optional mask) that the scanner
// presenters test each advertisement against.
package com.realsil.sdk.core.bluetooth.scanner.compat;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.utility.DataConverter;

import java.util.List;

public final class CompatScanFilter implements Parcelable {
    private final String deviceName;
    private final String deviceAddress;
    private final ParcelUuid serviceUuid;
    private final int manufacturerId;
    private final byte[] manufacturerData;
    private final byte[] manufacturerDataMask;

    private CompatScanFilter(String deviceName, String deviceAddress, ParcelUuid serviceUuid,
                             int manufacturerId, byte[] manufacturerData, byte[] manufacturerDataMask) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.serviceUuid = serviceUuid;
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
        this.manufacturerDataMask = manufacturerDataMask;
    }

    /**
     * True when the first data.length bytes of parsed equal data (only the bits set in mask, when a
     * mask is given). A null data asks only that parsed exists.
     */
    public static boolean matchesPartialData(byte[] data, byte[] mask, byte[] parsed) {
        if (parsed == null) {
            return false;
        }
        if (data == null) {
            return true;
        }
        if (parsed.length < data.length) {
            return false;
        }
        for (int i = 0; i < data.length; i++) {
            if (mask == null) {
                if (parsed[i] != data[i]) {
                    return false;
                }
            } else if ((parsed[i] & mask[i]) != (data[i] & mask[i])) {
                return false;
            }
        }
        return true;
    }

    /** Every criterion set must hold; a filter with none matches every device. */
    @SuppressLint("MissingPermission")
    public boolean matches(BluetoothDevice device, SpecScanRecord record) {
        if (deviceAddress != null && (device == null || !deviceAddress.equalsIgnoreCase(device.getAddress()))) {
            return false;
        }
        if (deviceName != null) {
            String name = record != null ? record.getDeviceName() : null;
            if (name == null && device != null) {
                name = device.getName();
            }
            if (!deviceName.equals(name)) {
                return false;
            }
        }
        if (serviceUuid != null) {
            List<ParcelUuid> uuids = record != null ? record.getServiceUuids() : null;
            if (uuids == null || !uuids.contains(serviceUuid)) {
                return false;
            }
        }
        if (manufacturerId >= 0) {
            if (record == null || !matchesPartialData(manufacturerData, manufacturerDataMask,
                    record.getManufacturerSpecificData(manufacturerId))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "CompatScanFilter{name=" + deviceName + ", address=" + deviceAddress
                + ", uuid=" + serviceUuid + ", manufacturerId=" + manufacturerId
                + ", data=" + DataConverter.bytes2Hex(manufacturerData)
                + ", mask=" + DataConverter.bytes2Hex(manufacturerDataMask) + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
        dest.writeParcelable(serviceUuid, flags);
        dest.writeInt(manufacturerId);
        dest.writeByteArray(manufacturerData);
        dest.writeByteArray(manufacturerDataMask);
    }

    public static final Creator<CompatScanFilter> CREATOR = new Creator<CompatScanFilter>() {
        @Override
        public CompatScanFilter createFromParcel(Parcel in) {
            return new CompatScanFilter(in.readString(), in.readString(),
                    in.readParcelable(ParcelUuid.class.getClassLoader()), in.readInt(),
                    in.createByteArray(), in.createByteArray());
        }

        @Override
        public CompatScanFilter[] newArray(int size) {
            return new CompatScanFilter[size];
        }
    };

    public static final class Builder {
        private String deviceName;
        private String deviceAddress;
        private ParcelUuid serviceUuid;
        private int manufacturerId = -1;
        private byte[] manufacturerData;
        private byte[] manufacturerDataMask;

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public Builder setServiceUuid(ParcelUuid serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        public Builder setManufacturerData(int manufacturerId, byte[] manufacturerData) {
            return setManufacturerData(manufacturerId, manufacturerData, null);
        }

        public Builder setManufacturerData(int manufacturerId, byte[] manufacturerData, byte[] manufacturerDataMask) {
            if (manufacturerDataMask != null && (manufacturerData == null
                    || manufacturerData.length != manufacturerDataMask.length)) {
                throw new IllegalArgumentException("mask must have the length of the data");
            }
            this.manufacturerId = manufacturerId;
            this.manufacturerData = manufacturerData;
            this.manufacturerDataMask = manufacturerDataMask;
            return this;
        }

        public CompatScanFilter build() {
            return new CompatScanFilter(deviceName, deviceAddress, serviceUuid,
                    manufacturerId, manufacturerData, manufacturerDataMask);
        }
    }
}
