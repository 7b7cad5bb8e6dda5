/*
 * Draws a spinner of twelve rounded lines whose opacity rises from faint to full, turned in
 * 30-degree steps by a repeating ValueAnimator. The animator's update listener stores the current
 * step in mAnimateValue and invalidates, and onDraw turns that step into a rotation of step × 30
 * degrees before drawing the lines. start creates the animator lazily or restarts it, and stop
 * cancels it and drops it. Attaching, detaching and visibility changes call start and stop, so the
 * animation runs only while the view is attached and visible. The view always measures as a square
 * of mSize pixels.
 */
package com.pridalia.smart.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pridalia.smart.R;

public class AppLoadingView extends View {
    /**
     * 加载条数
     */
    private static final int LINE_COUNT = 12;
    /**
     * 每条线旋转角度
     */
    private static final int DEGREE_PER_LINE = 30;
    /**
     * 普通的加载view大小
     */
    public static final int NORMAL_LOADING_SIZE_IN_DP = 32;

    /**
     * 小一点的加载view大小
     */
    public static final int SMALL_LOADING_SIZE_IN_DP = 20;

    /**
     * Side of the square view in pixels; the line width and the line length are both derived from
     * it.
     */
    private int mSize;
    private Paint mPaint;
    private int mPaintColor;
    /**
     * Current step, from 0 to 11, written by the update listener and read by onDraw.
     */
    private int mAnimateValue = 0;
    /**
     * Null whenever the spinner is stopped; stop discards it, and the next start builds a new one.
     */
    private ValueAnimator mAnimator;

    public AppLoadingView(Context context) {
        this(context, null);
    }


    public AppLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The size is taken as pixels as given, unlike setSize, which converts from dp.
     */
    public AppLoadingView(Context context, int size, int color) {
        super(context);
        this.mSize = size;
        this.mPaintColor = color;
        initPaint();
    }

    public AppLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //默认20dp大小，主题色加载条
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SMALL_LOADING_SIZE_IN_DP, context.getResources().getDisplayMetrics());
        mPaintColor = ContextCompat.getColor(getContext(),R.color.app_color_primary);;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mPaintColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        this.mPaintColor = color;
        this.mPaint.setColor(color);
        invalidate();
    }

    public void setSize(int dpSize) {
        // requestLayout is needed because onMeasure reports mSize, so a new size only takes effect
        // after a new measure pass.
        this.mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, getContext().getResources().getDisplayMetrics());
        requestLayout();
    }


    public void start() {
        if (mAnimator == null) {
            // Steps 0 to 11 over 12 × 50 = 600 ms, so the spinner advances one line about every 50
            // ms and restarts at 0.
            mAnimator = ValueAnimator.ofInt(0, LINE_COUNT - 1);
            mAnimator.addUpdateListener(mUpdateListener);
            mAnimator.setDuration(LINE_COUNT * 50);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
        } else {
            // Guards against restarting an animator that is already running when start is called
            // again, for example by both attach and visibility callbacks.
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        }
    }

    public void stop() {
        if (mAnimator != null) {
            // Detaches the listener before cancelling, so no further step is written, then nulls
            // the field so the next start builds a fresh animator.
            mAnimator.removeUpdateListener(mUpdateListener);
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void drawLoading(Canvas canvas, int angle) {
        // Integer division, for example mSize 40 gives a line width of 3 and a line length of 6
        // pixels.
        int lineWidth = mSize / LINE_COUNT;
        int lineHeight = mSize / 6;
        mPaint.setStrokeWidth(lineWidth);
        // Turns the whole spinner about its center by the animated angle, then moves the origin to
        // the center so each later rotate pivots there.
        canvas.rotate(angle, mSize / 2.0f, mSize / 2.0f);
        canvas.translate(mSize / 2.0f, mSize / 2.0f);
        for (int i = 0; i < LINE_COUNT; i++) {
            // Rotations accumulate: 12 turns of 30 degrees make a full circle, and the canvas ends
            // where it started.
            canvas.rotate(DEGREE_PER_LINE);
            // Alpha climbs from 21 for the first line to 255 for the last, which gives the fading
            // tail.
            mPaint.setAlpha((int) ((i + 1) * 255.0f / LINE_COUNT));
            // Moves out to the edge, inset by half the stroke so the round cap stays inside the
            // view. The line is drawn inward from there, and the next translate returns to the
            // center for the following rotation.
            canvas.translate(0, -mSize / 2.0f + lineWidth / 2.0f);
            canvas.drawLine(0, 0, 0, lineHeight, mPaint);
            canvas.translate(0, mSize / 2.0f - lineWidth / 2.0f);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored.
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer confines the rotations and translations, and restoreToCount undoes them all
        // after drawing.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // For example, step 3 turns the spinner by 90 degrees.
        drawLoading(canvas, mAnimateValue * DEGREE_PER_LINE);
        canvas.restoreToCount(sc);

    }

    private final ValueAnimator.AnimatorUpdateListener mUpdateListener = animation -> {
        mAnimateValue = (Integer) animation.getAnimatedValue();
        invalidate();
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE stops and discards the animator, and becoming visible again
        // creates a new one.
        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }
}
