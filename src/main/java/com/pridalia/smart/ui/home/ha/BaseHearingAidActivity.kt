/*
 * Base screen for hearing-aid pages. onCreate runs the subclass hooks setContainer, init and
 * setListener in that order, then builds a HearingAidViewModel and shows its success, warning and
 * failure messages as snackbars on the content view. The view model lasts as long as the activity
 * and is destroyed in onDestroy.
 */
package com.pridalia.smart.ui.home.ha

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.realsil.sdk.support.base.BaseActivity
import kotlinx.coroutines.launch

abstract class BaseHearingAidActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val TAG = "j.doe";
    }

    protected lateinit var mHearingAidViewModel: HearingAidViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These hooks run before mHearingAidViewModel is assigned. They must not read it or call
        // getHearingAidViewModel, because reading an unassigned lateinit property throws.
        setContainer()
        init()
        setListener()

        mHearingAidViewModel = HearingAidViewModel();





        // The observers are tied to this activity's lifecycle, so messages arrive only while it is
        // at least started.
        mHearingAidViewModel.successLiveData.observe(this) { debugInfo -> showSuccess(debugInfo) }
        mHearingAidViewModel.warningLiveData.observe(this) { debugInfo -> showWarning(debugInfo) }
        mHearingAidViewModel.failedLiveData.observe(this) { debugInfo -> showFailed(debugInfo) }

    }

    /**
     * Launched in lifecycleScope, so a pending snackbar call is cancelled if the activity is
     * destroyed first.
     */
    protected fun showSuccess(debugInfo: String) {
        lifecycleScope.launch {
            AppSnackbarUtil.showSuccess(findViewById(android.R.id.content), debugInfo)
        }
    }

    protected fun showWarning(debugInfo: String) {
        lifecycleScope.launch {
            AppSnackbarUtil.showWarning(findViewById(android.R.id.content), debugInfo)
        }
    }

    protected fun showFailed(debugInfo: String) {
        lifecycleScope.launch {
            AppSnackbarUtil.showFailed(findViewById(android.R.id.content), debugInfo)
        }
    }


    protected abstract fun setContainer()

    protected abstract fun init()

    protected abstract fun setListener()

    public fun getHearingAidViewModel(): HearingAidViewModel = mHearingAidViewModel

    override fun onDestroy() {
        super.onDestroy()
        mHearingAidViewModel.destroy()
    }

    override fun onClick(v: View?) {

    }
}
