/*
 * Passes hearing-aid requests from the app to a HearingAidModelClient and sends the device's
 * asynchronous answers back to whichever caller asked. Each request method queues its callback in
 * a multimap under an integer key and then calls the client. The two SDK callback objects later
 * take the oldest callback under the matching key and complete it with data, success or a failure
 * code. An ack settles an HaAckMessageCallback outright, but it settles an HaEventMessageCallback
 * only when it fails; a successful ack leaves that callback waiting for its data event. Some
 * device reports go to registered IHearingAidNotification subscribers instead, either always or
 * when no request is waiting for them. init must run before any request or subscription, and
 * destroy unregisters from the client and empties the queue and subscriber list.
 */
package com.pridalia.smart.ui.home.ha;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.pridalia.smart.vm.IHearingAidNotification;
import com.google.common.collect.LinkedListMultimap;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelCallback;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.AlgorithmConfig;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.DeHowling;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.FeedbackCancellation;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.WindNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.DeviceStatusInfo;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;
import java.util.List;

public class HearingAidModelAdapter {

    /**
     * Pending callbacks keyed by action code. LinkedListMultimap keeps insertion order within each
     * key, so requests sharing a key are answered first-in first-out. It is null until init, and
     * destroy empties it but keeps the object.
     */
    private LinkedListMultimap<Integer, HaCommandCallback> mCacheCommandMap;
    /**
     * Receivers of unsolicited reports. addNotificationSubscriber keeps null and duplicate entries
     * out of it. It is null until init, and destroy clears it but keeps the object.
     */
    private List<IHearingAidNotification> mSubscriberList;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private HearingAidModelAdapter() {
    }

    /**
     * Double-checked locking. The first test skips the lock once the instance exists. The second
     * test, inside the lock, stops two threads that both saw null from each creating an instance.
     * sInstance is volatile, so another thread cannot see a partly built object.
     */
    public static HearingAidModelAdapter getInstance() {
        if (sInstance == null) {
            synchronized (HearingAidModelAdapter.class) {
                if (sInstance == null) {
                    sInstance = new HearingAidModelAdapter();
                }
            }
        }
        return sInstance;
    }

    private static volatile HearingAidModelAdapter sInstance;

    /**
     * Set by the first init and kept until destroy nulls it. Any init call made in between with
     * another client is ignored.
     */
    private HearingAidModelClient mClient;

    /**
     * Handles reports and acks from the vendor client. Its codes are not this adapter's keys, so
     * each branch maps a vendor code onto the key its request was queued under.
     */
    private final VendorModelCallback mVendorModelCallback = new VendorModelCallback() {
        @Override
        public void onDeviceInfoChanged(int infoType, DeviceInfo deviceInfo) {
            // Info type 39 carries bud status. A pending getBudInfo request under key 24 receives
            // it and is removed. Subscribers hear it only when no such request is waiting, so one
            // report never reaches both.
            if (infoType == 39) {
                DeviceStatusInfo deviceStatusInfo = deviceInfo.getDeviceStatusInfo();
                HaEventMessageCallback<DeviceStatusInfo> deviceStatusInfoHaEventMessageCallback = getCallback(24);
                if (deviceStatusInfoHaEventMessageCallback != null) {
                    deviceStatusInfoHaEventMessageCallback.onExecuteSuccess(deviceStatusInfo);
                } else {
                    for (IHearingAidNotification notification : mSubscriberList) {
                        notification.onBudInfoChangedReport(deviceStatusInfo);
                    }
                }
            } else if (infoType == 48) {
                // Info type 48 follows the same rule for the listening mode. It answers a
                // getListeningMode request queued under 19, or else notifies subscribers.
                byte listeningModeState = deviceInfo.getListeningModeState();
                HaEventMessageCallback<Byte> listeningModeHaEventMessageCallback = getCallback(19);
                if (listeningModeHaEventMessageCallback != null) {
                    listeningModeHaEventMessageCallback.onExecuteSuccess(listeningModeState);
                } else {
                    for (IHearingAidNotification notification : mSubscriberList) {
                        notification.onListeningModeChangedReport(listeningModeState);
                    }
                }
            } else if (infoType == 20) {
                // The EQ index report answers a getAudioEqIndex request pending under key 20.
                HaEventMessageCallback<Integer> eqIndexHaEventMessageCallback = getCallback(20);
                // With no request waiting, the EQ index report is dropped and subscribers are not
                // told.
                if (eqIndexHaEventMessageCallback != null) {
                    eqIndexHaEventMessageCallback.onExecuteSuccess(deviceInfo.getEqIndex());
                }
            }
        }

        @Override
        public void onOperationComplete(int bdAction, byte resultCode) {
            super.onOperationComplete(bdAction, resultCode);
            // Vendor action codes differ from this adapter's keys and are translated here. A
            // vendor ack 38 settles the callback queued under 18 by setListeningMode. A vendor ack
            // 54 settles the one queued under 24 by getBudInfo, and vendor acks 72 and 73 the EQ
            // index requests queued under 20 and 21. Codes not listed are ignored.
            switch (bdAction) {
                case 38:
                    checkAckResponse(18, resultCode);
                    break;
                // Vendor code 54 is unrelated to adapter key 54 (setDspDacGain). That key is
                // settled only through the hearing-aid callback, which passes its codes through
                // unchanged.
                case 54:
                    checkAckResponse(24, resultCode);
                    break;
                case 39:
                    checkAckResponse(23, resultCode);
                    break;
                case 40:
                    checkAckResponse(22, resultCode);
                    break;
                case 72:
                    checkAckResponse(20, resultCode);
                    break;
                case 73:
                    checkAckResponse(21, resultCode);
                    break;
            }

        }
    };


