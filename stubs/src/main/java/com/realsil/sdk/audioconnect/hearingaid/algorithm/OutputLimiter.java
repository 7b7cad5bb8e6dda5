// Stand-in for the Realtek hearing-aid SDK class OutputLimiter (not served by any registry):
// the output limiter (DRC) of a program (type 10 payload, Type10PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

import java.util.Locale;

public class OutputLimiter extends ProgramSetting {
    /**
     * Attack/release times (ms) the limiter accepts, ascending (the screen looks them up with
     * Arrays.binarySearch).
     */
    public static final int[] SUPPORT_SELECT_TIME_LIST = {1, 5, 10, 20, 50, 100, 200, 500, 1000};

    private int mNumberOfSet = 2;
    private int mThreshold_0 = -40;
    private float mSlope_0 = 0.5f;
    private int mThreshold_1 = -10;
    private float mSlope_1 = 0.1f;
    private int mAttackTime = 5;
    private int mReleaseTime = 100;

    public static String[] getOutputLimiterSelectTimeStrArr() {
        String[] arr = new String[SUPPORT_SELECT_TIME_LIST.length];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = String.format(Locale.getDefault(), "%dms", SUPPORT_SELECT_TIME_LIST[i]);
        }
        return arr;
    }

    public int getNumberOfSet() {
        return mNumberOfSet;
    }

    public void setNumberOfSet(int numberOfSet) {
        mNumberOfSet = numberOfSet;
    }

    public int getThreshold_0() {
        return mThreshold_0;
    }

    public void setThreshold_0(int threshold) {
        mThreshold_0 = threshold;
    }

    public float getSlope_0() {
        return mSlope_0;
    }

    public void setSlope_0(float slope) {
        mSlope_0 = slope;
    }

    public int getThreshold_1() {
        return mThreshold_1;
    }

    public void setThreshold_1(int threshold) {
        mThreshold_1 = threshold;
    }

    public float getSlope_1() {
        return mSlope_1;
    }

    public void setSlope_1(float slope) {
        mSlope_1 = slope;
    }

    public int getAttackTime() {
        return mAttackTime;
    }

    public void setAttackTime(int attackTime) {
        mAttackTime = attackTime;
    }

    public int getReleaseTime() {
        return mReleaseTime;
    }

    public void setReleaseTime(int releaseTime) {
        mReleaseTime = releaseTime;
    }

    @Override
    public String toString() {
        return "OutputLimiter{sets=" + mNumberOfSet + ", threshold_0=" + mThreshold_0 + ", slope_0=" + mSlope_0
                + ", threshold_1=" + mThreshold_1 + ", slope_1=" + mSlope_1
                + ", attack=" + mAttackTime + ", release=" + mReleaseTime + '}';
    }
}
