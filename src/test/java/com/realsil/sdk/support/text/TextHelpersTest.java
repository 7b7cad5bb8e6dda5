/*
 * Checks the text watchers and input filter on plain EditText fields, feeding text as a user
 * would: type inserts one character at a time at the cursor so the attached watcher reacts after
 * each keystroke, and replaceAll swaps the whole content in a single edit.
 */
package com.realsil.sdk.support.text;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address and hex watchers group digits as typed and take a replaced selection; the input
 * filter drops other chars.
 */
@RunWith(RobolectricTestRunner.class)
public class TextHelpersTest {

    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    /** Select all, then type or paste over the selection. */
    private static void replaceAll(EditText field, String text) {
        field.selectAll();
        field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), text);
    }

    @Test
    public void watchersGroupTypedDigitsAndFilterDropsOthers() {
        EditText address = new EditText(RuntimeEnvironment.getApplication());
        new BluetoothAddressTextWatcher().setEditText(address);
        // A colon follows every second character, so twelve characters fill the field at 6 × 2 + 5
        // = 17 and the two characters typed next are dropped.
        type(address, "AABBCC");
        assertEquals("AA:BB:CC", address.getText().toString());
        type(address, "DDEEFF");
        assertEquals("AA:BB:CC:DD:EE:FF", address.getText().toString());
        type(address, "00");
        assertEquals("17 characters at most", "AA:BB:CC:DD:EE:FF", address.getText().toString());

        EditText hex = new EditText(RuntimeEnvironment.getApplication());
        new HexTextWatcher().setEditText(hex);
        type(hex, "0A1B2");
        // The hex watcher groups pairs with a space and leaves a trailing odd digit alone.
        assertEquals("0A 1B 2", hex.getText().toString());

        EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.setFilters(new InputFilter[]{new TextInputFilter(TextInputFilter.LETTER_AND_DIGIT)});
        // setText passes through the filter, which keeps only letters and digits and removes the
        // hyphen, underscore and space.
        name.setText("a-b_c 1");
        assertEquals("abc1", name.getText().toString());
    }

    @Test
    public void replacingAllOfAFilledFieldWithOneDigitKeepsThatDigit() {
        EditText address = new EditText(RuntimeEnvironment.getApplication());
        new BluetoothAddressTextWatcher().setEditText(address);
        type(address, "AABBCCDDEEFF");
        replaceAll(address, "1");
        // Replacing a full, grouped field with one digit must leave just that digit, with no
        // separator added and the digit not lost.
        assertEquals("1", address.getText().toString());

        EditText hex = new EditText(RuntimeEnvironment.getApplication());
        new HexTextWatcher().setEditText(hex);
        type(hex, "0A1B2C");
        replaceAll(hex, "1");
        assertEquals("1", hex.getText().toString());
    }
}
