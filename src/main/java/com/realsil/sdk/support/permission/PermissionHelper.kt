/*
 * Each state check asks a system service and returns false when that service is unavailable. Each
 * settings shortcut builds an intent and passes it to start. start turns a missing or refused
 * target into a logged false rather than an exception. Only the battery request uses
 * startActivityForResult, so its result comes back to the activity under the given request code.
 * The other shortcuts pass -1 and start plainly.
 */
package com.realsil.sdk.support.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.location.LocationManagerCompat
import com.realsil.sdk.core.logger.ZLogger
import java.util.Locale

/**
 * State checks and settings shortcuts for the permission screen: battery-optimisation whitelist,
 * location service, notifications, and the vendor's background/auto-start manager.
 */
object PermissionHelper {

    /** Vendor auto-start managers, by lower-case manufacturer. */
    private val VENDOR_COMPONENTS = mapOf(
        "huawei" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        "honor" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        "xiaomi" to ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        "oppo" to ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        "vivo" to ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        "samsung" to ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")
    )

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // A missing PowerManager counts as not whitelisted.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return false
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun isLocServiceEnable(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager?
            ?: return false
        return LocationManagerCompat.isLocationEnabled(lm)
    }

    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Lint flags direct whitelist requests as BatteryLife. The warning is suppressed because this
     * request is made on purpose.
     */
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // The package: URI names this app as the one asking for the exemption.
        intent.data = Uri.parse("package:" + activity.packageName)
        start(activity, intent, requestCode)
    }

    /**
     * Opens the manufacturer's auto-start manager when the phone has one, else the app's details
     * screen, where background use can be allowed.
     */
    fun goVendorSettings(activity: Activity) {
        // The manufacturer is lower-cased with Locale.US so that, for example, "Xiaomi" matches
        // "xiaomi" whatever the device locale.
        val component = VENDOR_COMPONENTS[Build.MANUFACTURER.lowercase(Locale.US)]
        if (component != null) {
            val intent = Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the vendor screen is missing or refuses to start, start returns false and the
            // code falls through to the app details screen.
            if (start(activity, intent, -1)) {
                return
            }
        }
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        details.data = Uri.parse("package:" + activity.packageName)
        start(activity, details, -1)
    }

    fun openLocation(activity: Activity) {
        start(activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), -1)
    }

    fun openPush(activity: Activity) {
        // The per-app notification settings action exists from Android O onward. Earlier versions
        // get the app details screen instead.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + activity.packageName))
        }
        start(activity, intent, -1)
    }

    /** Returns false (and logs) when no activity takes the intent. */
    private fun start(activity: Activity, intent: Intent, requestCode: Int): Boolean {
        return try {
            // Any code of 0 or more starts the activity for a result. Every caller except the
            // battery request passes -1.
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
            true
        } catch (e: Exception) {
            ZLogger.w(e.toString())
            false
        }
    }
}
