package com.pridalia.smart.ui.my;

import android.content.pm.PackageManager;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityVersionBinding;

public class VersionActivity extends BaseActivity<ActivityVersionBinding> {

    @Override
    protected ActivityVersionBinding getBinding() {
        return ActivityVersionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
        try {
            binding.tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }
}
