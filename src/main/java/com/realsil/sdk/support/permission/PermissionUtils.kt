/*
 * Gathers static helpers that check and request Android runtime permissions, with storage handled
 * along two paths split at Android 11 (API R). checkStoragePermission and requestStoragePermission
 * always pick the same path. On R and later they use the all-files-access app op and the system
 * settings screen; below R they use the READ_EXTERNAL_STORAGE runtime permission and its dialog.
 * For other groups, getRequestPermissions builds a list from flags and filterPermissions drops
 * what is already granted. verifyPermissions and shouldShowRequestPermissionRationale judge the
 * outcome, and the two request codes tell the caller which result callback belongs to which
 * request.
 */
package com.realsil.sdk.support.permission

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.realsil.sdk.core.logger.ZLogger

class PermissionUtils {
    val isMarshmallow: Boolean
        get() = true

    companion object {
        const val NOT_APPLICABLE = "N/A"
        /**
         * App-op name passed to AppOpsManager when checking all-files access.
         */
        const val MANAGE_EXTERNAL_STORAGE_PERMISSION = "android:manage_external_storage"
        /**
         * Request code for the runtime dialog; the answer comes back through the activity's
         * onRequestPermissionsResult.
         */
        const val READ_EXTERNAL_STORAGE_PERMISSION_REQUEST = 2
        /**
         * Request code for the all-files-access settings screen; because that screen is started
         * with startActivityForResult, the outcome arrives in onActivityResult, not in a
         * permission callback.
         */
        const val MANAGE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 1
        /**
         * Only READ_EXTERNAL_STORAGE is consulted; write access plays no part.
         * checkStoragePermission uses this below Android 11.
         */
        fun hasStoragePermission(activity: AppCompatActivity): Boolean {
            val read = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            return read == PackageManager.PERMISSION_GRANTED
        }

        /**
         * True when the app op reports MODE_ALLOWED for this app's uid and package, or when
         * Environment.isExternalStorageManager reports true. Both platform calls need newer API
         * levels, and within this class this method is reached only through checkStoragePermission
         * on R and later.
         */
        fun hasManageStoragePermission(activity: AppCompatActivity): Boolean {
            var res = false
            val appOps = activity.getSystemService(
                AppOpsManager::class.java
            )
            // The !! turns a missing AppOpsManager into a NullPointerException.
            val mode = appOps!!.unsafeCheckOpNoThrow(
                MANAGE_EXTERNAL_STORAGE_PERMISSION,
                activity.applicationInfo.uid, activity.packageName
            )
            if (mode == AppOpsManager.MODE_ALLOWED) {
                res = true
            }
            // Fall back to the all-files-access state when the app op is not allowed
            res = res || Environment.isExternalStorageManager()
            return res
        }

        fun requestReadStoragePermission(activity: AppCompatActivity) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), READ_EXTERNAL_STORAGE_PERMISSION_REQUEST
            )
        }

        /**
         * Returns true only if the array is non-empty and every entry is granted, stopping at the
         * first denial. Example: [CAMERA, RECORD_AUDIO] with only CAMERA granted returns false on
         * the second entry. An empty array returns false, and a null context throws as soon as the
         * loop runs.
         */
        fun checkSelfPermissions(context: Context?, permissions: Array<String>): Boolean {
            if (permissions.size < 1) {
                return false
            }
            for (permission: String in permissions) {
                val res = ContextCompat.checkSelfPermission(context!!, permission)
                if (res != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * Uses the same version split as requestStoragePermission, so a check and its matching
         * request always concern the same kind of access.
         */
        fun checkStoragePermission(activity: AppCompatActivity): Boolean {
            val res: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                res = hasManageStoragePermission(activity)
            } else {
                res = hasStoragePermission(activity)
            }

            return res
        }

        /**
         * The user grants all-files access on a settings screen, so the state must be read again
         * with checkStoragePermission after returning. If the screen cannot be started, the
         * exception is only logged and the caller gets no signal.
         */
        fun requestManageStoragePermission(activity: AppCompatActivity) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                activity.startActivityForResult(intent, MANAGE_EXTERNAL_STORAGE_PERMISSION_REQUEST)
            } catch (firstException: Exception) {
                ZLogger.w(firstException.toString())
            }
        }

        /**
         * Keeps, in input order, only the permissions not yet granted, so the result can go
         * straight to requestPermissions; an empty result means nothing is left to ask for.
         */
        fun filterPermissions(
            activity: AppCompatActivity,
            permissionsNeeded: ArrayList<String>
        ): Array<String> {
            val permissions = ArrayList<String>()
            for (per: String in permissionsNeeded) {
                if (ActivityCompat.checkSelfPermission(
                        activity, per
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissions.add(per)
                }
            }
            return permissions.toTypedArray()
        }

        /**
         * Builds the list from the flags in a fixed order, and a flag whose platform condition
         * fails adds nothing. Example: bluetooth and location set on an API 31 device with
         * targetSdk 31 gives [BLUETOOTH_CONNECT, BLUETOOTH_SCAN, ACCESS_COARSE_LOCATION,
         * ACCESS_FINE_LOCATION]; on an API 30 device the same call gives only the two location
         * entries.
         */
        fun getRequestPermissions(
            activity: AppCompatActivity,
            bluetooth: Boolean = false,
            externalStorage: Boolean = false,
            location: Boolean = false,
            phone: Boolean = false,
            readContacts: Boolean = false,
            writeContacts: Boolean = false,
            readCallLog: Boolean = false,
            writeCallLog: Boolean = false,
            accessNetwork: Boolean = false
        ): ArrayList<String> {
            val permissions = ArrayList<String>()
            if (bluetooth && activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (location) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            if (phone) {
                permissions.add(Manifest.permission.CALL_PHONE)
                permissions.add(Manifest.permission.READ_PHONE_STATE)
                permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
            }
            if (readContacts) {
                permissions.add(Manifest.permission.READ_CONTACTS)
            }
            if (writeContacts) {
                permissions.add(Manifest.permission.WRITE_CONTACTS)
            }
            if (readCallLog) {
                permissions.add(Manifest.permission.READ_CALL_LOG)
            }
            if (writeCallLog) {
                permissions.add(Manifest.permission.WRITE_CALL_LOG)
            }
            // On S and later this flag adds nothing, so storage there must go through
            // checkStoragePermission and requestStoragePermission.
            if (externalStorage && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (accessNetwork) {
                permissions.add(Manifest.permission.ACCESS_WIFI_STATE)
                permissions.add(Manifest.permission.CHANGE_WIFI_STATE)
                permissions.add(Manifest.permission.INTERNET)
                permissions.add(Manifest.permission.ACCESS_NETWORK_STATE)
            }
            return permissions
        }

        /**
         * From R on, this opens the settings screen, whose result arrives in onActivityResult with
         * code 1. Below R it shows the runtime dialog, whose result arrives in
         * onRequestPermissionsResult with code 2.
         */
        fun requestStoragePermission(activity: AppCompatActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestManageStoragePermission(activity)
            } else {
                requestReadStoragePermission(activity)
            }
        }

        /**
         * True only when the array is non-empty and the platform asks for a rationale for every
         * entry; a single entry without one makes the result false. The !! operators throw on a
         * null activity or a null entry once the loop runs.
         */
        fun shouldShowRequestPermissionRationale(
            activity: Activity?,
            permissions: Array<String>
        ): Boolean {
            if (permissions.size < 1) {
                return false
            }
            for (permission: String? in permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission!!)) {
                    return false
                }
            }
            return true
        }

        /**
         * Check that all given permissions have been granted by verifying that each entry in the
         * given array is of the value [PackageManager.PERMISSION_GRANTED].
         */
        fun verifyPermissions(grantResults: IntArray): Boolean {
            // At least one result must be checked.
            if (grantResults.size < 1) {
                return false
            }

            // Verify that each required permission has been granted, otherwise return false.
            for (result: Int in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }
    }
}
