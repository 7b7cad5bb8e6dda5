// Stand-in for the Realtek hearing-aid SDK class HearingAidUtil (not served by any registry):
// program-name tables, hex dumps, hearing-test reasons and dB HL conversions.
package com.realsil.sdk.audioconnect.hearingaid;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestExecutor;

import java.util.Arrays;

public class HearingAidUtil {

    /**
     * Name table as the earbud keeps it: [count], then per program [index][name in
     * PROGRAM_NAME_DEFAULT_CHARSET, zero padded to PROGRAM_NAME_MAX_LENGTH bytes]. A longer name is
     * cut at the slot size.
     */
    public static byte[] serializeProgramName(SparseArray<String> programNames) {
        int slot = HearingAidConstants.PROGRAM_NAME_MAX_LENGTH;
        int count = programNames == null ? 0 : programNames.size();
        byte[] table = new byte[1 + count * (1 + slot)];
        table[0] = (byte) count;
        for (int i = 0; i < count; i++) {
            int pos = 1 + i * (1 + slot);
            table[pos] = (byte) programNames.keyAt(i);
            String name = programNames.valueAt(i);
            if (name != null) {
                byte[] bytes = name.getBytes(HearingAidConstants.PROGRAM_NAME_DEFAULT_CHARSET);
                System.arraycopy(bytes, 0, table, pos + 1, Math.min(bytes.length, slot));
            }
        }
        return table;
    }

    /** Reads a table written by serializeProgramName, starting at offset. */
    public static SparseArray<String> parseProgramName(byte[] data, int offset) {
        int slot = HearingAidConstants.PROGRAM_NAME_MAX_LENGTH;
        SparseArray<String> names = new SparseArray<>();
        int count = data[offset] & 0xff;
        for (int i = 0; i < count; i++) {
            int pos = offset + 1 + i * (1 + slot);
            int length = 0;
            while (length < slot && data[pos + 1 + length] != 0) {
                length++;
            }
            names.put(data[pos] & 0xff, new String(Arrays.copyOfRange(data, pos + 1, pos + 1 + length),
                    HearingAidConstants.PROGRAM_NAME_DEFAULT_CHARSET));
        }
        return names;
    }

    public static String convertHexByteArrToStr(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String getHearingTestInterruptedReason(int reason) {
        switch (reason) {
            case HearingTestExecutor.INTERRUPT_BUD_DISCONNECTED:
                return "the earbud under test is not connected";
            case HearingTestExecutor.INTERRUPT_PLAY_TONE_FAILED:
                return "the earbud did not accept the test tone";
            default:
                return "unknown reason " + reason;
        }
    }

    /**
     * dB HL of a tone played at volume (dBFS): the earbud gives spkResponse dB SPL at 0 dBFS for
     * this frequency, and zeroLevel dB SPL is what a normal ear just hears (0 dB HL).
     */
    public static int calculatedBHL(int frequency, int volume, int spkResponse, int zeroLevel) {
        return volume + spkResponse - zeroLevel;
    }

    /**
     * dB HL of every threshold volume whose frequency has both a speaker response and a zero
     * level. Without a speaker response the result is empty.
     */
    public static SparseIntArray calculatedAllFreqDBHL(SparseIntArray thresholdVolume, SparseIntArray spkResponse,
                                                       SparseIntArray zeroLevel) {
        SparseIntArray dbhl = new SparseIntArray();
        if (thresholdVolume == null || spkResponse == null || zeroLevel == null) {
            return dbhl;
        }
        for (int i = 0; i < thresholdVolume.size(); i++) {
            int freq = thresholdVolume.keyAt(i);
            if (spkResponse.indexOfKey(freq) >= 0 && zeroLevel.indexOfKey(freq) >= 0) {
                dbhl.put(freq, calculatedBHL(freq, thresholdVolume.valueAt(i), spkResponse.get(freq),
                        zeroLevel.get(freq)));
            }
        }
        return dbhl;
    }
}
