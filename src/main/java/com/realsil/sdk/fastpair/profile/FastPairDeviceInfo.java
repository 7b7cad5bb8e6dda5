/*
 * Models the status advertisement of a pair of earbuds and their charging box as fields, and
 * converts it to and from a fixed 17-byte manufacturer-data payload. parse reads the bytes and
 * splits packed bytes into battery levels, charging and in-box flags, role, connection and pairing
 * state. It rejects the payload when the checksum byte at index 14 differs from computeChecksum
 * over indices 1 to 13. generateAdvertisingData packs the same fields back with the same layout
 * and checksum. equals and isDuplicate compare two decoded instances by rules that depend on
 * protocolType and advType.
 */
package com.realsil.sdk.fastpair.profile;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.util.Arrays;
import java.util.Locale;

public final class FastPairDeviceInfo {

    /**
     * Role codes fit the two-bit field at bits 5-4 of the state byte (index 13) that parse reads
     * and generateAdvertisingData writes.
     */
    public static final byte BUD_ROLE_STEREO = 0x00;
    public static final byte BUD_ROLE_PRIMARY = 0x01;
    public static final byte BUD_ROLE_SECONDARY = 0x02;
    /**
     * Connection state codes fit the two-bit field at bits 3-2 of the state byte.
     */
    public static final byte CONNECTION_STATE_FAIL = 0x00;
    public static final byte CONNECTION_STATE_CONNECTING = 0x01;
    public static final byte CONNECTION_STATE_SUCCESS = 0x02;
    /**
     * Pair record codes fit the single bit 1 of the state byte.
     */
    public static final byte PAIR_RECORD_EMPTY = 0x00;
    public static final byte PAIR_RECORD = 0x01;

    public static final byte BUD_STATUS_IN_BOX = 0x00;
    public static final byte BUD_STATUS_OUT_BOX = 0x01;
    public static final byte CHARGING_PLUG_OUT = 0x00;
    public static final byte CHARGING_PLUG_IN = 0x01;

    /**
     * 0: stereo
     * 1: primary
     * 2: secondary
     */
    public byte role = BUD_ROLE_STEREO;
    /**
     * Packet counter carried in byte 0; parse stores it unsigned (0-255), and the RTK_VENDOR and
     * CONNECT branches of isDuplicate compare it.
     */
    public int packetNum;
    public boolean leftBudInBox;
    public boolean leftBudCharging;
    /**
     * Battery level, 0-127 after parse, since bit 7 of the same byte holds the charging flag;
     * generateAdvertisingData drops any higher bits.
     */
    public int leftBudBattery;
    public boolean rightBudInBox;
    public boolean rightBudCharging;
    public int rightBudBattery;
    public boolean chargingBoxCharging;
    public int chargingBoxBattery;
    // pairing status
    public byte connectState = CONNECTION_STATE_FAIL;
    public byte pairRecord = PAIR_RECORD_EMPTY;
    /**
     * Default two bytes written to indices 15-16 when a payload is generated; parse replaces them
     * with the received bytes, which are the bytes RtkPeripheral's scan filter matches.
     */
    public byte[] uuid = new byte[]{0x53, 0x57};
    /**
     * Checksum byte taken from index 14 of a parsed payload; generateAdvertisingData computes its
     * own and does not read this field.
     */
    public byte crc;
    public int manufacturerId;
    public int protocolType;
    public byte advType;
    public byte customerId;
    public byte budType;
    /**
     * Six-byte device address at indices 4-9; generateAdvertisingData copies it only when it is
     * exactly six bytes long, otherwise those bytes stay zero.
     */
    public byte[] bdAddr;
    /**
     * Three bytes at indices 10-12; generateAdvertisingData also accepts a longer array and copies
     * only its first three bytes.
     */
    public byte[] phoneAddr;
    public boolean chargeOpened;
    // buds in the case, 0-7
    public int devicesInCase;

    public FastPairDeviceInfo() {

    }

    public FastPairDeviceInfo(int protocolType) {
        this.protocolType = protocolType;
    }

    public FastPairDeviceInfo(int protocolType, byte budType, byte advType) {
        this.protocolType = protocolType;
        this.budType = budType;
        this.advType = advType;
    }

