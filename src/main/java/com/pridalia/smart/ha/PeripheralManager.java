/*
 * Keeps one process-wide manager that lazily fetches the SDK's BeeProManager and registers a
 * callback on it. Callers must run initialize(context) before getInstance(). Otherwise
 * getInstance() logs a warning and returns null. The callback logs every state change and
 * device-info update. When the data-prepared state arrives, it reconfigures the fast-pair filter
 * based on whether a current device exists. destroy() unregisters that callback.
 */
package com.pridalia.smart.ha;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.pridalia.smart.MainActivity;
import com.pridalia.smart.log.LogUtils;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.logger.ZLogger;

public final class PeripheralManager {

    /**
     * Volatile so that the double-checked locking in initialize hands other threads a fully
     * constructed instance.
     */
    private static volatile PeripheralManager mInstance = null;

    private Context mContext;

    private BeeProManager mBeeProManager;

    private final BumblebeeCallback bumblebeeCallback = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            // State values with no case below reach the default branch, so this line is the only
            // log they get.
            LogUtils.e( "HA onStateChanged : " + state);
            // raw state values reported by the BeeProManager
            switch (state) {
                case 256: {
                    LogUtils.e("onStateChanged state : STATE_IDLE_MASK");
                }
                break;
                case 257: {
                    LogUtils.e("onStateChanged state : STATE_INIT");
                }
                break;
                case 512: {
                    LogUtils.e("onStateChanged state : STATE_DATA_SYNC_MASK");
                }
                break;
                case 513: {
                    LogUtils.e("onStateChanged state : STATE_DATA_SYNC_PROCESSING");
                }
                break;
                case 264: {
                    LogUtils.e("onStateChanged state : STATE_DATA_PREPARED");
                    // The flag passed to updateFilter is true when there is no current device and
                    // false when there is one.
                    if (getBeeProManager().getCurDevice() == null) {
                        FastPairConfigure.INSTANCE.updateFilter(mContext, MainActivity.class,
                                true);
                    } else {
                        FastPairConfigure.INSTANCE.updateFilter(mContext, MainActivity.class,
                                false);
                    }
                }
                break;
                case 265: {
                    LogUtils.e("onStateChanged state : STATE_DATA_SYNC_FAILED");
                }
                break;
                case 260: {
                    LogUtils.e("onStateChanged state : STATE_DEVICE_DISCONNECTED");
                }
                break;
                case 261: {
                    LogUtils.e("onStateChanged state : STATE_DEVICE_CONNECTING");
                }
                break;
                case 262: {
                    LogUtils.e("onStateChanged state : STATE_DEVICE_DISCONNECTING");
                }
                break;
                case 263: {
                    LogUtils.e("onStateChanged state : STATE_DEVICE_CONNECTED");
                }
                break;
                default:
                    break;
            }
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
            super.onDeviceInfoChanged(deviceInfo, indicator);
            LogUtils.i( "HA onDeviceInfoChanged deviceInfo :" + deviceInfo + " indicator : " + indicator);
        }
    };

    private PeripheralManager(Context context) {
        mContext = context;
        // Fetching the manager here registers the callback during construction, so state changes
        // are logged from initialization on.
        getBeeProManager();
    }

    public static PeripheralManager getInstance() {
        if (mInstance == null) {
            ZLogger.w("please call #initialize(context) first");
        }
        return mInstance;
    }

    public static void initialize(Context context) {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads from both constructing it. Later calls ignore their context
        // argument.
        if (mInstance == null) {
            synchronized (PeripheralManager.class) {
                if (mInstance == null) {
                    mInstance = new PeripheralManager(context);
                }
            }
        }
    }

    public BeeProManager getBeeProManager() {
        // The manager is fetched and the callback added only on the first call. Later calls return
        // the cached manager without adding the callback again.
        if (mBeeProManager == null) {
            mBeeProManager = BeeProManager.getInstance(mContext);
            mBeeProManager.addManagerCallback(bumblebeeCallback);
        }
        return mBeeProManager;
    }

    public void refresh() {
    }

    public void destroy() {
        ZLogger.v("destroy PeripheralManager");
        // Skips removal when the manager was never fetched. Both cached fields keep their values.
        if (mBeeProManager != null) {
            mBeeProManager.removeManagerCallback(bumblebeeCallback);
        }
    }

    /**
     * 判断是否是目标设备
     */
    private boolean isTargetDevice(String bdAddr) {
        // A null or empty address, or no current device, gives false. Otherwise the addresses must
        // match exactly, including case.
        if (TextUtils.isEmpty(bdAddr)) {
            return false;
        }

        BluetoothDevice curDevice = getBeeProManager().getCurDevice();
        if (curDevice == null) {
            return false;
        }

        return bdAddr.equals(curDevice.getAddress());

    }

    /**
     * 获取当前活跃的设备
     */
    public BluetoothDevice getActiveDevice() {
        // Returns the SDK's connected device, or null when it reports none.
        BluetoothDevice connectedDevice = getBeeProManager().getConnectedDevice();
        if (connectedDevice != null) {
            return connectedDevice;
        }
        return null;
    }
}
