/*
 * A dialog that shows a title and a status text from the progress dialog layout, centered at full
 * width on a transparent background. onCreate inflates the layout and binds the two text views.
 * The text setters write through those fields, so they must be called after onCreate has run, for
 * example after show(). show adjusts the window after super.show(), once the content exists.
 */
package com.pridalia.smart.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridalia.smart.R;

public class AppProgressDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title_text;
    private TextView tv_content_text;

    public AppProgressDialog(Context context) {
        super(context);
    }

    public AppProgressDialog(Context context, int themeResId, int requestCode) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_progress_dialog);
        initView();
    }

    private void initView(){
        tv_title_text = findViewById(R.id.tv_title_text);
        tv_content_text = findViewById(R.id.tv_content_text);
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnConfirmListener {
        void onConfirm();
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
        // The window is kept non-focusable while it is added and laid out, and it is made
        // focusable again at the end of show.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // This runs after super.show() because the divider can only be found once the dialog's
        // views are created.
        hiddenTopDivider();
        Window window = getWindow();
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Full screen width, with the height following the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The transparent window background leaves only the layout's own drawing visible.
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

    public void setTitleText(String titleText) {
        // Setting a title always makes the title view visible.
        tv_title_text.setVisibility(View.VISIBLE);
        tv_title_text.setText(titleText);
    }

    public void setStatusTextColor(int colorID) {
        // The argument is passed to setTextColor, so it must be a resolved color int, not a
        // resource id.
        tv_content_text.setTextColor(colorID);
    }

    private void hiddenTopDivider() {
        @SuppressLint({"InternalInsetResource", "DiscouragedApi"}) Resources res = this.getContext().getResources();
        // Looks up the framework id by name at runtime. getIdentifier returns 0 when no such id
        // exists, and findViewById then finds nothing, hence the null check.
        int dividerId = res.getIdentifier("android:id/titleDivider", null, null);
        View divider = this.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
