/*
 * Each log method writes to ZLogger first and then to the current UiLogCallback, if one is set.
 * Passing null to setUiLogCallback detaches the UI while ZLogger output continues.
 */
package com.realsil.sdk.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.realsil.sdk.core.logger.ZLogger

/**
 * 1. 提供log输出，通过[setUiLogCallback] 来将log输出到UI界面
 *
 */
open class RtkViewModel(application: Application) : AndroidViewModel(application) {
    private var uiLogCallback: UiLogCallback? = null

    fun logw(msg: String) {
        ZLogger.w(msg)
        uiLogCallback?.logw(msg)
    }

    fun logv(msg: String) {
        ZLogger.v(msg)
        uiLogCallback?.logv(msg)
    }

    fun logd(msg: String) {
        ZLogger.d(msg)
        uiLogCallback?.logd(msg)
    }

    fun logi(msg: String) {
        ZLogger.i(msg)
        uiLogCallback?.logi(msg)
    }

    fun setUiLogCallback(callback: UiLogCallback?) {
        this.uiLogCallback = callback
    }

    companion object
}
