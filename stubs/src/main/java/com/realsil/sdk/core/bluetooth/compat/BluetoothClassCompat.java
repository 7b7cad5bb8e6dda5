// Stand-in for the Realtek core SDK class BluetoothClassCompat (not served by any registry): whether
// a remote's class of device fits a profile (0 headset, 1 A2DP, 2 OPP, 3 HID, 4 PANU, 5 NAP,
// 6 A2DP sink), from the Bluetooth assigned numbers for service and device classes.
package com.realsil.sdk.core.bluetooth.compat;

import android.bluetooth.BluetoothClass;

public final class BluetoothClassCompat {
    public static final int PROFILE_HEADSET = 0;
    public static final int PROFILE_A2DP = 1;
    public static final int PROFILE_OPP = 2;
    public static final int PROFILE_HID = 3;
    public static final int PROFILE_PANU = 4;
    public static final int PROFILE_NAP = 5;
    public static final int PROFILE_A2DP_SINK = 6;

    private BluetoothClassCompat() {
    }

    public static boolean doesClassMatch(BluetoothClass btClass, int profile) {
        if (btClass == null) {
            return false;
        }
        int device = btClass.getDeviceClass();
        switch (profile) {
            case PROFILE_A2DP:
                if (btClass.hasService(BluetoothClass.Service.RENDER)) {
                    return true;
                }
                switch (device) {
                    case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                    case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
                    case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER:
                    case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                        return true;
                    default:
                        return false;
                }
            case PROFILE_A2DP_SINK:
                if (btClass.hasService(BluetoothClass.Service.CAPTURE)) {
                    return true;
                }
                switch (device) {
                    case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                    case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX:
                    case BluetoothClass.Device.AUDIO_VIDEO_VCR:
                        return true;
                    default:
                        return false;
                }
            case PROFILE_HEADSET:
                if (btClass.hasService(BluetoothClass.Service.RENDER)) {
                    return true;
                }
                switch (device) {
                    case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE:
                    case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET:
                    case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                        return true;
                    default:
                        return false;
                }
            case PROFILE_OPP:
                if (btClass.hasService(BluetoothClass.Service.OBJECT_TRANSFER)) {
                    return true;
                }
                switch (device) {
                    case BluetoothClass.Device.COMPUTER_UNCATEGORIZED:
                    case BluetoothClass.Device.COMPUTER_DESKTOP:
                    case BluetoothClass.Device.COMPUTER_SERVER:
                    case BluetoothClass.Device.COMPUTER_LAPTOP:
                    case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA:
                    case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA:
                    case BluetoothClass.Device.COMPUTER_WEARABLE:
                    case BluetoothClass.Device.PHONE_UNCATEGORIZED:
                    case BluetoothClass.Device.PHONE_CELLULAR:
                    case BluetoothClass.Device.PHONE_CORDLESS:
                    case BluetoothClass.Device.PHONE_SMART:
                    case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY:
                    case BluetoothClass.Device.PHONE_ISDN:
                        return true;
                    default:
                        return false;
                }
            case PROFILE_HID:
                return btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.PERIPHERAL;
            case PROFILE_PANU:
            case PROFILE_NAP:
                if (btClass.hasService(BluetoothClass.Service.NETWORKING)) {
                    return true;
                }
                return btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.NETWORKING;
            default:
                return false;
        }
    }
}
