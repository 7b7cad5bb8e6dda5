/*
 * Robolectric test of the rename popup, shown prefilled with "Buds". confirmWith types a name,
 * clicks confirm and returns the toast text that click produced, or null when none appeared. The
 * listener stores an accepted name in confirmed, so a null there together with a still-showing
 * popup means the name was refused.
 */
package com.pridalia.smart.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.jieli.component.utils.ToastUtil;
import com.pridalia.smart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The rename popup refuses an empty, an unchanged and a too long (over 20 bytes) name, each
 * with its toast and staying open, and hands a valid name on and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNamePopTest {

    private EditNamePop pop;
    private EditText etName;
    /**
     * One-element array so that the anonymous listener can store the confirmed name for the test
     * to read.
     */
    private final String[] confirmed = new String[1];

    @Before
    public void setUp() {
        // As MyApplication.onCreate does.
        ToastUtil.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        pop = new EditNamePop(host);
        // The prefilled name is also the one the unchanged-name check compares against, as the
        // "Buds" case in the test shows.
        pop.setContent("Buds");
        pop.setOnSelectListener(new EditNamePop.SelectListener() {
            @Override
            public void onConfirm(String name) {
                confirmed[0] = name;
            }

            @Override
            public void onCancel() {
            }
        });
        pop.show();
        etName = pop.findViewById(R.id.et_name);
    }

    private String confirmWith(String text) {
        // Resetting first means a null result shows that this click made no toast, rather than
        // reading one left over from an earlier click.
        ShadowToast.reset();
        etName.setText(text);
        pop.findViewById(R.id.tv_confirm).performClick();
        // Idle so a posted toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Expected toast texts come from resources, so the assertions follow the app's current
     * strings.
     */
    private String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    @Test
    public void refusesEmptySameAndTooLongNamesThenHandsOnAValidOne() {
        assertEquals("the current name is prefilled", "Buds", etName.getText().toString());

        assertEquals(text(R.string.tip_empty_device_name), confirmWith(""));
        assertEquals(text(R.string.tip_same_device_name), confirmWith("Buds"));
        // 21 ASCII characters are 21 bytes in any charset.
        assertEquals(text(R.string.tip_name_to_long), confirmWith("abcdefghijklmnopqrstu"));
        assertNull(confirmed[0]);
        assertTrue(pop.isShowing());

        // 20 bytes is still allowed.
        assertNull(confirmWith("abcdefghijklmnopqrst"));
        // The 20-byte name is accepted while the 21-byte one was refused, so the limit is
        // inclusive at 20.
        assertEquals("abcdefghijklmnopqrst", confirmed[0]);
        assertFalse(pop.isShowing());
    }
}
