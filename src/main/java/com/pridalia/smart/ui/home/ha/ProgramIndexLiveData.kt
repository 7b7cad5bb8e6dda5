/*
 * Single app-wide observable holder for the selected program index integer.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData

object ProgramIndexLiveData : MutableLiveData<Int>() {
}
