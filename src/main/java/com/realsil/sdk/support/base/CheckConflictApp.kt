/*
 * Checks whether an app with the given package is installed and, if so, shows the activity's
 * conflict dialog.
 */
package com.realsil.sdk.support.base

import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.utilities.IntentUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.checkConflictApp(activity: BaseActivity, packageName: String) {
    val result = IntentUtils.isAppInstalled(
        activity,
        packageName
    )
    ZLogger.v(String.format("conflict App: %s > %b ", packageName, result))
    // The install check runs on the caller's thread; only the dialog moves to Main, since it
    // touches the UI.
    launch(Dispatchers.Main) {
        if (result) {
            activity.showAppConflictMessage(packageName)
        }
    }
}
