package com.pridalia.smart.ui.ai;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityFtfTranslateBinding;

public class FTFTranslateActivity extends BaseActivity<ActivityFtfTranslateBinding> {

    @Override
    protected ActivityFtfTranslateBinding getBinding() {
        return ActivityFtfTranslateBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ftfTitle.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
