/*
 * Reads a typed Parcelable extra through a helper and an Intent extension with identical logic:
 * API 33 and up use the class-checked overload, older versions the deprecated untyped one, where
 * clazz is not used.
 */
package com.realsil.sdk.support.compat.content

import android.content.Intent
import android.os.Build

object IntentCompat {
    @Suppress("DEPRECATION")
    fun <T> getParcelableExtra(intent: Intent, name: String?, clazz: Class<T>): T? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra(name, clazz)
            else -> intent.getParcelableExtra(name)
        }
    }

    /**
     * getParcelableExtra
     */
    @Suppress("DEPRECATION")
    fun <T> Intent.getParcelableExtraCompat(name: String?, clazz: Class<T>): T? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelableExtra(name, clazz)
            else -> this.getParcelableExtra(name)
        }
    }
}
