// Stand-in for the Realtek hearing-aid SDK class HearingTestOptions (not served by any registry):
// what a hearing test uses: the test frequencies, the loudest tone allowed and, once
// HearingAidModelClient.initHearingAssessmentParam has read them, each ear's speaker response and
// playing level.
package com.realsil.sdk.audioconnect.hearingaid.hearing;

import android.util.SparseIntArray;

public class HearingTestOptions {
    /**
     * Hearing zero level per frequency: the dB SPL an insert earphone gives at 0 dB HL
     * (reference thresholds of ISO 389-2, rounded).
     */
    public static final SparseIntArray DEFAULT_HEARING_ZERO_LEVEL = new SparseIntArray();

    static {
        int[][] table = {{125, 26}, {250, 14}, {500, 6}, {750, 2}, {1000, 0}, {1500, 2}, {2000, 3},
                {3000, 4}, {4000, 6}, {6000, 2}, {8000, 0}};
        for (int[] entry : table) {
            DEFAULT_HEARING_ZERO_LEVEL.put(entry[0], entry[1]);
        }
    }

    /** 1 kHz first, then up, then down, as audiometry usually runs. */
    private final int[] mTestFrequency = {1000, 2000, 4000, 8000, 500, 250};
    /** Loudest tone, dBFS. */
    private final int mMaxVolume;
    private volatile SparseIntArray mLeftEarSpkResponse;
    private volatile SparseIntArray mRightEarSpkResponse;
    private volatile int mLeftEarSignalCalibrationValue;
    private volatile int mRightEarSignalCalibrationValue;

    private HearingTestOptions(Builder builder) {
        mMaxVolume = builder.mMaxVolume;
    }

    public int[] getTestFrequency() {
        return mTestFrequency;
    }

    public int getMaxVolume() {
        return mMaxVolume;
    }

    public SparseIntArray getLeftEarSpkResponse() {
        return mLeftEarSpkResponse;
    }

    public SparseIntArray getRightEarSpkResponse() {
        return mRightEarSpkResponse;
    }

    /** earSide 0 left, otherwise right */
    public void setEarSpkResponse(int earSide, SparseIntArray response) {
        if (earSide == 0) {
            mLeftEarSpkResponse = response;
        } else {
            mRightEarSpkResponse = response;
        }
    }

    public int getLeftEarSignalCalibrationValue() {
        return mLeftEarSignalCalibrationValue;
    }

    public int getRightEarSignalCalibrationValue() {
        return mRightEarSignalCalibrationValue;
    }

    public void setEarSignalCalibrationValue(int earSide, int value) {
        if (earSide == 0) {
            mLeftEarSignalCalibrationValue = value;
        } else {
            mRightEarSignalCalibrationValue = value;
        }
    }

    public static class Builder {
        private int mMaxVolume = -10;

        public Builder setMaxVolume(int maxVolume) {
            mMaxVolume = maxVolume;
            return this;
        }

        public HearingTestOptions build() {
            return new HearingTestOptions(this);
        }
    }
}
