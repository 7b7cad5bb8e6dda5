/*
 * Keeps an EditText's text grouped in the 8-4-4-4-12 dash layout of a UUID while the user types or
 * deletes. beforeTextChanged sorts each edit into insert, delete or the watcher's own rewrite and
 * predicts where the cursor should land. afterTextChanged strips every dash, regroups the
 * characters, writes the result back through setText and moves the cursor. The selfEdit flag marks
 * that write-back so the nested callbacks it triggers are recognized. attach (or setEditText) must
 * run before the text changes, since both callbacks read editText first; characters are only
 * regrouped, never filtered.
 */
package com.realsil.sdk.support.text;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

public class UuidTextWatcher implements TextWatcher {

    /**
     * Kind of edit the last beforeTextChanged saw: 0 for insert or replace, 1 for pure deletion, 2
     * for the watcher's own whole-text rewrite; afterTextChanged switches on it.
     */
    public int inputMode;
    /**
     * Cursor position predicted by beforeTextChanged, already shifted over a dash when needed, and
     * applied by afterTextChanged capped to the text length.
     */
    public int cursorIndex;
    public int lastCursorIndex;
    public int selectionStart;
    public int selectionEnd;
    /**
     * Length given to the LengthFilter by attach; 36 fits 32 characters plus 4 dashes.
     */
    public int maxLength;
    public EditText editText;

    public String text = "";

    /**
     * True only while afterTextChanged's own setText runs; the try/finally clears it even if
     * setText throws.
     */
    private boolean selfEdit;

