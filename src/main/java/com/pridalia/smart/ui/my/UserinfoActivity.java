package com.pridalia.smart.ui.my;

import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.utils.SharePreferencesUtil;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityUserinfoBinding;

public class UserinfoActivity extends BaseActivity<ActivityUserinfoBinding> {

    @Override
    protected ActivityUserinfoBinding getBinding() {
        return ActivityUserinfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
        User user = SharePreferencesUtil.getInstance().getUser();
        if (user != null) {
            binding.tvNickname.setText(user.getNikename());
        }
    }

    @Override
    protected void initData() {
    }
}
