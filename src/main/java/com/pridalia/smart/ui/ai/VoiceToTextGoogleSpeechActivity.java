/*
 * One GoogleSpeechManager serves the screen. ivSpeech asks for RECORD_AUDIO and then starts a
 * stream. The listener shows the llSpeech panel on start, replaces its text with each interim
 * result and, on a final result, adds a timestamped record and reports the call. Records are held
 * only in the adapter, which starts empty, and showRecords switches between the list and the empty
 * view after each add or delete. onDestroy stops a running stream before shutting down the speech
 * client.
 */
package com.pridalia.smart.ui.ai;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityVoiceToTextBinding;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.ui.adapter.VttAdapter;
import com.pridalia.smart.ui.bean.VoiceToTextBean;
import com.pridalia.smart.utils.SharePreferencesUtil;

import java.util.ArrayList;

/**
 * Voice to text: ivSpeech streams the microphone through GoogleSpeechManager, llSpeech shows the
 * interim text while it runs, ivSpeechStop stops it, and each final transcript becomes a record in
 * the list (play, copy, delete, details) and is reported to the backend through AiCountManager.
 */
public class VoiceToTextGoogleSpeechActivity extends BaseActivity<ActivityVoiceToTextBinding> {

    // The call AiCountManager reports for each recognition; the app has no user id to send.
    private static final String SPEECH_API_PROVIDER = "google";
    /**
     * Sent with the provider for each final result.
     */
    private static final String SPEECH_API_NAME = "StreamingRecognize";

    private final GoogleSpeechManager speechManager = new GoogleSpeechManager();
    /**
     * The only store of records on this screen; nothing here writes them to preferences.
     */
    private final VttAdapter adapter = new VttAdapter(new ArrayList<>());

    @Override
    protected ActivityVoiceToTextBinding getBinding() {
        return ActivityVoiceToTextBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.tvTitle.setText(R.string.ai_voice_to_text);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        adapter.setItemChildListener(new VttAdapter.ItemVoiceToText() {
            @Override
            public void setVttPlay(int position, VoiceToTextBean bean) {
            }

            // Copies the record's text to the clipboard, labelled with the ai_voice_to_text
            // string.
            @Override
            public void setVttCopy(int position, VoiceToTextBean bean) {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(getString(R.string.ai_voice_to_text), bean.getContent()));
                showToast(getString(R.string.vtt_copied));
            }

            @Override
            public void setVttDelete(int position, VoiceToTextBean bean) {
                // By record: the row positions are those of their last bind.
                adapter.remove(bean);
                // Runs after the removal, so the empty view returns when the last record goes.
                showRecords();
            }

            @Override
            public void setVttDetails(int position, VoiceToTextBean bean) {
                // The detail screen gets the text and the record's epoch-ms time as extras.
                startActivity(new Intent(VoiceToTextGoogleSpeechActivity.this, VttDetailActivity.class)
                        .putExtra(VttDetailActivity.EXTRA_CONTENT, bean.getContent())
                        .putExtra(VttDetailActivity.EXTRA_TIME, bean.getTime()));
            }
        });
        // The stream starts only after the permission is granted.
        binding.ivSpeech.setOnClickListener(v -> requestPermission(Manifest.permission.RECORD_AUDIO,
                () -> speechManager.startStreamingMicRecognize(MediaRecorder.AudioSource.MIC)));
        binding.ivSpeechStop.setOnClickListener(v -> {
            speechManager.stopStreamingMicRecognize();
            // The panel is hidden here at once, not by a callback.
            binding.llSpeech.setVisibility(View.GONE);
        });
        // Shows the empty view at start, since the adapter has no records yet.
        showRecords();
    }

    @Override
    protected void initData() {
        // Initialised before the listener is set and before any tap can start a stream.
        speechManager.initSpeech(this);
        // Callbacks come from the recorder's and gRPC's threads.
        speechManager.setSpeechListener(new GoogleSpeechManager.SpeechListener() {
            @Override
            public void onStart() {
                // Shows the panel with the listening text until the first result arrives.
                runOnUiThread(() -> {
                    binding.llSpeech.setVisibility(View.VISIBLE);
                    binding.tvContent.setText(R.string.vtt_listening);
                });
            }

            @Override
            public void onResponse(Boolean isFinal, String result, long requestId) {
                runOnUiThread(() -> {
                    // Interim results only replace the panel text; the panel stays open and no
                    // record is made.
                    if (!isFinal) {
                        binding.tvContent.setText(result);
                        return;
                    }
                    // Stamped with the time the final result arrives, in epoch ms.
                    adapter.add(new VoiceToTextBean(System.currentTimeMillis(), result));
                    showRecords();
                    // With no saved user, 0 is sent as the user id.
                    User user = SharePreferencesUtil.getInstance().getUser();
                    AiCountManager.getInstance().sendCountApi(SPEECH_API_PROVIDER, SPEECH_API_NAME,
                            user == null ? 0 : user.getUserId());
                });
            }

            @Override
            public void onComplete() {
                // The stop button ends the session.
            }

            @Override
            public void onError(Throwable t) {
                runOnUiThread(() -> {
                    // An error hides the panel and shows the message, or "null" if there is none.
                    binding.llSpeech.setVisibility(View.GONE);
                    showToast(String.valueOf(t.getMessage()));
                });
            }

            @Override
            public void onEnd(long requestId) {
            }
        });
    }

    private void showRecords() {
        // Exactly one of the list and the empty view is visible.
        boolean empty = adapter.getItemCount() == 0;
        binding.llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rv.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops the stream first, then shuts down the client it uses.
        if (speechManager.isRecording()) {
            speechManager.stopStreamingMicRecognize();
        }
        if (speechManager.speechClient != null) {
            speechManager.speechClient.shutdown();
        }
        super.onDestroy();
    }
}
