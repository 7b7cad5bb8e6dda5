// Stand-in for the Realtek BeePro SDK class DeviceStatusInfo (not served by any registry): the bud
// status the earbud reports (bud connections, RWS link, battery levels in percent).
package com.realsil.sdk.bbpro.model;

import java.util.Locale;

public class DeviceStatusInfo {
    private final boolean leftConnected;
    private final boolean rightConnected;
    private final boolean rwsEngaged;
    private final int leftBattery;
    private final int rightBattery;

    public DeviceStatusInfo(boolean leftConnected, boolean rightConnected, boolean rwsEngaged,
                            int leftBattery, int rightBattery) {
        this.leftConnected = leftConnected;
        this.rightConnected = rightConnected;
        this.rwsEngaged = rwsEngaged;
        this.leftBattery = leftBattery;
        this.rightBattery = rightBattery;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public RwsInfo toRwsInfo() {
        return new RwsInfo(leftConnected, rightConnected, rwsEngaged);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "DeviceStatusInfo{L=%b(%d%%), R=%b(%d%%), rws=%b}",
                leftConnected, leftBattery, rightConnected, rightBattery, rwsEngaged);
    }
}
