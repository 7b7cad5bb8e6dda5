// Stand-in for the JieLi Bluetooth SDK class BluetoothOption (not served by any registry): the options
// MyApplication.initJLSDK passes to RCSPController.init, with only the members it calls.
package com.jieli.bluetooth.bean;

public class BluetoothOption {
    private int priority;
    private boolean useDeviceAuth;

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    public BluetoothOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public BluetoothOption setUseDeviceAuth(boolean useDeviceAuth) {
        this.useDeviceAuth = useDeviceAuth;
        return this;
    }

    @Override
    public String toString() {
        return "BluetoothOption{priority=" + priority + ", useDeviceAuth=" + useDeviceAuth + "}";
    }
}
