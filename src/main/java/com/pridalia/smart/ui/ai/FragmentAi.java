/*
 * Each row starts its screen with a plain intent carrying no extras; the AI translate and
 * face-to-face rows open the same activity.
 */
package com.pridalia.smart.ui.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalia.smart.base.BaseFragment;
import com.pridalia.smart.databinding.FragmentAiBinding;

/**
 * The AI tab: voice to text, AI and face-to-face translation (one screen), task reminders and chat.
 */
public class FragmentAi extends BaseFragment {

    public static FragmentAi newInstance() {
        return new FragmentAi();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment returns the root, and the
        // container adds it.
        FragmentAiBinding binding = FragmentAiBinding.inflate(inflater, container, false);
        binding.rlVoiceText.setOnClickListener(v -> open(VoiceToTextGoogleSpeechActivity.class));
        binding.rlAiTranslate.setOnClickListener(v -> open(FTFTranslateActivity.class));
        binding.rlFaceToFace.setOnClickListener(v -> open(FTFTranslateActivity.class));
        binding.rlTaskRemind.setOnClickListener(v -> open(TaskRemindActivity.class));
        binding.rlChat.setOnClickListener(v -> open(ChatActivity.class));
        return binding.getRoot();
    }

    private void open(Class<?> screen) {
        // requireContext throws when the fragment is not attached to a context.
        startActivity(new Intent(requireContext(), screen));
    }
}
