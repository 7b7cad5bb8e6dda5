// Stand-in for the hearing-aid part of a Realtek RHA earbud pair (a device, not SDK code): the
// programs, volumes, EQ, algorithm settings, speaker data and test-tone tracks the app sets and
// reads back. It plugs into the BeePro stand-in earbud through its hook:
//     HearingAidStandInEarbud.install(StandInEarbud.getInstance());
// and answers in the wire format written at the top of HearingAidBaseModelClient; segmented
// 0x0209 payloads arrive whole as H2D frames (H2dParamGenerator). Failures are acked with the
// StandInEarbud status codes.
package com.realsil.sdk.audioconnect.hearingaid;

import android.util.SparseArray;

import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.H2dParamGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type10PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type11PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type12PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type14PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type3PayloadGeneratorProxy;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type4PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type5PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type6PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.WindNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo.H2dPayloadLength;
import com.realsil.sdk.bbpro.StandInEarbud;
import com.realsil.sdk.bbpro.core.transportlayer.Command;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HearingAidStandInEarbud {
    public static final int PROGRAM_NUM = 4;
    /** Program block: gain mode, band count, L/R volume, L/R gains, balance, spare, 52-byte trailer. */
    private static final int PROGRAM_BLOCK_SIZE = 80;
    private static final double[] EQ_CENTER_FREQUENCY = {125, 250, 500, 1000, 2000, 4000, 6000, 8000};
    public static final int DEFAULT_VOLUME = 50;
    /** EQ gains and balance are 0..100 with 50 as flat / centre. */
    public static final int DEFAULT_GAIN = 50;
    private static final int DEFAULT_BALANCE = 50;
    /** dB SPL each bud gives at 0 dBFS: {frequency, left, right} */
    private static final int[][] SPK_RESPONSE = {{250, 100, 101}, {500, 105, 104}, {1000, 110, 109},
            {2000, 108, 108}, {4000, 104, 103}, {8000, 95, 96}};
    /** Level (dB SPL) the calibration tone plays at with DSP gain 0 */
    private static final int PLAY_LEVEL_AT_ZERO_GAIN = 85;

    /** Offsets of the trailer payloads, counted back from the end of a block (as in ProgramConfigInfo). */
    private static final Map<Integer, int[]> SLOTS = new HashMap<>();

    static {
        SLOTS.put(3, new int[]{12, H2dPayloadLength.TYPE3_PAYLOAD_LENGTH});
        SLOTS.put(4, new int[]{16, H2dPayloadLength.TYPE4_PAYLOAD_LENGTH});
        SLOTS.put(5, new int[]{20, H2dPayloadLength.TYPE5_PAYLOAD_LENGTH});
        SLOTS.put(6, new int[]{24, H2dPayloadLength.TYPE6_PAYLOAD_LENGTH});
        SLOTS.put(11, new int[]{28, H2dPayloadLength.TYPE11_PAYLOAD_LENGTH});
        SLOTS.put(12, new int[]{32, H2dPayloadLength.TYPE12_PAYLOAD_LENGTH});
        SLOTS.put(14, new int[]{36, H2dPayloadLength.TYPE14_PAYLOAD_LENGTH});
        SLOTS.put(10, new int[]{52, H2dPayloadLength.TYPE10_PAYLOAD_LENGTH});
    }

    /** A test-tone track of one bud. */
    public static final class Track {
        public boolean created;
        public boolean playing;
        public int frequency;
        public int gain;
        public int timeoutMs;
    }

    private final StandInEarbud mEarbud;
    private final byte[][] mPrograms = new byte[PROGRAM_NUM][];
    private byte mCurrentProgram;
    /** One name per program (the screen reads names by index 0..size-1); factory names P1, P2, ... */
    private byte[] mNameTable;
    private boolean mVolumeSync;
    private int mDspGain;
    private final Track[] mTracks = {new Track(), new Track()};
    /** Last payload of each setting kept outside the program blocks (compensation, FBC, EQ mode, ...). */
    private final Map<Integer, byte[]> mSettings = new HashMap<>();

    private HearingAidStandInEarbud(StandInEarbud earbud) {
        mEarbud = earbud;
        SparseArray<String> names = new SparseArray<>();
        for (int i = 0; i < PROGRAM_NUM; i++) {
            mPrograms[i] = defaultProgram();
            names.put(i, "P" + (i + 1));
        }
        mNameTable = HearingAidUtil.serializeProgramName(names);
    }

    /** Gives the pair its hearing-aid part, in factory state. */
    public static HearingAidStandInEarbud install(StandInEarbud earbud) {
        HearingAidStandInEarbud ha = new HearingAidStandInEarbud(earbud);
        earbud.setCommandHandler(HearingAidBaseModelClient.OP_VENDOR, (bud, c) -> ha.onVendorCommand(c.getPayload()));
        earbud.setCommandHandler(HearingAidBaseModelClient.OP_GET_SPK_RESPONSE, (bud, c) -> ha.onGetSpkResponse(c));
        earbud.setCommandHandler(HearingAidBaseModelClient.OP_GET_GRAPHIC_EQ_CONFIGURATION, (bud, c) -> ha.onGetEq(c));
        earbud.setCommandHandler(HearingAidBaseModelClient.OP_GET_AUDIO_PLAY_VOLUME, (bud, c) -> ha.onGetPlayVolume(c));
        earbud.setCommandHandler(HearingAidBaseModelClient.OP_SET_VOLUME_SYNC, (bud, c) -> ha.onSetVolumeSync(c));
        earbud.setCommandHandler(HearingAidBaseModelClient.OP_GET_VOLUME_SYNC, (bud, c) -> ha.onGetVolumeSync(c));
        earbud.setH2dPayloadHandler((bud, direction, payload) -> ha.onH2dPayload(direction, payload));
        return ha;
    }

    private static byte[] defaultProgram() {
        int bands = EQ_CENTER_FREQUENCY.length;
        byte[] block = new byte[PROGRAM_BLOCK_SIZE];
        block[1] = (byte) bands;
        block[2] = DEFAULT_VOLUME;
        block[3] = DEFAULT_VOLUME;
        Arrays.fill(block, 4, 4 + 2 * bands, (byte) DEFAULT_GAIN);
        block[4 + 2 * bands] = DEFAULT_BALANCE;
        SoundEffect soundEffect = new SoundEffect();
        soundEffect.setNormalMode(true);
        putSlot(block, 3, Type3PayloadGeneratorProxy.generate_type3_payload(soundEffect));
        putSlot(block, 4, Type4PayloadGenerator.native_generate_type4_payload(new NoiseReductionEffect()));
        putSlot(block, 5, Type5PayloadGenerator.native_generate_type5_payload(new OwnVoiceReduction()));
        putSlot(block, 6, Type6PayloadGenerator.native_generate_type6_payload(new BeamformingEffect()));
        putSlot(block, 11, Type11PayloadGenerator.native_generate_type11_payload(new WindNoiseReduction()));
        putSlot(block, 12, Type12PayloadGenerator.native_generate_type12_payload(new ImpulseNoiseReduction()));
        putSlot(block, 14, Type14PayloadGenerator.native_generate_type14_payload(new RealNaturalSound()));
        putSlot(block, 10, Type10PayloadGenerator.native_generate_type10_payload(new OutputLimiter()));
        return block;
    }

    private static void putSlot(byte[] block, int type, byte[] payload) {
        int[] slot = SLOTS.get(type);
        System.arraycopy(payload, 0, block, block.length - slot[0], slot[1]);
    }

    /* ---- state, for tests ---- */

    public synchronized byte getCurrentProgram() {
        return mCurrentProgram;
    }

    public synchronized int getLeftVolume(int programId) {
        return mPrograms[programId][2];
    }

    public synchronized int getRightVolume(int programId) {
        return mPrograms[programId][3];
    }

    public synchronized int getGain(int programId, int earSide, int band) {
        return mPrograms[programId][4 + earSide * EQ_CENTER_FREQUENCY.length + band];
    }

    public synchronized Track getTrack(int channel) {
        return mTracks[channel];
    }

    /* ---- commands ---- */

    private void ack(short opcode, byte status) {
        mEarbud.ack(opcode, status);
    }

    private void answer(short opcode, byte[] payload) {
        mEarbud.ack(opcode, StandInEarbud.STATUS_COMPLETE);
        mEarbud.reply(opcode, payload);
    }

    private boolean isProgram(int id) {
        return id >= 0 && id < PROGRAM_NUM;
    }

    private synchronized void onVendorCommand(byte[] p) {
        short op = HearingAidBaseModelClient.OP_VENDOR;
        if (p.length < 1) {
            ack(op, StandInEarbud.STATUS_PARAMETERS_ERROR);
            return;
        }
        byte type = p[0];
        switch (type) {
            case 0:
                answer(op, new byte[]{0, PROGRAM_NUM});
                break;
            case 1:
                answer(op, new byte[]{1, mCurrentProgram});
                break;
            case 2:
                if (p.length < 2 || !isProgram(p[1])) {
                    ack(op, StandInEarbud.STATUS_PARAMETERS_ERROR);
                    return;
                }
                mCurrentProgram = p[1];
                answer(op, new byte[]{2, mCurrentProgram});
                break;
            case 3: {
                if (p.length < 3 || !isProgram(p[1]) || (p[2] != 3 && p[2] != 4)) {
                    ack(op, StandInEarbud.STATUS_PARAMETERS_ERROR);
                    return;
                }
                byte[] block = mPrograms[p[1]];
                if (p[2] == 3) {
                    byte[] out = new byte[3 + block.length];
                    out[0] = 3;
                    out[1] = p[1];
                    out[2] = 3;
                    System.arraycopy(block, 0, out, 3, block.length);
                    answer(op, out);
                } else {
                    answer(op, new byte[]{3, p[1], 4, block[2], block[balancePos(block)]});
                }
                break;
            }
            case 5: {
                byte[] out = new byte[2 + mNameTable.length];
                out[0] = 5;
                out[1] = 2;
                System.arraycopy(mNameTable, 0, out, 2, mNameTable.length);
                answer(op, out);
                break;
            }
            case 6:
                if (p.length < 3) {
                    ack(op, StandInEarbud.STATUS_PARAMETERS_ERROR);
                    return;
                }
                mNameTable = Arrays.copyOfRange(p, 2, p.length);
                answer(op, new byte[]{6});
                break;
            case 7:
                mPrograms[mCurrentProgram] = defaultProgram();
                answer(op, new byte[]{7});
                break;
            case 8: {
                if (p.length < 3 || !isProgram(p[1])) {
                    ack(op, StandInEarbud.STATUS_PARAMETERS_ERROR);
                    return;
                }
                byte[] block = mPrograms[p[1]];
                answer(op, new byte[]{8, p[1], p[2], block[2], block[3], block[balancePos(block)]});
                break;
            }
            default:
                ack(op, StandInEarbud.STATUS_UNKNOWN_COMMAND);
                break;
        }
    }

    private static int balancePos(byte[] block) {
        return 4 + 2 * block[1];
    }

    private boolean budConnected(int earSide) {
        return earSide == 0 ? mEarbud.isLeftConnected() : earSide == 1 && mEarbud.isRightConnected();
    }

    private void onGetSpkResponse(Command c) {
        byte[] p = c.getPayload();
        if (p.length < 1 || !budConnected(p[0])) {
            ack(c.getOpcode(), StandInEarbud.STATUS_PARAMETERS_ERROR);
            return;
        }
        ByteBuffer out = ByteBuffer.allocate(2 + 4 * SPK_RESPONSE.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put(p[0]).put((byte) SPK_RESPONSE.length);
        for (int[] entry : SPK_RESPONSE) {
            out.putShort((short) entry[0]).putShort((short) entry[1 + p[0]]);
        }
        answer(c.getOpcode(), out.array());
    }

    private void onGetEq(Command c) {
        ByteBuffer out = ByteBuffer.allocate(1 + 4 * EQ_CENTER_FREQUENCY.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put((byte) EQ_CENTER_FREQUENCY.length);
        for (double frequency : EQ_CENTER_FREQUENCY) {
            out.putFloat((float) frequency);
        }
        answer(c.getOpcode(), out.array());
    }

    private synchronized void onGetPlayVolume(Command c) {
        byte[] p = c.getPayload();
        if (p.length < 1 || !budConnected(p[0])) {
            ack(c.getOpcode(), StandInEarbud.STATUS_PARAMETERS_ERROR);
            return;
        }
        ByteBuffer out = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN);
        out.put(p[0]).putShort((short) (PLAY_LEVEL_AT_ZERO_GAIN + mDspGain));
        answer(c.getOpcode(), out.array());
    }

    private synchronized void onSetVolumeSync(Command c) {
        byte[] p = c.getPayload();
        if (p.length < 1) {
            ack(c.getOpcode(), StandInEarbud.STATUS_PARAMETERS_ERROR);
            return;
        }
        mVolumeSync = p[0] != 0;
        answer(c.getOpcode(), new byte[]{(byte) (mVolumeSync ? 1 : 0)});
    }

    private synchronized void onGetVolumeSync(Command c) {
        byte[] p = c.getPayload();
        if (p.length < 1 || !isProgram(p[0])) {
            ack(c.getOpcode(), StandInEarbud.STATUS_PARAMETERS_ERROR);
            return;
        }
        answer(c.getOpcode(), new byte[]{p[0], (byte) (mVolumeSync ? 1 : 0)});
    }

    private synchronized void onH2dPayload(byte direction, byte[] frame) {
        short op = HearingAidBaseModelClient.OP_H2D_SEGMENT;
        int length = frame.length < 3 ? -1 : (frame[1] & 0xff) | ((frame[2] & 0xff) << 8);
        if (length != frame.length - H2dParamGenerator.HEADER_LENGTH) {
            ack(op, StandInEarbud.STATUS_PARAMETERS_ERROR);
            return;
        }
        int type = frame[0] & 0xff;
        byte[] data = Arrays.copyOfRange(frame, H2dParamGenerator.HEADER_LENGTH, frame.length);
        byte[] block = mPrograms[mCurrentProgram];
        byte status = StandInEarbud.STATUS_COMPLETE;
        switch (type) {
            case H2dParamGenerator.TYPE_PROGRAM_CONFIG:
                if (data.length != PROGRAM_BLOCK_SIZE) {
                    status = StandInEarbud.STATUS_PARAMETERS_ERROR;
                } else {
                    mPrograms[mCurrentProgram] = data;
                }
                break;
            case H2dParamGenerator.TYPE_SOUND_EFFECT: {
                int common = 2 + (data[0] & 0xff) + (data[1 + (data[0] & 0xff)] & 0xff);
                if (data.length - common != PROGRAM_BLOCK_SIZE) {
                    status = StandInEarbud.STATUS_PARAMETERS_ERROR;
                } else {
                    mPrograms[mCurrentProgram] = Arrays.copyOfRange(data, common, data.length);
                }
                break;
            }
            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
            case 12:
            case 14:
                if (data.length != SLOTS.get(type)[1]) {
                    status = StandInEarbud.STATUS_PARAMETERS_ERROR;
                } else {
                    putSlot(block, type, data);
                }
                break;
            case H2dParamGenerator.TYPE_VOLUME_BALANCE:
                if (data.length < 2 || direction < 0 || direction > 2) {
                    status = StandInEarbud.STATUS_PARAMETERS_ERROR;
                } else if (data[0] == HearingAidParamGenerator.ADJUST_VOLUME) {
                    if (direction != 1) {
                        block[2] = data[1];
                    }
                    if (direction != 0) {
                        block[3] = data[1];
                    }
                } else {
                    block[balancePos(block)] = data[1];
                }
                break;
            case H2dParamGenerator.TYPE_VOLUME_REQUEST: {
                ByteBuffer out = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                out.putShort((short) (PLAY_LEVEL_AT_ZERO_GAIN + mDspGain))
                        .putShort((short) (PLAY_LEVEL_AT_ZERO_GAIN + mDspGain));
                ack(op, status);
                mEarbud.reply(op, H2dParamGenerator.frame(type, out.array()));
                return;
            }
            case H2dParamGenerator.TYPE_AUDIO_TRACK:
                status = onTrack(direction, data);
                break;
            case H2dParamGenerator.TYPE_DSP_GAIN:
                mDspGain = data[0];
                break;
            case 13:
                if (data.length < 1) {
                    status = StandInEarbud.STATUS_PARAMETERS_ERROR;
                    break;
                }
                // FBC is one switch for the pair; each program reports it in its sound effect (type 3, byte 1)
                for (byte[] program : mPrograms) {
                    program[program.length - SLOTS.get(3)[0] + 1] = data[0];
                }
                mSettings.put(type, data);
                break;
            case H2dParamGenerator.TYPE_HEARING_COMPENSATION:
            case 8:
            case 9:
            case 26:
            case H2dParamGenerator.TYPE_VENDOR:
                mSettings.put(type, data);
                break;
            default:
                status = StandInEarbud.STATUS_UNKNOWN_COMMAND;
                break;
        }
        ack(op, status);
    }

    private byte onTrack(byte channel, byte[] data) {
        if (channel < 0 || channel > 1 || !budConnected(channel) || data.length < 1) {
            return StandInEarbud.STATUS_PARAMETERS_ERROR;
        }
        Track track = mTracks[channel];
        int operation = data[0];
        if (operation != HearingAidParamGenerator.TRACK_CREATE && !track.created) {
            return StandInEarbud.STATUS_DISALLOW;
        }
        switch (operation) {
            case HearingAidParamGenerator.TRACK_CREATE:
                track.created = true;
                track.playing = false;
                break;
            case HearingAidParamGenerator.TRACK_SET: {
                ByteBuffer in = ByteBuffer.wrap(data, 1, data.length - 1).order(ByteOrder.LITTLE_ENDIAN);
                track.frequency = in.getShort();
                track.gain = in.getShort();
                track.timeoutMs = in.getInt();
                break;
            }
            case HearingAidParamGenerator.TRACK_START:
                track.playing = true;
                break;
            case HearingAidParamGenerator.TRACK_STOP:
                track.playing = false;
                break;
            case HearingAidParamGenerator.TRACK_DESTROY:
                track.created = false;
                track.playing = false;
                break;
            default:
                return StandInEarbud.STATUS_PARAMETERS_ERROR;
        }
        return StandInEarbud.STATUS_COMPLETE;
    }
}
