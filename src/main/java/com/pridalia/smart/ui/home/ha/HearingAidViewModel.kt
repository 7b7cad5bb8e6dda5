/*
 * Connects UI code to the hearing-aid adapter. Each public setter wraps one HearingAidModelAdapter
 * request in an anonymous HaAckMessageCallback or HaEventMessageCallback, and most failures
 * surface as a text on failedLiveData. Device state reaches observers through shared LiveData
 * holders such as EqGainModeLiveData or MuteStateInfoLiveData. These are written with postValue
 * from the callbacks, from updateHearingAidParam and from the IHearingAidNotification report
 * overrides. Loading a program, resetting it and a program-id change report all end in
 * updateHearingAidParam, which spreads one ProgramConfigInfo across those holders. The
 * noise-reduction and natural-sound toggles start from the cached programConfigInfo in
 * HearingAidDeviceInfo, so their values are only as current as that cache.
 */
package com.pridalia.smart.ui.home.ha

import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import com.pridalia.smart.ui.home.ha.entity.BudConnectStateInfo
import com.pridalia.smart.ui.home.ha.entity.GraphicEqInfo
import com.pridalia.smart.ui.home.ha.entity.MuteStateInfo
import com.pridalia.smart.vm.IHearingAidNotification
import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient
import com.realsil.sdk.audioconnect.hearingaid.algorithm.AlgorithmConfig
import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect
import com.realsil.sdk.audioconnect.hearingaid.algorithm.DeHowling
import com.realsil.sdk.audioconnect.hearingaid.algorithm.FeedbackCancellation
import com.realsil.sdk.audioconnect.hearingaid.algorithm.ImpulseNoiseReduction
import com.realsil.sdk.audioconnect.hearingaid.algorithm.NoiseReductionEffect
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OwnVoiceReduction
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound
import com.realsil.sdk.audioconnect.hearingaid.algorithm.SoundEffect
import com.realsil.sdk.audioconnect.hearingaid.algorithm.WindNoiseReduction
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo
import com.realsil.sdk.bbpro.model.DeviceStatusInfo
import com.realsil.sdk.core.logger.ZLogger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Receives adapter reports through its IHearingAidNotification overrides once init has subscribed
 * it. It keeps no device state of its own beyond the three message LiveData; everything else goes
 * to shared LiveData holders.
 */
class HearingAidViewModel : IHearingAidNotification {

    /**
     * One-off status texts for the UI. postValue lets callbacks on any thread set them, and if
     * several are posted before the main thread runs, only the latest reaches observers.
     */
    val successLiveData = MutableLiveData<String>()
    val warningLiveData = MutableLiveData<String>()
    val failedLiveData = MutableLiveData<String>()

    init {
        // Every new instance initialises the shared adapter with the client singleton before
        // subscribing, so the adapter is set up before this object is registered for reports.
        HearingAidModelAdapter.getInstance().init(HearingAidModelClient.getInstance())
        HearingAidModelAdapter.getInstance().addNotificationSubscriber(this)
    }

    private fun showSuccess(msg: String) {
        successLiveData.postValue(msg)
    }

    private fun showWarning(msg: String) {
        warningLiveData.postValue(msg)
    }

    private fun showFailed(msg: String) {
        failedLiveData.postValue(msg)
    }

