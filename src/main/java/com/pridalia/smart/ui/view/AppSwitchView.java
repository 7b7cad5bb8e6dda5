/*
 * Colours and the starting state come from attributes. onMeasure asks for 52 by 30 dp plus
 * padding. onDraw paints the track in the on or off colour, or light gray while disabled, and
 * draws a white thumb at the matching end. Touches reach the standard View click handling only
 * while the view is enabled, and the resulting performClick flips mOn before telling the listener.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pridalia.smart.R;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it and tells the
 * listener; setOn only shows a state set from code (the device's), without telling the listener.
 */
public class AppSwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private int mOnColor;
    private int mOffColor;
    private boolean mOn;
    private OnSwitchStateChangeListener mListener;

    public AppSwitchView(Context context) {
        this(context, null);
    }

    public AppSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppSwitchView);
        mOnColor = a.getColor(R.styleable.AppSwitchView_switchOnColor, Color.parseColor("#4CAF50"));
        mOffColor = a.getColor(R.styleable.AppSwitchView_switchOffColor, Color.parseColor("#BDBDBD"));
        mOn = a.getBoolean(R.styleable.AppSwitchView_switchOn, false);
        a.recycle();
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize honours an exact or at-most size from the parent; 52 dp is only the wanted
        // width.
        int w = resolveSize((int) (52 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // A view with no room inside its padding draws nothing.
        if (right <= left || height <= 0) {
            return;
        }
        mTrack.set(left, top, right, bottom);
        mPaint.setColor(isEnabled() ? (mOn ? mOnColor : mOffColor) : Color.LTGRAY);
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(mTrack, height / 2, height / 2, mPaint);

        // The thumb leaves a gap of height/12, at least 2 px, so a 90 px track gives a radius of
        // 45 - 7.5 = 37.5.
        float radius = height / 2 - Math.max(2, height / 12);
        // The thumb centre sits half a height in from the right end when on, and from the left end
        // when off.
        float cx = mOn ? right - height / 2 : left + height / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + height / 2, radius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets touches on a disabled switch pass on, so performClick never
            // runs.
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so isOn carries the new state.
        setOn(!mOn);
        if (mListener != null) {
            mListener.onSwitchStateChange(this, mOn);
        }
        // super.performClick still runs any OnClickListener and the accessibility event after the
        // state change.
        return super.performClick();
    }

    public void setOn(boolean on) {
        // An unchanged state skips the redraw.
        if (mOn == on) {
            return;
        }
        mOn = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        // Holds one listener at a time; null removes it.
        mListener = listener;
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(AppSwitchView view, boolean isOn);
    }
}
