/*
 * Builds nine language rows, each tied to an integer code through setRow, and marks the row whose
 * code equals the stored one. A tap saves that code, applies it, and restarts the app at
 * MainActivity on a new task.
 */
package com.pridalia.smart.ui.my;

import android.content.Intent;
import android.widget.LinearLayout;

import com.pridalia.smart.MainActivity;
import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityLanguageSetBinding;
import com.pridalia.smart.ui.view.CircleView;
import com.pridalia.smart.utils.SharePreferencesUtil;

/**
 * One row per language MyApplication.initLanguage knows; the stored one is marked. A tap stores
 * its code, applies it through initLanguage and restarts MainActivity in that language.
 */
public class LanguageSetActivity extends BaseActivity<ActivityLanguageSetBinding> {

    @Override
    protected ActivityLanguageSetBinding getBinding() {
        return ActivityLanguageSetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.tvTitle.setText(R.string.title_language);
        // If the stored code matches none of the nine, no row is marked.
        int stored = SharePreferencesUtil.getInstance().getLanguage();
        // The codes MyApplication.initLanguage maps to a locale.
        setRow(binding.llEn, binding.cvEn, 100, stored);
        setRow(binding.llCn, binding.cvCn, 1, stored);
        setRow(binding.llJa, binding.cvJa, 2, stored);
        setRow(binding.llDe, binding.cvDe, 3, stored);
        setRow(binding.llEs, binding.cvEs, 4, stored);
        setRow(binding.llIt, binding.cvIt, 5, stored);
        setRow(binding.llNl, binding.cvNl, 6, stored);
        setRow(binding.llKo, binding.cvKo, 7, stored);
        setRow(binding.llRu, binding.cvRu, 8, stored);
    }

    @Override
    protected void initData() {
    }

    /**
     * Each row captures its own code, so the click saves that row's language whatever is stored.
     */
    private void setRow(LinearLayout row, CircleView mark, int language, int stored) {
        mark.setSelected(language == stored);
        row.setOnClickListener(v -> {
            SharePreferencesUtil.getInstance().saveLanguage(language);
            // Runs after saveLanguage so that initLanguage reads the new code.
            MyApplication.getInstance().initLanguage();
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing back stack, so MainActivity is
            // created fresh in the new language.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
