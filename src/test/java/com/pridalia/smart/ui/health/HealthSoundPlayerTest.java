/*
 * Exercises the Health tab's track list and player with Robolectric. setUp starts a loopback HTTP
 * server that records each requested URI and serves RAIN only for /audio/1.mp3, answering 404 for
 * everything else. It points the JVM's HTTP proxy at that server and registers 3000 ms media info
 * for all nine track URLs, so ShadowMediaPlayer can prepare any of them. Each test opens the tab,
 * taps rows with tapTrack, checks the row and play/pause icons and the time text, and calls
 * awaitRequests, which is also what clears the proxy properties; tearDown stops the server.
 */
package com.pridalia.smart.ui.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pridalia.smart.MainActivity;
import com.pridalia.smart.R;
import com.pridalia.smart.utils.SdCardUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Health tab's sound player. The track URLs are fixed in the fragment (a documentation
 * address); the downloads DownLoadUtils makes are routed through the JVM's HTTP proxy setting to a
 * server on this machine, so nothing leaves it. MediaPlayer is Robolectric's, which answers the
 * fragment's getDuration() while the stream is still preparing (a device reports error -38 there).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthSoundPlayerTest {
    /**
     * Body served for track 1; its length is both the Content-Length header and the size the first
     * test waits for in the cache file.
     */
    private static final byte[] RAIN = "rain track bytes".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, so it needs a list that
     * is safe to share between threads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The wheel turns forever; with frames paused the clock moves only when the test moves it.
        ShadowChoreographer.setPaused(true);
        // Port 0 lets the OS pick a free port; the chosen port is read back when the proxy is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/audio/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // Only track 1 exists on this server, so every other track's download gets a 404.
            boolean rain = exchange.getRequestURI().getPath().equals("/audio/1.mp3");
            // With 200 the body length is fixed to RAIN's size; with 404 the length -1 tells
            // HttpServer there is no body.
            exchange.sendResponseHeaders(rain ? 200 : 404, rain ? RAIN.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (rain) {
                    out.write(RAIN);
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Guard that the proxy setting took effect; without it the downloads would leave the
        // machine instead of reaching the local server.
        assertEquals(Proxy.Type.HTTP, ProxySelector.getDefault().select(URI.create("http://203.0.113.10/")).get(0).type());
        // Registers all nine URLs, 1.mp3 to 9.mp3, each with a 3000 ms duration and no preparation
        // delay, so a track plays for 3 s of looper time.
        for (int i = 1; i <= 9; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://203.0.113.10/audio/" + i + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    /** Waits for the downloads the clicks started; only then is the proxy setting dropped. */
    private void awaitRequests(int count) throws InterruptedException {
        // Polls at most 100 times at 50 ms intervals, about 5 s of real time, because downloads
        // run off the main looper.
        for (int i = 0; i < 100 && requests.size() < count; i++) {
            Thread.sleep(50);
        }
        // Checks for an exact count, so a download beyond the expected ones also fails the test
        // once polling ends.
        assertEquals(count, requests.size());
        // The proxy setting is cleared only after the expected downloads have arrived; clearing it
        // earlier could send a pending download straight to the real address.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @After
    public void tearDown() {
        // Stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    private static MainActivity openHealthTab() {
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tl_main_tabs)).getTabAt(1).select();
        // Choreographer frames are paused, so the clock has to be advanced by hand for the tab's
        // fragment and list to lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    private static void tapTrack(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_music);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // tapped position must already be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // One frame, so the list rebinds its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static int rowIcon(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_music);
        ImageView state = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_state);
        // getCreatedFromResId reports which drawable resource the icon was loaded from, so it can
        // be compared with R.drawable ids.
        return shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    private static int playPauseIcon(MainActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapPlaysTheTrackAndReplacesAStaleCacheTapAgainStops() throws Exception {
        // Stale contents are written to the file track 1 is cached in, so the test proves a tap
        // downloads the track again and overwrites the file.
        File cached = new File(SdCardUtil.getSdCardPath(5) + "1.mp3");
        Files.write(cached.toPath(), "stale".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = openHealthTab();
        // Nine rows, one for each URL registered in setUp.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.rv_music)).getAdapter().getItemCount());

        tapTrack(activity, 0);
        assertEquals(activity.getString(R.string.meditation_rain),
                ((TextView) activity.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals(R.drawable.audio_pause, rowIcon(activity, 0));
        // While a track plays, its row shows audio_pause and the bottom button shows ic_play_song;
        // the second tap swaps both back.
        assertEquals(R.drawable.ic_play_song, playPauseIcon(activity));

        awaitRequests(1);
        // The first and only download is track 1, requested through the proxy as an absolute URL.
        assertEquals("http://203.0.113.10/audio/1.mp3", requests.get(0));
        // Writing the file finishes after the server has logged the request, so this polls for up
        // to about 5 s until the file has RAIN's length before comparing its bytes.
        for (int i = 0; i < 100 && !(cached.isFile() && cached.length() == RAIN.length); i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(RAIN, Files.readAllBytes(cached.toPath()));

        // A second tap on the row that is playing stops it.
        tapTrack(activity, 0);
        assertEquals(R.drawable.audio_play, rowIcon(activity, 0));
        assertEquals(R.drawable.ic_pause_song, playPauseIcon(activity));
    }

    @Test
    public void leavingTheTabAndComingBackKeepsNineTracks() throws Exception {
        MainActivity activity = openHealthTab();
        TabLayout tabs = activity.findViewById(R.id.tl_main_tabs);
        // Leaving and reselecting the Health tab shows the fragment again; its list must still
        // hold nine rows.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.rv_music)).getAdapter().getItemCount());
        // With a count of 0 the poll ends at once; the call checks that no download started and
        // clears the proxy properties.
        awaitRequests(0);
    }

    @Test
    public void anotherTrackTakesOverAndTheEndOfTheTrackResetsThePlayer() throws Exception {
        MainActivity activity = openHealthTab();
        tapTrack(activity, 0);
        // Tapping another row while track 1 plays hands playback over to track 2.
        tapTrack(activity, 1);
        // Both taps download: track 1 gets its bytes and track 2 gets a 404, yet the player still
        // runs from the registered media info.
        awaitRequests(2);
        assertEquals(R.drawable.audio_play, rowIcon(activity, 0));
        assertEquals(R.drawable.audio_pause, rowIcon(activity, 1));
        assertEquals(R.drawable.ic_play_song, playPauseIcon(activity));

        // Past the 3 s track, then one frame for the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The track ends within the 4 s; this extra frame lets the list rebind its rows after
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(R.drawable.audio_play, rowIcon(activity, 1));
        // After the track ends the time text is reset to 00:00.
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.tv_music_time)).getText().toString());
        assertEquals(R.drawable.ic_pause_song, playPauseIcon(activity));
        // The second download was for the track tapped second.
        assertTrue(requests.get(1).endsWith("/audio/2.mp3"));
    }

    @Test
    public void switchingTracksMidSecondKeepsOneCountdown() throws Exception {
        MainActivity activity = openHealthTab();
        tapTrack(activity, 0);
        // Track 1 is left mid-second: tap frame 50 ms plus 550 ms puts the switch at 600 ms,
        // between countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        tapTrack(activity, 1);
        awaitRequests(2);
        // Each 3 s track starts at 00:03; one second after the switch one tick has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950));
        // The switch's frame (50 ms) plus 950 ms is exactly 1000 ms after track 2 starts, so one
        // tick takes 00:03 to 00:02. A countdown left over from track 1 would tick as well and
        // show 00:01.
        assertEquals("00:02", ((TextView) activity.findViewById(R.id.tv_music_time)).getText().toString());
    }
}