    /**
     * Handles the hearing-aid model's replies. Unlike the vendor callback, it uses its action
     * codes directly as queue keys.
     */
    private final HearingAidModelCallback mHearingAidModelCallback = new HearingAidModelCallback() {
        @Override
        public void onOperationComplete(int operationAction, byte resultCode) {
            super.onOperationComplete(operationAction, resultCode);
            // The result byte widens to int with its sign, so 0xFF arrives as -1. Only 0 counts as
            // success.
            checkAckResponse(operationAction, resultCode);

        }


        @Override
        public void onGetCurrentProgramID(byte currentProgramID) {
            super.onGetCurrentProgramID(currentProgramID);
            // Example: getCurrentProgramId called twice queues A then B under key 7. The first
            // report completes A and the second completes B. A third report, with nothing queued,
            // is dropped, because program changes reach subscribers only through
            // onProgramIdChangedReport.
            HaEventMessageCallback<Byte> byteHaEventMessageCallback = getCallback(7);
            if (byteHaEventMessageCallback != null) {
                byteHaEventMessageCallback.onExecuteSuccess(currentProgramID);
            }

        }

        @Override
        public void onGetAllProgramName(SparseArray<String> allProgramName) {
            super.onGetAllProgramName(allProgramName);
            HaEventMessageCallback<SparseArray<String>> sparseArrayHaEventMessageCallback = getCallback(10);
            if (sparseArrayHaEventMessageCallback != null) {
                sparseArrayHaEventMessageCallback.onExecuteSuccess(allProgramName);
            }
        }

        @Override
        public void onGetProgramConfigInfo(ProgramConfigInfo programConfigInfo) {
            super.onGetProgramConfigInfo(programConfigInfo);
            HaEventMessageCallback<ProgramConfigInfo> programConfigInfoHaEventMessageCallback = getCallback(6);
            if (programConfigInfoHaEventMessageCallback != null) {
                programConfigInfoHaEventMessageCallback.onExecuteSuccess(programConfigInfo);
            }
        }

        @Override
        public void onGetDeviceSupportProgramNum(byte supportProgramNum) {
            super.onGetDeviceSupportProgramNum(supportProgramNum);
            HaEventMessageCallback<Byte> byteHaEventMessageCallback = getCallback(9);
            if (byteHaEventMessageCallback != null) {
                byteHaEventMessageCallback.onExecuteSuccess(supportProgramNum);
            }
        }

        @Override
        public void onProgramIdChangedReport(byte programId) {
            super.onProgramIdChangedReport(programId);
            // Always broadcast. No pending request is looked at or consumed here.
            for (IHearingAidNotification notification : mSubscriberList) {
                notification.onProgramIdChangedReport(programId);
            }
        }

        @Override
        public void onGetAudioPlayVolume(byte budType, short leftVolume, short rightVolume) {
            super.onGetAudioPlayVolume(budType, leftVolume, rightVolume);
            // Only the left volume reaches the callback. budType and rightVolume are not passed
            // on.
            HaEventMessageCallback<Short> volumeHaEventMessageCallback = getCallback(36);
            if (null != volumeHaEventMessageCallback) {
                volumeHaEventMessageCallback.onExecuteSuccess(leftVolume);
            }
        }

        @Override
        public void onGetVolumeSpeakResponse(SparseIntArray resp) {
            super.onGetVolumeSpeakResponse(resp);
            // Answers getVolumeSpeakResponse under key 34 with the device's per-key response table
            // as delivered.
            HaEventMessageCallback<SparseIntArray> respCallback = getCallback(34);
            if (null != respCallback) {
                respCallback.onExecuteSuccess(resp);
            }
        }

        @Override
        public void onGetGraphicEqConfiguration(GraphicEqConfiguration graphicEqConfiguration) {
            super.onGetGraphicEqConfiguration(graphicEqConfiguration);

            HaEventMessageCallback<GraphicEqConfiguration> respCallback = getCallback(35);
            if (null != respCallback) {
                respCallback.onExecuteSuccess(graphicEqConfiguration);
            }

        }

        @Override
        public void onSetAptVolumeMuteUnMuteState(byte budType, byte muteState) {
            super.onSetAptVolumeMuteUnMuteState(budType, muteState);
            // Answers setAptVolumeMuteState under key 37 with the mute state the device applied.
            // budType is not passed on.
            HaEventMessageCallback<Byte> muteStateHaEventMessageCallback = getCallback(37);
            if (null != muteStateHaEventMessageCallback) {
                muteStateHaEventMessageCallback.onExecuteSuccess(muteState);
            }
        }

        @Override
        public void onGetAptVolumeMuteUnMuteState(byte leftMute, byte rightMute) {
            super.onGetAptVolumeMuteUnMuteState(leftMute, rightMute);
            // Both sides are packed into one array, left at index 0 and right at index 1.
            HaEventMessageCallback<Byte[]> pairCallback = getCallback(38);
            if (null != pairCallback) {
                pairCallback.onExecuteSuccess(new Byte[]{leftMute, rightMute});
            }
        }

        @Override
        public void onResetCompleted(boolean result, ProgramConfigInfo configInfo) {
            super.onResetCompleted(result, configInfo);
            HaEventMessageCallback<ProgramConfigInfo> programConfigInfoHaEventMessageCallback = getCallback(39);
            if (null != programConfigInfoHaEventMessageCallback) {
                // A false result fails the reset request with the shared ERROR_CODE_EXECUTE_FAILED
                // code instead of passing on a configuration.
                if (result) {
                    programConfigInfoHaEventMessageCallback.onExecuteSuccess(configInfo);
                } else {
                    programConfigInfoHaEventMessageCallback.onExecuteFailed(HaCommandCallback.ERROR_CODE_EXECUTE_FAILED);
                }
            }
        }

        @Override
        public void onInitHearingAidParam(boolean result, ProgramConfigInfo configInfo) {
            super.onInitHearingAidParam(result, configInfo);
            // Same success-or-failure split as the reset, for the request queued by
            // initHearingAidParam.
            HaEventMessageCallback<ProgramConfigInfo> programConfigInfoHaEventMessageCallback = getCallback(45);
            if (null != programConfigInfoHaEventMessageCallback) {
                if (result) {
                    programConfigInfoHaEventMessageCallback.onExecuteSuccess(configInfo);
                } else {
                    programConfigInfoHaEventMessageCallback.onExecuteFailed(HaCommandCallback.ERROR_CODE_EXECUTE_FAILED);
                }
            }
        }

        @Override
        public void onVolumeBalanceLevelChangedReport(int volumeLevel, int balanceLevel) {
            super.onVolumeBalanceLevelChangedReport(volumeLevel, balanceLevel);
            // Always broadcast, whatever requests are pending.
            for (IHearingAidNotification notification : mSubscriberList) {
                notification.onVolumeBalanceLevelChangedReport(volumeLevel, balanceLevel);
            }
        }

        @Override
        public void onGetProgramParam(boolean result, ProgramConfigInfo programInfo) {
            super.onGetProgramParam(result, programInfo);
            // Same split for getProgramParam, whose callback waits under key 47.
            HaEventMessageCallback<ProgramConfigInfo> programConfigInfoHaEventMessageCallback = getCallback(47);
            if (null != programConfigInfoHaEventMessageCallback) {
                if (result) {
                    programConfigInfoHaEventMessageCallback.onExecuteSuccess(programInfo);
                } else {
                    programConfigInfoHaEventMessageCallback.onExecuteFailed(HaCommandCallback.ERROR_CODE_EXECUTE_FAILED);
                }
            }
        }

        @Override
        public void onVolumeCalibrationCompleted(boolean success, int dspVolumeGainValue) {
            super.onVolumeCalibrationCompleted(success, dspVolumeGainValue);
            // Calibration failure is reported as code -1, not as ERROR_CODE_EXECUTE_FAILED, so
            // callers of startVolumeCalibration see -1.
            HaEventMessageCallback<Integer> integerHaEventMessageCallback = getCallback(48);
            if (null != integerHaEventMessageCallback) {
                if (success) {
                    integerHaEventMessageCallback.onExecuteSuccess(dspVolumeGainValue);
                } else {
                    integerHaEventMessageCallback.onExecuteFailed(-1);
                }
            }
        }

        @Override
        public void onGetHearingAidVolumeBalanceInfo(int leftVolume, int rightVolume, int balance) {
            super.onGetHearingAidVolumeBalanceInfo(leftVolume, rightVolume, balance);
            // Broadcast only. No queued callback is consumed, so the volume and balance figures
            // reach subscribers alone.
            for (IHearingAidNotification notification : mSubscriberList) {
                notification.onHearingAidVolumeBalanceChangedReport(leftVolume, rightVolume, balance);
            }
        }

        @Override
        public void onSetHearingAidVolumeSync(boolean success) {
            super.onSetHearingAidVolumeSync(success);
            // The boolean outcome becomes the value 1 on success and a failure code of 0 on
            // failure. This differs from the nonzero failure codes that checkAckResponse passes
            // on.
            HaEventMessageCallback<Integer> integerHaEventMessageCallback = getCallback(58);
            if (null != integerHaEventMessageCallback) {
                if (success) {
                    integerHaEventMessageCallback.onExecuteSuccess(1);
                } else {
                    integerHaEventMessageCallback.onExecuteFailed(0);
                }
            }
        }

        @Override
        public void onGetHearingAidVolumeSyncStatus(boolean isOpen) {
            super.onGetHearingAidVolumeSyncStatus(isOpen);
            // Sync status is only broadcast. The callback under key 58 is completed by
            // onSetHearingAidVolumeSync, not here.
            for (IHearingAidNotification notification : mSubscriberList) {
                notification.onGetHearingAidVolumeSyncStatus(isOpen);
            }
        }
    };


