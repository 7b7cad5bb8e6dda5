// Stand-in for the Realtek BeePro SDK class GetLlAptScenarioChooseInfoReq (not served by any registry): asks the earbud for
// its LL-APT scenario groups; sent with VendorModelClient.sendAppReq.
package com.realsil.sdk.bbpro.llapt;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetLlAptScenarioChooseInfoReq extends AppReq {
    public static final short OP_GET_LLAPT_SCENARIO_CHOOSE_INFO = 0x0C05;

    private GetLlAptScenarioChooseInfoReq() {
        super(OP_GET_LLAPT_SCENARIO_CHOOSE_INFO, null);
    }

    public static class Builder {
        public GetLlAptScenarioChooseInfoReq build() {
            return new GetLlAptScenarioChooseInfoReq();
        }
    }
}
