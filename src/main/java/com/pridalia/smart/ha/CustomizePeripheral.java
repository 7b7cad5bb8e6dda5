/*
 * Extends the SDK's DurianPeripheral without changes and adds a static helper that logs bits 0 and
 * 1 of the first byte of an array.
 */
package com.pridalia.smart.ha;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.fastpair.profile.DurianPeripheral;

import java.util.Locale;

public class CustomizePeripheral extends DurianPeripheral {

    public CustomizePeripheral(int GFPSManufacturerId, int identifierManufacturerId, byte customerId) {
        super(GFPSManufacturerId, identifierManufacturerId, customerId);
    }

    public static void test(byte[] data) {
        String s_left = String.format(Locale.US, "(byte) (data[0] & 0x01)=0x%02X", (byte) (data[0] & 0x01));
        // Bit 1 is masked and then shifted right once, so 0x02 logs as 0x01. Empty data throws on
        // data[0].
        String s_right = String.format(Locale.US, "(byte) ((data[0] & 0x02)>> 1)==0x%02X", (byte) ((data[0] & 0x02) >> 1));

        ZLogger.v(String.format(Locale.US, "%s, %s", s_left, s_right));
    }
}
