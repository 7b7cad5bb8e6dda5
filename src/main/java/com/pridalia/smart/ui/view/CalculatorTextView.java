/*
 * Every text change and every width change calls fitText. fitText shrinks the text size in 1 px
 * steps, starting from the size captured at construction, until the string fits the padded width
 * or half that size is reached. Each fit restarts from mMaxTextSize, so a shorter value grows back
 * to full size. The new size is applied only when it differs from the current one.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Calculator-style readout: monospaced digits on a single line, the text size shrinking (down to
 * half the size set on the view) when a value would not fit the width.
 */
public class CalculatorTextView extends AppCompatTextView {

    /**
     * The size set by XML or style at construction; it is the upper bound for every fit.
     */
    private final float mMaxTextSize;
    private final Paint mMeasurePaint = new Paint();

    public CalculatorTextView(Context context) {
        this(context, null);
    }

    public CalculatorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CalculatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxTextSize = getTextSize();
        setTypeface(Typeface.MONOSPACE);
        setSingleLine(true);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change in height alone does not affect the fit.
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int width) {
        // Called from the super constructor (setText) before the fields exist.
        if (mMeasurePaint == null) {
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so fitting waits for onSizeChanged.
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        float size = mMaxTextSize;
        mMeasurePaint.set(getPaint());
        mMeasurePaint.setTextSize(size);
        // For example, 40 px text measuring 500 px in 400 px of room steps down a pixel at a time
        // until it fits or reaches 20 px. Text still too wide at 20 px stays at that size.
        while (size > mMaxTextSize / 2 && mMeasurePaint.measureText(text) > available) {
            size -= 1;
            mMeasurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Set in pixels so the value is not scaled by density a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
