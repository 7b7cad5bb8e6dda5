/*
 * Single app-wide observable holder for the left-side volume integer.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData

object LeftVolumeLiveData : MutableLiveData<Int>() {
}
