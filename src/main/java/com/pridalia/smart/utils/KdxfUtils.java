package com.pridalia.smart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KdxfUtils {
    /**
     * The current time with milliseconds, for speech logs, e.g. "2025-03-05 09:07:02.345".
     */
    public static String getCurrentTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
