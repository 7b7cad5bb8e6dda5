// Stand-in for the Realtek BeePro SDK class DeviceInfo (not served by any registry): what the SDK
// knows about the connected earbud, filled by BeeProManager from the earbud's answers and passed
// to the callbacks with an indicator saying which part changed.
package com.realsil.sdk.bbpro.model;

import com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo;
import com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo;

import java.util.Arrays;
import java.util.Locale;

public class DeviceInfo {
    /* indicators passed with onDeviceInfoChanged */
    public static final int INDICATOR_DEVICE_IDENTITY = 1;
    public static final int INDICATOR_EQ_INDEX = 20;
    public static final int INDICATOR_APT_NR_STATE = 32;
    public static final int INDICATOR_APT_VOLUME = 33;
    public static final int INDICATOR_APT_POWER_ON_DELAY_TIME = 34;
    public static final int INDICATOR_DEVICE_STATUS = 39;
    public static final int INDICATOR_LISTENING_MODE_INFO = 40;
    public static final int INDICATOR_LISTENING_MODE_CYCLE = 41;
    public static final int INDICATOR_LISTENING_MODE_STATE = 48;
    public static final int INDICATOR_LLAPT_BRIGHTNESS = 51;
    public static final int INDICATOR_LLAPT_SCENARIO_CHOOSE_INFO = 53;
    public static final int INDICATOR_ANC_SCENARIO_CHOOSE_INFO = 57;

    /* feature bits the earbud reports in its identity */
    public static final int FEATURE_APT = 1;
    public static final int FEATURE_ANC = 1 << 1;
    public static final int FEATURE_LISTENING_MODE_CYCLE = 1 << 2;
    public static final int FEATURE_APT_NR = 1 << 3;
    public static final int FEATURE_APT_POWER_ON_DELAY_TIME = 1 << 4;
    public static final int FEATURE_LLAPT_VOLUME_HE = 1 << 5;
    public static final int FEATURE_LLAPT_SCENARIO_GROUP = 1 << 6;
    public static final int FEATURE_ANC_SCENARIO_GROUP = 1 << 7;
    public static final int FEATURE_HEARING_AID = 1 << 8;
    public static final int FEATURE_OTA = 1 << 9;
    public static final int FEATURE_SPP_OTA = 1 << 10;

    private String brEdrName;
    private int chipId;
    private int cmdSetVersion;
    private int features;
    private int aptVolumeVersion;
    private String deviceId;
    private String lchSingleDeviceId;
    private String rchSingleDeviceId;

    private byte listeningModeState;
    private byte[] toggleableListeningModes = new byte[0];
    private int listeningModeCycle;
    private byte[] supportedListeningModeCycle = new byte[0];

    private DeviceStatusInfo deviceStatusInfo = new DeviceStatusInfo(false, false, false, 0, 0);

    private int aptVolumeLeft;
    private int aptVolumeRight;
    private boolean aptVolumeSync;
    private boolean aptNrOn;
    private int aptPowerOnDelayTime;
    private int llAptBrightness;
    private LlAptScenarioGroupInfo llaptScenarioChooseInfo;
    private AncScenarioGroupInfo ancScenarioChooseInfo;
    private int eqMode;
    private int eqIndex;

    public String getBrEdrName() {
        return brEdrName;
    }

    public int getChipId() {
        return chipId;
    }

    public int getCmdSetVersion() {
        return cmdSetVersion;
    }

