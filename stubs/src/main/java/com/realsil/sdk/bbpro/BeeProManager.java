// Stand-in for the Realtek BeePro SDK class BeeProManager (not served by any registry): the
// singleton that holds the vendor channel to one earbud pair. Here the other end of the channel is
// StandInEarbud (a device stand-in): connect(device) opens the channel when the earbud with that
// address is in range, and with BeeProParams.connectA2dp/listenHfp the channel also opens by itself
// when the phone's A2DP/HFP link to the earbud comes up (BluetoothProfileManager). After
// connecting it reads the earbud's identity, listening modes and bud status
// (STATE_DATA_SYNC_PROCESSING), then reports STATE_DATA_PREPARED.
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo;
import com.realsil.sdk.bbpro.anc.GetAncScenarioChooseInfoReq;
import com.realsil.sdk.bbpro.apt.GetAptNrOnOffReq;
import com.realsil.sdk.bbpro.apt.GetAptPowerOnDelayTimeReq;
import com.realsil.sdk.bbpro.apt.GetAptVolumeInfoReq;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.transportlayer.Command;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.GetEqEntryIndexReq;
import com.realsil.sdk.bbpro.internal.ModelClient;
import com.realsil.sdk.bbpro.llapt.GetLlAptBrightnessInfoReq;
import com.realsil.sdk.bbpro.llapt.GetLlAptScenarioChooseInfoReq;
import com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.DeviceStatusInfo;
import com.realsil.sdk.bbpro.profile.GetStatusReq;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;
import com.realsil.sdk.bbpro.vendor.VendorModelClient;
import com.realsil.sdk.core.bluetooth.BluetoothProfileCallback;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BeeProManager {
    public static final int STATE_IDLE_MASK = 0x0100;
    public static final int STATE_INIT = 0x0101;
    public static final int STATE_DEVICE_DISCONNECTED = 0x0104;
    public static final int STATE_DEVICE_CONNECTING = 0x0105;
    public static final int STATE_DEVICE_DISCONNECTING = 0x0106;
    public static final int STATE_DEVICE_CONNECTED = 0x0107;
    public static final int STATE_DATA_PREPARED = 0x0108;
    public static final int STATE_DATA_SYNC_FAILED = 0x0109;
    public static final int STATE_DATA_SYNC_MASK = 0x0200;
    public static final int STATE_DATA_SYNC_PROCESSING = 0x0201;

    private static volatile BeeProManager sInstance;

    private final Context mContext;
    private BeeProParams mParams = new BeeProParams.Builder().build();
    private final List<BumblebeeCallback> mManagerCallbacks = new CopyOnWriteArrayList<>();
    private final List<VendorModelCallback> mVendorCallbacks = new CopyOnWriteArrayList<>();
    private final List<ModelClient> mModelClients = new CopyOnWriteArrayList<>();
    private final VendorModelClient mVendorClient = new VendorModelClient(this);
    private final EqModelClient mEqModelClient = new EqModelClient(this);
    private final Set<Short> mSyncPending = new HashSet<>();

    private volatile int mState = STATE_IDLE_MASK;
    private volatile BluetoothDevice mCurDevice;
    private volatile StandInEarbud mLink;
    private volatile DeviceInfo mDeviceInfo = new DeviceInfo();
    private boolean mProfileListening;

    private final BluetoothProfileCallback mProfileCallback = new BluetoothProfileCallback() {
        @Override
        public void onA2dpStateChanged(BluetoothDevice device, int state) {
            super.onA2dpStateChanged(device, state);
            if (mParams.isConnectA2dp()) {
                onProfileStateChanged(device, state);
            }
        }

        @Override
        public void onHfpConnectionStateChanged(BluetoothDevice device, int state) {
            super.onHfpConnectionStateChanged(device, state);
            if (mParams.isListenHfp()) {
                onProfileStateChanged(device, state);
            }
        }
    };

    private BeeProManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BeeProManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BeeProManager.class) {
                if (sInstance == null) {
                    sInstance = new BeeProManager(context);
                }
            }
        }
        return sInstance;
    }

    public void initialize(BeeProParams params) {
        mParams = params;
        if ((params.isConnectA2dp() || params.isListenHfp()) && !mProfileListening) {
            BluetoothProfileManager.initial(mContext);
            BluetoothProfileManager profileManager = BluetoothProfileManager.getInstance();
            if (profileManager != null) {
                profileManager.addManagerCallback(mProfileCallback);
                mProfileListening = true;
            }
        }
        if (mLink == null) {
            notifyState(STATE_INIT);
        }
    }

    private void onProfileStateChanged(BluetoothDevice device, int state) {
        if (state == BluetoothProfile.STATE_CONNECTED && device != null && !isConnected()) {
            ZLogger.v("profile connected, open vendor channel to " + device.getAddress());
            connect(device);
        }
    }

    public void addManagerCallback(BumblebeeCallback callback) {
        if (callback != null && !mManagerCallbacks.contains(callback)) {
            mManagerCallbacks.add(callback);
        }
    }

    public void removeManagerCallback(BumblebeeCallback callback) {
        mManagerCallbacks.remove(callback);
    }

    public void registerVendorModelCallback(VendorModelCallback callback) {
        if (callback != null && !mVendorCallbacks.contains(callback)) {
            mVendorCallbacks.add(callback);
        }
    }

    public void unregisterVendorModelCallback(VendorModelCallback callback) {
        mVendorCallbacks.remove(callback);
    }

    public void registerModelClient(ModelClient client) {
        if (!mModelClients.contains(client)) {
            mModelClients.add(client);
        }
    }

    public void unregisterModelClient(ModelClient client) {
        mModelClients.remove(client);
    }

    public boolean isConnected() {
        return mLink != null;
    }

    /** The device the channel is open to or being opened to; null when there is none. */
    public BluetoothDevice getCurDevice() {
        return mCurDevice;
    }

    public BluetoothDevice getConnectedDevice() {
        return mLink != null ? mCurDevice : null;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public VendorModelClient getVendorClient() {
        return mVendorClient;
    }

    public EqModelClient getEqModelClient() {
        return mEqModelClient;
    }

    /**
     * Opens the vendor channel to the device. The outcome is reported through the callbacks:
     * STATE_DEVICE_CONNECTED (then the data sync), or STATE_DEVICE_DISCONNECTED when no earbud with
     * that address answers.
     */
    public synchronized BeeError connect(BluetoothDevice device) {
        if (device == null) {
            return new BeeError(BeeError.INVALID_PARAMETERS);
        }
        StandInEarbud earbud = StandInEarbud.inRange(device.getAddress());
        if (mLink != null) {
            if (mLink == earbud) {
                return new BeeError(BeeError.SUCCESS);
            }
            disconnect();
        }
        mCurDevice = device;
        notifyState(STATE_DEVICE_CONNECTING);
        notifyConnectionState(device, BluetoothProfile.STATE_CONNECTING);
        if (earbud == null) {
            ZLogger.w("no answer from " + device.getAddress());
            mCurDevice = null;
            notifyState(STATE_DEVICE_DISCONNECTED);
            notifyConnectionState(device, BluetoothProfile.STATE_DISCONNECTED);
            return new BeeError(BeeError.SUCCESS);
        }
        mDeviceInfo = new DeviceInfo();
        mLink = earbud;
        earbud.attach(this);
        notifyState(STATE_DEVICE_CONNECTED);
        notifyConnectionState(device, BluetoothProfile.STATE_CONNECTED);
        if (mParams.isSyncDataWhenConnected()) {
            notifyState(STATE_DATA_SYNC_PROCESSING);
            synchronized (mSyncPending) {
                mSyncPending.add(VendorModelClient.OP_GET_DEVICE_INFO);
            }
            mVendorClient.getDeviceInfo();
        }
        return new BeeError(BeeError.SUCCESS);
    }

    public synchronized void disconnect() {
        StandInEarbud link = mLink;
        if (link == null) {
            return;
        }
        notifyState(STATE_DEVICE_DISCONNECTING);
        notifyConnectionState(mCurDevice, BluetoothProfile.STATE_DISCONNECTING);
        link.detach(this);
        onLinkDown(link);
    }

    /** Writes one command to the earbud; the answer comes back through the callbacks. */
    public BeeError sendVendorData(Command command) {
        StandInEarbud link = mLink;
        if (link == null) {
            return new BeeError(BeeError.NOT_CONNECTED);
        }
        link.receive(command);
        return new BeeError(BeeError.SUCCESS);
    }

    /* ---- from the earbud (called on its link thread) ---- */

    synchronized void onLinkDown(StandInEarbud link) {
        if (mLink != link) {
            return;
        }
        BluetoothDevice device = mCurDevice;
        mLink = null;
        mCurDevice = null;
        synchronized (mSyncPending) {
            mSyncPending.clear();
        }
        notifyState(STATE_DEVICE_DISCONNECTED);
        notifyConnectionState(device, BluetoothProfile.STATE_DISCONNECTED);
    }

    void onLinkAck(StandInEarbud link, short opcode, byte status) {
        if (mLink != link) {
            return;
        }
        ZLogger.v(String.format(Locale.US, "ack 0x%04X: status 0x%02X", opcode, status));
        int operation = VendorModelClient.operationOf(opcode);
        if (operation >= 0) {
            for (VendorModelCallback callback : mVendorCallbacks) {
                callback.onOperationComplete(operation, status);
            }
        }
        if (status != 0) {
            synchronized (mSyncPending) {
                if (mSyncPending.remove(opcode)) {
                    mSyncPending.clear();
                    notifyState(STATE_DATA_SYNC_FAILED);
                }
            }
        }
        for (ModelClient client : mModelClients) {
            client.onVendorAck(opcode, status);
        }
    }

    void onLinkEvent(StandInEarbud link, short eventId, byte[] payload) {
        if (mLink != link) {
            return;
        }
        int indicator = parseEvent(eventId, payload);
        if (indicator > 0) {
            DeviceInfo info = mDeviceInfo;
            for (VendorModelCallback callback : mVendorCallbacks) {
                callback.onDeviceInfoChanged(indicator, info);
            }
            for (BumblebeeCallback callback : mManagerCallbacks) {
                callback.onDeviceInfoChanged(info, indicator);
            }
            syncStepDone(eventId);
        }
        for (ModelClient client : mModelClients) {
            client.onVendorEvent(eventId, payload);
        }
    }

    /** Stores the answer in DeviceInfo; returns the indicator of what changed, or 0 when not ours. */
    private int parseEvent(short eventId, byte[] payload) {
        DeviceInfo info = mDeviceInfo;
        ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        switch (eventId) {
            case VendorModelClient.OP_GET_DEVICE_INFO: {
                int chipId = in.get() & 0xFF;
                int cmdSetVersion = in.getShort() & 0xFFFF;
                int features = in.getInt();
                int aptVolumeVersion = in.get() & 0xFF;
                info.setIdentity(readString(in), chipId, cmdSetVersion, features, aptVolumeVersion,
                        readString(in), readString(in), readString(in));
                return DeviceInfo.INDICATOR_DEVICE_IDENTITY;
            }
            case VendorModelClient.OP_QUERY_LISTENING_MODE_STATUS:
                info.setListeningModeState(in.get());
                return DeviceInfo.INDICATOR_LISTENING_MODE_STATE;
            case VendorModelClient.OP_QUERY_LISTENING_MODE_INFO:
                info.setListeningModeState(in.get());
                info.setToggleableListeningModes(readList(in));
                return DeviceInfo.INDICATOR_LISTENING_MODE_INFO;
            case VendorModelClient.OP_GET_LISTENING_MODE_CYCLE: {
                int cycle = in.get() & 0xFF;
                info.setListeningModeCycle(cycle, readList(in));
                return DeviceInfo.INDICATOR_LISTENING_MODE_CYCLE;
            }
            case VendorModelClient.OP_GET_BUD_INFO: {
                int flags = in.get();
                info.setDeviceStatusInfo(new DeviceStatusInfo((flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0,
                        in.get() & 0xFF, in.get() & 0xFF));
                return DeviceInfo.INDICATOR_DEVICE_STATUS;
            }
            case GetStatusReq.EVENT_STATUS_REPORT:
                if (in.get() == GetStatusReq.STATUS_APT_VOLUME_SYNC) {
                    info.setAptVolumeSync(in.get() != 0);
                    return DeviceInfo.INDICATOR_APT_VOLUME;
                }
                return 0;
            case GetAptVolumeInfoReq.OP_GET_APT_VOLUME_INFO:
                in.get();
                info.setAptVolume(in.get() & 0xFF, in.get() & 0xFF);
                return DeviceInfo.INDICATOR_APT_VOLUME;
            case GetAptNrOnOffReq.OP_GET_APT_NR_ON_OFF:
                info.setAptNrOn(in.get() != 0);
                return DeviceInfo.INDICATOR_APT_NR_STATE;
            case GetAptPowerOnDelayTimeReq.OP_GET_APT_POWER_ON_DELAY_TIME:
                info.setAptPowerOnDelayTime(in.get() & 0xFF);
                return DeviceInfo.INDICATOR_APT_POWER_ON_DELAY_TIME;
            case GetLlAptBrightnessInfoReq.OP_GET_LLAPT_BRIGHTNESS_INFO:
                info.setLlAptBrightness(in.get() & 0xFF);
                return DeviceInfo.INDICATOR_LLAPT_BRIGHTNESS;
            case GetLlAptScenarioChooseInfoReq.OP_GET_LLAPT_SCENARIO_CHOOSE_INFO: {
                byte[] groups = readList(in);
                info.setLlaptScenarioChooseInfo(new LlAptScenarioGroupInfo(groups.length, groups));
                return DeviceInfo.INDICATOR_LLAPT_SCENARIO_CHOOSE_INFO;
            }
            case GetAncScenarioChooseInfoReq.OP_GET_ANC_SCENARIO_CHOOSE_INFO: {
                byte[] groups = readList(in);
                info.setAncScenarioChooseInfo(new AncScenarioGroupInfo(groups.length, groups));
                return DeviceInfo.INDICATOR_ANC_SCENARIO_CHOOSE_INFO;
            }
            case GetEqEntryIndexReq.OP_GET_EQ_ENTRY_INDEX:
                in.get();
                info.setEqIndex(in.get() & 0xFF, in.get() & 0xFF);
                return DeviceInfo.INDICATOR_EQ_INDEX;
            default:
                return 0;
        }
    }

    private static String readString(ByteBuffer in) {
        byte[] bytes = new byte[in.get() & 0xFF];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] readList(ByteBuffer in) {
        byte[] list = new byte[in.get() & 0xFF];
        in.get(list);
        return list;
    }

    /** Connect-time sync: after the identity, read what the earbud supports, then report prepared. */
    private void syncStepDone(short eventId) {
        synchronized (mSyncPending) {
            if (!mSyncPending.remove(eventId)) {
                return;
            }
            if (eventId == VendorModelClient.OP_GET_DEVICE_INFO) {
                DeviceInfo info = mDeviceInfo;
                mSyncPending.add(VendorModelClient.OP_QUERY_LISTENING_MODE_INFO);
                mSyncPending.add(VendorModelClient.OP_GET_BUD_INFO);
                if (info.isListeningModeCycleSupported()) {
                    mSyncPending.add(VendorModelClient.OP_GET_LISTENING_MODE_CYCLE);
                    mVendorClient.getListeningModeCycle();
                }
                mVendorClient.queryListeningModeInfo();
                mVendorClient.getBudInfo();
                return;
            }
            if (mSyncPending.isEmpty()) {
                ZLogger.v("data prepared: " + mDeviceInfo);
                notifyState(STATE_DATA_PREPARED);
            }
        }
    }

    private void notifyState(int state) {
        ZLogger.v(String.format(Locale.US, "BeeProManager state 0x%04X > 0x%04X", mState, state));
        mState = state;
        for (BumblebeeCallback callback : mManagerCallbacks) {
            callback.onStateChanged(state);
        }
        for (VendorModelCallback callback : mVendorCallbacks) {
            callback.onStateChanged(state);
        }
    }

    private void notifyConnectionState(BluetoothDevice device, int state) {
        for (BumblebeeCallback callback : mManagerCallbacks) {
            callback.onConnectionStateChanged(device, mParams.getTransport(), state);
        }
    }
}
