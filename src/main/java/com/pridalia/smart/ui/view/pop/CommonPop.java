/*
 * Inflates pop_common, fills the title, message and confirm label from the constructor arguments,
 * and wires both buttons to one optional listener held in a field. showStart sets the window size
 * before showing. Back presses and outside taps also close the dialog, but they call neither
 * listener method.
 */
package com.pridalia.smart.ui.view.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridalia.smart.R;
import com.pridalia.smart.utils.DrawUtil;

/**
 * Confirm/cancel dialog with a title and a message (pop_common). Either button closes it first,
 * then tells the listener.
 */
public class CommonPop extends Dialog {

    /**
     * Read at click time, so it can be set or replaced after construction; when null, clicks only
     * close the dialog.
     */
    private OnSelectListener listener = null;

    public CommonPop(Context context, String title, String content, String confirm) {
        super(context, R.style.BaseDialog);
        // Inflated without a parent, so the size is set by the window attributes in showStart.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_common, null, false);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setText(confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Full width less 10 dp each side, centred.
     */
    public void showStart() {
        Window window = getWindow();
        int padding = DrawUtil.dp2px(getContext(), 10);
        // Decor padding gives the side margins that the full-width window needs; at density 2.0,
        // 10 dp becomes 20 px.
        window.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Applied before show, so the first layout already uses them.
        window.setAttributes(params);
        show();
    }

    public interface OnSelectListener {
        void onConfirm();

        void onCancel();
    }
}
