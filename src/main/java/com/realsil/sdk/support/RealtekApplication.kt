/*
 * Tracks whether any activity of the process is started, keeps a process-wide application context,
 * and puts a logging crash handler in front of the earlier one. onCreate stores the context in the
 * companion, logs getDeviceInfo, installs the handler and registers the lifecycle callbacks. Those
 * callbacks count started activities and flip the companion foreground flag. onEnterForeground and
 * onEnterBackground fire only when that flag changes, so subclasses get one call per transition.
 * The flag and context live in the companion, so every caller in the process reads the same
 * values.
 */
package com.realsil.sdk.support

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import com.realsil.sdk.core.logger.ZLogger
import java.io.File
import java.util.Arrays
import java.util.Locale

open class RealtekApplication : Application() {
    /**
     * Number of activities between onActivityStarted and onActivityStopped; going from 0 to 1
     * means foreground and going back to 0 means background.
     */
    private var activityCount = 0

    private val activityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // ignore
        }

        override fun onActivityStarted(activity: Activity) {
            // Example: A starts (count 1, onEnterForeground runs), B starts (count 2, no call), A
            // stops (count 1, still foreground). The else branch runs only if the count is not
            // above zero after the increment.
            activityCount++

            if (activityCount > 0) {
                if (!isForeground) {
                    onEnterForeground()
                }
                foreground = true
            } else {
                if (isForeground) {
                    onEnterBackground()
                }
                foreground = false
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // ignore
        }

        override fun onActivityPaused(activity: Activity) {
            // ignore
        }

        override fun onActivityStopped(activity: Activity) {
            // Continuing the example: B stops, the count drops to 0 and onEnterBackground runs
            // once. The check on the old flag keeps further stops from calling it again.
            activityCount--
            if (activityCount > 0) {
                if (!isForeground) {
                    onEnterForeground()
                }
                foreground = true
            } else {
                if (isForeground) {
                    onEnterBackground()
                }
                foreground = false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            // ignore
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * Reads the same companion flag as the isForeground property.
     */
    fun isForeground(): Boolean = foreground

    /**
     * Called when app enter foreground
     */
    open fun onEnterForeground() {
        ZLogger.v("onEnterForeground")
    }

    /**
     * Called when app enter background
     */
    open fun onEnterBackground() {
        ZLogger.v("onEnterBackground")
    }

    override fun onCreate() {
        super.onCreate()
        // Stored in the companion so getRealtekApplicationContext can return it without an
        // instance; it stays null until this line runs.
        appContext = applicationContext
        ZLogger.d(true, getDeviceInfo())
        // The exception and device info are logged here, then passed on to the handler that was
        // installed before this one.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            e.printStackTrace()
            ZLogger.w("UncaughtException: $e")
            ZLogger.d(true, getDeviceInfo())
            // When no handler existed before, nothing further runs after the logging.
            previousHandler?.uncaughtException(t, e)
        }

        // The same callbacks object is unregistered in onTerminate.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onTerminate() {
        super.onTerminate()
        ZLogger.d("onTerminate")

        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onLowMemory() {
        // should be invoked only when the background processes have already been cleared and the foreground apps are still low on memory
        ZLogger.v("onLowMemory")
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        ZLogger.d("onTrimMemory, level=$level")
        super.onTrimMemory(level)
    }

    fun getDeviceInfo(): String {
        val appInfo = applicationInfo

        val sb = StringBuilder()

        sb.append("{")

        // Locale.US keeps the %d digits in ASCII whatever the device locale is.
        sb.append(String.format(
            Locale.US,
            "\n\tSDK_INT: %d" +
                    "\n\tDevice name: %s" +
                    "\n\tAndroid Version:%s" +
                    "\n\tManufacture: %s" +
                    "\n\tModel: %s ",
            Build.VERSION.SDK_INT,
            Build.DEVICE,
            Build.VERSION.RELEASE,
            Build.MANUFACTURER,
            Build.MODEL
        ))

        sb.append(
            "\n\tsupportedABIS: " + Arrays.toString(Build.SUPPORTED_ABIS)
        )
        val nativeLibDir = appInfo.nativeLibraryDir
        sb.append("\n\tnativeLibraryDir=$nativeLibDir")
        // listFiles returns null when the directory is missing or unreadable, and then only the
        // path is logged.
        val files = File(nativeLibDir).listFiles()
        if (files != null) {
            for (f in files) {
                sb.append("\n\t\t" + f.name)
            }
        }

        sb.append("\n\tpermission=" + appInfo.permission)

        // Process.myProcessName exists only from API 33, so older devices get no process line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val myPid = Process.myPid()
            val myName: String = Process.myProcessName()
            sb.append("\n\tprocess=(${myPid})/$myName")
        }

        sb.append("\n}")

        return sb.toString()
    }

    companion object {
        private var appContext: Context? = null

        private var foreground: Boolean = false

        /**
         * Returns the name of the running process with the given pid, or an empty string when the
         * list is null or no entry matches.
         */
        fun getProcessName(cxt: Context, pid: Int): String {
            val am = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningApps: List<ActivityManager.RunningAppProcessInfo> =
                am.runningAppProcesses ?: return ""
            for (procInfo in runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName
                }
            }
            return ""
        }

        fun getRealtekApplicationContext(): Context? = appContext

        val isForeground: Boolean
            /**
             * Check is the app in foreground
             */
            get() = foreground
    }
}
