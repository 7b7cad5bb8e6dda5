package com.realsil.sdk.fastpair;

/**
 * Told of each connection state FastPairManager.connect goes through (FastPairManager's
 * CONNECTION_STATE_* values), on the main thread.
 */
public class ConnectionCallback {
    public void onConnectionStateChange(int state) {
    }
}
