// Stand-in for the Realtek core SDK class ScannerParams (not served by any registry): the options
// a scanner presenter applies (scan period and auto rescan, and the filters a result must pass).
// Scan mechanisms as the app passes them: 0 dual, 17/18 LE (GATT), 32/33 classic (SPP).
package com.realsil.sdk.core.bluetooth.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScannerParams implements Parcelable {
    private int scanMechanism;
    private long scanPeriod = 10000;
    private boolean nameNullable = true;
    private boolean connectable = false;
    private boolean autoDiscovery = false;
    private int autoScanDelay = 1000;
    private int rssiFilter = ExtendedBluetoothDevice.NO_RSSI;
    private String nameFilter;
    private boolean nameFuzzyMatchEnable = false;
    private String addressFilter;
    private List<CompatScanFilter> scanFilters;

    public ScannerParams() {
        this(0);
    }

    public ScannerParams(int scanMechanism) {
        this.scanMechanism = scanMechanism;
    }

    protected ScannerParams(Parcel in) {
        scanMechanism = in.readInt();
        scanPeriod = in.readLong();
        nameNullable = in.readByte() != 0;
        connectable = in.readByte() != 0;
        autoDiscovery = in.readByte() != 0;
        autoScanDelay = in.readInt();
        rssiFilter = in.readInt();
        nameFilter = in.readString();
        nameFuzzyMatchEnable = in.readByte() != 0;
        addressFilter = in.readString();
        scanFilters = in.createTypedArrayList(CompatScanFilter.CREATOR);
    }

    public int getScanMechanism() {
        return scanMechanism;
    }

    public void setScanMechanism(int scanMechanism) {
        this.scanMechanism = scanMechanism;
    }

    public long getScanPeriod() {
        return scanPeriod;
    }

    public void setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
    }

    public boolean isNameNullable() {
        return nameNullable;
    }

    public void setNameNullable(boolean nameNullable) {
        this.nameNullable = nameNullable;
    }

    public boolean isConnectable() {
        return connectable;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    public boolean isAutoDiscovery() {
        return autoDiscovery;
    }

    public void setAutoDiscovery(boolean autoDiscovery) {
        this.autoDiscovery = autoDiscovery;
    }

    public int getAutoScanDelay() {
        return autoScanDelay;
    }

    public void setAutoScanDelay(int autoScanDelay) {
        this.autoScanDelay = autoScanDelay;
    }

    public int getRssiFilter() {
        return rssiFilter;
    }

    public void setRssiFilter(int rssiFilter) {
        this.rssiFilter = rssiFilter;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public boolean isNameFuzzyMatchEnable() {
        return nameFuzzyMatchEnable;
    }

    public void setNameFuzzyMatchEnable(boolean nameFuzzyMatchEnable) {
        this.nameFuzzyMatchEnable = nameFuzzyMatchEnable;
    }

    public String getAddressFilter() {
        return addressFilter;
    }

    public void setAddressFilter(String addressFilter) {
        this.addressFilter = addressFilter;
    }

    public List<CompatScanFilter> getScanFilters() {
        return scanFilters;
    }

    public void setScanFilters(List<CompatScanFilter> scanFilters) {
        this.scanFilters = scanFilters == null ? null : new ArrayList<>(scanFilters);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "ScannerParams{mechanism=%d, period=%d, nameNullable=%b, connectable=%b,"
                        + " autoDiscovery=%b, autoScanDelay=%d, rssiFilter=%d, nameFilter=%s, fuzzy=%b,"
                        + " addressFilter=%s, scanFilters=%s}",
                scanMechanism, scanPeriod, nameNullable, connectable, autoDiscovery, autoScanDelay,
                rssiFilter, nameFilter, nameFuzzyMatchEnable, addressFilter, scanFilters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanMechanism);
        dest.writeLong(scanPeriod);
        dest.writeByte((byte) (nameNullable ? 1 : 0));
        dest.writeByte((byte) (connectable ? 1 : 0));
        dest.writeByte((byte) (autoDiscovery ? 1 : 0));
        dest.writeInt(autoScanDelay);
        dest.writeInt(rssiFilter);
        dest.writeString(nameFilter);
        dest.writeByte((byte) (nameFuzzyMatchEnable ? 1 : 0));
        dest.writeString(addressFilter);
        dest.writeTypedList(scanFilters);
    }

    public static final Creator<ScannerParams> CREATOR = new Creator<ScannerParams>() {
        @Override
        public ScannerParams createFromParcel(Parcel in) {
            return new ScannerParams(in);
        }

        @Override
        public ScannerParams[] newArray(int size) {
            return new ScannerParams[size];
        }
    };
}
