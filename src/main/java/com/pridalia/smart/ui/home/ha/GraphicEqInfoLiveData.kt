/*
 * Single app-wide observable holder for the latest GraphicEqInfo value.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData
import com.pridalia.smart.ui.home.ha.entity.GraphicEqInfo

object GraphicEqInfoLiveData : MutableLiveData<GraphicEqInfo>() {
}
