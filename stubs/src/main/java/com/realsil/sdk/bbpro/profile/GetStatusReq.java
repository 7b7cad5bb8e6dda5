// Stand-in for the Realtek BeePro SDK class GetStatusReq (not served by any registry): asks the
// earbud for one status value; opcode 0x0018 {statusType}, answered by event 0x0019
// {statusType, value...} (the same pair HearingAidModelClient.getBudPlayStatus writes by hand).
package com.realsil.sdk.bbpro.profile;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetStatusReq extends AppReq {
    public static final short OP_GET_STATUS = 0x0018;
    public static final short EVENT_STATUS_REPORT = 0x0019;
    /** APT volume sync state (left/right follow each other). */
    public static final byte STATUS_APT_VOLUME_SYNC = 14;
    /** Audio play state. */
    public static final byte STATUS_PLAY = 21;

    private GetStatusReq(byte statusType) {
        super(OP_GET_STATUS, new byte[]{statusType}, EVENT_STATUS_REPORT);
    }

    public static class Builder {
        private final byte statusType;

        public Builder(byte statusType) {
            this.statusType = statusType;
        }

        public GetStatusReq build() {
            return new GetStatusReq(statusType);
        }
    }
}
