package com.pridalia.smart.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.pridalia.smart.R;
import com.pridalia.smart.utils.DrawUtil;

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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setStatusColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * The same dialog as BaseFragment.showCommonPop: cancel closes it, confirm closes it and then
     * runs clickConfirm.
     */
    public void showCommonPop(String title, String content, String confirm, View.OnClickListener clickConfirm) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_common, null);
        Dialog dialog = new Dialog(this, R.style.BaseDialog);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setText(confirm);
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (clickConfirm != null)
                clickConfirm.onClick(v);
        });

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        int padding = DrawUtil.dp2px(this, 10);
        dialogWindow.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
