// Stand-in for the Realtek hearing-aid SDK class HearingCompensationUtil (not served by any registry):
// keeps the audiogram the user saved and averages hearing losses.
package com.realsil.sdk.audioconnect.hearingaid.hearing;

import android.util.SparseIntArray;

public class HearingCompensationUtil {
    /** Frequencies of the pure-tone average (WHO grading). */
    private static final int[] PTA_FREQUENCIES = {500, 1000, 2000, 4000};

    private static double[] sLeftTestFreq;
    private static double[] sLeftHearingLoss;
    private static double[] sRightTestFreq;
    private static double[] sRightHearingLoss;

    public static synchronized void setLeftTestFreqAndHearingLoss(double[] testFreq, double[] hearingLoss) {
        sLeftTestFreq = testFreq;
        sLeftHearingLoss = hearingLoss;
    }

    public static synchronized void setRightTestFreqAndHearingLoss(double[] testFreq, double[] hearingLoss) {
        sRightTestFreq = testFreq;
        sRightHearingLoss = hearingLoss;
    }

    /**
     * Pure-tone average over 500, 1000, 2000 and 4000 Hz where present, else over every
     * frequency, rounded; 0 for an empty table.
     */
    public static int averageHearingLoss(SparseIntArray lossByFrequency) {
        int sum = 0;
        int count = 0;
        for (int freq : PTA_FREQUENCIES) {
            if (lossByFrequency.indexOfKey(freq) >= 0) {
                sum += lossByFrequency.get(freq);
                count++;
            }
        }
        if (count == 0) {
            for (int i = 0; i < lossByFrequency.size(); i++) {
                sum += lossByFrequency.valueAt(i);
                count++;
            }
        }
        return count == 0 ? 0 : Math.round((float) sum / count);
    }
}
