/*
 * Formats an EditText as colon-separated pairs (AA:BB:CC:DD:EE:FF) while the user types.
 * beforeTextChanged classifies each edit as insert (0), delete (1) or whole-text replacement (2)
 * and predicts the cursor position in curIndex. afterTextChanged strips the colons, rebuilds the
 * text for modes 0 and 1, writes it back when it differs and moves the cursor to curIndex. Writing
 * back re-enters the watcher as a mode 2 replacement, which leaves the text alone but may step
 * curIndex past a new colon. attachTo or setEditText must run first, because the callbacks use
 * editText.
 */
package com.realsil.sdk.support.text;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

public class BluetoothAddressTextWatcher implements TextWatcher {

    public EditText editText;

    /**
     * Cursor target set in beforeTextChanged and used by afterTextChanged. The re-entrant call
     * made by setText may change it before the outer afterTextChanged reads it again.
     */
    public int curIndex;
    public int maxLength;
    public int lastCursorIndex;
    public String lastText = "";

    public int selectionStart;
    public int selectionEnd;

    /**
     * 0 insert, 1 delete, 2 whole-text replacement; afterTextChanged only reformats modes 0 and 1.
     */
    public int inputMode;

    /**
     * Positions 3, 6, 9, 12 and 15 sit just after a colon ("AA:|BB"). This returns true when the
     * cursor is at one of them and the text is longer than that position, so the caller moves one
     * further. Example: curIndex 3 with len 4 gives true, and curIndex 4 gives false.
     */
    public final boolean shouldSkipSeparator(int len) {
        ZLogger.v("inputMode=" + inputMode + ", curIndex=" + curIndex);
        if (curIndex == 3) {
            return len > 3;
        } else if (curIndex == 6) {
            return len > 6;
        } else if (curIndex == 9) {
            return len > 9;
        } else if (curIndex == 12) {
            return len > 12;
        } else if (curIndex == 15) {
            return len > 15;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastCursorIndex = editText.getSelectionEnd();
        ZLogger.d(String.format(Locale.US, "beforeTextChanged: mLastCursorIndex=%d", lastCursorIndex));
        ZLogger.d("beforeTextChanged   CharSequence:(" + s + ");  start: (" + start + "); count: ("
                + count + "); after: (" + after + ")");

        // Whole text replaced, either by a paste over everything or by this watcher's own setText;
        // curIndex is capped at the new length.
        if (s.length() == count && start == 0 && count != 0) { //paste
            inputMode = 2;
            curIndex = Math.min(curIndex, after);
            if (shouldSkipSeparator(after)) {
                curIndex++;
                ZLogger.v("inputMode=" + inputMode + ", curIndex=" + curIndex);
            }
        } else {
            // Deletion puts the cursor where the removed text began, stepping back one when that
            // is just after a colon.
            if (after == 0) {   //delete
                inputMode = 1;
                curIndex = start;
                if (shouldSkipSeparator(s.length())) {
                    curIndex--;
                    ZLogger.v("inputMode=" + inputMode + ", curIndex=" + curIndex);
                }
            } else {    //insert
                inputMode = 0;
                // Insertion puts the cursor after the inserted characters.
                curIndex = start + after;
                if (shouldSkipSeparator(s.length())) {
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
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        String curString = s.toString();
        // Colons are removed so that length counts only the typed characters.
        String realString = curString.replace(":", "");
        int length = realString.length();
        ZLogger.i(String.format(Locale.US,
                "afterTextChanged, curString=%s,realString=%s,inputMode=%d, length=%d",
                s.toString(), realString, inputMode, length));
        StringBuilder builder = new StringBuilder();
        if (inputMode == 0) {
            // With a single character there is nothing to separate yet, and the cursor is left
            // where the editor put it.
            if (length < 2) {
                return;
            }
            // Example: the text "AA" with 'B' typed at 2 gives curIndex 3, which becomes "AA:B".
            // The setText re-entry moves curIndex to 4, so the cursor ends after B.
            builder.append(realString.substring(0, 2));
            builder.append(":");
            if (length < 4) {
                builder.append(realString.substring(2, length));
            } else if (length <= 6) {
                builder.append(realString.substring(2, 4));
                builder.append(":");
                builder.append(realString.substring(4, length));
            } else if (length <= 8) {
                builder.append(realString.substring(2, 4));
                builder.append(":");
                builder.append(realString.substring(4, 6));
                builder.append(":");
                builder.append(realString.substring(6, length));
            } else if (length <= 10) {
                builder.append(realString.substring(2, 4));
                builder.append(":");
                builder.append(realString.substring(4, 6));
                builder.append(":");
                builder.append(realString.substring(6, 8));
                builder.append(":");
                builder.append(realString.substring(8, length));
            } else {
                builder.append(realString.substring(2, 4));
                builder.append(":");
                builder.append(realString.substring(4, 6));
                builder.append(":");
                builder.append(realString.substring(6, 8));
                builder.append(":");
                builder.append(realString.substring(8, 10));
                builder.append(":");
                builder.append(realString.substring(10, length));
            }
        } else if (inputMode == 1) {
            // Deleting a colon brings it back: "AA:BB" minus ':' is "AABB", which is rebuilt as
            // "AA:BB" with the cursor at 2.
            if (length <= 2) {
                builder.append(realString);
            } else if (length <= 4) {
                builder.append(realString.substring(0, 2));
                builder.append(":");
                builder.append(realString.substring(2, length));
            } else if (length <= 6) {
                builder.append(realString.substring(0, 2));
                builder.append(":");
                builder.append(realString.substring(2, 4));
                builder.append(":");
                builder.append(realString.substring(4, length));
            } else if (length <= 8) {
                builder.append(realString.substring(0, 2));
                builder.append(":");
                builder.append(realString.substring(2, 4));
                builder.append(":");
                builder.append(realString.substring(4, 6));
                builder.append(":");
                builder.append(realString.substring(6, length));
            } else if (length <= 10) {
                builder.append(realString.substring(0, 2));
                builder.append(":");
                builder.append(realString.substring(2, 4));
                builder.append(":");
                builder.append(realString.substring(4, 6));
                builder.append(":");
                builder.append(realString.substring(6, 8));
                builder.append(":");
                builder.append(realString.substring(8, length));
            } else {
                builder.append(realString.substring(0, 2));
                builder.append(":");
                builder.append(realString.substring(2, 4));
                builder.append(":");
                builder.append(realString.substring(4, 6));
                builder.append(":");
                builder.append(realString.substring(6, 8));
                builder.append(":");
                builder.append(realString.substring(8, 10));
                builder.append(":");
                builder.append(realString.substring(10, length));
            }
        }

        // Writing only when the text changed ends the recursion, since the re-entrant pass finds
        // its text already formatted.
        if (builder.length() != 0 && !builder.toString().equals(curString)) {
            TextView tv = editText;
            if (tv != null) {
                tv.setText(builder);
            }
        }

        // Runs after any write-back, so the cursor lands on curIndex whatever position setText
        // left.
        if (length != 0) {
            if (editText != null) {
                editText.setSelection(
                        curIndex
                );
            }
        }
    }

    public void setEditText(EditText editText) {
        // 17 is 12 characters plus 5 colons, the length of AA:BB:CC:DD:EE:FF.
        attachTo(editText, 17);
    }

    public final void attachTo(EditText editText, int maxLength) {
        this.editText = editText;
        this.editText.addTextChangedListener(this);
        // setFilters replaces any filters already on the field. The limit counts colons as well as
        // typed characters.
        this.editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        this.maxLength = maxLength;
    }
}
