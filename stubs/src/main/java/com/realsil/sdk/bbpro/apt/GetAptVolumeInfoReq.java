// Stand-in for the Realtek BeePro SDK class GetAptVolumeInfoReq (not served by any registry): asks
// the earbud for its APT volume levels, in the layout of the given APT volume version.
package com.realsil.sdk.bbpro.apt;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetAptVolumeInfoReq extends AppReq {
    public static final short OP_GET_APT_VOLUME_INFO = 0x0C01;

    private GetAptVolumeInfoReq(int aptVolumeVersion) {
        super(OP_GET_APT_VOLUME_INFO, new byte[]{(byte) aptVolumeVersion});
    }

    public static class Builder {
        private final int aptVolumeVersion;

        public Builder(int aptVolumeVersion) {
            this.aptVolumeVersion = aptVolumeVersion;
        }

        public GetAptVolumeInfoReq build() {
            return new GetAptVolumeInfoReq(aptVolumeVersion);
        }
    }
}
