package com.pridalia.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's upright seek bar, telling whether the progress now being reported comes
 * from a touch (getFromUser, read inside the change listener).
 */
public class VerticalSeekBar extends com.realsil.sdk.support.view.VerticalSeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getFromUser() {
        return fromUser;
    }
}
