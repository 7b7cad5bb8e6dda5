// Stand-in for the Realtek hearing-aid SDK class HeadsetPureTonePlayer (not served by any registry):
// plays one continuous pure tone on an earbud for the manual test, through
// HearingAidModelClient.startPlayPureTone/stopPlayPureTone; frequency and volume changes while it
// plays are sent as new audio track parameters.
package com.realsil.sdk.audioconnect.hearingaid.hearing;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelCallback;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.bbpro.model.RwsInfo;

public class HeadsetPureTonePlayer {

    /** Playback events; every method is an empty default. They may come on any thread. */
    public static class PureTonePlayCallback {
        public void onStartPlay(boolean success) {
        }

        public void onStopPlay(boolean success) {
        }

        public void onHearingTestInterrupted(int errorCode) {
        }

        /** A tone now plays on channel (0 left, 1 right) at frequency Hz and dbfs; duration 0 is continuous. */
        public void onPlayPureTone(int channel, int frequency, int dbfs, int durationMs) {
        }
    }

    private static final HeadsetPureTonePlayer INSTANCE = new HeadsetPureTonePlayer();

    private volatile PureTonePlayCallback mCallback;
    private volatile boolean mPlaying;
    private volatile boolean mVolumeLimitEnabled = true;
    private volatile byte mChannel;
    private volatile int mFrequency = 1000;
    private volatile int mVolume = HearingTestExecutor.HEARING_ZERO_VOLUME;
    private boolean mRegistered;

    private final HearingAidModelCallback mModelCallback = new HearingAidModelCallback() {
        @Override
        public void onStartPlayPureToneReport(boolean success) {
            mPlaying = success;
            PureTonePlayCallback callback = mCallback;
            if (callback != null) {
                callback.onStartPlay(success);
                if (success) {
                    callback.onPlayPureTone(mChannel, mFrequency, mVolume, 0);
                }
            }
        }

        @Override
        public void onStopPlayPureToneReport(boolean success) {
            if (success) {
                mPlaying = false;
            }
            PureTonePlayCallback callback = mCallback;
            if (callback != null) {
                callback.onStopPlay(success);
            }
        }
    };

    public static HeadsetPureTonePlayer getInstance() {
        return INSTANCE;
    }

    public void setPlaybackStateChangeCallback(PureTonePlayCallback callback) {
        mCallback = callback;
    }

    public void removePlaybackStateChangeCallback() {
        mCallback = null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** With the limit on, volumes above the hearing test options' maximum are lowered to it. */
    public void setEnablePureToneVolumeLimit(boolean enable) {
        mVolumeLimitEnabled = enable;
    }

    public void setPureToneVolume(int volume) {
        mVolume = limit(volume);
        updatePlayingTone();
    }

    public void setPureToneFrequency(int frequency) {
        mFrequency = frequency;
        updatePlayingTone();
    }

    public synchronized void startPlay(byte channel, int frequency, int volume) {
        mChannel = channel;
        mFrequency = frequency;
        mVolume = limit(volume);
        HearingAidModelClient client = HearingAidModelClient.getInstance();
        RwsInfo rwsInfo = client.getVendorDeviceInfo().wrapperRwsInfo();
        if (channel == 0 ? !rwsInfo.leftConnected : !rwsInfo.rightConnected) {
            PureTonePlayCallback callback = mCallback;
            if (callback != null) {
                callback.onHearingTestInterrupted(HearingTestExecutor.INTERRUPT_BUD_DISCONNECTED);
            }
            return;
        }
        if (!mRegistered) {
            client.registerCallback(mModelCallback);
            mRegistered = true;
        }
        if (client.startPlayPureTone(channel, mFrequency, mVolume, 0).code != 0) {
            mModelCallback.onStartPlayPureToneReport(false);
        }
    }

    public synchronized void stopPlay(byte channel) {
        HearingAidModelClient client = HearingAidModelClient.getInstance();
        if (!mRegistered) {
            client.registerCallback(mModelCallback);
            mRegistered = true;
        }
        if (client.stopPlayPureTone(channel).code != 0) {
            mModelCallback.onStopPlayPureToneReport(false);
        }
    }

    private int limit(int volume) {
        int max = HearingTestExecutor.getInstance().getHearingTestOptions().getMaxVolume();
        return mVolumeLimitEnabled ? Math.min(volume, max) : volume;
    }

    private void updatePlayingTone() {
        if (!mPlaying) {
            return;
        }
        if (HearingAidModelClient.getInstance().setAudioTrackParam(mChannel, mFrequency, mVolume, 0).code != 0) {
            PureTonePlayCallback callback = mCallback;
            if (callback != null) {
                callback.onHearingTestInterrupted(HearingTestExecutor.INTERRUPT_PLAY_TONE_FAILED);
            }
            return;
        }
        PureTonePlayCallback callback = mCallback;
        if (callback != null) {
            callback.onPlayPureTone(mChannel, mFrequency, mVolume, 0);
        }
    }
}
