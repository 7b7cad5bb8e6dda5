/*
 * Checks how CodeUtils reads six-digit result codes: success depends on the third digit, and the
 * error text depends on category and detail, falling back to the generic network text followed by
 * the code.
 */
package com.pridalia.smart.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pridalia.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Six-digit result codes, third digit = category, last three = detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeUtilsTest {

    @Test
    public void thirdDigitZeroIsSuccess() {
        // 200000 is six digits with third digit 0, so it is a success; 201005 has third digit 1;
        // 200 is not six digits, so it is not a success.
        assertTrue(CodeUtils.isSuccess(200000));
        assertFalse(CodeUtils.isSuccess(201005));
        assertFalse(CodeUtils.isSuccess(200));
    }

    @Test
    public void errorMessageFollowsCategoryAndDetail() {
        Context context = RuntimeEnvironment.getApplication();
        // 201005 is category 1, detail 005, which gives the password text; 203004 is category 3,
        // detail 004, which gives the account-not-activated text.
        assertEquals(context.getString(R.string.error_client_psw), CodeUtils.getErrorMessage(201005, context));
        assertEquals(context.getString(R.string.account_not_activated), CodeUtils.getErrorMessage(203004, context));
        // 202999 is category 2 and yields the service error text.
        assertEquals(context.getString(R.string.error_service), CodeUtils.getErrorMessage(202999, context));
        // an unlisted detail and a code that is not six digits keep the generic text with the code
        assertEquals(context.getString(R.string.net_error) + " 201002", CodeUtils.getErrorMessage(201002, context));
        assertEquals(context.getString(R.string.net_error) + " 500", CodeUtils.getErrorMessage(500, context));
    }
}
