/*
 * Runs GoogleSpeechManager against StandInSpeechServer, with Microphone feeding Robolectric's
 * AudioRecord. Recorder turns each listener callback into a string in a queue, which the tests
 * read with timeouts. The first test checks interim and final transcripts, the saved PCM file byte
 * for byte, and its deletion. The second test checks that without a client a start reports an
 * error, never starts and leaves no recording path.
 */
package com.pridalia.smart.ui.ai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaRecorder;

import com.pridalia.smart.standin.StandInSpeechServer;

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

/**
 * GoogleSpeechManager records 16 kHz PCM through RecordManagerAudio and streams it to Speech v1.
 * Google can't be reached from here: the setting pridalia.speech.endpoint points GoogleCloudHelper's
 * client at the stand-in Speech server (stubs/), whose transcripts are the audio's length and level;
 * the microphone is Robolectric's AudioRecord.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSpeechManagerTest {

    @Test
    public void recordedFramesAreStreamedAndTranscriptsReachTheListener() throws Exception {
        // Two full 200 ms reads and a half one at -6 dBFS: 0.5 s.
        ByteArrayOutputStream spoken = Microphone.speak(2, 16384);
        // Port 0 lets the server pick a free port. The port goes into the endpoint property, which
        // must be set before initSpeech builds the client.
        StandInSpeechServer server = StandInSpeechServer.start(0);
        System.setProperty("pridalia.speech.endpoint", "localhost:" + server.getPort());
        GoogleSpeechManager manager = new GoogleSpeechManager();
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        try {
            manager.initSpeech(RuntimeEnvironment.getApplication());
            assertNotNull(manager.speechClient);
            manager.setSpeechListener(new Recorder(heard));

            manager.startStreamingMicRecognize(MediaRecorder.AudioSource.MIC);
            // poll returns null after 5 seconds, so a start that never happens fails the assertion
            // instead of hanging.
            assertEquals("start", heard.poll(5, TimeUnit.SECONDS));
            // Interim results follow the frames as the config (16 kHz, interim results) asked.
            List<String> events = eventsUntil(heard, "response false 0.5 s of sound at -6 dBFS");
            // The 0.2 s interim comes from the first full read alone, which shows that results
            // arrive as frames are sent and not only at the end.
            assertTrue(events.toString(), events.contains("response false 0.2 s of sound at -6 dBFS"));

            // The final result answers the half-close that stop sends.
            manager.stopStreamingMicRecognize();
            // Recording stops at once on stop, while the final result arrives later on the
            // listener.
            assertFalse(manager.isRecording());
            events = eventsUntil(heard, "response true");
            // The last collected event is the final one, and it covers all 0.5 s of audio.
            assertEquals("response true 0.5 s of sound at -6 dBFS", events.get(events.size() - 1));

            File pcm = new File(manager.getPath());
            assertTrue(pcm.getName().endsWith(".pcm"));
            // The AudioRecord source writes spoken under its own monitor on the recording thread,
            // so reading it under the same lock sees every byte handed out; the file must match
            // those bytes exactly.
            synchronized (spoken) {
                assertArrayEquals(spoken.toByteArray(), Files.readAllBytes(pcm.toPath()));
            }
            manager.deleteFile();
            assertFalse(pcm.exists());
        } finally {
            // Clearing the property, the audio source, the client and the server keeps later tests
            // in the same JVM from using this test's endpoint or microphone.
            System.clearProperty("pridalia.speech.endpoint");
            ShadowAudioRecord.clearSource();
            if (manager.speechClient != null) {
                manager.speechClient.shutdownNow();
            }
            server.stop();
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

        // With no client, start and stop must neither begin a recording nor throw.
        manager.startStreamingMicRecognize(MediaRecorder.AudioSource.MIC);
        manager.stopStreamingMicRecognize();

        assertFalse(heard.contains("start"));
        // The failed start reaches the listener as an error, and nothing completes.
        assertTrue(String.valueOf(heard), String.valueOf(heard.poll()).startsWith("error "));
        assertFalse(heard.contains("complete"));
        assertFalse(manager.isRecording());
        // No recording means no path was ever set.
        assertEquals("", manager.getPath());
    }

    /**
     * Collects events until one starts with prefix, which is kept as the last element, or until 5
     * seconds pass with no event; callers then check either the last element or the contents.
     */
    private static List<String> eventsUntil(BlockingQueue<String> queue, String prefix) throws InterruptedException {
        List<String> events = new ArrayList<>();
        for (String s; (s = queue.poll(5, TimeUnit.SECONDS)) != null; ) {
            events.add(s);
            if (s.startsWith(prefix)) {
                break;
            }
        }
        return events;
    }

    /**
     * Callbacks arrive on other threads; the BlockingQueue hands each one to the test thread,
     * which blocks in poll until an event arrives.
     */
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
