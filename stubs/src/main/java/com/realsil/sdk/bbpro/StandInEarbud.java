// Stand-in for a Realtek BeePro earbud pair (a device, not SDK code; no registry serves either).
// One simulated pair at ADDRESS that BeeProManager opens its vendor channel to. It keeps the state
// the app sets and answers each Command from that state on its own link thread: an ack
// (opcode, status: 0 complete, 1 disallow, 2 unknown command, 3 parameters error, 4 busy,
// 5 process fail), then, for queries and changes, an event in the wire format written at the top
// of VendorModelClient and in the Get*Req classes.
//
// Connecting it (tests, start class):
//     StandInEarbud earbud = StandInEarbud.getInstance();   // powered on and in range
//     StandInEarbud.connect(context);                       // = BeeProManager.connect(earbud.getDevice())
// BeeProManager also opens the channel by itself when, with BeeProParams.connectA2dp/listenHfp,
// BluetoothProfileManager reports the phone's A2DP/HFP link to ADDRESS as connected.
//
// Hook for more vendor commands (e.g. the hearing-aid opcodes 0x2000..0x2005, 0x0C47/0x0C48):
//     earbud.setCommandHandler(opcode, (bud, command) -> { ...; bud.ack(opcode, status); bud.reply(eventId, payload); });
// The segmented 0x0209 packets written by HearingAidModelClient.sendSegment are put back together
// here and the whole payload goes to the handler set with setH2dPayloadHandler. A handler runs on
// the link thread; what it acks and replies reaches ModelClient.onVendorAck/onVendorEvent.
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.realsil.sdk.bbpro.anc.GetAncScenarioChooseInfoReq;
import com.realsil.sdk.bbpro.apt.GetAptNrOnOffReq;
import com.realsil.sdk.bbpro.apt.GetAptPowerOnDelayTimeReq;
import com.realsil.sdk.bbpro.apt.GetAptVolumeInfoReq;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.transportlayer.Command;
import com.realsil.sdk.bbpro.equalizer.GetEqEntryIndexReq;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;
import com.realsil.sdk.bbpro.llapt.GetLlAptBrightnessInfoReq;
import com.realsil.sdk.bbpro.llapt.GetLlAptScenarioChooseInfoReq;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.profile.GetStatusReq;
import com.realsil.sdk.bbpro.vendor.VendorModelClient;
import com.realsil.sdk.core.logger.ZLogger;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInEarbud {
    public static final String ADDRESS = "00:E0:4C:68:A2:17";
    public static final String NAME = "RTK Hearing Buds";

    public static final byte STATUS_COMPLETE = 0;
    public static final byte STATUS_DISALLOW = 1;
    public static final byte STATUS_UNKNOWN_COMMAND = 2;
    public static final byte STATUS_PARAMETERS_ERROR = 3;

    public static final short OP_H2D_SEGMENT = 0x0209;
    public static final short OP_SET_APT_VOLUME_MUTE = 0x0C47;
    public static final short OP_GET_APT_VOLUME_MUTE = 0x0C48;

    private static final int EQ_ENTRY_COUNT = 8;
    private static final byte[] SUPPORTED_LISTENING_MODES = {0, 1, 2, 3, 4};

    public interface CommandHandler {
        void onCommand(StandInEarbud earbud, Command command);
    }

    public interface PayloadHandler {
        void onPayload(StandInEarbud earbud, byte direction, byte[] payload);
    }

    private static StandInEarbud sInstance;

    private final ExecutorService mLinkThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "StandInEarbud-link");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, CommandHandler> mHandlers = new ConcurrentHashMap<>();
    private volatile PayloadHandler mH2dPayloadHandler;
    private volatile BeeProManager mHost;
    private volatile boolean mInRange = true;
    private final ByteArrayOutputStream mSegments = new ByteArrayOutputStream();

    /* device state: a plausible factory state, changed only by the commands it receives */
    private final int chipId = 0x14;
    private final int cmdSetVersion = 0x0106;
    private final int features = DeviceInfo.FEATURE_APT | DeviceInfo.FEATURE_ANC | DeviceInfo.FEATURE_LISTENING_MODE_CYCLE
            | DeviceInfo.FEATURE_APT_NR | DeviceInfo.FEATURE_APT_POWER_ON_DELAY_TIME | DeviceInfo.FEATURE_LLAPT_VOLUME_HE
            | DeviceInfo.FEATURE_LLAPT_SCENARIO_GROUP | DeviceInfo.FEATURE_ANC_SCENARIO_GROUP
            | DeviceInfo.FEATURE_HEARING_AID | DeviceInfo.FEATURE_OTA | DeviceInfo.FEATURE_SPP_OTA;
    private final int aptVolumeVersion = 1;
    private final String deviceId = "RHB-0001";
    private final String lchSingleDeviceId = "RHB-0001-L";
    private final String rchSingleDeviceId = "RHB-0001-R";

    private byte listeningMode = 0;
    private byte[] toggleableListeningModes = {0, 1, 3};
    private byte listeningModeCycle = 0;
    private final byte[] supportedListeningModeCycles = {0, 1, 2, 3};
    private boolean leftConnected = true;
    private boolean rightConnected = true;
    private final int leftBattery = 80;
    private final int rightBattery = 76;
    private final int aptVolumeLeft = 8;
    private final int aptVolumeRight = 8;
    private final boolean aptVolumeSync = true;
    private final byte[] aptMute = {0, 0};
    private final boolean aptNrOn = false;
    private final int aptPowerOnDelayTime = 0;
    private final int llAptBrightness = 5;
    private final byte[] llAptScenarioGroups = {0x01, 0x02};
    private final byte[] ancScenarioGroups = {0x01, 0x02, 0x03};
    private final byte[] eqIndex = new byte[4];
    private final byte playStatus = 0;

    private StandInEarbud() {
        installHandlers();
        com.realsil.sdk.audioconnect.hearingaid.HearingAidStandInEarbud.install(this);
    }

    public static synchronized StandInEarbud getInstance() {
        if (sInstance == null) {
            sInstance = new StandInEarbud();
        }
        return sInstance;
    }

    /** Takes the current pair out of range and puts a new one in its factory state in its place. */
    public static synchronized StandInEarbud reset() {
        if (sInstance != null) {
            sInstance.setInRange(false);
        }
        sInstance = new StandInEarbud();
        return sInstance;
    }

    /** Opens BeeProManager's vendor channel to the pair, as when the phone links to it. */
    public static BeeError connect(Context context) {
        return BeeProManager.getInstance(context).connect(getInstance().getDevice());
    }

    static synchronized StandInEarbud inRange(String address) {
        StandInEarbud earbud = sInstance;
        return earbud != null && earbud.mInRange && ADDRESS.equalsIgnoreCase(address) ? earbud : null;
    }

    public BluetoothDevice getDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
    }

    /** Out of range the link drops and connecting fails; back in range the app has to connect again. */
    public void setInRange(boolean inRange) {
        mInRange = inRange;
        BeeProManager host = mHost;
        if (!inRange && host != null) {
            mHost = null;
            host.onLinkDown(this);
        }
    }

    /* ---- the hook ---- */

    public void setCommandHandler(int opcode, CommandHandler handler) {
        mHandlers.put(opcode & 0xFFFF, handler);
    }

    public void setH2dPayloadHandler(PayloadHandler handler) {
        mH2dPayloadHandler = handler;
    }

    public void ack(short opcode, byte status) {
        BeeProManager host = mHost;
        if (host != null) {
            mLinkThread.execute(() -> host.onLinkAck(this, opcode, status));
        }
    }

    public void reply(short eventId, byte[] payload) {
        BeeProManager host = mHost;
        if (host != null) {
            mLinkThread.execute(() -> host.onLinkEvent(this, eventId, payload));
        }
    }

    /* ---- link ---- */

    void attach(BeeProManager host) {
        mHost = host;
    }

    void detach(BeeProManager host) {
        if (mHost == host) {
            mHost = null;
        }
    }

    void receive(Command command) {
        mLinkThread.execute(() -> {
            if (mHost == null) {
                return;
            }
            CommandHandler handler = mHandlers.get(command.getOpcode() & 0xFFFF);
            if (handler == null) {
                ZLogger.w(String.format(Locale.US, "earbud: unknown command 0x%04X", command.getOpcode()));
                ack(command.getOpcode(), STATUS_UNKNOWN_COMMAND);
                return;
            }
            handler.onCommand(this, command);
        });
    }

    /* ---- state (read by tests and by handlers added through the hook) ---- */

    public synchronized byte getListeningMode() {
        return listeningMode;
    }

    /** The modes the pair's button switches between (and the app offers). */
    public synchronized void setToggleableListeningModes(byte... modes) {
        toggleableListeningModes = modes.clone();
    }

    public synchronized int getEqIndex(int eqMode) {
        return eqIndex[eqMode];
    }

    public synchronized boolean isLeftConnected() {
        return leftConnected;
    }

    public synchronized boolean isRightConnected() {
        return rightConnected;
    }

    /** A bud taken out of (or put back into) the pair; the pair reports its new bud status. */
    public void setBudConnected(boolean left, boolean right) {
        synchronized (this) {
            leftConnected = left;
            rightConnected = right;
        }
        reply(VendorModelClient.OP_GET_BUD_INFO, budInfo());
    }

    /* ---- answers ---- */

    private synchronized byte[] identity() {
        byte[][] strings = {NAME.getBytes(StandardCharsets.UTF_8), deviceId.getBytes(StandardCharsets.UTF_8),
                lchSingleDeviceId.getBytes(StandardCharsets.UTF_8), rchSingleDeviceId.getBytes(StandardCharsets.UTF_8)};
        int size = 8;
        for (byte[] s : strings) {
            size += 1 + s.length;
        }
        ByteBuffer out = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        out.put((byte) chipId).putShort((short) cmdSetVersion).putInt(features).put((byte) aptVolumeVersion);
        for (byte[] s : strings) {
            out.put((byte) s.length).put(s);
        }
        return out.array();
    }

    private synchronized byte[] budInfo() {
        int flags = (leftConnected ? 1 : 0) | (rightConnected ? 2 : 0) | (leftConnected && rightConnected ? 4 : 0);
        return new byte[]{(byte) flags, (byte) leftBattery, (byte) rightBattery};
    }

    private static byte[] withList(byte first, byte[] list) {
        byte[] out = new byte[list.length + 2];
        out[0] = first;
        out[1] = (byte) list.length;
        System.arraycopy(list, 0, out, 2, list.length);
        return out;
    }

    private static byte[] list(byte[] list) {
        byte[] out = new byte[list.length + 1];
        out[0] = (byte) list.length;
        System.arraycopy(list, 0, out, 1, list.length);
        return out;
    }

    private static boolean contains(byte[] list, int value) {
        for (byte b : list) {
            if (b == value) {
                return true;
            }
        }
        return false;
    }

    private boolean supports(int feature) {
        return (features & feature) == feature;
    }

    /** Acks the command and sends the answer, or acks "disallow" when the pair lacks the feature. */
    private void answer(Command command, int feature, byte[] payload) {
        if (feature != 0 && !supports(feature)) {
            ack(command.getOpcode(), STATUS_DISALLOW);
            return;
        }
        ack(command.getOpcode(), STATUS_COMPLETE);
        reply(command.getOpcode(), payload);
    }

    private void installHandlers() {
        setCommandHandler(VendorModelClient.OP_GET_DEVICE_INFO, (bud, c) -> answer(c, 0, identity()));
        setCommandHandler(VendorModelClient.OP_QUERY_LISTENING_MODE_STATUS,
                (bud, c) -> answer(c, 0, new byte[]{getListeningMode()}));
        setCommandHandler(VendorModelClient.OP_QUERY_LISTENING_MODE_INFO, (bud, c) -> {
            byte[] payload;
            synchronized (this) {
                payload = withList(listeningMode, toggleableListeningModes);
            }
            answer(c, 0, payload);
        });
        setCommandHandler(VendorModelClient.OP_SET_LISTENING_MODE, (bud, c) -> {
            byte[] p = c.getPayload();
            if (p.length < 1 || !contains(SUPPORTED_LISTENING_MODES, p[0])) {
                ack(c.getOpcode(), STATUS_PARAMETERS_ERROR);
                return;
            }
            synchronized (this) {
                listeningMode = p[0];
            }
            ack(c.getOpcode(), STATUS_COMPLETE);
            reply(VendorModelClient.OP_QUERY_LISTENING_MODE_STATUS, new byte[]{p[0]});
        });
        setCommandHandler(VendorModelClient.OP_GET_LISTENING_MODE_CYCLE, (bud, c) -> {
            byte[] payload;
            synchronized (this) {
                payload = withList(listeningModeCycle, supportedListeningModeCycles);
            }
            answer(c, DeviceInfo.FEATURE_LISTENING_MODE_CYCLE, payload);
        });
        setCommandHandler(VendorModelClient.OP_SET_LISTENING_MODE_CYCLE, (bud, c) -> {
            byte[] p = c.getPayload();
            if (!supports(DeviceInfo.FEATURE_LISTENING_MODE_CYCLE)) {
                ack(c.getOpcode(), STATUS_DISALLOW);
                return;
            }
            if (p.length < 1 || !contains(supportedListeningModeCycles, p[0])) {
                ack(c.getOpcode(), STATUS_PARAMETERS_ERROR);
                return;
            }
            synchronized (this) {
                listeningModeCycle = p[0];
            }
            ack(c.getOpcode(), STATUS_COMPLETE);
            reply(VendorModelClient.OP_GET_LISTENING_MODE_CYCLE, withList(p[0], supportedListeningModeCycles));
        });
        setCommandHandler(VendorModelClient.OP_GET_BUD_INFO, (bud, c) -> answer(c, 0, budInfo()));
        setCommandHandler(GetStatusReq.OP_GET_STATUS, (bud, c) -> {
            byte[] p = c.getPayload();
            byte value;
            synchronized (this) {
                if (p.length == 1 && p[0] == GetStatusReq.STATUS_APT_VOLUME_SYNC) {
                    value = (byte) (aptVolumeSync ? 1 : 0);
                } else if (p.length == 1 && p[0] == GetStatusReq.STATUS_PLAY) {
                    value = playStatus;
                } else {
                    ack(c.getOpcode(), STATUS_PARAMETERS_ERROR);
                    return;
                }
            }
            ack(c.getOpcode(), STATUS_COMPLETE);
            reply(GetStatusReq.EVENT_STATUS_REPORT, new byte[]{p[0], value});
        });
        setCommandHandler(GetAptVolumeInfoReq.OP_GET_APT_VOLUME_INFO, (bud, c) -> {
            byte[] p = c.getPayload();
            if (p.length < 1 || p[0] != aptVolumeVersion) {
                ack(c.getOpcode(), STATUS_PARAMETERS_ERROR);
                return;
            }
            byte[] payload;
            synchronized (this) {
                payload = new byte[]{p[0], (byte) aptVolumeLeft, (byte) aptVolumeRight};
            }
            answer(c, DeviceInfo.FEATURE_APT, payload);
        });
        setCommandHandler(GetAptNrOnOffReq.OP_GET_APT_NR_ON_OFF,
                (bud, c) -> answer(c, DeviceInfo.FEATURE_APT_NR, new byte[]{(byte) (aptNrOn ? 1 : 0)}));
        setCommandHandler(GetAptPowerOnDelayTimeReq.OP_GET_APT_POWER_ON_DELAY_TIME,
                (bud, c) -> answer(c, DeviceInfo.FEATURE_APT_POWER_ON_DELAY_TIME, new byte[]{(byte) aptPowerOnDelayTime}));
        setCommandHandler(GetLlAptBrightnessInfoReq.OP_GET_LLAPT_BRIGHTNESS_INFO,
                (bud, c) -> answer(c, DeviceInfo.FEATURE_LLAPT_VOLUME_HE, new byte[]{(byte) llAptBrightness}));
        setCommandHandler(GetLlAptScenarioChooseInfoReq.OP_GET_LLAPT_SCENARIO_CHOOSE_INFO,
                (bud, c) -> answer(c, DeviceInfo.FEATURE_LLAPT_SCENARIO_GROUP, list(llAptScenarioGroups)));
        setCommandHandler(GetAncScenarioChooseInfoReq.OP_GET_ANC_SCENARIO_CHOOSE_INFO,
                (bud, c) -> answer(c, DeviceInfo.FEATURE_ANC_SCENARIO_GROUP, list(ancScenarioGroups)));
        setCommandHandler(GetEqEntryIndexReq.OP_GET_EQ_ENTRY_INDEX, (bud, c) -> {
            byte[] p = c.getPayload();
            if (p.length < 2 || p[1] < 0 || p[1] >= eqIndex.length) {
                ack(c.getOpcode(), STATUS_PARAMETERS_ERROR);
                return;
            }
            answer(c, 0, new byte[]{p[0], p[1], (byte) getEqIndex(p[1])});
        });
        setCommandHandler(SetEqEntryIndexReq.OP_SET_EQ_ENTRY_INDEX, (bud, c) -> {
            byte[] p = c.getPayload();
            if (p.length < 3 || p[1] < 0 || p[1] >= eqIndex.length || p[2] < 0 || p[2] >= EQ_ENTRY_COUNT) {
                ack(c.getOpcode(), STATUS_PARAMETERS_ERROR);
                return;
            }
            synchronized (this) {
                eqIndex[p[1]] = p[2];
            }
            ack(c.getOpcode(), STATUS_COMPLETE);
            reply(GetEqEntryIndexReq.OP_GET_EQ_ENTRY_INDEX, new byte[]{p[0], p[1], p[2]});
        });
        // {leftMute, rightMute}
        setCommandHandler(OP_GET_APT_VOLUME_MUTE, (bud, c) -> {
            byte[] payload;
            synchronized (this) {
                payload = aptMute.clone();
            }
            answer(c, DeviceInfo.FEATURE_APT, payload);
        });
        // {target: 0 left, 1 right, 2 both; mute}, answered with the same two bytes
        setCommandHandler(OP_SET_APT_VOLUME_MUTE, (bud, c) -> {
            byte[] p = c.getPayload();
            if (p.length < 2 || p[0] < 0 || p[0] > 2) {
                ack(c.getOpcode(), STATUS_PARAMETERS_ERROR);
                return;
            }
            synchronized (this) {
                if (p[0] != 1) {
                    aptMute[0] = p[1];
                }
                if (p[0] != 0) {
                    aptMute[1] = p[1];
                }
            }
            answer(c, DeviceInfo.FEATURE_APT, new byte[]{p[0], p[1]});
        });
        setCommandHandler(OP_H2D_SEGMENT, (bud, c) -> onSegment(c));
    }

    /** {direction, packet type (0 single, 1 first, 2 middle, 3 last), seq, total length (2, LE), data} */
    private void onSegment(Command command) {
        byte[] p = command.getPayload();
        if (p.length < 5) {
            ack(command.getOpcode(), STATUS_PARAMETERS_ERROR);
            return;
        }
        byte type = p[1];
        int total = (p[3] & 0xFF) | ((p[4] & 0xFF) << 8);
        if (type == 0 || type == 1) {
            mSegments.reset();
        }
        mSegments.write(p, 5, p.length - 5);
        if (type != 0 && type != 3) {
            return;
        }
        byte[] payload = mSegments.toByteArray();
        mSegments.reset();
        PayloadHandler handler = mH2dPayloadHandler;
        if (payload.length != total) {
            ack(command.getOpcode(), STATUS_PARAMETERS_ERROR);
        } else if (handler == null) {
            ack(command.getOpcode(), STATUS_UNKNOWN_COMMAND);
        } else {
            handler.onPayload(this, p[0], payload);
        }
    }
}
