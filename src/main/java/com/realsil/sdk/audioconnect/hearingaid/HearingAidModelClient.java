/*
 * Drives a hearing-aid device through vendor commands. Each public setter gets bytes from
 * HearingAidParamGenerator or from a native payload generator. It sets the inherited
 * pendingCommand, and often pendingConfig, under which the reply is filed. It then sends through
 * sendVendorData, either as one command on opcode 8192 or split by sendSegmentedPayload into
 * packets on opcode 521 (the 0x0209 in the log lines). Multi-step flows such as init, program
 * fetch, reset, tone playback and volume calibration run as UserTask objects through execute: each
 * step starts a sub task, sends, waits and checks the task status before the next, and outcomes go
 * to the registered HearingAidModelCallback list. Steps share state through the
 * HearingAidDeviceInfo singleton, and many paths branch on isRhaChip.
 */
package com.realsil.sdk.audioconnect.hearingaid;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.algorithm.AlgorithmConfig;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.DeHowling;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.FeedbackCancellation;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.H2dParamGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type13PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type26PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type3PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type8PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type9PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.WindNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestExecutor;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestOptions;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.transportlayer.Command;
import com.realsil.sdk.bbpro.equalizer.GetEqEntryIndexReq;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;
import com.realsil.sdk.bbpro.internal.ModelClient;
import com.realsil.sdk.bbpro.internal.UserTask;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.core.logger.ZLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Uses these members from HearingAidBaseModelClient: pendingCommand, pendingConfig,
 * programNameCache, mCallbacks, maxPacketSize, payloadBufferSize, execute, removeTask and
 * sendVendorData. Each request here sets pendingCommand (and sometimes pendingConfig) before it
 * sends, so two requests issued back to back from different threads would overwrite each other's
 * pending values.
 */
public class HearingAidModelClient extends HearingAidBaseModelClient {

    /**
     * Filled only by initialize. It is volatile so that the double-checked locking there shows a
     * fully built client to other threads.
     */
    public static volatile HearingAidModelClient instance;

    /**
     * The constructor only passes the context to the base class. initialize is the path that also
     * fills the shared instance and changes the generator flags.
     */
    public HearingAidModelClient(Context context) {
        super(context);
    }

    /**
     * Returns null until initialize has run, and logs a warning in that case instead of throwing.
     */
    public static HearingAidModelClient getInstance() {
        if (instance == null) {
            ZLogger.w("please call setup(Context, BeeProManager) first");
        }
        return instance;
    }

    /**
     * The first, unsynchronized null check keeps later calls cheap. The second check inside the
     * lock stops two threads from each creating a client. Only the first creation stores the
     * application context and turns off HearingAidParamGenerator's DEBUG and logEnabled flags;
     * later calls leave the instance and those flags untouched.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (HearingAidModelClient.class) {
                if (instance == null) {
                    instance = new HearingAidModelClient(context.getApplicationContext());
                    HearingAidParamGenerator.DEBUG = false;
                    HearingAidParamGenerator.logEnabled = false;
                }
            }
        }
    }

    /**
     * apply current hearing compensation param
     *
     * @param freqTable freqTable
     * @param gainTable gainTable
     * @param gainStep  gain step
     * @return result
     */
    public BeeError applyHearingCompensationParam(SparseIntArray freqTable, SparseIntArray gainTable, double gainStep) {
        ZLogger.w("send type0 payload[0x0209]");
        // The generator returns null when it cannot build a payload. That is reported as error 48
        // and nothing is sent; the generator-backed setters below follow the same null-to-48 rule.
        byte[] payload = HearingAidParamGenerator.getInstance().generateEnableOrDisableHearingCompParam(
                true, freqTable, gainTable, true, gainStep);
        if (payload == null) {
            return new BeeError(48);
        }
        // Tracked as pending command 49 and sent with direction 2. The true flag and gainStep
        // select the generator overload that takes a gain step, unlike the two-table overload
        // further down.
        return sendSegmentedPayload(49, payload, payload.length, (byte) 2);
    }

    /**
     * remove current hearing compensation param
     *
     * @param freqTable freqTable
     * @param gainTable gainTable
     * @param gainStep  gain step
     * @return result
     */
    public BeeError removeHearingCompensationParam(SparseIntArray freqTable, SparseIntArray gainTable, double gainStep) {
        ZLogger.w("send type0 payload[0x0209]");
        // Same as applying except that the first flag is false, so the generator builds the
        // disabling form. It uses the same pending command 49 and direction 2 as apply.
        byte[] payload = HearingAidParamGenerator.getInstance().generateEnableOrDisableHearingCompParam(
                false, freqTable, gainTable, true, gainStep);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(49, payload, payload.length, (byte) 2);
    }

    /**
     * set graphic eq, volume and balance param
     *
     * @param leftParams  left params
     * @param rightParams right params
     * @param leftVol     left vol
     * @param rightVol    right vol
     * @param balance     balance param
     * @return result
     */
    public BeeError setEqVolumeBalanceParam(int[] leftParams, int[] rightParams, int leftVol, int rightVol, int balance) {
        ZLogger.w("set eq&volume&balance param[0x0209]");
        // Both ear parameter arrays, both volumes and the balance go into one payload.
        // resetProgramConfigInfo uses this for its first step.
        byte[] payload = HearingAidParamGenerator.getInstance().generateEqVolumeBalanceParam(leftParams, rightParams, leftVol, rightVol, balance);
        if (payload == null) {
            return new BeeError(48);
        }
        // The program config the generator worked from becomes pendingConfig inside
        // sendProgramPayload, and the send is tracked as pending command 28.
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendProgramPayload(payload, programConfig, 28);
    }

    /**
     * set dsp dac gain
     *
     * @param dspDacGain the gain need to write to DSP
     * @return result
     */
    public BeeError setDspDacGain(int dspDacGain) {
        // Pending command 54, direction 2. The volume calibration task calls this twice: first
        // with the caller's gain, then with the gain it computed.
        byte[] payload = HearingAidParamGenerator.getInstance().generateSetDspGainParam(dspDacGain);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(54, payload, payload.length, (byte) 2);
    }

    /**
     * create audio track for tone gen for RHA
     *
     * @param targetType target type
     * @return result
     */
    public BeeError createAudioTrack(byte targetType) {
        // Step 1 of startPlayPureTone. targetType becomes the direction byte of every packet
        // header for the tone track commands, where most other segmented sends use 2.
        byte[] payload = HearingAidParamGenerator.getInstance().generateCreateAudioTrackParam();
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(50, payload, payload.length, targetType);
    }

    /**
     * set audio track param for tone gen for RHA
     *
     * @param targetType target type
     * @param frequency  frequency
     * @param gain       gain
     * @param timeToggle timeout
     * @return result
     */
    public BeeError setAudioTrackParam(byte targetType, int frequency, int gain, int timeToggle) {
        // Pending command 51. The generator encodes frequency, gain and timeToggle; this method
        // passes them through unchanged.
        byte[] payload = HearingAidParamGenerator.getInstance().generateSetAudioTrackParam(frequency, gain, timeToggle);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(51, payload, payload.length, targetType);
    }

    /**
     * start audio track for tone gen for RHA
     *
     * @return result
     */
    public BeeError startAudioTrack(byte targetType) {
        // Pending command 52. In startPlayPureTone this runs after create and set-parameter have
        // each completed.
        byte[] payload = HearingAidParamGenerator.getInstance().generateStartAudioTrackParam();
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(52, payload, payload.length, targetType);
    }

    /**
     * stop audio track for tone gen for RHA
     *
     * @return result
     */
    public BeeError stopAudioTrack(byte targetType) {
        // Pending command 53. stopPlayPureTone sends this before destroyAudioTrack.
        byte[] payload = HearingAidParamGenerator.getInstance().generateStopAudioTrackParam();
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(53, payload, payload.length, targetType);
    }

    /**
     * destroy audio track for tone gen for RHA
     *
     * @return result
     */
    public BeeError destroyAudioTrack(byte targetType) {
        // Pending command 56 and the last step of stopPlayPureTone. Pending command 55 belongs to
        // the output limiter send.
        byte[] payload = HearingAidParamGenerator.getInstance().generateDestroyAudioTrackParam();
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(56, payload, payload.length, targetType);
    }

    /**
     * set graphic eq mode param
     *
     * @param mode mode
     * @return result
     */
    public BeeError setGraphicEqGainMode(int mode) {
        ZLogger.w("set gain mode param[0x0209]");
        // Pending command 27, with the current program config stored as pendingConfig before the
        // send.
        byte[] payload = HearingAidParamGenerator.getInstance().generateGraphicEqGainMode(mode);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendProgramPayload(payload, programConfig, 27);
    }

    /**
     * set graphic eq param
     *
     * @param leftParams  left params
     * @param rightParams right params
     * @return result
     */
    public BeeError setGraphicEqParam(int[] leftParams, int[] rightParams) {
        ZLogger.w("set graphic eq param[0x0209]");
        // Pending command 3. The single-array overload below uses the same command id.
        byte[] payload = HearingAidParamGenerator.getInstance().generateGraphicEqValueParam(leftParams, rightParams);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendProgramPayload(payload, programConfig, 3);
    }

    /**
     * set graphic eq param
     *
     * @param params     param
     * @param gainLength gain length
     * @return result
     */
    public BeeError setGraphicEqParam(int[] params, int gainLength) {
        ZLogger.w("set graphic eq param[0x0209]");
        // Builds the payload from one array plus a gain length instead of separate left and right
        // arrays, under the same pending command 3.
        byte[] payload = HearingAidParamGenerator.getInstance().generateGraphicEqValueParam(params, gainLength);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendProgramPayload(payload, programConfig, 3);
    }

    /**
     * set current scenario
     *
     * @param id id
     * @return result
     */
    public BeeError setCurrentProgramId(byte id) {
        // Not segmented, unlike the parameter setters. The generated bytes form the whole body of
        // opcode 8192, with pending command 8 and a write without response.
        byte[] payload = HearingAidParamGenerator.getInstance().generateSwitchPresetScenarioParam(id);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendCommandWithType(8, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, payload);
    }

