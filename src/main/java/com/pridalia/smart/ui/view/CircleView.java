/*
 * onMeasure asks for a 16 dp square unless the parent sets the size. onDraw chooses fill or stroke
 * from isSelected on every draw, so calling setSelected on the view switches the look, because
 * View.setSelected requests the redraw.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pridalia.smart.R;

/**
 * Round marker: a filled dot while the view is selected, a ring otherwise.
 */
public class CircleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp; used both as the ring width and to pull in the radius.
     */
    private final float mStrokeWidth;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        mPaint.setColor(a.getColor(R.styleable.CircleView_circleColor, Color.parseColor("#2196F3")));
        a.recycle();
        mStrokeWidth = 2 * getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Pulling the radius in by half the stroke keeps the ring inside the view. At density 2,
        // 16 dp is 32 px with a 4 px stroke, giving a 14 px radius; the filled dot uses the same
        // radius.
        float radius = Math.min(w, h) / 2f - mStrokeWidth / 2;
        if (radius <= 0) {
            return;
        }
        mPaint.setStyle(isSelected() ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, radius, mPaint);
    }
}
