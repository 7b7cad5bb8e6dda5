package com.pridalia.smart.ui.ai;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityVttDetailBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One voice-to-text record, opened from the list's details: its text and time.
 */
public class VttDetailActivity extends BaseActivity<ActivityVttDetailBinding> {

    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_TIME = "time";

    @Override
    protected ActivityVttDetailBinding getBinding() {
        return ActivityVttDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTitle.setText(R.string.vtt_details);
        // Shown to read and select; the records are not edited.
        binding.content.setKeyListener(null);
    }

    @Override
    protected void initData() {
        binding.content.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        binding.itemVttTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(getIntent().getLongExtra(EXTRA_TIME, 0))));
    }
}
