/*
 * Groups typed text into space-separated pairs ("AB CD E"), using the same three-mode scheme as
 * the address watcher. beforeTextChanged records whether an edit inserts, deletes or replaces
 * everything and predicts the cursor in curIndex. afterTextChanged strips the spaces, regroups,
 * writes back only when the text changed and moves the cursor. The write-back re-enters as a
 * replacement that only adjusts curIndex.
 */
package com.realsil.sdk.support.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

public class HexTextWatcher implements TextWatcher {
    public EditText editText;

    public int curIndex;

    public int inputMode;

    /**
     * preCount is curIndex rounded down to a multiple of 3, so this is true when the cursor sits
     * just after a space, or at 0, and the text extends past it. Example: curIndex 3 with len 4
     * gives true, and curIndex 4 gives preCount 3, so false.
     */
    public final boolean shouldSkipSpace(int len) {
        int preCount = curIndex / 3 * 3;
        ZLogger.v(String.format(Locale.US, "pre, inputMode=%d, curIndex=%d,len=%d", inputMode, curIndex, preCount));
        return curIndex == preCount && len > preCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ZLogger.d("beforeTextChanged   CharSequence:(" + s + ");  start: (" + start + "); count: ("
                + count + "); after: (" + after + ")");
        if (s.length() == count && start == 0 && count != 0) { //paste
            inputMode = 2;
            curIndex = Math.min(curIndex, after);
            if (shouldSkipSpace(after)) {
                curIndex++;
                ZLogger.v("inputMode=" + inputMode + ", curIndex=" + curIndex);
            }
        } else {
            if (after == 0) {   //delete
                inputMode = 1;
                curIndex = start;
                if (shouldSkipSpace(s.length())) {
                    curIndex--;
                    ZLogger.v("inputMode=" + inputMode + ", curIndex=" + curIndex);
                }
            } else {    //insert
                inputMode = 0;
                curIndex = start + after;
                if (shouldSkipSpace(s.length())) {
                    curIndex++;
                    ZLogger.v("inputMode=" + inputMode + ", curIndex=" + curIndex);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ZLogger.v("onTextChanged   CharSequence:(" + s + ");  start: (" + start + "); before: ("
                + before + "); count: (" + count + "),curIndex=" + curIndex);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String curString = s.toString();
        String realString = curString.replace(" ", "");
        int length = realString.length();
        ZLogger.i(String.format(Locale.US,
                "afterTextChanged, curString=%s,realString=%s, inputMode=%d, curIndex=%d, length=%d",
                s.toString(), realString, inputMode, curIndex, length));
        StringBuilder builder = new StringBuilder();
        if (inputMode == 0) {
            // l is the number of whole pairs, and each pair is followed by a space, so even
            // lengths end in a space: "ABCD" becomes "AB CD ". Typing 'C' after "AB" gives "AB C",
            // and the re-entry moves the cursor from 3 to 4.
            int l = length / 2;
            if (l <= 0) {
                return;
            }
            for (int i = 0; i < l; i++) {
                int end = (i + 1) * 2;
                if (end > length) {
                    end = length;
                }
                builder.append(realString.substring((i) * 2, end));
                builder.append(" ");
            }
            if (length > l * 2) {
                builder.append(realString.substring(l * 2, length));
            }
        } else if (inputMode == 1) {
            int l = length / 2;
            // Fewer than two characters: the method returns before any write-back or cursor move.
            if (l <= 0) {
                builder.append(realString);
                return;
            } else {
                for (int i = 0; i < l; i++) {
                    int end = (i + 1) * 2;
                    if (end > length) {
                        end = length;
                    }
                    builder.append(realString.substring((i) * 2, end));
                    builder.append(" ");
                }
                if (length > l * 2) {
                    builder.append(realString.substring(l * 2, length));
                }
            }
        }

        // Only changed text is written back, which ends the recursion started by setText.
        if (builder.length() != 0 && !builder.toString().equals(curString)) {
            TextView tv = editText;
            if (tv != null) {
                tv.setText(builder);
            }
        }

        if (length != 0) {
            if (editText != null) {
                editText.setSelection(
                        curIndex
                );
            }
        }
    }

    /**
     * Unlike the address watcher, no length filter is set.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

}
