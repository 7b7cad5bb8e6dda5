/*
 * A vertical slider with optional labels above and below it. The inner seek bar runs from 0 to max
 * minus min, and each reading adds min back and divides by progressMulti to give the shown value.
 * The constructor inflates the layout, wires the seek bar callbacks, reads the XML attributes and
 * then calls setRange so that the bar's maximum matches them. A single listener, set through any
 * of three setters, receives progress and stop-tracking events after the bottom label has been
 * updated.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.realsil.sdk.support.R;

import java.util.Locale;

public class AdvVeriticalSeekBar extends RelativeLayout {

    public TextView topText;
    public TextView bottomText;
    public VerticalSeekBar seekBar;
    public int max = 0;
    public int min = 0;
    public int range = 0;
    public int progressMulti = 1;

    public int bottomTextScale = 1;

    public AdvVeriticalSeekBarListener listener;

    public AdvVeriticalSeekBar(Context context) {
        this(context, null);
    }

    public AdvVeriticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_adv_ver_seekbar, this);
        topText = (TextView) findViewById(R.id.tv_top);
        bottomText = (TextView) findViewById(R.id.tv_bottom);
        seekBar = (VerticalSeekBar) findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar position is shifted by min and then scaled. With min -12, progressMulti
                // 2 and progress 30, the value is (30 - 12) / 2 = 9.0.
                double val = (progress + min) * 1.0f / progressMulti;
                // A bottomTextScale of 2 gives two decimals. Any other value gives one.
                if (bottomTextScale == 2) {
                    bottomText.setText(String.format(Locale.US, "%.2f", val));
                } else {
                    bottomText.setText(String.format(Locale.US, "%.1f", val));
                }
                if (listener != null) {
                    // The listener receives the raw bar position, not the value shifted by min.
                    listener.onProgressChanged(seekBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdvVeriticalSeekBar);
        if (a != null) {
            max = a.getInt(R.styleable.AdvVeriticalSeekBar_maxValue, 0);
            min = a.getInt(R.styleable.AdvVeriticalSeekBar_minValue, 0);
            progressMulti = a.getInt(R.styleable.AdvVeriticalSeekBar_progressMulti, 1);

            boolean showTopText = a.getBoolean(R.styleable.AdvVeriticalSeekBar_topTextVisible, false);
            if (showTopText) {
                topText.setVisibility(View.VISIBLE);
            } else {
                topText.setVisibility(View.GONE);
            }
            String topString = a.getString(R.styleable.AdvVeriticalSeekBar_topText);
            topText.setText(topString);

            boolean showBottomText = a.getBoolean(R.styleable.AdvVeriticalSeekBar_bottomTextVisible, false);
            if (showBottomText) {
                bottomText.setVisibility(View.VISIBLE);
            } else {
                bottomText.setVisibility(View.GONE);
            }
            bottomTextScale = a.getInt(R.styleable.AdvVeriticalSeekBar_bottomTextScale, 1);
            a.recycle();
        }

        // This runs after the attributes are read, so the bar's maximum is max minus min, or 0
        // when no attributes are given.
        setRange(max, min);
    }

    public double getGain() {
        // Uses the same conversion as the bottom label, so both report the same value.
        double value = (seekBar.getProgress() + min) * 1.0f / progressMulti;
        return value;
    }

    public int getProgress() {
        // Shifted by min but not divided by progressMulti.
        return (seekBar.getProgress() + min);
    }

    @Deprecated
    public void setAdvVeriticalSeekBarListener(AdvVeriticalSeekBarListener listener) {
        this.listener = listener;
    }

    public void setAdvVerticalSeekBarListener(AdvVeriticalSeekBarListener listener) {
        this.listener = listener;
    }

    public void setBottomText(String string) {
        bottomText.setText(string);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }


    public void setMax(int max) {
        this.max = max;
        // The current min is kept, so the bar length is recomputed against it.
        setRange(max, min);
    }

    public void setMin(int min) {
        this.min = min;
        setRange(max, min);
    }

    public void setProgress(int progress) {
        // Converts a value in the min..max scale into a bar position starting at 0. Values outside
        // the range are clamped by SeekBar.
        int seekProgress = progress - min;
        seekBar.setProgress(seekProgress);
    }

    public void setRange(int max, int min) {
        this.min = min;
        this.max = max;
        this.range = max - min;
        // When max is below min, the bar collapses to a length of 0 instead of receiving a
        // negative maximum.
        if (range < 0) {
            range = 0;
        }
        seekBar.setMax(range);
    }

    /**
     * All three setters write the same field, so whichever is called last replaces the others.
     */
    public void setSeekBarListener(AdvVeriticalSeekBarListener listener) {
        this.listener = listener;
    }

    public void setTopText(String string) {
        this.topText.setText(string);
    }

    public interface AdvVeriticalSeekBarListener {
        void onStopTrackingTouch(SeekBar seekBar);

        void onProgressChanged(SeekBar seekBar, int progress);
    }

}
