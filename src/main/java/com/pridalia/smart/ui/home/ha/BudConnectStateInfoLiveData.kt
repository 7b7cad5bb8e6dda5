/*
 * Single app-wide observable holder for the latest BudConnectStateInfo value.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData
import com.pridalia.smart.ui.home.ha.entity.BudConnectStateInfo

object BudConnectStateInfoLiveData : MutableLiveData<BudConnectStateInfo>() {
}