    /**
     * Registers the client and creates the two shared collections. The callbacks are registered
     * only while mClient is null, so repeated calls never register twice. The collections are
     * created once and survive destroy, which only empties them. Every request method needs the
     * map, so this must run first.
     */
    public void init(HearingAidModelClient client) {
        if (mClient == null) {
            mClient = client;
            mClient.registerCallback(mHearingAidModelCallback);
            mClient.getVendorClient().registerVendorModelCallback(mVendorModelCallback);
        }
        if (mCacheCommandMap == null) {
            mCacheCommandMap = LinkedListMultimap.create();
        }
        if (mSubscriberList == null) {
            mSubscriberList = new ArrayList<>();
        }

    }


    public void sendCustomVendorData(HaAckMessageCallback ack, byte[] data, boolean isFlush) {
        // The callback is queued before the client is called, so a reply that arrives even before
        // the call returns still finds it. Every request method below uses the same order.
        mCacheCommandMap.put(2, ack);
        mClient.sendCustomVendorData(data, isFlush);
    }

    public void setEqParam(HaAckMessageCallback ack, int[] leftEqParam, int[] rightEqParam) {
        mCacheCommandMap.put(3, ack);
        mClient.setGraphicEqParam(leftEqParam, rightEqParam);
    }

    public void setEnvironmentVolumeParam(HaAckMessageCallback ack, int volume, int type) {
        // Key 44 is shared with setBalanceParam, so both kinds of request wait in one queue.
        mCacheCommandMap.put(44, ack);
        mClient.setHearingAidVolumeParam(volume, type);
    }


