/*
 * Single app-wide observable holder for the right-side volume integer.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData

object RightVolumeLiveData : MutableLiveData<Int>() {
}
