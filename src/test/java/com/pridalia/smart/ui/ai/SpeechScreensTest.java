/*
 * Runs the speech screens as a user would. MainActivity starts, the AI tab is selected, an entry
 * is clicked and the started activity is built from the recorded intent. Before each test the
 * endpoint property points at a fresh StandInSpeechServer and RECORD_AUDIO is granted; after each
 * test the property, the audio source and the server are cleared. Recognition runs on other
 * threads, so waitUntil polls conditions while idling the main looper. openFromAiTab, openFrom and
 * waitUntil are package-visible statics that TaskRemindScreensTest reuses.
 */
package com.pridalia.smart.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pridalia.smart.MainActivity;
import com.pridalia.smart.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.standin.StandInBackend;
import com.pridalia.smart.standin.StandInSpeechServer;
import com.pridalia.smart.utils.SharePreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * From the app's start: AI tab -> voice to text and face-to-face, speaking into
 * Robolectric's AudioRecord; the speech setting points the screens at the stand-in Speech server,
 * whose transcripts are the audio's length and level.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechScreensTest {

    /**
     * Started fresh for each test on a free port.
     */
    private StandInSpeechServer server;

    @Before
    public void speechServerAndMicrophone() throws Exception {
        server = StandInSpeechServer.start(0);
        System.setProperty("pridalia.speech.endpoint", "localhost:" + server.getPort());
        // Granted up front so the screens are allowed to record without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        System.clearProperty("pridalia.speech.endpoint");
        // Removes Microphone's source so no later test reads audio queued here.
        ShadowAudioRecord.clearSource();
        server.stop();
    }

    /** Opens the AI tab's entry and runs the screen it starts. */
    static <T extends Activity> ActivityController<T> openFromAiTab(int entry, Class<T> screen) {
        // setup runs the activity through create, start and resume. Tab index 3 is then selected,
        // which the class comment calls the AI tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(3).select();
        // Idling lets the selected tab's content attach before the entry view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return openFrom(main.findViewById(entry), screen);
    }

    /**
     * Clicks the entry, takes the intent the shadow application recorded and checks its target
     * class. It then builds the screen with that same intent so any extras reach it. Each call
     * takes the next recorded intent, so one click must be matched by one openFrom.
     */
    static <T extends Activity> ActivityController<T> openFrom(View entry, Class<T> screen) {
        entry.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /**
     * Up to 250 polls 20 ms apart, about 5 seconds. The main looper is idled each time so results
     * posted from recognition threads are applied. The final assert fails if the condition never
     * held.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void voiceToTextRecordsTheTranscriptThenCopiesShowsAndDeletesIt() throws Exception {
        StandInBackend.start();
        int reported = StandInBackend.apiCallLog().size();
        ActivityController<VoiceToTextGoogleSpeechActivity> controller =
                openFromAiTab(R.id.rl_voice_text, VoiceToTextGoogleSpeechActivity.class);
        VoiceToTextGoogleSpeechActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(screen.getString(R.string.ai_voice_to_text), text(screen.findViewById(R.id.tv_title)));
        // The user is stored before recognition so the call log record checked below carries
        // userId 7.
        SharePreferencesUtil.getInstance().saveUser(new Gson().fromJson("{\"userId\":7,\"email\":\"ann@example.com\"}", User.class));

        // Two full reads and a half at amplitude 16384 are heard as 0.5 s at -6 dBFS, the same
        // audio as in GoogleSpeechManagerTest.
        Microphone.speak(2, 16384);
        screen.findViewById(R.id.iv_speech).performClick();
        TextView interim = screen.findViewById(R.id.tv_content);
        // Waiting until the interim covers the whole 0.5 s before stopping makes the saved
        // transcript the full one.
        waitUntil(() -> interim.getText().toString().equals("0.5 s of sound at -6 dBFS"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_speech).getVisibility());
        screen.findViewById(R.id.iv_speech_stop).performClick();
        // The speech panel hides as soon as stop is clicked, without waiting for the final result.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_speech).getVisibility());

        RecyclerView list = screen.findViewById(R.id.rv);
        // Both counts are needed: the adapter must hold the record, and layout must have created
        // its view before getChildAt reads it.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("0.5 s of sound at -6 dBFS", text(row.findViewById(R.id.item_vtt_title)));
        // The recognition is reported to the backend's API call log under the stored user.
        waitUntil(() -> StandInBackend.apiCallLog().size() == reported + 1);
        List<JsonObject> log = StandInBackend.apiCallLog();
        // Index reported is the first entry added since the count taken at the start.
        assertEquals("StreamingRecognize", log.get(reported).get("apiName").getAsString());
        assertEquals(7, log.get(reported).get("userId").getAsInt());

        row.findViewById(R.id.item_vtt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy click put the row's transcript on the clipboard.
        assertEquals("0.5 s of sound at -6 dBFS", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Clicking the row's title opens the detail screen with the transcript.
        VttDetailActivity details = openFrom(row.findViewById(R.id.item_vtt_title), VttDetailActivity.class).get();
        assertEquals("0.5 s of sound at -6 dBFS", text(details.findViewById(R.id.content)));

        row.findViewById(R.id.item_vtt_delete).performClick();
        // Idling applies the deletion, after which the empty view shows again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        // Destroying the screen runs its teardown before the next test sets up.
        controller.destroy();
    }

    @Test
    public void faceToFaceListsWhatEachSideSaidOnThatSide() throws Exception {
        ActivityController<FTFTranslateActivity> controller =
                openFromAiTab(R.id.rl_face_to_face, FTFTranslateActivity.class);
        FTFTranslateActivity screen = controller.get();

        // The top language picker opens as a dialog; the newest dialog's decor view holds its list
        // and confirm button.
        screen.findViewById(R.id.ll_ftf_select_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView languages = pop.findViewById(R.id.rv_list);
        // The item at position 1 is chosen, and the top label then reads Chinese.
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        pop.findViewById(R.id.pop_tv_confirm).performClick();
        assertEquals("Chinese", text(screen.findViewById(R.id.tv_ftf_top)));
        // The bottom side keeps its prompt text, so the top choice did not change it.
        assertEquals(screen.getString(R.string.ftf_choose_language), text(screen.findViewById(R.id.tv_ftf_bottom)));

        RecyclerView top = screen.findViewById(R.id.rv_ftf_top);
        RecyclerView bottom = screen.findViewById(R.id.rv_ftf_bottm);
        // The bottom gets one full read and a half, 0.2 + 0.1 = 0.3 s, at half the amplitude,
        // about 6 dB lower, so -12 dBFS; the different results show which side heard which audio.
        speak(screen, R.id.iv_ftf_voice_top, R.id.et_ftf_top, 2, 16384, "0.5 s of sound at -6 dBFS");
        // The top row must appear before the bottom speaks, so the bottom's Microphone.speak does
        // not replace the audio source while the top is still recording.
        waitUntil(() -> top.getChildCount() == 1);
        speak(screen, R.id.iv_ftf_voice_bottom, R.id.et_ftf_bottom, 1, 8192, "0.3 s of sound at -12 dBFS");
        waitUntil(() -> bottom.getChildCount() == 1);

        // The top list holds exactly one item, so the bottom's speech was not added to it.
        assertEquals(1, top.getAdapter().getItemCount());
        assertEquals("0.5 s of sound at -6 dBFS", text(top.getChildAt(0).findViewById(R.id.tv_translate)));
        assertEquals("0.3 s of sound at -12 dBFS", text(bottom.getChildAt(0).findViewById(R.id.tv_translate)));
        controller.destroy();
    }

    /** One side's microphone on, the audio heard whole (the interim shows it), then off again. */
    private static void speak(Activity screen, int microphone, int interim, int fullReads, int amplitude, String heard)
            throws InterruptedException {
        // The audio source is installed before the click, so the recording reads this audio from
        // its first frame.
        Microphone.speak(fullReads, amplitude);
        screen.findViewById(microphone).performClick();
        // The interim text matching the whole audio shows that every frame was heard before the
        // second click turns the microphone off.
        waitUntil(() -> text(screen.findViewById(interim)).equals(heard));
        screen.findViewById(microphone).performClick();
    }
}