    public void setBalanceParam(HaAckMessageCallback ack, int balanceLevelParam) {
        // Example: after setEnvironmentVolumeParam then setBalanceParam, the first ack under 44
        // completes the volume callback and the second the balance callback, whichever command
        // each ack actually answers.
        mCacheCommandMap.put(44, ack);
        mClient.setHearingAidBalanceParam(balanceLevelParam);
    }

    public void setEqVolumeBalanceParam(HaAckMessageCallback ack, int[] leftEqParam, int[] rightEqParam, int volume, int balance) {
        mCacheCommandMap.put(28, ack);
        mClient.setEqVolumeBalanceParam(leftEqParam, rightEqParam, volume, volume, balance);
    }


    public void setGraphicEqGainMode(HaAckMessageCallback ack, int mode) {
        mCacheCommandMap.put(27, ack);
        mClient.setGraphicEqGainMode(mode);
    }

    public void setSoundEffectParam(HaAckMessageCallback ack, SoundEffect soundEffectParam) {
        mCacheCommandMap.put(13, ack);
        mClient.setSoundEffectParam(soundEffectParam);
    }

    public void setNoiseReductionParam(HaAckMessageCallback ack, NoiseReductionEffect noiseReductionParam) {
        mCacheCommandMap.put(14, ack);
        mClient.setNoiseReductionParam(noiseReductionParam);
    }

