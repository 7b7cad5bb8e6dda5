// Stand-in for the Realtek BeePro SDK EQ client (not served by any registry; the name is the
// stand-in's): reads and selects the earbud's active EQ entry. The answer comes back as
// DeviceInfo.INDICATOR_EQ_INDEX, the ack as VendorModelClient.OPERATION_GET/SET_EQ_ENTRY_INDEX.
package com.realsil.sdk.bbpro.equalizer;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.core.BeeError;

public class EqModelClient {
    private final BeeProManager mManager;

    public EqModelClient(BeeProManager manager) {
        mManager = manager;
    }

    public BeeError getEqEntryIndex(GetEqEntryIndexReq req) {
        return mManager.sendVendorData(req.toCommand());
    }

    public BeeError setEqEntryIndex(SetEqEntryIndexReq req) {
        return mManager.sendVendorData(req.toCommand());
    }
}
