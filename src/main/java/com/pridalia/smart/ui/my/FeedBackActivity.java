package com.pridalia.smart.ui.my;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityFeedBackBinding;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

    @Override
    protected ActivityFeedBackBinding getBinding() {
        return ActivityFeedBackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
