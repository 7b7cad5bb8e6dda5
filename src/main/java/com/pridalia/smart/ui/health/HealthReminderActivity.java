package com.pridalia.smart.ui.health;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityHealthReminderBinding;

public class HealthReminderActivity extends BaseActivity<ActivityHealthReminderBinding> {

    @Override
    protected ActivityHealthReminderBinding getBinding() {
        return ActivityHealthReminderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
