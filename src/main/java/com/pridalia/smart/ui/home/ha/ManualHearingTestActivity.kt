/*
 * Runs a manual pure-tone hearing test on connected headset buds: the user picks an ear and one of
 * six frequencies, then turns a knob that sets the tone volume on the HeadsetPureTonePlayer
 * singleton. The last knob volume at each frequency is kept per ear as that ear's threshold. A
 * speaker response fetched from the view model at creation turns the current volume into dB SPL
 * and dB HL readouts. In onCreate the connection state must pick the ear before the response is
 * fetched. Player callbacks come back through lifecycleScope to flip the start and stop buttons,
 * and the audiogram action converts both threshold maps and hands them to InputConfirmActivity.
 */
package com.pridalia.smart.ui.home.ha

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.pridalia.smart.R
import com.pridalia.smart.databinding.HearingActivityManualHearingTestBinding
import com.pridalia.smart.ui.view.AppProgressDialog
import com.pridalia.smart.ui.view.AppPromptDialog
import com.pridalia.smart.ui.view.Knob
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient
import com.realsil.sdk.audioconnect.hearingaid.HearingAidUtil
import com.realsil.sdk.audioconnect.hearingaid.hearing.HeadsetPureTonePlayer
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestExecutor
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestOptions
import com.realsil.sdk.bbpro.model.RwsInfo
import com.realsil.sdk.core.logger.ZLogger
import kotlinx.coroutines.launch
import java.util.Locale

class ManualHearingTestActivity : BaseHearingAidActivity() {

    lateinit var mViewBinding: HearingActivityManualHearingTestBinding

    private var mCurrentFreq: Int = DEFAULT_FREQ
    private var mCurrentVolume: Int = DEFAULT_VOLUME
    /**
     * Ear under test: 0 is the left bud and 1 the right, matching the tvLeft and tvRight handlers
     * and the ear passed to startPlay and stopPlay.
     */
    private var mCurrentTestEar: Byte = 0
    /**
     * Created on demand by showWaitingDialog and set back to null by closeWaitingDialog, so every
     * wait gets a fresh dialog.
     */
    private var mWaitingDialog: AppProgressDialog? = null
    /**
     * Response for the ear chosen at creation, filled in asynchronously by getSpkResponse; until
     * that finishes it is null, and spkResponseOf and the readouts that depend on it return
     * nothing.
     */
    private var mSpkResponse: SparseIntArray? = null
    /**
     * Only fetched when both buds are connected; otherwise it stays null and spkResponseOf(1)
     * falls back to mSpkResponse.
     */
    private var mRightSpkResponse: SparseIntArray? = null

    /**
     * Left-ear threshold per frequency: starts at DEFAULT_VOLUME for all six test frequencies and
     * is overwritten only when the knob moves while the left ear is selected. readAudiogram reads
     * it.
     */
    private val mLeftHearingThreshold: SparseIntArray by lazy {
        SparseIntArray().apply {
            put(FREQ_1000, DEFAULT_VOLUME)
            put(FREQ_2000, DEFAULT_VOLUME)
            put(FREQ_4000, DEFAULT_VOLUME)
            put(FREQ_8000, DEFAULT_VOLUME)
            put(FREQ_250, DEFAULT_VOLUME)
            put(FREQ_500, DEFAULT_VOLUME)
        }
    }

    /**
     * Right-ear counterpart of mLeftHearingThreshold, written only when the knob moves while ear 1
     * is selected.
     */
    private val mRightHearingThreshold: SparseIntArray by lazy {
        SparseIntArray().apply {
            put(FREQ_1000, DEFAULT_VOLUME)
            put(FREQ_2000, DEFAULT_VOLUME)
            put(FREQ_4000, DEFAULT_VOLUME)
            put(FREQ_8000, DEFAULT_VOLUME)
            put(FREQ_250, DEFAULT_VOLUME)
            put(FREQ_500, DEFAULT_VOLUME)
        }
    }

    private val mOnProgressChangeListener: Knob.OnProgressListener =
        object : Knob.OnProgressListener {

