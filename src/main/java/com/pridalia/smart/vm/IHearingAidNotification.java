/*
 * Callbacks that deliver hearing-aid state reports to a listener: listening mode, volume and
 * balance, bud status, program id and volume sync status.
 */
package com.pridalia.smart.vm;

import com.realsil.sdk.bbpro.model.DeviceStatusInfo;

public interface IHearingAidNotification {

    void onListeningModeChangedReport(byte listeningMode);

    void onVolumeBalanceLevelChangedReport(int volumeLevel, int balanceLevel);

    void onBudInfoChangedReport(DeviceStatusInfo budInfo);

    void onProgramIdChangedReport(byte currentProgramId);

    void onGetHearingAidVolumeSyncStatus(boolean isEnabled);

    void onHearingAidVolumeBalanceChangedReport(int volume, int max, int min);

}
