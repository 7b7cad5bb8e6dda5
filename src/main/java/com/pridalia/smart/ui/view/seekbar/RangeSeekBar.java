/*
 * The range is held as two values in the units of rsb_min and rsb_max and mapped to pixels on
 * demand: positionOf turns a value into a coordinate on the track, and valueAt turns a coordinate
 * back into a value, clamped. ACTION_DOWN picks a thumb and keeps the choice in mDraggingLeft
 * until UP or CANCEL, and each moveThumb clamps against the other thumb, redraws and reports. In
 * vertical mode both the touch Y and the canvas are flipped, so the same horizontal arithmetic
 * serves both orientations.
 */
package com.pridalia.smart.ui.view.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pridalia.smart.R;

/**
 * Seek bar with two thumbs choosing a range inside [rsb_min, rsb_max]. A touch takes the nearer
 * thumb and drags it; the left thumb never passes the right one. The listener hears the range on
 * every move and the start and end of each drag. Laid out horizontally; a subclass may set
 * {@link #vertical} to run it bottom (min) to top (max).
 */
public class RangeSeekBar extends View {

    /**
     * Read by measuring, the track maths, drawing and touch handling; a subclass sets it in its
     * constructor, before the view is first measured.
     */
    protected boolean vertical;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private float mMin;
    private float mMax;
    private float mLeftValue;
    private float mRightValue;
    /**
     * Thumb of the current drag: true for left, false for right, null when no drag is in progress.
     */
    private Boolean mDraggingLeft;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        mMin = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        mMax = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        mRangePaint.setColor(a.getColor(R.styleable.RangeSeekBar_rsb_progress_color, Color.parseColor("#2196F3")));
        a.recycle();
        // A max at or below min would divide by zero or flip the axis in positionOf; for example
        // min 5 and max 5 become max 6.
        if (mMax <= mMin) {
            mMax = mMin + 1;
        }
        mLeftValue = mMin;
        mRightValue = mMax;
        // Each end of the track is inset by this radius, so a thumb at min or max is drawn whole.
        mThumbRadius = 10 * density;
        mTrackPaint.setColor(Color.LTGRAY);
        mTrackPaint.setStrokeWidth(4 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mRangePaint.setStrokeWidth(4 * density);
        mRangePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    /** Length of the axis the thumbs move along. */
    private float axisLength() {
        return vertical ? getHeight() : getWidth();
    }

    private float trackStart() {
        // The vertical axis starts at the bottom, so the bottom padding is its leading inset.
        return mThumbRadius + (vertical ? getPaddingBottom() : getPaddingLeft());
    }

    private float trackEnd() {
        return axisLength() - mThumbRadius - (vertical ? getPaddingTop() : getPaddingRight());
    }

    private float positionOf(float value) {
        // With min 0, max 100 and the track from 20 to 220 px, value 25 sits at 20 + 200 × 0.25 =
        // 70 px.
        return trackStart() + (trackEnd() - trackStart()) * (value - mMin) / (mMax - mMin);
    }

    private float valueAt(float position) {
        // The track length is floored at 1 px so a tiny view cannot divide by zero, and the
        // fraction is clamped so touches past either end give min or max.
        float fraction = (position - trackStart()) / Math.max(1f, trackEnd() - trackStart());
        return mMin + (mMax - mMin) * Math.max(0f, Math.min(1f, fraction));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Thickness fits a thumb plus 4 dp for its shadow; 200 dp is only the preferred length,
        // and resolveSize lets an exact or at-most spec override either size.
        int thickness = (int) (mThumbRadius * 2 + 4 * getResources().getDisplayMetrics().density);
        int length = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(vertical ? thickness : length, widthMeasureSpec),
                resolveSize(vertical ? length : thickness, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipped when the view is too short to fit both thumb radii and the padding.
        if (trackEnd() <= trackStart()) {
            return;
        }
        int save = canvas.save();
        if (vertical) {
            // Drawn as a horizontal bar in a frame turned so that its start is at the bottom.
            canvas.rotate(-90);
            // With the rotation this maps a drawing point (x, y) to the screen point (y, height -
            // x), so x = 0 lands on the bottom edge and the cross coordinate becomes the
            // horizontal centre.
            canvas.translate(-getHeight(), 0);
        }
        float cross = (vertical ? getWidth() : getHeight()) / 2f;
        canvas.drawLine(trackStart(), cross, trackEnd(), cross, mTrackPaint);
        float left = positionOf(mLeftValue);
        float right = positionOf(mRightValue);
        canvas.drawLine(left, cross, right, cross, mRangePaint);
        canvas.drawCircle(left, cross, mThumbRadius, mThumbPaint);
        canvas.drawCircle(right, cross, mThumbRadius, mThumbPaint);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Same flip as in drawing: vertical positions are measured up from the bottom, matching
        // trackStart.
        float position = vertical ? getHeight() - event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(position - positionOf(mLeftValue));
                float toRight = Math.abs(position - positionOf(mRightValue));
                // On a tie the thumb that can move towards the touch is taken.
                mDraggingLeft = toLeft < toRight || (toLeft == toRight && position < positionOf(mLeftValue));
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag once it has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mDraggingLeft);
                }
                moveThumb(position);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Null outside a drag, so stray moves change nothing.
                if (mDraggingLeft != null) {
                    moveThumb(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDraggingLeft != null) {
                    // A cancelled gesture keeps the last position instead of applying the final
                    // point, and it does not count as a click.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveThumb(position);
                        performClick();
                    }
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this, mDraggingLeft);
                    }
                    mDraggingLeft = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float position) {
        float value = valueAt(position);
        // Unboxed here, so this runs only while a drag is in progress.
        if (mDraggingLeft) {
            // Clamping against the other thumb lets them meet but not cross: with the right thumb
            // at 40, dragging the left one to 55 stops it at 40.
            mLeftValue = Math.min(value, mRightValue);
        } else {
            mRightValue = Math.max(value, mLeftValue);
        }
        invalidate();
        if (mListener != null) {
            // The last argument is true at this one call site, as every change here comes from a
            // touch.
            mListener.onRangeChanged(this, mLeftValue, mRightValue, true);
        }
    }
}
