package com.pridalia.smart.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.pridalia.smart.R;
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

    private Runnable onPermissionGranted;

    // Registered while the activity is built, as registerForActivityResult requires.
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (!granted) {
                    showToast(getString(R.string.permission_not_granted));
                } else if (onPermissionGranted != null) { // null after a recreation
                    onPermissionGranted.run();
                }
            });

    /**
     * Runs onGranted at once when the permission is held; otherwise asks for it and runs onGranted
     * once it is granted (a refusal shows a message).
     */
    public void requestPermission(String permission, Runnable onGranted) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
        } else {
            onPermissionGranted = onGranted;
            permissionLauncher.launch(permission);
        }
    }
}
