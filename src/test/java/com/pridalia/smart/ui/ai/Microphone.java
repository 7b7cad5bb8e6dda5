package com.pridalia.smart.ui.ai;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.ByteArrayOutputStream;

/**
 * Robolectric's AudioRecord fed like a microphone at a real one's pace: full reads of a square wave
 * (every 16-bit sample at +-amplitude), then one half read (0.1 s), which ends RecordManagerAudio's loop.
 * speak returns every byte handed out.
 */
final class Microphone {

    static ByteArrayOutputStream speak(int fullReads, int amplitude) {
        ByteArrayOutputStream spoken = new ByteArrayOutputStream();
        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = reads[0]++ < fullReads ? size : reads[0] == fullReads + 1 ? size / 2 : 0;
                try {
                    Thread.sleep(n / 32); // 32 bytes a millisecond at 16 kHz mono 16-bit
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < n; i += 2) {
                    int sample = (i / 2) % 2 == 0 ? amplitude : -amplitude;
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                synchronized (spoken) {
                    spoken.write(data, offset, n);
                }
                return n;
            }
        });
        return spoken;
    }
}
