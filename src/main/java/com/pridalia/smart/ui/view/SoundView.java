/*
 * Horizontal level bar that the user drags. A rounded background fills the view, and a gradient
 * bar grows from the left inset to padding + x. Touch moves update x and report a 0–100 progress
 * to the listener, while setProgress maps a value back to x without notifying anyone. The usable
 * track is the width minus padding on both sides.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pridalia.smart.R;

public class SoundView extends View {
    Paint paintBg = new Paint();
    Paint paintData = new Paint();
    /**
     * Bar length in pixels, measured from the left inset and shared by onTouchEvent, setProgress
     * and onDraw.
     */
    float x;
    float y;
    private ProgressListener listener;
    int padding = 5;
    int radius = 5;

    public SoundView(Context context) {
        super(context);
        init();
    }

    public SoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paintBg.setAntiAlias(true);
        paintBg.setColor(getResources().getColor(R.color.bg_sound));
        paintData.setAntiAlias(true);
        paintData.setColor(getResources().getColor(R.color.blue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Built on every draw so the gradient always spans the current width, from sound_start at
        // the left to sound_end at the right.
        LinearGradient lg = new LinearGradient(0, 0,
                getWidth(), 0,
                getResources().getColor(R.color.sound_start),
                getResources().getColor(R.color.sound_end),
                Shader.TileMode.CLAMP);
        paintData.setShader(lg);

        int left = 0;
        int top = 0;
        int right = getWidth();
        int bottom = getHeight();
        // Background corners use twice the bar radius.
        canvas.drawRoundRect(new RectF(left, top, right, bottom), radius * 2, radius * 2, paintBg);

        float x2 = padding + x;
        int y = getHeight();
        // With width 210 and x 105, the bar spans 5..110 horizontally and 5..height-5 vertically.
        canvas.drawRoundRect(new RectF(padding, padding, x2, y - padding), radius, radius, paintData);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Touches past the right inset pin x to the full track, so the bar ends at width -
        // padding; touches left of the inset give an empty bar.
        if (event.getX() > getWidth() - padding) {
            x = getWidth() - padding * 2;
        } else if (event.getX() < padding) {
            x = 0;
        } else {
            x = event.getX();
        }
        switch (action) {
            // Returning true for ACTION_DOWN, after this break, is what makes the view receive the
            // following move events.
            case MotionEvent.ACTION_DOWN:
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                postInvalidate();
                if (listener != null) {
                    // Example: width 210 gives a 200 px track, and x 105 yields 10500 / 200 = 52
                    // after truncation.
                    int progress = (int) (x * 100 / (getWidth() - padding * 2));
                    if (progress < 0) {
                        progress = 0;
                    } else if (progress > 100) {
                        progress = 100;
                    }
                    // Only drags report progress; a tap that never moves redraws the bar but calls
                    // no listener.
                    listener.onProgress(progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                break;
            default:
                return true;
        }
        postInvalidate();
        return true;
    }

    public void setProgress(int progress) {
        // The 100f keeps the division in float, so 37 maps to 74 px on a 200 px track instead of
        // 0.
        x = (getWidth() - padding * 2) * (progress / 100f);
        postInvalidate();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgress(int progress, boolean fromUser);
    }
}
