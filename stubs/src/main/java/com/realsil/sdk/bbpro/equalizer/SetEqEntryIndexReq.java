// Stand-in for the Realtek BeePro SDK class SetEqEntryIndexReq (not served by any registry):
// selects the active EQ entry for an EQ type and mode; answered by the same report as
// GetEqEntryIndexReq.
package com.realsil.sdk.bbpro.equalizer;

import com.realsil.sdk.bbpro.core.AppReq;

public class SetEqEntryIndexReq extends AppReq {
    public static final short OP_SET_EQ_ENTRY_INDEX = 0x0A02;

    private SetEqEntryIndexReq(int eqType, int eqMode, int index) {
        super(OP_SET_EQ_ENTRY_INDEX, new byte[]{(byte) eqType, (byte) eqMode, (byte) index},
                GetEqEntryIndexReq.OP_GET_EQ_ENTRY_INDEX);
    }

    public static class Builder {
        private final int eqType;
        private final int eqMode;
        private final int index;

        public Builder(int eqType, int eqMode, int index) {
            this.eqType = eqType;
            this.eqMode = eqMode;
            this.index = index;
        }

        public SetEqEntryIndexReq build() {
            return new SetEqEntryIndexReq(eqType, eqMode, index);
        }
    }
}