    public void setOwnVoiceProcessingParam(HaAckMessageCallback ack, OwnVoiceReduction ownVoiceProcessingParam) {
        mCacheCommandMap.put(15, ack);
        mClient.setOwnVoiceProcessingParam(ownVoiceProcessingParam);
    }

    public void setBeamformingEffectParam(HaAckMessageCallback ack, BeamformingEffect beamformingEffectParam) {
        mCacheCommandMap.put(16, ack);
        mClient.setBeamformingEffectParam(beamformingEffectParam);
    }

    public void setDeHowlingParam(HaAckMessageCallback ack, DeHowling deHowlingParam) {
        mCacheCommandMap.put(40, ack);
        mClient.setDeHowlingParam(deHowlingParam);
    }

    public void setFeedbackCancellationParam(HaAckMessageCallback ack, FeedbackCancellation feedbackCancellationParam) {
        mCacheCommandMap.put(41, ack);
        mClient.setFeedbackCancellationParam(feedbackCancellationParam);
    }

    public void setHearingAidAlgorithmConfigParam(HaAckMessageCallback ack, AlgorithmConfig algorithmConfigParam) {
        mCacheCommandMap.put(42, ack);
        mClient.setHearingAidAlgorithmConfigParam(algorithmConfigParam);
    }


    public void setListeningMode(HaAckMessageCallback ack, byte listeningMode) {
        // Its ack arrives as vendor code 38. The resulting mode comes separately as an info type
        // 48 report, which goes to a waiting getListeningMode request or to subscribers.
        mCacheCommandMap.put(18, ack);
        mClient.setListeningMode(listeningMode);
    }


    public void getListeningMode(HaEventMessageCallback<Byte> ack) {
        // Completed with data when the info type 48 report arrives.
        mCacheCommandMap.put(19, ack);
        mClient.getListeningMode();
    }

    public void getAudioEqIndex(HaEventMessageCallback<Integer> ack) {
        // A failing ack under this key removes the request and reports the code early. Otherwise
        // it waits for the info type 20 report and its EQ index.
        mCacheCommandMap.put(20, ack);
        mClient.getAudioEqIndex();
    }

