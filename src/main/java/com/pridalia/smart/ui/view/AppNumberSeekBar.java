/*
 * The constructor reads the number's size and colour from attributes, measures one line of that
 * text, and adds its height to the top padding. onDraw lets the seek bar draw first. It then finds
 * the centre x of the thumb, or a position computed from progress when there is no thumb, and
 * writes the progress value centred there in the added strip.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pridalia.smart.R;

/**
 * Seek bar that writes its current progress above the thumb. The room for the number is added to
 * the top padding, so the track keeps its own height.
 */
public class AppNumberSeekBar extends AppCompatSeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one text line (descent minus ascent, rounded up). It is also the amount added to
     * the top padding, and onDraw subtracts it again to find the strip.
     */
    private final int mTextAreaHeight;

    public AppNumberSeekBar(Context context) {
        this(context, null);
    }

    public AppNumberSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public AppNumberSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppNumberSeekBar);
        float textSize = a.getDimension(R.styleable.AppNumberSeekBar_numberTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setColor(a.getColor(R.styleable.AppNumberSeekBar_numberTextColor, Color.DKGRAY));
        a.recycle();
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextAreaHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Added once in the constructor; onDraw assumes the top padding still includes this strip.
        setPadding(getPaddingLeft(), getPaddingTop() + mTextAreaHeight, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        float x;
        // Without a thumb drawable, the x position is derived from progress over the padded width
        // instead.
        if (thumb != null) {
            // The thumb bounds are relative to the padded, thumb-offset track origin.
            x = getPaddingLeft() - getThumbOffset() + thumb.getBounds().exactCenterX();
        } else {
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Proportional position: 400 px of track at progress 25 of 100 gives 100 px after the
            // left padding. A max of 0 pins the number to the left padding.
            x = getPaddingLeft() + (getMax() > 0 ? available * getProgress() / (float) getMax() : 0);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The strip starts at paddingTop minus mTextAreaHeight. Subtracting the negative ascent
        // puts the baseline so that the glyph tops touch the top of the strip.
        float baseline = getPaddingTop() - mTextAreaHeight - fm.ascent;
        canvas.drawText(String.valueOf(getProgress()), x, baseline, mTextPaint);
    }
}
