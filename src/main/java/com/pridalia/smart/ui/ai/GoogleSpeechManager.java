/*
 * Streams microphone audio to Speech-to-Text v1 and passes the transcripts to one SpeechListener.
 * initSpeech must run first: it takes the client from GoogleCloudHelper and wires the recorder so
 * that each recorded chunk is sent on the open stream. startStreamingMicRecognize opens the stream
 * and sends a config-only request. When the stream starts, it routes audio to Bluetooth SCO if
 * asked and starts the recorder. stopStreamingMicRecognize stops recording, half-closes the
 * stream, restores the audio mode and keeps the PCM file path for getPath and deleteFile.
 */
package com.pridalia.smart.ui.ai;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.utils.KdxfUtils;
import com.pridalia.smart.utils.RecordManagerAudio;
import com.google.api.gax.rpc.ClientStream;
import com.google.api.gax.rpc.ResponseObserver;
import com.google.api.gax.rpc.StreamController;
import com.google.cloud.speech.v1.RecognitionConfig;
import com.google.cloud.speech.v1.SpeechClient;
import com.google.cloud.speech.v1.SpeechRecognitionAlternative;
import com.google.cloud.speech.v1.StreamingRecognitionConfig;
import com.google.cloud.speech.v1.StreamingRecognitionResult;
import com.google.cloud.speech.v1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1.StreamingRecognizeResponse;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class GoogleSpeechManager {

    /**
     * This is null when GoogleCloudHelper failed, and startStreamingMicRecognize then reports the
     * failure to the listener.
     */
    SpeechClient speechClient;

    RecordManagerAudio recordManagerAudio = new RecordManagerAudio();

    RecordManagerAudio.AudioListener listener;

    /**
     * Send side of the current streaming call, replaced on each start; the recorder callback sends
     * every audio chunk through it.
     */
    ClientStream<StreamingRecognizeRequest> clientStream;

    ResponseObserver<StreamingRecognizeResponse> responseObserver;

    String path = "";

    boolean isRecording = false;

    /**
     * Request id from the most recent server response, -1 until the first one arrives; it is
     * handed to onEnd.
     */
    long requestId = -1;

    private static final String LANGUAGE_CODE_CN = "cmn-Hans-CN";
    private static final String LANGUAGE_CODE_EN = "en-US";
    private static final int SAMPLE_RATE_HERTZ = 16000;

    SpeechListener speechListener;

    AudioManager audioManager;

    private int previousAudioMode = AudioManager.MODE_NORMAL;

    /**
     * True only while this class has Bluetooth SCO on, so stop undoes the routing only if start
     * set it up.
     */
    private boolean scoStarted = false;

    public void initSpeech(Context context) {

        GoogleCloudHelper googleCloudHelper = new GoogleCloudHelper(context);
        speechClient = googleCloudHelper.getSpeechClient();

        recordManagerAudio = new RecordManagerAudio();

        listener = new RecordManagerAudio.AudioListener() {
            @Override
            public void onRecording(byte[] data) {
                // Every audio chunk request also carries the streaming config built in
                // getConfigRequest.
                StreamingRecognizeRequest request = getConfigRequest(data);
                clientStream.send(request);
            }

            @Override
            public void onEnd() {

                LogUtils.i(KdxfUtils.getCurrentTimeStr() + "\t发送结束标识完成");

                if (speechListener != null) {
                    // Passes the id of the last response, or -1 if the server has not answered
                    // yet.
                    speechListener.onEnd(requestId);
                }
            }
        };

        recordManagerAudio.setListener(listener);
        recordManagerAudio.setNeedWait40ms(false);
        // Integer arithmetic gives 1024*25 = 25600, then /8 = 3200, then *2 = 6400 bytes per
        // chunk. At the declared 16 kHz LINEAR16 rate that is 200 ms of one-channel audio.
        recordManagerAudio.setCHUNCKED_SIZE(1024 * 25 / 8 * 2);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * Recognition is fixed to LINEAR16, 16 kHz, the Simplified Chinese code and interim results,
     * so partial transcripts arrive with isFinal false. With null data the request holds only the
     * config; with data it also holds a copy of the bytes.
     */
    private static StreamingRecognizeRequest getConfigRequest(byte[] data) {
        RecognitionConfig recognitionConfig =
                RecognitionConfig.newBuilder()
                        .setEncoding(RecognitionConfig.AudioEncoding.LINEAR16)
                        .setLanguageCode(LANGUAGE_CODE_CN)
                        .setSampleRateHertz(SAMPLE_RATE_HERTZ)
                        .build();
        StreamingRecognitionConfig streamingRecognitionConfig =
                StreamingRecognitionConfig.newBuilder()
                        .setConfig(recognitionConfig)
                        .setInterimResults(true)
                        .build();

        StreamingRecognizeRequest request;
        if (data != null) {
            request =
                    StreamingRecognizeRequest.newBuilder()
                            .setStreamingConfig(streamingRecognitionConfig)
                            .setAudioContent(ByteString.copyFrom(data))
                            .build();
        } else {
            request =
                    StreamingRecognizeRequest.newBuilder()
                            .setStreamingConfig(streamingRecognitionConfig)
                            .build();
        }


        return request;
    }

    public void startStreamingMicRecognize(int audioSourceType) {

        responseObserver = null;
        try {
            responseObserver =
                    new ResponseObserver<StreamingRecognizeResponse>() {
                        ArrayList<StreamingRecognizeResponse> responses = new ArrayList<>();

                        public void onStart(StreamController controller) {

                            LogUtils.i("Transcript onStart : " + controller.toString());

                            LogUtils.i(" 开始录音");

                            if (speechListener != null) {
                                speechListener.onStart();
                            }

                            // Only the VOICE_RECOGNITION source switches to communication mode and
                            // Bluetooth SCO, and it saves the old mode first so stop can restore
                            // it.
                            if (audioSourceType == MediaRecorder.AudioSource.VOICE_RECOGNITION) {
                                previousAudioMode = audioManager.getMode();
                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                audioManager.startBluetoothSco();
                                audioManager.setBluetoothScoOn(true);
                                scoStarted = true;
                            }

                            recordManagerAudio.startRecording(audioSourceType);

                            isRecording = true;
                        }

                        public void onResponse(StreamingRecognizeResponse response) {

                            LogUtils.i("Transcript onResponse : " + response);
                            responses.add(response);

                            // The id is updated before the empty-results check, so responses
                            // without results still refresh the id passed to onEnd.
                            requestId = response.getRequestId();

                            // Reads only the first result and its first alternative. A response
                            // without results is skipped.
                            if (response.getResultsCount() == 0) {
                                return;
                            }
                            StreamingRecognitionResult result = response.getResultsList().get(0);

                            String languageCode = result.getLanguageCode();
                            boolean isFinal = result.getIsFinal();

                            // Only the top transcript of the first result is forwarded.
                            String tmpResult = result.getAlternativesList().get(0).getTranscript();

                            // Both conditions must hold: a language code that contains cn and a
                            // backslash triggers decoding of octal escapes in the transcript.
                            if (languageCode.contains("cn") && languageCode.contains("\\")) {
                                tmpResult = tanslateCnUtf8ToStr(tmpResult);
                            }

                            if (speechListener != null) {
                                speechListener.onResponse(isFinal, tmpResult, response.getRequestId());
                            }
                        }

                        // Runs when the server ends the stream. It prints the top transcript of
                        // each stored non-empty response from this session, then notifies the
                        // listener.
                        public void onComplete() {
                            LogUtils.i("Transcript onComplete :");

                            for (StreamingRecognizeResponse response : responses) {
                                if (response.getResultsCount() == 0) {
                                    continue;
                                }
                                StreamingRecognitionResult result = response.getResultsList().get(0);
                                SpeechRecognitionAlternative alternative = result.getAlternativesList().get(0);
                                System.out.printf("Transcript : %s\n", alternative.getTranscript());
                            }

                            if (speechListener != null) {
                                speechListener.onComplete();
                            }
                        }

                        public void onError(Throwable t) {
                            LogUtils.e("Transcript onError : " + t);

                            if (speechListener != null) {
                                speechListener.onError(t);
                            }
                        }
                    };
            // splitCall opens the bidirectional stream with the observer above, and the
            // config-only request is sent as the first message.
            clientStream = speechClient.streamingRecognizeCallable().splitCall(responseObserver);

            StreamingRecognizeRequest request = getConfigRequest(null);
            clientStream.send(request);
        } catch (Exception e) {
            // Opening failures, such as a null client, are reported to the listener's onError
            // instead of being thrown.
            e.printStackTrace();
            System.out.println(e);
            if (speechListener != null) {
                speechListener.onError(e);
            }
        }
    }

    public void stopStreamingMicRecognize() {
        try {
            // These steps sit inside the try, so a null clientStream when no session was started
            // is caught, and the SCO cleanup below still runs.
            recordManagerAudio.stopRecordNoRelease();

            LogUtils.i("stopStreamingMicRecognize clientStream.isSendReady() : " + clientStream.isSendReady());
            // closeSend ends the audio input so the server can finish; it is skipped when the
            // stream no longer accepts sends.
            if (clientStream.isSendReady()) {
                clientStream.closeSend();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (scoStarted) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setMode(previousAudioMode);
            scoStarted = false;
        }

        isRecording = false;

        path = recordManagerAudio.getPcmFilePath();

    }

    /**
     * Parses each piece after the first in base 8 to one byte, then decodes the bytes as UTF-8.
     * For example, the piece 345 parses to 229, which is byte 0xE5. A piece that is not made of
     * octal digits throws NumberFormatException out of this method and out of onResponse.
     */
    private String tanslateCnUtf8ToStr(String orign) {
        //以\做分割 分割出字符
        String strs[] = orign.split("\\\\");

        //将string的字符们 转化成int
        //遍历并将他们代表的八进制数 转化成字节
        byte[] b_text = new byte[strs.length];
        for (int i = 1; i < strs.length; i++) {
            int i_text = Integer.parseInt(strs[i], 8);
            b_text[i] = (byte) (i_text & 0xFF);
        }
        //再用utf-8解码
        String text = "";
        try {
            text = new String(b_text, "utf-8");
            System.out.println(text);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("tanslateCnUtf8ToStr err : " + e);
            e.printStackTrace();
        }
        return text;
    }

    public void setSpeechListener(SpeechListener speechListener) {
        this.speechListener = speechListener;
    }

    public String getPath() {
        return path;
    }

    /**
     * Deletes the last recording if it exists and clears path, so a later getPath returns an empty
     * string.
     */
    public void deleteFile() {

        File speechFile = new File(path);

        if (speechFile.exists()) {
            speechFile.delete();
        }

        path = "";
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Callbacks for one session: onStart when the stream opens, onResponse for each interim or
     * final transcript, onComplete and onError from the server stream, and onEnd when the recorder
     * finishes.
     */
    interface SpeechListener {

        void onStart();

        void onResponse(Boolean isFinal, String result, long requestId);

        void onComplete();

        void onError(Throwable t);

        void onEnd(long requestId);

    }

}
