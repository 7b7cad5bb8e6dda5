/*
 * Only sets the inherited vertical flag after the parent constructor, so measuring, drawing and
 * touch mapping all use the bottom-to-top axis.
 */
package com.pridalia.smart.ui.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RangeSeekBar standing upright: min at the bottom, max at the top.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before the first measure pass.
        vertical = true;
    }
}
