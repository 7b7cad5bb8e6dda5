/*
 * Collects feedback text and an optional contact, shows the app version, and sends them through
 * ServerCall. The request type depends on whether a stored user has an email. done runs only when
 * ServerCall reports a success code, and it shows a toast and closes the screen.
 */
package com.pridalia.smart.ui.my;

import android.content.pm.PackageManager;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityFeedBackBinding;
import com.pridalia.smart.net.bean.account.FeedBackRequest;
import com.pridalia.smart.net.bean.account.FeedBackWithUserIdRequest;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.utils.RetrofitUtil;
import com.pridalia.smart.utils.SharePreferencesUtil;

/**
 * Sends the content and contact the user types: with the stored user's id when one is logged in,
 * anonymously otherwise.
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

    @Override
    protected ActivityFeedBackBinding getBinding() {
        return ActivityFeedBackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.tvTitle.setText(R.string.title_feedback);
        try {
            // Prefixes the package's versionName with V; if the package lookup fails, the label
            // keeps its layout text.
            binding.tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.commit.setOnClickListener(v -> commit());
    }

    @Override
    protected void initData() {
    }

    private void commit() {
        String content = binding.content.getText().toString().trim();
        String contact = binding.tvContact.getText().toString().trim();
        // Only the trimmed content is required; an empty contact is sent as an empty string.
        if (content.isEmpty()) {
            showToast(getString(R.string.tip_empty_feedback));
            return;
        }
        User user = SharePreferencesUtil.getInstance().getUser();
        // A stored user counts as logged in only when it has a non-empty email; a user without one
        // sends anonymous feedback.
        if (user != null && user.getEmail() != null && !user.getEmail().isEmpty()) {
            FeedBackWithUserIdRequest request = new FeedBackWithUserIdRequest();
            request.setUserId(user.getUserId());
            request.setContent(content);
            request.setContact(contact);
            // Both branches call the feedback overload for their request type, and both finish the
            // same way.
            ServerCall.run(this, RetrofitUtil.getApiService().feedback(request), response -> done());
        } else {
            FeedBackRequest request = new FeedBackRequest();
            request.setContent(content);
            request.setContact(contact);
            ServerCall.run(this, RetrofitUtil.getApiService().feedback(request), response -> done());
        }
    }

    private void done() {
        showToast(getString(R.string.feedback_success));
        finish();
    }
}
