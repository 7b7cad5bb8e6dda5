/*
 * Checks whether a millisecond timestamp falls on the current calendar day in the default time
 * zone.
 */
package com.pridalia.smart.utils;

import java.util.Calendar;

public class TimeUtils {

    // 判断当前毫秒值与之前毫秒值是否是在同一天
    public static boolean isToday(long beforeTimestamp) {
        // Year, month and day must all match, so a timestamp from 23:59 yesterday gives false.
        Calendar currentCalendar = Calendar.getInstance();
        Calendar previousCalendar = Calendar.getInstance();

        // 设置当前日期的毫秒值
        currentCalendar.setTimeInMillis(System.currentTimeMillis());

        // 设置之前日期的毫秒值
        previousCalendar.setTimeInMillis(beforeTimestamp);

        // 检查日期部分
        return currentCalendar.get(Calendar.YEAR) == previousCalendar.get(Calendar.YEAR) &&
                currentCalendar.get(Calendar.MONTH) == previousCalendar.get(Calendar.MONTH) &&
                currentCalendar.get(Calendar.DAY_OF_MONTH) == previousCalendar.get(Calendar.DAY_OF_MONTH);
    }
}
