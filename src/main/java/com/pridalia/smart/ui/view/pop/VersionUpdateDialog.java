/*
 * Shows an update prompt with release notes, a start-update button and a close icon, and reports
 * the choice to an optional OnAppVersionListener. The layout is inflated and wired in the
 * constructor, so setVersionContent works before the dialog is shown. showStart sizes the window
 * to its content, centres it and clears its background before showing it.
 */
package com.pridalia.smart.ui.view.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalia.smart.R;

public class VersionUpdateDialog extends Dialog {

    private OnAppVersionListener listener = null;
    /**
     * Used only by init to inflate the layout, which happens inside the constructor.
     */
    private Context mContext;

    private TextView tvVersionContent;
    private String content;
    private View mContentView;

    public VersionUpdateDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public VersionUpdateDialog(Context context, String content) {
        super(context);
        this.mContext = context;
        this.content = content;
        init();
    }

    /**
     * Runs from both constructors; with the one-argument constructor content is still null when it
     * is written to the text view.
     */
    protected void init() {
        // mContentView
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_version, null, false);
        // find views in mContentView
        tvVersionContent = mContentView.findViewById(R.id.tv_version_content);
        TextView btnOK = mContentView.findViewById(R.id.tv_start_update);
        ImageView btnCancel = mContentView.findViewById(R.id.iv_close_update);
        tvVersionContent.setText(content);
        // button event
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss first and then notify the listener.
                dismiss();
                if (listener != null)
                    listener.onCancel();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onConfirm();
            }
        });
        // The back key and outside touches also close the dialog but bypass the listener, so
        // onCancel only reports the close icon.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // set contentView
        setContentView(mContentView);
    }

    public void setOnSelectListener(OnAppVersionListener listener) {
        this.listener = listener;
    }

    /**
     * Calling show() directly skips these window settings and keeps the default dialog size and
     * background.
     */
    public void showStart() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setVersionContent(String content) {
        tvVersionContent.setText(content);
    }

    public interface OnAppVersionListener {
        void onConfirm();

        void onCancel();
    }

}
