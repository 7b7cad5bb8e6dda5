/*
 * Single app-wide observable holder for the current EQ gain mode integer.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData

object EqGainModeLiveData : MutableLiveData<Int>() {
}
