package com.realsil.sdk.support.compat.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

object RtkContextWrapper {
    /**
     * Flag for [.registerReceiver]: The receiver can receive broadcasts from Instant Apps.
     */
    const val RECEIVER_VISIBLE_TO_INSTANT_APPS = 0x1

    /**
     * Flag for [.registerReceiver]: The receiver can receive broadcasts from other Apps.
     */
    const val RECEIVER_EXPORTED = 0x2

    /**
     * Flag for [.registerReceiver]: The receiver cannot receive broadcasts from other Apps.
     */
    const val RECEIVER_NOT_EXPORTED = 0x4

    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver,
        filter: IntentFilter?,
        flags: Int = RECEIVER_NOT_EXPORTED,
    ): Intent? {
        // Defaults to RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach the
        // receiver unless the caller passes another flag.
        return context.registerReceiver(receiver, filter, flags)
    }
}
