package com.realsil.sdk.support.text;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J53: the address and hex watchers group digits as typed; the input filter drops other chars. */
@RunWith(RobolectricTestRunner.class)
public class TextHelpersTest {

    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    @Test
    public void watchersGroupTypedDigitsAndFilterDropsOthers() {
        EditText address = new EditText(RuntimeEnvironment.getApplication());
        new BluetoothAddressTextWatcher().setEditText(address);
        type(address, "AABBCC");
        assertEquals("AA:BB:CC", address.getText().toString());
        type(address, "DDEEFF");
        assertEquals("AA:BB:CC:DD:EE:FF", address.getText().toString());
        type(address, "00");
        assertEquals("17 characters at most", "AA:BB:CC:DD:EE:FF", address.getText().toString());

        EditText hex = new EditText(RuntimeEnvironment.getApplication());
        new HexTextWatcher().setEditText(hex);
        type(hex, "0A1B2");
        assertEquals("0A 1B 2", hex.getText().toString());

        EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.setFilters(new InputFilter[]{new TextInputFilter(TextInputFilter.LETTER_AND_DIGIT)});
        name.setText("a-b_c 1");
        assertEquals("abc1", name.getText().toString());
    }
}