    // sums data[offset..count] inclusive, truncated to one byte
    public static int computeChecksum(byte[] data, int offset, int count) {
        // count is the last index, not a length: (message, 1, 13) adds the 13 bytes at indices 1
        // to 13, and data must reach that index or an ArrayIndexOutOfBoundsException is thrown.
        // Bytes are summed signed, but masking the total with 0xFF gives the same low byte as an
        // unsigned sum; for example 0x80 (-128) plus 0x05 is -123, and -123 & 0xFF is 0x85.
        int res = 0;
        for (int i = offset; i <= count; i++) {
            res += data[i];
        }
        return res & 0xFF;
    }

    /**
     * Returns null for a null input, for one shorter than 17 bytes, and for a checksum mismatch;
     * bytes beyond index 16 are ignored. Fields outside the layout (manufacturerId, protocolType,
     * advType, customerId, budType, chargeOpened, devicesInCase) stay at zero or false, and equals
     * and isDuplicate branch on some of them.
     */
    public static FastPairDeviceInfo parse(byte[] message) {
        if (message == null || message.length < 17) {
            ZLogger.w("invalid manufacturer data: " + DataConverter.bytes2Hex(message));
            return null;
        }

        ZLogger.v("parse: " + DataConverter.bytes2Hex(message));

        FastPairDeviceInfo deviceInfo = new FastPairDeviceInfo();
        // Masking with 0xFF keeps the counter unsigned, so 0xC8 becomes 200 rather than -56.
        deviceInfo.packetNum = message[0] & 0xFF;
        byte status0 = message[1];
        // Each of bytes 1-3 packs a charging flag in bit 7 and a level in bits 6-0; for 0xE4 the
        // flag is true and the level is 0x64, i.e. 100.
        deviceInfo.leftBudCharging = ((status0 & 0x80) == 0x80);
        deviceInfo.leftBudBattery = status0 & (byte) 0x7F;
        byte status1 = message[2];
        deviceInfo.rightBudCharging = ((status1 & 0x80) == 0x80);
        deviceInfo.rightBudBattery = status1 & (byte) 0x7F;
        byte status2 = message[3];
        deviceInfo.chargingBoxCharging = ((status2 & 0x80) == 0x80);
        deviceInfo.chargingBoxBattery = status2 & (byte) 0x7F;
        // New arrays are allocated, so the returned object shares no storage with message.
        deviceInfo.bdAddr = new byte[6];
        System.arraycopy(message, 4, deviceInfo.bdAddr, 0, 6);
        deviceInfo.phoneAddr = new byte[3];
        System.arraycopy(message, 10, deviceInfo.phoneAddr, 0, 3);

        // State byte: bit 7 left in box, bit 6 right in box, bits 5-4 role, bits 3-2 connect
        // state, bit 1 pair record, and bit 0 is not read. For 0xA6 this gives left in box, right
        // not, role 2, connect state 1 and pair record 1; masking before shifting keeps the
        // results non-negative.
        byte state = message[13];
        deviceInfo.leftBudInBox = ((state & 0x80) == 0x80);
        deviceInfo.rightBudInBox = ((state & (byte) 0x40) == 0x40);
        deviceInfo.role = (byte) ((state & (byte) 0x30) >> 4);
        deviceInfo.connectState = (byte) ((state & (byte) 0x0C) >> 2);
        deviceInfo.pairRecord = (byte) ((state & (byte) 0x02) >> 1);
        deviceInfo.crc = message[14];
        deviceInfo.uuid = new byte[2];
        System.arraycopy(message, 15, deviceInfo.uuid, 0, 2);

        // The checksum covers indices 1-13 only, so packetNum at index 0 and the uuid at 15-16 lie
        // outside it. Both values are compared as bytes, so a sum above 127 still matches.
        byte targetCrc = (byte) (computeChecksum(message, 1, 13) & 0xFF);
        if (deviceInfo.crc != targetCrc) {
            ZLogger.w(String.format("invalid crc:0x%02X, target is 0x%02X", deviceInfo.crc, targetCrc));
            return null;
        }

        return deviceInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // The argument's advType chooses the rule, not this instance's. When the argument is not
        // IDENTIFY, or is not a FastPairDeviceInfo, the result falls back to object identity.
        if (obj instanceof FastPairDeviceInfo) {
            FastPairDeviceInfo deviceInfo = (FastPairDeviceInfo) obj;

            if (deviceInfo.advType == FastPairConstants.AdvType.IDENTIFY) {
                // equal if manufacturerId, customerId, protocolType and bdAddr match
                return deviceInfo.getManufacturerId() == this.getManufacturerId()
                        && deviceInfo.customerId == this.customerId
                        && deviceInfo.protocolType == this.protocolType
                        && Arrays.equals(deviceInfo.bdAddr, this.bdAddr);
            }
        }

        return super.equals(obj);
    }

