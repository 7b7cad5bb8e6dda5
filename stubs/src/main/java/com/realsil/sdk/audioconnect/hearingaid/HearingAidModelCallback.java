// Stand-in for the Realtek hearing-aid SDK class HearingAidModelCallback (not served by any registry):
// what HearingAidBaseModelClient and HearingAidModelClient report; every method is an empty default.
package com.realsil.sdk.audioconnect.hearingaid;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;

public abstract class HearingAidModelCallback {

    /** Ack of a command, keyed by the pending command id it was sent under; resultCode 0 is success. */
    public void onOperationComplete(int operationAction, byte resultCode) {
    }

    public void onGetCurrentProgramID(byte currentProgramID) {
    }

    public void onGetAllProgramName(SparseArray<String> allProgramName) {
    }

    public void onGetProgramConfigInfo(ProgramConfigInfo programConfigInfo) {
    }

    public void onGetDeviceSupportProgramNum(byte supportProgramNum) {
    }

    public void onProgramIdChangedReport(byte programId) {
    }

    public void onGetAudioPlayVolume(byte budType, short leftVolume, short rightVolume) {
    }

    public void onGetVolumeSpeakResponse(SparseIntArray resp) {
    }

    public void onGetGraphicEqConfiguration(GraphicEqConfiguration graphicEqConfiguration) {
    }

    public void onSetAptVolumeMuteUnMuteState(byte budType, byte muteState) {
    }

    public void onGetAptVolumeMuteUnMuteState(byte leftMute, byte rightMute) {
    }

    public void onResetCompleted(boolean result, ProgramConfigInfo configInfo) {
    }

    public void onResetProgramConfigInfoCompleted(ProgramConfigInfo configInfo) {
    }

    public void onInitHearingAidParam(boolean result, ProgramConfigInfo configInfo) {
    }

    public void onInitHearingAssessmentParam(boolean result, SparseIntArray leftSpkResponse,
                                             SparseIntArray rightSpkResponse, short leftCalibration,
                                             short rightCalibration) {
    }

    public void onVolumeBalanceLevelChangedReport(int volumeLevel, int balanceLevel) {
    }

    public void onGetProgramParam(boolean result, ProgramConfigInfo programInfo) {
    }

    public void onVolumeCalibrationCompleted(boolean success, int dspVolumeGainValue) {
    }

    public void onGetHearingAidVolumeBalanceInfo(int leftVolume, int rightVolume, int balance) {
    }

    public void onSetHearingAidVolumeSync(boolean success) {
    }

    public void onGetHearingAidVolumeSyncStatus(boolean isOpen) {
    }

    public void onStartPlayPureToneReport(boolean success) {
    }

    public void onStopPlayPureToneReport(boolean success) {
    }
}
