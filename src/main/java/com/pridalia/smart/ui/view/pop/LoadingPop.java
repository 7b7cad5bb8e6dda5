/*
 * Shows a small centered dialog with the popup_loading layout on a transparent window. showStart()
 * sizes the window to its content, adds 10dp padding, calls startAmina() and then shows the
 * dialog. When the dialog stops, onStop() calls stopAmina().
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

import com.pridalia.smart.R;
import com.pridalia.smart.utils.DrawUtil;

public class LoadingPop extends Dialog {
    private Context mContext;
    private View mContentView;

    public LoadingPop(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    protected void init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_loading, null);
        setContentView(mContentView);
    }


    public void showStart() {
        Window window = getWindow();
        // The 10dp padding on the decor view keeps the content off the window edges; the
        // background around it is made transparent below.
        int padding = DrawUtil.dp2px(mContext, 10);
        window.getDecorView().setPadding(padding, padding, padding, padding);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);


        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        startAmina();
        show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
    public void startAmina() {
    }

    public void stopAmina() {
        ImageView iv = mContentView.findViewById(R.id.gif);
    }

    @Override
    protected void onStop() {
        // The superclass runs first, then stopAmina() follows on every stop of the dialog.
        super.onStop();

        stopAmina();
    }


}
