/*
 * Single app-wide observable result holding the listening mode as an Int.
 */
package com.pridalia.smart.ui.home.ha

import com.kunminx.architecture.domain.message.MutableResult

object ListeningModeLiveData : MutableResult<Int>() {
}