    public void setAudioEqIndex(HaAckMessageCallback ack, int eqIndex) {
        mCacheCommandMap.put(21, ack);
        mClient.setAudioEqIndex(eqIndex);
    }


    public void getBudInfo(HaEventMessageCallback<DeviceStatusInfo> ack) {
        // A successful vendor ack 54 leaves this callback queued for the info type 39 report. A
        // failing one removes it and reports the code.
        mCacheCommandMap.put(24, ack);
        mClient.getBudInfo();
    }

    public void getCurrentProgramId(HaEventMessageCallback<Byte> ack) {
        // Completed by onGetCurrentProgramID, or failed earlier if an ack under key 7 carries a
        // nonzero code.
        mCacheCommandMap.put(7, ack);
        mClient.getCurrentProgramId();
    }


    public void getProgramConfigInfo(HaEventMessageCallback<ProgramConfigInfo> ack, byte programId) {
        mCacheCommandMap.put(6, ack);
        mClient.getProgramConfigInfo(programId);
    }

    public void setCurrentProgramId(HaAckMessageCallback ack, byte currentProgramId) {
        mCacheCommandMap.put(8, ack);
        mClient.setCurrentProgramId(currentProgramId);
    }


    public void getDeviceSupportedProgramNum(HaEventMessageCallback<Byte> ack) {
        mCacheCommandMap.put(9, ack);
        mClient.getDeviceSupportedProgramNum();
    }

    public void getAllProgramName(HaEventMessageCallback<SparseArray<String>> ack) {
        mCacheCommandMap.put(10, ack);
        mClient.getAllProgramName();
    }

    public void setProgramName(HaAckMessageCallback ack, byte programId, String name) {
        mCacheCommandMap.put(11, ack);
        mClient.setProgramName(programId, name);
    }

    public void sendDspDebugSignalParams(HaAckMessageCallback ack, int word0, int word1, int word2, int word3) {
        mCacheCommandMap.put(12, ack);
        mClient.sendDspDebugSignalParams(word0, word1, word2, word3);
    }

    public void sendDebugCommand(HaAckMessageCallback ack, short cmdID, short rspEventID, byte[] cmdParam) {
        mCacheCommandMap.put(17, ack);
        mClient.sendDebugCommand(cmdID, rspEventID, cmdParam);
    }

    public void setAptVolumeMuteState(HaEventMessageCallback<Byte> ack, int bud, int enableValue) {
        // Queues an event callback, so a successful ack is not enough to complete it; it waits for
        // onSetAptVolumeMuteUnMuteState.
        mCacheCommandMap.put(37, ack);
        mClient.setAptVolumeMuteState(bud, enableValue);
    }

    public void getAptVolumeMuteState(HaEventMessageCallback<Byte[]> ack) {
        mCacheCommandMap.put(38, ack);
        mClient.getAptVolumeMuteState();
    }


    public void getAudioPlayVolumeInfo(HaEventMessageCallback<Short> ack, int bud) {
        mCacheCommandMap.put(36, ack);
        mClient.getAudioPlayVolume(bud);

    }

    /**
     * 风噪抑制处理
     */
    public void setWindNoiseReductionParam(HaAckMessageCallback ack, WindNoiseReduction windNoiseReductionParam) {
        mCacheCommandMap.put(32, ack);
        mClient.setWindNoiseReductionParam(windNoiseReductionParam);
    }

    public void setImpulseNoiseReductionParam(HaAckMessageCallback ack, ImpulseNoiseReduction impulseNoiseReductionParam) {
        mCacheCommandMap.put(33, ack);
        mClient.setImpulseNoiseReductionParam(impulseNoiseReductionParam);
    }

    public void setRealNaturalSoundParam(HaAckMessageCallback ack, RealNaturalSound realNaturalSoundParam) {
        mCacheCommandMap.put(43, ack);
        mClient.setRealNaturalSoundParam(realNaturalSoundParam);
    }

    public void getVolumeSpeakResponse(HaEventMessageCallback<SparseIntArray> ack, int budType) {
        mCacheCommandMap.put(34, ack);
        mClient.getVolumeSpeakResponse(budType);
    }

