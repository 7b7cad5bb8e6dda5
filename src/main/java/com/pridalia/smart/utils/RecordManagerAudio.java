/*
 * Captures 16 kHz mono 16-bit PCM audio from a caller-chosen source on a background thread, writes
 * it to a timestamped .pcm file and hands each chunk to a listener. startRecording builds the
 * AudioRecord, sets the volatile isRecording flag and starts a thread running
 * writeAudioDataToFile. stopRecord or stopRecordNoRelease clear that flag, which ends the read
 * loop, and the worker then calls onEnd. The worker sets pcmFilePath, and getPcmFilePath and
 * deleteFile read it. Chunk size, listener and pacing should be set before startRecording.
 */
package com.pridalia.smart.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.text.format.DateFormat;

import com.pridalia.smart.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;

public class RecordManagerAudio {

    /**
     * Shared between the caller's thread and the worker; the worker copies it into a local so it
     * keeps its reference after stopRecord nulls this field.
     */
    private AudioRecord audioRecorder;
    private Thread recordingThread;
    /**
     * Volatile so the worker's loop sees a stop made on another thread.
     */
    private volatile boolean isRecording = false;
    public AudioListener listener;//录音进度监听接口
    /**
     * Bytes per chunk: at 16000 samples/s and 2 bytes per sample, 1280 bytes is 640 samples, or 40
     * ms of audio.
     */
    private int CHUNCKED_SIZE = 1280;//帧大小

