// Stand-in for the Realtek core SDK class SpecScanRecord (not served by any registry): an LE
// advertisement parsed from its raw bytes (length/type/value structures of the Bluetooth Core
// Specification, Supplement part A).
package com.realsil.sdk.core.bluetooth.scanner;

import android.os.ParcelUuid;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SpecScanRecord {
    private static final int TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02;
    private static final int TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;
    private static final int TYPE_SERVICE_UUIDS_32_BIT_PARTIAL = 0x04;
    private static final int TYPE_SERVICE_UUIDS_32_BIT_COMPLETE = 0x05;
    private static final int TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06;
    private static final int TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07;
    private static final int TYPE_LOCAL_NAME_SHORT = 0x08;
    private static final int TYPE_LOCAL_NAME_COMPLETE = 0x09;
    private static final int TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    private final List<ParcelUuid> serviceUuids;
    private final Map<Integer, byte[]> manufacturerSpecificData;
    private final String deviceName;

    private SpecScanRecord(List<ParcelUuid> serviceUuids, Map<Integer, byte[]> manufacturerSpecificData,
                           String deviceName) {
        this.serviceUuids = serviceUuids;
        this.manufacturerSpecificData = manufacturerSpecificData;
        this.deviceName = deviceName;
    }

    /** Null for null input or a malformed record. */
    public static SpecScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        List<ParcelUuid> uuids = new ArrayList<>();
        Map<Integer, byte[]> manufacturerData = new HashMap<>();
        String name = null;
        int pos = 0;
        try {
            while (pos < scanRecord.length) {
                int length = scanRecord[pos++] & 0xFF;
                if (length == 0) {
                    break;
                }
                int dataLength = length - 1;
                int type = scanRecord[pos++] & 0xFF;
                switch (type) {
                    case TYPE_SERVICE_UUIDS_16_BIT_PARTIAL:
                    case TYPE_SERVICE_UUIDS_16_BIT_COMPLETE:
                        parseUuids(scanRecord, pos, dataLength, 2, uuids);
                        break;
                    case TYPE_SERVICE_UUIDS_32_BIT_PARTIAL:
                    case TYPE_SERVICE_UUIDS_32_BIT_COMPLETE:
                        parseUuids(scanRecord, pos, dataLength, 4, uuids);
                        break;
                    case TYPE_SERVICE_UUIDS_128_BIT_PARTIAL:
                    case TYPE_SERVICE_UUIDS_128_BIT_COMPLETE:
                        parseUuids(scanRecord, pos, dataLength, 16, uuids);
                        break;
                    case TYPE_LOCAL_NAME_SHORT:
                    case TYPE_LOCAL_NAME_COMPLETE:
                        name = new String(extract(scanRecord, pos, dataLength), StandardCharsets.UTF_8);
                        break;
                    case TYPE_MANUFACTURER_SPECIFIC_DATA:
                        // The company identifier comes first, little-endian.
                        int id = ((scanRecord[pos + 1] & 0xFF) << 8) | (scanRecord[pos] & 0xFF);
                        manufacturerData.put(id, extract(scanRecord, pos + 2, dataLength - 2));
                        break;
                    default:
                        break;
                }
                pos += dataLength;
            }
            return new SpecScanRecord(uuids.isEmpty() ? null : uuids, manufacturerData, name);
        } catch (RuntimeException e) {
            ZLogger.w("unable to parse scan record: " + e);
            return null;
        }
    }

    private static byte[] extract(byte[] src, int start, int length) {
        if (length < 0 || start + length > src.length) {
            throw new IllegalArgumentException("bad field length " + length);
        }
        byte[] out = new byte[length];
        System.arraycopy(src, start, out, 0, length);
        return out;
    }

    private static void parseUuids(byte[] src, int pos, int dataLength, int uuidLength, List<ParcelUuid> out) {
        byte[] data = extract(src, pos, dataLength);
        for (int i = 0; i + uuidLength <= data.length; i += uuidLength) {
            out.add(parseUuid(data, i, uuidLength));
        }
    }

    private static ParcelUuid parseUuid(byte[] data, int offset, int length) {
        if (length == 16) {
            long lsb = 0;
            long msb = 0;
            for (int i = 7; i >= 0; i--) {
                lsb = (lsb << 8) | (data[offset + i] & 0xFF);
                msb = (msb << 8) | (data[offset + 8 + i] & 0xFF);
            }
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        // Short UUIDs sit in the Bluetooth base UUID 0000xxxx-0000-1000-8000-00805F9B34FB.
        long msb = (value << 32) | 0x00001000L;
        return new ParcelUuid(new UUID(msb, 0x800000805F9B34FBL));
    }

    /** The data after the company identifier, or null when the record has none for that company. */
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return manufacturerSpecificData.get(manufacturerId);
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** Null when the record lists no service UUID. */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SpecScanRecord{name=").append(deviceName)
                .append(", serviceUuids=").append(serviceUuids).append(", manufacturerData=[");
        for (Map.Entry<Integer, byte[]> entry : manufacturerSpecificData.entrySet()) {
            sb.append(String.format("0x%04X", entry.getKey())).append('=')
                    .append(DataConverter.bytes2Hex(entry.getValue())).append(' ');
        }
        return sb.append("]}").toString();
    }
}