    /**
     * Checks whether the cursor sits right after a separator position while the text extends beyond it.
     */
    public final boolean isAtSeparator(int length) {
        ZLogger.v("inputMode=" + inputMode + ", curIndex=" + cursorIndex);
        // Positions 9, 14, 19 and 24 are one past the dashes at 8, 13, 18 and 23, and each counts
        // only when the text reaches beyond it: cursor 9 with length 9 gives false, with length 10
        // gives true.
        if (cursorIndex == 9 && length > 9) {
            return true;
        } else if (cursorIndex == 14 && length > 14) {
            return true;
        } else if (cursorIndex == 19 && length > 19) {
            return true;
        } else {
            return cursorIndex == 24 && length > 24;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Read before the change is applied, so this is the cursor in the old text.
        lastCursorIndex = editText.getSelectionEnd();
        ZLogger.d(String.format(Locale.US, "beforeTextChanged: mLastCursorIndex=%d", lastCursorIndex));
        ZLogger.d("beforeTextChanged   CharSequence:(" + s + ");  start: (" + start + "); count: (" + count + "); after: (" + after + ")");

        // The whole text was replaced (start 0, count equal to the old length) by the setText in
        // afterTextChanged re-entering here. Mode 2 leaves the text alone and only
        // nudges the cursor past a dash. Example: typing a ninth digit after "00112233" sets
        // cursorIndex to 9. The reformatted "00112233-4" (10 chars) comes back through here and
        // bumps it to 10, just past the new digit.
        if (selfEdit && s.length() == count && start == 0 && count != 0) {
            inputMode = 2;
            if (isAtSeparator(after)) {
                cursorIndex += 1;
                ZLogger.v("inputMode=" + inputMode + ", curIndex=" + cursorIndex);
            }
        } else if (after == 0) {
            inputMode = 1;
            cursorIndex = start;
            if (isAtSeparator(s.length())) {
                cursorIndex -= 1;
                ZLogger.v("inputMode=" + inputMode + ", curIndex=" + cursorIndex);
            }
        } else {
            inputMode = 0;
            cursorIndex = start + after;
            if (isAtSeparator(s.length())) {
                cursorIndex += 1;
                ZLogger.v("inputMode=" + inputMode + ", curIndex=" + cursorIndex);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ZLogger.v("onTextChanged   CharSequence:(" + s + ");  start: (" + start + "); before: (" + before + "); count: (" + count + ")," + "curIndex=" + cursorIndex);
    }

    @Override
    public void afterTextChanged(Editable s) {

        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();

        String curStr = s.toString();
        // Both user-typed and watcher-inserted dashes are discarded here before regrouping, so
        // only the character count decides where dashes go.
        String realStr = curStr.replace("-", "");
        int length = realStr.length();

        Locale locale = Locale.US;
        ZLogger.i(String.format(locale, "afterTextChanged, curString=%s,realString=%s,inputMode=%d, length=%d", curStr, realStr, inputMode, length));

        StringBuilder sb = new StringBuilder();

        switch (inputMode) {
            case 0:
                // insert:00112233-4455-6677-8899-aabbccddeeff
                if (length >= 8) {
                    sb.append(realStr.substring(0, 8));
                    sb.append("-");
                    // A count of exactly 8 yields a trailing dash: "00112233" becomes "00112233-"
                    // and the nested pass leaves the cursor at 8, before it; counts of 12, 16 and
                    // 20 likewise end in a dash in this mode.
                    if (length < 12) {
                        sb.append(realStr.substring(8, length));
                    } else if (length <= 16) {
                        sb.append(realStr.substring(8, 12));
                        sb.append("-");
                        sb.append(realStr.substring(12, length));
                    } else if (length <= 20) {
                        sb.append(realStr.substring(8, 12));
                        sb.append("-");
                        sb.append(realStr.substring(12, 16));
                        sb.append("-");
                        sb.append(realStr.substring(16, length));
                    } else {
                        sb.append(realStr.substring(8, 12));
                        sb.append("-");
                        sb.append(realStr.substring(12, 16));
                        sb.append("-");
                        sb.append(realStr.substring(16, 20));
                        sb.append("-");
                        sb.append(realStr.substring(20, length));
                    }
                } else {
                    // Fewer than 8 characters: no rewrite and, through this return, no cursor
                    // placement either.
                    return;
                }
                break;
            // Deletion uses inclusive bounds, so no trailing dash appears: 12 characters give
            // "00112233-4455". Deleting only a dash puts it back, since the characters regroup the
            // same way and setText restores it.
            case 1:
                // delete:
                if (length <= 8) {
                    //00112233
                    sb.append(realStr);
                } else if (length <= 12) {
                    //00112233-4455
                    sb.append(realStr.substring(0, 8));
                    sb.append("-");
                    sb.append(realStr.substring(8, length));
                } else if (length <= 16) {
                    //00112233-4455-6677
                    sb.append(realStr.substring(0, 8));
                    sb.append("-");
                    sb.append(realStr.substring(8, 12));
                    sb.append("-");
                    sb.append(realStr.substring(12, length));
                } else if (length <= 20) {
                    //00112233-4455-6677-8899
                    sb.append(realStr.substring(0, 8));
                    sb.append("-");
                    sb.append(realStr.substring(8, 12));
                    sb.append("-");
                    sb.append(realStr.substring(12, 16));
                    sb.append("-");
                    sb.append(realStr.substring(16, length));
                } else {
                    // Both branches place all four dashes, with every character after the 20th
                    // forming the last group.
                    if (length <= 32) {
                        //00112233-4455-6677-8899-aabbccddeeff
                        sb.append(realStr.substring(0, 8));
                        sb.append("-");
                        sb.append(realStr.substring(8, 12));
                        sb.append("-");
                        sb.append(realStr.substring(12, 16));
                        sb.append("-");
                        sb.append(realStr.substring(16, 20));
                        sb.append("-");
                        sb.append(realStr.substring(20, length));
                    } else {
                        sb.append(realStr.substring(0, 8));
                        sb.append("-");
                        sb.append(realStr.substring(8, 12));
                        sb.append("-");
                        sb.append(realStr.substring(12, 16));
                        sb.append("-");
                        sb.append(realStr.substring(16, 20));
                        sb.append("-");
                        sb.append(realStr.substring(20, length));
                    }
                }
                break;
            // The watcher's own rewrite builds nothing, so the check below skips setText and the
            // nested pass only places the cursor.
            case 2:
            default:
                break;
        }

        // Writing only when the text differs ends the recursion: setText re-enters this watcher,
        // and the nested pass either finds the text already grouped or is in mode 2 and builds
        // nothing.
        if (sb.length() != 0 && !sb.toString().equals(curStr)) {

            if (editText != null) {
                selfEdit = true;
                try {
                    editText.setText(sb);
                } finally {
                    selfEdit = false;
                }
            }
        }
        // length counts only non-dash characters, so text holding nothing or only dashes leaves
        // the cursor where it is.
        if (length == 0) {
            return;
        }
        if (editText != null) {
            // Capped to the current length so the predicted index never points past the end of the
            // text.
            editText.setSelection(Math.min(cursorIndex, editText.length()));
        }
    }

    public void setEditText(EditText editText) {
        // Uses 36, the length of a full dashed UUID string.
        attach(editText, 36);
    }

    public final void attach(EditText editText, int length) {
        this.editText = editText;
        this.editText.addTextChangedListener(this);
        // setFilters replaces the view's whole filter array, so filters set on it earlier are
        // dropped.
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        this.maxLength = length;
    }
}
