/*
 * updateLeftRightEarThreshold stores copies of both ears' thresholds and requests a redraw. onDraw
 * lays a grid inside the chart box given by the four chart margin methods: a line every 10 dB,
 * labelled every 20 dB, and a line per octave, labelled by frequency. drawEar then maps each point
 * through xOfFreq and yOfDb and draws the markers and the joining path for one ear, left ear
 * first. Both mapping methods clamp, and the grid uses them too, so points and grid always share
 * one scale.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridalia.smart.R;

/**
 * Audiogram: frequency on a log axis from 125 Hz to 8 kHz (one column per octave), hearing level
 * from -10 dB at the top to 120 dB at the bottom. The left ear is plotted with crosses, the right
 * ear with circles, each joined in ascending frequency; values beyond the axes are clamped to them.
 */
public class AudiogramView extends View {

    /**
     * Each value doubles the previous one, so on the log axis the columns are evenly spaced.
     */
    private static final int[] FREQS = {125, 250, 500, 1000, 2000, 4000, 8000};
    /**
     * Matched to FREQS by index.
     */
    private static final String[] FREQ_LABELS = {"125", "250", "500", "1k", "2k", "4k", "8k"};
    /**
     * The top of the axis, so higher thresholds plot lower on the chart.
     */
    private static final int MIN_DB = -10;
    private static final int MAX_DB = 120;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;
    private int mLeftColor;
    private int mRightColor;

    /**
     * Keys are frequencies in Hz and values are levels in dB HL; null means that ear is not drawn.
     */
    private SparseIntArray mLeftThreshold;
    private SparseIntArray mRightThreshold;

    public AudiogramView(Context context) {
        this(context, null);
    }

    public AudiogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudiogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AudiogramView);
        // The ear colours default to those the threshold entry rows use.
        mLeftColor = a.getColor(R.styleable.AudiogramView_leftEarColor,
                ContextCompat.getColor(context, R.color.common_left_ear_color));
        mRightColor = a.getColor(R.styleable.AudiogramView_rightEarColor,
                ContextCompat.getColor(context, R.color.common_right_ear_color));
        a.recycle();
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStrokeWidth(Math.max(1, mDensity / 2));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(10 * mDensity);
        mEarPaint.setStyle(Paint.Style.STROKE);
        mEarPaint.setStrokeWidth(2 * mDensity);
    }

    /**
     * Thresholds by frequency in Hz, in dB HL; either ear may be null (not drawn). The arrays are
     * copied, so later changes by the caller don't show until the next call.
     */
    public void updateLeftRightEarThreshold(SparseIntArray left, SparseIntArray right) {
        mLeftThreshold = left == null ? null : left.clone();
        mRightThreshold = right == null ? null : right.clone();
        invalidate();
    }

    private float chartLeft() {
        // The 32 dp left margin holds the dB labels.
        return getPaddingLeft() + 32 * mDensity;
    }

    private float chartRight() {
        return getWidth() - getPaddingRight() - 12 * mDensity;
    }

    private float chartTop() {
        return getPaddingTop() + 8 * mDensity;
    }

    private float chartBottom() {
        // The 18 dp bottom margin holds the frequency labels.
        return getHeight() - getPaddingBottom() - 18 * mDensity;
    }

    float xOfFreq(int freq) {
        // Counts octaves above 125 Hz, so 1000 Hz gives log2(8) = 3, the fourth column. A
        // frequency of 0 or less is treated as 1 Hz before clamping.
        double octaves = Math.log(Math.max(freq, 1) / 125.0) / Math.log(2);
        // Clamped to 0..6, so anything below 125 Hz lands on the first column and anything above
        // 8000 Hz on the last.
        octaves = Math.max(0, Math.min(FREQS.length - 1, octaves));
        // Six octaves span the chart width, so each octave takes a sixth of it.
        return (float) (chartLeft() + (chartRight() - chartLeft()) * octaves / (FREQS.length - 1));
    }

    float yOfDb(int db) {
        int clamped = Math.max(MIN_DB, Math.min(MAX_DB, db));
        // Linear from -10 dB at chartTop to 120 dB at chartBottom; 55 dB is 65/130 of the way
        // down, so it lands half way.
        return chartTop() + (chartBottom() - chartTop()) * (clamped - MIN_DB) / (float) (MAX_DB - MIN_DB);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view too small for the margins draws nothing.
        if (chartRight() <= chartLeft() || chartBottom() <= chartTop()) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int db = MIN_DB; db <= MAX_DB; db += 10) {
            float y = yOfDb(db);
            canvas.drawLine(chartLeft(), y, chartRight(), y, mGridPaint);
            // Labels -10, 10, 30 and so on up to 110; the 120 line has no label.
            if ((db - MIN_DB) % 20 == 0) {
                // Adding a third of the text size to y roughly centres the digits on the grid
                // line.
                canvas.drawText(String.valueOf(db), chartLeft() - 4 * mDensity, y + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < FREQS.length; i++) {
            float x = xOfFreq(FREQS[i]);
            canvas.drawLine(x, chartTop(), x, chartBottom(), mGridPaint);
            // The baseline sits one text size plus 4 dp below the chart, inside the 18 dp bottom
            // margin.
            canvas.drawText(FREQ_LABELS[i], x, chartBottom() + mTextPaint.getTextSize() + 4 * mDensity, mTextPaint);
        }
        drawEar(canvas, mLeftThreshold, mLeftColor, true);
        drawEar(canvas, mRightThreshold, mRightColor, false);
    }

    private void drawEar(Canvas canvas, SparseIntArray threshold, int color, boolean cross) {
        // An empty array is skipped in the same way as null.
        if (threshold == null || threshold.size() == 0) {
            return;
        }
        mEarPaint.setColor(color);
        // Markers are 10 dp across.
        float r = 5 * mDensity;
        mPath.reset();
        // SparseIntArray keeps its keys ascending, so the line runs left to right.
        for (int i = 0; i < threshold.size(); i++) {
            float x = xOfFreq(threshold.keyAt(i));
            float y = yOfDb(threshold.valueAt(i));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            if (cross) {
                // The cross is two diagonals through the point.
                canvas.drawLine(x - r, y - r, x + r, y + r, mEarPaint);
                canvas.drawLine(x - r, y + r, x + r, y - r, mEarPaint);
            } else {
                canvas.drawCircle(x, y, r, mEarPaint);
            }
        }
        // The path is stroked once after the loop. A single point leaves the path with no segment,
        // so only its marker shows.
        canvas.drawPath(mPath, mEarPaint);
    }
}