    /**
     * set noise reduction enable state
     *
     * @param enable state
     * @return result
     */
    public BeeError setNoiseReductionOnOffState(boolean enable) {
        // The on/off, effect-object and level forms of generateNoiseReductionParam all go through
        // sendType4Payload, which tracks them as pending command 14.
        byte[] payload = HearingAidParamGenerator.getInstance().generateNoiseReductionParam(enable);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType4Payload(payload, programConfig);
    }

    /**
     * set noise reduction param
     *
     * @param param param
     * @return result
     */
    public BeeError setNoiseReductionParam(NoiseReductionEffect param) {
        // Sends the full effect object. resetProgramConfigInfo uses this for its noise reduction
        // step.
        byte[] payload = HearingAidParamGenerator.getInstance().generateNoiseReductionParam(param);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType4Payload(payload, programConfig);
    }

    /**
     * set noise reduction strength level
     *
     * @param level level
     * @return result
     */
    public BeeError setNoiseReductionLevel(int level) {
        // Level form of the same type 4 payload.
        byte[] payload = HearingAidParamGenerator.getInstance().generateNoiseReductionParam(level);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType4Payload(payload, programConfig);
    }

    /**
     * OwnVoiceReduction
     *
     * @param enable state
     * @return result
     */
    public BeeError setOwnVoiceProcessingOnOffState(boolean enable) {
        // Own voice processing uses type 5 payloads with pending command 15, in the on/off, object
        // and level forms alike.
        byte[] payload = HearingAidParamGenerator.getInstance().generateOwnVoiceProcessingParam(enable);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType5Payload(payload, programConfig);
    }

    /**
     * set own voice processing param
     *
     * @param param param
     * @return result
     */
    public BeeError setOwnVoiceProcessingParam(OwnVoiceReduction param) {
        // resetProgramConfigInfo sends its own voice step through here.
        byte[] payload = HearingAidParamGenerator.getInstance().generateOwnVoiceProcessingParam(param);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType5Payload(payload, programConfig);
    }

    /**
     * set OwnVoiceProcessing strength level
     *
     * @param level level
     * @return result
     */
    public BeeError setOwnVoiceProcessingLevel(int level) {
        // Level form of the type 5 payload.
        byte[] payload = HearingAidParamGenerator.getInstance().generateOwnVoiceProcessingParam(level);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType5Payload(payload, programConfig);
    }

    /**
     * BeamFormingEffectParam
     *
     * @param enable state
     * @return result
     */
    public BeeError setBeamformingEffectOnOffState(boolean enable) {
        // Beamforming goes through sendType6Payload, pending command 16, for both the on/off and
        // object forms.
        byte[] payload = HearingAidParamGenerator.getInstance().generateBeamformingParam(enable);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType6Payload(payload, programConfig);
    }

    /**
     * set beam-forming effect param
     *
     * @param param param
     * @return result
     */
    public BeeError setBeamformingEffectParam(BeamformingEffect param) {
        // resetProgramConfigInfo sends its last step, beamforming, through here.
        byte[] payload = HearingAidParamGenerator.getInstance().generateBeamformingParam(param);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType6Payload(payload, programConfig);
    }

    /**
     * set volume for envir
     *
     * @param volume volume
     * @param earSide earSide
     * @return result
     */
    public BeeError setEnvironmentVolumeParam(int volume, int earSide) {
        ZLogger.w("set environ volume param[0x0209]");
        // Pending command 25. On an RHA chip, setHearingAidVolumeParam comes here instead of
        // taking the type 16 path.
        byte[] payload = HearingAidParamGenerator.getInstance().generateEnvironmentVolumeParam(volume, earSide);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendProgramPayload(payload, programConfig, 25);
    }

    /**
     * set balance param
     *
     * @param balance balance
     * @return result
     */
    public BeeError setBalanceParam(int balance) {
        ZLogger.w("set balance param[0x0209]");
        // Pending command 26. setHearingAidBalanceParam falls back to this on an RHA chip.
        byte[] payload = HearingAidParamGenerator.getInstance().generateBalanceParam(balance);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendProgramPayload(payload, programConfig, 26);
    }

    /**
     * WindNoiseReductionParam
     *
     * @param enable state
     * @return result
     */
    public BeeError setWindNoiseReductionOnOffState(boolean enable) {
        // Wind noise reduction uses type 11 payloads with pending command 32, for both the on/off
        // and object forms.
        byte[] payload = HearingAidParamGenerator.getInstance().generateWindNoiseReductionParam(enable);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType11Payload(payload, programConfig);
    }

