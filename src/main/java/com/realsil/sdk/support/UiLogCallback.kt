/*
 * Log sink with empty default methods, so subclasses override only the levels they need.
 */
package com.realsil.sdk.support

abstract class UiLogCallback {
    open fun logw(message: String){}

    open fun logv(message: String){}

    open fun logd(message: String){}

    open fun logi(message: String){}
}
