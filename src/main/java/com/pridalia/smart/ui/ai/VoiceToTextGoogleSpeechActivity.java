package com.pridalia.smart.ui.ai;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityVoiceToTextBinding;

public class VoiceToTextGoogleSpeechActivity extends BaseActivity<ActivityVoiceToTextBinding> {

    @Override
    protected ActivityVoiceToTextBinding getBinding() {
        return ActivityVoiceToTextBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
