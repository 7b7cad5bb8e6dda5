package com.pridalia.smart.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.pridalia.smart.ui.view.pop.CommonPop;

/**
 * Activity over a view binding: onCreate inflates it through getBinding, shows its root and then
 * calls initView and initData, so subclasses can use binding right after super.onCreate.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;

    protected abstract VB getBinding();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    public void setStatusColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * The confirm/cancel pop of BaseFragment.showCommonPop: cancel closes it, confirm closes it and
     * then runs clickConfirm.
     */
    public void showCommonPop(String title, String content, String confirm, View.OnClickListener clickConfirm) {
        CommonPop pop = new CommonPop(this, title, content, confirm);
        pop.setOnSelectListener(new CommonPop.OnSelectListener() {
            @Override
            public void onConfirm() {
                if (clickConfirm != null)
                    clickConfirm.onClick(null);
            }

            @Override
            public void onCancel() {
            }
        });
        if (!isFinishing()) {
            pop.showStart();
        }
    }
}
