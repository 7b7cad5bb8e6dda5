/*
 * Base for a scanned-device handler keyed by a manufacturer id: subclasses override getScanFilters
 * to narrow a scan and processAdv to turn a scan record into a FastPairDeviceInfo, and both return
 * null here.
 */
package com.realsil.sdk.fastpair.profile;

import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;

import java.util.List;

public abstract class FastPairPeripheral {
    public static boolean DBG = true;
    public static boolean VDBG = false;

    /**
     * Major values are multiples of 0x100, which leaves the low byte for a minor code that is
     * OR-ed in, as in COMPUTER_DESKTOP = 0x0100 | 0x04 = 0x0104.
     */
    public static class Device {
        public static class Major {
            public static final int COMPUTER = 0x0100;
            public static final int PHONE = 0x0200;
            public static final int NETWORKING = 0x0300;
            public static final int AUDIO_VIDEO = 0x0400;
            public static final int PERIPHERAL = 0x0500;
            public static final int IMAGING = 0x0600;
            public static final int WEARABLE = 0x0700;
            public static final int TOY = 0x0800;
            public static final int HEALTH = 0x0900;
            public static final int HEADSET = 0x0000;
            public static final int UNCATEGORIZED = 0x1F00;
        }

        // computer
        public static final int COMPUTER_DESKTOP = Major.COMPUTER | 0x04;

        public static final int HEADSET_UNCATEGORIZED = 0x0100;
    }

    public int manufacturerId;
    public int extraFlags;
    /**
     * False unless set directly; isIdentifyAdvEnabled only reads it.
     */
    public boolean identifyAdvEnabled;

    public FastPairPeripheral(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    /**
     * @return 扫描过滤条件，默认为null
     */
    public List<CompatScanFilter> getScanFilters() {
        return null;
    }

    public boolean isIdentifyAdvEnabled() {
        return identifyAdvEnabled;
    }

    public FastPairDeviceInfo processAdv(SpecScanRecord scanRecord) {
        return null;
    }

    @Override
    public String toString() {
        // Prints the id as four hex digits, so 93 gives manufacturerId=0x005D.
        return "" + String.format("manufacturerId=0x%04X", manufacturerId);
    }
}
