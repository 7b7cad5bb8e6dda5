/*
 * Describes a battery case as a Durian peripheral whose scan uses two manufacturer-data filters
 * under one fixed id, replacing the parent's filter set, while parsing of matched records is left
 * to the inherited processAdv.
 */
package com.realsil.sdk.fastpair.profile;

import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;

import java.util.ArrayList;
import java.util.List;

public final class Case extends DurianPeripheral {
    public static final byte[] MANUFACTURER_DATA_CASE_FILTER = {
            (byte) 0x07, (byte) 0x19, (byte) 0x01
            , (byte) 0x02, (byte) 0x20
    };
    /**
     * 76 is 0x004C, the same id FastPairAdvProcessor reads before any other.
     */
    public static final int MANUFACTURER_ID_BATTERY_CASE = 76;
    public static final byte[] MANUFACTURER_DATA_CASE_FILTER_2 = {
            (byte) 0x07, (byte) 0x0f, (byte) 0x00
            , (byte) 0x02, (byte) 0x20
    };

    public Case(int manufacturerId) {
        super(manufacturerId);
    }

    @Override
    public List<CompatScanFilter> getScanFilters() {
        List<CompatScanFilter> scanFilters = new ArrayList<>();
        // Both filters use this fixed id instead of the id passed to the constructor; FILTER_2
        // starts with the same three bytes as the pair prefix.
        scanFilters.add(new CompatScanFilter.Builder()
                .setManufacturerData(MANUFACTURER_ID_BATTERY_CASE, MANUFACTURER_DATA_CASE_FILTER)
                .build());
        scanFilters.add(new CompatScanFilter.Builder()
                .setManufacturerData(MANUFACTURER_ID_BATTERY_CASE, MANUFACTURER_DATA_CASE_FILTER_2)
                .build());
        return scanFilters;
    }
}
