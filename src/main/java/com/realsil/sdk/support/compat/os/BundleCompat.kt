package com.realsil.sdk.support.compat.os

import android.os.Build
import android.os.Bundle

object BundleCompat {

    /**
     * Returns the value associated with the given key, or `null` if no mapping of
     * the desired type exists for the given key or a `null` value is explicitly
     * associated with the key.
     *
     * @param name a String, or `null`
     * @return a Parcelable value, or `null`
     */
    @Suppress("DEPRECATION")
    fun <T> getParcelable(
        bundle: Bundle,
        name: String?,
        clazz: Class<T>,
    ): T? {
        // Uses the class-checked overload from API 33; below that, the deprecated untyped
        // getParcelable result is cast to T unchecked.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle.getParcelable(name, clazz)
            else -> bundle.getParcelable(name)
        }
    }

    /**
     * Extension form of getParcelable with the same version fallback.
     */
    @Suppress("DEPRECATION")
    fun <T> Bundle.getParcelableCompat(name: String?, clazz: Class<T>): T? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelable(name, clazz)
            else -> this.getParcelable(name)
        }
    }
}
