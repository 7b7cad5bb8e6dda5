/*
 * Callback contract for RangeSeekBar: reports value changes, with a flag for user input, and the
 * start and end of touch tracking for the left or right thumb.
 */
package com.pridalia.smart.ui.view.seekbar;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);

}
