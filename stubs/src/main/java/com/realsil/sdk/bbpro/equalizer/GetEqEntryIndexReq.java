// Stand-in for the Realtek BeePro SDK class GetEqEntryIndexReq (not served by any registry): asks
// the earbud which EQ entry is active for an EQ type and mode.
package com.realsil.sdk.bbpro.equalizer;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetEqEntryIndexReq extends AppReq {
    public static final short OP_GET_EQ_ENTRY_INDEX = 0x0A01;

    private GetEqEntryIndexReq(int eqType, int eqMode) {
        super(OP_GET_EQ_ENTRY_INDEX, new byte[]{(byte) eqType, (byte) eqMode});
    }

    public static class Builder {
        private final int eqType;
        private final int eqMode;

        public Builder(int eqType, int eqMode) {
            this.eqType = eqType;
            this.eqMode = eqMode;
        }

        public GetEqEntryIndexReq build() {
            return new GetEqEntryIndexReq(eqType, eqMode);
        }
    }
}
