/*
 * A self-reposting Runnable advances a shared phase and invalidates, and onDraw turns that phase
 * into three stroked sine paths. updateRunning is the only place the loop is started or stopped;
 * it is called on attach, detach and visibility change, and mRunning records whether the loop is
 * meant to run, so a second loop is not started.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.pridalia.smart.R;

/**
 * Busy indicator: three sine waves of falling amplitude drifting sideways across the view, moved
 * on every frame while the view is attached and shown.
 */
public class WaveLoadingView extends View {

    /**
     * Delay between phase steps, about 60 steps per second.
     */
    private static final long FRAME_MS = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mWaveColor;
    private float mPhase;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // 0.15 rad per step, so one full 2π cycle of drift takes about 42 steps, roughly 0.7
            // s.
            mPhase += 0.15f;
            invalidate();
            // Reposts only while running; when stopping, updateRunning also removes any step
            // already queued.
            if (mRunning) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveLoadingView);
        mWaveColor = a.getColor(R.styleable.WaveLoadingView_waveColor, Color.parseColor("#2196F3"));
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing to draw before layout or when the padding takes the whole view.
        if (w <= 0 || h <= 0) {
            return;
        }
        float mid = getPaddingTop() + h / 2;
        for (int wave = 0; wave < 3; wave++) {
            // Waves 0, 1 and 2 reach 90%, 63% and 36% of half the inner height.
            float amplitude = h / 2 * (1f - wave * 0.3f) * 0.9f;
            mPaint.setColor(mWaveColor);
            // Alpha 255, 185 and 115; set after setColor because setColor replaces the alpha with
            // the colour's own.
            mPaint.setAlpha(255 - wave * 70);
            mPath.reset();
            // Sampled every 4 px, so the last point can stop up to 3 px short of the right edge.
            for (int x = 0; x <= (int) w; x += 4) {
                // Two periods across the width, the ends held at the centre line.
                double envelope = Math.sin(Math.PI * x / w);
                // Adding the wave index shifts each curve by 1 rad, so the three curves do not lie
                // on top of each other.
                float y = (float) (mid + amplitude * envelope * Math.sin(4 * Math.PI * x / w + mPhase + wave));
                if (x == 0) {
                    mPath.moveTo(getPaddingLeft() + x, y);
                } else {
                    mPath.lineTo(getPaddingLeft() + x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateRunning();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    private void updateRunning() {
        // isShown is false when this view or any ancestor is not visible.
        boolean run = isAttachedToWindow() && isShown();
        if (run != mRunning) {
            mRunning = run;
            // Removed before posting, so at most one step is queued.
            removeCallbacks(mFrame);
            if (run) {
                post(mFrame);
            }
        }
    }
}
