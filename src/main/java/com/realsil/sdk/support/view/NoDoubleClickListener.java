package com.realsil.sdk.support.view;

import android.view.View;

import java.util.Calendar;

/**
 * Click listener that passes on a click only when it comes more than 500 ms after the last one
 * passed on; subclasses override onNoDoubleClick.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    public long lastClickTime = 0;

    public void onNoDoubleClick(View v) {
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A clock set back would otherwise block clicks until it caught up.
        if (currentTime < lastClickTime) {
            lastClickTime = 0;
        }
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
