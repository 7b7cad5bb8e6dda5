/*
 * Holds process-wide state for the connected device, namely the BluetoothDevice and two custom
 * mode byte values, shared through a lazily created singleton.
 */
package com.pridalia.smart.ui.home.ha;

import android.bluetooth.BluetoothDevice;

/**
 * 获取连接设备后的信息模型类
 *
 */
public class DeviceInfoModel {

    public static final String TAG = "ab.smith";

    private static final int INT_UNDEFINED_VALUE = -1;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile DeviceInfoModel mInstance = null;

    // 获取单个实例
    public static DeviceInfoModel getInstance() {
        // The outer check skips locking once the instance exists; the inner check inside the lock
        // stops two racing threads from each creating one.
        if (mInstance == null) {
            synchronized (DeviceInfoModel.class) {
                if (mInstance == null) {
                    mInstance = new DeviceInfoModel();
                }
            }
        }
        return mInstance;
    }

    private DeviceInfoModel() {
    }

    private BluetoothDevice mConnectedDevice;   // 连接的设备对象
    /**
     * As a signed Java byte, 0xFF reads back as -1, so callers that need 0 to 255 must mask with
     * 0xFF.
     */
    private byte mCustomAmbientModeValue = (byte) 0x00; // [0x00-0xFF], default: 0x00
    /**
     * Starts at 0x03 until a setter runs.
     */
    private byte mCustomHighLatencyModeValue = (byte) 0x03;

    public BluetoothDevice getConnectedDevice() {
        return mConnectedDevice;
    }

    public void setConnectedDevice(BluetoothDevice device) {
        mConnectedDevice = device;
    }

    /**
     * @return [0x00 -- 0xFF]
     */
    public byte getCustomAmbientModeValue() {
        return mCustomAmbientModeValue;
    }

    public synchronized void setCustomAmbientModeValue(byte customAmbientModeValue) {
        this.mCustomAmbientModeValue = customAmbientModeValue;
    }

    public byte getCustomHighLatencyModeValue() {
        return mCustomHighLatencyModeValue;
    }

    public synchronized void setCustomHighLatencyModeValue(byte customHighLatencyModeValue) {
        this.mCustomHighLatencyModeValue = customHighLatencyModeValue;
    }
}
