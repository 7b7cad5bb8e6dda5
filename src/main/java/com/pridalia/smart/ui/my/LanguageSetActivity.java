package com.pridalia.smart.ui.my;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityLanguageSetBinding;

public class LanguageSetActivity extends BaseActivity<ActivityLanguageSetBinding> {

    @Override
    protected ActivityLanguageSetBinding getBinding() {
        return ActivityLanguageSetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
