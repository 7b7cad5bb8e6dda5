/*
 * Single app-wide observable holder for the latest ProgramExtraInfo value.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramExtraInfo

object ProgramExtraInfoLiveData : MutableLiveData<ProgramExtraInfo>() {
}
