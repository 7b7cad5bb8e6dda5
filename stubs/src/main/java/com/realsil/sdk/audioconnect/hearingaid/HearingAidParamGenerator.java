// Stand-in for the Realtek hearing-aid SDK class HearingAidParamGenerator (not served by any registry):
// builds the H2D frames (H2dParamGenerator) HearingAidModelClient sends. Every generator that
// changes the current program works on a clone of HearingAidDeviceInfo's program config and keeps
// that clone as getProgramConfig(); the client commits it once the earbud acks. Generators return
// null while no program config has been read.
package com.realsil.sdk.audioconnect.hearingaid;

import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.H2dParamGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type10PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type11PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type12PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type14PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type4PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type5PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type6PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.WindNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.core.logger.ZLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HearingAidParamGenerator {
    public static boolean DEBUG = false;
    public static boolean logEnabled = false;

    /** Range of the DSP DAC gain (dB), sent as one signed byte. */
    public static final int MIN_DSP_GAIN = Byte.MIN_VALUE;
    public static final int MAX_DSP_GAIN = Byte.MAX_VALUE;
    public static final int TRACK_CREATE = 0;
    public static final int TRACK_SET = 1;
    public static final int TRACK_START = 2;
    public static final int TRACK_STOP = 3;
    public static final int TRACK_DESTROY = 4;
    /** First byte of a TYPE_VOLUME_BALANCE frame */
    public static final int ADJUST_VOLUME = 0;
    public static final int ADJUST_BALANCE = 1;

    private static final HearingAidParamGenerator INSTANCE = new HearingAidParamGenerator();

    private volatile ProgramConfigInfo mProgramConfig;

    public static HearingAidParamGenerator getInstance() {
        return INSTANCE;
    }

    /** The program config the last program generator produced. */
    public ProgramConfigInfo getProgramConfig() {
        return mProgramConfig;
    }

    /**
     * The gain that brings the playing level to targetLevel, given that measuredLevel was read
     * while playing with testGain; -10000 when it is outside the DSP gain range.
     */
    public int calculateRealDspGain(int testGain, int targetLevel, int currentGain, int measuredLevel) {
        int gain = testGain + targetLevel - measuredLevel;
        log("dsp gain: test " + testGain + ", current " + currentGain + ", target " + targetLevel
                + ", measured " + measuredLevel + " -> " + gain);
        return gain < MIN_DSP_GAIN || gain > MAX_DSP_GAIN ? -10000 : gain;
    }

    /**
     * Type 0 frame: [enable][use gain offset][gain offset in 0.1 dB, short], then per ear
     * [count] and count pairs of (frequency, loss) shorts, left first. A null table counts as empty.
     */
    public byte[] generateEnableOrDisableHearingCompParam(boolean enable, SparseIntArray left, SparseIntArray right,
                                                          boolean useGainOffset, double gainOffset) {
        int leftCount = left == null ? 0 : left.size();
        int rightCount = right == null ? 0 : right.size();
        ByteBuffer buffer = ByteBuffer.allocate(6 + 4 * (leftCount + rightCount)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) (enable ? 1 : 0));
        buffer.put((byte) (useGainOffset ? 1 : 0));
        buffer.putShort((short) Math.round(gainOffset * 10));
        putTable(buffer, left, leftCount);
        putTable(buffer, right, rightCount);
        return frame(H2dParamGenerator.TYPE_HEARING_COMPENSATION, buffer.array());
    }

    public byte[] generateEnableOrDisableHearingCompParam(boolean enable, SparseIntArray left, SparseIntArray right) {
        return generateEnableOrDisableHearingCompParam(enable, left, right, false, 0);
    }

    private static void putTable(ByteBuffer buffer, SparseIntArray table, int count) {
        buffer.put((byte) count);
        for (int i = 0; i < count; i++) {
            buffer.putShort((short) table.keyAt(i));
            buffer.putShort((short) table.valueAt(i));
        }
    }

    public byte[] generateEqVolumeBalanceParam(int[] leftParams, int[] rightParams, int leftVol, int rightVol,
                                               int balance) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        config.setLeftParam(leftParams.clone());
        config.setRightParam(rightParams.clone());
        config.setLeftVolume(leftVol);
        config.setRightVolume(rightVol);
        config.setBalance(balance);
        return programPayload(config);
    }

    public byte[] generateGraphicEqGainMode(int mode) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        config.setGainMode(mode);
        return programPayload(config);
    }

    public byte[] generateGraphicEqValueParam(int[] leftParams, int[] rightParams) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        config.setLeftParam(leftParams.clone());
        config.setRightParam(rightParams.clone());
        return programPayload(config);
    }

    /** params holds gainLength left gains followed by gainLength right gains. */
    public byte[] generateGraphicEqValueParam(int[] params, int gainLength) {
        int[] left = new int[gainLength];
        int[] right = new int[gainLength];
        System.arraycopy(params, 0, left, 0, gainLength);
        System.arraycopy(params, gainLength, right, 0, gainLength);
        return generateGraphicEqValueParam(left, right);
    }

    /** earSide: 0 left, 1 right, 2 both. */
    public byte[] generateEnvironmentVolumeParam(int volume, int earSide) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        setVolume(config, volume, earSide);
        return programPayload(config);
    }

    public byte[] generateBalanceParam(int balance) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        config.setBalance(balance);
        return programPayload(config);
    }

    /** The earbud takes the ear from the segment direction (earSide). */
    public byte[] generateHaVolumeAdjustParam(int volume, int earSide) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        setVolume(config, volume, earSide);
        mProgramConfig = config;
        return frame(H2dParamGenerator.TYPE_VOLUME_BALANCE, new byte[]{ADJUST_VOLUME, (byte) volume});
    }

    public byte[] generateHaBalanceAdjustParam(int balance) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        config.setBalance(balance);
        mProgramConfig = config;
        return frame(H2dParamGenerator.TYPE_VOLUME_BALANCE, new byte[]{ADJUST_BALANCE, (byte) balance});
    }

    private static void setVolume(ProgramConfigInfo config, int volume, int earSide) {
        if (earSide != 1) {
            config.setLeftVolume(volume);
        }
        if (earSide != 0) {
            config.setRightVolume(volume);
        }
    }

    public byte[] generateSwitchPresetScenarioParam(byte programId) {
        // vendor type 2 of opcode 0x2000: switch program
        return new byte[]{2, programId};
    }

    public byte[] generateNoiseReductionParam(boolean enable) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        NoiseReductionEffect effect = (NoiseReductionEffect) config.getNrEffect().clone();
        effect.setOn(enable);
        return generateNoiseReductionParam(config, effect);
    }

    public byte[] generateNoiseReductionParam(int level) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        NoiseReductionEffect effect = (NoiseReductionEffect) config.getNrEffect().clone();
        effect.setLevel(level);
        return generateNoiseReductionParam(config, effect);
    }

    public byte[] generateNoiseReductionParam(NoiseReductionEffect effect) {
        ProgramConfigInfo config = cloneCurrentConfig();
        return config == null || effect == null ? null : generateNoiseReductionParam(config, effect);
    }

    private byte[] generateNoiseReductionParam(ProgramConfigInfo config, NoiseReductionEffect effect) {
        config.setNrEffect(effect);
        return algorithmPayload(config, 4, Type4PayloadGenerator.native_generate_type4_payload(effect));
    }

    public byte[] generateOwnVoiceProcessingParam(boolean enable) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        OwnVoiceReduction ovp = (OwnVoiceReduction) config.getOvp().clone();
        ovp.setOn(enable);
        return generateOwnVoiceProcessingParam(config, ovp);
    }

    public byte[] generateOwnVoiceProcessingParam(int level) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        OwnVoiceReduction ovp = (OwnVoiceReduction) config.getOvp().clone();
        ovp.setLevel(level);
        return generateOwnVoiceProcessingParam(config, ovp);
    }

    public byte[] generateOwnVoiceProcessingParam(OwnVoiceReduction ovp) {
        ProgramConfigInfo config = cloneCurrentConfig();
        return config == null || ovp == null ? null : generateOwnVoiceProcessingParam(config, ovp);
    }

    private byte[] generateOwnVoiceProcessingParam(ProgramConfigInfo config, OwnVoiceReduction ovp) {
        config.setOvp(ovp);
        return algorithmPayload(config, 5, Type5PayloadGenerator.native_generate_type5_payload(ovp));
    }

    public byte[] generateBeamformingParam(boolean enable) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        BeamformingEffect effect = (BeamformingEffect) config.getBfEffect().clone();
        effect.setOn(enable);
        return generateBeamformingParam(config, effect);
    }

    public byte[] generateBeamformingParam(BeamformingEffect effect) {
        ProgramConfigInfo config = cloneCurrentConfig();
        return config == null || effect == null ? null : generateBeamformingParam(config, effect);
    }

    private byte[] generateBeamformingParam(ProgramConfigInfo config, BeamformingEffect effect) {
        config.setBfEffect(effect);
        return algorithmPayload(config, 6, Type6PayloadGenerator.native_generate_type6_payload(effect));
    }

    public byte[] generateWindNoiseReductionParam(boolean enable) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        WindNoiseReduction wnr = (WindNoiseReduction) config.getWindNoiseReduction().clone();
        wnr.setOn(enable);
        return generateWindNoiseReductionParam(config, wnr);
    }

    public byte[] generateWindNoiseReductionParam(WindNoiseReduction wnr) {
        ProgramConfigInfo config = cloneCurrentConfig();
        return config == null || wnr == null ? null : generateWindNoiseReductionParam(config, wnr);
    }

    private byte[] generateWindNoiseReductionParam(ProgramConfigInfo config, WindNoiseReduction wnr) {
        config.setWindNoiseReduction(wnr);
        return algorithmPayload(config, 11, Type11PayloadGenerator.native_generate_type11_payload(wnr));
    }

    public byte[] generateImpulseNoiseReductionParam(boolean enable) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        ImpulseNoiseReduction inr = (ImpulseNoiseReduction) config.getImpulseNoiseReduction().clone();
        inr.setOn(enable);
        return generateImpulseNoiseReductionParam(config, inr);
    }

    public byte[] generateImpulseNoiseReductionParamByIntensity(int level) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        ImpulseNoiseReduction inr = (ImpulseNoiseReduction) config.getImpulseNoiseReduction().clone();
        inr.setIntensity(level);
        return generateImpulseNoiseReductionParam(config, inr);
    }

    public byte[] generateImpulseNoiseReductionParamBySensitivity(int level) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        ImpulseNoiseReduction inr = (ImpulseNoiseReduction) config.getImpulseNoiseReduction().clone();
        inr.setSensitivity(level);
        return generateImpulseNoiseReductionParam(config, inr);
    }

    public byte[] generateImpulseNoiseReductionParam(ImpulseNoiseReduction inr) {
        ProgramConfigInfo config = cloneCurrentConfig();
        return config == null || inr == null ? null : generateImpulseNoiseReductionParam(config, inr);
    }

    private byte[] generateImpulseNoiseReductionParam(ProgramConfigInfo config, ImpulseNoiseReduction inr) {
        config.setImpulseNoiseReduction(inr);
        return algorithmPayload(config, 12, Type12PayloadGenerator.native_generate_type12_payload(inr));
    }

    public byte[] generateRealNaturalSoundParam(boolean enable) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null) {
            return null;
        }
        RealNaturalSound rns = (RealNaturalSound) config.getRealNaturalSound().clone();
        rns.setEnable(enable);
        return generateRealNaturalSoundParam(config, rns);
    }

    public byte[] generateRealNaturalSoundParam(RealNaturalSound rns) {
        ProgramConfigInfo config = cloneCurrentConfig();
        return config == null || rns == null ? null : generateRealNaturalSoundParam(config, rns);
    }

    private byte[] generateRealNaturalSoundParam(ProgramConfigInfo config, RealNaturalSound rns) {
        config.setRealNaturalSound(rns);
        return algorithmPayload(config, 14, Type14PayloadGenerator.native_generate_type14_payload(rns));
    }

    public byte[] generateOutputLimiterParam(OutputLimiter limiter) {
        ProgramConfigInfo config = cloneCurrentConfig();
        if (config == null || limiter == null) {
            return null;
        }
        config.setOutputLimiter(limiter);
        return algorithmPayload(config, 10, Type10PayloadGenerator.native_generate_type10_payload(limiter));
    }

    public byte[] generateCreateAudioTrackParam() {
        return frame(H2dParamGenerator.TYPE_AUDIO_TRACK, new byte[]{TRACK_CREATE});
    }

    /** Set frame data: [1][frequency Hz, short][gain dBFS, short][timeout ms, int]. */
    public byte[] generateSetAudioTrackParam(int frequency, int gain, int timeToggle) {
        ByteBuffer buffer = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) TRACK_SET).putShort((short) frequency).putShort((short) gain).putInt(timeToggle);
        return frame(H2dParamGenerator.TYPE_AUDIO_TRACK, buffer.array());
    }

    public byte[] generateStartAudioTrackParam() {
        return frame(H2dParamGenerator.TYPE_AUDIO_TRACK, new byte[]{TRACK_START});
    }

    public byte[] generateStopAudioTrackParam() {
        return frame(H2dParamGenerator.TYPE_AUDIO_TRACK, new byte[]{TRACK_STOP});
    }

    public byte[] generateDestroyAudioTrackParam() {
        return frame(H2dParamGenerator.TYPE_AUDIO_TRACK, new byte[]{TRACK_DESTROY});
    }

    public byte[] generateSetDspGainParam(int dspGain) {
        if (dspGain < MIN_DSP_GAIN || dspGain > MAX_DSP_GAIN) {
            return null;
        }
        return frame(H2dParamGenerator.TYPE_DSP_GAIN, new byte[]{(byte) dspGain});
    }

    private static ProgramConfigInfo cloneCurrentConfig() {
        ProgramConfigInfo current = HearingAidDeviceInfo.getInstance().getProgramConfigInfo();
        if (current == null) {
            ZLogger.w("no program config read from the earbud yet");
            return null;
        }
        return (ProgramConfigInfo) current.clone();
    }

    private byte[] programPayload(ProgramConfigInfo config) {
        mProgramConfig = config;
        return frame(H2dParamGenerator.TYPE_PROGRAM_CONFIG, config.convert2Payload());
    }

    private byte[] algorithmPayload(ProgramConfigInfo config, int type, byte[] payload) {
        mProgramConfig = config;
        return frame(type, payload);
    }

    private static byte[] frame(int type, byte[] data) {
        byte[] frame = H2dParamGenerator.frame(type, data);
        log("payload: " + HearingAidUtil.convertHexByteArrToStr(frame));
        return frame;
    }

    private static void log(String message) {
        if (DEBUG || logEnabled) {
            ZLogger.d(message);
        }
    }
}
