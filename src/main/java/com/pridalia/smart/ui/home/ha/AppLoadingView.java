/*
 * Draws a spinner of twelve short rounded strokes set in a circle, with opacity rising from faint
 * to opaque around the ring, and turns the whole ring in 30-degree steps. A ValueAnimator cycles
 * from 0 to 11 every 600 ms, stores the step in mAnimateValue and invalidates. onDraw turns that
 * step into a rotation angle, and drawLoading paints the ring. The animation starts when the view
 * is attached or becomes visible, and is torn down when it is detached or hidden, so callers
 * seldom need start or stop directly.
 */
package com.pridalia.smart.ui.home.ha;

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

/**
 * 自定义加载中动画View
 */
public class AppLoadingView extends View {

    public static final int NORMAL_LOADING_SIZE_IN_DP = 32;
    public static final int SMALL_LOADING_SIZE_IN_DP = 20;

    private static final int LINE_COUNT = 12;
    /**
     * 360 / 12 = 30 degrees between strokes, which is also the rotation added by each animation
     * step.
     */
    private final static int DEGREE_PER_LINE = 360 / LINE_COUNT;

    private Paint mPaint;

    /**
     * 0 ~ 11
     */
    private int mAnimateValue = 0;
    /**
     * Side length in pixels, used for both width and height; stroke width and stroke length derive
     * from it.
     */
    private int mSize;
    private int mPaintColor;

    private ValueAnimator mAnimator;

    public AppLoadingView(Context context) {
        this(context, null);
    }

    public AppLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Size here is used as pixels as given, unlike setSize, which converts from dp.
     */
    public AppLoadingView(Context context, int size, int color) {
        super(context);
        mSize = size;
        mPaintColor = color;
        initPaint();
    }

    public AppLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 默认20dp
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SMALL_LOADING_SIZE_IN_DP,
                context.getResources().getDisplayMetrics());
        mPaintColor = ContextCompat.getColor(getContext(), R.color.app_color_primary);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mPaintColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        mPaintColor = color;
        mPaint.setColor(mPaintColor);
        invalidate();
    }

    /**
     * The argument is in dp and converted to pixels; requestLayout is needed because onMeasure
     * reports mSize.
     */
    public void setSize(int dp) {
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
        requestLayout();
    }

    /**
     * Builds the animator only once. Later calls restart it only if it exists but is not running,
     * so repeated attach and visibility callbacks do not stack animators.
     */
    public void start() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofInt(0, 11);
            mAnimator.addUpdateListener(mUpdateListener);
            // 一个轮询动画为600ms
            mAnimator.setDuration(600);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
        } else {
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        }
    }

    /**
     * Drops the listener and the animator entirely, so the next start builds a fresh one.
     */
    public void stop() {
        if (mAnimator != null) {
            mAnimator.removeUpdateListener(mUpdateListener);
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private final ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            mAnimateValue = (int) animation.getAnimatedValue();
            invalidate();
        }
    };

    private void drawLoading(Canvas canvas, int rotateAnimate) {
        // Integer division: a 40 px view gives a stroke of 40/12 = 3 px and a line length of 40/6
        // = 6 px.
        final int strokeWidth = mSize / 12;
        final int lineLength = mSize / 6;
        mPaint.setStrokeWidth(strokeWidth);
        // Rotates the whole ring about the view centre by the current step, so step 4 gives 120
        // degrees, then moves the origin to the centre for the per-stroke drawing.
        canvas.rotate(rotateAnimate, mSize / 2f, mSize / 2f);
        canvas.translate(mSize / 2f, mSize / 2f);

        // Rotations accumulate over the loop, so each stroke sits 30 degrees past the previous
        // one; after twelve strokes the canvas has turned a full circle.
        for (int i = 0; i < LINE_COUNT; i++) {
            float currentValue = ((i + 1) * 1f);
            // Alpha rises with the index: i = 0 gives 1*255/12 = 21 and i = 11 gives 255.
            int degree = (int) (currentValue * 255 / LINE_COUNT);
            // 旋转画笔
            canvas.rotate(DEGREE_PER_LINE);
            // 渐变透明度
            mPaint.setAlpha(degree);
            // Moves out to the ring's edge, inset by half the stroke so the round cap stays inside
            // the view, and draws the stroke pointing inward. The following translate undoes the
            // move, so the next rotation is again about the centre.
            canvas.translate(0, -mSize / 2f + strokeWidth / 2f);
            canvas.drawLine(0, 0, 0, lineLength, mPaint);
            canvas.translate(0, mSize / 2f -strokeWidth / 2f);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always asks for a square of mSize.
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The saved layer lets restoreToCount undo every rotate and translate that drawLoading
        // applies.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawLoading(canvas, mAnimateValue * DEGREE_PER_LINE);
        canvas.restoreToCount(saveCount);
    }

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
        // Any state other than visible stops and discards the animator.
        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }
}
