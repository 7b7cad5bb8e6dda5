/*
 * Static helpers built on Intents and the package and activity managers. They make a service
 * Intent explicit, list or check launcher apps, and check whether an activity, process or service
 * is running. They also open a URI and open a permission or app-details screen. No method keeps
 * state. Lookups go through PackageManager queries or ActivityManager listings, and the launch
 * helpers catch exceptions and log or print them instead of throwing.
 */
package com.realsil.sdk.support.utilities;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;
import java.util.List;

public final class IntentUtils {
    /**
     * Fixed component name of a vendor system app's startup-control screen.
     */
    public static final ComponentName startupManagerComponent = new ComponentName("com.huawei.systemmanager",
            "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");

    /**
     * Makes Service intent explicit.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // The check uses the app's targetSdkVersion, not the version of the running OS.
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            // Before API 21 (Lollipop), an implicit service Intent would be sufficient
            return implicitIntent;
        }

        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentServices(implicitIntent, 0);

        // Make sure only one match was found
        if (resInfo == null || resInfo.size() != 1) {
            return null;
        }

        // Get component info and create ComponentName
        ServiceInfo serviceInfo = resInfo.get(0).serviceInfo;
        String packageName = serviceInfo.packageName;
        String className = serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /**
     * get the package names of all launcher apps
     */
    public static List<String> getInstalledAppsPackageNameList(Context context) {
        // ACTION_MAIN with CATEGORY_LAUNCHER matches only launcher entries, so apps without one
        // are absent, and a package with two launcher activities appears twice in the result.
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(intent, 0);
        List<String> pkgPrjs = new ArrayList<String>();
        for (ResolveInfo resolveInfo : appList) {
            pkgPrjs.add(resolveInfo.activityInfo.applicationInfo.packageName);
        }
        return pkgPrjs;
    }


    /**
     * Opens the given uri with ACTION_VIEW.
     */
    public static void go2Market(Context context, String el) {
        // Parse or launch failures, such as no app handling the URI, are printed and swallowed, so
        // the caller gets no signal of failure.
        try {
            Uri uri = Uri.parse(el);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isActivityRunning(Context mContext, String className) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top activity of the most recent task is checked, and className must be fully
        // qualified, e.g. "com.example.MainActivity". Since API 21 the platform reports only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            ComponentName cname = tasks.get(0).topActivity;
            ZLogger.v(">>" + cname.getClassName());
            if (className.equals(cname.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this app is installed.
     */
    public static boolean isAppInstalled(Context context, String pkg) {
        // A null context or an empty package name short-circuits to false without querying.
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        boolean appInstalled = false;
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Only launcher activities are scanned, so an installed app with no launcher entry reports
        // false.
        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : pkgAppsList) {
            if (pkg.equals(info.activityInfo.applicationInfo.packageName)) {
                appInstalled = true;
                break;
            }
        }
        return appInstalled;
    }

    /**
     * Checks whether a process with the given name is running.
     */
    public static boolean isServiceRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am) {
            return false;
        }

        boolean isServiceRunning = false;
        // Matches whole process names exactly, e.g. "com.example.app:remote" for a component
        // running in a named process, not class names.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo ai : runningAppProcessInfoList) {
            ZLogger.v("processName=" + ai.processName);
            if (ai.processName.equals(processName)) {
                isServiceRunning = true;
            }
        }
        return isServiceRunning;
    }

    public static boolean isServiceRunning2(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am) {
            return false;
        }

        // At most 100 running services are examined; className must equal the service component's
        // fully qualified class name.
        int MAX_SIZE = 100;
        ArrayList<ActivityManager.RunningServiceInfo> runningServiceInfos
                = (ArrayList<ActivityManager.RunningServiceInfo>) am.getRunningServices(MAX_SIZE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
            ZLogger.v("runningServiceInfo.service.getClassName()=" + runningServiceInfo.service.getClassName());
            if (runningServiceInfo.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static void route2ReqPermission(Context ctx) {
        ZLogger.d(String.format("Build.MANUFACTURER=%s, BRAND=%s, MODEL=%s, BOOTLOADER=%s",
                Build.MANUFACTURER,
                Build.BRAND,
                Build.MODEL,
                Build.BOOTLOADER));
        Intent localIntent = new Intent();
        // An exact, case-sensitive match of Build.MANUFACTURER against the MANUFACTURER constant
        // selects the vendor's permission manager, passing this app's package as an extra. Any
        // other device gets the standard app-details settings screen.
        if (MANUFACTURER.HUAWEI.equals(Build.MANUFACTURER)) {
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.putExtra("packageName", ctx.getPackageName());
            localIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        } else {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.applications.InstalledAppDetails"));
            // The package: URI tells the details screen which app to show.
            localIntent.setData(Uri.parse("package:" + ctx.getPackageName()));
        }

        try {
            PackageManager packageManager = ctx.getPackageManager();
            // resolveActivity checks that the chosen component exists on this device; when it does
            // not, nothing is launched and only a warning is logged.
            if (packageManager.resolveActivity(localIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                ctx.startActivity(localIntent);
            } else {
                ZLogger.w("cannot resolve permission activity");
            }
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
    }

    /**
     * Holds manufacturer strings compared exactly against Build.MANUFACTURER.
     */
    public interface MANUFACTURER {
        String HUAWEI = "HUAWEI";
    }
}
