package com.pridalia.smart.ui.ai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaRecorder;

import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.GrpcTransportChannel;
import com.google.api.gax.rpc.FixedTransportChannelProvider;
import com.google.cloud.speech.v1.RecognitionConfig;
import com.google.cloud.speech.v1.SpeechClient;
import com.google.cloud.speech.v1.SpeechRecognitionAlternative;
import com.google.cloud.speech.v1.SpeechSettings;
import com.google.cloud.speech.v1.StreamingRecognitionResult;
import com.google.cloud.speech.v1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1.StreamingRecognizeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

/**
 * J31: GoogleSpeechManager records 16 kHz PCM through RecordManagerAudio and streams it to Speech v1.
 * Google can't be reached from here, so the SpeechClient talks to an in-process gRPC Speech service
 * in this test; the microphone is Robolectric's AudioRecord fed at a real microphone's pace.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSpeechManagerTest {

    private static final int CHUNK = 6400; // 200 ms of 16 kHz mono 16-bit audio

    @Test
    public void recordedFramesAreStreamedAndTranscriptsReachTheListener() throws Exception {
        // Two full 200 ms chunks, then a short read that ends the recording.
        ByteArrayOutputStream spoken = new ByteArrayOutputStream();
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = reads.getAndIncrement() < 2 ? size : 100;
                sleep(n / 32);
                for (int i = 0; i < n; i++) {
                    data[offset + i] = (byte) (reads.get() * 7 + i);
                }
                synchronized (spoken) {
                    spoken.write(data, offset, n);
                }
                return n;
            }
        });

        BlockingQueue<StreamingRecognizeRequest> requests = new LinkedBlockingQueue<>();
        String name = InProcessServerBuilder.generateName();
        Server server = InProcessServerBuilder.forName(name).directExecutor()
                .addService(speechService(requests)).build().start();
        ManagedChannel channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        GoogleSpeechManager manager = new GoogleSpeechManager();
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        try {
            manager.initSpeech(RuntimeEnvironment.getApplication());
            manager.speechClient = SpeechClient.create(SpeechSettings.newBuilder()
                    .setCredentialsProvider(NoCredentialsProvider.create())
                    .setTransportChannelProvider(FixedTransportChannelProvider.create(
                            GrpcTransportChannel.create(channel)))
                    .build());
            manager.setSpeechListener(new Recorder(heard));

            manager.startStreamingMicRecognize(MediaRecorder.AudioSource.MIC);
            assertEquals("start", heard.poll(5, TimeUnit.SECONDS));

            StreamingRecognizeRequest config = requests.poll(5, TimeUnit.SECONDS);
            assertNotNull(config);
            RecognitionConfig rc = config.getStreamingConfig().getConfig();
            assertEquals(RecognitionConfig.AudioEncoding.LINEAR16, rc.getEncoding());
            assertEquals(16000, rc.getSampleRateHertz());
            assertEquals("cmn-Hans-CN", rc.getLanguageCode());
            assertTrue(config.getStreamingConfig().getInterimResults());
            assertTrue(config.getAudioContent().isEmpty());

            ByteArrayOutputStream streamed = new ByteArrayOutputStream();
            int[] sizes = new int[3];
            for (int i = 0; i < 3; i++) {
                StreamingRecognizeRequest audio = requests.poll(5, TimeUnit.SECONDS);
                assertNotNull("audio frame " + i, audio);
                sizes[i] = audio.getAudioContent().size();
                audio.getAudioContent().writeTo(streamed);
            }
            assertArrayEquals(new int[]{CHUNK, CHUNK, 100}, sizes);

            // The recorder's end comes after its last (short) frame, well after the service answered.
            List<String> events = eventsUntilEnd(heard);
            assertTrue(events.toString(), events.contains("response false 你"));
            assertTrue(events.toString(), events.contains("response true 你好"));
            assertEquals("end 77", events.get(events.size() - 1));

            manager.stopStreamingMicRecognize();
            assertFalse(manager.isRecording());
            File pcm = new File(manager.getPath());
            assertTrue(pcm.getName().endsWith(".pcm"));
            synchronized (spoken) {
                assertArrayEquals(spoken.toByteArray(), streamed.toByteArray());
                assertArrayEquals(spoken.toByteArray(), Files.readAllBytes(pcm.toPath()));
            }
            manager.deleteFile();
            assertFalse(pcm.exists());
        } finally {
            ShadowAudioRecord.clearSource();
            if (manager.speechClient != null) {
                manager.speechClient.shutdownNow();
            }
            channel.shutdownNow();
            server.shutdownNow();
        }
    }

    @Test
    public void unusableCredentialsLeaveNoClientAndStartRecordsNothing() {
        GoogleSpeechManager manager = new GoogleSpeechManager();
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        manager.initSpeech(RuntimeEnvironment.getApplication());
        // raw/getd_smart_fa17942afdf7.json is a placeholder, not a usable service account.
        assertNull(manager.speechClient);
        manager.setSpeechListener(new Recorder(heard));

        manager.startStreamingMicRecognize(MediaRecorder.AudioSource.MIC);
        manager.stopStreamingMicRecognize();

        assertFalse(heard.contains("start"));
        assertFalse(manager.isRecording());
        assertEquals("", manager.getPath());
    }

    /** Speech v1 StreamingRecognize: keeps every request; answers the first audio frame with an
     *  interim then a final result (request id 77), and completes when the client half-closes. */
    private static ServerServiceDefinition speechService(BlockingQueue<StreamingRecognizeRequest> requests) {
        MethodDescriptor<StreamingRecognizeRequest, StreamingRecognizeResponse> method =
                MethodDescriptor.<StreamingRecognizeRequest, StreamingRecognizeResponse>newBuilder()
                        .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                        .setFullMethodName("google.cloud.speech.v1.Speech/StreamingRecognize")
                        .setRequestMarshaller(ProtoUtils.marshaller(StreamingRecognizeRequest.getDefaultInstance()))
                        .setResponseMarshaller(ProtoUtils.marshaller(StreamingRecognizeResponse.getDefaultInstance()))
                        .build();
        return ServerServiceDefinition.builder("google.cloud.speech.v1.Speech")
                .addMethod(method, ServerCalls.asyncBidiStreamingCall(out -> new StreamObserver<StreamingRecognizeRequest>() {
                    boolean answered;

                    @Override
                    public void onNext(StreamingRecognizeRequest request) {
                        requests.add(request);
                        if (!request.getAudioContent().isEmpty() && !answered) {
                            answered = true;
                            out.onNext(result(false, "你"));
                            out.onNext(result(true, "你好"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onCompleted() {
                        out.onCompleted();
                    }
                }))
                .build();
    }

    private static StreamingRecognizeResponse result(boolean isFinal, String text) {
        return StreamingRecognizeResponse.newBuilder()
                .setRequestId(77)
                .addResults(StreamingRecognitionResult.newBuilder()
                        .setIsFinal(isFinal)
                        .setLanguageCode("cmn-hans-cn")
                        .addAlternatives(SpeechRecognitionAlternative.newBuilder().setTranscript(text)))
                .build();
    }

    private static List<String> eventsUntilEnd(BlockingQueue<String> queue) throws InterruptedException {
        List<String> events = new ArrayList<>();
        for (String s; (s = queue.poll(5, TimeUnit.SECONDS)) != null; ) {
            events.add(s);
            if (s.startsWith("end")) {
                break;
            }
        }
        return events;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static class Recorder implements GoogleSpeechManager.SpeechListener {
        final BlockingQueue<String> heard;

        Recorder(BlockingQueue<String> heard) {
            this.heard = heard;
        }

        @Override
        public void onStart() {
            heard.add("start");
        }

        @Override
        public void onResponse(Boolean isFinal, String result, long requestId) {
            heard.add("response " + isFinal + " " + result);
        }

        @Override
        public void onComplete() {
            heard.add("complete");
        }

        @Override
        public void onError(Throwable t) {
            heard.add("error " + t);
        }

        @Override
        public void onEnd(long requestId) {
            heard.add("end " + requestId);
        }
    }
}
