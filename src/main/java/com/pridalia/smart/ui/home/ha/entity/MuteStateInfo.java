/*
 * Holds an integer mute state for each ear. Unlike the connection snapshot, it is mutable, so one
 * instance can be updated one side at a time through its setters. No range is checked.
 */
package com.pridalia.smart.ui.home.ha.entity;

public class MuteStateInfo {
    private int mLeftMuteState;
    private int mRightMuteState;

    public MuteStateInfo(int leftMuteState, int rightMuteState) {
        mLeftMuteState = leftMuteState;
        mRightMuteState = rightMuteState;
    }

    public int getLeftMuteState() {
        return mLeftMuteState;
    }

    public int getRightMuteState() {
        return mRightMuteState;
    }

    public void setLeftMuteState(int leftMuteState) {
        mLeftMuteState = leftMuteState;
    }

    public void setRightMuteState(int rightMuteState) {
        mRightMuteState = rightMuteState;
    }
}
