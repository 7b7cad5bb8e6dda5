// Stand-in for the Realtek BeePro SDK class GetAptPowerOnDelayTimeReq (not served by any registry): asks the earbud for
// its APT power-on delay time; sent with VendorModelClient.sendAppReq.
package com.realsil.sdk.bbpro.apt;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetAptPowerOnDelayTimeReq extends AppReq {
    public static final short OP_GET_APT_POWER_ON_DELAY_TIME = 0x0C02;

    private GetAptPowerOnDelayTimeReq() {
        super(OP_GET_APT_POWER_ON_DELAY_TIME, null);
    }

    public static class Builder {
        public GetAptPowerOnDelayTimeReq build() {
            return new GetAptPowerOnDelayTimeReq();
        }
    }
}
