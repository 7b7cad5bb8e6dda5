/*
 * Interprets six-digit server result codes: the third digit marks success (0) or an error
 * category, and the last three digits pick a detail within categories 1 and 3. isSuccess and
 * checkCode only read the third digit and log the outcome. getErrorMessage turns a code into a
 * localized string from the app resources, so it needs a Context. A code that is not six
 * characters long counts as a failure and gets the generic network-error text with the code
 * appended.
 */
package com.pridalia.smart.net;

import android.content.Context;

import com.pridalia.smart.R;
import com.pridalia.smart.log.LogUtils;

public class CodeUtils {

    /**
     * Only logs whether the code counts as success and returns nothing, so callers still need
     * isSuccess to branch.
     */
    public static void checkCode(int code) {
        boolean isSuccess = isSuccess(code);
        LogUtils.i("checkCode : " + code + " , isSuccess : " + isSuccess);
    }

    // A six-digit code is a success when its third digit is 0
    public static boolean isSuccess(int code) {
        boolean isSuccess = false;
        // Length is measured on the decimal string, so the minus sign of a negative value counts
        // as one of the six characters. For example, 200000 has third digit 0 and succeeds, while
        // 20000 has length 5 and fails.
        int length = String.valueOf(code).length();
        if (length == 6) {
            String thirdDigitString = String.valueOf(code).charAt(2) + "";
            int thirdDigit = Integer.parseInt(thirdDigitString);
            LogUtils.i("thirdDigit value: " + thirdDigit);
            if (thirdDigit == 0) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    // Third digit selects the error category, the last three digits the detail
    public static String getErrorMessage(int code, Context context) {
        // This fallback text is kept for codes that are not six characters long, for category 0,
        // for categories 6 to 9, and for detail numbers that no branch matches, such as 101002.
        String resultString = context.getString(R.string.net_error) + " " + code;
        int length = String.valueOf(code).length();
        if (length == 6) {
            String thirdDigitString = String.valueOf(code).charAt(2) + "";
            int thirdDigit = Integer.parseInt(thirdDigitString);
            // The last three characters become the detail number with leading zeros dropped, so
            // 101005 gives category 1, detail 5 and the password error string.
            String type = String.valueOf(code).substring(3, length);
            int typeDetail = Integer.parseInt(type);
            LogUtils.i("thirdDigit value: " + thirdDigit + " , type : " + type + " , typeDetail : " + typeDetail);
            switch (thirdDigit) {
                // A success code keeps the generic fallback text.
                case 0:
                    break;
                case 1:
                    if (typeDetail == 1) {
                        resultString = context.getString(R.string.error_client_invalid_parameter);
                    } else if (typeDetail == 4) {
                        resultString = context.getString(R.string.error_client_invalid_user);
                    } else if (typeDetail == 5) {
                        resultString = context.getString(R.string.error_client_psw);
                    } else if (typeDetail == 6) {
                        resultString = context.getString(R.string.error_client_verification);
                    } else if (typeDetail == 7) {
                        resultString = context.getString(R.string.error_client_verification_expired);
                    } else if (typeDetail == 8) {
                        resultString = context.getString(R.string.error_client_high_frequency);
                    }
                    break;
                // Categories 2, 4 and 5 ignore the detail number and map to one message each.
                case 2:
                    resultString = context.getString(R.string.error_service);
                    break;
                case 3:
                    if (typeDetail == 1) {
                        resultString = context.getString(R.string.the_user_already_exists);
                    } else if (typeDetail == 2) {
                        resultString = context.getString(R.string.user_is_locked);
                    } else if (typeDetail == 3) {
                        resultString = context.getString(R.string.user_disabled);
                    } else if (typeDetail == 4) {
                        resultString = context.getString(R.string.account_not_activated);
                    } else if (typeDetail == 5) {
                        resultString = context.getString(R.string.insufficient_user_permissions);
                    } else if (typeDetail == 6) {
                        resultString = context.getString(R.string.mailbox_already_exists);
                    } else if (typeDetail == 7) {
                        resultString = context.getString(R.string.the_mobile_number_already_exists);
                    } else if (typeDetail == 8) {
                        resultString = context.getString(R.string.user_logout_failure);
                    } else if (typeDetail == 9) {
                        resultString = context.getString(R.string.feedback_type_does_not_exist);
                    } else if (typeDetail == 10) {
                        resultString = context.getString(R.string.no_language_to_text_information_found_for_the_user);
                    } else if (typeDetail == 11) {
                        resultString = context.getString(R.string.description_failed_to_add_content_from_voice_to_text);
                    }
                    break;
                case 4:
                    resultString = context.getString(R.string.error_data);
                    break;
                case 5:
                    resultString = context.getString(R.string.error_system);
                    break;
                default:
                    break;
            }
        }
        LogUtils.i("getErrorMessage : " + code + " , result : " + resultString);
        return resultString;
    }
}
