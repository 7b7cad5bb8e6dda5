/*
 * onDraw first draws max + 1 vertical ticks spread evenly across the padded width and centred on
 * the padded height. The seek bar then draws its track and thumb over them. The tick colour and
 * half-height come from attributes, with gray and 6 dp as defaults.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pridalia.smart.R;

/**
 * Seek bar with a tick mark under every step of its range; the middle tick is drawn taller, so a
 * balance bar shows its centre.
 */
public class AppScaleSeekbar extends AppCompatSeekBar {

    private final Paint mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the tick length: each tick runs this far above and below the centre line.
     */
    private final float mScaleHeight;

    public AppScaleSeekbar(Context context) {
        this(context, null);
    }

    public AppScaleSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public AppScaleSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppScaleSeekbar);
        mScalePaint.setColor(a.getColor(R.styleable.AppScaleSeekbar_scaleColor, Color.GRAY));
        mScaleHeight = a.getDimension(R.styleable.AppScaleSeekbar_scaleHeight, 6 * density);
        a.recycle();
        // At least one pixel wide, even on low-density screens.
        mScalePaint.setStrokeWidth(Math.max(1, density));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int max = getMax();
        // A max of 0 or less draws no ticks and avoids dividing by zero.
        if (max > 0) {
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            for (int i = 0; i <= max; i++) {
                // Evenly spaced: max 10 over 500 px puts the ticks 50 px apart, from the left
                // padding to the right.
                float x = getPaddingLeft() + available * i / (float) max;
                // Only an even max has a middle tick. For max 10, tick 5 is half again as long; an
                // odd max gives no taller tick.
                float half = (i * 2 == max ? mScaleHeight * 1.5f : mScaleHeight);
                canvas.drawLine(x, centerY - half, x, centerY + half, mScalePaint);
            }
        }
        // Track and thumb on top of the ticks.
        super.onDraw(canvas);
    }
}