    public void getGraphicEqConfigurationStoreInDevice(HaEventMessageCallback<GraphicEqConfiguration> ack) {
        mCacheCommandMap.put(35, ack);
        mClient.getGraphicEqConfigurationStoreInDevice();

    }

    public void resetCurrentProgram(HaEventMessageCallback<ProgramConfigInfo> ack) {
        // Completed by onResetCompleted with the configuration the device reports after the reset,
        // or failed when its result is false.
        mCacheCommandMap.put(39, ack);
        mClient.resetCurrentProgram();

    }

    public void initHearingAidParam(HaEventMessageCallback<ProgramConfigInfo> ack) {
        mCacheCommandMap.put(45, ack);
        mClient.initHearingAidParam();

    }

    public void getProgramParam(HaEventMessageCallback<ProgramConfigInfo> ack, byte programId) {
        mCacheCommandMap.put(47, ack);
        mClient.getProgramParam(programId);

    }

    public void startVolumeCalibration(HaEventMessageCallback<Integer> ack, int testGain, int testFreq) {
        // Completed by onVolumeCalibrationCompleted with the DSP gain value, or with -1 when
        // calibration fails.
        mCacheCommandMap.put(48, ack);
        mClient.startVolumeCalibration(testGain, testFreq);

    }

    public void applyHearingCompensationParam(HaAckMessageCallback ack, SparseIntArray leftHearingLoss, SparseIntArray rightHearingLoss) {
        // Both apply overloads and both remove overloads share key 49, so acks under 49 complete
        // them strictly in send order, whatever the operation.
        mCacheCommandMap.put(49, ack);
        mClient.applyHearingCompensationParam(leftHearingLoss, rightHearingLoss);

    }

    public void applyHearingCompensationParam(HaAckMessageCallback ack, SparseIntArray leftHearingLoss, SparseIntArray rightHearingLoss, double voiceGain) {
        mCacheCommandMap.put(49, ack);
        mClient.applyHearingCompensationParam(leftHearingLoss, rightHearingLoss, voiceGain);

    }

    public void removeHearingCompensationParam(HaAckMessageCallback ack, SparseIntArray leftHearingLoss, SparseIntArray rightHearingLoss) {
        mCacheCommandMap.put(49, ack);
        mClient.removeHearingCompensationParam(leftHearingLoss, rightHearingLoss);

    }

    public void removeHearingCompensationParam(HaAckMessageCallback ack, SparseIntArray leftHearingLoss, SparseIntArray rightHearingLoss, double voiceGain) {
        mCacheCommandMap.put(49, ack);
        mClient.removeHearingCompensationParam(leftHearingLoss, rightHearingLoss, voiceGain);

    }

    public void setDspDacGain(HaAckMessageCallback ack, int dacGain) {
        mCacheCommandMap.put(54, ack);
        mClient.setDspDacGain(dacGain);

    }

    public void createAudioTrack(HaAckMessageCallback ack, byte channelType) {
        // Each audio-track step (create 50, parameters 51, start 52, stop 53, destroy 56) has its
        // own key, so an ack for one step never completes another.
        mCacheCommandMap.put(50, ack);
        mClient.createAudioTrack(channelType);

    }

    public void setAudioTrackParam(HaAckMessageCallback ack, byte budType, int freq, int gain, int timeout) {
        mCacheCommandMap.put(51, ack);
        mClient.setAudioTrackParam(budType, freq, gain, timeout);
    }

    public void startAudioTrack(HaAckMessageCallback ack, byte budType) {
        mCacheCommandMap.put(52, ack);
        mClient.startAudioTrack(budType);

    }

    public void stopAudioTrack(HaAckMessageCallback ack, byte budType) {
        mCacheCommandMap.put(53, ack);
        mClient.stopAudioTrack(budType);

    }

    public void destroyAudioTrack(HaAckMessageCallback ack, byte channelType) {
        mCacheCommandMap.put(56, ack);
        mClient.destroyAudioTrack(channelType);

    }