    /**
     * set WindNoiseReduction param
     *
     * @param param param
     * @return result
     */
    public BeeError setWindNoiseReductionParam(WindNoiseReduction param) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateWindNoiseReductionParam(param);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType11Payload(payload, programConfig);
    }

    /**
     * Impulse noise reduction on/off. This method and the three after it each send a type 12
     * payload with pending command 33 and the current program config as pendingConfig.
     */
    public BeeError setImpulseNoiseReductionOnOffState(boolean enable) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateImpulseNoiseReductionParam(enable);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType12Payload(payload, programConfig);
    }

    /**
     * Full impulse noise reduction object in one type 12 payload.
     */
    public BeeError setImpulseNoiseReductionParam(ImpulseNoiseReduction param) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateImpulseNoiseReductionParam(param);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType12Payload(payload, programConfig);
    }

    /**
     * The intensity level has its own generator method, separate from the sensitivity level.
     */
    public BeeError setImpulseNoiseReductionIntensityLevel(int level) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateImpulseNoiseReductionParamByIntensity(level);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType12Payload(payload, programConfig);
    }

    /**
     * Sensitivity level form, sent the same way as intensity.
     */
    public BeeError setImpulseNoiseReductionSensitivityLevel(int level) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateImpulseNoiseReductionParamBySensitivity(level);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType12Payload(payload, programConfig);
    }

    /**
     * send custom vendor data
     *
     * @param data    data need to send
     * @param isH2dEx whether is H2D extension format
     * @return result
     */
    public BeeError sendCustomVendorData(byte[] data, boolean isH2dEx) {
        // Delegates with h2dType 0 and pending command 2. h2dType matters only when isH2dEx is
        // true; pending command 2 applies either way.
        return sendCustomVendorData(data, isH2dEx, 0, 2);
    }

    /**
     * set de-howling param
     *
     * @param param param
     * @return result
     */
    public BeeError setDeHowlingParam(DeHowling param) {
        ZLogger.w("send type9 payload[0x0209]");
        // A null object is refused with error 48 before the native generator sees it. The feedback
        // cancellation and algorithm config setters have the same guard.
        if (param == null) {
            ZLogger.e("set err, input de-howling obj is null");
            return new BeeError(48);
        }
        // The native type 9 payload is wrapped again as H2D extension type 9 by
        // sendCustomVendorData and tracked as pending command 40.
        byte[] payload = Type9PayloadGenerator.native_generate_type9_payload(param);
        return sendCustomVendorData(payload, true, 9, 40);
    }

    /**
     * set feedback cancellation param
     *
     * @param param param
     * @return result
     */
    public BeeError setFeedbackCancellationParam(FeedbackCancellation param) {
        ZLogger.w("send type13 payload[0x0209]");
        if (param == null) {
            ZLogger.e("set err, input fbc obj is null");
            return new BeeError(48);
        }
        // Type 13 payload, wrapped as H2D extension type 13 and tracked as pending command 41.
        byte[] payload = Type13PayloadGenerator.native_generate_type13_payload(param);
        return sendCustomVendorData(payload, true, 13, 41);
    }

    /**
     * set hearing aid algorithm config param
     *
     * @param config config
     * @return result
     */
    public BeeError setHearingAidAlgorithmConfigParam(AlgorithmConfig config) {
        ZLogger.w("send type8 payload[0x0209]");
        if (config == null) {
            ZLogger.e("set err, input config obj is null");
            return new BeeError(48);
        }
        // Type 8 payload, wrapped as extension type 8 under pending command 42. The first step of
        // initHearingAidParam calls this with haTest set.
        byte[] payload = Type8PayloadGenerator.native_generate_type8_payload(config);
        return sendCustomVendorData(payload, true, 8, 42);
    }

    /**
     * get graphic eq configuration store in device
     *
     * @return result
     */
    public BeeError getGraphicEqConfigurationStoreInDevice() {
        // Pending command 35, with opcode and event 8194 and no body. Step 5 of
        // initHearingAidParam sends this before run compares band counts with the graphic EQ
        // channel count.
        pendingCommand = 35;
        return sendVendorData(new Command.Builder()
                .writeType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .packet((short) 8194, null)
                .eventId((short) 8194)
                .build());
    }

    /**
     * get current program id
     *
     * @return result
     */
    public BeeError getCurrentProgramId() {
        // Type 1 with no body, which sendVendorCommandByType tracks as pending command 7. The init
        // and program-fetch tasks read the current program id from HearingAidDeviceInfo after this
        // step.
        return sendVendorCommandByType((byte) 1, null);
    }

    /**
     * get bud info, include identity/capability etc info
     *
     * @return result
     */
    public BeeError getBudInfo() {
        // Delegates to the vendor client without touching pendingCommand.
        return getVendorClient().getVendorClient().getBudInfo();
    }

    /**
     * get bud play status
     *
     * @return result
     */
    public BeeError getBudPlayStatus() {
        // Pending command 60. The request goes on opcode 24 with the single byte 21, and the reply
        // is matched on event 25, not on the request opcode as in most commands here.
        pendingCommand = 60;
        return sendVendorData(new Command.Builder()
                .writeType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .packet((short) 24, new byte[]{21})
                .eventId((short) 25)
                .build());
    }

    /**
     * get listening mode state
     *
     * @return result
     */
    public BeeError getListeningMode() {
        // Delegates to the vendor client; pendingCommand is not changed.
        return getVendorClient().getVendorClient().queryListeningModeStatus();
    }

    /**
     * get apt volume mute state
     *
     * @return result
     */
    public BeeError getAptVolumeMuteState() {
        // Opcode and event 3144 with no body. pendingCommand is not set here, so it keeps its
        // previous value.
        return sendVendorData(new Command.Builder()
                .writeType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .packet((short) 3144, null)
                .eventId((short) 3144)
                .build());
    }

    /**
     * get device supported program num(scenario)
     *
     * @return result
     */
    public BeeError getDeviceSupportedProgramNum() {
        // Type 0 with no body, tracked as pending command 9.
        return sendVendorCommandByType((byte) 0, null);
    }

    /**
     * get all program name
     *
     * @return result
     */
    public BeeError getAllProgramName() {
        // Type 5 with the body {2}, tracked as pending command 10. setProgramName writes the same
        // leading byte 2 before its name table.
        return sendVendorCommandByType((byte) 5,
                new byte[]{0x02});
    }

    /**
     * get current program config info
     *
     * @return result
     */
    public BeeError getProgramParam(byte programId) {

        // Runs as a UserTask. It fetches the current program's config, and resets and refetches it
        // when the band count differs from the graphic EQ channel count. On non-RHA chips it then
        // fetches both-side volume and balance and the volume sync status. A failed step reports
        // onGetProgramParam(false, null) and ends run.
        return execute(new UserTask(0, HearingAidBaseModelClient.TASK_GET_PROGRAM_PARAM) {

            @Override
            public void run() {
                super.run();
                ZLogger.w("[RHA-GET-PROGRAM]: get program param...");
                /* 1.get current program config */
                if (!fetchCurrentProgramConfig()) return;
                /* reset the program when its band num differs from the graphic eq channel num */
                ProgramConfigInfo config = HearingAidDeviceInfo.getInstance().getProgramConfigInfo();
                GraphicEqConfiguration eqConfig = HearingAidDeviceInfo.getInstance().getGraphicEqConfiguration();
                // The comparison uses whatever graphic EQ configuration HearingAidDeviceInfo
                // already holds; this task does not fetch it. The configuration comes from
                // initHearingAidParam's step 5 or from setGraphicEqConfiguration.
                if (config.getBandNum() != eqConfig.getEqChannelNumber()) {
                    ZLogger.w("[RHA-GET-PROGRAM]: the bandNum in AppToolData is diff from channelNum in uiGainSettings, auto reset...");
                    /* reset program */
                    if (!resetProgramForBandNum()) return;
                    /* get current program config again */
                    if (!fetchConfigAfterReset()) return;
                }
                /* x.get vol&balance */
                if (!isRhaChip()) {
                    // These per-side steps are skipped on an RHA chip, where the sync status query
                    // would answer locally anyway.
                    if (!fetchVolumeBalance()) return;
                    if (!fetchVolumeSyncInfo()) return;
                }
                ZLogger.i("get program param success");
                // The task is removed from the client before the success report goes out.
                HearingAidModelClient.this.removeTask(this);
                notifyProgramParamSuccess(HearingAidDeviceInfo.getInstance().getProgramConfigInfo());
            }

            // The step methods in these tasks follow one pattern. Start a sub task and send. If
            // the send itself returns a non-zero code, call stopSubTask instead of waiting and
            // report failure. Otherwise wait for completion and treat a non-zero task status as
            // failure. A false return makes run stop at that step.
            public final boolean fetchCurrentProgramConfig() {
                ZLogger.w(ModelClient.DBG, "[RHA-GET-PROGRAM]: 1.get current program config");
                startSubTask(false);
                // Sends type 3, sub-type 3 for the program id currently stored in
                // HearingAidDeviceInfo.
                if (HearingAidModelClient.this.getProgramConfigInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyGetProgramParamFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyGetProgramParamFailed();
                    return false;
                }
                return true;
            }

            // Same request as fetchCurrentProgramConfig, sent again after the reset so that the
            // later steps and the success report see the reset program.
            public final boolean fetchConfigAfterReset() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 9.get program config after reset program");
                startSubTask(false);
                if (HearingAidModelClient.this.getProgramConfigInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyGetProgramParamFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyGetProgramParamFailed();
                    return false;
                }
                return true;
            }

            // Type 7 with no body, tracked as pending command 39 by sendVendorCommandByType.
            public final boolean resetProgramForBandNum() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 8.reset program when band num is different");
                startSubTask(false);
                // reset program
                if (HearingAidModelClient.this.sendVendorCommandByType((byte) 7, null).code != 0) {
                    stopSubTask();
                    notifyGetProgramParamFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyGetProgramParamFailed();
                    return false;
                }
                return true;
            }

            // Both-side volume and balance for the current program, through
            // getHearingAidVolumeBalanceInfo.
            public final boolean fetchVolumeBalance() {
                ZLogger.w(ModelClient.DBG, "[RHA-GET-PROGRAM]: x.get both vol&balance value");
                startSubTask(false);
                if (HearingAidModelClient.this.getHearingAidVolumeBalanceInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyGetProgramParamFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyGetProgramParamFailed();
                    return false;
                }
                return true;
            }

            // getHearingAidVolumeSyncStatus answers locally with code 0 on an RHA chip, but run
            // calls this only on other chips.
            public final boolean fetchVolumeSyncInfo() {
                ZLogger.w(ModelClient.DBG, "[RHA-GET-PROGRAM]: x.get both vol sync info");
                startSubTask(false);
                if (HearingAidModelClient.this.getHearingAidVolumeSyncStatus(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyGetProgramParamFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyGetProgramParamFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchEndVolumeBalance() {
                ZLogger.w(ModelClient.DBG, "[RHA-GET-PROGRAM]: end.get vol and balance value");
                startSubTask(false);
                if (HearingAidModelClient.this.getVolumeBalanceInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyGetProgramParamFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyGetProgramParamFailed();
                    return false;
                }
                return true;
            }

            // An empty or null callback list means no report. Each listed callback gets the same
            // info object.
            public final void notifyProgramParamSuccess(ProgramConfigInfo info) {
                ZLogger.i("[RHA-GET-PROGRAM]: get program param success");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onGetProgramParam(true, info);
                    }
                }
            }

            // Failure reports carry a null config.
            public final void notifyGetProgramParamFailed() {
                ZLogger.e("[RHA-GET-PROGRAM]: get program param fail");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onGetProgramParam(false, null);
                    }
                }
            }
        });
    }

    /**
     * set program name
     *
     * @param programIndex program index
     * @param name         name
     * @return result
     */
    public BeeError setProgramName(byte programIndex, String name) {
        // TextUtils.isEmpty refuses both null and the empty string with error 48.
        if (TextUtils.isEmpty(name)) {
            ZLogger.e("set program name can not be null");
            return new BeeError(48);
        }
        // The 10-byte limit counts UTF-8 bytes, not characters. Ten ASCII letters pass, but four
        // characters of three bytes each make 12 bytes and are refused.
        byte[] data = name.getBytes(StandardCharsets.UTF_8);
        if (data.length > 10) {
            ZLogger.e("input program name is too long");
            return new BeeError(48);
        }
        // make sure is not null
        SparseArray<String> deviceNames = HearingAidDeviceInfo.getInstance().getAllProgramName();
        // A missing name table becomes an empty SparseArray, and an existing one is cloned before
        // the put below.
        if (deviceNames == null) {
            deviceNames = new SparseArray<>();
        } else {
            deviceNames = deviceNames.clone();
        }
        // put replaces any name already at programIndex, so each program index keeps at most one
        // entry.
        deviceNames.put(programIndex, name);
        // The edited table is stored in programNameCache before sending, whatever the send
        // returns.
        programNameCache = deviceNames;
        byte[] nameTable = HearingAidUtil.serializeProgramName(deviceNames);
        // The body is the leading byte 2 followed by the serialized table. As type 6, it goes with
        // pending command 11 and a write without response. For example, a 12-byte table gives a
        // 13-byte body and a 14-byte packet once the type byte is added.
        byte[] payload = new byte[nameTable.length + 1];
        payload[0] = 2;
        System.arraycopy(nameTable, 0, payload, 1, nameTable.length);
        return sendVendorCommandByType((byte) 6, payload);
    }

    /**
     * enable or disable the sync state between left/right
     *
     * @param enable en
     */
    public BeeError setHearingAidVolumeSync(boolean enable) {
        // On an RHA chip nothing is sent. Every callback is told the sync was set and code 0 is
        // returned, whatever enable holds.
        if (isRhaChip()) {
            List<HearingAidModelCallback> callbacks = this.mCallbacks;
            if (callbacks != null && callbacks.size() > 0) {
                for (HearingAidModelCallback callback : this.mCallbacks) {
                    callback.onSetHearingAidVolumeSync(true);
                }
            }
            return new BeeError(0);
        }
        // Pending command 58. The requested state is stored in HearingAidDeviceInfo before
        // sending, so it stays stored even if the send fails.
        pendingCommand = 58;
        HearingAidDeviceInfo.getInstance().setVolumeSyncEnabled(enable);
        return sendVendorData(new Command.Builder()
                .writeType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .packet((short) 8196,
                        new byte[]{enable ? (byte) 0x01 : (byte) 0x00})
                .eventId((short) 8196)
                .build());
    }

    /**
     * get hearing aid vol/balance info
     *
     * @return result
     */
    public BeeError getVolumeBalanceInfo(byte programId) {
        // Type 3, sub-type 4 for one program, which sendVendorCommandByType tracks as pending
        // command 46. The packet for program 2 is {3, 2, 4}.
        return sendVendorCommandByType((byte) 3,
                new byte[]{programId, 4});
    }

    /**
     * get hearing aid vol sync status
     *
     * @return result
     */
    public BeeError getHearingAidVolumeSyncStatus(byte programId) {
        // An RHA chip gets an immediate true report and code 0, with no request sent.
        if (isRhaChip()) {
            List<HearingAidModelCallback> callbacks = this.mCallbacks;
            if (callbacks != null && callbacks.size() > 0) {
                for (HearingAidModelCallback callback : this.mCallbacks) {
                    callback.onGetHearingAidVolumeSyncStatus(true);
                }
            }
            return new BeeError(0);
        }
        // Pending command 59, with opcode and event 8197 and the program id as the only byte.
        pendingCommand = 59;
        return sendVendorData(new Command.Builder()
                .writeType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .packet((short) 8197, new byte[]{programId})
                .eventId((short) 8197)
                .build());
    }

    /**
     * get vol/balance info of both sides
     *
     * @return result
     */
    public BeeError getHearingAidVolumeBalanceInfo(byte programId) {
        // Same {programId, 4} body as getVolumeBalanceInfo but under type 8, so the packet for
        // program 2 is {8, 2, 4}.
        return sendVendorCommandByType((byte) 8,
                new byte[]{programId, 4});
    }

    /**
     * check support hearing aid eq mode
     *
     * @return result
     */
    public boolean isSupportHearingAidEqMode() {
        // Hearing aid EQ mode, speech enhancement and output limiter are each reported unsupported
        // on an RHA chip (chip id 21) and supported on any other.
        if (isRhaChip()) {
            return false;
        }
        return true;
    }

    /**
     * set hearing aid eq mode
     *
     * @param mode eq mode
     * @param num  num
     * @return result
     */
    public BeeError setHearingAidEqMode(int mode, int num) {
        ZLogger.w("send type26 payload[0x0209]");
        // The type 26 payload is built from mode and num, wrapped as H2D extension type 26 and
        // tracked as pending command 57.
        byte[] payload = Type26PayloadGenerator.native_generate_type26_payload(mode, num);
        return sendCustomVendorData(payload, true, 26, 57);
    }

    /**
     * check support own voice processing
     *
     * @return result, true: support, false: not support
     */
    public boolean isSupportOwnVoiceProcessing() {
        // Gives the same answer as isSupportSpeechEnhancement.
        return isSupportSpeechEnhancement();
    }

    /**
     * check support speech enhancement
     *
     * @return result, true: support, false: not support
     */
    public boolean isSupportSpeechEnhancement() {
        if (isRhaChip()) {
            return false;
        }
        return true;
    }

    /**
     * check is support output limiter
     *
     * @return result, true: support, false: not support
     */
    public boolean isSupportOutputLimiter() {
        if (isRhaChip()) {
            return false;
        }
        return true;
    }

    /**
     * set real natural sound(RNS) param
     *
     * @param param param
     * @return result
     */
    public BeeError setRealNaturalSoundParam(RealNaturalSound param) {
        // Real natural sound uses type 14 payloads with pending command 43.
        byte[] payload = HearingAidParamGenerator.getInstance().generateRealNaturalSoundParam(param);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType14Payload(payload, programConfig);
    }

    /**
     * set output limiter param
     *
     * @param param param
     * @return result
     */
    public BeeError setOutputLimiterParam(OutputLimiter param) {
        // Output limiter uses type 10 payloads with pending command 55.
        byte[] payload = HearingAidParamGenerator.getInstance().generateOutputLimiterParam(param);
        if (payload == null) {
            return new BeeError(48);
        }
        ProgramConfigInfo programConfig = HearingAidParamGenerator.getInstance().getProgramConfig();
        return sendType10Payload(payload, programConfig);
    }

    /**
     * set sound effect param
     *
     * @param param param
     * @return result
     */
    public BeeError setSoundEffectParam(SoundEffect param) {
        ZLogger.w("send type3 payload[0x0209]");
        // Null is refused with error 48 before the config is cloned.
        if (param == null) {
            ZLogger.e("input sound effect param can not be null");
            return new BeeError(48);
        }
        // use cloned obj to do the calc
        ProgramConfigInfo config = (ProgramConfigInfo) HearingAidDeviceInfo.getInstance().getProgramConfigInfo().clone();
        // The clone carries the new effect, and the common payload below is built from the clone,
        // so the common part already reflects the requested effect.
        config.setSoundEffect(param);
        byte[] payload = Type3PayloadGenerator.native_generate_type3_payload(param);
        byte[] commonPayload = config.convert2Payload();
        // The type 3 payload is passed twice to the native combiner, together with the common
        // payload. The combiner writes into this fixed 1024-byte buffer and returns how many of
        // its bytes are valid.
        byte[] data = new byte[1024];
        // gen ha effect params
        int validLength = H2dParamGenerator.native_generate_ha_effect_params(3, payload, payload, commonPayload, data);
        // The clone becomes pendingConfig. Only validLength bytes of the buffer are segmented,
        // under pending command 13 (0x0D) with direction 2.
        pendingConfig = config;
        return sendSegmentedPayload(0x0D, data, validLength, (byte) 2);
    }

    /**
     * apply current hearing compensation param
     *
     * @param freqTable freqTable
     * @param gainTable gainTable
     * @return result
     */
    public BeeError applyHearingCompensationParam(SparseIntArray freqTable, SparseIntArray gainTable) {
        ZLogger.w("send type0 payload[0x0209]");
        // Two-table overload: no gain step is passed, unlike the overload at the top of the class.
        // It still uses pending command 49.
        byte[] payload = HearingAidParamGenerator.getInstance().generateEnableOrDisableHearingCompParam(
                true, freqTable, gainTable);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(49, payload, payload.length, (byte) 2);
    }

    /**
     * remove current hearing compensation param
     *
     * @param freqTable freqTable
     * @param gainTable gainTable
     * @return result
     */
    public BeeError removeHearingCompensationParam(SparseIntArray freqTable, SparseIntArray gainTable) {
        ZLogger.w("send type0 payload[0x0209]");
        // Disabling form without a gain step, pending command 49.
        byte[] payload = HearingAidParamGenerator.getInstance().generateEnableOrDisableHearingCompParam(
                false, freqTable, gainTable);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendSegmentedPayload(49, payload, payload.length, (byte) 2);
    }

    /**
     * get audio eq index of the current listening mode
     *
     * @return result
     */
    public BeeError getAudioEqIndex() {
        // EQ mode is 2 when the listening mode state is 2, otherwise 0; a state of 1, for
        // instance, gives mode 0. setAudioEqIndex uses the same mapping.
        int eqMode = getVendorDeviceInfo().getListeningModeState() != 2 ? 0 : 2;
        GetEqEntryIndexReq req = new GetEqEntryIndexReq.Builder(0, eqMode).build();
        return getVendorClient().getEqModelClient().getEqEntryIndex(req);
    }

    /**
     * get audio play volume
     *
     * @return result
     */
    public BeeError getAudioPlayVolume() {
        // Native request data, segmented under pending command 31 with direction 2. The per-side
        // overload below uses opcode 8195 instead.
        byte[] payload = H2dParamGenerator.native_generate_h2d_volume_request_data();
        return sendSegmentedPayload(31, payload, payload.length, (byte) 2);
    }

    /**
     * get audio play volume of one side
     *
     * @param earSide 0: left, 1: right
     * @return result
     */
    public BeeError getAudioPlayVolume(int earSide) {
        // Pending command 36. earSide goes out as a single byte: 0 for left, 1 for right.
        pendingCommand = 36;
        return sendVendorData(new Command.Builder()
                .writeType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .packet((short) 8195, new byte[]{(byte) earSide})
                .eventId((short) 8195)
                .build());
    }

    /**
     * get program config info
     *
     * @param programId program id
     * @return result
     */
    public BeeError getProgramConfigInfo(byte programId) {
        // Type 3 with the body {programId, 3}, so program 2 gives the packet {3, 2, 3} and pending
        // command 6.
        return sendVendorCommandByType((byte) 3, new byte[]{programId, 3});
    }

    /**
     * get speaker response of one side
     *
     * @param earSide 0: left, 1: right
     * @return result
     */
    public BeeError getVolumeSpeakResponse(int earSide) {
        // Pending command 34, with opcode and event 8193 and the side as the single byte.
        pendingCommand = 34;
        return sendVendorData(new Command.Builder()
                .writeType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .packet((short) 8193, new byte[]{(byte) earSide})
                .eventId((short) 8193)
                .build());
    }

    /**
     * init hearing aid param
     *
     * @return result
     */
    public BeeError initHearingAidParam() {
        // Steps run strictly in order, because later ones read what HearingAidDeviceInfo holds
        // after earlier ones. The config fetch sends the current program id read after step 6, and
        // the band check compares that config with the graphic EQ configuration requested in step
        // 5. On a mismatch, the program is reset and its config fetched again. A failed step
        // reports onInitHearingAidParam(false, null) and ends run.
        return execute(new UserTask(0, HearingAidBaseModelClient.TASK_INIT_HEARING_AID_PARAM) {

            @Override
            public void run() {
                super.run();
                ZLogger.w("[RHA-INIT]: init rha param...");
                // Step 1 enables the algorithms before any query is sent.
                if (!enableAllAlgorithm()) return;
                if (!fetchSupportedProgramNum()) return;
                if (!fetchAllProgramName()) return;
                if (!fetchAptVolumeMuteState()) return;
                if (!fetchGraphicEqConfiguration()) return;
                if (!fetchCurrentProgramId()) return;
                if (!fetchCurrentProgramConfig()) return;
                ProgramConfigInfo config = HearingAidDeviceInfo.getInstance().getProgramConfigInfo();
                GraphicEqConfiguration eqConfig = HearingAidDeviceInfo.getInstance().getGraphicEqConfiguration();
                // Same band count check and reset-then-refetch as getProgramParam.
                if (config.getBandNum() != eqConfig.getEqChannelNumber()) {
                    ZLogger.w("[RHA-INIT]: the bandNum in AppToolData is diff from channelNum in uiGainSettings, auto reset...");
                    if (!resetProgramForBandNum()) return;
                    if (!fetchConfigAfterReset()) return;
                }
                if (!isRhaChip()) {
                    if (!fetchVolumeBalance()) return;
                    if (!fetchVolumeSyncStatus()) return;
                }
                // Here removeTask comes before the success callbacks; resetProgramConfigInfo
                // instead removes its task after notifying.
                HearingAidModelClient.this.removeTask(this);
                notifyInitCompleted(HearingAidDeviceInfo.getInstance().getProgramConfigInfo());
            }

            public final boolean enableAllAlgorithm() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 1.enable all RHA algorithm");
                startSubTask(false);
                // A fresh AlgorithmConfig with only haTest set here; its other fields keep their
                // defaults.
                AlgorithmConfig config = new AlgorithmConfig();
                config.setHaTest(true);
                if (HearingAidModelClient.this.setHearingAidAlgorithmConfigParam(config).code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchAllProgramName() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 3.get all program name");
                startSubTask(false);
                if (HearingAidModelClient.this.getAllProgramName().code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchConfigAfterReset() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 9.get program config after reset program");
                startSubTask(false);
                if (HearingAidModelClient.this.getProgramConfigInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchCurrentProgramConfig() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 7.get current program config");
                startSubTask(false);
                if (HearingAidModelClient.this.getProgramConfigInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchVolumeBalance() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: x.get both vol&balance value");
                startSubTask(false);
                if (HearingAidModelClient.this.getHearingAidVolumeBalanceInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            // Step 5 requests the stored graphic EQ configuration, pending command 35, before run
            // reads it for the band check.
            public final boolean fetchGraphicEqConfiguration() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 5.get hearing aid ui gain info");
                startSubTask(false);
                if (HearingAidModelClient.this.getGraphicEqConfigurationStoreInDevice().code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchAptVolumeMuteState() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 4.get mute/unmute state");
                startSubTask(false);
                if (HearingAidModelClient.this.getAptVolumeMuteState().code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            // Step 6 runs before both config fetches, which send the current program id read from
            // HearingAidDeviceInfo.
            public final boolean fetchCurrentProgramId() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 6.get current program id");
                startSubTask(false);
                if (HearingAidModelClient.this.getCurrentProgramId().code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchSupportedProgramNum() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 2.get support program num");
                startSubTask(false);
                if (HearingAidModelClient.this.getDeviceSupportedProgramNum().code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchVolumeSyncStatus() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: x.get vol sync status");
                startSubTask(false);
                if (HearingAidModelClient.this.getHearingAidVolumeSyncStatus(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchEndVolumeBalance() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: end.get vol and balance value");
                startSubTask(false);
                if (HearingAidModelClient.this.getVolumeBalanceInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            // Init failures report a null config to every callback.
            public final void notifyInitFailed() {
                ZLogger.e("[RHA-INIT]: init rha param fail");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onInitHearingAidParam(false, null);
                    }
                }
            }

            public final boolean resetProgramForBandNum() {
                ZLogger.w(ModelClient.DBG, "[RHA-INIT]: 8.reset program when band num is different");
                startSubTask(false);
                if (HearingAidModelClient.this.sendVendorCommandByType((byte) 7, null).code != 0) {
                    stopSubTask();
                    notifyInitFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitFailed();
                    return false;
                }
                return true;
            }

            public final void notifyInitCompleted(ProgramConfigInfo info) {
                ZLogger.i("[RHA-INIT]: init rha param completed");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onInitHearingAidParam(true, info);
                    }
                }
            }
        });
    }

    /**
     * init hearing assessment param
     *
     * @return result
     */
    public BeeError initHearingAssessmentParam() {
        // Each connected side is handled in two phases. First its speaker response is read (0
        // left, 1 right). Then, after a 1.5 s pause, its playing audio volume is read. The success
        // report takes speaker responses and calibration values from HearingTestExecutor's
        // options. With neither side connected, no request is sent and success is reported
        // straight away.
        return execute(new UserTask(0, HearingAidBaseModelClient.TASK_INIT_HEARING_ASSESSMENT_PARAM) {
            @Override
            public void run() {
                super.run();
                ZLogger.w("init hearing assessment param ...");
                // Connection state comes from getInstance(), the shared client, not from this
                // object.
                RwsInfo info = HearingAidModelClient.getInstance().getVendorDeviceInfo().wrapperRwsInfo();
                ZLogger.w("leftConnected: " + info.leftConnected + ", rightConnected: " + info.rightConnected);
                // The left side is always handled before the right in both phases.
                if (info.leftConnected) {
                    ZLogger.w(ModelClient.DBG, "get spk response(L)");
                    startSubTask(false);
                    if (HearingAidModelClient.this.getVolumeSpeakResponse(0).code != 0) {
                        stopSubTask();
                        ZLogger.w("get spk response(L) fail, init fail");
                        List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                        if (callbacks != null && callbacks.size() > 0) {
                            for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                                callback.onInitHearingAssessmentParam(false, null, null, (short) 0, (short) 0);
                            }
                        }
                        return;
                    }
                    waitTaskComplete();
                    if (getTaskStatus() != 0) {
                        List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                        if (callbacks != null && callbacks.size() > 0) {
                            for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                                callback.onInitHearingAssessmentParam(false, null, null, (short) 0, (short) 0);
                            }
                        }
                        return;
                    }
                }
                if (info.rightConnected) {
                    ZLogger.w(ModelClient.DBG, "get spk response(R)");
                    startSubTask(false);
                    if (HearingAidModelClient.this.getVolumeSpeakResponse(1).code != 0) {
                        stopSubTask();
                        ZLogger.w("get spk response(R) fail, init fail");
                        List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                        if (callbacks != null && callbacks.size() > 0) {
                            for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                                callback.onInitHearingAssessmentParam(false, null, null, (short) 0, (short) 0);
                            }
                        }
                        return;
                    }
                    waitTaskComplete();
                    if (getTaskStatus() != 0) {
                        List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                        if (callbacks != null && callbacks.size() > 0) {
                            for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                                callback.onInitHearingAssessmentParam(false, null, null, (short) 0, (short) 0);
                            }
                        }
                        return;
                    }
                }
                try {
                    // Pauses 1500 ms between the speaker response phase and the volume phase. An
                    // interrupt is rethrown as a RuntimeException, which ends run.
                    Thread.sleep(1500L);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                if (info.leftConnected) {
                    ZLogger.w(ModelClient.DBG, "get playing audio volume(L)");
                    startSubTask(false);
                    if (HearingAidModelClient.this.getAudioPlayVolume(0).code != 0) {
                        stopSubTask();
                        ZLogger.w("get playing audio volume(L), init fail");
                        return;
                    }
                    waitTaskComplete();
                    if (getTaskStatus() != 0) {
                        List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                        if (callbacks != null && callbacks.size() > 0) {
                            for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                                callback.onInitHearingAssessmentParam(false, null, null, (short) 0, (short) 0);
                            }
                        }
                        return;
                    }
                }
                if (info.rightConnected) {
                    ZLogger.w(ModelClient.DBG, "get playing audio volume(R)");
                    startSubTask(false);
                    if (HearingAidModelClient.this.getAudioPlayVolume(1).code != 0) {
                        stopSubTask();
                        ZLogger.w("get playing audio volume(R), init fail");
                        return;
                    }
                    waitTaskComplete();
                    if (getTaskStatus() != 0) {
                        List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                        if (callbacks != null && callbacks.size() > 0) {
                            for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                                callback.onInitHearingAssessmentParam(false, null, null, (short) 0, (short) 0);
                            }
                        }
                        return;
                    }
                }
                HearingAidModelClient.this.removeTask(this);
                // The reported values come from HearingTestExecutor's options, not from the
                // BeeError results of the requests above.
                HearingTestOptions hearingTestOptions = HearingTestExecutor.getInstance().getHearingTestOptions();
                SparseIntArray leftEarSpkResponse = hearingTestOptions.getLeftEarSpkResponse();
                SparseIntArray rightEarSpkResponse = hearingTestOptions.getRightEarSpkResponse();
                // Calibration values are narrowed to short for the callback, so only their low 16
                // bits are kept.
                short leftCalibration = (short) hearingTestOptions.getLeftEarSignalCalibrationValue();
                short rightCalibration = (short) hearingTestOptions.getRightEarSignalCalibrationValue();
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onInitHearingAssessmentParam(true, leftEarSpkResponse, rightEarSpkResponse,
                                leftCalibration, rightCalibration);
                    }
                }
            }
        });
    }

    /**
     * reset current program
     *
     * @return result
     */
    public BeeError resetCurrentProgram() {
        // Resets through type 7, then fetches all program names and the current program config
        // again. On non-RHA chips it also fetches both-side volume, balance and sync status. A
        // failed step reports onResetCompleted(false, null) and ends run.
        return execute(new UserTask(0, HearingAidBaseModelClient.TASK_RESET_CURRENT_PROGRAM) {
            // Reset failures report a null config.
            public final void notifyResetFailed() {
                ZLogger.e("[RHA-RESET]: reset rha param fail");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onResetCompleted(false, null);
                    }
                }
            }

            public final boolean fetchVolumeBalance() {
                ZLogger.w(ModelClient.DBG, "[RHA-RESET]: 4.re-get both volume obj");
                startSubTask(false);
                if (HearingAidModelClient.this.getHearingAidVolumeBalanceInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchVolumeSyncInfo() {
                ZLogger.w(ModelClient.DBG, "[RHA-RESET]: 4.re-get both volume sync info");
                startSubTask(false);
                if (HearingAidModelClient.this.getHearingAidVolumeSyncStatus(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchProgramConfig() {
                ZLogger.w(ModelClient.DBG, "[RHA-RESET]: 3.re-get program config info");
                startSubTask(false);
                if (HearingAidModelClient.this.getProgramConfigInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchAllProgramName() {
                ZLogger.w(ModelClient.DBG, "[RHA-RESET]: 2.re-get all scenario name");
                startSubTask(false);
                if (HearingAidModelClient.this.getAllProgramName().code != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchEndVolumeBalance() {
                ZLogger.w(ModelClient.DBG, "[RHA-RESET]: 4.re-get volume obj");
                startSubTask(false);
                if (HearingAidModelClient.this.getVolumeBalanceInfo(HearingAidDeviceInfo.getInstance()
                        .getCurrentProgramID()).code != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            // Step 1: type 7 with no body, pending command 39, the same request the band-count
            // reset uses.
            public final boolean resetProgram() {
                ZLogger.w(ModelClient.DBG, "[RHA-RESET]: 1.reset program obj");
                startSubTask(false);
                if (HearingAidModelClient.this.sendVendorCommandByType((byte) 7, null).code != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            @Override
            public void run() {
                super.run();
                ZLogger.w("[RHA-RESET]: reset rha param...");
                if (!resetProgram()) return;
                if (!fetchAllProgramName()) return;
                if (!fetchProgramConfig()) return;
                if (!isRhaChip()) {
                    if (!fetchVolumeBalance()) return;
                    if (!fetchVolumeSyncInfo()) return;
                }
                HearingAidModelClient.this.removeTask(this);
                notifyResetCompleted(HearingAidDeviceInfo.getInstance().getProgramConfigInfo());
            }

            // Reports HearingAidDeviceInfo's config as it stands once the fetches have finished.
            public final void notifyResetCompleted(ProgramConfigInfo info) {
                ZLogger.i("[RHA-RESET]: reset program param completed");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onResetCompleted(true, info);
                    }
                }
            }
        });
    }

    /**
     * reset eq, volume, balance, nr, ovp and beam-forming param with the input config info
     *
     * @param configInfo config info
     * @return result
     */
    public BeeError resetProgramConfigInfo(ProgramConfigInfo configInfo) {
        // A null config is refused with error 48 before any task is queued.
        if (configInfo == null) {
            ZLogger.e("input config info can not be null");
            return new BeeError(48);
        }
        // Applies four groups in order, each waiting for completion: EQ with volumes and balance,
        // then noise reduction, own voice processing and beamforming. A non-zero task status
        // reports onOperationComplete(30, 5) and stops. The completion callback fires only after
        // all four succeed.
        return execute(new UserTask(0, HearingAidBaseModelClient.TASK_RESET_PROGRAM_CONFIG_INFO) {
            public final void notifyResetProgramConfigInfoCompleted(ProgramConfigInfo info) {
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onResetProgramConfigInfoCompleted(info);
                    }
                }
            }

            @Override
            public void run() {
                super.run();
                ZLogger.v(ModelClient.DBG, "reset eq, volume, balance");
                // configInfo is read when run executes, not when the task is queued.
                int[] leftParam = configInfo.getLeftParam();
                int[] rightParam = configInfo.getRightParam();
                int leftVolume = configInfo.getLeftVolume();
                int rightVolume = configInfo.getRightVolume();
                int balance = configInfo.getBalance();
                startSubTask(false);
                if (HearingAidModelClient.this.setEqVolumeBalanceParam(leftParam, rightParam, leftVolume, rightVolume,
                        balance).code != 0) {
                    stopSubTask();
                    ZLogger.w("reset eq, volume, balance failed");
                    return;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyOperationFailed();
                    return;
                }
                ZLogger.v(ModelClient.DBG, "reset nr effect");
                startSubTask(false);
                NoiseReductionEffect nrEffect = configInfo.getNrEffect();
                if (HearingAidModelClient.this.setNoiseReductionParam(nrEffect).code != 0) {
                    stopSubTask();
                    ZLogger.w("reset nr effect failed");
                    return;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyOperationFailed();
                    return;
                }
                ZLogger.v(ModelClient.DBG, "reset ovp param");
                startSubTask(false);
                OwnVoiceReduction ovp = configInfo.getOvp();
                if (HearingAidModelClient.this.setOwnVoiceProcessingParam(ovp).code != 0) {
                    stopSubTask();
                    ZLogger.w("reset ovp param failed");
                    return;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyOperationFailed();
                    return;
                }
                ZLogger.v(ModelClient.DBG, "reset beam-forming param");
                startSubTask(false);
                BeamformingEffect bfEffect = configInfo.getBfEffect();
                if (HearingAidModelClient.this.setBeamformingEffectParam(bfEffect).code != 0) {
                    stopSubTask();
                    ZLogger.w("reset beam-forming failed");
                    return;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyOperationFailed();
                    return;
                }
                // Completion callbacks receive the same configInfo object the caller passed in.
                notifyResetProgramConfigInfoCompleted(configInfo);
                HearingAidModelClient.this.removeTask(this);
            }

            public final void notifyOperationFailed() {
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onOperationComplete(30, (byte) 5);
                    }
                }
            }
        });
    }

    /**
     * send custom vendor data
     *
     * @param data       data need to send
     * @param isH2dEx    whether is H2D extension format
     * @param h2dType    H2D extension type
     * @param pendingCmd pending command id
     * @return result
     */
    public BeeError sendCustomVendorData(byte[] data, boolean isH2dEx, int h2dType, int pendingCmd) {
        // The output buffer holds payloadBufferSize bytes. The native call returns how many of
        // them are valid, and only that many are segmented, with direction 2.
        byte[] payload = new byte[payloadBufferSize];
        int length;
        // isH2dEx selects the extension wrapper, which also takes h2dType. Otherwise the plain
        // vendor wrapper is used and h2dType is ignored.
        if (isH2dEx) {
            length = H2dParamGenerator.native_generate_h2d_payload_data(data, h2dType, payload);
            ZLogger.w("send h2d_cmd test data, len: " + length);
        } else {
            length = H2dParamGenerator.native_generate_vendor_payload_data(data, payload);
            ZLogger.w("send vendor test data, len: " + length);
        }
        return sendSegmentedPayload(pendingCmd, payload, length, (byte) 2);
    }

    /**
     * send debug command, no response is expected when eventId is 0
     *
     * @param opcode  opcode
     * @param eventId event id
     * @param data    data
     * @return result
     */
    public BeeError sendDebugCommand(short opcode, short eventId, byte[] data) {
        // An eventId of 0 means no reply is awaited, so the write goes without response; any other
        // id uses the default write type. pendingCommand is left untouched.
        int writeType = eventId == 0 ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        return sendVendorData(new Command.Builder().writeType(writeType).packet(opcode, data).eventId(eventId).build());
    }

    /**
     * send dsp debug signal params
     *
     * @return result
     */
    public BeeError sendDspDebugSignalParams(int value0, int value1, int value2, int value3) {
        // Four ints, little-endian, at offsets 0, 4, 8 and 12. For example, value0 = 1 puts the
        // bytes 01 00 00 00 first.
        byte[] data = new byte[16];
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(0, value0);
        buffer.putInt(4, value1);
        buffer.putInt(8, value2);
        buffer.putInt(12, value3);
        // Pending command 12, opcode 525, written without response and with no event id.
        pendingCommand = 12;
        return sendVendorData(new Command.Builder().writeType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE).packet((short) 525, data).build());
    }

    /**
     * set apt volume mute state
     *
     * @return result
     */
    public BeeError setAptVolumeMuteState(int target, int muteState) {
        // Opcode and event 3143. target and muteState are each cut to one byte, and pendingCommand
        // is not set.
        return sendVendorData(new Command.Builder()
                .writeType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .packet((short) 3143, new byte[]{(byte) target, (byte) muteState})
                .eventId((short) 3143)
                .build());
    }

    /**
     * set audio eq index of the current listening mode
     *
     * @param index eq index
     * @return result
     */
    public BeeError setAudioEqIndex(int index) {
        // Same listening-mode-to-EQ-mode mapping as getAudioEqIndex, with the index added to the
        // request.
        int eqMode = getVendorDeviceInfo().getListeningModeState() != 2 ? 0 : 2;
        SetEqEntryIndexReq req = new SetEqEntryIndexReq.Builder(0, eqMode, index).build();
        return getVendorClient().getEqModelClient().setEqEntryIndex(req);
    }

    /**
     * Stores the configuration in HearingAidDeviceInfo without sending anything. The band checks
     * in initHearingAidParam and getProgramParam read this value.
     */
    public void setGraphicEqConfiguration(GraphicEqConfiguration configuration) {
        HearingAidDeviceInfo.getInstance().setGraphicEqConfiguration(configuration);
    }

    /**
     * set hearing aid balance param
     *
     * @param balance balance
     * @return result
     */
    public BeeError setHearingAidBalanceParam(int balance) {
        // An RHA chip uses the program balance payload (pending command 26). Other chips send a
        // type 16 payload with direction 2 and pending command 44.
        if (isRhaChip()) {
            return setBalanceParam(balance);
        }
        byte[] payload = HearingAidParamGenerator.getInstance().generateHaBalanceAdjustParam(balance);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendType16Payload(payload, 2, HearingAidParamGenerator.getInstance().getProgramConfig());
    }

    /**
     * set hearing aid volume param
     *
     * @param volume  volume
     * @param earSide earSide
     * @return result
     */
    public BeeError setHearingAidVolumeParam(int volume, int earSide) {
        // An RHA chip uses the environment volume payload. Other chips send type 16 with earSide
        // itself as the direction byte; earSide 1, for example, gives direction 1.
        if (isRhaChip()) {
            return setEnvironmentVolumeParam(volume, earSide);
        }
        byte[] payload = HearingAidParamGenerator.getInstance().generateHaVolumeAdjustParam(volume, earSide);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendType16Payload(payload, earSide, HearingAidParamGenerator.getInstance().getProgramConfig());
    }

    /**
     * Delegates to the vendor client. The EQ index methods above choose their EQ mode from the
     * listening mode state that the vendor device info reports.
     */
    public BeeError setListeningMode(byte mode) {
        return getVendorClient().getVendorClient().setListeningMode(mode);
    }

    /**
     * set real natural sound(RNS) enable state
     *
     * @param enable state
     * @return result
     */
    public BeeError setRealNaturalSoundEnableState(boolean enable) {
        // Enable form of the type 14 payload, pending command 43.
        byte[] payload = HearingAidParamGenerator.getInstance().generateRealNaturalSoundParam(enable);
        if (payload == null) {
            return new BeeError(48);
        }
        return sendType14Payload(payload, HearingAidParamGenerator.getInstance().getProgramConfig());
    }

    /**
     * create, configure and start an audio track to play a pure tone
     *
     * @return result
     */
    public BeeError startPlayPureTone(byte targetType, int frequency, int gain, int timeout) {
        // Creates the track, sets its parameters, then starts it, all with the same targetType.
        // Each step waits for completion before the next. Any failure reports
        // onStartPlayPureToneReport(false) and ends run. Only the second step reads frequency,
        // gain and timeout.
        return execute(new UserTask(0, HearingAidBaseModelClient.TASK_START_PLAY_PURE_TONE) {
            public final boolean setTrackParam(byte type, int freq, int trackGain, int trackTimeout) {
                // The default locale only shapes the numbers in this log line.
                String message = String.format(Locale.getDefault(),
                        "[RHA-START-PLAY]: 2.set audio track param: {type: %d, freq: %d, gain: %d, timeout: %d}",
                        type, freq, trackGain, trackTimeout);
                ZLogger.w(ModelClient.DBG, message);
                startSubTask(false);
                if (HearingAidModelClient.this.setAudioTrackParam(type, freq, trackGain, trackTimeout).code != 0) {
                    stopSubTask();
                    notifyStartFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyStartFailed();
                    return false;
                }
                return true;
            }

            public final boolean startTrack(byte type) {
                ZLogger.w(ModelClient.DBG, "[RHA-START-PLAY]: 3.start audio track: " + type);
                startSubTask(false);
                if (HearingAidModelClient.this.startAudioTrack(type).code != 0) {
                    stopSubTask();
                    notifyStartFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyStartFailed();
                    return false;
                }
                return true;
            }

            @Override
            public void run() {
                super.run();
                if (!createTrack(targetType)) return;
                if (!setTrackParam(targetType, frequency, gain, timeout)) return;
                if (!startTrack(targetType)) return;
                HearingAidModelClient.this.removeTask(this);
                notifyStartSuccess();
            }

            public final void notifyStartSuccess() {
                ZLogger.i("[RHA-START-PLAY]: start play pure tone success");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onStartPlayPureToneReport(true);
                    }
                }
            }

            public final boolean createTrack(byte type) {
                ZLogger.w(ModelClient.DBG, "[RHA-START-PLAY]: 1.create audio track: " + type);
                startSubTask(false);
                if (HearingAidModelClient.this.createAudioTrack(type).code != 0) {
                    stopSubTask();
                    notifyStartFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyStartFailed();
                    return false;
                }
                return true;
            }

            public final void notifyStartFailed() {
                ZLogger.e("[RHA-START-PLAY]: start play pure tone fail");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onStartPlayPureToneReport(false);
                    }
                }
            }
        });
    }

    /**
     * calibrate the dsp dac gain with the speaker response and the playing audio volume of each connected side
     *
     * @return result
     */
    public BeeError startVolumeCalibration(int dacGain, int targetGain) {
        // Needs at least one connected side. It reads speaker responses, writes dacGain, pauses
        // 1.5 s and reads playing volumes. It then computes a DSP gain for each connected side
        // from HearingTestExecutor's calibration values and writes the chosen one as the final DAC
        // gain. Failures report onVolumeCalibrationCompleted(false, 0); success reports the gain
        // written.
        return execute(new UserTask(0, HearingAidBaseModelClient.TASK_VOLUME_CALIBRATION) {
            // Side 0 is logged as left; any other value is logged as right but is still sent as
            // given.
            public final boolean fetchAudioPlayVolume(int earSide) {
                String message;
                if (earSide == 0) {
                    message = "get dsp audio volume(L)";
                } else {
                    message = "get dsp audio volume(R)";
                }
                ZLogger.w(ModelClient.DBG, message);
                startSubTask(false);
                if (HearingAidModelClient.this.getAudioPlayVolume(earSide).code != 0) {
                    stopSubTask();
                    ZLogger.w(message.concat(" fail"));
                    notifyCalibrationFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyCalibrationFailed();
                    return false;
                }
                return true;
            }

            public final boolean fetchSpeakResponse(int earSide) {
                String message;
                if (earSide == 0) {
                    message = "get spk response(L)";
                } else {
                    message = "get spk response(R)";
                }
                ZLogger.w(ModelClient.DBG, message);
                startSubTask(false);
                if (HearingAidModelClient.this.getVolumeSpeakResponse(earSide).code != 0) {
                    stopSubTask();
                    ZLogger.w(message.concat(" fail"));
                    notifyCalibrationFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyCalibrationFailed();
                    return false;
                }
                return true;
            }

            // Success carries the gain written by the last setDacGain step.
            public final void notifyCalibrationCompleted(int gain) {
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onVolumeCalibrationCompleted(true, gain);
                    }
                }
            }

            public final boolean setDacGain(int gain) {
                startSubTask(false);
                if (HearingAidModelClient.this.setDspDacGain(gain).code != 0) {
                    stopSubTask();
                    ZLogger.w("set bud dac gain fail");
                    notifyCalibrationFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyCalibrationFailed();
                    return false;
                }
                return true;
            }

            @Override
            public void run() {
                super.run();
                ZLogger.w("start volume calibration ...");
                RwsInfo info = HearingAidModelClient.getInstance().getVendorDeviceInfo().wrapperRwsInfo();
                ZLogger.w("leftConnected: " + info.leftConnected + ", rightConnected: " + info.rightConnected);
                // With no side connected, nothing is sent before the failure report.
                if (!info.leftConnected && !info.rightConnected) {
                    notifyCalibrationFailed();
                    return;
                }
                // rightGain starts at 0 so the log line has a value when the right side is absent.
                // leftGain is set to 0 in its else branch for the same case.
                int rightGain = 0;
                if (info.leftConnected && !fetchSpeakResponse(0)) return;
                if (info.rightConnected && !fetchSpeakResponse(1)) return;
                // The caller's dacGain is written between the speaker response reads and the
                // volume reads.
                if (!setDacGain(dacGain)) return;
                // A 1500 ms pause follows the first gain write. An interrupt is rethrown as a
                // RuntimeException, which ends run without a report.
                try {
                    Thread.sleep(1500L);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                if (info.leftConnected && !fetchAudioPlayVolume(0)) return;
                if (info.rightConnected && !fetchAudioPlayVolume(1)) return;
                HearingTestOptions hearingTestOptions = HearingTestExecutor.getInstance().getHearingTestOptions();
                // A null options object ends the task with a failure report before any gain is
                // computed.
                if (hearingTestOptions == null) {
                    ZLogger.e("get hearing test options fail");
                    notifyCalibrationFailed();
                    return;
                }
                int leftGain;
                if (info.leftConnected) {
                    int leftEarSignalCalibrationValue = hearingTestOptions.getLeftEarSignalCalibrationValue();
                    HearingAidParamGenerator generator = HearingAidParamGenerator.getInstance();
                    leftGain = generator.calculateRealDspGain(dacGain, targetGain, dacGain, leftEarSignalCalibrationValue);
                    // A result of -10000 is treated as a failed calculation, and a failure on
                    // either side fails the whole calibration.
                    if (leftGain == -10000) {
                        ZLogger.e("calculate dsp gain fail(left)");
                        notifyCalibrationFailed();
                        return;
                    }
                } else {
                    leftGain = 0;
                }
                if (info.rightConnected) {
                    int rightEarSignalCalibrationValue = hearingTestOptions.getRightEarSignalCalibrationValue();
                    HearingAidParamGenerator generator = HearingAidParamGenerator.getInstance();
                    rightGain = generator.calculateRealDspGain(dacGain, targetGain, dacGain, rightEarSignalCalibrationValue);
                    if (rightGain == -10000) {
                        ZLogger.e("calculate dsp gain fail(right)");
                        notifyCalibrationFailed();
                        return;
                    }
                }
                // The lower gain is applied, so neither side gets more than its own computed gain.
                // A side that is not connected is left out, so a left gain of 6 alone gives 6.
                int realGain = !info.rightConnected ? leftGain : !info.leftConnected ? rightGain : Math.min(leftGain, rightGain);
                ZLogger.d(String.format(Locale.getDefault(), "gain_l: %d, gain_r: %d, gain_real: %d",
                        leftGain, rightGain, realGain));
                // The chosen gain is written in another wait-checked step, and it is reported only
                // after that write completes.
                if (!setDacGain(realGain)) return;
                ZLogger.i("volume calibration completed");
                HearingAidModelClient.this.removeTask(this);
                notifyCalibrationCompleted(realGain);
            }

            // Failure always reports a gain of 0.
            public final void notifyCalibrationFailed() {
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onVolumeCalibrationCompleted(false, 0);
                    }
                }
            }
        });
    }

    /**
     * stop and destroy the audio track playing a pure tone
     *
     * @return result
     */
    public BeeError stopPlayPureTone(byte targetType) {
        // Stops the track, then destroys it, both for targetType. A failed stop skips the destroy
        // and reports onStopPlayPureToneReport(false).
        return execute(new UserTask(0, HearingAidBaseModelClient.TASK_STOP_PLAY_PURE_TONE) {
            public final boolean destroyTrack(byte type) {
                ZLogger.w(ModelClient.DBG, "[RHA-STOP-PLAY]: 2.destroy audio track: " + type);
                startSubTask(false);
                if (HearingAidModelClient.this.destroyAudioTrack(type).code != 0) {
                    stopSubTask();
                    notifyStopFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyStopFailed();
                    return false;
                }
                return true;
            }

            public final boolean stopTrack(byte type) {
                ZLogger.w(ModelClient.DBG, "[RHA-STOP-PLAY]: 1.stop audio track: " + type);
                startSubTask(false);
                if (HearingAidModelClient.this.stopAudioTrack(type).code != 0) {
                    stopSubTask();
                    notifyStopFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyStopFailed();
                    return false;
                }
                return true;
            }

            @Override
            public void run() {
                super.run();
                if (!stopTrack(targetType)) return;
                if (!destroyTrack(targetType)) return;
                HearingAidModelClient.this.removeTask(this);
                notifyStopSuccess();
            }

            public final void notifyStopFailed() {
                ZLogger.e("[RHA-STOP-PLAY]: stop play pure tone fail");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onStopPlayPureToneReport(false);
                    }
                }
            }

            public final void notifyStopSuccess() {
                ZLogger.i("[RHA-STOP-PLAY]: stop play pure tone success");
                List<HearingAidModelCallback> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : HearingAidModelClient.this.mCallbacks) {
                        callback.onStopPlayPureToneReport(true);
                    }
                }
            }
        });
    }

    /**
     * send a vendor command of the given type, the pending command and write type depend on the type
     *
     * @param type command type
     * @param data data, may be null
     * @return result
     */
    public final BeeError sendVendorCommandByType(byte type, byte[] data) {
        // writeType 2 is BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT and 1 is WRITE_TYPE_NO_RESPONSE. Each
        // listed type sets the pendingCommand its reply is tracked under. Types without a case, 8
        // among them, keep whatever pendingCommand was set before and are written with type 1.
        int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        // With the default write type, type 0 maps to pending command 9, type 1 to 7, type 5 to 10
        // and type 7 to 39. Type 6 maps to 11 with a write without response.
        switch (type) {
            case 0:
                pendingCommand = 9;
                break;
            case 1:
                pendingCommand = 7;
                break;
            case 3:
                // Type 3 reads data[1] as a sub-type, so its data must hold at least two bytes.
                // Sub-type 3 maps to pending command 6 and sub-type 4 to 46; any other sub-type
                // leaves pendingCommand as it was.
                byte subType = data[1];
                if (subType == 3) {
                    pendingCommand = 6;
                } else if (subType == 4) {
                    pendingCommand = 46;
                }
                break;
            case 5:
                pendingCommand = 10;
                break;
            case 6:
                pendingCommand = 11;
                writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
                break;
            case 7:
                pendingCommand = 39;
                break;
            default:
                writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
                break;
        }
        byte[] packet;
        // The type byte always comes first: null data sends just {type}, otherwise {type,
        // data...}. For example, type 5 with {2} sends {5, 2}. The opcode and event are both 8192.
        if (data == null) {
            packet = new byte[]{type};
        } else {
            packet = new byte[data.length + 1];
            packet[0] = type;
            System.arraycopy(data, 0, packet, 1, data.length);
        }
        return sendVendorData(new Command.Builder().writeType(writeType).packet((short) 8192, packet).eventId((short) 8192).build());
    }

    /**
     * Chip id 21 marks the RHA chip, and every isRhaChip branch in this class keys on it.
     */
    public final boolean isRhaChip() {
        return getVendorDeviceInfo().getChipId() == 21;
    }

    /**
     * Unlike sendVendorCommandByType, the caller chooses both the pending command and the write
     * type, and data is sent as-is with no type byte added.
     */
    public final BeeError sendCommandWithType(int pendingCmd, int writeType, byte[] data) {
        pendingCommand = pendingCmd;
        return sendVendorData(new Command.Builder().writeType(writeType).packet((short) 8192, data).eventId((short) 8192).build());
    }

    /**
     * Stores the config the payload was built from as pendingConfig, then segments the payload
     * with direction 2.
     */
    public final BeeError sendProgramPayload(byte[] payload, ProgramConfigInfo config, int pendingCmd) {
        pendingConfig = config;
        return sendSegmentedPayload(pendingCmd, payload, payload.length, (byte) 2);
    }

    /**
     * split the payload into packets that fit the max packet size and send them in order
     *
     * @param pendingCmd pending command id
     * @param payload    payload
     * @param length     valid length of the payload
     * @param direction  direction
     * @return result of the last packet
     */
    public final BeeError sendSegmentedPayload(int pendingCmd, byte[] payload, int length, byte direction) {
        // pendingCommand is set once for the whole payload, before any packet goes out.
        pendingCommand = pendingCmd;
        // 11 bytes of each packet are taken by headers
        int maxLength = maxPacketSize - 11;
        int fullCount;
        int remainder;
        // Example with a maxPacketSize of 100: maxLength is 89, and a 200-byte payload gives
        // fullCount 2 and remainder 22. That makes three packets of 89, 89 and 22 bytes, with
        // types 1, 2 and 3. A payload of 89 bytes or fewer is one packet of type 0 carrying
        // exactly length bytes.
        if (length > maxLength) {
            fullCount = length / maxLength;
            remainder = length % maxLength;
        } else {
            remainder = 0;
            fullCount = 1;
        }
        ZLogger.w(String.format(Locale.getDefault(), "max/cur/m/n: %d/%d/%d/%d", maxLength,
                length, fullCount, remainder));
        int packetCount;
        if (fullCount == 1 && remainder == 0) {
            packetCount = 1;
        } else {
            packetCount = fullCount + 1;
        }
        BeeError result = null;
        // Every packet is sent whatever earlier packets returned, and the BeeError returned is the
        // last packet's.
        for (int index = 0; index < packetCount; index++) {
            // seq is the packet index cast to a byte, so the first packet has seq 0.
            byte seq = (byte) index;
            // Chunks are cut at multiples of maxLength. Each packet's header carries the total
            // payload length, not the length of its chunk.
            int offset = index * maxLength;
            byte[] chunk;
            // packet type: 0 single, 1 first, 2 middle, 3 last
            int packetType;
            if (index == 0) {
                if (index == packetCount - 1) {
                    chunk = new byte[length];
                    packetType = 0;
                } else {
                    chunk = new byte[maxLength];
                    packetType = 1;
                }
            } else if (index == packetCount - 1) {
                chunk = new byte[remainder];
                packetType = 3;
            } else {
                chunk = new byte[maxLength];
                packetType = 2;
            }
            ZLogger.w(String.format(Locale.getDefault(), "pktInfo(direction/type/seq): [%d/%d/%d]", direction,
                    packetType, seq));
            System.arraycopy(payload, offset, chunk, 0, chunk.length);
            // A 5-byte header, described in sendSegment, goes before each chunk.
            result = sendSegment(5, length, direction, (byte) packetType, seq, chunk);
        }
        return result;
    }

    /**
     * send one packet: direction, packet type, seq and total length as header, followed by the data
     */
    public final BeeError sendSegment(int headerLength, int totalLength, byte direction, byte packetType, byte seq, byte[] data) {
        byte[] packet = new byte[data.length + headerLength];
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Header layout: byte 0 is the direction, byte 1 the packet type, byte 2 the seq, and
        // bytes 3–4 the total length as a little-endian short (a total of 200 gives C8 00). Data
        // starts at headerLength, which is 5 when called from sendSegmentedPayload. Every segment
        // goes to opcode 521.
        buffer.put(0, direction);
        buffer.put(1, packetType);
        buffer.put(2, seq);
        // The total length is narrowed to 16 bits, so only its low 16 bits reach the device.
        buffer.putShort(3, (short) totalLength);
        System.arraycopy(data, 0, packet, headerLength, data.length);
        // Write type 1 is BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, and no event id is set for a
        // single packet.
        return sendVendorData(new Command.Builder().writeType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE).packet((short) 521, packet).build());
    }

    /**
     * The typed senders below differ only in pending command and log text. Type 6 uses 16, type 16
     * uses 44, type 12 uses 33, type 4 uses 14, type 10 uses 55, type 5 uses 15, type 14 uses 43
     * and type 11 uses 32. Each stores pendingConfig before segmenting.
     */
    public final BeeError sendType6Payload(byte[] payload, ProgramConfigInfo config) {
        ZLogger.w("send type6 payload[0x0209]");
        pendingConfig = config;
        return sendSegmentedPayload(16, payload, payload.length, (byte) 2);
    }

    /**
     * The only typed sender whose direction byte comes from the caller: 2 for balance and earSide
     * for volume.
     */
    public final BeeError sendType16Payload(byte[] payload, int direction, ProgramConfigInfo config) {
        ZLogger.w("send type16 payload[0x0209]");
        pendingConfig = config;
        return sendSegmentedPayload(44, payload, payload.length, (byte) direction);
    }

    public final BeeError sendType12Payload(byte[] payload, ProgramConfigInfo config) {
        ZLogger.w("send type12 payload[0x0209]");
        pendingConfig = config;
        return sendSegmentedPayload(33, payload, payload.length, (byte) 2);
    }

    public final BeeError sendType4Payload(byte[] payload, ProgramConfigInfo config) {
        ZLogger.w("send type4 payload[0x0209]");
        pendingConfig = config;
        return sendSegmentedPayload(14, payload, payload.length, (byte) 2);
    }

    public final BeeError sendType10Payload(byte[] payload, ProgramConfigInfo config) {
        ZLogger.w("send type10 payload[0x0209]");
        pendingConfig = config;
        return sendSegmentedPayload(55, payload, payload.length, (byte) 2);
    }

    public final BeeError sendType5Payload(byte[] payload, ProgramConfigInfo config) {
        ZLogger.w("send type5 payload[0x0209]");
        pendingConfig = config;
        return sendSegmentedPayload(15, payload, payload.length, (byte) 2);
    }

    public final BeeError sendType14Payload(byte[] payload, ProgramConfigInfo config) {
        ZLogger.w("send type14 payload[0x0209]");
        pendingConfig = config;
        return sendSegmentedPayload(43, payload, payload.length, (byte) 2);
    }

    public final BeeError sendType11Payload(byte[] payload, ProgramConfigInfo config) {
        ZLogger.w("send type11 payload[0x0209]");
        pendingConfig = config;
        return sendSegmentedPayload(32, payload, payload.length, (byte) 2);
    }

}
