/*
 * Provides a single process-wide observable integer that any component can post to or observe.
 */
package com.pridalia.smart.ui.home.ha

import androidx.lifecycle.MutableLiveData

object BalanceLiveData : MutableLiveData<Int>()
