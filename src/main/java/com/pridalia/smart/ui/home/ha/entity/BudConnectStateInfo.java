/*
 * Immutable snapshot of whether the left and right buds are connected, fixed at construction, so a
 * changed state needs a new instance.
 */
package com.pridalia.smart.ui.home.ha.entity;

public class BudConnectStateInfo {

    private final boolean mLeftEarConnect;
    private final boolean mRightEarConnect;

    public BudConnectStateInfo(boolean leftEarConnect, boolean rightEarConnect) {
        mLeftEarConnect = leftEarConnect;
        mRightEarConnect = rightEarConnect;
    }

    public boolean isLeftEarConnect() {
        return mLeftEarConnect;
    }

    public boolean isRightEarConnect() {
        return mRightEarConnect;
    }
}
