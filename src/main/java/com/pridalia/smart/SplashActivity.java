/*
 * Chooses at launch between forwarding to MainActivity and showing a consent dialog that cannot be
 * dismissed. The only state read is the consent flag in preferences. Its callbacks either save
 * consent and forward, end the app, or open WebActivity on a title, URL and type.
 */
package com.pridalia.smart;

import android.content.Intent;

import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivitySplashBinding;
import com.pridalia.smart.net.Api;
import com.pridalia.smart.ui.my.WebActivity;
import com.pridalia.smart.ui.view.pop.SplashPromptDialog;
import com.pridalia.smart.utils.SharePreferencesUtil;

/**
 * The launcher. At the first start it asks for the privacy consent (SplashPromptDialog, whose
 * links open the agreement and the policy): Agree stores it and goes on to MainActivity, Cancel
 * ends the app. Later starts go straight to MainActivity.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    protected ActivitySplashBinding getBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Runs from BaseActivity.onCreate after the binding is shown. A stored consent skips the
        // dialog entirely.
        if (SharePreferencesUtil.getInstance().isPrivacyAgreed()) {
            startMain();
            return;
        }
        SplashPromptDialog dialog = new SplashPromptDialog(this);
        // Back presses and outside taps cannot close it, so the user must choose Agree or Cancel;
        // otherwise the splash would stay with no way on.
        dialog.setCancelable(false);
        dialog.setOnAppPromptListener(new SplashPromptDialog.OnAppPromptListener() {
            @Override
            public void onConfirm() {
                // Saved before leaving, so the next launch takes the early branch above.
                SharePreferencesUtil.getInstance().savePrivacyAgreed();
                startMain();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void userAgreement() {
                openPage(R.string.user_agreement, Api.URL_USER_AGREEMENT, 1);
            }

            @Override
            public void privacyPolicy() {
                openPage(R.string.privacy, Api.URL_PRIVACY_POLICY, 0);
            }
        });
        dialog.show();
    }

    @Override
    protected void initData() {
    }

    /**
     * Passes three extras, "title", "url" and "type". Here type is 1 for the user agreement and 0
     * for the privacy policy.
     */
    private void openPage(int title, String url, int type) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", getString(title));
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Removing the splash means Back from MainActivity does not return to it.
        finish();
    }
}