    public void setOutputLimiterParam(HaAckMessageCallback ack, OutputLimiter outputLimiter) {
        mCacheCommandMap.put(55, ack);
        mClient.setOutputLimiterParam(outputLimiter);

    }

    public void setHearingAidEqMode(HaAckMessageCallback ack, int mode, int bandWidthMode) {
        mCacheCommandMap.put(57, ack);
        mClient.setHearingAidEqMode(mode, bandWidthMode);

    }

    public void setHearingAidVolumeSync(HaEventMessageCallback<Integer> ack, boolean enableSync) {
        // If an ack under 58 arrives with a nonzero code, checkAckResponse fails and removes this
        // callback. The later sync result then finds nothing queued.
        mCacheCommandMap.put(58, ack);
        mClient.setHearingAidVolumeSync(enableSync);

    }

    /**
     * Pops the oldest callback under the key, or returns null when nothing waits.
     * LinkedListMultimap.get returns a live view, an empty list rather than null for an unknown
     * key, so removing index 0 removes the entry from the multimap. The cast is unchecked: each
     * handler's declared type must match what its request method queued, or the assignment throws
     * ClassCastException.
     */
    private <T extends HaCommandCallback> T getCallback(int action) {
        List<HaCommandCallback> callbacks = mCacheCommandMap.get(action);
        if (callbacks.size() > 0) {
            HaCommandCallback commandCallback = callbacks.get(0);
            callbacks.remove(0);
            return (T) commandCallback;
        }
        return null;
    }


    /**
     * Applies an ack to the oldest callback under the key, handling both callback kinds. Example:
     * an HaAckMessageCallback under 18 with code 0 gets onExecuteSuccess and is removed. An
     * HaEventMessageCallback under 24 with code 0 stays queued for its data report, while code 3
     * removes it and calls onExecuteFailed(3). An empty queue makes the ack a no-op.
     */
    private void checkAckResponse(int action, int resultCode) {
        List<HaCommandCallback> haAckMessageCallbacks = mCacheCommandMap.get(action);
        if (haAckMessageCallbacks.size() > 0) {
            HaCommandCallback commandCallback = haAckMessageCallbacks.get(0);
            if (commandCallback instanceof HaAckMessageCallback) {
                HaAckMessageCallback ackMessageCallback = (HaAckMessageCallback) commandCallback;
                haAckMessageCallbacks.remove(0);
                if (resultCode == 0) {
                    ackMessageCallback.onExecuteSuccess();
                } else {
                    ackMessageCallback.onExecuteFailed(resultCode);
                }
            } else {
                // Success is ignored here because the event callback still expects its data.
                // Removing it now would leave the data report with nothing to complete.
                if (resultCode != 0) {
                    haAckMessageCallbacks.remove(0);
                    commandCallback.onExecuteFailed(resultCode);
                }
            }
        }
    }


    public void addNotificationSubscriber(IHearingAidNotification iHearingAidNotification) {
        // Before init the list is null, so the subscriber is dropped without error and must be
        // added again after init.
        if (mSubscriberList == null) return;
        if (iHearingAidNotification != null) {
            // contains compares with equals, so a subscriber added twice is still notified once
            // per report.
            if (!mSubscriberList.contains(iHearingAidNotification)) {
                mSubscriberList.add(iHearingAidNotification);
            }
        }
    }

    public void removeNotificationSubscriber(IHearingAidNotification iHearingAidNotification) {
        if (mSubscriberList == null) return;
        // Removing a null or absent subscriber leaves the list unchanged.
        mSubscriberList.remove(iHearingAidNotification);
    }


    public void destroy() {
        ZLogger.w("destroy model adapter");
        if (mClient != null) {
            // Both callbacks are unregistered before mClient is cleared, since the client
            // reference is needed to unregister them.
            mClient.unregisterCallback(mHearingAidModelCallback);
            mClient.getVendorClient().unregisterVendorModelCallback(mVendorModelCallback);
            mClient = null;
        }
        if (mCacheCommandMap != null) {
            // Pending callbacks are dropped without completion, so their callers receive neither
            // success nor failure.
            mCacheCommandMap.clear();
        }
        if (mSubscriberList != null) {
            mSubscriberList.clear();
        }
    }
}
