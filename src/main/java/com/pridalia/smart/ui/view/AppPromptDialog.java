/*
 * A prompt dialog with a message and confirm and cancel buttons, inflated and bound in onCreate.
 * Every button click goes through onClick. Confirm only calls its listener and never dismisses by
 * itself, so the listener must dismiss if the dialog should close. Cancel calls its listener if
 * one is set and otherwise dismisses. setSingleButton and setNoButton hide parts of the button
 * bar. Like the text setters, they use views bound in onCreate and therefore need it to have run
 * first.
 */
package com.pridalia.smart.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalia.smart.R;

public class AppPromptDialog extends Dialog implements View.OnClickListener{
    private TextView tv_content_text;
    private Button bt_cancel,bt_confirm;
    private View view_vertical_divider,view_horizontal_divider;
    private LinearLayout ll_bottom_container;
    /**
     * Null until set; in that case a confirm click does nothing.
     */
    private OnConfirmListener mOnConfirmListener;
    private OnCancelListener mOnCancelListener;

    public AppPromptDialog(Context context) {
        super(context);
    }

    public AppPromptDialog(Context context, int themeResId, int requestCode) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_prompt_dialog);
        initView();
    }

    private void initView(){
        tv_content_text = findViewById(R.id.tv_content_text);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_cancel.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        view_vertical_divider = findViewById(R.id.view_vertical_divider);
        view_horizontal_divider = findViewById(R.id.view_horizontal_divider);
        ll_bottom_container = findViewById(R.id.ll_bottom_container);
    }


    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id.
        if(v.getId()==R.id.bt_confirm){
            if(mOnConfirmListener!=null){
                mOnConfirmListener.onConfirm();
            }
        }else if(v.getId()==R.id.bt_cancel){
            // When a cancel listener is set, closing the dialog is left to it.
            if(mOnCancelListener!=null){
                mOnCancelListener.onCancel();
            }else {
                dismiss();
            }
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mOnConfirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * An overload of Dialog.setOnCancelListener that takes this class's own interface. Only the
     * cancel button calls it, not back-press or outside-touch cancellation.
     */
    public void setOnCancelListener(OnCancelListener listener) {
        this.mOnCancelListener = listener;
    }

    public interface OnCancelListener {
        void onCancel();
    }


    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void show() {
        // Kept non-focusable while shown and laid out, then cleared at the end, as in the progress
        // dialog.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        hiddenTopDivider();
        Window window = getWindow();
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the gravity is changed here; width and height keep the theme's values.
        lp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void setStatusText(int resID) {
        String statusText = getContext().getString(resID);
        tv_content_text.setText(resID);
    }

    public void setStatusText(String statusText) {
        tv_content_text.setText(statusText);
    }

    public void setStatusTextColor(int colorID) {
        tv_content_text.setTextColor(colorID);
    }

    public void setCancelText(int resID) {
        bt_cancel.setText(resID);
    }

    public void setConfirmText(int resID) {
        bt_confirm.setText(resID);
    }

    public void setConfirmTextColor(int colorID) {
        // Expects a resolved color int, not a resource id.
        bt_confirm.setTextColor(colorID);
    }

    public void setSingleButton(){
        // Hides the cancel button and the divider between the buttons, leaving confirm alone in
        // the bar.
        bt_cancel.setVisibility(View.GONE);
        view_vertical_divider.setVisibility(View.GONE);
    }

    public void setNoButton(){
        // Hides the whole button bar and the horizontal divider above it, leaving only the
        // message.
        ll_bottom_container.setVisibility(View.GONE);
        view_horizontal_divider.setVisibility(View.GONE);
    }

    private void hiddenTopDivider() {
        @SuppressLint({"InternalInsetResource", "DiscouragedApi"}) android.content.res.Resources res = this.getContext().getResources();
        // getIdentifier returns 0 when the name is unknown, so the divider may not be found, which
        // the null check covers.
        int dividerId = res.getIdentifier("android:id/titleDivider", null, null);
        View divider = this.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