    /**
     * Builds a new 17-byte payload in the layout parse reads, so parsing the result gives back the
     * encoded fields when their values fit their bit widths. A null or wrongly sized address or
     * uuid array leaves zero bytes in its slot.
     */
    public byte[] generateAdvertisingData() {
        byte[] message = new byte[17];
        message[0] = (byte) (packetNum & 0xFF);

        // The level is masked to 7 bits and the charging flag goes in bit 7: level 100 while
        // charging gives 0xE4, and level 130 while not charging gives 0x02.
        if (leftBudCharging) {
            message[1] = (byte) ((leftBudBattery & (byte) 0x7F) | (byte) 0x80);
        } else {
            message[1] = (byte) (leftBudBattery & (byte) 0x7F);
        }

        if (rightBudCharging) {
            message[2] = (byte) ((rightBudBattery & (byte) 0x7F) | (byte) 0x80);
        } else {
            message[2] = (byte) (rightBudBattery & (byte) 0x7F);
        }

        if (chargingBoxCharging) {
            message[3] = (byte) ((chargingBoxBattery & (byte) 0x7F) | (byte) 0x80);
        } else {
            message[3] = (byte) (chargingBoxBattery & (byte) 0x7F);
        }

        if (bdAddr != null && bdAddr.length == 6) {
            System.arraycopy(bdAddr, 0, message, 4, 6);
        }

        if (phoneAddr != null && phoneAddr.length >= 3) {
            System.arraycopy(phoneAddr, 0, message, 10, 3);
        }

        // write parameters
        byte status = 0x00;
        if (leftBudInBox) {
            status |= (byte) 0x80;
        }
        if (rightBudInBox) {
            status |= (byte) 0x40;
        }

        // Each shift places its value in the bit field parse reads. Role 2, connect state 1 and
        // pair record 1, with both buds out of the box, give 0x20 | 0x04 | 0x02 = 0x26; the
        // compound |= narrows the int back to a byte.
        status |= role << 4;
        status |= connectState << 2;
        status |= pairRecord << 1;
        message[13] = status;

        // checksum
        byte checkSum = (byte) computeChecksum(message, 1, 13);
        // The checksum has to be taken after index 13 is written, because it covers indices 1-13;
        // the uuid bytes written afterwards lie outside it.
        message[14] = checkSum;

        if (uuid != null && uuid.length == 2) {
            System.arraycopy(uuid, 0, message, 15, 2);
        }

        return message;
    }

