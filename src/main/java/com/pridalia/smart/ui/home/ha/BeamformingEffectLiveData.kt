/*
 * Single app-wide observable holder for the current BeamformingEffect, shared across screens.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData
import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect

object BeamformingEffectLiveData : MutableLiveData<BeamformingEffect>() {
}
