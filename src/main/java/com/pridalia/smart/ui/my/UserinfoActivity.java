/*
 * Shows the stored user's nickname and offers renaming and account deletion, both sent through
 * ServerCall. The user is read once in initView and kept in the user field, which both actions use
 * for the id. Local data changes only inside the success callbacks: the renamed user is saved
 * again, or the stored user is deleted and the screen closes.
 */
package com.pridalia.smart.ui.my;

import com.pridalia.smart.R;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.ui.view.EditNamePop;
import com.pridalia.smart.utils.RetrofitUtil;
import com.pridalia.smart.utils.SharePreferencesUtil;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityUserinfoBinding;

import java.util.HashMap;

/**
 * The stored user's account: the nickname row renames it through updateUser, the log-off row
 * deletes the account through logOff and forgets the stored user.
 */
public class UserinfoActivity extends BaseActivity<ActivityUserinfoBinding> {

    /**
     * Read from SharePreferencesUtil in initView and updated in place after a successful rename.
     */
    private User user;

    @Override
    protected ActivityUserinfoBinding getBinding() {
        return ActivityUserinfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.tvTitle.setText(R.string.title_userinfo);
        user = SharePreferencesUtil.getInstance().getUser();
        // With no stored user the nickname label keeps its layout text.
        if (user != null) {
            binding.tvNickname.setText(user.getNikename());
        }
        binding.ctlNickname.setOnClickListener(v -> editNickname());
        // A confirm dialog comes before logOff, so a single tap cannot delete the account.
        binding.ctlLogoff.setOnClickListener(v -> showCommonPop(getString(R.string.log_off),
                getString(R.string.log_off_tip), getString(R.string.confirm), confirm -> logOff()));
    }

    @Override
    protected void initData() {
    }

    private void editNickname() {
        EditNamePop pop = new EditNamePop(this);
        // The dialog starts from the current nickname.
        pop.setContent(user.getNikename());
        pop.setOnSelectListener(new EditNamePop.SelectListener() {
            @Override
            public void onConfirm(String name) {
                HashMap<String, Object> request = new HashMap<>();
                request.put("userId", user.getUserId());
                request.put("nikename", name);
                // The new name is applied to user, saved and shown only on success, so a failed
                // call leaves the old name everywhere.
                ServerCall.run(UserinfoActivity.this, RetrofitUtil.getApiService().updateUser(request), response -> {
                    user.setNikename(name);
                    SharePreferencesUtil.getInstance().saveUser(user);
                    binding.tvNickname.setText(name);
                });
            }

            @Override
            public void onCancel() {
            }
        });
        pop.show();
    }

    private void logOff() {
        HashMap<String, Object> request = new HashMap<>();
        request.put("userId", user.getUserId());
        request.put("logOff", true);
        // The stored user is deleted only after the server reports success; on failure the user
        // stays stored and the screen stays open.
        ServerCall.run(this, RetrofitUtil.getApiService().logOff(request), response -> {
            SharePreferencesUtil.getInstance().deleteUser();
            finish();
        });
    }
}
