package com.pridalia.smart.ui.health;

import android.view.View;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityHealthCalorieKmBinding;

public class HealthSetKmActivity extends BaseActivity<ActivityHealthCalorieKmBinding> {

    @Override
    protected ActivityHealthCalorieKmBinding getBinding() {
        return ActivityHealthCalorieKmBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.calorieKmTitle.ivBack.setOnClickListener(v -> finish());
        binding.clSetCal.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }
}
