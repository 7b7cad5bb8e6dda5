// Stand-in for the Realtek core SDK class BluetoothUuidCompat (not served by any registry): the
// Bluetooth SIG service UUIDs the app checks and UUID-array matching.
package com.realsil.sdk.core.bluetooth.compat;

import android.os.ParcelUuid;

public final class BluetoothUuidCompat {
    public static final ParcelUuid AUDIO_SOURCE = ParcelUuid.fromString("0000110A-0000-1000-8000-00805F9B34FB");
    public static final ParcelUuid AUDIO_SINK = ParcelUuid.fromString("0000110B-0000-1000-8000-00805F9B34FB");
    public static final ParcelUuid ADV_AUDIO_DIST = ParcelUuid.fromString("0000110D-0000-1000-8000-00805F9B34FB");
    public static final ParcelUuid HSP = ParcelUuid.fromString("00001108-0000-1000-8000-00805F9B34FB");
    public static final ParcelUuid HANDSFREE = ParcelUuid.fromString("0000111E-0000-1000-8000-00805F9B34FB");
    /** HID over GATT: the Human Interface Device service. */
    public static final ParcelUuid HOGP = ParcelUuid.fromString("00001812-0000-1000-8000-00805F9B34FB");

    public static final ParcelUuid[] A2DP_SINK_PROFILE_UUIDS = {AUDIO_SINK, ADV_AUDIO_DIST};
    public static final ParcelUuid[] A2DP_SRC_PROFILE_UUIDS = {AUDIO_SOURCE};
    public static final ParcelUuid[] HEADSET_PROFILE_UUIDS = {HSP, HANDSFREE};

    private BluetoothUuidCompat() {
    }

    public static boolean containsAnyUuid(ParcelUuid[] uuidA, ParcelUuid[] uuidB) {
        if (uuidA == null && uuidB == null) {
            return true;
        }
        if (uuidA == null) {
            return uuidB.length == 0;
        }
        if (uuidB == null) {
            return uuidA.length == 0;
        }
        for (ParcelUuid a : uuidA) {
            for (ParcelUuid b : uuidB) {
                if (a.equals(b)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsAllUuids(ParcelUuid[] uuidA, ParcelUuid[] uuidB) {
        if (uuidB == null || uuidB.length == 0) {
            return true;
        }
        if (uuidA == null) {
            return false;
        }
        for (ParcelUuid b : uuidB) {
            boolean found = false;
            for (ParcelUuid a : uuidA) {
                if (a.equals(b)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
