// Stand-in for the Realtek BeePro SDK class BeeProParams (not served by any registry): the options
// BeeProManager.initialize takes.
package com.realsil.sdk.bbpro;

import java.util.UUID;

public class BeeProParams {
    private final boolean syncDataWhenConnected;
    private final boolean connectA2dp;
    private final boolean listenHfp;
    private final UUID uuid;
    private final int transport;

    private BeeProParams(Builder builder) {
        this.syncDataWhenConnected = builder.syncDataWhenConnected;
        this.connectA2dp = builder.connectA2dp;
        this.listenHfp = builder.listenHfp;
        this.uuid = builder.uuid;
        this.transport = builder.transport;
    }

    /** Read the earbud's identity, listening modes and bud status right after connecting. */
    public boolean isSyncDataWhenConnected() {
        return syncDataWhenConnected;
    }

    /** Open the vendor channel when the phone's A2DP link to a device comes up. */
    public boolean isConnectA2dp() {
        return connectA2dp;
    }

    /** Open the vendor channel when the phone's HFP link to a device comes up. */
    public boolean isListenHfp() {
        return listenHfp;
    }

    /** Service UUID of the vendor channel. */
    public UUID getUuid() {
        return uuid;
    }

    /** Transport of the vendor channel (reported as connectType). */
    public int getTransport() {
        return transport;
    }

    public static class Builder {
        private boolean syncDataWhenConnected = true;
        private boolean connectA2dp;
        private boolean listenHfp;
        private UUID uuid;
        private int transport = 1;

        public Builder syncDataWhenConnected(boolean syncDataWhenConnected) {
            this.syncDataWhenConnected = syncDataWhenConnected;
            return this;
        }

        public Builder connectA2dp(boolean connectA2dp) {
            this.connectA2dp = connectA2dp;
            return this;
        }

        public Builder listenHfp(boolean listenHfp) {
            this.listenHfp = listenHfp;
            return this;
        }

        public Builder uuid(UUID uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder transport(int transport) {
            this.transport = transport;
            return this;
        }

        public BeeProParams build() {
            return new BeeProParams(this);
        }
    }
}
