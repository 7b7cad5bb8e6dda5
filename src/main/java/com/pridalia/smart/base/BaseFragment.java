/*
 * Base fragment with shared UI helpers: a short toast, a two-button confirmation dialog, and two
 * status-bar styles applied to the host activity's window. Each helper reaches the host activity
 * or context, so call them only while the fragment is attached.
 */
package com.pridalia.smart.base;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pridalia.smart.R;
import com.pridalia.smart.utils.DrawUtil;

public class BaseFragment extends Fragment {
    public void showToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 共同弹窗
     *
     * @param title        title
     * @param content      content
     * @param confirm      确定文本
     * @param clickConfirm 点击确定
     */
    public void showCommonPop(String title, String content, String confirm, View.OnClickListener clickConfirm) {
        // Builds the dialog from pop_common. Cancel only dismisses, while confirm dismisses first
        // and then calls clickConfirm with the confirm view, which is skipped when clickConfirm is
        // null. Back presses and outside touches also dismiss without calling it.
        View content_view = getLayoutInflater().inflate(R.layout.pop_common, null);
        Dialog dialog = new Dialog(requireContext(), R.style.BaseDialog);
        TextView tvTitle = content_view.findViewById(R.id.tv_title);
        TextView tvContent = content_view.findViewById(R.id.tv_content);
        TextView tv_cancel = content_view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = content_view.findViewById(R.id.tv_confirm);

        tvTitle.setText(title);
        tvContent.setText(content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setText(confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickConfirm != null)
                    clickConfirm.onClick(v);
            }
        });



        dialog.setContentView(content_view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        // 获取用DecorView view这个视图
        int padding = DrawUtil.dp2px(requireContext(),10);
        // Ten dp of padding on each side of the decor view keeps the full-width dialog off the
        // screen edges.
        dialogWindow.getDecorView().setPadding(padding, padding, padding, padding);

        // Width fills the window, height wraps the content, and the dialog is centred.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
        // Not shown while the activity is finishing, since a dialog window cannot attach to an
        // activity that is going away. requireActivity throws if the fragment is detached.
        if (!requireActivity().isFinishing()) {
            if (!dialog.isShowing())
                dialog.show();
        }
    }

    /**
     * 设置主页面状态栏
     */
    public void setMainStatusBar() {
        // Gives an opaque status bar in bg_main with dark icons, using the light-status-bar flag.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.bg_main));
    }

    /**
     * 设置自定义状态栏
     */
    public void setMyStatusBar() {
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets content draw under a transparent status bar. Setting these flags replaces the whole
        // visibility value, so the light-status-bar flag from setMainStatusBar is cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
