// Stand-in for the Realtek hearing-aid SDK class HearingTestExecutor (not served by any registry):
// the automatic pure-tone test. For each ear and each test frequency a tone plays on the earbud
// (audio track commands of HearingAidModelClient). While the user does not hear it, its level
// rises by STEP_DB every STEP_INTERVAL_MS up to the options' maximum; while the user holds the
// button (hearingYes) it falls, and releasing (hearingNo) makes it rise again. The levels at which
// the user pressed are the responses; after RESPONSES_PER_FREQUENCY of them the frequency's
// threshold is their mean. Runs on the main looper.
package com.realsil.sdk.audioconnect.hearingaid.hearing;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.core.logger.ZLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HearingTestExecutor {
    public static final int INTERRUPT_BUD_DISCONNECTED = 1;
    public static final int INTERRUPT_PLAY_TONE_FAILED = 2;
    /** Tone level (dBFS) taken as 0 dB HL; HearingTestActivity adds the same 70 to the losses. */
    static final int HEARING_ZERO_VOLUME = -70;
    private static final int MIN_VOLUME = -120;
    private static final int START_VOLUME = HEARING_ZERO_VOLUME;
    private static final int STEP_DB = 5;
    private static final long STEP_INTERVAL_MS = 1000;
    private static final long INACTIVE_TIMEOUT_MS = 15000;
    private static final int RESPONSES_PER_FREQUENCY = 2;

    /** Callbacks of a test, all on the main thread; every method is an empty default. */
    public static class SimpleHearingTestCallback {
        public void onTestOrientationChanged(int orientation) {
        }

        public void onSingleFrequencyTestCompleted(int frequency) {
        }

        public void onDetectUserInActive() {
        }

        public void onHearingTestInterrupted(int reason) {
        }

        /**
         * Losses are pure-tone averages of the threshold levels (dBFS); thresholds are per
         * frequency in dB HL. An ear not tested gets 0 and an empty table.
         */
        public void onHearingTestCompleted(int leftHearingLoss, int rightHearingLoss,
                                           SparseIntArray leftThreshold, SparseIntArray rightThreshold) {
        }
    }

    private static final HearingTestExecutor INSTANCE = new HearingTestExecutor();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStepRunnable = this::step;
    private HearingTestOptions mOptions = new HearingTestOptions.Builder().build();
    private SimpleHearingTestCallback mCallback = new SimpleHearingTestCallback();
    private boolean mTesting;
    private int[] mEars;
    private int mEarIndex;
    private int mFrequencyIndex;
    private int mLevel;
    private boolean mHearing;
    private long mLastActionTime;
    private final List<Integer> mResponses = new ArrayList<>();
    /** Threshold levels (dBFS) per ear, index 0 left and 1 right */
    private final SparseIntArray[] mThresholds = {new SparseIntArray(), new SparseIntArray()};
    private String mLastTestDate = "";

    public static HearingTestExecutor getInstance() {
        return INSTANCE;
    }

    public HearingTestOptions getHearingTestOptions() {
        return mOptions;
    }

    public void setHearingTestOptions(HearingTestOptions options) {
        mOptions = options;
    }

    public void setTestCallback(SimpleHearingTestCallback callback) {
        mCallback = callback != null ? callback : new SimpleHearingTestCallback();
    }

    public boolean isTesting() {
        return mTesting;
    }

    public String getLastTestDate() {
        return mLastTestDate;
    }

    /**
     * testType: 0 left ear, 1 right ear, 2 both (left first).
     */
    public void start(int testType) {
        if (mTesting) {
            stop();
        }
        mEars = testType == 2 ? new int[]{0, 1} : new int[]{testType};
        RwsInfo rwsInfo = HearingAidModelClient.getInstance().getVendorDeviceInfo().wrapperRwsInfo();
        for (int ear : mEars) {
            if (ear == 0 ? !rwsInfo.leftConnected : !rwsInfo.rightConnected) {
                ZLogger.w("hearing test: ear " + ear + " is not connected");
                mCallback.onHearingTestInterrupted(INTERRUPT_BUD_DISCONNECTED);
                return;
            }
        }
        mThresholds[0].clear();
        mThresholds[1].clear();
        mTesting = true;
        mEarIndex = 0;
        startEar();
    }

    public void stop() {
        if (!mTesting) {
            return;
        }
        mTesting = false;
        mHandler.removeCallbacks(mStepRunnable);
        stopTone();
    }

    /** The user hears the tone (holds the button). */
    public void hearingYes() {
        if (!mTesting) {
            return;
        }
        mLastActionTime = SystemClock.uptimeMillis();
        if (mHearing) {
            return;
        }
        mHearing = true;
        mResponses.add(mLevel);
        ZLogger.d("hearing test: heard " + currentFrequency() + " Hz at " + mLevel + " dBFS");
        if (mResponses.size() >= RESPONSES_PER_FREQUENCY) {
            finishFrequency();
        }
    }

    /** The user no longer hears the tone (released the button). */
    public void hearingNo() {
        if (!mTesting) {
            return;
        }
        mLastActionTime = SystemClock.uptimeMillis();
        mHearing = false;
    }

    private int currentEar() {
        return mEars[mEarIndex];
    }

    private int currentFrequency() {
        return mOptions.getTestFrequency()[mFrequencyIndex];
    }

    private void startEar() {
        mCallback.onTestOrientationChanged(currentEar());
        mFrequencyIndex = 0;
        startFrequency();
    }

    private void startFrequency() {
        mLevel = START_VOLUME;
        mHearing = false;
        mResponses.clear();
        mLastActionTime = SystemClock.uptimeMillis();
        byte channel = (byte) currentEar();
        HearingAidModelClient client = HearingAidModelClient.getInstance();
        if (client.createAudioTrack(channel).code != 0
                || client.setAudioTrackParam(channel, currentFrequency(), mLevel, 0).code != 0
                || client.startAudioTrack(channel).code != 0) {
            interrupt(INTERRUPT_PLAY_TONE_FAILED);
            return;
        }
        mHandler.postDelayed(mStepRunnable, STEP_INTERVAL_MS);
    }

    private void step() {
        if (!mTesting) {
            return;
        }
        mLevel = mHearing ? Math.max(mLevel - STEP_DB, MIN_VOLUME) : Math.min(mLevel + STEP_DB, mOptions.getMaxVolume());
        if (HearingAidModelClient.getInstance()
                .setAudioTrackParam((byte) currentEar(), currentFrequency(), mLevel, 0).code != 0) {
            interrupt(INTERRUPT_PLAY_TONE_FAILED);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - mLastActionTime >= INACTIVE_TIMEOUT_MS) {
            mLastActionTime = now;
            mCallback.onDetectUserInActive();
        }
        mHandler.postDelayed(mStepRunnable, STEP_INTERVAL_MS);
    }

    private void finishFrequency() {
        mHandler.removeCallbacks(mStepRunnable);
        stopTone();
        int sum = 0;
        for (int level : mResponses) {
            sum += level;
        }
        int frequency = currentFrequency();
        mThresholds[currentEar()].put(frequency, Math.round((float) sum / mResponses.size()));
        mCallback.onSingleFrequencyTestCompleted(frequency);
        if (++mFrequencyIndex < mOptions.getTestFrequency().length) {
            startFrequency();
        } else if (++mEarIndex < mEars.length) {
            startEar();
        } else {
            complete();
        }
    }

    private void complete() {
        mTesting = false;
        mLastTestDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        mCallback.onHearingTestCompleted(HearingCompensationUtil.averageHearingLoss(mThresholds[0]),
                HearingCompensationUtil.averageHearingLoss(mThresholds[1]),
                toHearingLevel(mThresholds[0]), toHearingLevel(mThresholds[1]));
    }

    private static SparseIntArray toHearingLevel(SparseIntArray levels) {
        SparseIntArray dbhl = new SparseIntArray();
        for (int i = 0; i < levels.size(); i++) {
            dbhl.put(levels.keyAt(i), levels.valueAt(i) - HEARING_ZERO_VOLUME);
        }
        return dbhl;
    }

    private void stopTone() {
        byte channel = (byte) currentEar();
        HearingAidModelClient.getInstance().stopAudioTrack(channel);
        HearingAidModelClient.getInstance().destroyAudioTrack(channel);
    }

    private void interrupt(int reason) {
        stop();
        mCallback.onHearingTestInterrupted(reason);
    }
}
