/*
 * Single app-wide observable holder for the current RealNaturalSound settings.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound

object RealNaturalSoundLiveData : MutableLiveData<RealNaturalSound>() {
}
