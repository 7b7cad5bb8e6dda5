/*
 * Only the last level passed to updateDbDegree is kept; each update clamps it and invalidates, and
 * onDraw repaints the grey track, the coloured part and the number from that stored value.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Noise gauge of the noise check screen: an arc filled in proportion to the ambient level (0 to
 * 120 dB), green up to 60 dB and red above it, with the level written in the middle.
 */
public class NoiseBoardView extends View {

    private static final int MAX_DB = 120;
    private static final int QUIET_DB = 60;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mDbDegree;

    public NoiseBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(28 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void updateDbDegree(int db) {
        // Clamped to 0..120, so 150 becomes 120 and -5 becomes 0, which keeps the coloured sweep
        // within the 270 degree track.
        mDbDegree = Math.max(0, Math.min(MAX_DB, db));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mArcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Square on the smaller side, inset by one stroke width so the thick stroke stays inside
        // the view.
        mOval.set(inset, inset, size - inset, size - inset);
        mArcPaint.setColor(Color.LTGRAY);
        // Starting at 135 degrees and sweeping 270 leaves the 90 degree gap centred at the bottom.
        canvas.drawArc(mOval, 135, 270, false, mArcPaint);
        // 60 dB itself is still drawn green; only values above it turn red.
        mArcPaint.setColor(mDbDegree > QUIET_DB ? Color.RED : Color.rgb(0x2E, 0x7D, 0x32));
        // Sweep is proportional: at 90 dB it is 270 × 90 / 120 = 202.5 degrees, and the float
        // literal keeps the division from truncating.
        canvas.drawArc(mOval, 135, 270f * mDbDegree / MAX_DB, false, mArcPaint);
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(mDbDegree + " dB", size / 2, size / 2, mTextPaint);
    }
}
