/*
 * Base fragment that tracks whether its view exists and provides shared UI helpers: one reused
 * Toast, keyboard hiding, a timed modal progress dialog and Material alert dialogs. The progress
 * dialog and its timeout use one main-looper Handler. showProgressBar posts the timeout, and both
 * the timeout and onDestroyView go through cancelProgressBar, which hides the dialog and removes
 * pending timeouts. The toast helpers return early when the fragment has no activity. The alert
 * helpers use requireContext instead.
 */
package com.realsil.sdk.support.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.StringUtils
import com.realsil.sdk.support.R

open class BaseFragment : Fragment() {
    /**
     * Created once and then reused. cancel() hides it but keeps the reference, so later calls only
     * update its message.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * One Toast per fragment, so a new message replaces the one on screen instead of stacking.
     */
    private var toast: Toast? = null
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Bound to the main looper so the timeout runs on the UI thread where the dialog lives.
     */
    private val handler = Handler(Looper.getMainLooper())

    var rootView: View? = null

    /**
     * True between onViewCreated and onDestroyView; onDestroy also clears it.
     */
    var viewCreated: Boolean = false

    fun isViewCreated(): Boolean {
        return viewCreated
    }

    override fun onDestroy() {
        super.onDestroy()
        ZLogger.v(false, "onDestroy")
        viewCreated = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ZLogger.v(false, "onDestroyView")
        viewCreated = false
        // Closes the dialog and drops the pending timeout, so neither outlives the view.
        cancelProgressBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        ZLogger.v(
            false, "setUserVisibleHint:\$isVisibleToUser=$isVisibleToUser"
        )
    }

    fun showToast(message: Int) {
        if (activity == null) {
            return
        }

        // The duration is fixed by whichever helper first creates the toast; later calls only swap
        // the text. So showLongToast after showShortToast still shows for the short duration.
        if (toast == null) {
            toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(message)
        }
        toast!!.show()
    }

    fun showToast(message: String) {
        if (activity == null) {
            return
        }
        // Empty text returns without showing anything; the resource-id variants have no such
        // check.
        if (TextUtils.isEmpty(message)) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(message)
        }
        toast!!.show()
    }

    fun showShortToast(resId: Int) {
        if (activity == null) {
            return
        }

        if (toast == null) {
            // Created with empty text and then given its text, so the first call and later reuse
            // follow the same path.
            toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT)
        }
        toast!!.setText(resId)
        toast!!.show()
    }

    fun showShortToast(message: String) {
        if (activity == null) {
            return
        }
        if (TextUtils.isEmpty(message)) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT)
        }
        toast!!.setText(message)
        toast!!.show()
    }

    fun showLongToast(messageResId: Int) {
        if (activity == null) {
            return
        }

        if (toast == null) {
            toast = Toast.makeText(activity, "", Toast.LENGTH_LONG)
        }
        toast!!.setText(messageResId)
        toast!!.show()
    }

    fun showLongToast(message: String) {
        if (activity == null) {
            return
        }
        if (TextUtils.isEmpty(message)) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(activity, "", Toast.LENGTH_LONG)
        }
        toast!!.setText(message)
        toast!!.show()
    }

    fun closeInputMethod() {
        // Throws if the fragment is detached and returns when nothing has focus. It hides the
        // keyboard only if the input method is active.
        val focus = activity!!.currentFocus ?: return
        // Looked up on first use and cached for later calls.
        if (inputMethodManager == null) {
            inputMethodManager =
                activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        }

        if (inputMethodManager?.isActive == true) {
            inputMethodManager!!.hideSoftInputFromWindow(
                focus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    @JvmOverloads
    fun showProgressBar(
        message: String,
        delayMillis: Long = PROGRESS_BAR_TIME_OUT.toLong()
    ) {
        if (progressDialog == null) {
            // Indeterminate and not cancelable, so the user cannot dismiss it. Only
            // cancelProgressBar or the timeout closes it.
            progressDialog = ProgressDialog.show(
                activity, null, message, true, false
            )
        } else {
            progressDialog!!.setMessage(message)
        }
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
        // With the default of 30 * 1000, the dialog closes itself after 30,000 ms unless
        // cancelProgressBar runs first.
        handler.postDelayed(timeoutRunnable, delayMillis)
    }

    fun showProgressBar(messageResId: Int) {
        showProgressBar(resources.getString(messageResId))
    }

    fun onProgressBarTimeout() {
        ZLogger.v(false, "wait Progress Timeout")
        cancelProgressBar()
    }

    /**
     * Held in one field so removeCallbacks matches the same instance that was posted.
     */
    private val timeoutRunnable: Runnable = Runnable { this.onProgressBarTimeout() }

    fun cancelProgressBar() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.cancel()
            }
        }
        // Removes every pending post of the runnable, even when no dialog was ever created.
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * @param message The message
     * @param positiveText The text for positive button
     * @param positiveBlock The clicker for positive button
     * @param negativeText The text for negative button
     * @param negativeBlock The clicker for negative button
     */
    fun showAlertDialog(
        message: String = "",
        positiveText: String = "",
        positiveBlock: () -> Unit = {},
        negativeText: String = "",
        negativeBlock: () -> Unit = {}
    ) {
        val mbuilder = MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
        // A button is added only when its text is non-empty, so with both texts empty the dialog
        // has no buttons. Each click dismisses the dialog before running its block.
        if (!StringUtils.isEmpty(positiveText)){
            mbuilder.setPositiveButton(positiveText) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                positiveBlock()
            }
        }
        if (!StringUtils.isEmpty(negativeText)) {
            mbuilder.setNegativeButton(negativeText) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                negativeBlock()
            }
        }
        mbuilder.show()
    }


    /**
     * @param message The message
     * @param positiveTextId The text id for positive, default is [R.string.rtk_ok]
     * @param positiveBlock The clicker for positive button
     * @param negativeTextId The id text for negative button, default is [R.string.rtk_cancel]
     * @param negativeBlock The clicker for negative button
     */
    fun showAlertDialog(
        message: String,
        positiveTextId: Int = R.string.rtk_ok,
        positiveBlock: () -> Unit = {},
        negativeTextId: Int = R.string.rtk_cancel,
        negativeBlock: () -> Unit = {},
    ) {
        // Resolves both ids through getString and passes them to the text overload, where an empty
        // resolved string also leaves its button out.
        val positiveText = getString(positiveTextId)
        val negativeText = getString(negativeTextId)
        showAlertDialog(
            message,
            positiveText,
            positiveBlock,
            negativeText,
            negativeBlock
        )
    }


    companion object {
        /**
         * 请求蓝牙设备扫描页面
         */
        const val REQUEST_CODE_BT_SCANNER: Int = 0x23


        /**
         * 请求打开蓝牙设备
         */
        const val REQUEST_CODE_ENABLE_BT: Int = 0x22

        /**
         * 请求权限
         */
        const val REQUEST_CODE_PERMISSIONS: Int = 0x21

        /**
         * 请求打开android系统设置界面
         */
        const val REQUEST_CODE_ANDROID_SETTINGS: Int = 0x20

        private const val PROGRESS_BAR_TIME_OUT = 30 * 1000
    }
}
