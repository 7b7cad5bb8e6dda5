// Stand-in for the Realtek hearing-aid SDK class HearingAidDeviceInfo (not served by any registry):
// the process-wide cache of what the earbud last reported; HearingAidBaseModelClient fills it.
package com.realsil.sdk.audioconnect.hearingaid;

import android.util.SparseArray;

import com.realsil.sdk.audioconnect.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramExtraInfo;

public class HearingAidDeviceInfo {
    private static final HearingAidDeviceInfo INSTANCE = new HearingAidDeviceInfo();

    private volatile ProgramConfigInfo mProgramConfigInfo;
    private volatile GraphicEqConfiguration mGraphicEqConfiguration = new GraphicEqConfiguration(0, new double[0]);
    private volatile byte mCurrentProgramID;
    private final ProgramExtraInfo mProgramExtraInfo = new ProgramExtraInfo();
    private volatile int mAppToolDataSize;
    private volatile boolean mVolumeSyncEnabled;
    private volatile int mLeftMuteState;
    private volatile int mRightMuteState;

    public static HearingAidDeviceInfo getInstance() {
        return INSTANCE;
    }

    public ProgramConfigInfo getProgramConfigInfo() {
        return mProgramConfigInfo;
    }

    public void setProgramConfigInfo(ProgramConfigInfo programConfigInfo) {
        mProgramConfigInfo = programConfigInfo;
    }

    public GraphicEqConfiguration getGraphicEqConfiguration() {
        return mGraphicEqConfiguration;
    }

    public void setGraphicEqConfiguration(GraphicEqConfiguration graphicEqConfiguration) {
        mGraphicEqConfiguration = graphicEqConfiguration;
    }

    public byte getCurrentProgramID() {
        return mCurrentProgramID;
    }

    public void setCurrentProgramID(byte currentProgramID) {
        mCurrentProgramID = currentProgramID;
    }

    public ProgramExtraInfo getProgramExtraInfo() {
        return mProgramExtraInfo;
    }

    public SparseArray<String> getAllProgramName() {
        return mProgramExtraInfo.getAllProgramName();
    }

    /** Size of a program block: the length of the last program config the earbud sent. */
    public int getAppToolDataSize() {
        return mAppToolDataSize;
    }

    public void setAppToolDataSize(int appToolDataSize) {
        mAppToolDataSize = appToolDataSize;
    }

    public boolean getBothEarVolumeSyncState() {
        return mVolumeSyncEnabled;
    }

    public void setVolumeSyncEnabled(boolean enabled) {
        mVolumeSyncEnabled = enabled;
    }

    public int getLeftMuteState() {
        return mLeftMuteState;
    }

    public int getRightMuteState() {
        return mRightMuteState;
    }

    public void setMuteState(int leftMuteState, int rightMuteState) {
        mLeftMuteState = leftMuteState;
        mRightMuteState = rightMuteState;
    }
}