            override fun onProgressChanged(kv: Knob, progress: Int) {
                Log.i("HXD-->mOnProgressChangeListener", "$progress")
                // Integer knob progress becomes a volume in 2 dB steps; see
                // convertVolumeByKnobAngle for the arithmetic.
                mCurrentVolume = convertVolumeByKnobAngle(progress)
                Log.i("HXD-->volume", "${mCurrentVolume}")
                // when user change volume, store the value into the threshold of the current ear
                if (mCurrentTestEar == 0.toByte()) {
                    mLeftHearingThreshold.put(mCurrentFreq, mCurrentVolume)
                } else {
                    mRightHearingThreshold.put(mCurrentFreq, mCurrentVolume)
                }
                // Shifts the volume by 120 so the bar starts at 0: the default -70 shows as 50 and
                // a volume of 0 shows as 120.
                mViewBinding.pbVolLevel.setProgress(mCurrentVolume + 120, true)
                // Only the label of the selected frequency changes. Any other value leaves the
                // labels untouched, but the volume is still sent below.
                when (mCurrentFreq) {
                    FREQ_250 -> mViewBinding.tvVol250.setText("$mCurrentVolume")
                    FREQ_500 -> mViewBinding.tvVol500.setText("$mCurrentVolume")
                    FREQ_1000 -> mViewBinding.tvVol1000.setText("$mCurrentVolume")
                    FREQ_2000 -> mViewBinding.tvVol2000.setText("$mCurrentVolume")
                    FREQ_4000 -> mViewBinding.tvVol4000.setText("$mCurrentVolume")
                    FREQ_8000 -> mViewBinding.tvVol8000.setText("$mCurrentVolume")
                }
                // The limit is turned off before every volume change, so the tone follows the knob
                // directly.
                HeadsetPureTonePlayer.getInstance().setEnablePureToneVolumeLimit(false)
                HeadsetPureTonePlayer.getInstance().setPureToneVolume(mCurrentVolume)
            }
        }

