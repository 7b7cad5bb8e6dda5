/*
 * Shows a modal prompt with a message, confirm and cancel buttons and a privacy tip line whose
 * bracketed titles become tappable links. The layout is bound in onCreate, so the text and
 * visibility setters only work once the dialog has been created, normally by the first show().
 * User actions go to the one OnAppPromptListener given to setOnAppPromptListener: the buttons
 * report confirm or cancel and then dismiss, while the links report user agreement or privacy
 * policy and leave the dialog open. show() also centres the window and clears its background.
 */
package com.pridalia.smart.ui.view.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalia.smart.R;

public class SplashPromptDialog extends Dialog implements View.OnClickListener {

    private TextView tv_prompt_text;
    private Button bt_cancel;
    private Button bt_confirm;
    private View view_vertical_divider;
    private View view_horizontal_divider;
    private TextView tv_prompt_privacyTip;
    private LinearLayout ll_bottom_container;

    /**
     * Optional; every callback checks it for null, so without a listener the buttons only dismiss
     * and the links do nothing.
     */
    private OnAppPromptListener mOnConfirmListener;

    public SplashPromptDialog(Context context) {
        super(context);
    }

    public SplashPromptDialog(Context context, int themeResId, int requestCode) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_prompt);
        initView();
    }

    private void initView() {
        tv_prompt_text = findViewById(R.id.tv_prompt_text);
        bt_cancel = findViewById(R.id.btn_prompt_cancel);
        bt_cancel.setOnClickListener(this);
        bt_confirm = findViewById(R.id.btn_prompt_confirm);
        bt_confirm.setOnClickListener(this);
        view_vertical_divider = findViewById(R.id.view_vd);
        view_horizontal_divider = findViewById(R.id.view_horizontal_divider);
        tv_prompt_privacyTip = findViewById(R.id.tv_prompt_privacy_tip);
        ll_bottom_container = findViewById(R.id.ll_bottom_container);
        String privacyHint = getContext().getResources().getString(R.string.privacy_policy_hint1);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(privacyHint);
        // A link runs from an opening 《 to a closing 》, brackets included: for a hint "Read 《A》
        // and 《B》" the first pair is at 5 and 7, so the span covers 5 up to 8 (exclusive end).
        int startMarkIndex = privacyHint.indexOf("《");
        int endMarkIndex = privacyHint.indexOf("》");
        // Only marks found after index 0 count, so a missing mark (-1) or one at the very start of
        // the hint leaves the text unlinked.
        if(startMarkIndex > 0 && endMarkIndex > 0) {
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(mOnConfirmListener != null) {
                        mOnConfirmListener.userAgreement();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.bg_blue));
                    //去掉默认下划线
                    ds.setUnderlineText(false);
                }
            }, startMarkIndex, endMarkIndex + 1, 0);
        }
        // The last pair of marks becomes the privacy-policy link, so in a hint with two titles the
        // first opens the user agreement and the second the privacy policy.
        int lastStartMarkIndex = privacyHint.lastIndexOf("《");
        int lastEndMarkIndex = privacyHint.lastIndexOf("》");
        if(startMarkIndex > 0 && endMarkIndex > 0) {
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(mOnConfirmListener != null) {
                        mOnConfirmListener.privacyPolicy();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.bg_blue));
                    //去掉默认下划线
                    ds.setUnderlineText(false);
                }
            }, lastStartMarkIndex, lastEndMarkIndex + 1, 0);
        }
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tv_prompt_privacyTip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_prompt_privacyTip.setText(spanStr, TextView.BufferType.SPANNABLE);
        // Only outside touches are blocked here; nothing disables the back key, and a cancel that
        // way does not reach the listener.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        if (view.getId() == R.id.btn_prompt_confirm) {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onConfirm();
            }
            dismiss();
        } else if (view.getId() == R.id.btn_prompt_cancel) {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onCancel();
            }
            dismiss();
        }
    }

    public void setOnAppPromptListener(OnAppPromptListener onAppPromptListener) {
        this.mOnConfirmListener = onAppPromptListener;
    }

    /**
     * Lays content behind the system bars and hides the navigation bar; the sticky flag re-hides
     * it after a swipe reveals it.
     */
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
        // FLAG_NOT_FOCUSABLE is set only around super.show() and the window setup below, then
        // cleared again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // Runs after super.show(), because the views are only inflated once onCreate has run.
        hiddenTopDivider();
        Window window= getWindow();
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // A transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Like every setter below, this needs the views bound in onCreate; called before the dialog is
     * first created it hits a null field.
     */
    public void setStatusText(int resID) {
        String statusText = getContext().getString(resID);
        tv_prompt_text.setText(resID);
    }

    public void setStatusText(String statusText) {
        tv_prompt_text.setText(statusText);
    }

    /**
     * colorID goes straight to setTextColor, so it must be an ARGB colour value, not a resource
     * id.
     */
    public void setStatusTextColor(int colorID) {
        tv_prompt_text.setTextColor(colorID);
    }

    public void setCancelText(int resID) {
        bt_cancel.setText(resID);
    }

    public void setConfirmText(int resID) {
        bt_confirm.setText(resID);
    }

    public void setConfirmTextColor(int colorID) {
        bt_confirm.setTextColor(colorID);
    }

    /**
     * Hides the cancel button and the divider beside it, leaving confirm alone in the row.
     */
    public void setSingleButton() {
        bt_cancel.setVisibility(View.GONE);
        view_vertical_divider.setVisibility(View.GONE);
    }

    /**
     * Hides the whole button row and the line above it, so only the back key or code can close the
     * prompt.
     */
    public void setNoButton() {
        ll_bottom_container.setVisibility(View.GONE);
        view_horizontal_divider.setVisibility(View.GONE);
    }

    private void hiddenTopDivider() {
        // Looks up the platform title divider by name; themes without one yield no view, hence the
        // null check.
        int dividerId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public interface OnAppPromptListener {
        void onConfirm();

        void onCancel();

        void userAgreement();

        void privacyPolicy();
    }
}
