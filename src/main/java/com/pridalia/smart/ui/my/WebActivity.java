/*
 * Shows a web page in the layout's web view, with the title bar text and the address both taken
 * from the launching intent.
 */
package com.pridalia.smart.ui.my;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityWebBinding;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    @Override
    protected ActivityWebBinding getBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // FragmentMy sends the page title and url as extras.
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.tvTitle.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // A missing url extra leaves the web view blank instead of loading anything.
        if (url != null) {
            binding.wb.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
    }
}