    /**
     * Registered in onCreate and enabled from the start, so it handles every back press, including
     * the one from the close button. Exit is confirmed only while a tone is playing.
     */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (HeadsetPureTonePlayer.getInstance().isPlaying()) {
                showConfirmExitDialog()
            } else {
                finish()
            }
        }
    }

    private val mOnFreqCheckboxClickListener = View.OnClickListener {
        updateFreqParam(it.id)
    }

    /**
     * The test options go to the HearingTestExecutor singleton, so they affect the executor for
     * anything else that uses it.
     */
    override fun init() {
        // for manual test use, the max volume is 0
        val options = HearingTestOptions.Builder()
            .setMaxVolume(0)
            .build()
        HearingTestExecutor.getInstance().setHearingTestOptions(options)
    }

    /**
     * Must run before onCreate's own steps, because initUiParam and getSpkResponse use
     * mViewBinding, which is lateinit and fails if not yet inflated.
     */
    override fun setContainer() {
        mViewBinding = HearingActivityManualHearingTestBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
    }

    override fun setListener() {
        mViewBinding.tvClose.setOnClickListener(this)
        mViewBinding.tvAudiogram.setOnClickListener(this)

        // All six checkboxes share one listener, which tells them apart by view id.
        mViewBinding.cbFreq1000.setOnClickListener(mOnFreqCheckboxClickListener)
        mViewBinding.cbFreq2000.setOnClickListener(mOnFreqCheckboxClickListener)
        mViewBinding.cbFreq4000.setOnClickListener(mOnFreqCheckboxClickListener)
        mViewBinding.cbFreq8000.setOnClickListener(mOnFreqCheckboxClickListener)
        mViewBinding.cbFreq250.setOnClickListener(mOnFreqCheckboxClickListener)
        mViewBinding.cbFreq500.setOnClickListener(mOnFreqCheckboxClickListener)

        mViewBinding.btnStartTrack.setOnClickListener(this)
        mViewBinding.btnStopTrack.setOnClickListener(this)

        mViewBinding.tvLeft.setOnClickListener(this)
        mViewBinding.tvRight.setOnClickListener(this)

        mViewBinding.viewKnob.setProgressListener(mOnProgressChangeListener)
    }

    /**
     * The order matters: initUiParam calls updateConnectState, which sets mCurrentTestEar and
     * hides the tab of an unconnected bud. getSpkResponse then reads both the ear and that
     * visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)
        initUiParam()
        addPureTonePlayerCallback()
        getSpkResponse()
    }

    /**
     * lifecycleScope dispatches on the main thread, so these handlers may change views whatever
     * thread the player calls back on. Pending updates are cancelled once the activity is
     * destroyed. The callback stays registered on the singleton until onDestroy removes it.
     */
    private fun addPureTonePlayerCallback() {
        HeadsetPureTonePlayer.getInstance()
            .setPlaybackStateChangeCallback(object : HeadsetPureTonePlayer.PureTonePlayCallback() {
                override fun onStartPlay(success: Boolean) {
                    lifecycleScope.launch {
                        closeWaitingDialog()
                        // The buttons are swapped only after the player confirms. On failure the
                        // waiting dialog still closes, but both buttons keep their state.
                        if (success) {
                            mViewBinding.btnStartTrack.isEnabled = false
                            mViewBinding.btnStopTrack.isEnabled = true
                        } else {
                            showFailed("start play fail")
                        }
                    }
                }

                override fun onStopPlay(success: Boolean) {
                    lifecycleScope.launch {
                        closeWaitingDialog()
                        if (success) {
                            mViewBinding.btnStartTrack.isEnabled = true
                            mViewBinding.btnStopTrack.isEnabled = false
                        } else {
                            showFailed("stop play fail")
                        }
                    }
                }

                override fun onHearingTestInterrupted(errorCode: Int) {
                    lifecycleScope.launch {
                        showHearingTestInterruptedDialog(errorCode)
                    }
                }

                // The reported channel, frequency, level and duration are ignored; updatedBHL uses
                // the activity's own frequency, volume and ear.
                override fun onPlayPureTone(
                    channel: Int,
                    frequency: Int,
                    dbfs: Int,
                    durationms: Int,
                ) {
                    updatedBHL()
                }
            })
    }

    /**
     * The response is fetched once here for the ear selected at creation, and also for the right
     * ear when both buds are connected.
     */
    private fun getSpkResponse() {
        // This is a suspend fetch, so the method returns at once. Frequency changes or tone
        // playback before the fetch completes find no response and skip their readouts.
        lifecycleScope.launch {
            mSpkResponse = mHearingAidViewModel
                .getVolumeSpeakResponseSuspend(mCurrentTestEar.toInt())
            Log.i(
                "HXD-->getSpkResponse",
                "${mSpkResponse?.get(FREQ_1000)}"
            )
            // The initial dB SPL readout is always shown for 1000 Hz, which matches DEFAULT_FREQ.
            mViewBinding.tvDbspl.text = "${mSpkResponse?.get(FREQ_1000)}"
            // Both tabs are visible only when updateConnectState saw both buds, in which case the
            // first fetch was for ear 0 and this adds ear 1.
            if (mViewBinding.tvLeft.visibility == View.VISIBLE
                && mViewBinding.tvRight.visibility == View.VISIBLE
            ) {
                mRightSpkResponse = mHearingAidViewModel.getVolumeSpeakResponseSuspend(1)
            }
        }
    }

    /**
     * Integer division drops the remainder before doubling, so each 30 units of progress add 2 dB.
     * For example, 1050 gives 1050/30=35, 35*2=70, 70-120=-50; anything from 0 to 29 gives -120,
     * and reaching 0 needs progress 1800.
     */
    private fun convertVolumeByKnobAngle(knobAngle: Int): Int {
        return ((knobAngle / 30 * 2) - 120)
    }

    /**
     * Works like a radio group: every checkbox whose id differs from the clicked one is unchecked,
     * and the matching one sets mCurrentFreq. The label shows the current volume, but the stored
     * threshold changes only when the knob moves. An id that matches none leaves the frequency as
     * it was.
     */
    private fun updateFreqParam(id: Int) {
        if (id != mViewBinding.cbFreq1000.id) {
            mViewBinding.cbFreq1000.isChecked = false
        } else {
            mCurrentFreq = FREQ_1000
            mViewBinding.tvVol1000.setText("$mCurrentVolume")
        }
        if (id != mViewBinding.cbFreq2000.id) {
            mViewBinding.cbFreq2000.isChecked = false
        } else {
            mCurrentFreq = FREQ_2000
            mViewBinding.tvVol2000.setText("$mCurrentVolume")
        }
        if (id != mViewBinding.cbFreq4000.id) {
            mViewBinding.cbFreq4000.isChecked = false
        } else {
            mCurrentFreq = FREQ_4000
            mViewBinding.tvVol4000.setText("$mCurrentVolume")
        }
        if (id != mViewBinding.cbFreq8000.id) {
            mViewBinding.cbFreq8000.isChecked = false
        } else {
            mCurrentFreq = FREQ_8000
            mViewBinding.tvVol8000.setText("$mCurrentVolume")
        }
        if (id != mViewBinding.cbFreq250.id) {
            mViewBinding.cbFreq250.isChecked = false
        } else {
            mCurrentFreq = FREQ_250
            mViewBinding.tvVol250.setText("$mCurrentVolume")
        }
        if (id != mViewBinding.cbFreq500.id) {
            mViewBinding.cbFreq500.isChecked = false
        } else {
            mCurrentFreq = FREQ_500
            mViewBinding.tvVol500.setText("$mCurrentVolume")
        }
        mViewBinding.tvFreq.text = "$mCurrentFreq"
        // SparseIntArray.get yields 0 for a missing key, so a frequency absent from the response
        // shows 0 dB SPL.
        spkResponseOf(mCurrentTestEar)?.apply {
            mViewBinding.tvDbspl.text = "${get(mCurrentFreq)}"
        }
        HeadsetPureTonePlayer.getInstance().setEnablePureToneVolumeLimit(false)
        // Only the frequency is sent here; the playing ear and the volume on the player stay as
        // they were.
        HeadsetPureTonePlayer.getInstance().setPureToneFrequency(mCurrentFreq)
    }

    /**
     * Both buds connected: the left ear is selected and both tabs stay visible. With only one bud
     * connected, its ear is selected and the other tab is hidden. With none connected, nothing
     * changes and the start button keeps its layout state.
     */
    private fun updateConnectState() {
        val status: RwsInfo = HearingAidModelClient.getInstance()
            .getVendorDeviceInfo()
            .getDeviceStatusInfo()
            .toRwsInfo()
        ZLogger.i("bud connect state: left: ${status.leftConnected}, right: ${status.rightConnected}")
        if (status.leftConnected && status.rightConnected) {
            mCurrentTestEar = 0
            mViewBinding.tvLeft
                .setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.hearing_audio_meter_radio_btn_checked_bg,
                    0, 0, 0
                )
            mViewBinding.tvRight
                .setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.hearing_audio_meter_radio_btn_unchecked_bg,
                    0, 0, 0
                )
        } else {
            if (status.leftConnected) {
                mCurrentTestEar = 0
                mViewBinding.tvLeft
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.hearing_audio_meter_radio_btn_checked_bg,
                        0, 0, 0
                    )
                mViewBinding.tvRight.visibility = View.GONE
            }
            if (status.rightConnected) {
                mCurrentTestEar = 1
                mViewBinding.tvRight
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.hearing_audio_meter_radio_btn_checked_bg,
                        0, 0, 0
                    )
                mViewBinding.tvLeft.visibility = View.GONE
            }
        }
        // Start is enabled only once at least one bud is reported connected.
        if (status.leftConnected || status.rightConnected) {
            mViewBinding.btnStartTrack.isEnabled = true
        }
    }

    private fun initUiParam() {
        // init view
        mViewBinding.tvVol1000.setText("$DEFAULT_VOLUME")
        mViewBinding.tvVol2000.setText("$DEFAULT_VOLUME")
        mViewBinding.tvVol4000.setText("$DEFAULT_VOLUME")
        mViewBinding.tvVol8000.setText("$DEFAULT_VOLUME")
        mViewBinding.tvVol250.setText("$DEFAULT_VOLUME")
        mViewBinding.tvVol500.setText("$DEFAULT_VOLUME")
        // update ui view
        updateConnectState()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_close -> {
                // Sends the close button through mBackPressedCallback, so it gets the same
                // confirm-while-playing behaviour as the system back press.
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.tv_audiogram -> {
                readAudiogram()
            }

            R.id.btn_start_track -> {
                startHearingTest()
            }

            R.id.btn_stop_track -> {
                stopHearingTest()
            }

            R.id.tv_left -> {
                // Tapping the ear that is already selected does nothing, so no warning dialog
                // opens.
                if (mCurrentTestEar == 0.toByte()) {
                    return
                }
                mCurrentTestEar = 0
                mViewBinding.tvLeft
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.hearing_audio_meter_radio_btn_checked_bg,
                        0, 0, 0
                    )
                mViewBinding.tvRight
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.hearing_audio_meter_radio_btn_unchecked_bg,
                        0, 0, 0
                    )
                if (HeadsetPureTonePlayer.getInstance().isPlaying()) {
                    // The argument is the ear that was playing before the switch (right), so the
                    // dialog can stop it, or select it again if the user backs out.
                    showStopPlayingWarningDialog(1.toByte())
                }
            }

            R.id.tv_right -> {
                if (mCurrentTestEar == 1.toByte()) {
                    return
                }
                mCurrentTestEar = 1
                mViewBinding.tvRight
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.hearing_audio_meter_radio_btn_checked_bg,
                        0, 0, 0
                    )
                mViewBinding.tvLeft
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.hearing_audio_meter_radio_btn_unchecked_bg,
                        0, 0, 0
                    )
                if (HeadsetPureTonePlayer.getInstance().isPlaying()) {
                    // Mirror of the left case: the left ear was the one playing.
                    showStopPlayingWarningDialog(0.toByte())
                }
            }
        }
    }

    private fun showConfirmExitDialog() {
        val promptDialog = AppPromptDialog(this)
        promptDialog.setCancelable(true);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setOnConfirmListener {
            promptDialog.dismiss();
            // Playback is stopped on the currently selected ear before leaving; no waiting dialog
            // is shown because the activity finishes straight away.
            HeadsetPureTonePlayer.getInstance().stopPlay(mCurrentTestEar)
            finish()
        };
        promptDialog.show();
        promptDialog.setConfirmText(R.string.confirm)
        promptDialog.setStatusText("Pure tone is playing, are you sure to exit?")
    }

    /**
     * The dialog can't be cancelled and confirming finishes the activity, so an interrupted test
     * always ends the screen.
     */
    fun showHearingTestInterruptedDialog(errorCode: Int) {
        val statusText = String.format(
            Locale.getDefault(),
            "Hearing test has been terminated (%s)",
            HearingAidUtil.getHearingTestInterruptedReason(errorCode)
        )
        val promptDialog = AppPromptDialog(this);
        promptDialog.setCancelable(false);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setOnConfirmListener {
            promptDialog.dismiss()
            finish()
        };
        // The text and buttons are set after show(), on the dialog that is already showing.
        promptDialog.show();
        promptDialog.setSingleButton()
        promptDialog.setConfirmText(R.string.confirm)
        promptDialog.setStatusText(statusText)
    }

    /**
     * The selection has already moved to the other ear by the time this opens. Confirming stops
     * the tone on playingEar, and any other way of closing reverts the selection.
     */
    private fun showStopPlayingWarningDialog(playingEar: Byte) {
        val promptDialog = AppPromptDialog(this);
        var confirmed = false
        promptDialog.setCancelable(true);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setOnConfirmListener {
            // The flag is set before dismiss(), because dismissing fires the listener below, which
            // must know that the user confirmed.
            confirmed = true
            promptDialog.dismiss();
            HeadsetPureTonePlayer.getInstance().stopPlay(playingEar)
        };
        promptDialog.setOnDismissListener {
            // After confirmation the new ear stays selected, and the player's stop callback
            // re-enables the start button.
            if (!confirmed) {
                // Playback continues, so the playing ear stays selected.
                mCurrentTestEar = playingEar
                val checked = if (playingEar == 0.toByte()) mViewBinding.tvLeft else mViewBinding.tvRight
                val unchecked = if (playingEar == 0.toByte()) mViewBinding.tvRight else mViewBinding.tvLeft
                checked.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.hearing_audio_meter_radio_btn_checked_bg,
                    0, 0, 0
                )
                unchecked.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.hearing_audio_meter_radio_btn_unchecked_bg,
                    0, 0, 0
                )
            }
        }
        promptDialog.show();
        promptDialog.setConfirmText(R.string.confirm)
        promptDialog.setStatusText("Note: Switching to the other ear will terminate pure tone playback")
    }

    private fun showReadAudiogramWarningDialog() {
        val promptDialog = AppPromptDialog(this);
        promptDialog.setCancelable(true);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setOnConfirmListener {
            promptDialog.dismiss();
        };
        promptDialog.show();
        promptDialog.setSingleButton()
        promptDialog.setConfirmText(R.string.confirm)
        promptDialog.setStatusText("Please stop pure tone playback first")
    }

    private fun showWaitingDialog(waitingMsg: String) {
        if (mWaitingDialog == null) {
            mWaitingDialog = AppProgressDialog(this)
        }
        mWaitingDialog?.apply {
            show()
            setStatusText(waitingMsg)
        }
    }

    /**
     * Called from the player callbacks even when no waiting dialog is showing; the null-safe call
     * makes that a no-op.
     */
    fun closeWaitingDialog() {
        mWaitingDialog?.dismiss()
        mWaitingDialog = null
    }

    /**
     * The waiting dialog stays up until onStartPlay arrives. The tone uses the selected ear,
     * frequency and volume as they are at this moment.
     */
    private fun startHearingTest() {
        showWaitingDialog("starting...")
        HeadsetPureTonePlayer.getInstance().startPlay(mCurrentTestEar, mCurrentFreq, mCurrentVolume)
    }

    private fun stopHearingTest() {
        showWaitingDialog("stopping...")
        HeadsetPureTonePlayer.getInstance().stopPlay(mCurrentTestEar)
    }

    /** For the right ear its own response once fetched; otherwise the one fetched at creation. */
    private fun spkResponseOf(ear: Byte): SparseIntArray? =
        (if (ear == 1.toByte()) mRightSpkResponse else null) ?: mSpkResponse

    /**
     * Both the zero level and the speaker response need an entry for the current frequency; if
     * either is missing, or the response isn't loaded yet, the dB HL readout keeps its previous
     * value. The result is computed on the calling thread, and only the text update goes through
     * lifecycleScope.
     */
    private fun updatedBHL() {
        val zeroLevel: SparseIntArray = HearingTestOptions.DEFAULT_HEARING_ZERO_LEVEL
        if (zeroLevel.indexOfKey(mCurrentFreq) < 0) {
            ZLogger.e("no hearing zero level in ${mCurrentFreq} Hz")
            return
        }
        val spkResponse = spkResponseOf(mCurrentTestEar) ?: return
        if (spkResponse.indexOfKey(mCurrentFreq) < 0) {
            ZLogger.e("no spk response in ${mCurrentFreq} Hz")
            return
        }
        val spkVal = spkResponse[mCurrentFreq]
        val zeroLevelVal = zeroLevel[mCurrentFreq]
        val bhl = HearingAidUtil.calculatedBHL(
            mCurrentFreq,
            mCurrentVolume,
            spkVal,
            zeroLevelVal
        )
        lifecycleScope.launch {
            mViewBinding.tvDbhl.text = "$bhl"
        }
    }

    /**
     * Reading the audiogram is refused while a tone plays, because the thresholds could still
     * change.
     */
    private fun readAudiogram() {
        if (HeadsetPureTonePlayer.getInstance().isPlaying()) {
            showReadAudiogramWarningDialog()
        } else {
            // The left ear always uses mSpkResponse, the response fetched for the ear chosen at
            // creation.
            val lefHearingLoss: SparseIntArray = HearingAidUtil.calculatedAllFreqDBHL(
                mLeftHearingThreshold,
                mSpkResponse,
                HearingTestOptions.DEFAULT_HEARING_ZERO_LEVEL
            )
            val rightHearingLoss: SparseIntArray = HearingAidUtil.calculatedAllFreqDBHL(
                mRightHearingThreshold,
                spkResponseOf(1),
                HearingTestOptions.DEFAULT_HEARING_ZERO_LEVEL
            )
            // The results go through static fields on InputConfirmActivity, so they must be set
            // before startActivity and are overwritten by any later read.
            InputConfirmActivity.mLeftHearingLoss = lefHearingLoss
            InputConfirmActivity.mRightHearingLoss = rightHearingLoss

            val intent = Intent(applicationContext, InputConfirmActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Only the callback is removed; nothing here stops a tone that is still playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        HeadsetPureTonePlayer.getInstance().removePlaybackStateChangeCallback()
    }

    companion object {
        private const val DEFAULT_FREQ = 1000
        /**
         * Starting volume for every threshold entry and label; with the knob mapping it matches
         * progress 1500 to 1529.
         */
        private const val DEFAULT_VOLUME = -70

        private const val FREQ_250 = 250
        private const val FREQ_500 = 500
        private const val FREQ_1000 = 1000
        private const val FREQ_2000 = 2000
        private const val FREQ_4000 = 4000
        private const val FREQ_8000 = 8000
    }

}
