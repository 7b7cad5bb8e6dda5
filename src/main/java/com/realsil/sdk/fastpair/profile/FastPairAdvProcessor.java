/*
 * Classifies one scan record without a peripheral instance, using DurianPeripheral's static
 * prefixes and parsers. Data under id 0x004C is checked first and, when present, decides the
 * result and ends the call there. Otherwise the caller's id is used, again testing the connect
 * prefix before the pair prefix. A record matching neither yields null.
 */
package com.realsil.sdk.fastpair.profile;

import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;
import com.realsil.sdk.core.logger.ZLogger;

public class FastPairAdvProcessor {
    private static final int MANUFACTURER_ID_APPLE = 0x004C;

    public static FastPairDeviceInfo processAdv(SpecScanRecord scanRecord, int manufacturerId) {
        byte[] manufacturerDataApple = scanRecord.getManufacturerSpecificData(MANUFACTURER_ID_APPLE);
        if (manufacturerDataApple != null) {
            // Results parsed here carry 0x004C as their manufacturerId, not the id passed in.
            if (CompatScanFilter.matchesPartialData(DurianPeripheral.BACKCONNECT_ADV_MANUFACTURER_DATA, null, manufacturerDataApple)) {
                return DurianPeripheral.parseConnectAdv(MANUFACTURER_ID_APPLE, manufacturerDataApple);
            }
            if (CompatScanFilter.matchesPartialData(DurianPeripheral.PAIR_ADV_MANUFACTURER_DATA, null, manufacturerDataApple)) {
                return DurianPeripheral.parsePairAdv(MANUFACTURER_ID_APPLE, manufacturerDataApple);
            }
            ZLogger.v("unexcepted adv");
            return null;
        }

        byte[] manufacturerData = scanRecord.getManufacturerSpecificData(manufacturerId);
        if (manufacturerData != null) {
            // Same order as above: connect first, then pair, each parsed with the caller's id.
            if (CompatScanFilter.matchesPartialData(DurianPeripheral.BACKCONNECT_ADV_MANUFACTURER_DATA, null, manufacturerData)) {
                return DurianPeripheral.parseConnectAdv(manufacturerId, manufacturerData);
            }
            if (CompatScanFilter.matchesPartialData(DurianPeripheral.PAIR_ADV_MANUFACTURER_DATA, null, manufacturerData)) {
                return DurianPeripheral.parsePairAdv(manufacturerId, manufacturerData);
            }
            ZLogger.v("unexcepted adv");
        } else {
            manufacturerData = scanRecord.getManufacturerSpecificData(manufacturerId);
            if (manufacturerData == null) {
                ZLogger.d("no manufacturerData exit, ignore this adv");
                return null;
            }
        }

        return null;
    }
}
