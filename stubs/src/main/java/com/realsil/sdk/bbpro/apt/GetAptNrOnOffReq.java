// Stand-in for the Realtek BeePro SDK class GetAptNrOnOffReq (not served by any registry): asks the earbud for
// its APT noise reduction on/off state; sent with VendorModelClient.sendAppReq.
package com.realsil.sdk.bbpro.apt;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetAptNrOnOffReq extends AppReq {
    public static final short OP_GET_APT_NR_ON_OFF = 0x0C03;

    private GetAptNrOnOffReq() {
        super(OP_GET_APT_NR_ON_OFF, null);
    }

    public static class Builder {
        public GetAptNrOnOffReq build() {
            return new GetAptNrOnOffReq();
        }
    }
}
