/*
 * Single app-wide observable Boolean for the volume sync setting.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData

object VolumeSyncLiveData : MutableLiveData<Boolean>() {
}
