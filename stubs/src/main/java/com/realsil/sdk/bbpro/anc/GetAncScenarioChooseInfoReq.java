// Stand-in for the Realtek BeePro SDK class GetAncScenarioChooseInfoReq (not served by any registry): asks the earbud for
// its ANC scenario groups; sent with VendorModelClient.sendAppReq.
package com.realsil.sdk.bbpro.anc;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetAncScenarioChooseInfoReq extends AppReq {
    public static final short OP_GET_ANC_SCENARIO_CHOOSE_INFO = 0x0B01;

    private GetAncScenarioChooseInfoReq() {
        super(OP_GET_ANC_SCENARIO_CHOOSE_INFO, null);
    }

    public static class Builder {
        public GetAncScenarioChooseInfoReq build() {
            return new GetAncScenarioChooseInfoReq();
        }
    }
}