    /**
     * Tells whether deviceInfo repeats this advertisement; deviceInfo must not be null. Protocol
     * types other than DURIAN and RTK_VENDOR give false.
     */
    public boolean isDuplicate(FastPairDeviceInfo deviceInfo) {
        // For DURIAN the addresses must match first, and two null addresses count as equal under
        // Arrays.equals. After that this instance's advType picks the rule, and only CONNECT or
        // PAIR can yield true.
        if (protocolType == FastPairConstants.ProtocolType.DURIAN) {
            if (!Arrays.equals(this.getBdAddr(), deviceInfo.getBdAddr())) {
                ZLogger.v("conflict addr:" + DataConverter.bytes2Hex(deviceInfo.getBdAddr()));
                return false;
            }

            // A CONNECT match needs the same manufacturer and customer ids, the other side also
            // CONNECT, the same packetNum and the same left and right charging flags; battery
            // levels and in-box flags are not compared.
            if (advType == FastPairConstants.AdvType.CONNECT) {
                if (manufacturerId != deviceInfo.manufacturerId) {
                    ZLogger.v(String.format("conflict manufacturerId:0x%04X",
                            deviceInfo.manufacturerId));
                    return false;
                }

                if (customerId != deviceInfo.customerId) {
                    ZLogger.v(String.format("conflict customerId:0x%02X",
                            deviceInfo.customerId));
                    return false;
                }

                if (deviceInfo.advType == FastPairConstants.AdvType.CONNECT) {
                    if (packetNum != deviceInfo.packetNum) {
                        ZLogger.v(String.format("conflict packetNum:0x%02X",
                                deviceInfo.packetNum));
                        return false;
                    }

                    if (leftBudCharging != deviceInfo.leftBudCharging
                            || rightBudCharging != deviceInfo.rightBudCharging) {
                        ZLogger.v(String.format("conflict charging state:left=%b, right=%b",
                                deviceInfo.leftBudCharging, deviceInfo.rightBudCharging));
                        return false;
                    }

                    ZLogger.d(String.format(Locale.US,
                            "ignore duplicate connect adv, manufacturerId=0x%04X,packetNum=%d\n%s",
                            manufacturerId, packetNum, deviceInfo.toString()));
                    return true;
                } else {
                    ZLogger.v(String.format(Locale.US, "conflict advType:%d", this.advType));
                }
            } else if (this.advType == FastPairConstants.AdvType.PAIR) {
                // A PAIR match needs the same manufacturer and customer ids and the other side
                // also PAIR; packetNum and status are not compared.
                if (manufacturerId != deviceInfo.manufacturerId) {
                    ZLogger.v(String.format("conflict manufacturerId:0x%04X",
                            deviceInfo.manufacturerId));
                    return false;
                }

                if (customerId != deviceInfo.customerId) {
                    ZLogger.v(String.format("conflict customerId:0x%02X",
                            deviceInfo.customerId));
                    return false;
                }

                if (deviceInfo.advType == FastPairConstants.AdvType.PAIR) {
                    ZLogger.d("ignore duplicate pair adv: customerId=" + customerId);
                    return true;
                } else {
                    ZLogger.v(String.format(Locale.US, "conflict advType:%d", this.advType));
                }
            } else {
                ZLogger.d("unexpected protocolType=" + protocolType);
            }
            // Every DURIAN path that did not return true above ends here as not a duplicate.
            return false;
        } else if (protocolType == FastPairConstants.ProtocolType.RTK_VENDOR) {
            // duplicate if bdAddr, manufacturerId and packetNum match
            if (Arrays.equals(this.getBdAddr(), deviceInfo.getBdAddr())
                    && this.manufacturerId == deviceInfo.manufacturerId
                    && this.packetNum == deviceInfo.packetNum) {
                ZLogger.d(String.format(Locale.US,
                        "ignore duplicate adv, manufacturerId=0x%04X,packetNum=%d\n%s",
                        manufacturerId, packetNum, deviceInfo.toString()));
                return true;
            }
        }

        // RTK_VENDOR with any differing field, and unknown protocol types, reach here.
        return false;
    }

    public byte getAdvType() {
        return advType;
    }

    public void setAdvType(byte advType) {
        this.advType = advType;
    }

    public byte[] getBdAddr() {
        return bdAddr;
    }

    public void setBdAddr(byte[] bdAddr) {
        this.bdAddr = bdAddr;
    }

    /**
     * Widens the byte to int with its sign, so 0x80 is returned as -128.
     */
    public int getBudType() {
        return budType;
    }

    public void setBudType(byte budType) {
        this.budType = budType;
    }

    public int getChargingBoxBattery() {
        return chargingBoxBattery;
    }

    public void setChargingBoxBattery(int chargingBoxBattery) {
        this.chargingBoxBattery = chargingBoxBattery;
    }

    public byte getConnectState() {
        return connectState;
    }

    public void setConnectState(byte connectState) {
        this.connectState = connectState;
    }

    public byte getCrc() {
        return crc;
    }

    public void setCrc(byte crc) {
        this.crc = crc;
    }

    public byte getCustomerId() {
        return customerId;
    }

    public int getLeftBudBattery() {
        return leftBudBattery;
    }

