/*
 * Recognizes Durian advertisements of three kinds (identify, pair and connect) by byte prefixes in
 * manufacturer-specific data, and turns each into a FastPairDeviceInfo. getScanFilters builds
 * scanner filters from the same prefixes that processAdv later checks, so the two must change
 * together. processAdv picks a parser: the identify record first when enabled, then the connect
 * prefix, then the pair prefix. The static parsers are also called directly by
 * FastPairAdvProcessor. Battery bytes share one layout, with the low seven bits as level and the
 * top bit as charging.
 */
package com.realsil.sdk.fastpair.profile;

import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DurianPeripheral extends FastPairPeripheral {
    public static final int MANUFACTURER_ID_REALTEK = 0x005D;

    /**
     * The pair and back-connect prefixes are read by FastPairAdvProcessor; the instance getters
     * below return fresh arrays holding the same bytes.
     */
    public static final byte[] PAIR_ADV_MANUFACTURER_DATA = {
            (byte) 0x07, (byte) 0x0f, (byte) 0x00
    };
    public static final byte[] PAIR_ADV_MANUFACTURER_DATA_MASK = {
            (byte) 0x07, (byte) 0x0f, (byte) 0x00
    };
    public static final byte[] BACKCONNECT_ADV_MANUFACTURER_DATA = {
            (byte) 0x07, (byte) 0x13, (byte) 0x01
    };
    public static final byte[] BACKCONNECT_ADV_MANUFACTURER_DATA_MASK = {
            (byte) 0x07, (byte) 0x13, (byte) 0x01
    };
    public static final int MANUFACTURER_ID_APPLE = 0x004C;
    /**
     * The single byte an identify record must hold; it stays 0 unless the three-argument
     * constructor sets it.
     */
    public byte identifyByte = 0;

    /**
     * Turns on identify scanning; extraFlags is then used as the manufacturer id under which the
     * one-byte identify record is looked up.
     */
    public DurianPeripheral(int manufacturerId, int extraFlags, byte identifyByte) {
        super(manufacturerId);
        this.identifyAdvEnabled = true;
        this.extraFlags = extraFlags;
        this.identifyByte = identifyByte;
    }

    public DurianPeripheral(int manufacturerId) {
        super(manufacturerId);
    }

    /**
     * Needs at least 17 bytes and returns null otherwise; reads the type at 0, the headset type at
     * 3, a six-byte address from 5 to 10, and the right, left and case battery bytes at 12, 13 and
     * 14.
     */
    public static FastPairDeviceInfo parsePairAdv(int manufacturerId, byte[] data) {
        if (data.length < 17) {
            ZLogger.w("invalid manufacturer data: " + DataConverter.bytes2Hex(data));
            return null;
        }
        if (VDBG) {
            ZLogger.v(String.format(Locale.US, "parse:(%d) %s ", data.length, DataConverter.bytes2Hex(data)));
        }
        byte dataType = data[0];
        byte length = data[1];
        byte headsetType = data[3];
        byte[] addr = Arrays.copyOfRange(data, 5, 11);
        byte bRight = data[12];
        byte bLeft = data[13];
        byte bCase = data[14];

        FastPairDeviceInfo deviceInfo = new FastPairDeviceInfo(FastPairConstants.ProtocolType.DURIAN, headsetType, FastPairConstants.AdvType.PAIR);
        deviceInfo.manufacturerId = manufacturerId;
        deviceInfo.customerId = dataType;
        // left
        deviceInfo.leftBudBattery = bLeft & 0x7F;
        deviceInfo.leftBudCharging = (bLeft & 0x80) == 0x80;
        // right
        deviceInfo.rightBudBattery = bRight & 0x7F;
        deviceInfo.rightBudCharging = (bRight & 0x80) == 0x80;
        // case
        deviceInfo.chargingBoxBattery = bCase & 0x7F;
        deviceInfo.chargingBoxCharging = (bCase & 0x80) == 0x80;

        deviceInfo.bdAddr = addr;
        return deviceInfo;
    }

    /**
     * Needs at least 21 bytes; besides the battery bytes shared with the pair layout, byte 8 packs
     * a count in its low three bits and a status pattern in its upper five.
     */
    public static FastPairDeviceInfo parseConnectAdv(int manufacturerId, byte[] data) {
        if (data.length < 21) {
            ZLogger.w("invalid manufacturer data: " + DataConverter.bytes2Hex(data));
            return null;
        }

        if (VDBG) {
            ZLogger.v(String.format(Locale.US, "parse:(%d) %s ", data.length, DataConverter.bytes2Hex(data)));
        }
        byte dataType = data[0];
        byte length = data[1];
        byte headsetType = data[3];
        byte electric = data[8];
        // headset type 0x0E expects the upper bits clear, every other type expects 0x30
        boolean insideCase = (electric & 0xF8) == 0x30;
        if (headsetType == 0x0E) {
            insideCase = (electric & 0xF8) == 0x00;
        }

        byte bRight = data[12];
        byte bLeft = data[13];
        byte bCase = data[14];

        FastPairDeviceInfo deviceInfo = new FastPairDeviceInfo(FastPairConstants.ProtocolType.DURIAN, headsetType, FastPairConstants.AdvType.CONNECT);
        deviceInfo.manufacturerId = manufacturerId;
        deviceInfo.customerId = dataType;

        // left
        deviceInfo.leftBudBattery = bLeft & 0x7F;
        deviceInfo.leftBudCharging = (bLeft & 0x80) == 0x80;

        // right
        deviceInfo.rightBudBattery = bRight & 0x7F;
        deviceInfo.rightBudCharging = (bRight & 0x80) == 0x80;

        // case
        deviceInfo.chargingBoxBattery = bCase & 0x7F;
        deviceInfo.chargingBoxCharging = (bCase & 0x80) == 0x80;

        // The low three bits give a count from 0 to 7, and the computed flag goes to
        // setChargeOpened.
        deviceInfo.devicesInCase = electric & 0x07;
        deviceInfo.setChargeOpened(insideCase);
        if (VDBG) {
            ZLogger.v(String.format(Locale.US, "L: bat=0x%02X, battery=%d, charging=%b", bLeft, deviceInfo.leftBudBattery, deviceInfo.leftBudCharging));
            ZLogger.v(String.format(Locale.US, "R: bat=0x%02X, battery=%d, charging=%b", bRight, deviceInfo.rightBudBattery, deviceInfo.rightBudCharging));
            ZLogger.v(String.format(Locale.US, "C: bat=0x%02X, battery=%d, charging=%b", bCase, deviceInfo.chargingBoxBattery, deviceInfo.chargingBoxCharging));
        }
        return deviceInfo;
    }

    /**
     * Accepts only a one-byte record; the headset type is fixed to 0 because the record carries
     * nothing but the type byte, which becomes customerId.
     */
    public static FastPairDeviceInfo parseIdentifyAdv(int manufacturerId, byte[] data) {
        if (data.length != 1) {
            ZLogger.w("invalid manufacturer data: " + DataConverter.bytes2Hex(data));
            return null;
        }
        if (VDBG) {
            ZLogger.v(String.format(Locale.US, "parse:(%d) %s ", data.length, DataConverter.bytes2Hex(data)));
        }
        byte dataType = data[0];
        FastPairDeviceInfo deviceInfo = new FastPairDeviceInfo(FastPairConstants.ProtocolType.DURIAN, (byte) 0, FastPairConstants.AdvType.IDENTIFY);
        deviceInfo.manufacturerId = manufacturerId;
        deviceInfo.customerId = dataType;
        return deviceInfo;
    }

    public byte[] getConnectPartialData() {
        return new byte[]{(byte) 0x07, (byte) 0x13, (byte) 0x01};
    }

    public byte[] getIdentifyPartialData() {
        return new byte[]{identifyByte};
    }

    public byte[] getPairPartialData() {
        return new byte[]{(byte) 0x07, (byte) 0x0f, (byte) 0x00};
    }

    /**
     * Returns two or three filters: the identify filter, keyed by extraFlags, only when enabled,
     * then pair and connect, keyed by manufacturerId.
     */
    @Override
    public List<CompatScanFilter> getScanFilters() {
        List<CompatScanFilter> scanFilters = new ArrayList<>();
        if (identifyAdvEnabled) {
            scanFilters.add(new CompatScanFilter.Builder().setManufacturerData(extraFlags, getIdentifyPartialData()).build());
        }
        scanFilters.add(new CompatScanFilter.Builder().setManufacturerData(manufacturerId, getPairPartialData()).build());
        scanFilters.add(new CompatScanFilter.Builder().setManufacturerData(manufacturerId, getConnectPartialData()).build());
        return scanFilters;
    }

    @Override
    public FastPairDeviceInfo processAdv(SpecScanRecord scanRecord) {
        // Identify is tested first. A one-byte record under extraFlags that does not hold
        // identifyByte ends with null at once, while a record of any other length falls through to
        // the manufacturerId data.
        if (identifyAdvEnabled) {
            byte[] identifyAdvData = scanRecord.getManufacturerSpecificData(extraFlags);
            if (identifyAdvData != null && identifyAdvData.length == 1) {
                if (CompatScanFilter.matchesPartialData(getIdentifyPartialData(), null, identifyAdvData)) {
                    return DurianPeripheral.parseIdentifyAdv(manufacturerId, identifyAdvData);
                }
                return null;
            }
        }
        byte[] manufacturerData = scanRecord.getManufacturerSpecificData(manufacturerId);
        if (manufacturerData == null) {
            return null;
        }
        // Connect is tested before pair; data matching neither prefix yields null after a verbose
        // log.
        if (CompatScanFilter.matchesPartialData(getConnectPartialData(), null, manufacturerData)) {
            return DurianPeripheral.parseConnectAdv(manufacturerId, manufacturerData);
        }
        if (CompatScanFilter.matchesPartialData(getPairPartialData(), null, manufacturerData)) {
            return DurianPeripheral.parsePairAdv(manufacturerId, manufacturerData);
        }
        ZLogger.v("unexcepted adv");
        return null;
    }

}
