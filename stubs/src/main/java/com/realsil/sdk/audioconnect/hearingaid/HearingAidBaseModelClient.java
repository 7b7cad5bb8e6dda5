// Stand-in for the Realtek hearing-aid SDK class HearingAidBaseModelClient (not served by any
// registry): the BeePro model client under HearingAidModelClient. It writes each command through
// BeeProManager, follows it until the earbud has answered (its ack, and the answer event when the
// command names one), turns the answers into HearingAidDeviceInfo / HearingTestOptions state and
// HearingAidModelCallback calls, and then ends the step a running UserTask waits on.
//
// Answer events (event id = opcode), as the hearing-aid part of the stand-in earbud sends them:
//   0x2000 {vendor type, data}: 0 {program count}; 1 {program id}; 2 {program id} (program
//          switched, also unasked); 3 {id, 3, program block} or {id, 4, volume, balance};
//          5 {2, name table (HearingAidUtil.serializeProgramName)}; 6 {} names stored; 7 {} reset;
//          8 {id, 4, left volume, right volume, balance}
//   0x2001 {ear, n, n x (frequency, dB SPL at 0 dBFS) shorts}   speaker response
//   0x2002 {n, n x centre frequency float}                     graphic EQ layout
//   0x2003 {ear, playing level short}                          audio play volume
//   0x2004 {sync on}        0x2005 {program id, sync on}
//   0x0C47 {target, mute}   0x0C48 {left mute, right mute}
//   0x0209 an H2D frame (H2dParamGenerator) answering a segmented payload, e.g. TYPE_VOLUME_REQUEST
//          {left short, right short}
// Multi-byte values are little-endian.
package com.realsil.sdk.audioconnect.hearingaid;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.H2dParamGenerator;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestExecutor;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestOptions;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.transportlayer.Command;
import com.realsil.sdk.bbpro.internal.ModelClient;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.logger.ZLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class HearingAidBaseModelClient extends ModelClient {
    public static final int TASK_INIT_HEARING_AID_PARAM = 0x0A01;
    public static final int TASK_GET_PROGRAM_PARAM = 0x0A02;
    public static final int TASK_RESET_CURRENT_PROGRAM = 0x0A03;
    public static final int TASK_RESET_PROGRAM_CONFIG_INFO = 0x0A04;
    public static final int TASK_INIT_HEARING_ASSESSMENT_PARAM = 0x0A05;
    public static final int TASK_VOLUME_CALIBRATION = 0x0A06;
    public static final int TASK_START_PLAY_PURE_TONE = 0x0A07;
    public static final int TASK_STOP_PLAY_PURE_TONE = 0x0A08;

    public static final short OP_VENDOR = 0x2000;
    public static final short OP_GET_SPK_RESPONSE = 0x2001;
    public static final short OP_GET_GRAPHIC_EQ_CONFIGURATION = 0x2002;
    public static final short OP_GET_AUDIO_PLAY_VOLUME = 0x2003;
    public static final short OP_SET_VOLUME_SYNC = 0x2004;
    public static final short OP_GET_VOLUME_SYNC = 0x2005;
    public static final short OP_H2D_SEGMENT = 0x0209;
    public static final short OP_SET_APT_VOLUME_MUTE = 0x0C47;
    public static final short OP_GET_APT_VOLUME_MUTE = 0x0C48;

    protected final List<HearingAidModelCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /** Action id the next command's ack is reported under (onOperationComplete). */
    protected volatile int pendingCommand;
    /** Program config that becomes HearingAidDeviceInfo's once the next command is acked. */
    protected volatile ProgramConfigInfo pendingConfig;
    /** Name table of a setProgramName in flight, kept once the earbud has stored it. */
    protected volatile SparseArray<String> programNameCache;
    protected int payloadBufferSize = 1024;
    /** Largest command the link carries; sendSegmentedPayload splits payloads to fit. */
    protected int maxPacketSize = 128;

    /** A command the earbud has not answered yet. */
    private static final class Request {
        final short opcode;
        /** answer event, 0 when the ack ends it */
        final short eventId;
        /** vendor type of an 0x2000 command (its answer event starts with it), else -1 */
        final int vendorType;
        final int action;
        final ProgramConfigInfo config;
        /** sent by a step of a UserTask, which waits for the answer */
        final boolean taskStep;
        boolean acked;

        Request(short opcode, short eventId, int vendorType, int action, ProgramConfigInfo config,
                boolean taskStep) {
            this.opcode = opcode;
            this.eventId = eventId;
            this.vendorType = vendorType;
            this.action = action;
            this.config = config;
            this.taskStep = taskStep;
        }
    }

    private final LinkedList<Request> mRequests = new LinkedList<>();

    /** When the link drops, what is still in flight fails (and so does a task step waiting on it). */
    private final BumblebeeCallback mLinkCallback = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            if (state != BeeProManager.STATE_DEVICE_DISCONNECTED) {
                return;
            }
            List<Request> lost;
            synchronized (mRequests) {
                lost = new ArrayList<>(mRequests);
                mRequests.clear();
            }
            for (Request request : lost) {
                complete(request, (byte) BeeError.NOT_CONNECTED);
            }
        }
    };

    public HearingAidBaseModelClient(Context context) {
        super(context);
    }

    @Override
    public void setup(BeeProManager beeProManager) {
        if (mBeeProManager != null) {
            mBeeProManager.removeManagerCallback(mLinkCallback);
        }
        super.setup(beeProManager);
        if (beeProManager != null) {
            beeProManager.addManagerCallback(mLinkCallback);
        }
    }

    public void registerCallback(HearingAidModelCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(HearingAidModelCallback callback) {
        mCallbacks.remove(callback);
    }

    public BeeProManager getVendorClient() {
        return mBeeProManager;
    }

    public DeviceInfo getVendorDeviceInfo() {
        return mBeeProManager.getDeviceInfo();
    }

    @Override
    public BeeError sendVendorData(Command command) {
        Request request = track(command);
        BeeError error = super.sendVendorData(command);
        if (request != null && error.code != BeeError.SUCCESS) {
            synchronized (mRequests) {
                mRequests.remove(request);
            }
        }
        return error;
    }

    /** Starts following a command that the earbud will answer; null for the other segments of a payload. */
    private Request track(Command command) {
        short opcode = command.getOpcode();
        byte[] payload = command.getPayload();
        if (opcode == OP_H2D_SEGMENT && payload.length > 1 && payload[1] != 0 && payload[1] != 3) {
            return null;
        }
        int action = pendingCommand;
        if (opcode == OP_SET_APT_VOLUME_MUTE) {
            action = 37;
        } else if (opcode == OP_GET_APT_VOLUME_MUTE) {
            action = 38;
        }
        int vendorType = opcode == OP_VENDOR && payload.length > 0 ? payload[0] : -1;
        // ModelClient runs the tasks on its thread "<client class>-tasks"; a command sent there
        // is a task step, other commands (from the UI) must not end the step a task waits on
        boolean taskStep = Thread.currentThread().getName().equals(getClass().getSimpleName() + "-tasks");
        Request request = new Request(opcode, command.getEventId(), vendorType, action, pendingConfig, taskStep);
        pendingConfig = null;
        synchronized (mRequests) {
            mRequests.add(request);
        }
        return request;
    }

    @Override
    public void onVendorAck(short opcode, byte status) {
        Request done = null;
        synchronized (mRequests) {
            for (Iterator<Request> it = mRequests.iterator(); it.hasNext(); ) {
                Request request = it.next();
                if (request.opcode == opcode && !request.acked) {
                    if (status != 0 || request.eventId == 0) {
                        it.remove();
                        done = request;
                    } else {
                        request.acked = true;
                    }
                    break;
                }
            }
        }
        if (done != null) {
            complete(done, status);
        }
    }

    @Override
    public void onVendorEvent(short eventId, byte[] payload) {
        int vendorType = eventId == OP_VENDOR && payload.length > 0 ? payload[0] : -1;
        Request done = null;
        synchronized (mRequests) {
            for (Iterator<Request> it = mRequests.iterator(); it.hasNext(); ) {
                Request request = it.next();
                if (request.eventId == eventId && request.vendorType == vendorType) {
                    it.remove();
                    done = request;
                    break;
                }
            }
        }
        try {
            parseEvent(eventId, payload);
        } catch (RuntimeException e) {
            ZLogger.e(String.format(Locale.US, "bad answer 0x%04X: %s", eventId,
                    HearingAidUtil.convertHexByteArrToStr(payload)));
            if (done != null) {
                complete(done, (byte) 5);
            }
            return;
        }
        if (done != null) {
            complete(done, (byte) 0);
        }
    }

    private void complete(Request request, byte status) {
        if (status == 0 && request.config != null) {
            HearingAidDeviceInfo.getInstance().setProgramConfigInfo(request.config);
        }
        for (HearingAidModelCallback callback : mCallbacks) {
            callback.onOperationComplete(request.action, status);
        }
        if (request.taskStep) {
            notifySubTaskComplete(status);
        }
    }

    private void parseEvent(short eventId, byte[] payload) {
        HearingAidDeviceInfo info = HearingAidDeviceInfo.getInstance();
        HearingTestOptions options = HearingTestExecutor.getInstance().getHearingTestOptions();
        ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        switch (eventId) {
            case OP_VENDOR:
                parseVendorEvent(in.get(), in, info);
                break;
            case OP_GET_SPK_RESPONSE: {
                int earSide = in.get();
                int count = in.get() & 0xff;
                SparseIntArray response = new SparseIntArray();
                for (int i = 0; i < count; i++) {
                    response.put(in.getShort(), in.getShort());
                }
                options.setEarSpkResponse(earSide, response);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetVolumeSpeakResponse(response);
                }
                break;
            }
            case OP_GET_GRAPHIC_EQ_CONFIGURATION: {
                int count = in.get() & 0xff;
                double[] centerFrequency = new double[count];
                for (int i = 0; i < count; i++) {
                    centerFrequency[i] = in.getFloat();
                }
                GraphicEqConfiguration configuration = new GraphicEqConfiguration(count, centerFrequency);
                info.setGraphicEqConfiguration(configuration);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetGraphicEqConfiguration(configuration);
                }
                break;
            }
            case OP_GET_AUDIO_PLAY_VOLUME: {
                byte earSide = in.get();
                short volume = in.getShort();
                options.setEarSignalCalibrationValue(earSide, volume);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetAudioPlayVolume(earSide, earSide == 0 ? volume : 0, earSide == 0 ? 0 : volume);
                }
                break;
            }
            case OP_SET_VOLUME_SYNC: {
                boolean enabled = in.get() != 0;
                setVolumeSync(info, enabled);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onSetHearingAidVolumeSync(true);
                }
                break;
            }
            case OP_GET_VOLUME_SYNC: {
                in.get();
                boolean enabled = in.get() != 0;
                setVolumeSync(info, enabled);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetHearingAidVolumeSyncStatus(enabled);
                }
                break;
            }
            case OP_SET_APT_VOLUME_MUTE: {
                byte target = in.get();
                byte mute = in.get();
                info.setMuteState(target != 1 ? mute : info.getLeftMuteState(),
                        target != 0 ? mute : info.getRightMuteState());
                // 1: the earbud applied the new state
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onSetAptVolumeMuteUnMuteState(target, (byte) 1);
                }
                break;
            }
            case OP_GET_APT_VOLUME_MUTE: {
                byte left = in.get();
                byte right = in.get();
                info.setMuteState(left, right);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetAptVolumeMuteUnMuteState(left, right);
                }
                break;
            }
            case OP_H2D_SEGMENT: {
                int type = in.get() & 0xff;
                in.getShort();
                if (type == H2dParamGenerator.TYPE_VOLUME_REQUEST) {
                    short left = in.getShort();
                    short right = in.getShort();
                    for (HearingAidModelCallback callback : mCallbacks) {
                        callback.onGetAudioPlayVolume((byte) 2, left, right);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void parseVendorEvent(byte type, ByteBuffer in, HearingAidDeviceInfo info) {
        switch (type) {
            case 0: {
                byte programNum = in.get();
                info.getProgramExtraInfo().setSupportProgramNum(programNum & 0xff);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetDeviceSupportProgramNum(programNum);
                }
                break;
            }
            case 1: {
                byte programId = in.get();
                info.setCurrentProgramID(programId);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetCurrentProgramID(programId);
                }
                break;
            }
            case 2: {
                byte programId = in.get();
                info.setCurrentProgramID(programId);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onProgramIdChangedReport(programId);
                }
                break;
            }
            case 3: {
                in.get();
                if (in.get() == 3) {
                    byte[] block = new byte[in.remaining()];
                    in.get(block);
                    info.setAppToolDataSize(block.length);
                    ProgramConfigInfo config = ProgramConfigInfo.parsingConfigInfo(block);
                    config.setVolumeSync(info.getBothEarVolumeSyncState());
                    info.setProgramConfigInfo(config);
                    for (HearingAidModelCallback callback : mCallbacks) {
                        callback.onGetProgramConfigInfo(config);
                    }
                } else {
                    int volume = in.get() & 0xff;
                    int balance = in.get() & 0xff;
                    for (HearingAidModelCallback callback : mCallbacks) {
                        callback.onVolumeBalanceLevelChangedReport(volume, balance);
                    }
                }
                break;
            }
            case 5: {
                in.get();
                SparseArray<String> names = HearingAidUtil.parseProgramName(in.array(), in.position());
                info.getProgramExtraInfo().setAllProgramName(names);
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetAllProgramName(names);
                }
                break;
            }
            case 6:
                if (programNameCache != null) {
                    info.getProgramExtraInfo().setAllProgramName(programNameCache);
                    programNameCache = null;
                }
                break;
            case 8: {
                byte programId = in.get();
                in.get();
                int left = in.get() & 0xff;
                int right = in.get() & 0xff;
                int balance = in.get() & 0xff;
                ProgramConfigInfo config = info.getProgramConfigInfo();
                if (config != null && programId == info.getCurrentProgramID()) {
                    config.setLeftVolume(left);
                    config.setRightVolume(right);
                    config.setBalance(balance);
                }
                for (HearingAidModelCallback callback : mCallbacks) {
                    callback.onGetHearingAidVolumeBalanceInfo(left, right, balance);
                }
                break;
            }
            default:
                break;
        }
    }

    private static void setVolumeSync(HearingAidDeviceInfo info, boolean enabled) {
        info.setVolumeSyncEnabled(enabled);
        ProgramConfigInfo config = info.getProgramConfigInfo();
        if (config != null) {
            config.setVolumeSync(enabled);
        }
    }
}