    /**
     * Empty until the worker builds the file path.
     */
    String pcmFilePath = "";
    /**
     * When true, the worker sleeps 40 ms after each full chunk, roughly the audio length of one
     * 1280-byte chunk.
     */
    boolean isNeedWait40ms = false;//每次发送 1280 byte PCM 时，需要延时 40ms
    //开始录音
    public void startRecording(int AudioSourceType) {
            //BufferSize 即每次读取采样的大小，取 CHUNCKED_SIZE（录音进度回调监听接口onRecording()返回）。
            int bufferSize = CHUNCKED_SIZE;
            //创建AudioRecord对象
            audioRecorder = new AudioRecord(AudioSourceType, 16000 ,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize );
            // The flag is set only after capture starts, and the thread starts after the flag is
            // true; otherwise the loop condition fails at once and onEnd fires with an empty file.
            audioRecorder.startRecording();
            isRecording = true;
            //Thread线程，用于读取录音缓冲区的数据
            recordingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //写入本地文件
                    writeAudioDataToFile(bufferSize);
                }
            }, "AudioRecorder Thread");
            recordingThread.start();
    }

    //清除录音文件
    public void deleteFile() {
        File recordFile = new File(pcmFilePath);
        if (recordFile.exists()) {
            recordFile.delete();
        }
        // Cleared so getPcmFilePath returns an empty path after deletion.
        pcmFilePath = "";
    }

    /**
     * Runs on the worker thread: opens the output file, then loops reading up to bufferSize bytes,
     * writing each read to disk before passing it to the listener.
     */
    private void writeAudioDataToFile(int bufferSize) {
        byte[] buffer = new byte[bufferSize];//存放录制数据的容器,大小为bufferSize(预估值)
        final AudioRecord recorder = audioRecorder;
        // 添加时间标识
        CharSequence timestamp = DateFormat.format("yyyy-MM-dd_HH:mm:ss", Calendar.getInstance());
        // The name has one-second resolution, so two recordings started in the same second get the
        // same path and the later one truncates the earlier file.
        String fileName = timestamp + ".pcm";
        String externalStoragePublicDirectory = SdCardUtil.getSdCardPath(4);
        LogUtils.i("audioSaveDir : " + externalStoragePublicDirectory);
        // Joined by plain concatenation, so the directory string has to end with a path separator.
        pcmFilePath = externalStoragePublicDirectory + fileName;
        LogUtils.i("filePath : " + pcmFilePath);
        FileOutputStream os = null;//录制输出流
        try {
            os = new FileOutputStream(pcmFilePath);

            // Set at the first full chunk and not updated afterwards, so each later interval is
            // measured from that first chunk.
            long RecordStartTime = 0;
            while (isRecording && recorder != null) {
                //录制,且读取输入流入buffer.
                int bufferReadResult = recorder.read(buffer, 0, bufferSize);
                // Zero or negative results (error codes) are skipped and the read is retried while
                // isRecording stays true.
                if (bufferReadResult <= 0) {
                    continue;
                }
                os.write(buffer, 0, bufferReadResult);
                // （并非每次 read 返回的数据长度都一样，所以需要根据实际录音长度裁剪数组）
                if (bufferReadResult >= CHUNCKED_SIZE) {

                    // Only this timing log depends on the clock; nothing is dropped when the
                    // interval is under 40 ms.
                    long cuTime = System.currentTimeMillis();
                    if (RecordStartTime == 0) {
                        RecordStartTime = System.currentTimeMillis();
                    } else {
                        long time = cuTime - RecordStartTime;
                        if(time < 40) {
                            LogUtils.i("error time interval: " + time + " ms");
                        }
                    }
                    // The listener receives the shared buffer itself, which the next read
                    // overwrites, so it must copy or consume the data before returning.
                    if (listener != null) {
                        //每次录制的数据大小满足发送要求,则立即以回调方式返回
                        listener.onRecording(buffer);
                    }
                    if (isNeedWait40ms) {
                        try {
                            Thread.sleep(40); // 40毫秒
                        } catch (InterruptedException e) {
                            // Interruption escapes as a RuntimeException on the worker thread, so
                            // onEnd is not called, but the finally block still closes the file.
                            throw new RuntimeException(e);
                        }
                    }

                } else {
                    //缓存区buffer数据已经读取完毕
                    byte[] lastData = Arrays.copyOfRange(buffer, 0, bufferReadResult);
                    // A short read ends recording even while isRecording is true: for example a
                    // 600-byte read is trimmed to a 600-byte array, sent, and the loop breaks.
                    if (listener != null) {
                        listener.onRecording(lastData);
                    }
                    break;
                }
            }
            //回调结束
            if (listener != null) {
                // Called on the worker thread after the loop ends, whether by stop or by a short
                // read; not reached when opening or writing the file throws.
                listener.onEnd();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    // Closing in finally keeps the file handle from leaking when a write fails.
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //停止录音,并释放资源
    public void stopRecord() {
        // Nulling the fields makes a second stopRecord a no-op; the worker keeps working on its
        // own local copy of the recorder.
        if (audioRecorder != null) {
            isRecording = false;
            audioRecorder.stop();//停止录音
            audioRecorder.release();//释放资源
            audioRecorder = null;
            recordingThread = null;


        }
    }

    /**
     * Stops capture and ends the loop but keeps the AudioRecord in the field, so a later
     * stopRecord still stops and releases it.
     */
    public void stopRecordNoRelease() {
        if (audioRecorder != null) {
            isRecording = false;
            audioRecorder.stop();//停止录音
        }
    }

    // 设置监听回调
    public void setListener(AudioListener callback) {
        this.listener = callback;
    }

    // 录音进度回调接口
    public interface AudioListener {
        /**
         * 录音数据回调
         * @param data 录音数据
         */
        void onRecording(byte[] data);

        /**
         * 结束录音
         */
        void onEnd();
    }

    public void setNeedWait40ms(boolean needWait40ms) {
        isNeedWait40ms = needWait40ms;
    }

    public String getPcmFilePath(){
        return pcmFilePath;
    }

    /**
     * Changes the buffer size only for the next startRecording, but the full-or-short test in the
     * running loop reads it immediately.
     */
    public void setCHUNCKED_SIZE(int CHUNCKED_SIZE) {
        this.CHUNCKED_SIZE = CHUNCKED_SIZE;
    }
}
