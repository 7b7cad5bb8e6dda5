// Stand-in for the Realtek BeePro SDK vendor client (not served by any registry; the name is the
// stand-in's): the listening-mode, bud-info and Get*Req requests. Each call writes one Command to
// the earbud and returns at once; the earbud's ack reaches VendorModelCallback.onOperationComplete
// (OPERATION_*) and its answer onDeviceInfoChanged (DeviceInfo.INDICATOR_*).
//
// Stand-in wire format of the answers (events; event id = opcode of the query):
//   OP_GET_DEVICE_INFO           {chipId, cmdSetVersion(2, LE), features(4, LE), aptVolumeVersion,
//                                 name, deviceId, lchId, rchId}  (strings: length byte + UTF-8)
//   OP_QUERY_LISTENING_MODE_STATUS {mode}            (also sent after every mode change)
//   OP_QUERY_LISTENING_MODE_INFO {mode, n, n toggleable modes}
//   OP_GET_LISTENING_MODE_CYCLE  {cycle, n, n supported cycles}  (also sent after a cycle change)
//   OP_GET_BUD_INFO              {flags (bit0 left, bit1 right, bit2 RWS engaged), battery L, battery R}
package com.realsil.sdk.bbpro.vendor;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.anc.GetAncScenarioChooseInfoReq;
import com.realsil.sdk.bbpro.apt.GetAptNrOnOffReq;
import com.realsil.sdk.bbpro.apt.GetAptPowerOnDelayTimeReq;
import com.realsil.sdk.bbpro.apt.GetAptVolumeInfoReq;
import com.realsil.sdk.bbpro.core.AppReq;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.transportlayer.Command;
import com.realsil.sdk.bbpro.equalizer.GetEqEntryIndexReq;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;
import com.realsil.sdk.bbpro.llapt.GetLlAptBrightnessInfoReq;
import com.realsil.sdk.bbpro.llapt.GetLlAptScenarioChooseInfoReq;
import com.realsil.sdk.bbpro.profile.GetStatusReq;

public class VendorModelClient {
    public static final short OP_GET_DEVICE_INFO = 0x0002;
    public static final short OP_QUERY_LISTENING_MODE_STATUS = 0x0003;
    public static final short OP_SET_LISTENING_MODE = 0x0004;
    public static final short OP_QUERY_LISTENING_MODE_INFO = 0x0005;
    public static final short OP_GET_LISTENING_MODE_CYCLE = 0x0006;
    public static final short OP_SET_LISTENING_MODE_CYCLE = 0x0007;
    public static final short OP_GET_BUD_INFO = 0x0008;

    /* operation ids passed to VendorModelCallback.onOperationComplete */
    public static final int OPERATION_GET_DEVICE_INFO = 2;
    public static final int OPERATION_GET_STATUS = 14;
    public static final int OPERATION_QUERY_LISTENING_MODE_STATUS = 29;
    public static final int OPERATION_QUERY_LISTENING_MODE_INFO = 33;
    public static final int OPERATION_GET_LISTENING_MODE_CYCLE = 36;
    public static final int OPERATION_SET_LISTENING_MODE_CYCLE = 37;
    public static final int OPERATION_SET_LISTENING_MODE = 38;
    public static final int OPERATION_GET_BUD_INFO = 54;
    public static final int OPERATION_GET_APT_VOLUME_INFO = 66;
    public static final int OPERATION_GET_APT_NR_ON_OFF = 67;
    public static final int OPERATION_GET_APT_POWER_ON_DELAY_TIME = 68;
    public static final int OPERATION_GET_LLAPT_BRIGHTNESS_INFO = 69;
    public static final int OPERATION_GET_LLAPT_SCENARIO_CHOOSE_INFO = 70;
    public static final int OPERATION_GET_ANC_SCENARIO_CHOOSE_INFO = 71;
    public static final int OPERATION_GET_EQ_ENTRY_INDEX = 72;
    public static final int OPERATION_SET_EQ_ENTRY_INDEX = 73;

    private final BeeProManager mManager;

    public VendorModelClient(BeeProManager manager) {
        mManager = manager;
    }

