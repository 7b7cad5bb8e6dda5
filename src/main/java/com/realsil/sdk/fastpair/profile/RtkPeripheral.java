/*
 * Handles one manufacturer's advertisements. getScanFilters builds a filter that matches only the
 * two bytes at indices 15-16 of the manufacturer data against advData. processAdv and the static
 * parseAdv methods fetch that data from a scan record and decode it through
 * FastPairDeviceInfo.parse. They get null when the data is absent, too short, or fails the
 * checksum.
 */
package com.realsil.sdk.fastpair.profile;

import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.util.ArrayList;
import java.util.List;

public final class RtkPeripheral extends FastPairPeripheral {

    // mask filter for manufacturer data.
    public static final byte[] FILTER_MANUFACTURER_DATA_MASK = new byte[]{
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xFF,
            (byte) 0xFF
    };

    /**
     * Expected bytes for indices 15-16; any length other than two yields no filter.
     */
    public byte[] advData;

    public RtkPeripheral(int maid, byte[] advData) {
        super(maid);
        this.advData = advData;
    }

    /**
     * Reads the manufacturer data for the given maid instead of an instance's manufacturerId, so
     * no RtkPeripheral is needed.
     */
    public static FastPairDeviceInfo parseAdv(SpecScanRecord scanRecord, int maid) {
        byte[] data = scanRecord.getManufacturerSpecificData(maid);
        if (data == null) {
            return null;
        } else {
            return parseAdv(data);
        }
    }

    @Override
    public List<CompatScanFilter> getScanFilters() {
        List<CompatScanFilter> scanFilters = new ArrayList<>();

        // With a null advData, or one of any length other than two, an empty list is returned
        // rather than null.
        if (advData != null && advData.length == 2) {
            // masked manufacturer data: only the last two bytes (uuid) are matched against advData
            byte[] mmd = new byte[]{
                    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                    (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                    (byte) 0x00, (byte) 0x00, (byte) 0x00,
                    (byte) 0xFF, (byte) 0xFF
            };

            // Overwrites the two 0xFF placeholders at 15-16. The filter data is then zero at 0-14,
            // where the mask ignores it, and equals advData where the mask requires a match.
            System.arraycopy(advData, 0, mmd, 15, 2);

            CompatScanFilter.Builder filterBuilder = new CompatScanFilter.Builder();
            filterBuilder.setManufacturerData(manufacturerId, mmd, FILTER_MANUFACTURER_DATA_MASK);
            scanFilters.add(filterBuilder.build());
        }
        return scanFilters;
    }

    @Override
    public FastPairDeviceInfo processAdv(SpecScanRecord scanRecord) {
        byte[] data = scanRecord.getManufacturerSpecificData(manufacturerId);
        if (data == null) {
            return null;
        }
        return parseAdv(data);
    }

    public static FastPairDeviceInfo parseAdv(byte[] data) {
        FastPairDeviceInfo deviceInfo = FastPairDeviceInfo.parse(data);
        if (deviceInfo == null) {
            ZLogger.w("parse FastPairDeviceInfo failed: " + DataConverter.bytes2Hex(data));
            return null;
        }
        return deviceInfo;
    }
}
