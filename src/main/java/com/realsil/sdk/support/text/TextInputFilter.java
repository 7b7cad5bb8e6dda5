/*
 * InputFilter that removes characters outside allowedChars from each typed or pasted chunk before
 * it reaches the field. An empty allowed set lets everything through.
 */
package com.realsil.sdk.support.text;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

public class TextInputFilter implements InputFilter {

    public static final String LETTER_AND_DIGIT = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public String allowedChars;

    public TextInputFilter(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    /**
     * A null or empty array accepts every character.
     */
    public static boolean containsChar(char[] chars, char c) {
        if (chars == null || chars.length <= 0) {
            return true;
        }
        for (int i = chars.length - 1; i >= 0; i--) {
            if (chars[i] == c) {
                return true;
            }
        }
        return false;
    }

    public char[] getAllowedChars() {
        return allowedChars.toCharArray();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        ZLogger.v(String.format(Locale.US, "source=%s,start=%d,end=%d,dstart=%d,dend=%d", source, start, end, dstart, dend));
        char[] allowedChars = getAllowedChars();
        // Returning null tells the framework to keep the source unchanged.
        if (TextUtils.isEmpty(source)) {
            ZLogger.d("filter: empty");
            return null;
        }

        // Skips the leading run of allowed characters so the backward pass can stop where it ends.
        int firstAvailable = start;

        while (firstAvailable < end) {
            char currentChar = source.charAt(firstAvailable);
            if (containsChar(allowedChars, currentChar)) {
                ++firstAvailable;
            } else {
                break;
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(source, start, end);
        int src = firstAvailable - start;
        int dest1 = end - start - 1;

        // Walks backwards so a deletion never shifts characters that are still unchecked. Example
        // with start 0: "a-b" keeps 'b', then deletes '-', giving "ab".
        for (int i = dest1; i >= src; --i) {
            char currentChar = source.charAt(i);
            if (!containsChar(allowedChars, currentChar)) {
                builder.delete(i, i + 1);
            }
        }
        // A copy is returned even when nothing was removed.
        return builder;
    }
}
