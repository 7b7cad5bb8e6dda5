/*
 * Two static helpers: one checks whether this app's package belongs to a foreground process, the
 * other compares dotted version strings numerically.
 */
package com.pridalia.smart.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {
    /**
     * Returns true only when a process with foreground importance lists this package; a null
     * ActivityManager or process list gives false.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] activeProcesses = appProcess.pkgList;
                    for (String activeProcess : activeProcesses) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Compares the first three numeric parts; fewer parts throw ArrayIndexOutOfBoundsException,
     * non-numeric parts throw NumberFormatException, and extra parts are ignored. For "1.10.0"
     * versus "1.9.3" the majors match and 10 > 9, so the result is positive.
     */
    public static int compareVersions(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");

        // 获取每个部分的数字部分
        int major1 = Integer.parseInt(parts1[0]);
        int minor1 = Integer.parseInt(parts1[1]);
        int patch1 = Integer.parseInt(parts1[2]);

        int major2 = Integer.parseInt(parts2[0]);
        int minor2 = Integer.parseInt(parts2[1]);
        int patch2 = Integer.parseInt(parts2[2]);

        // 比较每个部分的数字
        if (major1 != major2) {
            return Integer.compare(major1, major2);
        } else if (minor1 != minor2) {
            return Integer.compare(minor1, minor2);
        } else {
            return Integer.compare(patch1, patch2);
        }
    }


}
