/*
 * Draws a wave across the middle of the view, fills everything below it, and scrolls it
 * horizontally. onDraw rebuilds the path on each frame from waveTranslateX plus the animated
 * mOffset. startWaveAnimation drives mOffset and keeps the animator so that attach and detach can
 * resume or cancel it.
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

public class TestWaveView extends View {

    private Paint paint;
    private Path path;
    private float waveHeight = 100;
    /**
     * Span of one half-wave; a crest plus a trough is 2 * waveWidth.
     */
    private float waveWidth = 100;
    /**
     * Manual shift set through setWaveTranslateX and added to the animated offset.
     */
    private float waveTranslateX = 0;
    private int mOffset;
    private ValueAnimator mAnimator;

    public TestWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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

        path.reset();

        // Starting two half-waves left of the translate point leaves room for an offset of up to 2
        // * waveWidth without exposing a gap at the left edge.
        float startX = waveTranslateX - 2 * waveWidth + mOffset;
        path.moveTo(startX, getHeight() / 2);
        // Each pass adds 2 * waveWidth of curve while i steps only waveWidth; with width 500 and
        // startX -200, i runs -200..600 in 9 passes and the path ends at x 1600.
        for (float i = startX; i <= getWidth() + waveWidth; i += waveWidth) {
            // The control point sits waveHeight above the midline, which puts the crest 50 px up
            // for the default 100.
            path.rQuadTo(waveWidth / 2, -waveHeight, waveWidth, 0);
            path.rQuadTo(waveWidth / 2, waveHeight, waveWidth, 0);
        }
        // Closing through the bottom corners makes the FILL paint cover everything below the wave.
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }

    public void setWaveTranslateX(float translateX) {
        this.waveTranslateX = translateX;
        invalidate();
    }

    public void startWaveAnimation() {
        // The offset runs over exactly one crest-plus-trough, so the last frame matches the first
        // and the infinite repeat shows no jump.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (2 * waveWidth));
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
