/*
 * Single app-wide observable holder for the latest MuteStateInfo value.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData
import com.pridalia.smart.ui.home.ha.entity.MuteStateInfo

object MuteStateInfoLiveData : MutableLiveData<MuteStateInfo>() {
}