    public void setLeftBudBattery(int leftBudBattery) {
        this.leftBudBattery = leftBudBattery;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public int getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public byte getPairRecord() {
        return pairRecord;
    }

    public void setPairRecord(byte pairRecord) {
        this.pairRecord = pairRecord;
    }

    public byte[] getPhoneAddr() {
        return phoneAddr;
    }

    public void setPhoneAddr(byte[] phoneAddr) {
        this.phoneAddr = phoneAddr;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public boolean isChargeOpened() {
        return chargeOpened;
    }

    public void setChargeOpened(boolean chargeOpened) {
        this.chargeOpened = chargeOpened;
    }

    public int getRightBudBattery() {
        return rightBudBattery;
    }

    public void setRightBudBattery(int rightBudBattery) {
        this.rightBudBattery = rightBudBattery;
    }

    public byte getRole() {
        return role;
    }

    public void setRole(byte role) {
        this.role = role;
    }

    public byte[] getUuid() {
        return uuid;
    }

    public void setUuid(byte[] uuid) {
        this.uuid = uuid;
    }

    public boolean isLeftBudCharging() {
        return leftBudCharging;
    }

    public void setLeftBudCharging(boolean leftBudCharging) {
        this.leftBudCharging = leftBudCharging;
    }

    public boolean isRightBudCharging() {
        return rightBudCharging;
    }

    public void setRightBudCharging(boolean rightBudCharging) {
        this.rightBudCharging = rightBudCharging;
    }

    public boolean isChargingBoxCharging() {
        return chargingBoxCharging;
    }

    public void setChargingBoxCharging(boolean chargingBoxCharging) {
        this.chargingBoxCharging = chargingBoxCharging;
    }

    public boolean isLeftBudInBox() {
        return leftBudInBox;
    }

    public void setLeftBudInBox(boolean leftBudInBox) {
        this.leftBudInBox = leftBudInBox;
    }

    public boolean isRightBudInBox() {
        return rightBudInBox;
    }

    public void setRightBudInBox(boolean rightBudInBox) {
        this.rightBudInBox = rightBudInBox;
    }

    /**
     * True only when both buds report charging, while isNeedShowChargebox needs only one.
     */
    public boolean isCoupleInCharging() {
        return leftBudCharging && rightBudCharging;
    }

    /**
     * 只要有一个耳机充电就显示
     */
    public boolean isNeedShowChargebox() {
        return leftBudCharging || rightBudCharging;
    }

    @Override
    public String toString() {
        // DURIAN with an IDENTIFY advType prints only the id header and bdAddr. Every other case
        // also prints the status fields, and budType and chargeOpened are added only for DURIAN.
        StringBuilder builder = new StringBuilder("FastPairDeviceInfo{");
        // The header joins the ids as hex after the MI, PT, AT and CI tags; manufacturerId 0x005D,
        // protocolType 1, advType 2 and customerId 7 give MI005DPT01AT02CI07.
        builder.append(String.format("\n\tMI%04XPT%02XAT%02XCI%02X",
                manufacturerId, protocolType, advType, customerId));

        if (protocolType == FastPairConstants.ProtocolType.DURIAN) {
            builder.append(String.format(Locale.US, "\n\tbdAddr=%s",
                    DataConverter.bytes2Hex(this.bdAddr)));
            // advType 3 shows no status details
            if (advType != FastPairConstants.AdvType.IDENTIFY) {
                builder.append(String.format("\n\tbudType=0x%02X", budType));
                builder.append(String.format(Locale.US, "\n\tchargeOpened=%b, packetNum=%d",
                        chargeOpened, packetNum));
                builder.append(String.format(Locale.US, "\n\tL: charging=%b, bat=%d, inBox=%b",
                        leftBudCharging, leftBudBattery, leftBudInBox));
                builder.append(String.format(Locale.US, "\n\tR: charging=%b, bat=%d, inBox=%b",
                        rightBudCharging, rightBudBattery, rightBudInBox));
                builder.append(String.format(Locale.US, "\n\tBox: charging=%b, bat=%d",
                        chargingBoxCharging, chargingBoxBattery));
                builder.append(String.format(Locale.US,
                        "\n\tuuid=%s, role=0x%02X,connectState=0x%02X," +
                                "pairRecord=0x%02X, phoneAddr=%s, crc=0x%02X",
                        DataConverter.bytes2Hex(uuid), role, connectState, pairRecord,
                        DataConverter.bytes2Hex(phoneAddr),
                        crc));
            }
        } else {
            builder.append(String.format(Locale.US, "\n\tbdAddr=%s, packetNum=%d",
                    DataConverter.bytes2Hex(bdAddr), packetNum));
            builder.append(String.format(Locale.US, "\n\tL: charging=%b, bat=%d, inBox=%b",
                    leftBudCharging, leftBudBattery, leftBudInBox));
            builder.append(String.format(Locale.US, "\n\tR: charging=%b, bat=%d, inBox=%b",
                    rightBudCharging, rightBudBattery, rightBudInBox));
            builder.append(String.format(Locale.US, "\n\tBox: charging=%b, bat=%d",
                    chargingBoxCharging, chargingBoxBattery));
            builder.append(String.format(Locale.US,
                    "\n\tuuid=%s, role=0x%02X,connectState=0x%02X," +
                            "pairRecord=0x%02X, phoneAddr=%s, crc=0x%02X",
                    DataConverter.bytes2Hex(uuid), role, connectState, pairRecord,
                    DataConverter.bytes2Hex(phoneAddr),
                    crc));
        }
        builder.append("\n}");
        return builder.toString();
    }
}
