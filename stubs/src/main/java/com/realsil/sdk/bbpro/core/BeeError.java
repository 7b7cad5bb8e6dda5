// Stand-in for the Realtek BeePro SDK class BeeError (not served by any registry): the result of
// every request; code 0 means the request was handed to the device.
package com.realsil.sdk.bbpro.core;

import java.util.Locale;

public class BeeError {
    public static final int SUCCESS = 0;
    public static final int NOT_CONNECTED = 0x10;
    public static final int BUSY = 0x11;
    public static final int INVALID_PARAMETERS = 0x30;

    public final int code;
    public final String message;

    public BeeError(int code) {
        this.code = code;
        this.message = describe(code);
    }

    private static String describe(int code) {
        switch (code) {
            case SUCCESS:
                return "success";
            case NOT_CONNECTED:
                return "device not connected";
            case BUSY:
                return "a task of this kind is already queued";
            case INVALID_PARAMETERS:
                return "invalid parameters";
            default:
                return String.format(Locale.US, "error 0x%02X", code);
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "BeeError{code=0x%02X, %s}", code, message);
    }
}
