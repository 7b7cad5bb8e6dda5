/*
 * Compound row for one frequency/threshold pair. It inflates its own layout, shows a group number,
 * and exposes the two text fields as ints or strings. Callers should run checkInputContent before
 * the int getters, because those getters parse the raw text and throw on empty or non-numeric
 * input. The threshold text colour marks which ear the row belongs to.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridalia.smart.R;

public class SingleThresholdGroupView extends LinearLayout {
    private int mGroupIndex;
    /**
     * Five-element array allocated in the constructor, all zeros until written.
     */
    private double[] mInputValue;

    private final TextView tv_group_index;
    private final EditText et_freq;
    private final EditText et_threshold;

    public SingleThresholdGroupView(Context context) {
        this(context, null);
    }

    public SingleThresholdGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleThresholdGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mInputValue = new double[5];

        // Passing this as root attaches the inflated children directly to this LinearLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.hearing_view_single_threshold_group,
                this);
        tv_group_index = findViewById(R.id.tv_group_index);
        et_freq = findViewById(R.id.et_freq);
        et_threshold = findViewById(R.id.et_threshold);
    }

    /**
     * Returns false after selecting the text, focusing the field and showing an error.
     * Integer.parseInt accepts a leading sign such as "-5" but rejects "3.5", spaces, and numbers
     * outside int range.
     */
    private boolean checkFreqInputContent() {
        String input = et_freq.getText().toString();
        if (TextUtils.isEmpty(input)) {
            et_freq.selectAll();
            et_freq.requestFocus();
            et_freq.setError("input not be null");
            return false;
        } else {
            try {
                // The result is discarded; parsing only tests that getInputFreq will later
                // succeed.
                Integer.parseInt(input);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                et_freq.selectAll();
                et_freq.requestFocus();
                et_freq.setError("input must be number");
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same checks as the frequency field to the threshold field.
     */
    private boolean checkThresholdInputContent() {
        String input = et_threshold.getText().toString();
        if (TextUtils.isEmpty(input)) {
            et_threshold.selectAll();
            et_threshold.requestFocus();
            et_threshold.setError("input not be null");
            return false;
        } else {
            try {
                Integer.parseInt(input);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                et_threshold.selectAll();
                et_threshold.requestFocus();
                et_threshold.setError("input must be number");
                return false;
            }
        }
        return true;
    }

    public boolean checkInputContent() {
        // The && short-circuits, so when the frequency fails the threshold is not checked, and
        // only the first bad field takes focus and shows an error.
        return checkFreqInputContent() && checkThresholdInputContent();
    }

    public void setInputValue(double[] inputValue) {
    }

    public void setGroupIndex(int groupIndex) {
        this.mGroupIndex = groupIndex;
        tv_group_index.setText(String.valueOf(groupIndex));
    }

    public double[] getInputValue() {
        // Hands out the array itself, not a copy, so changes made by one caller are seen by every
        // later caller.
        return mInputValue;
    }

    public void setInputFreq(int freq) {
        et_freq.setText(String.valueOf(freq));
    }

    public void setInputThreshold(int threshold) {
        et_threshold.setText(String.valueOf(threshold));
    }

    public String getInputFreqStr() {
        return et_freq.getText().toString();
    }

    public int getInputFreq() {
        // Throws NumberFormatException on empty or non-integer text; see checkInputContent.
        return Integer.parseInt(et_freq.getText().toString());
    }

    public int getInputThreshold() {
        return Integer.parseInt(et_threshold.getText().toString());
    }

    public void setInputFreqStr(String freq) {
        // TextUtils.isEmpty is true for both null and "", so those inputs leave the current text
        // unchanged rather than clearing it.
        if (!TextUtils.isEmpty(freq)) {
            et_freq.setText(freq);
        }
    }

    public void setInputThresholdStr(String threshold) {
        if (!TextUtils.isEmpty(threshold)) {
            et_threshold.setText(threshold);
        }
    }

    public void setInputType(int inputType) {
        // 0 selects the left-ear colour; every other value, including negatives, selects the
        // right-ear colour.
        if (inputType == 0)
            et_threshold.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.common_left_ear_color));
        else
            et_threshold.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.common_right_ear_color));
    }
}
