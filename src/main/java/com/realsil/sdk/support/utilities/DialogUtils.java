/*
 * Shows short toasts through one shared Toast. Reusing it means a new message replaces the text of
 * the current toast instead of queuing another. initialize must run before getInstance, which
 * returns null until then, and it keeps the application context for building the toast.
 */
package com.realsil.sdk.support.utilities;

import android.content.Context;
import android.widget.Toast;

/**
 * UI utils
 */
public final class DialogUtils {
    public static DialogUtils instance;
    /**
     * Static, so it is shared by every instance, including one replaced by a later call to
     * initialize.
     */
    public static Toast toast;

    public Context context;

    public DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        instance = new DialogUtils(context.getApplicationContext());
    }

    public void cancelToast() {
        if (null != toast) {
            toast.cancel();
        }
    }

    public void showToast(CharSequence text) {
        if (null == toast) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public void showToast(String text) {
        if (null == toast) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public void showToast(int resId) {
        if (null == toast) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }
}
