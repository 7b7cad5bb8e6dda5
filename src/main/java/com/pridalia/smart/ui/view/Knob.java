/*
 * Two fields are kept in step: mAngle, the position along the sweep, and mProgress, the integer
 * value derived from it. Touch handling records the finger's angle on down. Each later move or up
 * turns the knob through turnBy by the change since the previous event. turnBy clamps the angle,
 * rounds a new progress and calls the listener only when that number changes. onDraw reads only
 * mAngle: it draws a gray track over the whole sweep, an arc in the knob colour up to the current
 * angle, and a body disc with an indicator line.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pridalia.smart.R;

/**
 * Rotary control. Its progress runs from 0 to max over a sweep of knob_sweep degrees, clockwise
 * from the lower left (0) to the lower right (max), centred on 12 o'clock. Dragging a finger round
 * the centre turns the knob by the angle the finger travels; the listener hears every change of
 * progress made that way.
 */
public class Knob extends View {

    private final Paint mBodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    /**
     * At least 1, which keeps the constructor's division safe.
     */
    private int mMax;
    private float mSweep;
    private int mProgress;
    /** Knob angle in degrees, 0 .. mSweep. */
    private float mAngle;
    /**
     * The finger's angle at the previous event, in the same atan2 degrees that touchAngle returns.
     */
    private float mLastTouchAngle;
    private OnProgressListener mListener;

    public Knob(Context context) {
        this(context, null);
    }

    public Knob(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Knob(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Knob);
        // Defaults are max 1800, progress 750 and a sweep of 270 degrees.
        mMax = Math.max(1, a.getInt(R.styleable.Knob_knob_max, 1800));
        mSweep = a.getFloat(R.styleable.Knob_knob_sweep, 270f);
        mProgress = Math.max(0, Math.min(mMax, a.getInt(R.styleable.Knob_knob_progress, 750)));
        mProgressPaint.setColor(a.getColor(R.styleable.Knob_knob_color, Color.parseColor("#FF9800")));
        a.recycle();
        // Starting angle from progress: 750 of 1800 over 270 degrees gives 112.5 degrees.
        mAngle = mProgress * mSweep / mMax;

        mBodyPaint.setColor(Color.parseColor("#EEEEEE"));
        mTrackPaint.setColor(Color.LTGRAY);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(6 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mIndicatorPaint.setColor(Color.DKGRAY);
        mIndicatorPaint.setStrokeWidth(4 * density);
        mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressListener(OnProgressListener listener) {
        mListener = listener;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius() {
        // Shrinks by a full track stroke width so that the arc's stroke stays inside the content
        // box.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - mTrackPaint.getStrokeWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 120 dp square unless the parent sets the size.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        if (r <= 0) {
            return;
        }
        float cx = centerX();
        float cy = centerY();
        // Canvas angles: 0 = 3 o'clock, clockwise; the sweep starts at 90 + (360 - sweep) / 2.
        float start = 90 + (360 - mSweep) / 2;
        mArcRect.set(cx - r, cy - r, cx + r, cy + r);
        // With the default 270 sweep the track starts at 135 degrees, the lower left, and ends at
        // 405, which is 45 degrees, the lower right.
        canvas.drawArc(mArcRect, start, mSweep, false, mTrackPaint);
        // The progress arc uses mAngle as its sweep, so it grows clockwise from the same start.
        canvas.drawArc(mArcRect, start, mAngle, false, mProgressPaint);

        // The body is three quarters of the arc radius. The indicator runs from 30% to 80% of it
        // along the current angle.
        float body = r * 0.75f;
        canvas.drawCircle(cx, cy, body, mBodyPaint);
        // The same angle at which the progress arc ends, so the indicator points at the arc's end.
        double rad = Math.toRadians(start + mAngle);
        float ix = (float) (cx + Math.cos(rad) * body * 0.8);
        float iy = (float) (cy + Math.sin(rad) * body * 0.8);
        canvas.drawLine((float) (cx + Math.cos(rad) * body * 0.3), (float) (cy + Math.sin(rad) * body * 0.3),
                ix, iy, mIndicatorPaint);
    }

    /** Angle of a touch point round the centre, in canvas degrees (0 = 3 o'clock, clockwise). */
    private float touchAngle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY() - centerY(), event.getX() - centerX()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchAngle = touchAngle(event);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Consuming the down is what brings the following move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
            // An up event also turns the knob by its last movement before the click.
            case MotionEvent.ACTION_UP:
                float angle = touchAngle(event);
                // For example, a move from 170 to -170 degrees gives -340, which the correction
                // below turns into +20, a small clockwise step.
                float delta = angle - mLastTouchAngle;
                // atan2 jumps by 360 where the finger crosses 9 o'clock.
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                mLastTouchAngle = angle;
                turnBy(delta);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The click comes after the last turn, so any OnClickListener sees the final
                    // progress.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps whatever progress the drag had reached.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void turnBy(float degrees) {
        // Clamped to 0..mSweep, so dragging past either end stops there instead of wrapping round.
        mAngle = Math.max(0, Math.min(mSweep, mAngle + degrees));
        // For example, 112.5 + 10 = 122.5 degrees of 270 with max 1800 gives round(816.67) = 817.
        int progress = Math.round(mAngle * mMax / mSweep);
        // Redrawn even when the rounded progress is unchanged, because the angle has moved.
        invalidate();
        // The listener hears only real changes, so small turns within one step stay silent.
        if (progress != mProgress) {
            mProgress = progress;
            if (mListener != null) {
                mListener.onProgressChanged(this, progress);
            }
        }
    }

    public interface OnProgressListener {
        void onProgressChanged(Knob kv, int progress);
    }
}