    /** The operation id an ack of this opcode is reported under, or -1 for commands of other clients. */
    public static int operationOf(short opcode) {
        switch (opcode) {
            case OP_GET_DEVICE_INFO:
                return OPERATION_GET_DEVICE_INFO;
            case OP_QUERY_LISTENING_MODE_STATUS:
                return OPERATION_QUERY_LISTENING_MODE_STATUS;
            case OP_SET_LISTENING_MODE:
                return OPERATION_SET_LISTENING_MODE;
            case OP_QUERY_LISTENING_MODE_INFO:
                return OPERATION_QUERY_LISTENING_MODE_INFO;
            case OP_GET_LISTENING_MODE_CYCLE:
                return OPERATION_GET_LISTENING_MODE_CYCLE;
            case OP_SET_LISTENING_MODE_CYCLE:
                return OPERATION_SET_LISTENING_MODE_CYCLE;
            case OP_GET_BUD_INFO:
                return OPERATION_GET_BUD_INFO;
            case GetStatusReq.OP_GET_STATUS:
                return OPERATION_GET_STATUS;
            case GetAptVolumeInfoReq.OP_GET_APT_VOLUME_INFO:
                return OPERATION_GET_APT_VOLUME_INFO;
            case GetAptNrOnOffReq.OP_GET_APT_NR_ON_OFF:
                return OPERATION_GET_APT_NR_ON_OFF;
            case GetAptPowerOnDelayTimeReq.OP_GET_APT_POWER_ON_DELAY_TIME:
                return OPERATION_GET_APT_POWER_ON_DELAY_TIME;
            case GetLlAptBrightnessInfoReq.OP_GET_LLAPT_BRIGHTNESS_INFO:
                return OPERATION_GET_LLAPT_BRIGHTNESS_INFO;
            case GetLlAptScenarioChooseInfoReq.OP_GET_LLAPT_SCENARIO_CHOOSE_INFO:
                return OPERATION_GET_LLAPT_SCENARIO_CHOOSE_INFO;
            case GetAncScenarioChooseInfoReq.OP_GET_ANC_SCENARIO_CHOOSE_INFO:
                return OPERATION_GET_ANC_SCENARIO_CHOOSE_INFO;
            case GetEqEntryIndexReq.OP_GET_EQ_ENTRY_INDEX:
                return OPERATION_GET_EQ_ENTRY_INDEX;
            case SetEqEntryIndexReq.OP_SET_EQ_ENTRY_INDEX:
                return OPERATION_SET_EQ_ENTRY_INDEX;
            default:
                return -1;
        }
    }

    private BeeError send(short opcode, byte[] payload, short eventId) {
        return mManager.sendVendorData(new Command.Builder().packet(opcode, payload).eventId(eventId).build());
    }

    public BeeError sendAppReq(AppReq req) {
        return mManager.sendVendorData(req.toCommand());
    }

    public BeeError getDeviceInfo() {
        return send(OP_GET_DEVICE_INFO, null, OP_GET_DEVICE_INFO);
    }

    public BeeError queryListeningModeStatus() {
        return send(OP_QUERY_LISTENING_MODE_STATUS, null, OP_QUERY_LISTENING_MODE_STATUS);
    }

    public BeeError queryListeningModeInfo() {
        return send(OP_QUERY_LISTENING_MODE_INFO, null, OP_QUERY_LISTENING_MODE_INFO);
    }

    public BeeError setListeningMode(byte mode) {
        return send(OP_SET_LISTENING_MODE, new byte[]{mode}, OP_QUERY_LISTENING_MODE_STATUS);
    }

    public BeeError getListeningModeCycle() {
        return send(OP_GET_LISTENING_MODE_CYCLE, null, OP_GET_LISTENING_MODE_CYCLE);
    }

    public BeeError setListeningModeCycle(byte cycle) {
        return send(OP_SET_LISTENING_MODE_CYCLE, new byte[]{cycle}, OP_GET_LISTENING_MODE_CYCLE);
    }

    public BeeError getBudInfo() {
        return send(OP_GET_BUD_INFO, null, OP_GET_BUD_INFO);
    }
}
