/*
 * Shows short messages as Material Snackbars restyled into a rounded grey box that sizes to its
 * content, with a minimum size and padding. Every public entry point funnels into make(view,
 * resId, text, duration), resolving string resources through the view's resources and defaulting
 * to LENGTH_SHORT. The resId argument picks the content. The loading sentinel replaces the
 * Snackbar's own text with a spinner above a one-line white label and runs with LENGTH_INDEFINITE;
 * other values keep the standard text layout.
 */
package com.pridalia.smart.ui.home.ha;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pridalia.smart.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class AppSnackbarUtil {

    public static final String TAG = "SnackbarUtil";

    private static final int SNACKBAR_MIN_WIDTH = 100; // unit dp
    private static final int SNACKBAR_MIN_HEIGHT = 40; // unit dp
    private static final int SNACKBAR_DEFAULT_PADDING = 12; // unit dp

    /**
     * Negative sentinels, kept apart from the real drawable ids that also travel through resId.
     */
    private static final int RESOURCE_ID_INFO_DRAWABLE = -1;
    private static final int RESOURCE_ID_LOADING_VIEW = -3;

    /**
     * resId is either one of the sentinels above or a drawable id; text and duration go straight
     * to the Snackbar.
     */
    public static void make(View view, int resId, CharSequence text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundResource(R.drawable.app_dialog_tips_gray_round_bg);
        // New WRAP_CONTENT params with CENTER gravity size the box to its content and ask for
        // centre placement instead of a full-width bottom bar.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        snackbarView.setLayoutParams(layoutParams);

        // Minimums converted from dp keep short texts from producing a tiny box; at density 2 the
        // box is at least 200 x 80 px.
        snackbarView.setMinimumWidth(dp2px(view.getContext().getApplicationContext(), SNACKBAR_MIN_WIDTH));
        snackbarView.setMinimumHeight(dp2px(view.getContext().getApplicationContext(), SNACKBAR_MIN_HEIGHT));

        final int finalPadding = dp2px(view.getContext().getApplicationContext(), SNACKBAR_DEFAULT_PADDING);
        snackbarView.setPadding(finalPadding, finalPadding, finalPadding, finalPadding);

        if (resId == RESOURCE_ID_LOADING_VIEW) {
            // The loading layout is built only when the view is a SnackbarLayout; otherwise the
            // default text stays.
            if (snackbarView instanceof Snackbar.SnackbarLayout) {
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;

                // 将原先的TextView给移走，改成加载文字提示
                snackbarLayout.removeAllViews();

                // The original content has just been removed, so this container is the only child;
                // its vertical LinearLayout stacks the spinner above the label, centred
                // horizontally.
                LinearLayout container = new LinearLayout(snackbarLayout.getContext());
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                containerParams.gravity = Gravity.CENTER_HORIZONTAL;
                container.setLayoutParams(containerParams);
                container.setOrientation(LinearLayout.VERTICAL);
                container.setGravity(Gravity.CENTER_HORIZONTAL);

                // Built with the single-context constructor, so it takes the default 20 dp size
                // and primary colour, and it starts animating itself once attached.
                AppLoadingView loadingView = new AppLoadingView(snackbarLayout.getContext());
                loadingView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView textView = new TextView(snackbarLayout.getContext());
                textView.setTextColor(0xFFFFFFFF);
                // A single line keeps the label to one row; the 4 dp top margin below separates it
                // from the spinner.
                textView.setMaxLines(1);
                textView.setText(text);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, textView.getResources().getDisplayMetrics());
                textView.setLayoutParams(lp);

                container.addView(loadingView);
                container.addView(textView);
                snackbarLayout.addView(container);
            }
        } else if (resId == RESOURCE_ID_INFO_DRAWABLE) {
            int infoDrawable = R.drawable.app_dialog_tips_notify_info;
        }

        // Fade replaces the slide animation.
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);

        // Reapplies the duration passed in; LENGTH_INDEFINITE from showLoading keeps the box up
        // until it is dismissed.
        snackbar.setDuration(duration);
        snackbar.show();
    }

    /**
     * The plain-message overloads pass the info sentinel as resId.
     */
    public static void make(View view, CharSequence text, int duration) {
        make(view, RESOURCE_ID_INFO_DRAWABLE, text, duration);
    }

    public static void make(View view, @StringRes int id, int duration) {
        make(view, RESOURCE_ID_INFO_DRAWABLE, view.getResources().getText(id), duration);
    }

    public static void make(View view, CharSequence text) {
        make(view, RESOURCE_ID_INFO_DRAWABLE, text, Snackbar.LENGTH_SHORT);
    }

    public static void make(View view, @StringRes int id) {
        make(view, RESOURCE_ID_INFO_DRAWABLE, view.getResources().getText(id), Snackbar.LENGTH_SHORT);
    }

    /**
     * The drawable id is passed as resId; make keeps the standard text layout for it.
     */
    public static void showSuccess(View view, CharSequence text) {
        make(view, R.drawable.app_dialog_tips_notify_success, text, Snackbar.LENGTH_SHORT);
    }

    public static void showSuccess(View view, @StringRes int id) {
        showSuccess(view, view.getResources().getText(id));
    }

    public static void showFailed(View view, CharSequence text) {
        make(view, R.drawable.app_dialog_tips_notify_error, text, Snackbar.LENGTH_SHORT);
    }

    public static void showFailed(View view, @StringRes int id) {
        showFailed(view, view.getResources().getText(id));
    }

    public static void showWarning(View view, CharSequence text) {
        make(view, R.drawable.app_dialog_tips_notify_info, text, Snackbar.LENGTH_SHORT);
    }

    public static void showWarning(View view, @StringRes int id) {
        showWarning(view, view.getResources().getText(id));
    }

    public static void showInfo(View view, @DrawableRes int drawableId, CharSequence text) {
        make(view, drawableId, text, Snackbar.LENGTH_SHORT);
    }

    public static void showInfo(View view, @DrawableRes int drawableId, @StringRes int id) {
        showInfo(view, drawableId, view.getResources().getText(id));
    }

    public static void showLoading(View view, CharSequence text) {
        make(view, RESOURCE_ID_LOADING_VIEW, text, Snackbar.LENGTH_INDEFINITE);
    }

    public static void showLoading(View view, @StringRes int resId) {
        showLoading(view, view.getResources().getText(resId));
    }

    // --- Internal ---

    private static int dp2px(Context context, float dpValue) {
        // The cast truncates: 12 dp at density 2.625 gives 31.5, stored as 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
