/*
 * Draws an outlined wave across the middle of the view and scrolls it sideways. The constructor
 * fixes the stroke paint and the wave size, and onSizeChanged records the bounds that onDraw
 * reads. startWaveAnimation drives mOffset and invalidates on each frame so onDraw rebuilds the
 * path. The animator is kept so that window attach and detach can restart and cancel it.
 */
package com.pridalia.smart.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LinearWaveView extends View {

    private int mHeight;
    private int mWidth;
    private Paint mPaint = new Paint();
    private Path mPath;
    /**
     * Horizontal span of one half-wave; a crest plus a trough covers twice this.
     */
    private int mWaveWidth;
    private int mWaveHeight;
    /**
     * Current horizontal shift in pixels, animated from 0 to mWaveWidth.
     */
    private int mOffset;
    private ValueAnimator mAnimator;

    public LinearWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPath = new Path();
        mWaveHeight = 100;
        mWaveWidth = 200;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted is false after the cancel in onDetachedFromWindow, so a reattached view
        // resumes the loop; before startWaveAnimation runs there is nothing to start.
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        //平移量
        mPath.moveTo(-mWaveWidth + mOffset, mHeight / 2);
        // Each pass appends two curves and moves the pen 2 * mWaveWidth, while i steps only
        // mWaveWidth; with mWidth 1000 and mWaveWidth 200, i runs -200..1000 in 7 passes, so the
        // path reaches 2800 px past its start.
        for (int i = -mWaveWidth; i < mWidth + mWaveWidth; i += mWaveWidth) {
            // The control point sits mWaveHeight above the midline, so the crest peaks at half
            // that: 50 px for the default 100.
            mPath.rQuadTo(mWaveWidth / 2, -mWaveHeight, mWaveWidth, 0);
            mPath.rQuadTo(mWaveWidth / 2, mWaveHeight, mWaveWidth, 0);
        }
        // Joining down to the bottom corners closes the shape; with STROKE style these edges are
        // drawn as lines too.
        mPath.lineTo(mWidth, mHeight);
        mPath.lineTo(0, mHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    public void startWaveAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt(0, mWaveWidth);
        animator.addUpdateListener(animation -> {
            mOffset = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        mAnimator = animator;
    }
}
