// Stand-in for the Realtek hearing-aid SDK class SoundMeter (not served by any registry):
// measures the ambient level from the microphone with AudioRecord. The level is the RMS of each
// read in dB above one 16-bit step (0 for silence), reported on the main thread.
package com.realsil.sdk.audioconnect.hearingaid.hearing;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.realsil.sdk.core.logger.ZLogger;

public class SoundMeter {
    private static final int SAMPLE_RATE = 16000;
    /** One read covers 100 ms. */
    private static final int READ_SAMPLES = SAMPLE_RATE / 10;

    public interface onNoiseValueUpdateCallback {
        void onUpdateNoiseValue(int value);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile onNoiseValueUpdateCallback mCallback;
    private volatile int mCurrentNoise;
    private volatile Thread mThread;

    public void setNoiseValueUpdateCallback(onNoiseValueUpdateCallback callback) {
        mCallback = callback;
    }

    public int getCurrentNoise() {
        return mCurrentNoise;
    }

    public synchronized void startMeasure(Context context) {
        if (mThread != null) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ZLogger.w("no RECORD_AUDIO permission, noise is not measured");
            return;
        }
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), READ_SAMPLES * 2);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            ZLogger.w("microphone not available");
            record.release();
            return;
        }
        Thread thread = new Thread(() -> measure(record), "SoundMeter");
        mThread = thread;
        record.startRecording();
        thread.start();
    }

    public synchronized void stopMeasure() {
        Thread thread = mThread;
        mThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void measure(AudioRecord record) {
        short[] buffer = new short[READ_SAMPLES];
        try {
            while (mThread == Thread.currentThread()) {
                long start = SystemClock.uptimeMillis();
                int read = record.read(buffer, 0, buffer.length);
                int level = 0;
                if (read > 0) {
                    double sum = 0;
                    for (int i = 0; i < read; i++) {
                        sum += (double) buffer[i] * buffer[i];
                    }
                    double rms = Math.sqrt(sum / read);
                    level = rms > 1 ? (int) Math.round(20 * Math.log10(rms)) : 0;
                }
                mCurrentNoise = level;
                final int value = level;
                mMainHandler.post(() -> {
                    onNoiseValueUpdateCallback callback = mCallback;
                    if (callback != null) {
                        callback.onUpdateNoiseValue(value);
                    }
                });
                // a read normally blocks for its 100 ms; keep that pace when it does not
                long wait = 100 - (SystemClock.uptimeMillis() - start);
                if (wait > 0) {
                    try {
                        Thread.sleep(wait);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        } finally {
            record.stop();
            record.release();
        }
    }
}
