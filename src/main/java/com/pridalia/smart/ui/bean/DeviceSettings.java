/*
 * The name can be changed through setName; the address has no setter and stays as constructed.
 */
package com.pridalia.smart.ui.bean;

/**
 * A bound device as stored in preferences (SharePreferencesUtil.getDevicess).
 */
public class DeviceSettings {
    private String name;
    private String address;

    public DeviceSettings(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        // Both fields appear, each quoted.
        return "DeviceSettings{name='" + name + "', address='" + address + "'}";
    }
}
