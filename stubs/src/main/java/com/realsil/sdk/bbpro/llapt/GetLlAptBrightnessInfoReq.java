// Stand-in for the Realtek BeePro SDK class GetLlAptBrightnessInfoReq (not served by any registry): asks the earbud for
// its LL-APT brightness; sent with VendorModelClient.sendAppReq.
package com.realsil.sdk.bbpro.llapt;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetLlAptBrightnessInfoReq extends AppReq {
    public static final short OP_GET_LLAPT_BRIGHTNESS_INFO = 0x0C04;

    private GetLlAptBrightnessInfoReq() {
        super(OP_GET_LLAPT_BRIGHTNESS_INFO, null);
    }

    public static class Builder {
        public GetLlAptBrightnessInfoReq build() {
            return new GetLlAptBrightnessInfoReq();
        }
    }
}
