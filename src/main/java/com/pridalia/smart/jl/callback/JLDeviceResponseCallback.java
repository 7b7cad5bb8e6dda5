package com.pridalia.smart.jl.callback;

import android.bluetooth.BluetoothDevice;

/**
 * The failure callback carries no device or data, unlike the success one.
 */
public interface JLDeviceResponseCallback {
    /**
     * 外设响应数据成功
     *
     * @param device 设备
     * @param data 数据
     */
    void onResponseSuccess(BluetoothDevice device, byte[] data);
    /**
     * 外设响应数据失败
     */
    void onResponseFail();
}
