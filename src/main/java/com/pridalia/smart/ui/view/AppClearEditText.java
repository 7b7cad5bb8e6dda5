/*
 * The constructor picks the clear icon, sizes it to 1.2 times the text size and starts it hidden.
 * It takes the end drawable from XML, or a system close icon when there is none. Focus changes and
 * text edits both recompute the icon's visibility through setClearIconVisible, using the focus
 * flag kept in mHasFocus. onTouchEvent treats an ACTION_UP that lands inside the icon's width at
 * the right edge as a tap on it.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear button at its end, shown while the field has focus and text; a tap on
 * the button empties the field. startShakeAnimation shakes the field to flag a rejected input.
 */
public class AppClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean mHasFocus;

    public AppClearEditText(Context context) {
        this(context, null);
    }

    public AppClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AppClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end slot, so an icon set in XML as drawableEnd
        // is reused.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            // The icon is a square scaled to the text, so 16 px text gives a 19 px icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // Starts hidden; the focus and text listeners show it later.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts as a tap, and only while the icon is actually in the end slot.
        if (event.getAction() == MotionEvent.ACTION_UP && mClearDrawable != null
                && getCompoundDrawablesRelative()[2] != null) {
            // The hit zone spans the icon width and ends at the right padding edge. For example, a
            // 300 px wide field with 10 px padding and a 19 px icon accepts x from 271 to 290.
            int right = getWidth() - getPaddingRight();
            int left = right - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // Emptying the text fires onTextChanged, which hides the icon again. Returning
                // true consumes the tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept because onTextChanged receives no focus state of its own.
        mHasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are passed back unchanged, so only the end slot
        // changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Typing into an empty focused field shows the icon, and deleting the last character hides
        // it.
        setClearIconVisible(mHasFocus && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Shakes the field sideways five times within half a second.
     */
    public void startShakeAnimation() {
        // The offset is 10 px along x only. The CycleInterpolator turns it into a sine swing
        // between -10 and 10 px around the resting spot.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(500);
        startAnimation(shake);
    }
}
