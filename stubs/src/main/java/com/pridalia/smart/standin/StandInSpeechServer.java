// Stand-in for Google's Cloud Speech v1 service (it can't be had from here): a plain gRPC server on a
// local port answering google.cloud.speech.v1.Speech/StreamingRecognize, plaintext, no credentials.
// It cannot recognise speech. For each stream it reads the config (LINEAR16 only, its sample rate and
// language), measures the PCM it receives and answers with transcripts computed from that audio's
// length and level ("0.4 s of sound at -6 dBFS"): an interim result after each audio frame (when the
// config asks for interim results), and a final one when the client half-closes the stream.
// The app reaches it through -Dpridalia.speech.endpoint=localhost:PORT (GoogleCloudHelper).
package com.pridalia.smart.standin;

import com.google.cloud.speech.v1.RecognitionConfig;
import com.google.cloud.speech.v1.SpeechRecognitionAlternative;
import com.google.cloud.speech.v1.StreamingRecognitionResult;
import com.google.cloud.speech.v1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1.StreamingRecognizeResponse;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public final class StandInSpeechServer {

    private static final String SERVICE = "google.cloud.speech.v1.Speech";

    private final Server server;
    private final AtomicLong requestIds = new AtomicLong();

    private StandInSpeechServer(int port) throws IOException {
        MethodDescriptor<StreamingRecognizeRequest, StreamingRecognizeResponse> method =
                MethodDescriptor.<StreamingRecognizeRequest, StreamingRecognizeResponse>newBuilder()
                        .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                        .setFullMethodName(SERVICE + "/StreamingRecognize")
                        .setRequestMarshaller(ProtoUtils.marshaller(StreamingRecognizeRequest.getDefaultInstance()))
                        .setResponseMarshaller(ProtoUtils.marshaller(StreamingRecognizeResponse.getDefaultInstance()))
                        .build();
        ServerServiceDefinition service = ServerServiceDefinition.builder(SERVICE)
                .addMethod(method, ServerCalls.asyncBidiStreamingCall(Stream::new))
                .build();
        server = NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))
                .addService(service).build().start();
    }

    /** Listens on the loopback address; port 0 picks a free one (see getPort). */
    public static StandInSpeechServer start(int port) throws IOException {
        return new StandInSpeechServer(port);
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() {
        server.shutdownNow();
    }

    /** One StreamingRecognize call: the first request carries the config, the others audio. */
    private final class Stream implements StreamObserver<StreamingRecognizeRequest> {
        private final StreamObserver<StreamingRecognizeResponse> out;
        private final long requestId = requestIds.incrementAndGet();
        private RecognitionConfig config;
        private boolean interim;
        private long samples;
        private double sumOfSquares;
        private int oddByte = -1;

        Stream(StreamObserver<StreamingRecognizeResponse> out) {
            this.out = out;
        }

        @Override
        public void onNext(StreamingRecognizeRequest request) {
            if (config == null) {
                config = request.getStreamingConfig().getConfig();
                interim = request.getStreamingConfig().getInterimResults();
                if (config.getEncoding() != RecognitionConfig.AudioEncoding.LINEAR16 || config.getSampleRateHertz() <= 0) {
                    out.onError(Status.INVALID_ARGUMENT.withDescription("stand-in takes LINEAR16 with a sample rate").asRuntimeException());
                    config = null;
                    return;
                }
            }
            ByteString audio = request.getAudioContent();
            if (audio.isEmpty()) {
                return;
            }
            for (int i = 0; i < audio.size(); i++) {
                int b = audio.byteAt(i) & 0xFF;
                if (oddByte < 0) {
                    oddByte = b;
                } else {
                    short sample = (short) (oddByte | b << 8); // little-endian 16-bit
                    sumOfSquares += (double) sample * sample;
                    samples++;
                    oddByte = -1;
                }
            }
            if (interim) {
                out.onNext(result(false));
            }
        }

        @Override
        public void onError(Throwable t) {
        }

        @Override
        public void onCompleted() {
            if (config != null && samples > 0) {
                out.onNext(result(true));
            }
            out.onCompleted();
        }

        private StreamingRecognizeResponse result(boolean isFinal) {
            return StreamingRecognizeResponse.newBuilder()
                    .setRequestId(requestId)
                    .addResults(StreamingRecognitionResult.newBuilder()
                            .setIsFinal(isFinal)
                            .setLanguageCode(config.getLanguageCode().toLowerCase(Locale.ROOT))
                            .addAlternatives(SpeechRecognitionAlternative.newBuilder().setTranscript(transcript())))
                    .build();
        }

        /** Length in seconds at the config's sample rate and the RMS level in dB below full scale. */
        private String transcript() {
            double seconds = samples / (double) config.getSampleRateHertz();
            double rms = Math.sqrt(sumOfSquares / samples);
            String level = rms < 1 ? "silence" : "sound at " + Math.round(20 * Math.log10(rms / 32768)) + " dBFS";
            return String.format(Locale.US, "%.1f s of %s", seconds, level);
        }
    }
}
