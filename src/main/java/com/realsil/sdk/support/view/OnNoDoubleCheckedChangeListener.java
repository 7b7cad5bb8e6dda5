/*
 * Filters checked-state changes on a CheckBox or RadioButton so that a change is passed to
 * onNoDoubleCheckedChanged only when more than 500 ms have passed since the last one passed on.
 * Subclasses override that method; changes arriving sooner are dropped.
 */
package com.realsil.sdk.support.view;

import android.widget.CompoundButton;

import java.util.Calendar;

/**
 * Abstract definition for listening CheckBox or RadioButton
 */
public abstract class OnNoDoubleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    public long lastClickTime = 0;

    public void onNoDoubleCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // If the clock has moved backwards, the stored time is reset so the next change is not
        // blocked.
        if (currentTime < lastClickTime) {
            lastClickTime = 0;
        }
        // With the last change at 1000 ms, one at 1400 is dropped and one at 1501 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleCheckedChanged(buttonView, isChecked);
        }
    }
}