    /**
     * Success is ignored here. The new id reaches ProgramIndexLiveData through
     * onProgramIdChangedReport, which also reloads that program's parameters.
     */
    fun setCurrentProgramId(programID: Byte) {
        HearingAidModelAdapter.getInstance().setCurrentProgramId(
            object : HaAckMessageCallback() {
                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set program id failed")
                }

                override fun onExecuteSuccess() {
                    // nothing to do in success callback, will update in notification
                }
            }, programID
        )
    }

    fun setProgramName(programID: Byte, programName: String) {
        HearingAidModelAdapter.getInstance().setProgramName(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                    // On success the names are read back from HearingAidDeviceInfo rather than
                    // taken from programName. The whole programExtraInfo is reposted so observers
                    // re-read every program's name.
                    val allProgramName = HearingAidDeviceInfo.getInstance().programExtraInfo.allProgramName
                    ZLogger.w("allProgramName: $allProgramName")
                    ProgramExtraInfoLiveData.postValue(HearingAidDeviceInfo.getInstance().programExtraInfo)
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set program name failed: $errorCode")
                }
            }, programID, programName
        )
    }

    fun getProgramConfigInfo(programID: Byte) {
        HearingAidModelAdapter.getInstance().getProgramConfigInfo(object :
            HaEventMessageCallback<ProgramConfigInfo>() {
            override fun onExecuteSuccess(configInfo: ProgramConfigInfo?) {
                // A null configInfo on success is dropped with no message, so observers keep
                // showing the previous values.
                configInfo?.let {
                    updateHearingAidParam(configInfo)
                }
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("get tool extend info failed")
            }
        }, programID)
    }

    /**
     * ListeningModeLiveData is written only by onListeningModeChangedReport, so the mode shown
     * changes only when the device reports it.
     */
    fun setListeningMode(mode: Byte) {
        HearingAidModelAdapter.getInstance().setListeningMode(object : HaAckMessageCallback() {
            override fun onExecuteSuccess() {
                // nothing to do in success callback, will update in notification
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("set listening mode failed")
            }
        }, mode)
    }

    fun setAptVolumeMuteUnMuteState(budType: Int, muteAction: Int) {
        HearingAidModelAdapter.getInstance().setAptVolumeMuteState(object :
            HaEventMessageCallback<Byte>() {
            override fun onExecuteSuccess(result: Byte?) {
                result?.let {
                    // A result byte of 1 means the change was accepted. Any other value is only
                    // logged and never reaches failedLiveData.
                    if (result.toInt() == 1) {
                        // The current MuteStateInfo is edited in place and reposted. If
                        // initHearingAidParam has not yet seeded MuteStateInfoLiveData, the value
                        // is null and nothing is posted. Example: budType 1, muteAction 1, result
                        // 1 sets rightMuteState to 1.
                        val muteStateInfo = MuteStateInfoLiveData.value
                        muteStateInfo?.let {
                            // budType 0 selects the left bud; every other value, not only 1,
                            // updates the right state.
                            if (budType == 0) {
                                muteStateInfo.leftMuteState = muteAction
                            } else {
                                muteStateInfo.rightMuteState = muteAction
                            }
                            MuteStateInfoLiveData.postValue(muteStateInfo)
                        }
                    } else {
                        ZLogger.e("set mute state failed, bud: $budType, result:$result")
                    }
                }
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("set mute/un-mute failed")
            }
        }, budType, muteAction)
    }

    /**
     * Nothing is posted on success. LeftVolumeLiveData and RightVolumeLiveData change only through
     * the volume reports or a program reload via updateHearingAidParam.
     */
    fun setEnvironmentVolume(volume: Int, type: Int) {
        HearingAidModelAdapter.getInstance().setEnvironmentVolumeParam(object : HaAckMessageCallback() {
            override fun onExecuteSuccess() {
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("set volume failed")
            }
        }, volume, type)
    }

    /**
     * BalanceLiveData is likewise left alone on success and is refreshed only by the
     * volume/balance reports or updateHearingAidParam.
     */
    fun setBalanceValue(balance: Int) {
        HearingAidModelAdapter.getInstance().setBalanceParam(object : HaAckMessageCallback() {
            override fun onExecuteSuccess() {
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("set balance fail")
            }
        }, balance)
    }

    fun setGainMode(mode: Int) {
        HearingAidModelAdapter.getInstance().setGraphicEqGainMode(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                    // EqGainModeLiveData takes mode only after the ack, so a failure leaves the
                    // old mode shown.
                    EqGainModeLiveData.postValue(mode)
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set gain mode failed")
                }
            }, mode
        )
    }

    /**
     * Both arrays go to the adapter as given. GraphicEqInfoLiveData is not touched here and is
     * refreshed only by updateHearingAidParam.
     */
    fun setEqParam(leftParam: IntArray, rightParam: IntArray) {
        HearingAidModelAdapter.getInstance().setEqParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set eq param failed")
                }
            }, leftParam, rightParam
        )
    }

    /**
     * This setter and the effect setters after it pass the object to the adapter as is. Nothing is
     * posted on success, so any matching LiveData keeps its value until updateHearingAidParam runs
     * again.
     */
    fun setSoundEffectParam(effect: SoundEffect) {
        HearingAidModelAdapter.getInstance().setSoundEffectParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set type3 payload failed")
                }
            }, effect)
    }

    fun setOwnVoiceProcessingParam(ovp: OwnVoiceReduction) {
        HearingAidModelAdapter.getInstance().setOwnVoiceProcessingParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set ovp failed")
                }
            }, ovp
        )
    }

    fun setBeamformingEffectParam(effect: BeamformingEffect) {
        HearingAidModelAdapter.getInstance().setBeamformingEffectParam(object : HaAckMessageCallback() {
            override fun onExecuteSuccess() {
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("set beam-forming failed")
            }
        }, effect)
    }

    fun setDeHowlingParam(deHowling: DeHowling) {
        HearingAidModelAdapter.getInstance().setDeHowlingParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set de-howling failed")
                }
            }, deHowling
        )
    }

    fun setFeedbackCancellationParam(fbc: FeedbackCancellation) {
        HearingAidModelAdapter.getInstance().setFeedbackCancellationParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set fbc failed")
                }
            }, fbc
        )
    }

    fun setHearingAidAlgorithmConfigParam(config: AlgorithmConfig) {
        HearingAidModelAdapter.getInstance().setHearingAidAlgorithmConfigParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set ha bypass param failed")
                }
            }, config
        )
    }

    /**
     * Both overloads pass the per-ear SparseIntArray maps through unchanged, nulls included.
     * Unlike most setters here, they also report success on successLiveData.
     */
    fun applyHearingCompensationParam(
        leftHearingLoss: SparseIntArray?,
        rightHearingLoss: SparseIntArray?,
    ) {
        HearingAidModelAdapter.getInstance().applyHearingCompensationParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                    showSuccess("Apply Success")
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("Apply Failed")
                }
            }, leftHearingLoss, rightHearingLoss
        )
    }

    /**
     * Same as the two-argument form, but also forwards gainOffset to the adapter.
     */
    fun applyHearingCompensationParam(
        leftHearingLoss: SparseIntArray?,
        rightHearingLoss: SparseIntArray?,
        gainOffset: Double,
    ) {
        HearingAidModelAdapter.getInstance().applyHearingCompensationParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                    showSuccess("Apply Success")
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("Apply Failed")
                }
            }, leftHearingLoss, rightHearingLoss, gainOffset
        )
    }

    /**
     * Mirrors applyHearingCompensationParam with the adapter's remove request and the same per-ear
     * maps; the overload below adds gainOffset.
     */
    fun removeHearingCompensationParam(
        leftHearingLoss: SparseIntArray?,
        rightHearingLoss: SparseIntArray?,
    ) {
        HearingAidModelAdapter.getInstance().removeHearingCompensationParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                    showSuccess("Remove Success")

                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("Remove Failed")
                }
            }, leftHearingLoss, rightHearingLoss
        )
    }

    fun removeHearingCompensationParam(
        leftHearingLoss: SparseIntArray?,
        rightHearingLoss: SparseIntArray?,
        gainOffset: Double,
    ) {
        HearingAidModelAdapter.getInstance().removeHearingCompensationParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                    showSuccess("Remove Success")
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("Remove Failed")
                }
            }, leftHearingLoss, rightHearingLoss, gainOffset
        )
    }

    fun setNoiseReductionParam(effect: NoiseReductionEffect) {
        HearingAidModelAdapter.getInstance().setNoiseReductionParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set nr failed")
                }
            }, effect
        )
    }

    fun setNrOnOff(onOff: Boolean) {

        // Starts from a clone() of the cached nrEffect, changes one field and sends the whole
        // effect. The fields it does not set go out with their cached values.
        val effect = HearingAidDeviceInfo.getInstance().programConfigInfo.nrEffect.clone() as NoiseReductionEffect
        effect.isOn = onOff
        setNoiseReductionParam(effect)
    }

    fun setNrMode(mode: Int) {
        // Same clone-and-send pattern as setNrOnOff, with only the mode changed; setNrLevel below
        // does the same for the level.
        val effect = HearingAidDeviceInfo.getInstance().programConfigInfo.nrEffect.clone() as NoiseReductionEffect
        effect.setMode(mode)
        setNoiseReductionParam(effect)
    }

    fun setNrLevel(level: Int) {
        val effect = HearingAidDeviceInfo.getInstance().programConfigInfo.nrEffect.clone() as NoiseReductionEffect
        effect.setLevel(level)
        setNoiseReductionParam(effect)
    }

    fun setWindNoiseReductionParam(wnr: WindNoiseReduction) {
        HearingAidModelAdapter.getInstance().setWindNoiseReductionParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set wnr failed")
                }
            }, wnr
        )
    }

    fun setWindNrOnOff(onOff: Boolean) {
        // Same pattern for wind noise reduction: only isOn changes, and the rest comes from the
        // cached windNoiseReduction.
        val wrn = HearingAidDeviceInfo.getInstance().programConfigInfo.windNoiseReduction.clone() as WindNoiseReduction
        wrn.isOn = onOff
        setWindNoiseReductionParam(wrn)
    }

    fun setImpulseNoiseReductionParam(inr: ImpulseNoiseReduction) {
        HearingAidModelAdapter.getInstance().setImpulseNoiseReductionParam(
            object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set inr failed")
                }
            }, inr
        )
    }

    fun setImpulseNrOnOff(onOff: Boolean) {
        val inr =
            HearingAidDeviceInfo.getInstance().programConfigInfo.impulseNoiseReduction.clone() as ImpulseNoiseReduction
        inr.isOn = onOff
        setImpulseNoiseReductionParam(inr)
    }

    fun setImpulseNrIntensityLevel(level: Int) {
        val inr =
            HearingAidDeviceInfo.getInstance().programConfigInfo.impulseNoiseReduction.clone() as ImpulseNoiseReduction
        // Changing the intensity also forces isOn to true, so sending a level while impulse noise
        // reduction was off turns it on as well.
        inr.isOn = true
        inr.setIntensity(level)
        setImpulseNoiseReductionParam(inr)
    }

    fun setImpulseNrSensitivityLevel(level: Int) {
        val inr =
            HearingAidDeviceInfo.getInstance().programConfigInfo.impulseNoiseReduction.clone() as ImpulseNoiseReduction
        // As with intensity, setting the sensitivity forces isOn to true.
        inr.isOn = true
        inr.setSensitivity(level)
        setImpulseNoiseReductionParam(inr)
    }

    fun setRealNaturalSoundParam(rns: RealNaturalSound) {
        HearingAidModelAdapter.getInstance().setRealNaturalSoundParam(object : HaAckMessageCallback() {
            override fun onExecuteSuccess() {
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("set rns failed")
            }
        }, rns)
    }

    fun setRealNaturalSoundEnable(enable: Boolean) {
        val rns =
            HearingAidDeviceInfo.getInstance().programConfigInfo.realNaturalSound.clone() as RealNaturalSound
        // Only isEnable changes; the other RealNaturalSound fields come from the cached
        // programConfigInfo.
        rns.isEnable = enable
        setRealNaturalSoundParam(rns)
    }

    /**
     * The four words are forwarded in order with no checks, and both success and failure show a
     * message.
     */
    fun setDspDebugSignalParams(word0: Int, word1: Int, word2: Int, word3: Int) {
        HearingAidModelAdapter.getInstance()
            .sendDspDebugSignalParams(object : HaAckMessageCallback() {
                override fun onExecuteSuccess() {
                    showSuccess("set debug signal param success")
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set dsp debug signal failed")
                }
            }, word0, word1, word2, word3)
    }

    fun resetCurrentProgramParam() {
        HearingAidModelAdapter.getInstance().resetCurrentProgram(object :
            HaEventMessageCallback<ProgramConfigInfo>() {
            override fun onExecuteSuccess(configInfo: ProgramConfigInfo?) {
                // The success message is posted before the returned config is spread to observers,
                // and a null config still counts as a successful reset.
                showSuccess("reset success")
                configInfo?.let {
                    updateHearingAidParam(configInfo)
                }
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("reset failed: $errorCode")
            }
        })
    }

    fun initHearingAidParam() {
        HearingAidModelAdapter.getInstance()
            .initHearingAidParam(object : HaEventMessageCallback<ProgramConfigInfo>() {
                // On success the config, if any, is posted first, then InitStateLiveData 1, then
                // bud connection and mute state. This seeds MuteStateInfoLiveData, which
                // setAptVolumeMuteUnMuteState needs to be non-null.
                override fun onExecuteSuccess(configInfo: ProgramConfigInfo?) {
                    configInfo?.let {
                        updateHearingAidParam(configInfo)
                    }
                    InitStateLiveData.postValue(1)
                    // Connection state comes from the client's vendorDeviceInfo, not from the
                    // config, and is converted with toRwsInfo just as in onBudInfoChangedReport.
                    val info = HearingAidModelClient.getInstance().vendorDeviceInfo.deviceStatusInfo
                        .toRwsInfo()
                    BudConnectStateInfoLiveData.postValue(
                        BudConnectStateInfo(
                            info.leftConnected,
                            info.rightConnected
                        )
                    )
                    MuteStateInfoLiveData.postValue(
                        MuteStateInfo(
                            HearingAidDeviceInfo.getInstance().leftMuteState,
                            HearingAidDeviceInfo.getInstance().rightMuteState,
                        )
                    )
                }

                override fun onExecuteFailed(errorCode: Int) {
                    // Failure posts 0 to InitStateLiveData instead of a failedLiveData message,
                    // and leaves bud and mute state unposted.
                    InitStateLiveData.postValue(0)
                }
            })
    }

    /**
     * Called by onProgramIdChangedReport as well as by UI code; like getProgramConfigInfo, it ends
     * in updateHearingAidParam.
     */
    fun getProgramParam(programID: Byte) {
        HearingAidModelAdapter.getInstance()
            .getProgramParam(object : HaEventMessageCallback<ProgramConfigInfo>() {
                override fun onExecuteSuccess(configInfo: ProgramConfigInfo?) {
                    configInfo?.let {
                        updateHearingAidParam(configInfo)
                    }
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("get program param fail")
                }
            }, programID)
    }

    /**
     * Spreads one ProgramConfigInfo across the shared LiveData holders. ProgramExtraInfo and the
     * program index come from HearingAidDeviceInfo, not from configInfo, so they reflect whatever
     * that singleton holds when this runs.
     */
    private fun updateHearingAidParam(configInfo: ProgramConfigInfo) {
        EqGainModeLiveData.postValue(configInfo.gainMode)
        LeftVolumeLiveData.postValue(configInfo.leftVolume)
        RightVolumeLiveData.postValue(configInfo.rightVolume)
        BalanceLiveData.postValue(configInfo.balance)
        NoiseReductionEffectLiveData.postValue(configInfo.nrEffect)
        WindNoiseReductionLiveData.postValue(configInfo.windNoiseReduction)
        ImpulseNoiseReductionLiveData.postValue(configInfo.impulseNoiseReduction)
        OwnVoiceReductionLiveData.postValue(configInfo.ovp)
        BeamformingEffectLiveData.postValue(configInfo.bfEffect)
        SoundEffectLiveData.postValue(configInfo.soundEffect)
        RealNaturalSoundLiveData.postValue(configInfo.realNaturalSound)
        OutputLimiterLiveData.postValue(configInfo.outputLimiter)
        ProgramExtraInfoLiveData.postValue(HearingAidDeviceInfo.getInstance().programExtraInfo)
        ProgramIndexLiveData.postValue(HearingAidDeviceInfo.getInstance().currentProgramID.toInt())
        // Left and right EQ params are wrapped together so observers get both ears in one update.
        GraphicEqInfoLiveData.postValue(
            GraphicEqInfo(
                configInfo.leftParam,
                configInfo.rightParam
            )
        )
        VolumeSyncLiveData.postValue(configInfo.isVolumeSync)
    }

    fun setOutputLimiterParam(limiter: OutputLimiter) {
        HearingAidModelAdapter.getInstance().setOutputLimiterParam(object : HaAckMessageCallback() {
            override fun onExecuteSuccess() {
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("set failed")
            }
        }, limiter)
    }

    /**
     * eqMode and bandWithMode are passed straight through, and no LiveData is updated on success.
     */
    fun setHearingAidEqMode(eqMode: Int, bandWithMode: Int) {
        HearingAidModelAdapter.getInstance().setHearingAidEqMode(object : HaAckMessageCallback() {
            override fun onExecuteSuccess() {
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("set failed")
            }
        }, eqMode, bandWithMode)
    }

    fun setHearingAidVolumeSync(enableSync: Boolean) {
        HearingAidModelAdapter.getInstance()
            .setHearingAidVolumeSync(object : HaEventMessageCallback<Int>() {
                override fun onExecuteSuccess(t: Int?) {
                    // Posts the requested enableSync after the ack and does not use the Int the
                    // callback returns. onGetHearingAidVolumeSyncStatus can overwrite it later.
                    VolumeSyncLiveData.postValue(enableSync)
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("set volume sync failed")
                }
            }, enableSync)
    }

    fun getVolumeSpeakResponse(budType: Int) {
        HearingAidModelAdapter.getInstance().getVolumeSpeakResponse(object :
            HaEventMessageCallback<SparseIntArray>() {
            override fun onExecuteSuccess(spkResponse: SparseIntArray?) {
            }

            override fun onExecuteFailed(errorCode: Int) {
                showFailed("get spk response failed")
            }
        }, budType)
    }

    /**
     * Resumes with the response, which may be null, once the device answers. A failure posts to
     * failedLiveData and resumes the coroutine with null.
     */
    suspend fun getVolumeSpeakResponseSuspend(budType: Int): SparseIntArray? {
        // suspendCoroutine has no timeout or cancellation hook, so the caller stays suspended
        // until one of the two callbacks runs.
        return suspendCoroutine {
            HearingAidModelAdapter.getInstance().getVolumeSpeakResponse(object :
                HaEventMessageCallback<SparseIntArray>() {
                override fun onExecuteSuccess(spkResponse: SparseIntArray?) {
                    it.resume(spkResponse)
                }

                override fun onExecuteFailed(errorCode: Int) {
                    showFailed("get spk response failed")
                    it.resume(null)
                }
            }, budType)
        }
    }

    override fun onProgramIdChangedReport(programID: Byte) {
        ZLogger.w("receive new notification: [PROGRAM ID CHANGED], new id: $programID")
        // The index is posted at once, then getProgramParam reloads that program. Its
        // updateHearingAidParam posts the index again, this time from
        // HearingAidDeviceInfo.currentProgramID.
        ProgramIndexLiveData.postValue(programID.toInt())
        getProgramParam(programID)
    }

    override fun onListeningModeChangedReport(listeningMode: Byte) {
        ZLogger.w("receive new notification: [ListeningMode CHANGED]: new mode: $listeningMode")
        ListeningModeLiveData.postValue(listeningMode.toInt())
    }

    override fun onBudInfoChangedReport(statusInfo: DeviceStatusInfo) {
        val info = statusInfo.toRwsInfo()
        ZLogger.w("receive new notification: [DeviceStatusInfo CHANGED]")
        BudConnectStateInfoLiveData.postValue(
            BudConnectStateInfo(
                info.leftConnected,
                info.rightConnected
            )
        )
    }


    override fun onVolumeBalanceLevelChangedReport(volume: Int, balance: Int) {
        ZLogger.w("receive new notification: [Volume&Balance CHANGED]")
        // This report carries a single volume, which is written to LeftVolumeLiveData only;
        // RightVolumeLiveData keeps its value.
        LeftVolumeLiveData.postValue(volume)
        BalanceLiveData.postValue(balance)
    }

    override fun onHearingAidVolumeBalanceChangedReport(
        leftVolume: Int,
        rightVolume: Int,
        balance: Int,
    ) {
        ZLogger.w("receive new notification: [onHearingAidVolumeBalanceChangedReport]")
        // Two-ear variant: each volume goes to its own LiveData, along with the balance.
        LeftVolumeLiveData.postValue(leftVolume)
        RightVolumeLiveData.postValue(rightVolume)
        BalanceLiveData.postValue(balance)
    }

    override fun onGetHearingAidVolumeSyncStatus(isSync: Boolean) {
        ZLogger.w("receive new notification: [onGetHearingAidVolumeSyncStatus]")
        // Lets the device's reported sync state overwrite whatever setHearingAidVolumeSync last
        // posted.
        VolumeSyncLiveData.postValue(isSync)
    }

    fun destroy() {
        // Undoes the subscription made in init; without this call the instance stays registered
        // and keeps receiving reports.
        HearingAidModelAdapter.getInstance().removeNotificationSubscriber(this)
    }

}
