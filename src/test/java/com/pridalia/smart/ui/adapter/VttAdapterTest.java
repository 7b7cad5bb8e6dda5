/*
 * Drives VttAdapter inside a real RecyclerView that show lays out, then checks what each row binds
 * and where its clicks go. Each row shows its record's text and its time formatted in the default
 * zone. The play button speaks through Robolectric's TextToSpeech shadow and swaps its background
 * drawable. Copy, delete and time clicks reach the host listener with the row's position and
 * record. The second test checks that an utterance-done callback fired off the main thread changes
 * the icon only once the main looper runs.
 */
package com.pridalia.smart.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pridalia.smart.R;
import com.pridalia.smart.ui.bean.VoiceToTextBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * VttAdapter rows show each record's text and time; play speaks it through SpeechUtils
 * and flips the icon back when speech is done; copy, delete and details go to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class VttAdapterTest {

    @Test
    public void rowsShowRecordsAndPlayCopyDeleteAct() {
        // The asserted time strings are fixed only when the default zone is pinned to UTC; the old
        // zone is kept so the finally block can restore it for later tests in the same JVM.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Gson gson = new Gson();
            // Gson fills only time and content, with time in epoch milliseconds, so the record
            // with time 0 must render as the epoch's first minute in UTC.
            List<VoiceToTextBean> records = Arrays.asList(
                    gson.fromJson("{\"time\":0,\"content\":\"first note\"}", VoiceToTextBean.class),
                    gson.fromJson("{\"time\":1700000000000,\"content\":\"second note\"}", VoiceToTextBean.class));
            VttAdapter adapter = new VttAdapter(records);
            // Each callback appends one string in call order, so the final assertion checks which
            // callbacks fired, their order and the position and record each one received.
            List<String> calls = new ArrayList<>();
            adapter.setItemChildListener(new VttAdapter.ItemVoiceToText() {
                public void setVttPlay(int position, VoiceToTextBean bean) {
                    calls.add("play " + position);
                }

                public void setVttCopy(int position, VoiceToTextBean bean) {
                    calls.add("copy " + position + " " + bean.getContent());
                }

                public void setVttDelete(int position, VoiceToTextBean bean) {
                    calls.add("delete " + position + " " + bean.getContent());
                }

                public void setVttDetails(int position, VoiceToTextBean bean) {
                    calls.add("details " + position);
                }
            });
            // One full layout pass binds both rows, so findViewHolderForAdapterPosition finds
            // holders for positions 0 and 1.
            RecyclerView list = show(adapter);

            // Row 1 is used for the clicks so the position passed to the callbacks cannot be
            // confused with a default of 0.
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("second note", ((TextView) row.findViewById(R.id.item_vtt_title)).getText().toString());
            assertEquals("2023-11-14 22:13", ((TextView) row.findViewById(R.id.item_vtt_time)).getText().toString());
            assertEquals("1970-01-01 00:00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.item_vtt_time)).getText().toString());

            View play = row.findViewById(R.id.item_vtt_play);
            play.performClick();
            // The play click created a TextToSpeech engine; the shadow of the latest one exposes
            // the spoken text and the progress listener registered on it.
            ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            assertEquals("second note", engine.getLastSpokenText());
            // getCreatedFromResId names the drawable resource the background came from, so the
            // icon state can be compared by resource id.
            assertEquals(R.drawable.ic_speech_play, shadowOf(play.getBackground()).getCreatedFromResId());
            // Calling onDone by hand stands for the engine finishing the utterance; the main
            // looper is then idled because the icon change is posted to it.
            engine.getUtteranceProgressListener().onDone("unique_id");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.drawable.ic_speech_pause, shadowOf(play.getBackground()).getCreatedFromResId());

            row.findViewById(R.id.item_vtt_copy).performClick();
            row.findViewById(R.id.item_vtt_delete).performClick();
            row.findViewById(R.id.item_vtt_time).performClick();
            // The list holds no play entry, so the play click did not reach setVttPlay; the click
            // on the time view is what produces details.
            assertEquals(Arrays.asList("copy 1 second note", "delete 1 second note", "details 1"), calls);
        } finally {
            // Restored even when an assertion fails, so UTC does not leak into other tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void speechEndingOnTheEnginesThreadFlipsTheIconOnTheMainThread() throws InterruptedException {
        VttAdapter adapter = new VttAdapter(Arrays.asList(
                new Gson().fromJson("{\"time\":0,\"content\":\"note\"}", VoiceToTextBean.class)));
        RecyclerView list = show(adapter);
        View play = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_vtt_play);
        play.performClick();

        // the engine reports the end on its own thread; the view is touched only on the main one
        Thread engineThread = new Thread(() -> shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
                .getUtteranceProgressListener().onDone("unique_id"));
        // Joining ensures onDone has fully returned on the other thread before the icon is
        // checked.
        engineThread.start();
        engineThread.join();
        // The icon still shows play here because the change is queued on the main looper, which
        // has not run yet.
        assertEquals(R.drawable.ic_speech_play, shadowOf(play.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_speech_pause, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    /**
     * Builds the list on the application context with a LinearLayoutManager and forces one measure
     * and layout at 1080 by 1920 pixels, so rows are created and bound at once without an activity
     * or window. The height must fit every row a test looks up.
     */
    static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
