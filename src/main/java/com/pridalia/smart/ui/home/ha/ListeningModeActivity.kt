/*
 * Shows and changes the listening mode of a connected earbud device, and shows the hearing items
 * that fit the current mode. Every screen state is read from BeeProManager's device info, and user
 * choices are sent as vendor client commands. The screen is redrawn when the vendor callback
 * reports a listed device info change or a failed operation. A progress bar is shown before each
 * command and is cancelled by a failed send, a failed acknowledgement or the next refresh. The
 * needResponseChange flag is shared between the programmatic toggle refresh and the toggle
 * listener, so redrawing does not send a command back to the device.
 */
package com.pridalia.smart.ui.home.ha

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import com.pridalia.smart.R
import com.pridalia.smart.databinding.RtkAudioconnectListeningmodeActivitySettingsBinding
import com.pridalia.smart.log.LogUtils
import com.google.android.material.button.MaterialButtonToggleGroup
import com.realsil.sample.audioconnect.hearing.listeningmode.ListeningModeSyncManager
import com.realsil.sample.audioconnect.hearing.listeningmode.ListeningModeViewModel
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.model.DeviceInfo
import com.realsil.sdk.bbpro.vendor.VendorModelCallback
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.base.BaseViewBindingActivity
import com.realsil.sdk.support.ui.ChoiceEntity
import com.realsil.sdk.support.ui.SingleChoiceDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListeningModeActivity : BaseViewBindingActivity<RtkAudioconnectListeningmodeActivitySettingsBinding>(
    RtkAudioconnectListeningmodeActivitySettingsBinding::inflate
) {

    /**
     * Cached on first use by getBeeProManager. It stays null until onCreate calls that getter, and
     * onDestroy skips the unregister while it is null.
     */
    private var mBeeProManager: BeeProManager? = null
    private var mSyncManager: ListeningModeSyncManager? = null
    /**
     * True means the next checked event on the toggle group came from the user and must be sent to
     * the device. refreshListeningModeToggleGroup sets it to false just before a programmatic
     * check, and onListeningModeChanged then ignores one checked event and sets it back to true.
     */
    private var needResponseChange = true

    // 使用 by viewModels() 获取ViewModel，自动处理生命周期
    private val listeningModeViewModel: ListeningModeViewModel by viewModels()

    /**
     * Runs on the main looper, so messages posted from vendor callbacks reach the views on the UI
     * thread. onDeviceInfoChanged sends MSG_REFRESH here.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_START_SYNC -> getSyncManager().startSync()
                MSG_REFRESH -> refresh()
            }
        }
    }

    /**
     * Fetches the sync manager once and caches it. The non-null assertion holds because the field
     * is assigned just above when it is null.
     */
    private fun getSyncManager(): ListeningModeSyncManager {
        if (mSyncManager == null) {
            mSyncManager = ListeningModeSyncManager.getInstance(this)
        }
        return mSyncManager!!
    }

    private fun getBeeProManager(): BeeProManager {
        if (mBeeProManager == null) {
            mBeeProManager = BeeProManager.getInstance(this)
        }
        return mBeeProManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initFragments()

        binding.btnSetListendingModeCycle.setOnClickListener { v: View? ->
            this.changeListeningModeCycleMode()
        }
        binding.listeningModeToggleGroup.addOnButtonCheckedListener { group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean ->
            this.onListeningModeChanged(group, checkedId, isChecked)
        }
        binding.btnHearingAdjust.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    applicationContext,
                    EarbudVolumeAdjustActivity::class.java
                )
            )
        }
        binding.btnHearingTest.setOnClickListener { v: View? ->
            startActivity(
                Intent(applicationContext, NoiseDetectionActivity::class.java)
            )
        }

        binding.btnManualHearingTest.setOnClickListener { v: View? ->
            startActivity(
                Intent(applicationContext, ManualHearingTestActivity::class.java)
            )
        }

        binding.btnHearingCompensation.setOnClickListener { v: View? ->
            startActivity(
                Intent(applicationContext, InputAudiogramActivity::class.java)
            )
        }

        // Both getters run here to fill the cached fields. The registration below uses a safe call
        // on the field, so it relies on getBeeProManager having run first.
        getSyncManager()
        getBeeProManager()
        mBeeProManager?.registerVendorModelCallback(vendorModelCallback)

        // Draws the screen from the device info already held, then checks for sync in the
        // background.
        this.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up navigation goes through the back dispatcher. True is returned for every item, so no item
     * falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same callback instance that onCreate registered, so device events stop
        // reaching this activity.
        mBeeProManager?.unregisterVendorModelCallback(vendorModelCallback)
    }

    /**
     * Turns a user tap on a toggle button into a setListeningMode command: Off sends 0, LLApt
     * sends 3 and DspApt sends 1. The device's reply arrives later through vendorModelCallback.
     * Only a failure to send is handled here: the progress bar is hidden and the error message is
     * toasted.
     */
    private fun onListeningModeChanged(
        group: MaterialButtonToggleGroup?,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // Unchecked events are dropped first. When a programmatic check also unchecks the old
        // button, that event therefore does not use up the needResponseChange flag.
        if (!isChecked) {
            return
        }

        // Skip the change event caused by refreshing the toggle group programmatically
        if (!needResponseChange) {
            // Resets the flag so that only one programmatic event is ignored.
            needResponseChange = true
            return
        }

        val deviceInfo = getBeeProManager().getDeviceInfo()
        val listeningModeState = deviceInfo.listeningModeState

        if (checkedId == R.id.btnListeningModeOff) {
            showProgressBar(R.string.toast_processing)
            val errorResult =
                getBeeProManager().getVendorClient().setListeningMode(0)
            if (errorResult.code != 0) {
                cancelProgressBar()
                showShortToast(errorResult.message)
            }
        } else if (checkedId == R.id.btnListeningModeLLApt) {
            // isChecked is always true at this point, so the test means "already in mode 3".
            // Tapping the mode the device already reports sends nothing and shows no progress bar.
            // The Off branch has no such test and always sends.
            if ((listeningModeState == 3.toByte()) == isChecked) {
                ZLogger.v("LLAPT state no change")
                return
            }

            showProgressBar(R.string.toast_processing)
            val errorResult =
                getBeeProManager().getVendorClient().setListeningMode(3)
            if (errorResult.code != 0) {
                cancelProgressBar()
                showShortToast(errorResult.message)
            }
        } else if (checkedId == R.id.btnListeningModeDspApt) {
            if ((listeningModeState == 1.toByte()) == isChecked) {
                ZLogger.v("DSP APT state no change")
                return
            }

            showProgressBar(R.string.toast_processing)
            val errorResult =
                getBeeProManager().getVendorClient().setListeningMode(1)
            if (errorResult.code != 0) {
                cancelProgressBar()
                showShortToast(errorResult.message)
            }
        }
    }

    /**
     * Shows the progress bar and asks the device for its listening mode info. The reply arrives
     * through vendorModelCallback, and a failure to send hides the bar at once.
     */
    private fun queryListeningModeInfo() {
        showProgressBar(R.string.toast_processing)
        val errorResult = getBeeProManager().getVendorClient().queryListeningModeInfo()
        if (errorResult.code != 0) {
            cancelProgressBar()
            showShortToast(errorResult.message)
        }
    }

    /**
     * Opens a single-choice dialog of the cycle options the device supports and sends the picked
     * value with setListeningModeCycle. The listener runs when a choice is made, not when the
     * dialog is built.
     */
    private fun changeListeningModeCycleMode() {
        val listener: SingleChoiceDialogFragment.OnDialogListener =
            SingleChoiceDialogFragment.OnDialogListener { item ->
                val entity = item as ChoiceEntity
                // The format prints the value as two hex digits; for example, a value of 10 is
                // logged as 0x0A.
                ZLogger.d(
                    String.format(
                        "setListenModeCycle(0x%02X:%s)",
                        entity.value,
                        entity.name
                    )
                )
                LogUtils.i("entity.value" + entity.value)
                showProgressBar(getString(R.string.toast_processing))
                val errorResult =
                    getBeeProManager().getVendorClient().setListeningModeCycle(entity.value)
                if (errorResult.code != 0) {
                    ZLogger.w("setListeningModeCycle failed")
                    cancelProgressBar()
                    showShortToast(errorResult.message)
                }
            }

        // The choices come from AncHelper's mapping of the device's supportedListeningModeCycle,
        // so the list follows the connected device.
        val deviceInfo = getBeeProManager().getDeviceInfo()
        val newFragment = SingleChoiceDialogFragment.getInstance(
            null,
            getString(R.string.title_listening_mode_cycle),
            AncHelper.getSupportedListeningModeCycle(
                this, deviceInfo.supportedListeningModeCycle
            ),
            listener
        )
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        newFragment.show(ft, "SingleChoiceDialogFragment")
    }

    /**
     * Hides all three buttons, then shows one for each matching byte: 0 shows Off, 1 shows DspApt
     * and 3 shows LLApt. Other bytes are ignored, and duplicates have no extra effect. For
     * example, [0, 3] leaves DspApt hidden, and an empty array hides all three.
     */
    private fun refreshListeningModeToggleGroupVisibility(supportedListeningModesArrays: ByteArray) {
        binding.btnListeningModeOff.setVisibility(View.GONE)
        binding.btnListeningModeDspApt.setVisibility(View.GONE)
        binding.btnListeningModeLLApt.setVisibility(View.GONE)
        for (listeningModeState in supportedListeningModesArrays) {
            if (listeningModeState == 0.toByte()) {
                binding.btnListeningModeOff.setVisibility(View.VISIBLE)
            } else if (listeningModeState == 1.toByte()) {
                binding.btnListeningModeDspApt.setVisibility(View.VISIBLE)
            } else if (listeningModeState == 3.toByte()) {
                binding.btnListeningModeLLApt.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Brings the toggle group in line with the device. It sets visible buttons from
     * toggleableListeningModes, updates the hearing item group, then checks the button for the
     * current mode. Only states 3 and 1 move the checked button; for any other state, including 0,
     * the checked button stays as it was.
     */
    private fun refreshListeningModeToggleGroup() {
        val deviceInfo = getBeeProManager().getDeviceInfo()
        val supportedListeningModesArrays = deviceInfo.toggleableListeningModes
        refreshListeningModeToggleGroupVisibility(supportedListeningModesArrays)

        refreshRhaItemGroupVisibility()

        val listeningModeState = deviceInfo.listeningModeState
        if (listeningModeState == 3.toByte()) {
            // The flag is lowered only when the checked button is about to change, immediately
            // before the call that raises the event it is meant to skip.
            if (binding.listeningModeToggleGroup.getCheckedButtonId() != R.id.btnListeningModeLLApt) {
                needResponseChange = false
                binding.listeningModeToggleGroup.check(R.id.btnListeningModeLLApt)
            }
            showAptFragment()
        } else if (listeningModeState == 1.toByte()) {
            if (binding.listeningModeToggleGroup.getCheckedButtonId() != R.id.btnListeningModeDspApt) {
                needResponseChange = false
                binding.listeningModeToggleGroup.check(R.id.btnListeningModeDspApt)
            }
            showAptFragment()
        }
    }

    private fun showAncFragment() {
        ZLogger.v("Show ANC Fragment")
    }

    private fun showAptFragment() {
        ZLogger.v("Show APT Fragment")
    }

    private fun showNormalFragment() {
        ZLogger.v("Show NORMAL Fragment")
    }

    private fun showAncDspAptFragment() {
        ZLogger.v("Show Anc dsp apt Fragment")
    }

    private fun initFragments() {

    }

    /**
     * Shows the hearing aid item group only when isHASupported. In state 1 or 4, adjust and
     * compensation are shown and both tests are hidden. States 2 and 3 hide the whole group. Any
     * other state, such as 0, shows both tests and hides adjust and compensation.
     */
    private fun refreshRhaItemGroupVisibility() {
        val deviceInfo = getBeeProManager().getDeviceInfo()

        if (deviceInfo.isHASupported()) {
            binding.rhaView.setVisibility(View.VISIBLE)
            val listeningModeState = deviceInfo.listeningModeState
            if (listeningModeState == 3.toByte()) {
                binding.rhaView.setVisibility(View.GONE)
            } else if (listeningModeState == 1.toByte()) {
                binding.rhaView.setVisibility(View.VISIBLE)
                binding.btnHearingAdjust.setVisibility(View.VISIBLE)
                binding.btnHearingCompensation.setVisibility(View.VISIBLE)
                binding.btnHearingTest.setVisibility(View.GONE)
                binding.btnManualHearingTest.setVisibility(View.GONE)
            } else if (listeningModeState == 2.toByte()) {
                binding.rhaView.setVisibility(View.GONE)
            } else if (listeningModeState == 4.toByte()) {
                binding.rhaView.setVisibility(View.VISIBLE)
                binding.btnHearingAdjust.setVisibility(View.VISIBLE)
                binding.btnHearingCompensation.setVisibility(View.VISIBLE)
                binding.btnHearingTest.setVisibility(View.GONE)
                binding.btnManualHearingTest.setVisibility(View.GONE)
            } else {
                binding.rhaView.setVisibility(View.VISIBLE)
                binding.btnHearingAdjust.setVisibility(View.GONE)
                binding.btnHearingCompensation.setVisibility(View.GONE)
                binding.btnHearingTest.setVisibility(View.VISIBLE)
                binding.btnManualHearingTest.setVisibility(View.VISIBLE)
            }
        } else {
            binding.rhaView.setVisibility(View.GONE)
        }
    }

    /**
     * Redraws the screen from the current device info. The cycle row is shown only when the cycle
     * is supported, with its label from AncHelper; then the view model's mode and the toggle group
     * are updated. It ends by cancelling the progress bar, which is how a successful command's
     * spinner goes away. Every caller here runs it on the main thread.
     */
    fun refresh() {
        val deviceInfo = getBeeProManager().getDeviceInfo()
        ZLogger.v(
            String.format(
                "isListeningModeCycleSupported=%b,listeningModeCycle=%d, isAptSupported=%b,isAncSupported=%b,listeningModeState=0x%02X",
                deviceInfo.isListeningModeCycleSupported(),
                deviceInfo.getListeningModeCycle(),
                deviceInfo.isAptSupported(),
                deviceInfo.isAncSupported(),
                deviceInfo.getListeningModeState()
            )
        )
        if (deviceInfo.isListeningModeCycleSupported()) {
            binding.cycleModeView.setVisibility(View.VISIBLE)
            binding.btnSetListendingModeCycle.setText(
                AncHelper.wrapperListeningModeCycle(
                    this, deviceInfo.getListeningModeCycle()
                )
            )
        } else {
            binding.cycleModeView.setVisibility(View.GONE)
        }
        // Passes the raw mode byte to the view model before the toggle group is redrawn.
        listeningModeViewModel.refreshListeningMode(deviceInfo.getListeningModeState())
        refreshListeningModeToggleGroup()
        cancelProgressBar()
    }

    /**
     * Every UI change made from this callback goes through runOnUiThread or the main-looper
     * handler.
     */
    private val vendorModelCallback: VendorModelCallback = object : VendorModelCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
        }

        override fun onOperationComplete(operation: Int, status: Byte) {
            super.onOperationComplete(operation, status)
            // Only the listed operation codes are handled; any other operation returns at once.
            when (operation) {
                14, 29, 33, 36, 37, 38, 66 -> {}
                else -> return
            }

            // Status 0 is ignored here, and the views wait for onDeviceInfoChanged to redraw them.
            // A non-zero status is toasted through AudioConnectHelper, and refresh redraws from
            // the current device info. When the reported mode is 1 or 3, this puts the toggle back
            // on that mode.
            if (status != 0.toByte()) {
                runOnUiThread(Runnable {
                    showShortToast(
                        AudioConnectHelper.wrapperAckResult(
                            status,
                            this@ListeningModeActivity
                        )
                    )
                    this@ListeningModeActivity.refresh()
                    cancelProgressBar()
                })
            }
        }

        override fun onDeviceInfoChanged(indicator: Int, deviceInfo: DeviceInfo) {
            super.onDeviceInfoChanged(indicator, deviceInfo)
            // Indicators 17, 25 and 48 refresh through the handler's MSG_REFRESH, and 40 and 41
            // through runOnUiThread. Both paths reach refresh on the main thread, and all other
            // indicators are ignored.
            when (indicator) {
                17, 25, 48 -> {
                    handler.sendMessage(handler.obtainMessage(MSG_REFRESH))
                }

                40, 41 -> runOnUiThread(Runnable {
                    this@ListeningModeActivity.refresh()
                })

                else -> return
            }
        }
    }

    /**
     * Reload data, get the current device data
     */
    private fun reload() {
        ZLogger.v("reload()")
        this.refresh()
        // The sync check and startSync run on an IO dispatcher, off the main thread, after the
        // first refresh has drawn the screen.
        CoroutineScope(Dispatchers.IO).launch {
            if (getSyncManager().isNeedSync()) {
                getSyncManager().startSync();
            }
        }
    }

    /**
     * Message codes for the handler: MSG_START_SYNC makes it call startSync on the main thread,
     * and MSG_REFRESH makes it call refresh.
     */
    companion object {
        const val MSG_START_SYNC = 1
        const val MSG_REFRESH = 2
    }
}
