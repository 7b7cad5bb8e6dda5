// Stand-in for the Realtek BeePro SDK class VendorModelCallback (not served by any registry): the
// listener for vendor requests: the earbud's ack per operation (VendorModelClient.OPERATION_*,
// status 0 = complete) and each change of DeviceInfo (DeviceInfo.INDICATOR_*).
package com.realsil.sdk.bbpro.vendor;

import com.realsil.sdk.bbpro.model.DeviceInfo;

public abstract class VendorModelCallback {
    public void onStateChanged(int state) {
    }

    public void onOperationComplete(int operation, byte status) {
    }

    public void onDeviceInfoChanged(int indicator, DeviceInfo deviceInfo) {
    }
}