    public int getAptVolumeVersion() {
        return aptVolumeVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLchSingleDeviceId() {
        return lchSingleDeviceId;
    }

    public String getRchSingleDeviceId() {
        return rchSingleDeviceId;
    }

    public void setIdentity(String brEdrName, int chipId, int cmdSetVersion, int features, int aptVolumeVersion,
                            String deviceId, String lchSingleDeviceId, String rchSingleDeviceId) {
        this.brEdrName = brEdrName;
        this.chipId = chipId;
        this.cmdSetVersion = cmdSetVersion;
        this.features = features;
        this.aptVolumeVersion = aptVolumeVersion;
        this.deviceId = deviceId;
        this.lchSingleDeviceId = lchSingleDeviceId;
        this.rchSingleDeviceId = rchSingleDeviceId;
    }

    private boolean hasFeature(int feature) {
        return (features & feature) == feature;
    }

    public boolean isAptSupported() {
        return hasFeature(FEATURE_APT);
    }

    public boolean isAncSupported() {
        return hasFeature(FEATURE_ANC);
    }

    public boolean isListeningModeCycleSupported() {
        return hasFeature(FEATURE_LISTENING_MODE_CYCLE);
    }

    public boolean isAptNrSupported() {
        return hasFeature(FEATURE_APT_NR);
    }

    public boolean isAptPowerOnDelayTimeSupported() {
        return hasFeature(FEATURE_APT_POWER_ON_DELAY_TIME);
    }

    public boolean isLlAptVolumeHeSupported() {
        return hasFeature(FEATURE_LLAPT_VOLUME_HE);
    }

    public boolean isLlaptScenarioGroupSettingsSupported() {
        return hasFeature(FEATURE_LLAPT_SCENARIO_GROUP);
    }

    public boolean isAncScenarioGroupSettingsSupported() {
        return hasFeature(FEATURE_ANC_SCENARIO_GROUP);
    }

    public boolean isHASupported() {
        return hasFeature(FEATURE_HEARING_AID);
    }

    public boolean isOtaSupported() {
        return hasFeature(FEATURE_OTA);
    }

    public boolean isSppOtaSupported() {
        return hasFeature(FEATURE_SPP_OTA);
    }

    public byte getListeningModeState() {
        return listeningModeState;
    }

    public void setListeningModeState(byte listeningModeState) {
        this.listeningModeState = listeningModeState;
    }

    public byte[] getToggleableListeningModes() {
        return toggleableListeningModes;
    }

    public void setToggleableListeningModes(byte[] toggleableListeningModes) {
        this.toggleableListeningModes = toggleableListeningModes;
    }

    public int getListeningModeCycle() {
        return listeningModeCycle;
    }

    public byte[] getSupportedListeningModeCycle() {
        return supportedListeningModeCycle;
    }

    public void setListeningModeCycle(int listeningModeCycle, byte[] supportedListeningModeCycle) {
        this.listeningModeCycle = listeningModeCycle;
        this.supportedListeningModeCycle = supportedListeningModeCycle;
    }

    public DeviceStatusInfo getDeviceStatusInfo() {
        return deviceStatusInfo;
    }

    public void setDeviceStatusInfo(DeviceStatusInfo deviceStatusInfo) {
        this.deviceStatusInfo = deviceStatusInfo;
    }

    public RwsInfo wrapperRwsInfo() {
        return deviceStatusInfo.toRwsInfo();
    }

    public void setAptVolume(int left, int right) {
        this.aptVolumeLeft = left;
        this.aptVolumeRight = right;
    }

    public void setAptVolumeSync(boolean aptVolumeSync) {
        this.aptVolumeSync = aptVolumeSync;
    }

    public void setAptNrOn(boolean aptNrOn) {
        this.aptNrOn = aptNrOn;
    }

    public void setAptPowerOnDelayTime(int seconds) {
        this.aptPowerOnDelayTime = seconds;
    }

    public void setLlAptBrightness(int llAptBrightness) {
        this.llAptBrightness = llAptBrightness;
    }

    public LlAptScenarioGroupInfo getLlaptScenarioChooseInfo() {
        return llaptScenarioChooseInfo;
    }

    public void setLlaptScenarioChooseInfo(LlAptScenarioGroupInfo info) {
        this.llaptScenarioChooseInfo = info;
    }

    public AncScenarioGroupInfo getAncScenarioChooseInfo() {
        return ancScenarioChooseInfo;
    }

    public void setAncScenarioChooseInfo(AncScenarioGroupInfo info) {
        this.ancScenarioChooseInfo = info;
    }

    public int getEqIndex() {
        return eqIndex;
    }

    public void setEqIndex(int eqMode, int eqIndex) {
        this.eqMode = eqMode;
        this.eqIndex = eqIndex;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "DeviceInfo{name=%s, chipId=%d, cmdSetVersion=0x%04X, features=0x%04X, "
                        + "listeningMode=%d, toggleable=%s, cycle=%d of %s, %s, aptVolume(v%d)=%d/%d, aptVolumeSync=%b, "
                        + "aptNr=%b, aptPowerOnDelay=%ds, llAptBrightness=%d, eq[%d]=%d}",
                brEdrName, chipId, cmdSetVersion, features, listeningModeState, Arrays.toString(toggleableListeningModes),
                listeningModeCycle, Arrays.toString(supportedListeningModeCycle), deviceStatusInfo, aptVolumeVersion,
                aptVolumeLeft, aptVolumeRight, aptVolumeSync, aptNrOn, aptPowerOnDelayTime, llAptBrightness,
                eqMode, eqIndex);
    }
}
