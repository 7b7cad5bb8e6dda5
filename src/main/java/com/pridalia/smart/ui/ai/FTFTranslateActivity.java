/*
 * Both sides share one GoogleSpeechManager, so only one microphone can stream at a time.
 * toggleMicrophone records the side in speakingSide and starts streaming. onResponse reads that
 * field to route each result: interim text goes to the side's heard field, and a final result
 * clears that field and is appended to the side's adapter. onDestroy stops any stream before
 * shutting down the speech client.
 */
package com.pridalia.smart.ui.ai;

import android.Manifest;
import android.media.MediaRecorder;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityFtfTranslateBinding;
import com.pridalia.smart.ui.adapter.FtfTranslateAdapter;
import com.pridalia.smart.ui.view.pop.LanguageSelectListPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Face-to-face: two sides (top, bottom), each with its language picker and its microphone; what a
 * side says (GoogleSpeechManager's final transcript) is added to that side's list. The app has no
 * translation service, so the lines are what was heard.
 */
public class FTFTranslateActivity extends BaseActivity<ActivityFtfTranslateBinding> {

    /**
     * Indexes into lists and heard; TOP is 0 and BOTTOM is 1.
     */
    private static final int TOP = 0;
    private static final int BOTTOM = 1;

    private final GoogleSpeechManager speechManager = new GoogleSpeechManager();
    private final FtfTranslateAdapter[] lists = {
            new FtfTranslateAdapter(new ArrayList<>()), new FtfTranslateAdapter(new ArrayList<>())};
    private TextView[] heard;
    /** The side whose microphone was started last: the results belong to it. */
    private int speakingSide;

    @Override
    protected ActivityFtfTranslateBinding getBinding() {
        return ActivityFtfTranslateBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ftfTitle.ivBack.setOnClickListener(v -> finish());
        binding.ftfTitle.tvTitle.setText(R.string.ai_face_to_face);
        // The order must match TOP and BOTTOM.
        heard = new TextView[]{binding.etFtfTop, binding.etFtfBottom};
        binding.rvFtfTop.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFtfTop.setAdapter(lists[TOP]);
        binding.rvFtfBottm.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFtfBottm.setAdapter(lists[BOTTOM]);
        binding.llFtfSelectTop.setOnClickListener(v -> pickLanguage(binding.tvFtfTop, TOP));
        binding.llFtfSelectBottom.setOnClickListener(v -> pickLanguage(binding.tvFtfBottom, BOTTOM));
        binding.ivFtfVoiceTop.setOnClickListener(v -> toggleMicrophone(TOP));
        binding.ivFtfVoiceBottom.setOnClickListener(v -> toggleMicrophone(BOTTOM));
    }

    @Override
    protected void initData() {
        // Initialised here, before any microphone tap can start a stream.
        speechManager.initSpeech(this);
        // Callbacks come from gRPC's threads.
        speechManager.setSpeechListener(new GoogleSpeechManager.SpeechListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResponse(Boolean isFinal, String result, long requestId) {
                // Read on the callback thread before posting, so a result goes to the side that
                // was speaking when it arrived.
                int side = speakingSide;
                runOnUiThread(() -> {
                    // Interim results replace the field's text; a final one empties the field and
                    // is kept in the list instead.
                    heard[side].setText(isFinal ? "" : result);
                    if (isFinal) {
                        lists[side].add(result);
                    }
                });
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                // String.valueOf shows "null" when the error has no message.
                runOnUiThread(() -> showToast(String.valueOf(t.getMessage())));
            }

            @Override
            public void onEnd(long requestId) {
            }
        });
    }

    /** Starts the side's microphone, or stops it when that side is recording. */
    private void toggleMicrophone(int side) {
        // While a stream runs, a tap on the other side does nothing; only the speaking side's tap
        // stops it.
        if (speechManager.isRecording()) {
            if (side == speakingSide) {
                speechManager.stopStreamingMicRecognize();
            }
            return;
        }
        requestPermission(Manifest.permission.RECORD_AUDIO, () -> {
            // Set only once the permission is granted, so a refused request leaves the previous
            // side in place.
            speakingSide = side;
            speechManager.startStreamingMicRecognize(MediaRecorder.AudioSource.MIC);
        });
    }

    /** The app's languages (language_array_*); the confirmed one's name shows on that side. */
    private void pickLanguage(TextView shown, int side) {
        String[] names = getResources().getStringArray(R.array.language_array_string);
        // Parallel to the names: entry i of each array belongs to the same language, and the loop
        // reads the codes by the names' index.
        int[] codes = getResources().getIntArray(R.array.language_array_integer_type);
        List<LanguageSelectListPop.LanguagePopItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The entry whose name equals the side's current label is marked selected.
            items.add(new LanguageSelectListPop.LanguagePopItem(names[i], names[i].contentEquals(shown.getText()), codes[i]));
        }
        LanguageSelectListPop pop = new LanguageSelectListPop(this, getString(R.string.ftf_choose_language), side, items);
        pop.setOnSelectListener((position, model) -> {
            if (model != null) {
                // Only the label changes; the speech manager is not given the language here. A
                // null model leaves the label as it was.
                shown.setText(model.name);
            }
        });
        pop.show(shown);
    }

    @Override
    protected void onDestroy() {
        // Stops the stream before shutting down the client it uses.
        if (speechManager.isRecording()) {
            speechManager.stopStreamingMicRecognize();
        }
        if (speechManager.speechClient != null) {
            speechManager.speechClient.shutdown();
        }
        super.onDestroy();
    }
}
