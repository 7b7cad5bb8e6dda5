package com.pridalia.smart.ui.home.ha;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 用于测听的 button，用户 按 or 长按此按钮表示是否听到声音
 */
public class HearingTestButton extends AppCompatButton implements View.OnTouchListener {
    public static final String TAG = "HearingTestButton";

    public static final long LONG_PRESS_TRIGGER_TIME = 600; // (ms), 长按的触发时间

    public static final long CLICK_INTERVAL = 1000L; // ms

    /**
     * Per touch the order is: onUserPressTheBtn on down, then onUserLongPressTheBtn if the button
     * is still held after LONG_PRESS_TRIGGER_TIME, then onUserReleaseTheBtn on up or cancel.
     */
    public interface OnUserActionChangeListener {
        // user long click button
        void onUserLongPressTheBtn();

        // user release button
        void onUserReleaseTheBtn();

        // user press button
        void onUserPressTheBtn();
    }


    private long mLastClickTime = 0L;

    private OnUserActionChangeListener mOnUserActionChangeListener;

    // 按下超过 LONG_PRESS_TRIGGER_TIME 后触发长按回调
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnUserActionChangeListener != null) {
                mOnUserActionChangeListener.onUserLongPressTheBtn();
            }
        }
    };

    public HearingTestButton(Context context) {
        this(context, null);
    }

    public HearingTestButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HearingTestButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setClickable(true);
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suitableSize = getSuitableSize();

        // Always a square of half the screen width, ignoring the measure specs. A 1080 px wide
        // screen gives 540 x 540.
        setMeasuredDimension(suitableSize, suitableSize);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时缩小
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.9f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.9f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new BounceInterpolator());
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();

            // Fires the long-press callback only if no ACTION_UP or ACTION_CANCEL arrives within
            // 600 ms, because either removes this pending runnable.
            postDelayed(mRunnable, LONG_PRESS_TRIGGER_TIME);

            if (mOnUserActionChangeListener != null) {
                mOnUserActionChangeListener.onUserPressTheBtn();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 松开时恢复
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new BounceInterpolator());
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();

            removeCallbacks(mRunnable);

            if (mOnUserActionChangeListener != null) {
                // Release is reported on every up or cancel, even when the long press never fired.
                // A short tap therefore still reports a release.
                mOnUserActionChangeListener.onUserReleaseTheBtn();
            }
        }

        // Returning false lets the button's own touch handling, such as the pressed state and
        // clicks, still run.
        return false;
    }

    public void setOnUserActionChangeListener(OnUserActionChangeListener onUserActionChangeListener) {
        mOnUserActionChangeListener = onUserActionChangeListener;
    }

    private int getSuitableSize() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        // 屏幕宽度的一半
        return widthPixels / 2;
    }
}
