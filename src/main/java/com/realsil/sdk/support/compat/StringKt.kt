/*
 * Drops everything from the last dot on, e.g. "fw.v2.bin" becomes "fw.v2".
 */
@file:JvmName("StringKt")

package com.realsil.sdk.support.compat

fun kotlin.String.removeFileSuffix(): kotlin.String {
    val lastDotIndex = lastIndexOf(".")
    if (lastDotIndex < 0){
        return this
    }
    return substring(0, lastDotIndex)
}
