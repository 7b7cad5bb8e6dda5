package com.pridalia.smart.ui.bean;

/**
 * A bound device as stored in preferences (SharePreferencesUtil.getDevicess).
 */
public class DeviceSettings {
    private String name;
    private String address;

    @Override
    public String toString() {
        return "DeviceSettings{name='" + name + "', address='" + address + "'}";
    }
}
